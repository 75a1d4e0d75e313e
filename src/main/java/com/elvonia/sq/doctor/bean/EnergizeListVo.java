/*
 * Holds one list entry with an id, title, desc, icon, url and a numeric type.
 */
package com.elvonia.sq.doctor.bean;

public class EnergizeListVo {
    private String desc;
    private String icon;
    private int id;
    private String title;
    /**
     * type and id are ints that read 0 until set; url is stored as any string, with no check.
     */
    private int type;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
