/*
 * Serializable data record in which userid, coupon_id and isUsed are ints, while the ids, prices
 * and times are strings that must be parsed before any comparison or arithmetic.
 */
package com.ixvafen.gouba.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field makes older serialized copies fail to read.
 */
public class DaiJinQuanBean implements Serializable {

    /**
     * bagId : 23
     * userid : 10001
     * coupon_id : 2
     * min_price : 100
     * add_time : 1531224504
     * end_time : 1531310904
     * createTime : 1531286400
     * updateTime : 1531286400
     */

    public String bagId;
    public int userid;
    public int coupon_id;
    public String type;
    public String min_price;
    public String add_time;
    public String end_time;
    public String createTime;
    public String updateTime;
    public int isUsed;
    public String qishi;
    public String jieshu;

    public String begContrnt;
    public String begAmount;
    public String youxiao;
}
