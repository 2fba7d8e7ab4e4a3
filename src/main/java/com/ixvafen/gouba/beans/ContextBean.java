/*
 * One desc and time pair; InfoBean keeps a list of these.
 */
package com.ixvafen.gouba.beans;

public class ContextBean {
    public String desc;
    public String time;
}
