/*
 * Four string fields, held by WuLiuBean as company; ispartner stays a string.
 */
package com.ixvafen.gouba.beans;

public class CompanyBean {
    public String fullname;
    public String shortname;
    public String url;
    public String ispartner;
}
