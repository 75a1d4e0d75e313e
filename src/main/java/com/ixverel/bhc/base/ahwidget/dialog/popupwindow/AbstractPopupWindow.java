package com.ixverel.bhc.base.ahwidget.dialog.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's popup windows: full width, focusable, closed by a touch outside or Back.
 * Subclasses set their content view.
 */
public abstract class AbstractPopupWindow extends PopupWindow {
    public AbstractPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
