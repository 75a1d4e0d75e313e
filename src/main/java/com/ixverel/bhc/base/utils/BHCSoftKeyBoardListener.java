/*
 * Reports soft keyboard show and hide events by watching the height of the window's visible area
 * on each global layout pass of the activity's decor view. The first measured height becomes the
 * baseline. A later drop of more than 200 pixels is reported as a show and a rise of more than 200
 * as a hide; each passes the difference to the callback and then moves the baseline. setListener
 * is the entry point: it creates an instance, whose constructor registers the layout listener, and
 * then stores the callback.
 */
package com.ixverel.bhc.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class BHCSoftKeyBoardListener {

    private static final String TAG = "BHCSoftKeyBoardListener";

    private View rootView;//activity的根视图
    /**
     * Baseline visible height in pixels; 0 means not measured yet.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public BHCSoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only records the baseline, and no callback fires.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小超过200，可以看作软键盘显示了
                int heightDifference = rootViewVisibleHeight - visibleHeight;
                // Example: a baseline of 1920 and a visible height of 1100 give 820, so
                // keyBoardShow(820) is called and 1100 becomes the baseline; returning to 1920
                // then calls keyBoardHide(820).
                if (heightDifference > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        ElvoNiaLog.i(TAG, "键盘高度:" + heightDifference + "--->keyBoardShow()");
                        onSoftKeyBoardChangeListener.keyBoardShow(heightDifference);
                    }
                    // The baseline moves even when no callback is set, so later changes are
                    // measured from the new height.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                heightDifference = visibleHeight - rootViewVisibleHeight;
                // Changes of 200 or less fall through without updating the baseline, so several
                // small changes can add up and trigger an event later.
                if (heightDifference > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        ElvoNiaLog.i(TAG, "键盘高度:" + heightDifference + "--->keyBoardHide()");
                        onSoftKeyBoardChangeListener.keyBoardHide(heightDifference);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * 设置键盘监听
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }


    /**
     * 开始监听
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The caller keeps no reference to the instance; it stays reachable through the layout
        // listener registered on the view tree.
        new BHCSoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }
}
