/*
 * Holds one row of health detail data: either a key and value pair or, through the second
 * constructor, an image flag and its address.
 */
package com.ixverel.bhc.health.health_data.detail.bean;

public class HealthDataDetailBean {
    public String key;
    public String value;
    public String color;

    public boolean isImage;
    public String url;

    public int status;

    public HealthDataDetailBean(String key, String value){
        this.key = key;
        this.value = value;
    }

    public HealthDataDetailBean(boolean isImage, String url){
        this.isImage = isImage;
        this.url = url;
    }
}
