/*
 * Forwards a click to the owning ChatAdapter's fuctionCallBack as Fuction_Add_Arrange, with the
 * visit id and name given at construction, after filtering out rapid repeats. onClick wraps the
 * call in an AspectJ join point built from a static part prepared once in the class initializer.
 * It then hands that join point, with the ClickFilterHook aspect instance, to onClickAdvice, which
 * decides whether invokeCallback runs. The throttle keeps its state on the clicked view as a tag
 * under single_click_key, so any other listener reading that key on the same view shares it.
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

class ArrangeVisitClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set by the static block before any onClick can read it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // The listener is both this and target, and v is the only argument, so the advice finds
        // the view in tjp.getArgs().
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Woven around advice of {@link ClickFilterHook}: the listed views always proceed,
     * any other view is throttled by the time of its last click.
     */
    private static final void onClickAdvice(ArrangeVisitClickListener listener, View v, JoinPoint joinPoint,
                                                   ClickFilterHook hook, ProceedingJoinPoint tjp) {
        // Marks that the callback has started, so the catch block neither skips a click nor fires
        // it twice: a failure before the callback still lets the click through, and one thrown
        // from inside the callback does not repeat it.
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
                case R.id.layout_message:
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    invokeCallback(listener, v, tjp);
                    break;

                default:
                    // The cast fails if another value sits under this key; that lands in the catch
                    // block, which then passes the click on.
                    final Long tag = (Long) targetView.getTag(R.string.single_click_key);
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
                        // A rejected click leaves the tag alone, so the wait counts from the last
                        // accepted click: accepted at 1000 ms and blocked at 1200 ms, the next
                        // check still compares against 1000.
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
        Factory factory = new Factory("ChatAdapter.java", ArrangeVisitClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.ArrangeVisitClickListener", "android.view.View", "v", "", "void"), 358);
    }

    private static final void invokeCallback(ArrangeVisitClickListener listener, View v,JoinPoint joinPoint ) {
        if (listener.adapter.fuctionCallBack != null) {
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Add_Arrange, listener.visitId, listener.visitName);
        }

    }

    ArrangeVisitClickListener(ChatAdapter adapter, String visitId, String visitName) {
        this.adapter = adapter;
        this.visitId = visitId;
        this.visitName = visitName;
    }

    final ChatAdapter adapter;
    final String visitId;
    final String visitName;
}
