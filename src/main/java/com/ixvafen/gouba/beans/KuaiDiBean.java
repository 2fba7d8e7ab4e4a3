/*
 * Pairs a logistics company id with its name; PayBean holds a list.
 */
package com.ixvafen.gouba.beans;

public class KuaiDiBean {
    public String logisticsCompanyId;
    public String companyName;
}
