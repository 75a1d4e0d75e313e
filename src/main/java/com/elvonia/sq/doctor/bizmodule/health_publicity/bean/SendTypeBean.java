package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

import java.io.Serializable;

/**
 * 宣教人群；code 为 0 的一项是“全部”
 */
public class SendTypeBean implements Serializable {

    private int code;
    private String name;
    private boolean select;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The wheel of the type picker shows the type by its name. */
    @Override
    public String toString() {
        return name;
    }
}
