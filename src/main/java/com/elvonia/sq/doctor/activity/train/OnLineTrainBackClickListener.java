/*
 * Handles the back button of the online training detail screen by sending each click through the
 * ClickFilterHook click filter before the real handler runs. onClick builds a join point from a
 * shared static part. onClickWithFilter decides from the clicked view's id and its stored
 * last-click time whether to go on. doClick then reads state on the owning
 * OnLineTrainDetailActivity to leave full screen, finish playback, pause and ask before exiting,
 * or close the screen. The only state kept between clicks is a timestamp tag on the view itself.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.train.bean.LessonInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnLineTrainBackClickListener implements View.OnClickListener {

    /**
     * Describes the onClick(View) execution once for the whole class and is shared by every
     * instance. The static initializer builds it before any click can arrive.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * The owning screen; doClick reads and calls its members directly, so those members must stay
     * visible to this package.
     */
    final OnLineTrainDetailActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainBackClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.OnLineTrainBackClickListener", "android.view.View", "v", "", "void"), 682);
    }

    OnLineTrainBackClickListener(OnLineTrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The join point carries the clicked view as its only argument, which is how the hook
        // later finds the view to filter.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickWithFilter(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
    }

    // Runs the click body unless the view was clicked again too quickly; keypad views are never filtered.
    private static final void onClickWithFilter(OnLineTrainBackClickListener listener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        // Set to true just before each doClick call. If the click body itself throws, the catch
        // logs the error without running the body a second time.
        boolean proceeded = false;
        try {
            // When the hook finds no View among the arguments, filtering cannot apply, so the
            // click goes straight through.
            View clicked = ClickFilterHook.getViewFromArgs(hook, proceedingPoint.getArgs());
            if(null == clicked) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(listener, view, proceedingPoint);
                return;
            }

            int id = clicked.getId();
            // The three nested switches only group ids that skip the time check. Every one of them
            // runs doClick at once and never reads or writes the view's tag.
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
                                    // The last accepted click time is kept on the view under
                                    // R.string.single_click_key. The throttling window therefore
                                    // belongs to each view, not to this listener.
                                    Long lastClick = (Long)clicked.getTag(R.string.single_click_key);
                                    // A view that was never clicked has no tag, so it runs
                                    // immediately and stores the current elapsedRealtime, for
                                    // example 5000.
                                    if (null == lastClick) {
                                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                                        clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        doClick(listener, view, proceedingPoint);
                                        return;
                                    } else {
                                        // canClick judges the stored time, e.g. 5000, against now.
                                        // The tag moves forward only on an accepted click, so
                                        // repeated blocked taps do not extend the wait.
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
            // Any Throwable in the try before the body ran still ends with the click body running.
            // This includes a tag of another type stored under the same key.
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                doClick(listener, view, proceedingPoint);
            }
        }
    }

    private static final void doClick(OnLineTrainBackClickListener listener, View view, JoinPoint point) {
        ElvoNiaLog.i("Demo", "initTopData imgbtn_back onClick");
        // In full screen the back press only changes the screen orientation and leaves the
        // activity open.
        if(listener.activity.isFullScreen) {
            listener.activity.setScreenOrientation();
        } else if(listener.activity.mListData != null && listener.activity.mListData.size() > 0) {
            // mLastPlayPosition must be a valid index into mListData, because the size check above
            // only rules out an empty list. Study status 2 leads to playerfinish; any other status
            // runs playOrPause and then shows the exit dialog.
            if(listener.activity.mListData.get(listener.activity.mLastPlayPosition).getStudyStatus() == 2) {
                listener.activity.playerfinish();
            } else {
                listener.activity.playOrPause();
                listener.activity.showExitSuggestDialog();
            }
        } else {
            // With no lesson list loaded, whether null or empty, the screen simply closes.
            listener.activity.finish();
        }

    }
}
