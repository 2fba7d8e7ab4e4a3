/*
 * Bundles a SlideBean list, one RedBean, one PictureBean, a ProductBean list and two int counters.
 */
package com.ixvafen.gouba.beans;

import java.util.ArrayList;

public class HomeBean {
    public ArrayList<SlideBean> lun;//幻灯片
    public RedBean red;// 红包
    public PictureBean zhan;//品牌栏目
    public ArrayList<ProductBean> shop;
    public int count;
    public int tong;
}
