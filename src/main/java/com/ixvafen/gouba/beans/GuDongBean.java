/*
 * Fourteen public string fields holding ids, times and amounts; none is numeric, so callers must
 * parse values such as sum or shareCapital before arithmetic.
 */
package com.ixvafen.gouba.beans;

public class GuDongBean {
    public String updateTime;
    public String taskDuration;
    public String createTime;
    public String partnerTaskId;
    public String headImg;
    public String partnerLevel;
    public String nickName;
    public String adminId;
    public String time;
    public String sum;
    public String partnerTaskNumber;
    public String partnerReward;
    public String userId;
    public String shareCapital;
}
