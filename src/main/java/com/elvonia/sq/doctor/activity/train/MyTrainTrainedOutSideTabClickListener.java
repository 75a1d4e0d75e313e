/*
 * Switches the owning MyTrainFragment to its trained tab on click, after running the click through
 * a repeat-click filter built on AspectJ runtime types. onClick wraps the call in a join point
 * whose static part is prepared once when the class loads. It passes that join point, with the
 * ClickFilterHook aspect, to onClickAdvice. The advice uses the view's id and a time stored in the
 * view's tag to decide whether onClickBody runs. onClickBody then changes tab state held in fields
 * of the shared fragment.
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

class MyTrainTrainedOutSideTabClickListener implements View.OnClickListener {
    /**
     * Describes the onClick signature for the join points built on each click; initStaticParts
     * sets it once when the class loads, before any instance can handle a click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final MyTrainFragment outerFragment;

    MyTrainTrainedOutSideTabClickListener(MyTrainFragment fragment) {
        this.outerFragment = fragment;
    }

    static {
        MyTrainTrainedOutSideTabClickListener.initStaticParts();
    }

    // Filters out rapid repeated clicks before running the click body
    private static final void onClickAdvice(MyTrainTrainedOutSideTabClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        // Tracks whether onClickBody has started, so the catch block runs it only when the failure
        // came earlier and never runs it twice.
        boolean proceeded = false;
        try {
            // Takes the clicked view from the join point arguments; when none is found, the click
            // runs unfiltered.
            View OnClickView = ClickFilterHook.getViewFromArgs(hook, proceedingJoinPoint.getArgs());
            if (OnClickView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                MyTrainTrainedOutSideTabClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // The two digit-key groups run the body at once, with no timing check and no tag
            // write. The third group breaks out and also runs unfiltered below the switch. Every
            // other id is throttled.
            switch (OnClickView.getId()) {
                case R.id.my_tv_land_line_input_zero:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_nine: {
                    proceeded = true;
                    MyTrainTrainedOutSideTabClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                case R.id.tv_key0: {
                    proceeded = true;
                    MyTrainTrainedOutSideTabClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
                case R.id.my_iv_land_line_input_delete:
                case R.id.iv_accept_register_protocol:
                case R.id.rl_resident_label_group:
                case R.id.flowTagId:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item: {
                    break;
                }
                default: {
                    // The tag holds the elapsedRealtime of the last click that was let through. A
                    // blocked click leaves it unchanged, so the wait counts from the last accepted
                    // click, not the latest tap.
                    Long lastClickTime = (Long) OnClickView.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        ElvoNiaLog.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        OnClickView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        MyTrainTrainedOutSideTabClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    } else if (ClickFilterHook.canClick(hook, lastClickTime)) {
                        ElvoNiaLog.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        OnClickView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        MyTrainTrainedOutSideTabClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    } else {
                        ElvoNiaLog.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + OnClickView.getId());
                    }
                    return;
                }
            }
            proceeded = true;
            MyTrainTrainedOutSideTabClickListener.onClickBody(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                MyTrainTrainedOutSideTabClickListener.onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainTrainedOutSideTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.MyTrainTrainedOutSideTabClickListener", "android.view.View", "view", "", "void"), 863);
    }

    private static final void onClickBody(MyTrainTrainedOutSideTabClickListener listener, View view, JoinPoint joinPoint) {
        // Cleared on every accepted click, even when the trained tab is already selected and
        // nothing else changes.
        listener.outerFragment.mIsPullToRefresh = false;
        if (listener.outerFragment.navigationType == MyTrainFragment.NavigationType.NAVIGATION_TRAINED) return;
        listener.outerFragment.page = 1;
        listener.outerFragment.setViewEnable(MyTrainFragment.NavigationType.NAVIGATION_TRAINED);
        listener.outerFragment.setCheckedColor(MyTrainFragment.NavigationType.NAVIGATION_TRAINED);
        listener.outerFragment.requestData(MyTrainFragment.NavigationType.NAVIGATION_TRAINED);
        // Assigned last, so setViewEnable, setCheckedColor and requestData all run while the field
        // still names the previous tab.
        listener.outerFragment.navigationType = MyTrainFragment.NavigationType.NAVIGATION_TRAINED;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        MyTrainTrainedOutSideTabClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
