/*
 * List response holding the rows and an edit flag, where only the string "1" grants editing.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.bean;

import java.util.List;

public class ChronicBeanContainer {
    public String canEdit;
    public List<ChronicBean> list;

    public boolean canEdit() {
        return "1".equals(canEdit);
    }
}
