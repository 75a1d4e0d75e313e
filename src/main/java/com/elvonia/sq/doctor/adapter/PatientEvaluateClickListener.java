/*
 * Sends the stored patient name to the owning ChatAdapter's callback as
 * Fuction_Patient_Evaluate_Success when a view is clicked, unless the click comes too soon after
 * the last accepted one on that view. onClick builds a join point and hands it to onClickAdvice,
 * which filters the click and then calls onClickBody. The view's tag holds the last accepted
 * elapsedRealtime value.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PatientEvaluateClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;
    final String patientName;
    final ChatAdapter adapter;

    PatientEvaluateClickListener(ChatAdapter adapter, String patientName) {
        this.adapter = adapter;
        this.patientName = patientName;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
        // ClickFilterHook.aspectOf supplies the aspect instance whose helpers, getViewFromArgs and
        // canClick, make the filtering decisions below.
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void onClickAdvice(PatientEvaluateClickListener listener, View v, JoinPoint thisJoinPoint,
            ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            // With no view to key the throttle on, the click is let through unfiltered rather than
            // dropped.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            int viewId = view.getId();

            // These views are never throttled
            switch (viewId) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;

                default:
                    // Only Long values are expected under this key. Any other type stored there
                    // makes this cast throw, and the catch block then runs the body unfiltered.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                    } else if (ClickFilterHook.canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // The tag is refreshed only on accepted clicks, so a burst of rapid taps
                        // is measured from the last click that actually ran.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);

                    } else {
                        // A dropped click has no effect beyond this log.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // This is reached only when something threw before the body started, such as the cast
            // above. The body then runs once without filtering.
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }

    }

    private static final void onClickBody(PatientEvaluateClickListener listener, View v, JoinPoint point) {

        // Without a callback set, even an accepted click does nothing.
        if (listener.adapter.fuctionCallBack != null) {
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Patient_Evaluate_Success, listener.patientName);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", PatientEvaluateClickListener.class);
        // This is needed before the first onClick, because makeJP reads joinPointStaticPart.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.PatientEvaluateClickListener", "android.view.View", "v", "", "void"), 514);
    }

    static {

        initJoinPoints();
    }
}
