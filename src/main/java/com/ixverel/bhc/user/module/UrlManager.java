/*
 * Holds two relative request path constants, for login and logout.
 */
package com.ixverel.bhc.user.module;

public class UrlManager {

    /** 登录 */
    public static final String LOGIN = "/doctor/get_info";

    /** 登出 */
    public static final String LOGOUT = "/common/logout";

}
