/*
 * Resizes an activity's content root to the visible window area when the soft keyboard shows, so
 * the bottom of the layout stays above the keyboard. When the keyboard hides, it restores the
 * height recorded at the first layout. assistActivity builds an instance whose global-layout
 * listener sits on the first child of the content frame. On each layout pass the listener measures
 * the visible frame and writes a new height into that child's FrameLayout params. The activity's
 * content view must already be set, because the constructor reads child 0 of android.R.id.content.
 */
package com.ixverel.bhc.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决弹出或者键盘遮盖登陆按钮
 */

public class BHCAndroidBug5497Workaround {

    // To use this class, simply invoke
    // assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The instance is not returned. It stays reachable through the listener that the view tree
        // observer holds.
        new BHCAndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int contentHeight;
    private boolean isFirst = true;

    private BHCAndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // Only the first layout pass records contentHeight, so the restored height
                        // is the one from before any keyboard appeared.
                        if (isFirst) {
                            // 记录首次布局时的内容高度，键盘收起时恢复
                            contentHeight = mChildOfContent.getHeight();
                            isFirst = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass always runs the check. Later passes
        // act only when the visible height changes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            //屏幕高度和可视页面高度的差值即为键盘的高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The keyboard counts as shown when it hides more than a quarter of the root height.
            // With a 2000 px root and 1200 px visible, the difference is 800, which exceeds 500,
            // so the child is set to 1200 px. With 1900 px visible, the difference of 100 does
            // not, so contentHeight is restored.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //底部不被键盘覆盖
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                } else {
                    //底部不被键盘覆盖
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            // The layout this triggers reports the same visible height, so recording it here keeps
            // that pass from resizing again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Gives the height of the part of the window not covered by system UI such as the keyboard.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
