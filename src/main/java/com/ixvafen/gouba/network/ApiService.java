/*
 * Declares the shop server's calls as a Retrofit interface. Net.getService creates the single
 * implementation, and each method returns a Call that posts its part map to its relative path.
 * Gson then reads the reply's data field as the type named inside BaseEntityRes. The relative
 * paths are resolved against the server_url base, which Retrofit requires to end in '/'. A Call
 * can run only once, so a retry needs clone(), and its callback is delivered on the main thread by
 * Net's executor.
 */
package com.ixvafen.gouba.network;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.DaiJinQuanBean;
import com.ixvafen.gouba.beans.DegitalBean;
import com.ixvafen.gouba.beans.GuDongBean;
import com.ixvafen.gouba.beans.HomeBean;
import com.ixvafen.gouba.beans.KeFuBean;
import com.ixvafen.gouba.beans.MoneyBean;
import com.ixvafen.gouba.beans.NoticeBean;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.OrderDegitalBean;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.beans.PingBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.beans.ShopClassBean;
import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.beans.TeamBean;
import com.ixvafen.gouba.beans.TiXianBean;
import com.ixvafen.gouba.beans.TuiBean;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.beans.WuLiuBean;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The shop server's methods: each is a multipart POST to Index/<name> whose parts come from
 * HttpUtils.getMap (or are built by hand for the uploads), answered as BaseEntityRes.
 */
public interface ApiService {

    // Account, login, profile
    @Multipart @POST("Index/login")
    Call<BaseEntityRes<UserBean>> login(@PartMap Map<String, RequestBody> params);
    /**
     * codezhuce through my all read data as UserBean, like login, so one model carries the fields
     * of every account reply, and fields a reply omits stay unset.
     */
    @Multipart @POST("Index/codezhuce")
    Call<BaseEntityRes<UserBean>> codezhuce(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/zhuce")
    Call<BaseEntityRes<UserBean>> zhuce(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/thirdLogin")
    Call<BaseEntityRes<UserBean>> thirdLogin(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/disanf")
    Call<BaseEntityRes<UserBean>> disanf(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/telzhu")
    Call<BaseEntityRes<UserBean>> telzhu(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/three_zhuce")
    Call<BaseEntityRes<UserBean>> three_zhuce(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/otherlogin")
    Call<BaseEntityRes<UserBean>> otherlogin(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/my")
    Call<BaseEntityRes<UserBean>> my(@PartMap Map<String, RequestBody> params);
    /**
     * From alter through opintion, apart from xieyi and gudongshuo, data is typed
     * ArrayList<String>, so Gson expects a JSON array of strings or null there. Any other shape
     * sends the Call to onFailure with a parse error instead of onResponse.
     */
    @Multipart @POST("Index/alter")
    Call<BaseEntityRes<ArrayList<String>>> alter(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/changePassword")
    Call<BaseEntityRes<ArrayList<String>>> changePassword(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/forgot")
    Call<BaseEntityRes<ArrayList<String>>> forgot(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/paypassword")
    Call<BaseEntityRes<ArrayList<String>>> paypassword(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/autonym_set")
    Call<BaseEntityRes<ArrayList<String>>> autonym_set(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/bangding")
    Call<BaseEntityRes<ArrayList<String>>> bangding(@PartMap Map<String, RequestBody> params);
    /**
     * xieyi and gudongshuo read data as a UserBean object, not a list.
     */
    @Multipart @POST("Index/xieyi")
    Call<BaseEntityRes<UserBean>> xieyi(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/gudongshuo")
    Call<BaseEntityRes<UserBean>> gudongshuo(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/opintion")
    Call<BaseEntityRes<ArrayList<String>>> opintion(@PartMap Map<String, RequestBody> params);

    // Home, catalogue, product, messages
    @Multipart @POST("Index/Index")
    Call<BaseEntityRes<HomeBean>> Index(@PartMap Map<String, RequestBody> params);
    /**
     * shop_list, shop, sou_ye, collect, gou_list and my_dai_ping all read data as
     * ArrayBean<ProductBean>, so a change to either class changes how all six replies are parsed.
     */
    @Multipart @POST("Index/shop_list")
    Call<BaseEntityRes<ArrayBean<ProductBean>>> shop_list(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/ling_red")
    Call<BaseEntityRes<ArrayList<String>>> ling_red(@PartMap Map<String, RequestBody> params);
    /**
     * twoclass reads data as a bare ArrayList<ShopClassBean>, not wrapped in ArrayBean, so the
     * reply's data must itself be a JSON array.
     */
    @Multipart @POST("Index/twoclass")
    Call<BaseEntityRes<ArrayList<ShopClassBean>>> twoclass(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/shop")
    Call<BaseEntityRes<ArrayBean<ProductBean>>> shop(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/sou_ye")
    Call<BaseEntityRes<ArrayBean<ProductBean>>> sou_ye(@PartMap Map<String, RequestBody> params);
    /**
     * shop_xq reads a single DegitalBean object as data.
     */
    @Multipart @POST("Index/shop_xq")
    Call<BaseEntityRes<DegitalBean>> shop_xq(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/shoucang")
    Call<BaseEntityRes<ArrayList<String>>> shoucang(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/collect")
    Call<BaseEntityRes<ArrayBean<ProductBean>>> collect(@PartMap Map<String, RequestBody> params);
    /**
     * quanbuping, kefu_list and notice each use ArrayBean with their own item type: PingBean,
     * KeFuBean and NoticeBean.
     */
    @Multipart @POST("Index/quanbuping")
    Call<BaseEntityRes<ArrayBean<PingBean>>> quanbuping(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/kefu_list")
    Call<BaseEntityRes<ArrayBean<KeFuBean>>> kefu_list(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/notice")
    Call<BaseEntityRes<ArrayBean<NoticeBean>>> notice(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/qingkongxiao")
    Call<BaseEntityRes<ArrayList<String>>> qingkongxiao(@PartMap Map<String, RequestBody> params);

    // Cart
    @Multipart @POST("Index/add_cart")
    Call<BaseEntityRes<ArrayList<String>>> add_cart(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/gou_list")
    Call<BaseEntityRes<ArrayBean<ProductBean>>> gou_list(@PartMap Map<String, RequestBody> params);
    /**
     * order_gou, gou_shan, gou_quanxuan and quxiaoxuanzhong, like add_cart, read data as a string
     * list.
     */
    @Multipart @POST("Index/order_gou")
    Call<BaseEntityRes<ArrayList<String>>> order_gou(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/gou_shan")
    Call<BaseEntityRes<ArrayList<String>>> gou_shan(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/gou_quanxuan")
    Call<BaseEntityRes<ArrayList<String>>> gou_quanxuan(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/quxiaoxuanzhong")
    Call<BaseEntityRes<ArrayList<String>>> quxiaoxuanzhong(@PartMap Map<String, RequestBody> params);
    /**
     * gou_zongjia and gouwucheshu return UserBean rather than a cart model, so their values are
     * read from UserBean fields.
     */
    @Multipart @POST("Index/gou_zongjia")
    Call<BaseEntityRes<UserBean>> gou_zongjia(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/gouwucheshu")
    Call<BaseEntityRes<UserBean>> gouwucheshu(@PartMap Map<String, RequestBody> params);

    // Checkout and payment
    @Multipart @POST("Index/order_ye")
    Call<BaseEntityRes<PayBean>> order_ye(@PartMap Map<String, RequestBody> params);
    /**
     * order_ye, order_gouwucheye, order_ti, wxpay and zfbpay share PayBean as data, while yuepay
     * and coupon below read a string list and a DaiJinQuanBean list.
     */
    @Multipart @POST("Index/order_gouwucheye")
    Call<BaseEntityRes<PayBean>> order_gouwucheye(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/order_ti")
    Call<BaseEntityRes<PayBean>> order_ti(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/yuepay")
    Call<BaseEntityRes<ArrayList<String>>> yuepay(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/wxpay")
    Call<BaseEntityRes<PayBean>> wxpay(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/zfbpay")
    Call<BaseEntityRes<PayBean>> zfbpay(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/coupon")
    Call<BaseEntityRes<ArrayList<DaiJinQuanBean>>> coupon(@PartMap Map<String, RequestBody> params);

    // Orders and after-sale
    @Multipart @POST("Index/my_order")
    Call<BaseEntityRes<ArrayBean<OrderBean>>> my_order(@PartMap Map<String, RequestBody> params);
    /**
     * my_order, my_dai, my_dai_fa, my_dai_shou and my_order_tui share ArrayBean<OrderBean>, while
     * my_dai_ping yields ProductBean items instead.
     */
    @Multipart @POST("Index/my_dai")
    Call<BaseEntityRes<ArrayBean<OrderBean>>> my_dai(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/my_dai_fa")
    Call<BaseEntityRes<ArrayBean<OrderBean>>> my_dai_fa(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/my_dai_shou")
    Call<BaseEntityRes<ArrayBean<OrderBean>>> my_dai_shou(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/my_dai_ping")
    Call<BaseEntityRes<ArrayBean<ProductBean>>> my_dai_ping(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/my_order_tui")
    Call<BaseEntityRes<ArrayBean<OrderBean>>> my_order_tui(@PartMap Map<String, RequestBody> params);
    /**
     * order_xiang reads a single OrderDegitalBean, while order_pingxiang below reads a single
     * OrderBean rather than a list.
     */
    @Multipart @POST("Index/order_xiang")
    Call<BaseEntityRes<OrderDegitalBean>> order_xiang(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/order_qu")
    Call<BaseEntityRes<ArrayList<String>>> order_qu(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/take")
    Call<BaseEntityRes<ArrayList<String>>> take(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/shanchuorder")
    Call<BaseEntityRes<ArrayList<String>>> shanchuorder(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/order_tui")
    Call<BaseEntityRes<ArrayList<String>>> order_tui(@PartMap Map<String, RequestBody> params);
    /**
     * tui_wulius and my_tui both read data as TuiBean, while order_tui and order_tuis read string
     * lists.
     */
    @Multipart @POST("Index/tui_wulius")
    Call<BaseEntityRes<TuiBean>> tui_wulius(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/order_tuis")
    Call<BaseEntityRes<ArrayList<String>>> order_tuis(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/my_tui")
    Call<BaseEntityRes<TuiBean>> my_tui(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/order_pingxiang")
    Call<BaseEntityRes<OrderBean>> order_pingxiang(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/order_ping")
    Call<BaseEntityRes<ArrayList<String>>> order_ping(@PartMap Map<String, RequestBody> params);
    /**
     * wuliu reads a single WuLiuBean object.
     */
    @Multipart @POST("Index/wuliu")
    Call<BaseEntityRes<WuLiuBean>> wuliu(@PartMap Map<String, RequestBody> params);

    // Addresses
    @Multipart @POST("Index/take_ye")
    Call<BaseEntityRes<ArrayList<ShrBean>>> take_ye(@PartMap Map<String, RequestBody> params);
    /**
     * take_add, take_set and take_delete read string lists, while take_ye above reads a bare
     * ArrayList<ShrBean>.
     */
    @Multipart @POST("Index/take_add")
    Call<BaseEntityRes<ArrayList<String>>> take_add(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/take_set")
    Call<BaseEntityRes<ArrayList<String>>> take_set(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/take_delete")
    Call<BaseEntityRes<ArrayList<String>>> take_delete(@PartMap Map<String, RequestBody> params);

    // Money, points, withdrawal
    @Multipart @POST("Index/money_dong")
    Call<BaseEntityRes<ArrayBean<MoneyBean>>> money_dong(@PartMap Map<String, RequestBody> params);
    /**
     * money_dong, money, my_ji, donggu and integral all read ArrayBean<MoneyBean>, so MoneyBean is
     * the one item model for all five lists.
     */
    @Multipart @POST("Index/money")
    Call<BaseEntityRes<ArrayBean<MoneyBean>>> money(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/my_ji")
    Call<BaseEntityRes<ArrayBean<MoneyBean>>> my_ji(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/donggu")
    Call<BaseEntityRes<ArrayBean<MoneyBean>>> donggu(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/integral")
    Call<BaseEntityRes<ArrayBean<MoneyBean>>> integral(@PartMap Map<String, RequestBody> params);
    /**
     * integral_qian and tixian read data as UserBean, and tixian_ye between them reads TiXianBean.
     */
    @Multipart @POST("Index/integral_qian")
    Call<BaseEntityRes<UserBean>> integral_qian(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/tixian_ye")
    Call<BaseEntityRes<TiXianBean>> tixian_ye(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/tixian")
    Call<BaseEntityRes<UserBean>> tixian(@PartMap Map<String, RequestBody> params);

    // Shareholder and team
    @Multipart @POST("Index/jiarugudong")
    Call<BaseEntityRes<ArrayList<GuDongBean>>> jiarugudong(@PartMap Map<String, RequestBody> params);
    /**
     * jiagudong is the only call whose data is a plain String, so Gson expects a JSON string
     * there. jiarugudong above reads a bare list of GuDongBean.
     */
    @Multipart @POST("Index/jiagudong")
    Call<BaseEntityRes<String>> jiagudong(@PartMap Map<String, RequestBody> params);
    /**
     * gudong wraps GuDongBean in ArrayBean, unlike jiarugudong, and gudong_tui reads a string
     * list.
     */
    @Multipart @POST("Index/gudong")
    Call<BaseEntityRes<ArrayBean<GuDongBean>>> gudong(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/gudong_tui")
    Call<BaseEntityRes<ArrayList<String>>> gudong_tui(@PartMap Map<String, RequestBody> params);
    /**
     * indexs and soutuan both read ArrayBean<TeamBean>.
     */
    @Multipart @POST("Index/indexs")
    Call<BaseEntityRes<ArrayBean<TeamBean>>> indexs(@PartMap Map<String, RequestBody> params);
    @Multipart @POST("Index/soutuan")
    Call<BaseEntityRes<ArrayBean<TeamBean>>> soutuan(@PartMap Map<String, RequestBody> params);
}
