/*
 * Carries a title with archive and sign rates as floats, such as 0.21839.
 */
package com.ixverel.bhc.health.bean;

public class CrowdManagerBean {

    /**
     * title : 65岁人群签约情况
     * archiveRate : 0.21839
     * signRate : 0.21839
     */

    public String title;
    public float archiveRate;
    public float signRate;

}
