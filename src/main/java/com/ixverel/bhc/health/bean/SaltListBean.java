/*
 * One listed entry: a title, a date string such as "2020", and a details link.
 */
package com.ixverel.bhc.health.bean;

public class SaltListBean {

    /**
     * title : 【必选】联系人
     * date : 2020
     */

    public String title;
    public String date;
    public String detailsUrl;

}
