/*
 * Pairs an id with a content string, both kept as text and passed unchanged through their getters
 * and setters; TradeDetailVo holds one of these.
 */
package com.elvonia.sq.doctor.bean;

public class TradeDetailGratitude {
    private String content;
    private String id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
