package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * 弹窗基类：a focusable popup over the whole width that a touch outside closes. The animations are
 * the subclasses' own, kept here for those that start them on their content.
 */
public abstract class AbstractPopupWindow extends PopupWindow {
    protected Animation mAnimation;
    protected Animation mExitAnim;
    protected Animation enterAnim;
    protected Animation exitAnim;

    public AbstractPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** false: the popup shows and hides without the window animation. */
    public void setAnim(boolean anim) {
        setAnimationStyle(anim ? -1 : 0);
    }
}
