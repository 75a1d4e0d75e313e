/*
 * Callbacks a picker reports to its host: confirmation and a general click with the picker state
 * and chosen areas, plus taps on a title entry or list row with their position and item.
 */
package com.ixverel.bhc.base.widget.pickerview.listener;

import com.ixverel.bhc.base.ahbean.AreaModel;
import com.ixverel.bhc.base.widget.pickerview.entity.PickerData;

import java.util.List;

public interface OnPickerClickListener {
    public void OnPickerConfirmClick(PickerData mPickerData, List<AreaModel> selectItemList);

    public void OnPickerItemTitleClick(int position, AreaModel entity);

    public void OnPickerListClick(int position, AreaModel obj);

    void OnPickerClick(PickerData mPickerData, List<AreaModel> selectItemList);
}
