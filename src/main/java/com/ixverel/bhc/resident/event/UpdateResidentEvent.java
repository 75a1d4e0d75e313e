/*
 * Event handing a Resident object to listeners while in edit state.
 */
package com.ixverel.bhc.resident.event;

import com.ixverel.bhc.resident.bean.Resident;

/**
 * 编辑状态 传递数据
 */
public class UpdateResidentEvent {

	public Resident resident;

	public UpdateResidentEvent(Resident resident) {
		this.resident = resident;
	}
}
