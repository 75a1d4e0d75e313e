/*
 * Reports the stored pid to the owning ChatAdapter's callback as
 * Fuction_Prescription_Record_Success on click, passing the click through a per-view throttle
 * first. onClick wraps the view in a fresh join point, and onClickAdvice checks the exempt ids and
 * the view's last accepted time. onClickBody then calls back. Exceptions anywhere in this path are
 * logged, never rethrown.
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

class PrescriptionRecordClickListener implements View.OnClickListener {
    /**
     * One static part serves the whole class. Instances differ only in pid and adapter.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final String pid;
    final ChatAdapter adapter;

    PrescriptionRecordClickListener(ChatAdapter adapter, String pid) {
        this.adapter = adapter;
        this.pid = pid;
    }

    @Override
    public void onClick(View view) {
        // The join point is built anew on every click. The clicked view is its only argument,
        // which getViewFromArgs later reads back.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void onClickAdvice(PrescriptionRecordClickListener listener, View v, JoinPoint thisJoinPoint,
            ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Set right before each body call, so the catch block can tell a failure inside the body
        // from one that happened before it.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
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
                    // Once a time is stored, canClick makes the decision. If it rejects, nothing
                    // below runs and the tag keeps its old value, so the window is measured from
                    // the last click that went through.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // The time is stored before the body runs, so a body that throws still
                        // starts the throttle window.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                    } else if (ClickFilterHook.canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);

                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any failure, errors included, from reaching the view's
            // click dispatch.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }

    }

    private static final void onClickBody(PrescriptionRecordClickListener listener, View v, JoinPoint point) {

        if (listener.adapter.fuctionCallBack != null) {
            // The concatenation turns a null pid into the string "null" rather than passing null.
            // For example, pid "42" is sent as "42".
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Prescription_Record_Success, "" + listener.pid);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", PrescriptionRecordClickListener.class);
        // This must be set before onClick runs, because makeJP reads joinPointStaticPart.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.PrescriptionRecordClickListener", "android.view.View", "v", "", "void"), 556);
    }

    static {

        initJoinPoints();
    }
}
