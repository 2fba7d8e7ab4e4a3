/*
 * Team screen. provideAdapter inflates a header holding the invitation code, a QR image, a copy
 * button and a count view, and passes the count view to the presenter; initAllMembersView then
 * calls getIndex and shows two toolbar icons. The getIndex reply is kept in team and drives the
 * header, the copy action and the share icon, while the search icon opens SearchTeamActivity.
 */
package com.ixvafen.gouba.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xys.libzxing.zxing.encoding.EncodingUtils;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.TeamAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.TeamBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.TeamPresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.HashMap;

/**
 * 我的团队
 */

public class TeamActivity extends SwipeRefreshActivity<TeamPresenter, TeamAdapter, TeamBean> {
    public View header;
    public TextView tv_code;
    public TextView tv_copy;
    public ImageView iv_image;
    public TextView tv_num;
    public ArrayBean<TeamBean> team;
    @Bind(R.id.iv_qiandao) ImageView iv_qiandao;
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    protected TeamAdapter provideAdapter() {
        // The header is inflated without a parent and handed to the adapter; its child views are
        // found by hand since they are outside the activity's bound layout.
        header=View.inflate(getContext(),R.layout.ui_head_team,null);
        iv_image = (ImageView) header.findViewById(R.id.iv_image);
        tv_code = (TextView) header.findViewById(R.id.tv_code);
        tv_copy = (TextView) header.findViewById(R.id.tv_copy);
        tv_num = (TextView) header.findViewById(R.id.tv_num);
        // Runs inside provideAdapter, so the presenter must already exist when the base class asks
        // for the adapter.
        presenter.setTv_num(tv_num);
        return new TeamAdapter(getContext(),header);
    }

    @Override
    protected String provideTitle() {
        return "我的团队";
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public TeamPresenter createPresenter() {
        return new TeamPresenter();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The reply writes into the header views, so provideAdapter must have run before it
        // arrives.
        getIndex();
        iv_col.setVisibility(View.VISIBLE);
        iv_qiandao.setVisibility(View.VISIBLE);
        iv_col.setImageResource(R.mipmap.fenxiang);
        iv_qiandao.setImageResource(R.mipmap.sousuo123);
    }

    @OnClick({R.id.iv_col, R.id.iv_qiandao})
    protected void message(View view){
        switch (view.getId()){
            case R.id.iv_col:
                // The share text embeds the invitation code from the last successful getIndex
                // response; before one there is nothing to share.
                if (team == null) {
                    break;
                }
                String text ="带您购物品牌天下，带您游遍全世界，注册邀请码：" + team.invitationCode;
                // The image link is the server_url string resource with its "api.php/" part
                // replaced by "login.png".
                ToolsUtils.showPopwindowShare(getContext(), tv_head, "偷偷购吧", getString(R.string.server_url).replace("api.php/", "login.png"),
                        text,"https://www.pgyer.com/YOUR_APP_ID");
                break;
            case R.id.iv_qiandao:
                startActivity(SearchTeamActivity.class);
                break;
        }
    }

    public void getIndex() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        // Every call sends the current user's id with fixed p=1 and num=20.
        map.put("p", 1);
        map.put("num", 20);
        new SubscriberRes<ArrayBean<TeamBean>>(rootView, Net.getService().indexs(HttpUtils.getMap(map))) {

            @Override
            public void onSuccess(final ArrayBean<TeamBean> user) {
                // team is assigned before the null check, so a reply with no body clears an
                // earlier summary and the share icon then does nothing.
                team=user;
                if (user!=null){
                    TextUtil.setText(tv_code,"邀请码："+user.invitationCode);
                    // Encodes user.lianjie as a 700 by 700 QR bitmap, with no logo argument.
                    Bitmap bitmap = EncodingUtils.createQRCode(user.lianjie, 700, 700, null);
                    iv_image.setImageBitmap(bitmap);
                    // The copy listener is attached only after a successful reply, and its
                    // clipboard text uses a different prefix from the label shown in tv_code.
                    tv_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToolsUtils.toast(getContext(),"已复制到剪切板");
                            ClipboardManager cmb = (ClipboardManager) TeamActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText("偷偷购吧邀请码：" + user.invitationCode);
                        }
                    });
                }
            }
            // The empty override replaces SubscriberRes's own completion step for this request.
            @Override
            public void completeDialog() {

            }
        };
    }

}
