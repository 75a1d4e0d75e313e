/*
 * Holds one complaint's content and its gmt_created time, both kept as the strings they were set
 * to.
 */
package com.elvonia.sq.doctor.bean;

public class ComplainDetailVo {
    private String content;
    private String gmt_created;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGmt_created() {
        return gmt_created;
    }

    public void setGmt_created(String gmt_created) {
        this.gmt_created = gmt_created;
    }
}
