package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * 弹窗基类：a focusable popup over the whole width that a touch outside closes. While it shows,
 * ElvoNiaPopupManager holds it, so that every open popup can be closed at once. The animations are
 * the subclasses' own, kept here for those that start them on their content.
 */
public abstract class AbstractPopupWindow extends PopupWindow {
    protected Animation mAnimation;
    protected Animation mExitAnim;
    protected Animation enterAnim;
    protected Animation exitAnim;
    /** Cleared by the manager when it dismisses this popup itself. */
    private boolean needRemoveFromManager = true;

    public AbstractPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setNeedRemoveFromManager(boolean needRemoveFromManager) {
        this.needRemoveFromManager = needRemoveFromManager;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        ElvoNiaPopupManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        ElvoNiaPopupManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (needRemoveFromManager) {
            ElvoNiaPopupManager.getInstance().removePopupWindow(this);
        }
    }

    /** As a dialog's onDestroy: a showing popup is dismissed. */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** false: the popup shows and hides without the window animation. */
    public void setAnim(boolean anim) {
        setAnimationStyle(anim ? -1 : 0);
    }
}
