/*
 * Provides a header bar with a back label and a title, inflated from a layout and added as the
 * only child of this LinearLayout. A click on the back label enters onClick, which builds a join
 * point and hands it to onClickWithFilter. That method uses ClickFilterHook and a per-view
 * timestamp tag to drop rapid repeat clicks before it runs onClickBody. onClickBody finishes the
 * Activity given to setActivity, so setActivity must be called before the back label can be
 * clicked.
 */
package com.elvonia.sq.doctor.widget;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HealthDataHeaderView extends LinearLayout implements View.OnClickListener{

    private TextView tv_back;
    private TextView tv_title;
    private Activity activity;

    public HealthDataHeaderView(Context context) {
        super(context);
        init(context, null);
    }


    public HealthDataHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs){
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied; the params passed to addView below supply the width and height instead.
        View rootView= LayoutInflater.from(context).inflate(R.layout.layout_health_data_headerview, null);
        tv_back = (TextView)rootView.findViewById(R.id.layout_health_data_headview_left);
        tv_title = (TextView)rootView.findViewById(R.id.layout_health_data_headview_center);
        tv_back.setClickable(true);
        tv_back.setOnClickListener(this);
        tv_back.setVisibility(VISIBLE);
        tv_title.setVisibility(VISIBLE);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, params);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The join point carries this view as both this and target, with v as its single argument;
        // it reuses the static part built once in the static block.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithFilter(v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void onClickBody(View v) {
        switch (v.getId()) {
            case R.id.layout_health_data_headview_left:
                // activity is dereferenced with no null check, so this branch needs setActivity to
                // have run. The keyboard is dismissed through the decor view before the activity
                // finishes.
                if(SysUtils.isSoftKeyboardShow()){
                    SysUtils.showSoftKeyboard(activity.getWindow().getDecorView(), false);
                }
                activity.finish();
                break;
            default:
                break;
        }
    }


    /**
     * A null or empty title leaves the label's current text unchanged.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
    }


    /*****************************************************************************
     * view 防止快速点击的代码*
     ******************************************************************************/
    private static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initJoinPoints();
    }

    /**
     * The static part describes the onClick(View) signature. It is built once per class load and
     * shared by every instance's clicks.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HealthDataHeaderView.java", HealthDataHeaderView.class);
        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.elvonia.sq.doctor.widget.HealthDataHeaderView",
                                "android.view.View", "v", "", "void"), 52);
    }

    /**
     * Runs onClickBody unless the click counts as a fast repeat. Whitelisted ids and clicks where
     * no View can be pulled from the arguments always run. Other views run on the first click, or
     * when canClick accepts the stored time of the last accepted click; otherwise the click is
     * dropped.
     */
    private void onClickWithFilter(View v, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Records whether onClickBody has started. The catch block then runs it only if it has
        // not, so an exception thrown inside onClickBody is logged and swallowed, not run a second
        // time.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(v);
                return;
            }
            switch (view.getId()) {
                // these views are never throttled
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
                    onClickBody(v);
                    return;
                default:
                    // The tag stores SystemClock.elapsedRealtime of this view's last accepted
                    // click. That clock counts from boot and does not move with wall-clock
                    // changes.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(v);
                        return;
                    }
                    // enough time has passed since the last accepted click
                    if (ClickFilterHook.canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // Only accepted clicks refresh the tag. Rejected taps therefore never
                        // extend the window, which is always measured from the last click that
                        // ran.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(v);
                        return;
                    }
                    // A rejected click is only logged; onClickBody is not called and no exception
                    // is raised.
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onClickBody(v);
            }
        }
    }
    /***********************************************************************************/

}
