package com.ixvafen.gouba.beans;

/**
 * System notice; status and msgStatus are ints while ids stay strings.
 */
public class NoticeBean {

    /**
     * sysMsgId : 6
     * sysMsgTitle : fds
     * sysCotent : GFSDFGFGFDGFD
     * status : 0
     * adminId : 0
     * updateTime : 1528337691
     */

    public String sysMsgId;
    public String sysMsgTitle;
    public String sysCotent;
    public int status;
    public int msgStatus;
    public String adminId;
    public String updateTime;
}
