/*
 * Generic response holder that extends ErrorBean, so it also carries message. It has eleven lists
 * of one element type M, one BeiZhu, seven strings and three int counters.
 */
package com.ixvafen.gouba.beans;

import java.util.ArrayList;

/**
 * Serializable comes from ErrorBean, so Java serialization succeeds only when every element stored
 * in these lists is itself serializable.
 */
public class ArrayBean<M> extends ErrorBean {
    public ArrayList<M> record;
    public ArrayList<M> xiaoxi;
    public ArrayList<M> ping;
    public ArrayList<M> shou;
    public ArrayList<M> soutuan;
    public ArrayList<M> sou;
    public ArrayList<M> shop;
    public ArrayList<M> list;
    public ArrayList<M> content;
    public ArrayList<M> order;
    public ArrayList<M> ji;
    public BeiZhu bei;
    public String liang;
    public String explanContent;
    public String money;
    public String erweima;
    public String invitationCode;
    public String card_type;
    public String lianjie;
    public int count;
    public int tong;
    public int counts;
}
