/*
 * Handles a tap on a training row's apply button by first running ClickFilterHook's repeat-click
 * filter and then the actual action. onClick wraps the call in a JoinPoint built from the static
 * part prepared once in the static initializer. onClickAdvice then decides whether to proceed, and
 * onClickBody acts on the item's isApply code through the owning fragment. The time of the last
 * accepted click is stored in the clicked view's tag, not in this listener.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ApplyClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and built once during class initialization, so each onClick reuses
     * the same method signature.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final DownLineTrainAdapter adapter;
    final OnLineTrain item;
    /**
     * Adapter position captured at bind time and passed on to submitApply, so the success handler
     * can update the matching list entry.
     */
    final int index;

    static {
        initJoinPoints();
    }

    // Static join point describing onClick for the ClickFilterHook aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("OffLineTrainFragment.java", ApplyClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.ApplyClickListener",
                        "android.view.View", "v", "", "void"), 437);
    }

    ApplyClickListener(final DownLineTrainAdapter adapter, final OnLineTrain downLineTrain, final int position) {
        this.adapter = adapter;
        this.item = downLineTrain;
        this.index = position;
    }

    /**
     * Dispatches on isApply as DownLineTrainAdapter.initData sets it: 0 submits the enrollment
     * with the item id and row index, while 1 and 2 show two different toasts. Any other value
     * does nothing.
     */
    private static final void onClickBody(ApplyClickListener listener, View v, JoinPoint point) {
        if (listener.item.isApply() == 0) {
            listener.adapter.fragment.submitApply(listener.item.getId(), listener.index);
            return;
        } else if (listener.item.isApply() == 1) {
            ToastUtils.popUpToast(listener.adapter.fragment.getString(R.string.out_time_offlearn_apply_tips));
            return;
        } else if (listener.item.isApply() == 2) {
            ToastUtils.popUpToast(listener.adapter.fragment.getString(R.string.out_time_offlearn_tips));
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh join point is built for each click, with this listener as both this and target
        // and the clicked view as its only argument; onClickAdvice reads that argument back
        // through getArgs.
        JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, localJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) localJoinPoint);
    }

    // Filters out repeated fast clicks before running the click body
    private static final void onClickAdvice(ApplyClickListener listener, View v,
            JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Records whether onClickBody has started, so the catch block runs it only when the
        // failure came before the body. A throw from the body itself is logged, not rerun or
        // rethrown.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            // No view was found among the arguments, so the click passes through unfiltered.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            int viewId = view.getId();
            switch (viewId) {
                // Clicks on these ids skip throttling entirely and always run the body.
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
                    {
                        // The tag holds the elapsedRealtime of the last accepted click on this
                        // view. Null means no click on this view has gone through the filter yet.
                        Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, joinPoint);
                            return;
                        }
                        // The stored time is refreshed only on accepted clicks, so a burst of
                        // rejected taps does not push the next allowed click further out.
                        if (ClickFilterHook.canClick(aspect,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, joinPoint);
                            return;
                        }
                        // The click came too soon after the previous accepted one: the body is
                        // skipped and only an error log is written.
                        Log.e("ClickFilterHook",
                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                        break;
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }
}
