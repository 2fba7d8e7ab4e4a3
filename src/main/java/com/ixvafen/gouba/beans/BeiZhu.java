/*
 * Plain holder of three strings, nested inside ArrayBean as its bei field.
 */
package com.ixvafen.gouba.beans;

public class BeiZhu {
    public String dizhi;
    public String name;
    public String explanContent;
}
