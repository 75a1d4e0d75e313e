/*
 * Maps the boot-screen data onto BannerInfo by overriding three parent getters to read this
 * class's own fields. Code holding a BannerInfo therefore gets imagePath, shareUrl and the numeric
 * status as the link type.
 */
package com.elvonia.sq.doctor.bean;

/** The boot-screen banner; the banner dialog reads it as a BannerInfo. */
public class BannerScreen extends com.elvonia.sq.doctor.banner.BannerInfo {

    @Override
    public String getImage() {
        return imagePath;
    }

    @Override
    public String getShareurl() {
        return shareUrl;
    }

    @Override
    public String getUrltype() {
        // Turns the int status into text; status 2 gives "2", and a status never set gives "0".
        return String.valueOf(status);
    }

    private String imagePath;
    /**
     * description, title and url shadow the parent's private fields, and this class's same-named
     * getters and setters override the parent's, so both reads and writes use these copies.
     */
    private String description;
    private String id;
    private String shareUrl;
    private int status;
    private String title;
    private String url;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Only this setter feeds getShareurl; the parent's setShareurl writes a parent field that the
     * override never reads.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
