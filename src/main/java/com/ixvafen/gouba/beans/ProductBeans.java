/*
 * Product detail record that holds spec options as a GuiGeBean list and images as a string list;
 * DegitalBean nests it as xiang.
 */
package com.ixvafen.gouba.beans;

import java.util.ArrayList;

public class ProductBeans {
    public String Id;
    public String image;
    public String name;
    public String goodsId;
    public String classId;
    public String goodsAbstract;
    public String goodsDescribe;
    public String salesVolume;
    public String goodsPrice;
    public String goodsPrices;
    public ArrayList<GuiGeBean> gui;
    public String dizhi;
    public String diqu;
    public String addtime;
    public String goodsSpec;
    public String goodsName;
    /**
     * stock is an int here, while goodsPrice and goodsPrices stay strings.
     */
    public int stock;
    public ArrayList<String> imgAddress;
    public int shouc;//1 已收藏，0 未收藏
    public String specId;
    public String type;
    public String updateTime;
    public String createTime;

    public int isBrand;// 是否显示店，默认显示，增加按钮之后隐藏


}
