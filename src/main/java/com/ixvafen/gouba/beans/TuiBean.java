/*
 * Serializable refund record that nests one ShrBean and one ProductBean; both are Serializable, so
 * the whole object serializes together.
 */
package com.ixvafen.gouba.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the derived id and makes earlier
 * serialized copies unreadable.
 */
public class TuiBean implements Serializable {
    public ShrBean shou;
    public ProductBean orderInfo;
    public String refundId;//退货id
    public String orderId;
    public String userId;
    public String goodsId;
    public String goodsName;
    public String imgAddress;
    public String goodsNum;
    public String goodsPrice;
    public String goodsPrices;
    public String stock;
    public String goodsSpec;
    public String specId;
    public String count;
    public String type; //"是否退款
    public String rufundPhone;
    public String regundExplain;//"退款说明"
    /**
     * refundStatus is a string here, while OrderBean keeps it as an int.
     */
    public String refundStatus;
    public String refundNumbe;
    public String refundAmount;

    public String refundLogistics;//退货物流
    public String refundLogisticsNumber;//退货物流单号

    public String updateTime;
    public String createTime;
}
