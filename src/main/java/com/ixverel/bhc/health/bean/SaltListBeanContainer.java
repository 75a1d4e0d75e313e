/*
 * Holds entries and a string flag; canEdit() is true only for "1", and false for null.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

public class SaltListBeanContainer {
    public String canEdit;
    public List<SaltListBean> list;

    public boolean canEdit() {
        return ("1").equals(canEdit);
    }
}
