/*
 * Keeps one process-wide list of PopupWindows so they can be dismissed together or one at a time.
 * Adding a popup sets its needRemoveFromManager flag to true, and removing one clears the flag
 * before dismissing it, either through AbstractPopupWindow directly or by reflection. Both removal
 * paths drop the popup from the list whether or not it was showing, and log any exception rather
 * than rethrowing it.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.widget.PopupWindow;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * PopupWindow的管理类，可统一dismiss正在显示的PopupWindow
 **/

public class ElvoNiaPopupManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ElvoNiaPopupManager ourInstance;
    /**
     * add does not check for duplicates, so a popup added twice has two entries and
     * removePopupWindow drops only the first.
     */
    private LinkedList<PopupWindow> managedPopupWindows = new LinkedList<>();

    public static ElvoNiaPopupManager getInstance() {
        if (ourInstance == null) {
            synchronized (ElvoNiaPopupManager.class) {
                if (ourInstance == null) {
                    ourInstance = new ElvoNiaPopupManager();
                }
            }
        }
        return ourInstance;
    }

    private ElvoNiaPopupManager() {
    }

    public void addPopupWindow(PopupWindow popupWindow) {
        if (popupWindow == null) return;
        invokeSetNeedRemoveFromManager(popupWindow, true);
        managedPopupWindows.add(popupWindow);
    }

    public void removePopupWindow(PopupWindow popupWindow) {
        if (popupWindow == null) return;
        try {
            // Popups that were never added are ignored, leaving their flag and showing state
            // unchanged.
            if (managedPopupWindows.contains(popupWindow)) {
                if (popupWindow.isShowing()) {
                    // The flag is cleared before dismiss, so it already reads false while dismiss
                    // runs.
                    invokeSetNeedRemoveFromManager(popupWindow, false);
                    popupWindow.dismiss();
                }
                managedPopupWindows.remove(popupWindow);
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    public void removeAllPopupWindow() {
        try {
            // Removing through the iterator lets the list shrink while it is walked; an exception
            // part way through leaves the remaining popups in the list.
            Iterator<PopupWindow> iterator = managedPopupWindows.iterator();
            while (iterator.hasNext()) {
                PopupWindow popupWindow = iterator.next();
                if (popupWindow.isShowing()) {
                    invokeSetNeedRemoveFromManager(popupWindow, false);
                    popupWindow.dismiss();
                }
                iterator.remove();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    private void invokeSetNeedRemoveFromManager(PopupWindow popupWindow, boolean needRemove) {
        try {
            if (popupWindow instanceof AbstractPopupWindow) {
                ((AbstractPopupWindow) popupWindow).setNeedRemoveFromManager(needRemove);
            } else {
                // getDeclaredMethod looks only at the popup's own runtime class, so a setter
                // inherited from a superclass is not found and that popup is just logged and
                // skipped.
                Method method = popupWindow.getClass().getDeclaredMethod("setNeedRemoveFromManager", boolean.class);
                if (method != null) {
                    method.invoke(popupWindow, needRemove);
                }
            }
        } catch (NoSuchMethodException e) {
            ElvoNiaLog.logException(e);
        } catch (InvocationTargetException e) {
            ElvoNiaLog.logException(e);
        } catch (IllegalAccessException e) {
            ElvoNiaLog.logException(e);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }
}
