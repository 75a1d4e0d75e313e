/*
 * Shows a wrap-content tooltip popup with a remark text just below an anchor view. It shifts the
 * popup's arrow image by a right margin worked out from the anchor's position on screen. The
 * context must be an Activity, because it is cast to read the real display width.
 */
package com.ixverel.bhc.health.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixverel.bhc.health.R;

public class PopupWindowUtils {
    public static void showPopupWindow(View leftView, Context context, String remark) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        ((TextView) contentView.findViewById(R.id.popupWindowTv)).setText(remark);
        ImageView image=((ImageView) contentView.findViewById(R.id.ivArrow));
        // Sized to its content, so the popup is only as wide as the remark text and arrow need.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_00000000)));
        //点击外面的控件也可以使得PopUpWindow dimiss
        popupWindow.setOutsideTouchable(true);
        // 不拦截触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false consumes nothing, so every touch goes through the popup's normal
            // handling.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // getRealMetrics gives the full display size, including areas used by system bars.
        DisplayMetrics wm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(wm);
        // 屏幕宽度px
        int widthPixels = wm.widthPixels;
        int[] nums = new int[2];
        // leftView 的绝对x坐标
        leftView.getLocationOnScreen(nums);
        int x = nums[0];
        // 避免popupwindow 超出屏幕，右边距为屏幕宽度px减去leftView在屏幕中的x坐标减去leftView的宽度
        int rightMargin = widthPixels - x - leftView.getWidth();
        // A 1080 px wide screen with the anchor at x 800 and 100 px wide gives a right margin of
        // 180, the gap from the anchor's right edge to the screen edge. The arrow's parent in the
        // layout must be a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        image.setLayoutParams(layoutParams);
        // Offsets of 0 place the popup directly below leftView.
        popupWindow.showAsDropDown(leftView, 0, 0);
    }
}
