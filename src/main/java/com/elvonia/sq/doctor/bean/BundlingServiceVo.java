/*
 * Carries one pushed message: title, content, add time, push time, a numeric type, and the user_id
 * and user_type it belongs to. The times are strings returned as set.
 */
package com.elvonia.sq.doctor.bean;

public class BundlingServiceVo {
    private String addTime;
    private String title;
    private String content;
    private String pushtime;
    /**
     * type and user_type are ints that read 0 until set, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int type;
    private String user_id;
    private int user_type;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
