/*
 * Full-screen picture gallery. The intent carries a JSON list of PictureBean and a start index;
 * each picture becomes an ImageView page in a ViewPager. The toolbar's edit text shows a one-based
 * position counter, which onPageSelected keeps current.
 */
package com.ixvafen.gouba.activity;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.BasePagerAdapter;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.PictureBean;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PicsActivity extends ToolBarActivity implements ViewPager.OnPageChangeListener {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_pics;
    }

    @Override
    protected String provideTitle() {
        return "图片";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<PictureBean> pics;
    private int pos;
    public String imageUrl;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        pos = getIntent().getIntExtra("pos", 0);
        String picsJson = getIntent().getStringExtra("pics");
        Gson gson = new Gson();
        Type type = new TypeToken<List<PictureBean>>() {
        }.getType();
        // Requires the pics extra to hold a JSON array, because the lines below read its size.
        pics = gson.fromJson(picsJson, type);


        tv_edit.setVisibility(View.VISIBLE);
        // pos + 1 is added numerically before the string join, so pos 2 of 5 pictures shows 3/5.
        tv_edit.setText(pos + 1 + "/" + pics.size());

        initView();
    }

    private void initView() {
        ArrayList<View> list = new ArrayList<>();
        // t chooses the source. With 0, the default, local files are allowed and videopath is used
        // when imagepath is empty. Any other value always loads imagepath through TextUtil.
        int t = getIntent().getIntExtra("t", 0);
        for (int i = 0; i < pics.size(); i++) {
            ImageView v = new ImageView(this);

            if (t == 0) {
                String imageUrl = "";
                if (!StringUtil.isEmpty(pics.get(i).imagepath)) {
                    imageUrl = pics.get(i).imagepath;
                } else if (!StringUtil.isEmpty(pics.get(i).videopath)) {
                    imageUrl = pics.get(i).videopath;
                }
                // Paths starting with http load through TextUtil.getImagePath; any other path is
                // opened as a local file with Glide.
                if (imageUrl.startsWith("http")) {
                    TextUtil.getImagePath(getContext(), imageUrl, v, 2);
                } else {
                    Glide.with(this).load(Uri.fromFile(new File(imageUrl))).into(v);
                }
            } else {
                TextUtil.getImagePath(getContext(), pics.get(i).imagepath, v, 2);
            }
            list.add(v);
        }
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(list);
        viewpager.setAdapter(basePagerAdapter);
        viewpager.addOnPageChangeListener(this);

        // Jumps to the starting picture. For a nonzero pos this also fires onPageSelected, which
        // rewrites the same counter.
        viewpager.setCurrentItem(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        tv_edit.setText(position + 1 + "/" + pics.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
