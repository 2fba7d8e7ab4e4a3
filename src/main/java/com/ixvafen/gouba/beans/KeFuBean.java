/*
 * Five string fields; Id is capitalised, so name-based mapping must match that case.
 */
package com.ixvafen.gouba.beans;

public class KeFuBean {
    public String Id;
    public String name;
    public String image;
    public String addtime;
    public String dizhi;
}
