/*
 * Serializable address record holding sender and receiver names and phones; isDefault is its only
 * int.
 */
package com.ixvafen.gouba.beans;

import java.io.Serializable;

public class ShrBean implements Serializable {


    public String addressId;
    public String userId;
    /**
     * Address, CityName, ProvinceName and ExpAreaName are capitalised, so name-based mapping must
     * match that case exactly.
     */
    public String Address;
    public String detailedAddress;
    public String CityName;
    public String ProvinceName;
    public String ExpAreaName;
    public int isDefault;
    public String street;//县或区
    public String area;//市
    public String createTime;
    public String updateTime;
    public String senderName;//寄件人
    public String senderPhone;//寄件人电话
    public String senderId;
    public String receiveName;
    public String receivePhone;
}
