/*
 * Relative server paths for the peer feature, kept as constants so request classes share one
 * definition.
 */
package com.ixverel.bhc.peer.module;

public class UrlManager {

    /**
     * PeerStateRequest uses four of these: relation add for accepting, apply add for sending,
     * relation delete for removing a peer, and apply delete for clearing one or all requests.
     */
    public static final String FRIEND_RELATION_ADD = "/friend/relation/add";
    public static final String FRIEND_APPLY_ADD = "/friend/apply/add";
    public static final String FRIEND_RELATION_DELETE = "/friend/relation/delete";
    public static final String FRIEND_APPLY_DELETE = "/friend/apply/delete";
    public static final String FRIEND_APPLY_LIST = "/friend/apply/list";
    public static final String FRIEND_RELATION_LIST = "/friend/relation/list";
    public static final String FRIEND_APPLY_COUNT = "/friend/apply/count";
    public static final String FRIEND_APPLY_READ = "/friend/apply/read";
    public static final String FRIEND_MENU_LIST = "/friend/menu/list";
    public static final String FRIEND_DOCTOR_LIST = "/friend/doctor/list";
    public static final String FRIEND_DOCTOR_DETAIL ="/friend/doctor/detail";
}
