package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.TrainApplyForCreditActivity;
import com.elvonia.sq.doctor.activity.TrainApplyForCreditProgressActivity;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyTrainFragment$2$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * item is the row captured at bind time, so the click acts on the data that was shown when the
     * row was bound.
     */
    final MyTrainFragment$2 adapter;
    final OnLineTrain item;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainFragment$2$1.class);
        // Filled once when the class loads and reused for every click.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainFragment$2$1", "android.view.View", "view", "", "void"), 328);
    }

    /**
     * studyStatus 2 opens the credit application, unless the item is expired. Status 3 or 4 opens
     * the progress screen. Any other status does nothing.
     */
    private static final void onClickBody(MyTrainFragment$2$1 listener, View view, JoinPoint joinPoint) {
        if (listener.item.getStudyStatus() == 2) {
            // An expired item only shows a toast and opens no screen.
            if (listener.item.getIsExpired() == 1) {
                ToastUtils.popUpToast(listener.adapter.trainFragment.getString(R.string.out_time_learning_tips));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("trainId", listener.item.getId());
            bundle.putInt("from", 1);
            listener.adapter.trainFragment.activity.goActivityForResult(TrainApplyForCreditActivity.class, 153, bundle);
        } else if (listener.item.getStudyStatus() == 3 || listener.item.getStudyStatus() == 4) {
            // The progress screen gets only trainId and is not started for a result.
            Bundle bundle = new Bundle();
            bundle.putInt("trainId", listener.item.getId());
            listener.adapter.trainFragment.activity.goActivity(bundle, TrainApplyForCreditProgressActivity.class);
        }
    }

    MyTrainFragment$2$1(MyTrainFragment$2 myTrainFragmentAdapter, OnLineTrain onLineTrain) {
        this.adapter = myTrainFragmentAdapter;
        this.item = onLineTrain;

    }

    public void onClick(View view) {
        // The clicked view goes into the join point so the advice can read it back through
        // getArgs().
        JoinPoint joinpoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinpoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinpoint);
    }

    // Drops repeated clicks that come too fast, except on the navigation views listed below
    private static final void onClickAdvice(MyTrainFragment$2$1 listener, View view, JoinPoint joinpoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinpointAround) {
        boolean proceeded = false;
        try {
            Object args[] = joinpointAround.getArgs();
            // Null means no View was found among the arguments, so the click runs with no
            // throttling.
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(clickFilterHook, args);
            if (clickedView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, joinpointAround);
            } else {
                int viewId = clickedView.getId();
                switch (viewId) {
                    // These ids fall through to one call and return, skipping the throttle
                    // entirely.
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
                        onClickBody(listener, view, joinpointAround);
                        return;
                    default:
                        // The last accepted click time is kept on the view under
                        // R.string.single_click_key, so throttling is per view.
                        Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, view, joinpointAround);
                        } else if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(clickFilterHook, lastClickTime)) {
                            Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            // Only accepted clicks refresh the stored time, so the interval counts
                            // from the last click that ran.
                            clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, view, joinpointAround);
                        } else {
                            // Rejected click: logged only, the body is not run.
                            Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + clickedView.getId());
                        }
                        break;
                }

            }
        } catch (Throwable throwable) {
            // If filtering fails, the body still runs, so the click is not dropped.
            throwable.printStackTrace();

            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            if (!proceeded) {
                onClickBody(listener, view, joinpointAround);
            }
        }
    }
}
