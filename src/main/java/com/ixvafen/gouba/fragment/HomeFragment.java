/*
 * Shows the home screen: a two-column product grid under a header that holds a banner carousel and
 * an image, plus a count badge, a red-packet popup and an app update check. The presenter reloads
 * the grid on every resume. index fetches the header data and is run by a local broadcast;
 * createLocalBroadcastManager registers that receiver when the view is built, and onDestroyView
 * unregisters it. index fills the parallel lists have and idList that the banner click listener
 * reads, sets the badge and may open the red-packet popup. The popup's claim button calls
 * ling_red, which posts the claim and closes the popup on success.
 */
package com.ixvafen.gouba.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.activity.NoticeActivity;
import com.ixvafen.gouba.activity.SearchActivity;
import com.ixvafen.gouba.activity.WebUrlActivity;
import com.ixvafen.gouba.adapter.HomeAdapter;
import com.ixvafen.gouba.base.SwipeRefreshFragment;
import com.ixvafen.gouba.beans.HomeBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.HomePresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends SwipeRefreshFragment<HomePresenter, HomeAdapter, ProductBean> {
    public ConvenientBanner cb_banner;
    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;
    /**
     * Inflated in provideAdapter and handed to HomeAdapter; cb_banner and iv_image are looked up
     * inside this header, not in the fragment layout.
     */
    public View header;
    public ImageView iv_image;
    /**
     * Last HomeBean delivered to index's onSuccess.
     */
    public HomeBean homeBean;
    /**
     * Created on the first showPopwindowRed call and reused after that; ling_red checks it for
     * null because the popup may never have been shown.
     */
    public PopupWindow window;
    /**
     * idList and have run parallel to the banner pages: index i holds the goods id or link of page
     * i and its type, so the two must be filled together.
     */
    public List<String> idList=new ArrayList<>();
    public ArrayList<Integer> have=new ArrayList<>();
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Two products per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected HomeAdapter provideAdapter() {
        // cb_banner and iv_image come from this header, so index depends on provideAdapter having
        // run first.
        header=View.inflate(getContext(), R.layout.ui_head_home,null);
        cb_banner=header.findViewById(R.id.cb_banner);
        iv_image=header.findViewById(R.id.iv_image);
        return new HomeAdapter(getContext(),header);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        createLocalBroadcastManager();
        // The home screen hides the back button it inherits.
        iv_back.setVisibility(View.GONE);
        // Checks for an app update with a forced update and no retry; this runs each time
        // initAllMembersView runs.
        new PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        Log.d("pgyer", "there is no new version");
                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        Log.d("pgyer", "there is new version can updatenew versionCode is " + appBean.getVersionCode());
                        // The dialog cannot be cancelled, and its one button starts the download
                        // from appBean's URL; downloadSuccessful then passes the file to
                        // installApk.
                        new AlertDialog.Builder(getContext())
                                .setTitle("更新")
                                .setMessage("发现新版本，请更新后继续使用！")
                                .setCancelable(false)
                                .setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                    }
                                }).show();
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        Log.e("pgyer", "check update failed ", e);
                    }
                })
                .setDownloadFileListener(new DownloadFileListener() {
                    @Override
                    public void downloadFailed() {
                        //下载失败
                        Log.e("pgyer", "download apk failed");
                    }

                    @Override
                    public void downloadSuccessful(Uri uri) {
                        Log.e("pgyer", "download apk failed");
                        PgyUpdateManager.installApk(uri);  // 使用蒲公英提供的安装方法提示用户 安装apk
                    }

                    @Override
                    public void onProgressUpdate(Integer... args) {
                        Log.e("pgyer", "update download apk progress" + args);
                    }
                })
                .register();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The grid reloads with the current page and count each time the fragment resumes, for
        // example on return from a detail screen.
        presenter.getList(rootView,page,count);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position 0 is the header given to HomeAdapter, so product rows are shifted by one:
        // position 3 opens mData index 2.
        if (position!=0){
            startActivity(new Intent(getContext(), DegitalActivity.class)
                    .putExtra("title",adapter.mData.get(position-1).goodsName)
                    .putExtra("goodsId",adapter.mData.get(position-1).goodsId));
        }
    }

    @OnClick({R.id.ll_search,R.id.iv_col})
    protected void button(View view) {
        // The binder wires both ids to this method; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.iv_col:
                startActivity(NoticeActivity.class);
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_home;
    }

    @Override
    protected String provideTitle() {
        return null;
    }
    /**
     * Set in HomeFragment$$ViewBinder.bind and set back to null in its unbind.
     */
    @Bind(R.id.tv_count)
    TextView tv_count;


    /**
     * Always requests the first page of 20 entries for the current user; UserUtil.getUser must
     * return a user here, or reading userId fails.
     */
    public void index(View rootView){
        Map<String, Object> map=new HashMap<>();
        map.put("userId",UserUtil.getUser().userId);
        map.put("num",20);
        map.put("p",1);
        new SubscriberRes<HomeBean>(rootView, Net.getService().Index(HttpUtils.getMap(map))) {

            @Override
            public void onSuccess(HomeBean t) {
                homeBean=t;
                List<String> paths=new ArrayList<>();
                // banner entries are rebuilt on every refresh
                have.clear();
                idList.clear();
                // The banner is set from lun every time, so an empty lun empties it as well.
                if (t.lun.size()>0){
                    for (int i=0;i<t.lun.size();i++){
                        paths.add(t.lun.get(i).rotationChartImg);
                        have.add(t.lun.get(i).type);
                        // Type 1 entries store goodsId and every other type stores link, which
                        // keeps idList aligned with have by index.
                        if (t.lun.get(i).type==1){
                            idList.add(t.lun.get(i).goodsId);
                        }else {
                            idList.add(t.lun.get(i).link);
                        }
                    }
                }
                ToolsUtils.initBannerSetting(cb_banner,paths);
                // The listener is replaced on each success but reads have and idList at click
                // time, so it sees the latest refresh. Example: a lun holding a type 1 entry and
                // then a type 2 entry gives have [1, 2]; clicking page 1 opens WebUrlActivity with
                // that entry's link, or nothing if the link is empty.
                cb_banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (have.get(position)==1){
                            startActivity(new Intent(getContext(), DegitalActivity.class)
                                    .putExtra("title","商品详情")
                                    .putExtra("goodsId",idList.get(position)));
                        }else{
                            if (!StringUtil.isEmpty(idList.get(position))){
                                startActivity(new Intent(getContext(), WebUrlActivity.class)
                                        .putExtra("title","活动详情")
                                        .putExtra("type",2)
                                        .putExtra("path",idList.get(position)));
                            }
                        }

                    }
                });
                // zhan supplies the image shown in the header's iv_image.
                TextUtil.getImagePath(getContext(),t.zhan.exhibitionImg,iv_image,2);
                // 0 hides the badge, any other value below 99 is shown as it is, and 99 or more is
                // capped, so a tong of 150 shows 99.
                if (t.tong==0){
                    tv_count.setVisibility(View.GONE);
                }else if (t.tong<99){
                    tv_count.setVisibility(View.VISIBLE);
                    TextUtil.setText(tv_count,t.tong+"");
                }else {
                    tv_count.setVisibility(View.VISIBLE);
                    TextUtil.setText(tv_count,"99");
                }

                // Only a sendStatus of 1 opens the popup, passing the packet's bagId and amount.
                if (t.red.sendStatus==1){
                    showPopwindowRed(t.red.bagId,t.red.begAmount);
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * 红包
     */
    private void showPopwindowRed(final String bagId, int begAmount) {
        // A new view is inflated on each call; a later call closes the popup and shows it with
        // that view, so the listeners below and the packet shown are the latest.
        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_red, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (window == null) {
            window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.dismiss();
            window.setContentView(v);
        }
        // With a background set, a focusable and outside-touchable popup closes on an outside
        // touch or the back key, which fires the dismiss listener below.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        // Anchored to tv_head through ToolsUtils.showAsDropDown.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        ImageView iv_guanbi=v.findViewById(R.id.iv_guanbi);
        ImageView iv_lingqu=v.findViewById(R.id.iv_lingqu);
        // An amount of exactly 10 selects the xinrenhongbao10 image; any other amount uses
        // xinrenhongbao.
        if (begAmount==10){
            iv_lingqu.setImageResource(R.mipmap.xinrenhongbao10);
        }else{
            iv_lingqu.setImageResource(R.mipmap.xinrenhongbao);
        }
        TextView tv_lingqu=v.findViewById(R.id.tv_lingqu);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // The claim goes through ling_red, which closes the popup only when the server call
        // succeeds.
        tv_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ling_red(bagId);
            }
        });
        // A tap on ll_setting closes the popup the same way iv_guanbi does.
        v.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }

    /**
     * Posts a claim for bagId with the current user's id; on success it closes the popup if one
     * exists, and the returned list is not read.
     */
    public void ling_red(String bagId){
        Map<String, Object> map=new HashMap<>();
        map.put("userId",UserUtil.getUser().userId);
        map.put("bagId",bagId);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().ling_red(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                if (window!=null){
                    window.dismiss();
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in createLocalBroadcastManager, so it no longer calls
        // index once the view is gone.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
    /**
     * Called from initAllMembersView, so each built view registers a new receiver, and
     * onDestroyView removes it.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SHUAXINSHOUYE");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.SHUAXINSHOUYE"://刷新首页数据
                        // Reloads the header data through index, not the product grid.
                        index(rootView);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
