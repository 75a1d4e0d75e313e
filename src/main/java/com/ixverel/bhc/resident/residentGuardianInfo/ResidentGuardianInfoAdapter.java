/*
 * Adapter for the guardian list, pairing ResidentGuardianInfoBean rows with
 * ResidentGuardianInfoViewBinder over the given list.
 */
package com.ixverel.bhc.resident.residentGuardianInfo;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class ResidentGuardianInfoAdapter extends BaseAdapter <ResidentGuardianInfoBean, ResidentGuardianInfoViewBinder> {

    public ResidentGuardianInfoAdapter (List<ResidentGuardianInfoBean> datas) {
        super(datas);
    }
}
