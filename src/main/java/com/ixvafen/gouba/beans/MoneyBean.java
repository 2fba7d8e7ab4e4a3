package com.ixvafen.gouba.beans;

/**
 * Fund flow record for income, spending and frozen amounts.
 */
public class MoneyBean {

    /**
     * signInId : 1
     * userId : 1
     * incomeType : 1
     * amount : 伙食费
     * orderId : 1
     * freezePurpose : 测试测试
     * freezeId : 1
     * lastLevelId : 1
     * freezeAmount : 12200
     * payInteral : 1122.00
     * createTime : 1529997816
     */

    public String signInId;
    public String userId;
    /**
     * Declared int despite string-typed neighbours, so only numeric values parse.
     */
    public int incomeType;
    public String amount;
    public String orderId;
    public String freezePurpose;
    public String freezeId;
    public String lastLevelId;
    /**
     * Kept as a string, so any arithmetic needs explicit parsing; the sample shows 12200.
     */
    public String freezeAmount;
    public String payInteral;//实际得到
    public String createTime;
    public String remark;//资金详情
    public String addtime;
    public int recordType;//0-支出，1-收入
    public int cashIncomeType;//1，提现支出，2，收益收入
    public String gudong;
}
