/*
 * Serializable order record with a ProductBean list under orderInfo and flat order, goods,
 * logistics and refund fields. ProductBean is Serializable too, so the line items serialize along
 * with the order.
 */
package com.ixvafen.gouba.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the derived id,
 * and previously serialized orders then fail to deserialize.
 */
public class OrderBean implements Serializable {

    /**
     * orderId : 1
     * userId : 1
     * goodsId : 1
     * goodsName : fsfsf
     * goodsNum : 1
     * goodsPrice : 100
     * orderNumber : 12345678
     * orderAmount : 100
     * addressId : 1
     * remark : fsfsf
     */


    public ArrayList<ProductBean> orderInfo;

    public String refundId;//退货id
    public String orderId;
    public String userId;
    public String goodsId;
    public String goodsName;
    public String imgAddress;
    public String goodsNum;
    public String goodsPrice;
    public String goodsPrices;
    public String order_formId;
    public String orderNumber;
    public String orderAmount;
    /**
     * orderStatus, status and refundStatus are ints, while ids, amounts and counts such as
     * goodsNum and count are strings that need parsing first.
     */
    public int orderStatus;
    public String stock;
    public String addressId;
    public String logisticsNum;
    public int status;
    public String goodsSpec;
    public String gouwuId;
    public String specId;
    public String count;
    public String logisticsCompany;//"填写公司"
    public String remark;
    /**
     * regundExplain keeps this exact spelling; renaming it changes the field name that mapping and
     * the serialized form rely on.
     */
    public String regundExplain;//"退款说明"
    public String refundTime;//"退款时间"
    public String type; //"支付方式

    public String update_time;
    public String createTime;
    public String red;//红包
    public String refundAmount;
    public int refundStatus;//申请处理状态
    public String refundType;//售后状态

    public String refundNumber;//退货号

    public String refundLogistics;//退货物流
    public String refundLogisticsNumber;//退货物流单号
}
