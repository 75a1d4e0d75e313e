/*
 * A process-wide registry of open dialogs, so they can be closed one at a time or all together.
 * Dialogs join through addDialog, which BaseDialog.show calls. They leave through removeDialog or
 * removeAllDialog, which dismiss a still showing dialog unless it is a BaseDialog whose
 * finishDismiss is false; either way the entry is dropped. Before any such dismiss, the dialog's
 * needRemoveFromManager is set to false so its own dismiss does not call back into the manager.
 */
package com.ixverel.bhc.base.ahwidget.dialog;

import android.app.Dialog;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 用于控制关闭Dialog
 */
public class ElvoNiaDialogManager {

    private static volatile ElvoNiaDialogManager ourInstance;
    private LinkedList<Dialog> managedDialogs = new LinkedList<>();

    /**
     * Double-checked lazy singleton; the volatile field makes the constructed instance visible to
     * other threads once it is published.
     */
    public static ElvoNiaDialogManager getInstance() {
        if (ourInstance == null) {
            synchronized (ElvoNiaDialogManager.class) {
                if (ourInstance == null) {
                    ourInstance = new ElvoNiaDialogManager();
                }
            }
        }
        return ourInstance;
    }

    private ElvoNiaDialogManager() {
    }

    public void addDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Re-arms the dialog so that its next dismiss of its own removes it from the list.
        invokeSetNeedRemoveFromManager(dialog, true);
        // A dialog already in the list, shown again, keeps its one entry.
        if (!managedDialogs.contains(dialog)) {
            managedDialogs.add(dialog);
        }
    }

    public void removeDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            if (managedDialogs.contains(dialog)) {
                // A dialog that is no longer showing, as after its own dismiss, is only dropped
                // from the list.
                if (dialog.isShowing()) {
                    //必须在dismiss之前调用，防止dismiss中再次回调removeDialog
                    invokeSetNeedRemoveFromManager(dialog, false);
                    if (dialog instanceof BaseDialog) {
                        if (((BaseDialog) dialog).isFinishDismiss()) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
                // Removal happens even when finishDismiss is false, so such a dialog stays on
                // screen but is no longer tracked.
                managedDialogs.remove(dialog);
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    public void removeAllDialog() {
        try {
            Iterator<Dialog> iterator = managedDialogs.iterator();
            while (iterator.hasNext()) {
                Dialog dialog = iterator.next();
                if (dialog.isShowing()) {
                    // Clearing the flag first also stops the dialog's dismiss from calling
                    // removeDialog, which would change the list under this iterator.
                    invokeSetNeedRemoveFromManager(dialog, false);
                    if (dialog instanceof BaseDialog) {
                        if (((BaseDialog) dialog).isFinishDismiss()) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
                // Removing through the iterator avoids ConcurrentModificationException while
                // walking the list.
                iterator.remove();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    private void invokeSetNeedRemoveFromManager(Dialog dialog, boolean need) {
        try {
            if (dialog instanceof BaseDialog) {
                ((BaseDialog) dialog).setNeedRemoveFromManager(need);
            } else {
                // Reflection covers Dialog subclasses other than BaseDialog. getDeclaredMethod
                // only finds a method declared on the runtime class itself, and a plain Dialog
                // throws NoSuchMethodException, which is logged like every other failure here.
                Method method = dialog.getClass().getDeclaredMethod
                        ("setNeedRemoveFromManager", boolean.class);
                if (method != null) {
                    method.invoke(dialog, need);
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
