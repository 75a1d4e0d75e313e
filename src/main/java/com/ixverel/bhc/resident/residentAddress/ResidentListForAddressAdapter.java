/*
 * Adapter for the area-filtered resident list: holds Resident items and binds them with
 * ResidentViewBinderNew, whose item clicks the activity handles.
 */
package com.ixverel.bhc.resident.residentAddress;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.rebuild.ResidentViewBinderNew;

import java.util.List;

public class ResidentListForAddressAdapter extends BaseAdapter<Resident, ResidentViewBinderNew> {

	public ResidentListForAddressAdapter(List<Resident> items) {
		super(items);
	}

}
