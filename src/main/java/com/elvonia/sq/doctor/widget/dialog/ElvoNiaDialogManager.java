/*
 * Keeps one process-wide list of dialogs, so they can be dismissed together or one at a time.
 * addDialog flags a dialog as managed through setNeedRemoveFromManager and records it.
 * removeDialog and removeAllDialog clear that flag, dismiss showing dialogs and then drop them
 * from the list.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.app.Dialog;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * an hao Custom Dialog Manager
 */

public class ElvoNiaDialogManager {
	/**
	 * Membership is tested with contains, which compares dialogs with equals.
	 */
	private LinkedList<Dialog> managedDialogs = new LinkedList<Dialog>();

	private static ElvoNiaDialogManager ourInstance;

	/**
	 * Created lazily on the first call; later calls return that same instance.
	 */
	public static ElvoNiaDialogManager getInstance() {
		if (null == ourInstance) {
			synchronized (ElvoNiaDialogManager.class) {
				if (null == ourInstance)
					ourInstance = new ElvoNiaDialogManager();
			}
		}
		return ourInstance;
	}

	private ElvoNiaDialogManager() {
	}

	/**
	 * Null is ignored, so the list never holds null. The same dialog added twice is kept once, so
	 * one remove drops it.
	 */
	public void addDialog(Dialog dialog) {
		if (null == dialog) {
			return;
		}
		invokeSetNeedRemoveFromManager(dialog, true);

		if (!managedDialogs.contains(dialog)) {
			managedDialogs.add(dialog);
		}
	}

	public void removeDialog(Dialog dialog) {
		if (null == dialog) {
			return;
		}
		try {
			if (managedDialogs.contains(dialog)) {
				// A managed dialog that is not showing is dropped without being dismissed or
				// unflagged; a BaseDialog whose isFinishDismiss is false stays on screen but still
				// leaves the list.
				if (dialog.isShowing()) {
					invokeSetNeedRemoveFromManager(dialog, false);
					if (dialog instanceof BaseDialog) {
						if (((BaseDialog) dialog).isFinishDismiss())
							dialog.dismiss();
					} else {
						dialog.dismiss();
					}
				}
				managedDialogs.remove(dialog);
			}
		} catch (Exception e) {
			ElvoNiaLog.logException(e);
		}
	}

	public void removeAllDialog() {
		try {
			// The iterator's remove lets entries be dropped during the loop; an exception ends the
			// loop and leaves the rest of the dialogs listed.
			Iterator<Dialog> iterator = managedDialogs.iterator();
			while (iterator.hasNext()) {
				Dialog dialog = iterator.next();
				if (dialog.isShowing()) {
					invokeSetNeedRemoveFromManager(dialog, false);
					if (dialog instanceof BaseDialog) {
						if (((BaseDialog) dialog).isFinishDismiss())
							dialog.dismiss();
					} else {
						dialog.dismiss();
					}
				}
				iterator.remove();
			}
		} catch (Exception e) {
			ElvoNiaLog.logException(e);
		}
	}

	private void invokeSetNeedRemoveFromManager(Dialog dialog,
												boolean need) {
		try {
			if (dialog instanceof BaseDialog) {
				((BaseDialog) dialog).setNeedRemoveFromManager(need);
			} else {
				// Other dialog classes are reached by reflection, which finds only a method
				// declared in their own class; any failure here is only logged.
				Method method = dialog.getClass().getDeclaredMethod(
						"setNeedRemoveFromManager", boolean.class);
				if (null != method) {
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
