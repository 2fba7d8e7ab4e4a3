package com.ixvafen.gouba.beans;

import java.io.Serializable;

/**
 * One specification option of a product; Serializable for passing between screens.
 */
public class GuiGeBean implements Serializable {

    /**
     * specId : 1
     * goodsId : 1
     * goodsSpec : 红色
     * goodsPrice : 100
     * stock : 1
     * createTime : 1528254177
     * updateTime : 1528254177
     */

    public String specId;
    public String goodsId;
    public String goodsSpec;
    public String createTime;
    public String updateTime;

    /**
     * Client-side selection state; it is false unless set in the app or sent by the server.
     */
    public boolean isSelect;

    public String spec_img;// 规格图片
    public String goodsPrice;// 价格
    /**
     * Declared int, so the stock value must be numeric for parsing to succeed.
     */
    public int stock;// 库存
    public String goodsPrices;


}
