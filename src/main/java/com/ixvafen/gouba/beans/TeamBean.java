/*
 * Five strings for one user: name, head image, invitation code, id and phone.
 */
package com.ixvafen.gouba.beans;

public class TeamBean {
    public String nickName;
    public String headImg;
    public String invitationCode;
    public String userId;
    public String userPhone;
}
