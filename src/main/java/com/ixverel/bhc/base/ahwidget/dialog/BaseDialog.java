/*
 * A Dialog base whose content width is a share of the screen width, and which joins
 * ElvoNiaDialogManager when shown and leaves it when dismissed. show registers it, and the manager
 * sets needRemoveFromManager to true. dismiss clears that flag before calling removeDialog, so a
 * dismiss the manager makes in turn does not call back into it. finishDismiss is read only by the
 * manager, to decide whether closing through the manager really dismisses a dialog that is
 * showing.
 */
package com.ixverel.bhc.base.ahwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

public class BaseDialog extends Dialog {
    private boolean needRemoveFromManager = true;
    private boolean finishDismiss = true;
    private int id;

    /**
     * The first three constructors all use the BHC_AH_ElvoniaSQDocDialog style; only the theme
     * overload takes another.
     */
    protected BaseDialog(Context context) {
        super(context, R.style.BHC_AH_ElvoniaSQDocDialog);
    }

    protected BaseDialog(Context context, boolean cancelable) {
        super(context, R.style.BHC_AH_ElvoniaSQDocDialog);
        setCancelable(cancelable);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.BHC_AH_ElvoniaSQDocDialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    protected BaseDialog(Context context, int theme) {
        super(context, theme);
    }


    // 这里是处理dialog的大小，如果自己控制大小的话，不走该方法即可
    public void setDialogView(int layoutid, float width) {
        View view = LayoutInflater.from(getContext()).inflate(layoutid, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int screenWidth = BHCScreenUtils.getScreenWidth();
        // width is a fraction of the screen width, e.g. 0.8 on a 1080-pixel-wide screen gives 864;
        // the height follows the content.
        params.width = (int) (screenWidth * width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setContentView(view, params);
    }

    public void setDialogView(View view, float width) {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // -1 means wrap the view's own width instead of scaling it; only this overload checks for
        // it.
        if (width == -1f) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) (BHCScreenUtils.getScreenWidth() * width);
        }

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setContentView(view, params);
    }

    /**
     * Defaults to 80 percent of the screen width.
     */
    public void setDialogView(int layoutid) {
        setDialogView(layoutid, 0.8f);
    }

    public void setDialogView(View view) {
        setDialogView(view, 0.8f);
    }


    public void setNeedRemoveFromManager(boolean needRemove) {
        needRemoveFromManager = needRemove;
    }

    @Override
    public void show() {
        super.show();
        // Registered after it is shown; the manager keeps one entry however often it is shown.
        ElvoNiaDialogManager.getInstance().addDialog(this);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The flag is cleared before removeDialog, so a dismiss the manager makes in turn skips
        // this block; it stays false until the next show.
        if (needRemoveFromManager) {
            needRemoveFromManager = false;
            ElvoNiaDialogManager.getInstance().removeDialog(this);
        }

    }

    /**
     * 用于关闭当前的dialog
     */
    public void onDestroy() {
        // Only a showing dialog is dismissed, so this does not reach the manager for a dialog that
        // is not on screen.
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
