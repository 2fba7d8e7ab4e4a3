package com.ixvafen.gouba.beans;

/**
 * Home page red packet; begAmount is an int so only whole amounts parse.
 */
public class RedBean {

    /**
     * bagId : 1
     * begAmount : 100
     * begContrnt : 模糊测试红包
     * adminId : 0
     * createTime : 1527474317
     * updateTime : 1527627442
     * sendStatus : 0
     */

    public String bagId;
    public int begAmount;
    public String begContrnt;
    public String adminId;
    public String createTime;
    public String updateTime;
    public int sendStatus;

}
