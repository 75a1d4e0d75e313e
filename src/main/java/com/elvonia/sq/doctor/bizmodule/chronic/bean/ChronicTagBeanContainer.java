/*
 * Tag list response; canEdit() is true only for the exact string "1", so null or any other value
 * reads as not editable.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.bean;

import java.util.List;

public class ChronicTagBeanContainer {
    public List<ChronicTagBean> list;
    public String canEdit;

    public boolean canEdit() {
        return "1".equals(canEdit);
    }
}
