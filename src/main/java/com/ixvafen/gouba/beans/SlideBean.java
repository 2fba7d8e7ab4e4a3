/*
 * One slide entry holding an image, an int type, goodsId, link and times.
 */
package com.ixvafen.gouba.beans;

public class SlideBean {

    /**
     * rotationChartId : 4
     * rotationChartImg : http://h.hiphotos.baidu.com/image/pic/item/d833c895d143ad4b9b0805ab8b025aafa40f0601.jpg
     * link : fds
     * createTime : 1527573959
     * updateTime : 1527573959
     * type //0商品，1专区，2网址
     */

    public String rotationChartId;
    public String rotationChartImg;
    /**
     * Per the class comment, 0 means goods, 1 a section and 2 a web address; goodsId and link sit
     * beside it.
     */
    public int type;
    public String goodsId;
    public String link;
    public String createTime;
    public String updateTime;

}
