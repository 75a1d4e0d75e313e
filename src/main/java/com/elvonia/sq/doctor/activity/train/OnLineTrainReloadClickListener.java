/*
 * Handles the reload action of the online training detail screen through the same ClickFilterHook
 * filter used for back clicks. onClick wraps the tapped view in a join point. onClickWithFilter
 * lets unknown calls and keypad ids through at once and throttles every other view by a last-click
 * time stored in its tag. doClick then retries either the video or the detail request. Only the
 * activity's video view, its train id and the per-view tag are read or written.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnLineTrainReloadClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer; it names onClick(View v) on this class, so each click
     * only adds the per-call target and argument.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * The owning screen; doClick reads its video view and train id directly.
     */
    final OnLineTrainDetailActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainReloadClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.OnLineTrainReloadClickListener", "android.view.View", "v", "", "void"), 707);
    }

    OnLineTrainReloadClickListener(OnLineTrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view is passed as the join point's argument so the hook can find it and read its id
        // and tag.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickWithFilter(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
    }

    // Runs the click body unless the view was clicked again too quickly; keypad views are never filtered.
    private static final void onClickWithFilter(OnLineTrainReloadClickListener listener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        // Becomes true before any doClick call, so the catch below can tell a failure in the
        // filter from a failure in the reload itself.
        boolean proceeded = false;
        try {
            // A null result means no View could be found in the arguments, and the reload runs
            // unfiltered.
            View clicked = ClickFilterHook.getViewFromArgs(hook, proceedingPoint.getArgs());
            if(null == clicked) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(listener, view, proceedingPoint);
                return;
            }

            int id = clicked.getId();
            // The grouped ids, which include the delete and digit keys, always bypass throttling
            // and leave the tag untouched.
            switch (id) {
                case R.id.layout_ablum_gridview_item:
                case R.id.rl_resident_label_group:
                case R.id.iv_accept_register_protocol:
                case R.id.flowTagId:
                case R.id.my_iv_land_line_input_delete:
                case R.id.iv_keyDelete:
                    proceeded = true;
                    doClick(listener, view, proceedingPoint);
                    return;

                default:
                    switch (id) {
                        case R.id.my_tv_land_line_input_two:
                        case R.id.my_tv_land_line_input_three:
                        case R.id.my_tv_land_line_input_four:
                        case R.id.my_tv_land_line_input_five:
                        case R.id.my_tv_land_line_input_six:
                        case R.id.my_tv_land_line_input_seven:
                        case R.id.my_tv_land_line_input_eight:
                        case R.id.my_tv_land_line_input_nine:
                        case R.id.my_tv_land_line_input_one:
                        case R.id.my_tv_land_line_input_zero:
                            proceeded = true;
                            doClick(listener, view, proceedingPoint);
                            return;
                        default:
                            switch (id) {
                                case R.id.tv_key0:
                                case R.id.tv_key1:
                                case R.id.tv_key2:
                                case R.id.tv_key3:
                                case R.id.tv_key4:
                                case R.id.tv_key5:
                                case R.id.tv_key6:
                                case R.id.tv_key7:
                                case R.id.tv_key8:
                                case R.id.tv_key9:
                                    proceeded = true;
                                    doClick(listener, view, proceedingPoint);
                                    return;
                                default:
                                    // The tag holds the elapsedRealtime of the last accepted click
                                    // on this view, shared by any listener that reads the same
                                    // key.
                                    Long lastClick = (Long)clicked.getTag(R.string.single_click_key);
                                    // A first click, with no tag yet, always runs and records the
                                    // current time, e.g. 8000.
                                    if (null == lastClick) {
                                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                                        clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        doClick(listener, view, proceedingPoint);
                                        return;
                                    } else {
                                        // When canClick accepts the time stored at 8000, the tag
                                        // is reset to now. A rejected tap returns without updating
                                        // it, so the window is measured from the last accepted
                                        // click.
                                        if (ClickFilterHook.canClick(hook, lastClick)) {
                                            ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                            clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            doClick(listener, view, proceedingPoint);
                                            return;
                                        } else {
                                            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clicked.getId());
                                            return;
                                        }
                                    }
                            }
                    }
            }
        } catch (Throwable e) {
            // If anything inside the try throws before the click body ran, the body still runs.
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // Runs only when the failure came before doClick. If doClick itself threw, proceeded
            // is already true and the reload is not repeated.
            if (!proceeded) {
                doClick(listener, view, proceedingPoint);
            }
        }
    }

    private static final void doClick(OnLineTrainReloadClickListener listener, View view, JoinPoint point) {
        // With a URI already set on the video view, playback restarts from it without a network
        // request. Otherwise the training detail is requested again by mTrainId.
        if(listener.activity.mVideoView.getUri() != null) {
            listener.activity.playVideo();
        } else {
            OnLineTrainDetailActivity activity = listener.activity;
            activity.requestTrainDetail(activity.mTrainId);
        }

    }
}
