/*
 * Comment record linking order, goods and user ids; score is the only int field, and the rest are
 * strings.
 */
package com.ixvafen.gouba.beans;

public class PingBean {
    public String commentId;
    public String orderId;
    public int score;
    public String userId;
    public String headImg;
    public String goodsId;
    public String content;
    public String nickName;
    public String comentImg;
    public String updateTime;
    public String createTime;
    public String cId;
}
