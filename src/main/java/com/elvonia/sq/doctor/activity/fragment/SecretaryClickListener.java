/*
 * Opens the remind message screen when the secretary entry of a MessageFragment is tapped, and
 * clears that entry's unread marks, but only for taps that pass the repeat-tap filter. onClick
 * builds an AspectJ join point from the static part prepared at class load and passes it to
 * onClickAdvice. The advice consults a per-view elapsedRealtime stamp in the tag under
 * R.string.single_click_key before calling onClickBody. The body reads a count from
 * RemindMessageDbOperator and passes it to RemindMassageActivity in a Bundle. It then updates the
 * fragment's mark state and tips view.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.RemindMassageActivity;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.RemindMessageDbOperator;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SecretaryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    /**
     * Provides mainActivity, readMarkDbOperator and secretaryMsgTipsIv, all of which are read on
     * each accepted tap.
     */
    final /* synthetic */ MessageFragment messageFragment;

    static {
        SecretaryClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageFragment.java", SecretaryClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.SecretaryClickListener", "android.view.View", "v", "", "void"), 0x168);
    }

    SecretaryClickListener(MessageFragment fragment) {
        this.messageFragment = fragment;
    }

    private static final void onClickBody(SecretaryClickListener listener, View view, JoinPoint thisJoinPoint) {
        // A new operator is made per accepted tap with the main activity as its argument; none is
        // kept between taps.
        RemindMessageDbOperator remindMessageDbOperator = new RemindMessageDbOperator(listener.messageFragment.mainActivity);
        int remindNum = remindMessageDbOperator.queryRemindMessageStatus(MessageOptionValue.Doctor_Health_Warning_List);
        Bundle extras = new Bundle();
        // The count travels under the key "remindMum", so a reader of these extras has to use that
        // exact key.
        extras.putInt("remindMum", remindNum);
        listener.messageFragment.mainActivity.goActivity(extras, RemindMassageActivity.class);
        // Only a stored mark of 1 for the pair (1, 2) triggers the reset. Both the activity's mark
        // display and the stored point status for that same pair are then set to 0.
        if(listener.messageFragment.readMarkDbOperator.queryReadMark(1, 2) == 1) {
            listener.messageFragment.mainActivity.setMarkIsShow(1, 2, 0);
            listener.messageFragment.readMarkDbOperator.updatePointStatus(1, 2, 0);
        }
        // The tips view is hidden on every accepted click, whatever the mark was.
        listener.messageFragment.secretaryMsgTipsIv.setVisibility(View.GONE);
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(SecretaryClickListener.staticPart, this, this, view);
        SecretaryClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), ((ProceedingJoinPoint)joinPoint));
    }

    private static final void onClickAdvice(SecretaryClickListener listener, View view, JoinPoint thisJoinPoint, ClickFilterHook syncSingleClick, ProceedingJoinPoint proceedingJoinPoint) {
        // Guards the catch so that a throw from within the body, such as from the database calls,
        // is only logged. The body does not run again, so the screen is not opened a second time.
        boolean proceeded = false;
        try {
            Object[] args = proceedingJoinPoint.getArgs();
            View target = ClickFilterHook.getViewFromArgs(syncSingleClick, args);
            if(target == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                SecretaryClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // These views are never throttled.
            switch(target.getId()) {
                // Exempt ids pass without reading or writing the stamp.
                case R.id.layout_ablum_gridview_item: 
                case R.id.layout_energize: 
                case R.id.layout_message: 
                case R.id.layout_patient: 
                case R.id.layout_peer: 
                case R.id.main_rb_energize: 
                case R.id.main_rb_message: 
                case R.id.main_rb_patient: 
                case R.id.main_rb_peer: {
                    proceeded = true;
                    SecretaryClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            Long lastClickTime = (Long)target.getTag(R.string.single_click_key);
            if(lastClickTime == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                // The stamp is written before the body, so it holds even if the database work in
                // the body throws.
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                SecretaryClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // When canClick refuses the stored time, nothing is restamped and the tap is dropped
            // with an error log below.
            if(ClickFilterHook.canClick(syncSingleClick, lastClickTime)) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                SecretaryClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
        }
        catch(Throwable throwable) {
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            // Only throws that occur before any body call, for instance a non-Long tag under the
            // key, lead to running the body here.
            if (!proceeded) {
                SecretaryClickListener.onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }
}
