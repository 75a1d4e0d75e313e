/*
 * Shape that HealthPublicityTemplateDetailRequest is typed to return: a title, content and
 * synopsis, plus a nested cover photo given as both a path and a url.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

public class HealthPublicityTemplateBean {

    public String title;
    public String content;
    public CoverPhotoBean coverPhoto;
    public String synopsis;

    public static class CoverPhotoBean {
        public String path;
        public String url;
    }
}
