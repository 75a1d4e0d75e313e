/*
 * Describes one area that can be picked as the scope, with an id, a name, a level and a select
 * flag that setSelect changes. Because it is Serializable, it can be put into an Intent or a
 * Bundle.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

import java.io.Serializable;

/**
 * 宣教范围的一个区域；level 为区域级别（"5" 为村/社区，最下一级）
 */
public class NextAreaBean implements Serializable {

    private String id;
    private String name;
    /**
     * level is a String, so the bottom level is compared as "5", not as the int 5.
     */
    private String level;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
