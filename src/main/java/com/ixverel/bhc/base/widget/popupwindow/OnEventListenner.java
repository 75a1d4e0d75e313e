package com.ixverel.bhc.base.widget.popupwindow;

import android.view.View;

/**
 * Listeners of the items of a popup view.
 */
public interface OnEventListenner {

    interface OnClickListenner {
        void onClick(View view);
    }
}
