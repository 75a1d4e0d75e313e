/*
 * Inflates a layout into a wrap-content popup, wires up to two item views by id, shows it below
 * the anchor at the given offsets and returns it so the caller can close it. bind makes each item
 * close the popup before calling its listener.
 */
package com.ixverel.bhc.base.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A menu popup under an anchor view: the given layout, with a click listener for each given item
 * id; a click on an item closes the popup.
 */
public class PeerPopView {

    public static PopupWindow show(Activity activity, View anchor, int xOff, int yOff, int layoutId,
                                   int firstId, OnEventListenner.OnClickListenner firstListener,
                                   int secondId, OnEventListenner.OnClickListenner secondListener) {
        // Inflated without a parent, so the size the root declares in XML is dropped and the
        // popup's wrap-content size applies.
        View content = LayoutInflater.from(activity).inflate(layoutId, null);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background, outside touches and the focusable flag passed above together let a tap
        // outside or back close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        bind(popupWindow, content.findViewById(firstId), firstListener);
        bind(popupWindow, content.findViewById(secondId), secondListener);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return popupWindow;
    }

    private static void bind(final PopupWindow popupWindow, View item, final OnEventListenner.OnClickListenner listener) {
        // An id that is not found in the layout leaves nothing to wire.
        if (item == null) {
            return;
        }
        item.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
