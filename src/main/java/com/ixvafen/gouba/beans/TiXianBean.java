/*
 * Holds the cashDibs and explanContent strings, a double huansuan and four int fields.
 */
package com.ixvafen.gouba.beans;

public class TiXianBean {
    public String cashDibs;
    public double huansuan;
    public String explanContent;
    public int zfbId;
    public int wxId;
    public int type;
    public int types;
}
