/*
 * Category record of five strings plus an isSelect flag that defaults to false.
 */
package com.ixvafen.gouba.beans;

public class ShopClassBean {

    /**
     * classId : 1
     * className : 食品
     * adminId : 0
     * createTime : 1527473959
     * updateTime : 1527473959
     */

    public String classId;
    public String className;
    public String adminId;
    public String createTime;
    public String updateTime;
    public boolean isSelect;
}
