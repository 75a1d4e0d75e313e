package com.elvonia.sq.doctor.bean;

/**
 * 功能：资质审核附件
 */
public class Attachment {

    /**
     * id : 9283
     * url : 9283N4/7sNG.png
     * status : 0
     */
    public int id;
    public String url;
    /**
     * status is 0 in the sample; other values are not defined here.
     */
    public int status;

}
