/*
 * Runs a product detail screen. It sets up the embedded bridge web view, then asks
 * DegitalPresenter for the detail of the goodsId passed in the Intent. The EntityView callback
 * model() stores the returned degitalBean and fills the banner, prices, sales, region, HTML
 * description, first review and star rating. Clicks go through message(), which does nothing until
 * degitalBean is set; it then opens reviews, toggles the favourite through presenter.shoucang,
 * opens customer service, or opens the purchase popup. showPopwindowBuy builds a spec picker whose
 * shared fields guiGeBean, nums and isSelect hold the chosen spec and quantity, and either adds to
 * the cart through the presenter or opens PayActivity.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.GuiGeAdapter;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.BridgeBean;
import com.ixvafen.gouba.beans.DegitalBean;
import com.ixvafen.gouba.beans.GuiGeBean;
import com.ixvafen.gouba.beans.PictureBean;
import com.ixvafen.gouba.presenter.DegitalPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.EntityView;

import java.util.ArrayList;

/**
 * Description:商品详情
 */

public class DegitalActivity extends ToolBarActivity<DegitalPresenter> implements EntityView<DegitalBean> {

    @Bind(R.id.cb_banner)
    ConvenientBanner cb_banner;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_old_price)
    TextView tv_old_price;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_yunfei)
    TextView tv_yunfei;
    @Bind(R.id.tv_yuexiao)
    TextView tv_yuexiao;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.ll_pingjia)
    LinearLayout ll_pingjia;
    @Bind(R.id.tv_pingnum)
    TextView tv_pingnum;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.wv_recharge)
    BridgeWebView wv_recharge;
    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.iv_star1)
    ImageView iv_star1;
    @Bind(R.id.iv_star2)
    ImageView iv_star2;
    @Bind(R.id.iv_star3)
    ImageView iv_star3;
    @Bind(R.id.iv_star4)
    ImageView iv_star4;
    @Bind(R.id.iv_star5)
    ImageView iv_star5;
    /**
     * Local favourite state. model() sets it from shouc, and each ll_collect tap flips it before
     * the server is told.
     */
    public boolean isCollect;
    /**
     * Stays null until model() runs. message() checks it so that no click reads degitalBean.xiang
     * too early.
     */
    public DegitalBean degitalBean;
    /**
     * The spec that the confirm button sends. Each popup opening resets it to the product's own
     * values, and a tap in the spec list replaces it with the tapped item.
     */
    public GuiGeBean guiGeBean;
    public GuiGeAdapter guiGeAdapter;
    /**
     * The popup opened most recently. The popup's listeners dismiss it through this field.
     */
    public PopupWindow window;
    /**
     * Quantity in the popup. Each opening reloads it from the tv_num text of the new layout. The
     * minus button never takes it below 1, and the plus button never takes it above
     * guiGeBean.stock.
     */
    public int nums;
    /**
     * False until a spec is tapped in the current popup. While false, the plus, minus and confirm
     * buttons only show a toast.
     */
    public boolean isSelect;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_degital;
    }

    @Override
    protected String provideTitle() {
        return "商品详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public DegitalPresenter createPresenter() {
        return new DegitalPresenter();
    }

    /**
     * Sets up the web view before requesting the detail, so the view is ready when model() loads
     * the description HTML into it. guiGeBean gets a value here so it is not null before any popup
     * opens.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        guiGeBean = new GuiGeBean();
        //加载H5
        wv_recharge.getSettings().setJavaScriptEnabled(true);
        // Bridge messages sent from the page's JavaScript are handed to myHadlerCallBack.
        wv_recharge.setDefaultHandler(new myHadlerCallBack());
        // MyWebViewClient adds nothing to BridgeWebViewClient. The bridge client is what passes
        // the page's bridge calls on to the handlers.
        wv_recharge.setWebViewClient(new MyWebViewClient(wv_recharge));
        WebSettings webSettings = wv_recharge.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setSupportZoom(false);//设置是否支持变焦
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // The caller must put the product id under "goodsId". Every later action keys off the
        // detail returned for it.
        String goodsId = getIntent().getStringExtra("goodsId");
        presenter.shop_xq(rootView, goodsId);
    }

    /**
     * One handler for five click targets, chosen by view id. Every branch reads degitalBean.xiang,
     * hence the guard below.
     */
    @OnClick({R.id.ll_pingjia, R.id.ll_collect, R.id.ll_kefu, R.id.tv_jiagouwuche, R.id.tv_buynow})
    protected void message(View view) {
        if (degitalBean == null) {
            return; // the detail has not come yet
        }
        switch (view.getId()) {
            case R.id.ll_pingjia:
                //评价
                startActivity((new Intent(getContext(), PingActivity.class)
                        .putExtra("goodsId", degitalBean.xiang.goodsId)));
                break;
            case R.id.ll_collect:
                //收藏
                isCollect = !isCollect;
                if (isCollect) {
                    iv_collect.setImageResource(R.mipmap.shoucang2);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_color));
                    presenter.shoucang(rootView, degitalBean.xiang.goodsId, 1);
                } else {
                    iv_collect.setImageResource(R.mipmap.shoucang1);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_blacker));
                    presenter.shoucang(rootView, degitalBean.xiang.goodsId, 2);
                }
                break;
            case R.id.ll_kefu:
                startActivity((new Intent(getContext(), KeFuUrlActivity.class)
                        .putExtra("title", degitalBean.xiang.name)
                        .putExtra("path", degitalBean.xiang.dizhi)));
                break;
            case R.id.tv_jiagouwuche:
                //加入购物车
                showPopwindowBuy(degitalBean, 1);
                break;
            case R.id.tv_buynow:
                //立即购买
                showPopwindowBuy(degitalBean, 2);
                break;
        }
    }

    /**
     * shouc equal to 1 shows the item as a favourite. Any other value shows it as not a favourite
     * and resets isCollect to false.
     */
    @Override
    public void model(DegitalBean degitalBean) {
        this.degitalBean = degitalBean;

        if (degitalBean.shouc == 1) {
            isCollect = true;
            tv_collect.setTextColor(getResources().getColor(R.color.theme_color));
            iv_collect.setImageResource(R.mipmap.shoucang2);
        } else {
            isCollect = false;
            tv_collect.setTextColor(getResources().getColor(R.color.theme_blacker));
            iv_collect.setImageResource(R.mipmap.shoucang1);
        }

        // The banner shows imgAddress, and the same list is rebuilt into PictureBeans when an
        // image is tapped.
        ToolsUtils.initBannerSetting(cb_banner, degitalBean.xiang.imgAddress);
        //点击图片查看大图
        cb_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list is built on every tap and passed to PicsActivity as JSON in "pics",
                // along with the tapped index in "pos", so the viewer opens on that image.
                ArrayList<PictureBean> pics = new ArrayList<>();
                for (String path : degitalBean.xiang.imgAddress) {
                    PictureBean pic = new PictureBean();
                    pic.imagepath = path;
                    pics.add(pic);
                }
                startActivity(new Intent(getContext(), PicsActivity.class).putExtra("pics", new Gson().toJson(pics)).putExtra("pos", position));
            }
        });
        TextUtil.setText(tv_price, "￥" + degitalBean.xiang.goodsPrice);
        // The old price shows only if goodsPrices is non-empty and its string differs from
        // goodsPrice. For example, "99" against "129" shows "原价￥129" struck through, while "99"
        // against "99" hides the row. The comparison is by text, so "99" and "99.00" count as
        // different.
        if (!StringUtil.isEmpty(degitalBean.xiang.goodsPrices) && !degitalBean.xiang.goodsPrice.equals(degitalBean.xiang.goodsPrices)) {
            tv_old_price.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_old_price, "原价￥" + degitalBean.xiang.goodsPrices);
            // The strike-through flag is added to the paint's other flags, such as anti-aliasing.
            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_old_price.setVisibility(View.GONE);
        }
        TextUtil.setText(tv_title, degitalBean.xiang.goodsName);
        TextUtil.setText(tv_yuexiao, "月销" + degitalBean.xiang.salesVolume);
        TextUtil.setText(tv_city, degitalBean.xiang.diqu);
        // With a null base URL the HTML loads against about:blank, so relative links in
        // goodsDescribe have no host to resolve against.
        wv_recharge.loadDataWithBaseURL(null, degitalBean.xiang.goodsDescribe, "text/html", "utf-8", null);
        // The review block appears only when the first review object is present and count is
        // non-zero. count, not the single ping, supplies the number in the heading.
        if (degitalBean.ping==null || degitalBean.count == 0) {
            ll_pingjia.setVisibility(View.GONE);
        } else {
            ll_pingjia.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_pingnum, "宝贝评价(" + degitalBean.count + ")");
            TextUtil.setText(tv_content, degitalBean.ping.content);
            TextUtil.setText(tv_name, degitalBean.ping.nickName);
            TextUtil.getImagePath(getContext(), degitalBean.ping.headImg, iv_head, 1);

            // A score from 1 to 5 fills that many stars from the left; for example, 3 fills star1
            // to star3 and leaves star4 and star5 empty. Any other score, including 0, falls to
            // the last branch and fills all five.
            if (degitalBean.ping.score == 1) {
                iv_star1.setImageResource(R.mipmap.wuxing1);
                iv_star2.setImageResource(R.mipmap.wuxing0);
                iv_star3.setImageResource(R.mipmap.wuxing0);
                iv_star4.setImageResource(R.mipmap.wuxing0);
                iv_star5.setImageResource(R.mipmap.wuxing0);
            } else if (degitalBean.ping.score == 2) {
                iv_star1.setImageResource(R.mipmap.wuxing1);
                iv_star2.setImageResource(R.mipmap.wuxing1);
                iv_star3.setImageResource(R.mipmap.wuxing0);
                iv_star4.setImageResource(R.mipmap.wuxing0);
                iv_star5.setImageResource(R.mipmap.wuxing0);
            } else if (degitalBean.ping.score == 3) {
                iv_star1.setImageResource(R.mipmap.wuxing1);
                iv_star2.setImageResource(R.mipmap.wuxing1);
                iv_star3.setImageResource(R.mipmap.wuxing1);
                iv_star4.setImageResource(R.mipmap.wuxing0);
                iv_star5.setImageResource(R.mipmap.wuxing0);
            } else if (degitalBean.ping.score == 4) {
                iv_star1.setImageResource(R.mipmap.wuxing1);
                iv_star2.setImageResource(R.mipmap.wuxing1);
                iv_star3.setImageResource(R.mipmap.wuxing1);
                iv_star4.setImageResource(R.mipmap.wuxing1);
                iv_star5.setImageResource(R.mipmap.wuxing0);
            } else if (degitalBean.ping.score == 5) {
                iv_star1.setImageResource(R.mipmap.wuxing1);
                iv_star2.setImageResource(R.mipmap.wuxing1);
                iv_star3.setImageResource(R.mipmap.wuxing1);
                iv_star4.setImageResource(R.mipmap.wuxing1);
                iv_star5.setImageResource(R.mipmap.wuxing1);
            } else {
                iv_star1.setImageResource(R.mipmap.wuxing1);
                iv_star2.setImageResource(R.mipmap.wuxing1);
                iv_star3.setImageResource(R.mipmap.wuxing1);
                iv_star4.setImageResource(R.mipmap.wuxing1);
                iv_star5.setImageResource(R.mipmap.wuxing1);
            }
        }
    }

    /**
     * Builds and shows a new purchase popup on every call. Its listeners share state with the
     * activity through guiGeBean, nums, isSelect and window.
     */
    private void showPopwindowBuy(DegitalBean bean, final int type) {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ui_pop_buy, null);

        new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.VERTICAL);

        // The popup covers the whole screen. Being focusable, it takes touches and the back key
        // while shown.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setTouchable(true);//设置PopupWindow可触摸
        window.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        // The popup is shown before its views are filled. Everything below updates the views
        // already on screen.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        ImageView closeView = (ImageView) view.findViewById(R.id.iv_close);
        final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        ImageView jianView = (ImageView) view.findViewById(R.id.iv_jian);
        ImageView jiaView = (ImageView) view.findViewById(R.id.iv_jia);
        // This local tv_price is the popup's price view and hides the activity field of the same
        // name inside this method and its listeners.
        final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final TextView tv_kucun = (TextView) view.findViewById(R.id.tv_kucun);
        final TextView tv_guige = (TextView) view.findViewById(R.id.tv_guige);
        final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        TextView sureView = (TextView) view.findViewById(R.id.tv_sure);

        // Until a spec is tapped, the popup shows the product-level price, stock and spec text.
        TextUtil.setText(tv_price, "￥" + bean.xiang.goodsPrice);
        TextUtil.setText(tv_kucun, "库存 " + bean.xiang.stock);
        TextUtil.setText(tv_guige, bean.xiang.goodsSpec);

        // Resets the selection to the product's own values, so a spec chosen in an earlier popup
        // does not carry over. isSelect is cleared for the same reason.
        guiGeBean = new GuiGeBean();
        guiGeBean.goodsId = bean.xiang.goodsId;
        guiGeBean.goodsSpec = bean.xiang.goodsSpec;
        guiGeBean.specId = bean.xiang.specId;
        guiGeBean.goodsPrice = bean.xiang.goodsPrice;
        guiGeBean.stock = bean.xiang.stock;
        isSelect = false;

        // Shows only the first product image, and only when the list exists and has at least one
        // entry.
        if (bean.xiang.imgAddress != null && bean.xiang.imgAddress.size() > 0) {
            TextUtil.getImagePath(getContext(), bean.xiang.imgAddress.get(0), iv_image, 2);
        }

        recycleView.setLayoutManager(new FlowLayoutManager());
        guiGeAdapter = new GuiGeAdapter(getContext());
        recycleView.setAdapter(guiGeAdapter);
        guiGeAdapter.addDatas(bean.xiang.gui, 1);

        // Clears any selection flag left on the spec items, so the list opens with nothing
        // highlighted.
        for (int i = 0; i < guiGeAdapter.mData.size(); i++) {
            guiGeAdapter.mData.get(i).isSelect = false;
        }

        guiGeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Single choice: every flag is cleared, the tapped item is marked, and the whole
                // list redraws. The popup then shows that spec's image, price, stock and text.
                isSelect = true;
                for (int i = 0; i < guiGeAdapter.mData.size(); i++) {
                    guiGeAdapter.mData.get(i).isSelect = false;
                }
                guiGeAdapter.mData.get(position).isSelect = true;
                guiGeAdapter.notifyDataSetChanged();

                TextUtil.getImagePath(getContext(), guiGeAdapter.mData.get(position).spec_img, iv_image, 2);
                TextUtil.setText(tv_price, "￥" + guiGeAdapter.mData.get(position).goodsPrice);
                TextUtil.setText(tv_kucun, "库存 " + guiGeAdapter.mData.get(position).stock);
                TextUtil.setText(tv_guige, guiGeAdapter.mData.get(position).goodsSpec);

                // From here on, the plus button is bounded by this item's stock, and confirm sends
                // its goodsId and specId.
                guiGeBean = guiGeAdapter.mData.get(position);
            }
        });

        // Integer.parseInt throws NumberFormatException if the layout's initial tv_num text is not
        // a whole number.
        nums = Integer.parseInt(tv_num.getText().toString());

        jianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect == false) {
                    ToolsUtils.toast(getContext(), "请选择规格");
                } else {
                    // Stops at 1. For example, 2 goes to 1, and a further tap leaves it at 1.
                    if (nums > 1) {
                        nums--;
                        TextUtil.setText(tv_num, nums + "");
                    }
                }
            }
        });

        jiaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect == false) {
                    ToolsUtils.toast(getContext(), "请选择规格");
                } else {
                    // With a stock of 3, taps take nums from 1 to 2 to 3, and further taps change
                    // nothing.
                    if (nums < guiGeBean.stock) {
                        nums++;
                        TextUtil.setText(tv_num, nums + "");
                    }
                }
            }
        });

        // Confirm requires a chosen spec. Type 1 sends the spec and quantity to the cart through
        // the presenter; any other type passes the spec and the quantity as a string to
        // PayActivity. Both paths close the popup.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect == false) {
                    ToolsUtils.toast(getContext(), "请选择规格");
                } else {
                    //加入购物车
                    if (type == 1) {
                        presenter.add_cart(rootView, guiGeBean.goodsId, nums, guiGeBean.specId);
                        window.dismiss();
                    } else {
                        startActivity((new Intent(getContext(), PayActivity.class)
                                .putExtra("guige", guiGeBean)
                                .putExtra("goodsNum", nums + "")));
                        window.dismiss();
                    }
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // A tap on ll_setting closes the popup as well, the same as the close icon.
        LinearLayout ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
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
     * Adds no behaviour of its own. It exists so the bridge client can be attached to wv_recharge.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (function != null) {
                BridgeBean bridgeBean = new Gson().fromJson(data, BridgeBean.class);

            }
        }
    }
}
