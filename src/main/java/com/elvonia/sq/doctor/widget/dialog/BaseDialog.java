/*
 * Shows a dialog only on an Activity that isn't finishing, and tracks it in ElvoNiaDialogManager.
 * show() adds the dialog to the manager, and dismiss() removes it once while needRemoveFromManager
 * is true. The setDialogView overloads set the window width as a share of the screen width and the
 * height to wrap content, with 0.8 as the default share. onDestroy() lets the owner close the
 * dialog when it is still showing.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

public class BaseDialog extends Dialog {

    /**
     * Guards the manager removal in dismiss(). It is cleared after the first removal, so later
     * dismiss() calls skip the manager.
     */
    private boolean needRemoveFromManager = true;

    private boolean finishDismiss = true;

    private int id;

    private Context mContext;

    protected BaseDialog(Context context) {
        super(context, R.style.ElvoniaSQDocDialog);
        mContext = context;
    }

    protected BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(Context context, boolean cancel) {
        super(context, R.style.ElvoniaSQDocDialog);
        mContext = context;
        setCancelable(cancel);
    }

    protected BaseDialog(Context context, boolean cancel, OnCancelListener listener) {
        super(context, R.style.ElvoniaSQDocDialog);
        mContext = context;
        setCancelable(cancel);
        setOnCancelListener(listener);
    }

    public void setDialogView(int layoutId, float scale) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Width is a share of the screen width. For example, 1080 px at scale 0.8 gives 864 px.
        lp.width = (int) (BHCScreenUtils.getScreenWidth() * scale);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setContentView(view, lp);
    }

    public void setDialogView(View v, float scale) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Passing -1 (MATCH_PARENT) as the scale gives a wrap-content width instead of a share of
        // the screen.
        if (scale == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (BHCScreenUtils.getScreenWidth() * scale);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setContentView(v, lp);
    }

    public void setDialogView(int layoutId) {
        setDialogView(layoutId, 0.8f);
    }

    public void setDialogView(View v) {
        setDialogView(v, 0.8f);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setNeedRemoveFromManager(boolean needRemoveFromManager) {
        this.needRemoveFromManager = needRemoveFromManager;
    }

    @Override
    public void show() {
        // 避免show()时，activity已经退出，发生不必要的crash
        if (null != mContext && mContext instanceof Activity) {
            // With a context that is not an Activity, the dialog is neither shown nor registered.
            final Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                super.show();
                // The dialog is registered only after super.show(), so only dialogs that were
                // actually shown enter the manager.
                ElvoNiaDialogManager.getInstance().addDialog(this);
            }
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs even when removal from the manager is turned off.
        super.dismiss();
        if (needRemoveFromManager) {
            needRemoveFromManager = false;
            ElvoNiaDialogManager.getInstance().removeDialog(this);
        }
    }

    public void onDestroy() {
        // Only a dialog that is still showing is dismissed here, so calling onDestroy() on a
        // closed dialog does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isFinishDismiss() {
        return finishDismiss;
    }

    public void setFinishDismiss(boolean finishDismiss) {
        this.finishDismiss = finishDismiss;
    }
}
