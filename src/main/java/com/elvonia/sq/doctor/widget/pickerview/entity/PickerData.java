/*
 * Holds the state of one area picker: the items currently offered (currItem), the chain picked so
 * far (selectItem), a title and a height. getSelectText joins the names of the picked items with
 * "-". For example, names A and B build "A-B-" and the trailing dash is cut, giving "A-B". An
 * empty selection gives "". setSelectItem copies the given items into its own list, while
 * setCurrItem keeps the caller's list itself.
 */
package com.elvonia.sq.doctor.widget.pickerview.entity;

import android.text.TextUtils;

import com.elvonia.sq.doctor.bean.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class PickerData {
    private List<AreaModel> currItem = new ArrayList<>();
    private List<AreaModel> selectItem = new ArrayList<>();
    private String pickerTitleName = "";
    private int height = 0;

    public String getSelectText() {
        StringBuilder address = new StringBuilder();
        for (int i = 0; i < selectItem.size(); i++) {
            address.append(selectItem.get(i).getName());
            address.append("-");
        }
        if (!TextUtils.isEmpty(address)) {
            return address.substring(0, address.length() - 1);
        }
        return address.toString();
    }

    public void setSelectItem(List<AreaModel> selectItem) {
        this.selectItem.clear();
        this.selectItem.addAll(selectItem);
    }

    public List<AreaModel> getCurrItem() {
        return currItem;
    }

    public void setCurrItem(List<AreaModel> currItem) {
        this.currItem = currItem;
    }

    public String getPickerTitleName() {
        return pickerTitleName;
    }

    public void setPickerTitleName(String pickerTitleName) {
        this.pickerTitleName = pickerTitleName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<AreaModel> getSelectItem() {
        return selectItem;
    }
}
