/*
 * Opens the training filter popup when the header's right image is tapped, using the same per-view
 * double-tap filter as the back button. onClick resolves the view through ClickFilterHook, exempts
 * a fixed list of ids, and checks the view's stored tap time with ClickFilterHook.canClick. Only
 * after that does performClick prepare the popup and start loading its options.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

class RightImageClickListener implements View.OnClickListener {
    /**
     * Activity whose popup, header image and tab index performClick reads. It is set once by the
     * constructor.
     */
    final TrainingActivity activity;

    RightImageClickListener(TrainingActivity activity) {
        this.activity = activity;
    }


    /**
     * 过滤快速重复点击后再执行点击逻辑
     */
    @Override
    public void onClick(View view) {
        ClickFilterHook hook = ClickFilterHook.aspectOf();
        boolean proceeded = false;
        try {
            // A view that cannot be resolved bypasses the timing check entirely.
            View target = ClickFilterHook.getViewFromArgs(hook,
                    new Object[]{view});
            if (target == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(this, view);
                return;
            }
            // Listed ids are never throttled and never tagged with a timestamp.
            switch (target.getId()) {
                // 这些view不做点击过滤
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_zero:
                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                    proceeded = true;
                    performClick(this, view);
                    return;
                default:
                    break;
            }
            // The tag holds the elapsedRealtime of the last accepted tap on this view. Null means
            // this is the first tap.
            Long lastClick = (Long) target.getTag(R.string.single_click_key);
            if (lastClick == null) {
                ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(this, view);
                return;
            }
            // The stored time is rewritten only when a tap is let through, so rapid blocked taps
            // do not extend the wait.
            if (ClickFilterHook.canClick(hook,
                    lastClick)) {
                ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(this, view);
                return;
            }
            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // A failure before performClick still runs the tap once. A failure thrown from
            // performClick is only logged.
            if (!proceeded) {
                performClick(this, view);
            }
        }
    }

    private static void performClick(RightImageClickListener listener, View view) {
        // The order matters here. The popup is anchored to right_image and told the current tab
        // index first, and then the area list is filled synchronously from the asset. The filter
        // request goes out last, so listTrans is already filled when onSuccess hands it to the
        // popup.
        listener.activity.popupWindow.setParentView(listener.activity.right_image);
        listener.activity.popupWindow.setFragmentIndex(listener.activity.fragmentIndex);
        listener.activity.getLocalAreaData();
        listener.activity.requestData();
    }
}
