/*
 * One banner entry with image, link, title, share link and two description fields. descrition and
 * description are separate fields, each with its own value.
 */
package com.elvonia.sq.doctor.bean;

public class BannerVo {
    /**
     * image : UMVb.jpg
     * url : lyresurveyindex
     * title : mnnz
     * descrition : phh3
     * shareurl : 9jNtQoC
     * description : L0Oz
     */

    public String image;
    public String url;
    public String title;
    public String descrition;
    public String shareurl;
    public String description;

    /**
     * Wraps each string in quotes; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "BannerVo{" +
                "image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", descrition='" + descrition + '\'' +
                ", shareurl='" + shareurl + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
