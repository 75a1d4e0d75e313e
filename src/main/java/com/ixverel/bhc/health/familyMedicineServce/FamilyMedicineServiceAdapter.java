/*
 * Adapter for FamilyMedicineServiceBean rows, drawn by FamilyMedicineServiceViewBinder; the list,
 * marked non-null, is passed straight to BaseAdapter.
 */
package com.ixverel.bhc.health.familyMedicineServce;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.FamilyMedicineServiceBean;

import java.util.List;

public class FamilyMedicineServiceAdapter extends BaseAdapter<FamilyMedicineServiceBean, FamilyMedicineServiceViewBinder> {

    public FamilyMedicineServiceAdapter(@NonNull List<FamilyMedicineServiceBean> data) {
        super(data);
    }
}
