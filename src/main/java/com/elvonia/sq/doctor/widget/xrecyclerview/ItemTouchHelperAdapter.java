package com.elvonia.sq.doctor.widget.xrecyclerview;

/**
 * Item滑动监听
 */
public interface ItemTouchHelperAdapter {

    // 通知Item位置变化
    void onItemMove(int fromPosition, int toPosition);

    // 通知Item移除
    void onItemDismiss(int position);

}
