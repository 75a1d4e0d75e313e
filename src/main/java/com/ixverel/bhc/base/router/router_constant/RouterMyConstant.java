/*
 * Declares the "/my" group route paths. The same prefix-plus-name scheme covers activities, a
 * fragment path (MY_FRAGMENT, "/my/MyFragment") and a service path (MY_DOMAIN_SERVICE,
 * "/my/MyDoMainService").
 */
package com.ixverel.bhc.base.router.router_constant;

public class RouterMyConstant {
    /**
     * Prefix shared by every path here, including MY_AUTH_ACTIVITY, MY_AUTH_STATUS_ACTIVITY and
     * MY_BUSINESS_CARD_ACTIVITY, which follow the same form, for example "/my/MyAuthActivity".
     */
    private static final String GROUP = "/my";

    /**
     * 我的信息
     */
    public static final String MY_INTRO_ACTIVITY = GROUP + "/MyIntroActivity";

    /**
     * 服务信息
     */
    public static final String MY_SERVICE_ACTIVITY = GROUP + "/MyServiceActivity";

    /**
     * 处方信息
     */
    public static final String MY_RECIPE_ACTIVITY = GROUP + "/MyRecipeActivity";

    /**
     * 我的环境页面
     */
    public static final String SWITCH_DOMAIN_ACTIVITY = GROUP + "/SwitchDoMainActivity";

    /**
     * My主页
     */
    public static final String MY_FRAGMENT = GROUP + "/MyFragment";


    public static final String MY_AUTH_ACTIVITY = GROUP + "/MyAuthActivity";

    public static final String MY_AUTH_STATUS_ACTIVITY = GROUP + "/MyAuthStatusActivity";

    public static final String MY_BUSINESS_CARD_ACTIVITY = GROUP + "/MyBusinessCardActivity";

    /**
     * 订单页面
     */
    public static final String ORDER_WEB_ACTIVITY = GROUP + "/OrderWebActivity";

    /**
     * 我的域名服务
     */
    public static final String MY_DOMAIN_SERVICE = GROUP + "/MyDoMainService";

}
