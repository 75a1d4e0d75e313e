/*
 * Reports a click as Fuction_User_Buy_Prescription to the owning ChatAdapter's fuctionCallBack,
 * passing the single id this listener holds, but drops clicks that come too soon after the last
 * one accepted on the same view. Each click is turned into an AspectJ join point from a static
 * part made once per class load. onClickAdvice, acting as the ClickFilterHook around advice, then
 * chooses between calling invokeCallback and logging a rejection. Per-view timing lives in the
 * view's tag, not in this object, so one listener reused across several views keeps a separate
 * timer for each.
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

class BuyPrescriptionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Woven around advice of {@link ClickFilterHook}: the listed views always proceed,
     * any other view is throttled by the time of its last click.
     */
    private static final void onClickAdvice(BuyPrescriptionClickListener listener, View v, JoinPoint joinPoint,
                                                   ClickFilterHook hook, ProceedingJoinPoint tjp) {
        boolean proceeded = false;
        try {
            // The view is taken from the join point's arguments rather than from v directly,
            // through the hook's own lookup.
            View targetView = ClickFilterHook.getViewFromArgs(hook, tjp.getArgs());
            if (targetView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                invokeCallback(listener, v, tjp);
                return;
            }
            // Listed ids are never throttled and never stamped, so tapping them many times in a
            // row reaches the callback without any wait.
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
                    final Long tag = (Long) targetView.getTag(R.string.single_click_key);
                    if (tag == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // elapsedRealtime counts milliseconds since boot and does not jump when
                        // the wall clock is changed, so time settings cannot skew the interval
                        // check.
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else if (ClickFilterHook.canClick(hook, tag)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else {
                        // Nothing is called for a rejected click; only this error log records it.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());

                    }
                    break;

            }


        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                // This call sits outside the try, so a failure here propagates out of onClick.
                invokeCallback(listener, v, tjp);
            }
        }


    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", BuyPrescriptionClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.BuyPrescriptionClickListener", "android.view.View", "v", "", "void"), 604);
    }

    private static final void invokeCallback(BuyPrescriptionClickListener listener, View v,JoinPoint joinPoint ) {
        // When no callback is registered, an accepted click has no effect, though its time was
        // already stored on the view.
        if (listener.adapter.fuctionCallBack != null) {
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_User_Buy_Prescription, listener.id);
        }

    }

    BuyPrescriptionClickListener(ChatAdapter adapter, String id) {
        this.adapter = adapter;
        this.id = id;
    }

    final ChatAdapter adapter;
    final String id;
}
