/*
 * Passes the stored order id and order method to the owning ChatAdapter's callback as
 * Fuction_Doctor_Transhfer_Treatment on click, filtered by a per-view throttle. onClick builds a
 * join point from the class's static part, onClickAdvice decides whether the click passes, and
 * onClickBody makes the call. The only state kept between clicks is the timestamp in the clicked
 * view's tag.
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

class TransferTreatmentClickListener implements View.OnClickListener {
    /**
     * Null until the static initializer runs initJoinPoints at class load.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final String orderId;
    final String orderMethod;
    final ChatAdapter adapter;

    TransferTreatmentClickListener(ChatAdapter adapter, String orderId, String orderMethod) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.orderMethod = orderMethod;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
        // The advice takes the same join point under both types, JoinPoint and
        // ProceedingJoinPoint.
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void onClickAdvice(TransferTreatmentClickListener listener, View v, JoinPoint thisJoinPoint,
            ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            // If the arguments hold no recognisable view, throttling is skipped entirely.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            // The id only decides whether the view is exempt. Every id outside the list below
            // takes the timed path.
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
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    // A view clicked for the first time has no tag, so the click always runs and
                    // starts the window at the current elapsedRealtime.
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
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
                        // Throttled clicks stop here, and the callback is not called.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // Only failures that happen before the body started reach this call. A failure inside
            // the body is logged above without a retry.
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }

    }

    private static final void onClickBody(TransferTreatmentClickListener listener, View v, JoinPoint point) {

        // When no callback is set, even an accepted click has no effect.
        if (listener.adapter.fuctionCallBack != null) {
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Doctor_Transhfer_Treatment, listener.orderId, listener.orderMethod);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", TransferTreatmentClickListener.class);
        // The static block runs this, so joinPointStaticPart is set before any onClick builds a
        // join point.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.TransferTreatmentClickListener", "android.view.View", "v", "", "void"), 582);
    }

    static {

        initJoinPoints();
    }
}
