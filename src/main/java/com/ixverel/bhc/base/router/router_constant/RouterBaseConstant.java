/*
 * Defines the "/base" group route paths, each the group prefix joined to a slash-prefixed name;
 * for example SCAN_ACTIVITY is "/base/BHCScanActivity".
 */
package com.ixverel.bhc.base.router.router_constant;

public class RouterBaseConstant {
     /**
      * Shared prefix for every path in this class.
      */
     private  static final String GROUP="/base";

    /**
     * 扫码界面
     */
    public static final String SCAN_ACTIVITY = GROUP + "/BHCScanActivity";


    /**
     * 通用输入页面
     */
    public static final String  COMMON_INPUT_ACTIVITY = GROUP + "/CommonInputActivity";


    /**
     * 图片预览
     */
    public static final String  PICTURE_VIEWER_ACTIVITY = GROUP + "/PictureViewerActivity";

    /**
     * 校准服务器时间
     */
    public static final String  TIME_SERVICE = GROUP + "/TimeService";

}
