/*
 * Event wrapping a ModifyContactBean, so listeners receive the contact data as one object.
 */
package com.ixverel.bhc.resident.event;

import com.ixverel.bhc.resident.bean.ModifyContactBean;

public class ModifyContactEvent {
    public ModifyContactBean modifyContactBean;

    public ModifyContactEvent(ModifyContactBean modifyContactBean) {
        this.modifyContactBean = modifyContactBean;
    }
}
