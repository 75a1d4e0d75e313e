/*
 * Holds a picker's state: the items currently listed, the items chosen so far, a title and a
 * bottom spacing value, and builds a display string from the chosen items.
 */
package com.ixverel.bhc.base.widget.pickerview.entity;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahbean.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class PickerData {
    /**
     * 当前项
     */
    private List<AreaModel> currItem = new ArrayList<>();
    /**
     * 选择项
     */
    private List<AreaModel> selectItem = new ArrayList<>();
    /**
     * 标题
     */
    private String pickerTitleName = "";
    /**
     * 靠底部间隔
     */
    private int height = 0;

    /**
     * Joins the chosen names with a dash, so names A, B, C yield A-B-C; with no chosen items it
     * returns an empty string.
     */
    public String getSelectText(){
        StringBuilder builder = new StringBuilder();
        for(int i=0;i<selectItem.size();i++){
            builder.append(selectItem.get(i).getName());
            builder.append("-");
        }
        // Drops the trailing dash that the loop adds after the last name.
        if(!TextUtils.isEmpty(builder)){
            String str = builder.substring(0,builder.length()-1);
            return str;
        }
        return builder.toString();
    }

    /**
     * Copies the elements into the field's own list instead of keeping the caller's list, so later
     * adds or removals on the argument don't affect it; setCurrItem, by contrast, stores the
     * reference it is given.
     */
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

    public List<AreaModel> getSelectItem(){
        return selectItem;
    }
}
