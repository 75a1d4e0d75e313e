/*
 * Expands or collapses the online-training description on the owning activity, and filters taps
 * that come too quickly. onClick builds an AspectJ join point from the static part that the class
 * initializer prepares. It passes that join point, with the ClickFilterHook aspect instance, to
 * onClickAdvice, which decides whether onClickBody runs. The expanded state is not kept here but
 * in the activity's mIsDown field, which onClickBody reads and flips.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用于展示 在线培训详情 内容展开按钮
 */
class OnLineTrainDescriptionClickListener implements View.OnClickListener{

    /**
     * Describes onClick for join-point creation; preClinit sets it from the static initializer, so
     * it is ready before any click can reach onClick.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Owning screen; onClickBody reads and writes its description view, switch image and mIsDown
     * flag.
     */
    final OnLineTrainDetailActivity activity;

    OnLineTrainDescriptionClickListener(OnLineTrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener is both the this and target object, and the clicked view is the only
        // argument, which the advice later reads back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        OnLineTrainDescriptionClickListener.onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void onClickBody(OnLineTrainDescriptionClickListener onLineTrainDescriptionClickListener, final View v, JoinPoint joinPoint) {
        OnLineTrainDetailActivity activity = onLineTrainDescriptionClickListener.activity;
        // Worked example: with mIsDown false the text becomes single line and the image is
        // unselected, then mIsDown becomes true; the next tap shows full text, selects the image
        // and resets mIsDown to false.
        activity.mTvDescription.setSingleLine(!activity.mIsDown);
        activity.mImgSwitch.setSelected(activity.mIsDown);
        // Flipped last so both calls above use the state from before this tap.
        activity.mIsDown = !activity.mIsDown;
    }

    // aop
    private static final void onClickAdvice(final OnLineTrainDescriptionClickListener aTarget, final View view, JoinPoint thiz, ClickFilterHook clickFilterHook, final ProceedingJoinPoint pjp) {
        // Records whether onClickBody has started, so the catch block runs it at most once per
        // tap.
        boolean proceeded = false;
        try {
            // Picks the view to throttle from the join point's arguments; null means none was
            // found and the tap goes straight through.
            View viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, pjp.getArgs());
            if (null == viewFromArgs) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(aTarget, view, pjp);
                return;
            }
            // Views with these IDs skip the throttle and get no timestamp recorded.
            switch (viewFromArgs.getId()) {
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_message:
                case R.id.layout_energize:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_message:
                case R.id.main_rb_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    onClickBody(aTarget, view, pjp);
                    return;
                default:
                    // Time of the last accepted tap on this view, kept as a view tag under a
                    // string resource ID; the cast expects a Long in that tag.
                    Long l = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (null == l) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // A first tap always runs, and its SystemClock.elapsedRealtime value is
                        // stored so the next tap has a base to compare against.
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(aTarget, view, pjp);
                        return;
                    } else if (ClickFilterHook.canClick(clickFilterHook, l)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(aTarget, view, pjp);
                        return;
                    } else {
                        // Too-quick repeat: logged and dropped without running the body or
                        // updating the stored time.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + viewFromArgs.getId());
                        return;
                    }
            }
        } catch (Throwable e) {
            // Any Throwable, including one from onClickBody itself, is logged and swallowed; the
            // body runs here only if the failure came before it started, so a filter error does
            // not lose the tap.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                OnLineTrainDescriptionClickListener.onClickBody(aTarget, view, pjp);
            }
        }
    }

    // aop
    private static void preClinit() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainDescriptionClickListener.class);
        // Builds the static description of onClick: one View parameter named v and a void return.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainDescriptionClickListener", "android.view.View", "v", "", "void"), 661);
    }

    static {
        preClinit();
    }
}
