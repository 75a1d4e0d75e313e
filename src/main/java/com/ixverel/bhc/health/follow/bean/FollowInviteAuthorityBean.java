/*
 * Holds a single int flag, defaulting to 0, with no methods.
 */
package com.ixverel.bhc.health.follow.bean;

public class FollowInviteAuthorityBean {
    public int isCollectionAndAuthority;
}
