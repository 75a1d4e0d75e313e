/*
 * Handles taps on a team member's select checkbox and drops taps that come too soon after the last
 * accepted tap on the same view. onClick builds a join point carrying the tapped view and passes
 * it, with the ClickFilterHook aspect, to filterClick. filterClick lets a fixed set of keypad and
 * input ids through at once and throttles the rest using a timestamp stored on the view. Accepted
 * taps go to performClick, which reports them to the binder's inner-view click listener.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.DoctorTeam;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TeamMemberSelectClickListener implements View.OnClickListener {

    private static final String TAG = "ClickFilterHook";

    /**
     * Built once in the static block and reused for every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * These values are captured when the row is bound, so a click reports the holder, data and
     * position from that bind.
     */
    final TeamMemberViewBinder binder;
    final TeamMemberViewBinder.DoctorTeamViewHolder holder;
    final DoctorTeam team;
    final int position;

    static {
        Factory factory = new Factory("TeamMemberViewBinder.java", TeamMemberSelectClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder.TeamMemberSelectClickListener",
                        "android.view.View", "v", "", "void"), 37);
    }

    TeamMemberSelectClickListener(
            TeamMemberViewBinder binder,
            TeamMemberViewBinder.DoctorTeamViewHolder holder,
            DoctorTeam data,
            int position
    ) {
        this.binder = binder;
        this.holder = holder;
        this.team = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        filterClick(view, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 实际的点击处理
    private void performClick(View view) {
        // The tap is forwarded only if the binder enables inner-view clicks and a listener is set.
        // The view id tells the receiver which inner view was tapped.
        if (binder.enableItemInnerViewClick() && binder.onBinderItemInnerViewClickListener != null) {
            binder.onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(view.getId(), holder, team, position);
        }
    }

    // 拦截快速重复点击, 键盘等控件不做拦截
    private void filterClick(View view, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // Tracks whether performClick has already run, so the catch block does not run the click a
        // second time.
        boolean proceeded = false;
        try {
            View target = ClickFilterHook.getViewFromArgs(hook,
                    joinPoint.getArgs());
            // If no view is found among the join point arguments, the tap is not throttled.
            if (target == null) {
                ElvoNiaLog.d(TAG, "unknown type method, so proceed it");
                proceeded = true;
                performClick(view);
                return;
            }
            // These ids skip throttling so that fast repeated key presses all register.
            switch (target.getId()) {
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
                    performClick(view);
                    return;
                default:
                    break;
            }
            // The last accepted time is stored on the view's own tag, so throttling is per view
            // and is not reset when a new listener is attached.
            Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
            if (lastClickTime == null) {
                ElvoNiaLog.d(TAG, "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(view);
                return;
            }
            // The timestamp is refreshed only for accepted taps, so a rejected tap does not extend
            // the wait.
            if (ClickFilterHook.canClick(hook,
                    lastClickTime)) {
                ElvoNiaLog.d(TAG, "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(view);
                return;
            }
            ElvoNiaLog.e(TAG, "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + target.getId());
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d(TAG, e.getMessage());
            if (!proceeded) {
                performClick(view);
            }
        }
    }
}
