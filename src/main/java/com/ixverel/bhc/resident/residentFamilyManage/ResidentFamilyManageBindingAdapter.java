/*
 * Binds a list of ResidentFamilyManageItemBean to rows through ResidentFamilyManageViewBinder. All
 * behaviour comes from BaseAdapter; this class only fixes its type arguments.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.bean.ResidentFamilyManageItemBean;

import java.util.List;

/**
 * 家庭成员列表适配器
 */
public class ResidentFamilyManageBindingAdapter extends
        BaseAdapter<ResidentFamilyManageItemBean, ResidentFamilyManageViewBinder> {

    public ResidentFamilyManageBindingAdapter(@NonNull List<ResidentFamilyManageItemBean> data) {
        super(data);
    }
}
