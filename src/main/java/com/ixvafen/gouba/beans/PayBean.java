/*
 * Payment response holder with two payment strings, a set of app-payment request fields, order
 * totals, and lists of products and logistics companies.
 */
package com.ixvafen.gouba.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayBean {
    public String alipay;
    /**
     * appid : WX_APP_ID
     * partnerid : WX_PARTNER_ID
     * prepayid : PREPAY_ID
     * noncestr : NONCE_STR
     * timestamp : TIMESTAMP
     * package : Sign=WXPay
     * sign : SIGN
     */

    public String zfbpay;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * Gson maps the JSON key package to this field because package is a Java keyword and cannot be
     * a field name.
     */
    @SerializedName("package")
    public String packages;
    public String sign;
    public String orderNumber;
    public String orderAmount;
    /**
     * hongbao is an int here, while OrderDegitalBean keeps it as a string.
     */
    public int hongbao;
    public int count;
    public ShrBean user_address;
    public ArrayList<ProductBean> shangpin;
    public ArrayList<KuaiDiBean> kuaidi;
}
