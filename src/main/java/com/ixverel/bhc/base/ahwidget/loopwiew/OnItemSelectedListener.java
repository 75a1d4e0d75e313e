package com.ixverel.bhc.base.ahwidget.loopwiew;

/**
 * Called when the wheel comes to rest on an item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
