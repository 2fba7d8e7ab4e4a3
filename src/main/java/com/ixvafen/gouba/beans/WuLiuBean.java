/*
 * Tracking result pairing a CompanyBean with an InfoBean and two strings.
 */
package com.ixvafen.gouba.beans;

public class WuLiuBean {
    public String kuaidi;
    public String name;
    public CompanyBean company;
    public InfoBean info;
}
