package com.ixvafen.gouba.beans;

import java.io.Serializable;

/**
 * Product row reused across home, cart and order screens; each screen fills only its own subset of
 * fields.
 */
public class ProductBean implements Serializable {

    /**
     * goodsId : 1
     * goodsName : 测试商品
     * goodsAbstract : 商品描述
     * goodsDescribe : 商品描述
     * goodsPrice : 300
     * goodsSpec : 5
     * stock : 300
     * salesVolume : 100.00
     * imgAddress : http://h.hiphotos.baidu.com/image/pic/item/d833c895d143ad4b9b0805ab8b025aafa40f0601.jpg
     * classId : 1
     * createTime : 1526207150
     * updateTime : 1526207150
     */

    public boolean isSelect;

    //商品详情有
    public String goodsId;
    public String goodsName;
    public String classId;
    public String createTime;
    public String updateTime;
    public int type;

    public int statusd; //0未删除，1/删除商品
    public String addressId; //售后地址
    public String red; //打赏红包金额
    public int isBrand;// 是否显示店，默认显示，增加按钮之后隐藏
    public int pingjia; //1 以被评论
    public int tuizhuang; //1;退货退款中。2，退货成功，退款成功。

    //购物车有
    public String gouwuId;
    public String userId;
    public String carAmount;//购物车总金额
    /**
     * Set when a home page product is added to the cart.
     */
    public int shopcar; //首页商品点击加入购物车
    public String shopcarId; //商品在购物车中的id

    /**
     * goodsNum is an int here but a string in OrderBean and TuiBean.
     */
    public int goodsNum;
    public String goodsSpec;
    public String goodsPrice;
    public String goodsPrices;
    public String specId;


    public int status;
    /**
     * Stock is a string here but an int in ProductBeans and GuiGeBean.
     */
    public String stock;
    public String salesVolume;
    public String imgAddress;

    //订单管理中有
    public int orderStatus;
    public String logisticsCompany;//"填写公司"
    public String logisticsNum;//"运输单号"
    public String orderNumber;
    public String orderAmount;
    public String update_time;

    public String refundTime;//退款时间
    public String order_formId;
    public String remark;
    /**
     * A value of 1 means logistics can be queried.
     */
    public String chaxun;//1可以查询物流

}
