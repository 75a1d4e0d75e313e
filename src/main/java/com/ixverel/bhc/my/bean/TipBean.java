/*
 * A serializable holder for a single text content.
 */
package com.ixverel.bhc.my.bean;

import java.io.Serializable;

public class TipBean implements Serializable {
    public String content;

    public TipBean() {
    }

    public TipBean(String content) {
        this.content = content;
    }
}
