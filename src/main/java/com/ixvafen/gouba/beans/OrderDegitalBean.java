/*
 * Order detail record that nests one ShrBean address and a ProductBean list. Unlike OrderBean it
 * is not Serializable.
 */
package com.ixvafen.gouba.beans;

import java.util.ArrayList;

public class OrderDegitalBean {
    public String orderNumber;
    public String logisticsCompany;//"填写公司"
    public String order_formId;
    public String hongbao;//红包
    public String remark;
    public String userId;
    public String refundTime;//"退款时间"
    public String tradingMethod; //"支付方式
    /**
     * orderStatus and count are ints; amounts and ids stay strings.
     */
    public int orderStatus;
    public int count;
    public String update_time;
    public String addressId;
    public String orderAmount;
    public String logisticsNum;
    public ShrBean dizhi;
    public ArrayList<ProductBean> orderInfo;
}
