/*
 * Describes one record entry by content, time, type and user id. All four are text and stay null
 * until set.
 */
package com.elvonia.sq.doctor.bean;

public class SignRecordVo {
    private String content;
    private String signtime;
    /**
     * Type is free text, and this class enforces no set of allowed values.
     */
    private String type;
    private String uid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
