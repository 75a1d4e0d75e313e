/*
 * Public, unchecked fields for one send-list row, including two link strings and an int is_invite
 * flag.
 */
package com.ixverel.bhc.health.follow.bean;

public class FollowSendListBean {
    public String link;

    public String pid;
    public int visitstype;
    public int ftype;
    public String visitsTypeName;
    public String empty_link;

    public int is_invite;

}
