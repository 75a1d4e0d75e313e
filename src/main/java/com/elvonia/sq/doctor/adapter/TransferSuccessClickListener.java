/*
 * Hands a click to the owning ChatAdapter's fuctionCallBack as Fuction_Transfer_Success, with two
 * fields read from the JSON record the listener wraps, after a repeat-click filter. onClick makes
 * an AspectJ join point from the static part set up in the class initializer and runs
 * onClickAdvice with the ClickFilterHook aspect instance. That advice either calls invokeCallback
 * or logs the click as blocked. Timing state is kept as an elapsedRealtime tag on the clicked
 * view, so the listener itself holds only the adapter and the JSON object.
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
import org.json.JSONObject;

class TransferSuccessClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        // The same join point is passed twice, once cast to ProceedingJoinPoint so the advice can
        // read its arguments.
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Woven around advice of {@link ClickFilterHook}: the listed views always proceed,
     * any other view is throttled by the time of its last click.
     */
    private static final void onClickAdvice(TransferSuccessClickListener listener, View v, JoinPoint joinPoint,
                                                   ClickFilterHook hook, ProceedingJoinPoint tjp) {
        boolean proceeded = false;
        try {
            View targetView = ClickFilterHook.getViewFromArgs(hook, tjp.getArgs());
            // A missing view means the filter has nothing to time, so the click proceeds
            // unchecked.
            if (targetView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                invokeCallback(listener, v, tjp);
                return;
            }
            switch (targetView.getId()) {
                case R.id.main_rb_message:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_energize:
                case R.id.layout_message:
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    invokeCallback(listener, v, tjp);
                    break;

                default:
                    // Holds the elapsedRealtime of the last accepted click on this view, or null
                    // before the first one.
                    final Long tag = (Long) targetView.getTag(R.string.single_click_key);
                    if (tag == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // Written before the callback runs, so a callback that throws still counts
                        // as a click and is not retried at once.
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else if (ClickFilterHook.canClick(hook, tag)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else {
                        // Rejected taps leave the stored time unchanged: accepted at 5000 ms and
                        // blocked at 5300 ms, the next decision still starts from 5000.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());

                    }
                    break;

            }


        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // Reached only when the failure came before the callback; since this call is outside
            // the try, an error in it escapes onClick.
            if (!proceeded) {
                invokeCallback(listener, v, tjp);
            }
        }


    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", TransferSuccessClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.TransferSuccessClickListener", "android.view.View", "v", "", "void"), 413);
    }

    private static final void invokeCallback(TransferSuccessClickListener listener, View v,JoinPoint joinPoint ) {
        // optString yields an empty string, not null, for a missing key, so neither argument
        // passed below is ever null.
        if (listener.adapter.fuctionCallBack != null) {
            // The record id and its type are read when the click happens, not when the listener is
            // made, so later changes to jsonObject show through; the handlers read both (type 0:
            // an appointment, else an outpatient visit), under the key the booked-transfer notice uses.
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Transfer_Success, listener.jsonObject.optString("recordid"),
                    listener.jsonObject.optString("appointment_tpye"));
        }
    }

    TransferSuccessClickListener(ChatAdapter adapter, JSONObject jsonObject) {
        this.adapter = adapter;
        // With a null jsonObject and a callback set, each accepted click throws inside
        // invokeCallback, which the advice catches and logs without retrying.
        this.jsonObject = jsonObject;
    }

    final ChatAdapter adapter;
    final JSONObject jsonObject;
}
