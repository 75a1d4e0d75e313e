/*
 * Sends a click to the owning ChatAdapter's fuctionCallBack as
 * Fuction_Weiyi_Prescription_To_Patient, together with the diagnosis id and status held by this
 * listener, letting through only clicks the repeat filter accepts. A static part built once in the
 * class initializer is combined with each click into an AspectJ join point. onClickAdvice, acting
 * as the ClickFilterHook around advice, then calls invokeCallback or logs a rejection. Because the
 * timestamp lives in the view's tag under single_click_key, it is shared with any listener that
 * uses that key on the same view.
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

class PrescriptionToPatientClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        // aspectOf supplies the aspect instance whose getViewFromArgs and canClick the advice
        // relies on.
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Woven around advice of {@link ClickFilterHook}: the listed views always proceed,
     * any other view is throttled by the time of its last click.
     */
    private static final void onClickAdvice(PrescriptionToPatientClickListener listener, View v, JoinPoint joinPoint,
                                                   ClickFilterHook hook, ProceedingJoinPoint tjp) {
        // Guards the catch block: the callback still runs when the filter could not finish, but
        // not a second time after it has already started.
        boolean proceeded = false;
        try {
            View targetView = ClickFilterHook.getViewFromArgs(hook, tjp.getArgs());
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
                // Listed ids go through on every click without reading or writing the tag.
                case R.id.layout_message:
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    invokeCallback(listener, v, tjp);
                    break;

                default:
                    final Long tag = (Long) targetView.getTag(R.string.single_click_key);
                    // The first click on a view has no timestamp yet and is always accepted.
                    if (tag == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else if (ClickFilterHook.canClick(hook, tag)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else {
                        // The tag is not refreshed here, so a steady stream of taps cannot push
                        // the next allowed time forward.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());

                    }
                    break;

            }


        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                invokeCallback(listener, v, tjp);
            }
        }


    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", PrescriptionToPatientClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.PrescriptionToPatientClickListener", "android.view.View", "v", "", "void"), 632);
    }

    private static final void invokeCallback(PrescriptionToPatientClickListener listener, View v,JoinPoint joinPoint ) {
        if (listener.adapter.fuctionCallBack != null) {
            // Skipped when no callback is set, although the click already counted for throttling.
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Weiyi_Prescription_To_Patient, listener.diagnosisId, listener.status);
        }

    }

    PrescriptionToPatientClickListener(ChatAdapter adapter, String diagnosisId, String status) {
        // Values are only stored here; they are read when a click is accepted.
        this.adapter = adapter;
        this.diagnosisId = diagnosisId;
        this.status = status;
    }

    final ChatAdapter adapter;
    final String diagnosisId;
    final String status;
}
