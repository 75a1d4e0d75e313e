package com.ixverel.bhc.im.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lays out the members of a group in a grid of spanCount columns.
 */
public class GroupChatGridLayoutManager extends GridLayoutManager {

    public GroupChatGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
