/*
 * Tracking result with carrier fields, a latest progress string and a ContextBean list; WuLiuBean
 * holds it as info.
 */
package com.ixvafen.gouba.beans;

import java.util.ArrayList;

public class InfoBean {
    public String _source_com;
    public String _support_from;
    public String com;
    public String latest_progress;//"最新物流进度"

    public String send_time;
    public String state;
    public String status;
    public ArrayList<ContextBean> context;
}
