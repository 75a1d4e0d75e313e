/*
 * Relative paths to static pages and downloads, which callers append to a configured static link.
 */
package com.ixverel.bhc.my.constant;

/**
 * 线上静态 Link
 */
public class StaticLinkConstant {

    public static final String BHC_CM_ABOUT_US_URL = "/help/?id=9";//关于我们
    public static final String BHC_CM_USE_HELP_URL = "/help/?id=10";//使用帮助
    public static final String BHC_CM_DISCLAIMER_URL = "/help/?id=11";//免责声明

    /**
     * The card view model follows this path with "3/" and the account uid to build its QR content.
     */
    public static final String ELVONIA_GOVERMENT_URL = "/system/download/";
    public static final String ELVONIA_SQ_DOCTOR_GOVERMENT_URL = "/system/shequdoctordownload/";


    //备案
    public static final String ICP_URL = "https://beian.miit.gov.cn/";
}
