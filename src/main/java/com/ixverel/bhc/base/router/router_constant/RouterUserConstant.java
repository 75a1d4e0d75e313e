/*
 * Holds the "/user" group route paths: a user service, a login page and a protocol web page.
 */
package com.ixverel.bhc.base.router.router_constant;

public class RouterUserConstant {
    private  static final String GROUP="/user";

    /**
     * Resolves to "/user/service", the only lowercase last segment among this class's paths.
     */
    public static final String USER_SERVICE = GROUP+"/service";

    /**
     * 授权登录
     */
    public static final String USER_LOGIN_ACTIVITY = GROUP + "/IxveRelLoginActivity";

    /**
     * 用户协议
     */
    public static final String USER_PROTOCOL_WEB_ACTIVITY = GROUP + "/ProtocolWebActivity";

}
