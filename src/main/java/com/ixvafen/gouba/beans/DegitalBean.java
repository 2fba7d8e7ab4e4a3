/*
 * Groups one ProductBeans, one PingBean and two int counters into a single record.
 */
package com.ixvafen.gouba.beans;

public class DegitalBean {
    public ProductBeans xiang;//商品详情
    public PingBean ping;
    public int shouc;
    public int count;
}
