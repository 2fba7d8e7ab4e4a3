/*
 * Holds VideoPath, the int fields Id and UserId, and RealName; every field name is capitalised.
 */
package com.ixvafen.gouba.beans;

public class WebBean {
    public String VideoPath;
    public int Id;
    public int UserId;
    public String RealName;
}
