/*
 * Callbacks a picker raises. Two methods receive the whole PickerData with a current item list,
 * and two receive an index with one AreaModel.
 */
package com.elvonia.sq.doctor.widget.pickerview.listener;

import com.elvonia.sq.doctor.bean.AreaModel;
import com.elvonia.sq.doctor.widget.pickerview.entity.PickerData;

import java.util.List;

public interface OnPickerClickListener {

    void OnPickerClick(PickerData pickerData, List<AreaModel> currItem);

    void OnPickerListClick(int index, AreaModel areaModel);

    void OnPickerItemTitleClick(int index, AreaModel areaModel);

    void OnPickerConfirmClick(PickerData pickerData, List<AreaModel> currItem);
}
