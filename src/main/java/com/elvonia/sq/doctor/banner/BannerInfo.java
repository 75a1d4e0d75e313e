/*
 * Holds one banner's description, image, share link, title, target link and link type as plain
 * strings, set and read only through the accessors below.
 */
package com.elvonia.sq.doctor.banner;

public class BannerInfo {
    private String description;
    private String image;
    private String shareurl;
    private String title;
    private String url;
    private String urltype;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * In BannerScreen, getImage, getShareurl and getUrltype are overridden to read that subclass's
     * own fields, so there they ignore what setImage, setShareurl and setUrltype store here.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrltype() {
        return urltype;
    }

    public void setUrltype(String urltype) {
        this.urltype = urltype;
    }
}
