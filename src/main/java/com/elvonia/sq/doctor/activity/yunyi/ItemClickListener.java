/*
 * Handles a tap on one timeline row by opening MedicalDataCenterDetailActivity with the row's
 * title resource and the patient's registration and inpatient numbers. onClick wraps the call in
 * an AspectJ join point and passes it to onClickWithFilter. That method asks ClickFilterHook
 * whether repeated taps should be throttled before it calls performClick. The throttle state is a
 * timestamp tag stored on each clicked view under R.string.single_click_key, so it is kept per
 * view rather than per listener. A listed set of view ids, and any call whose view cannot be
 * found, skip the time check.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
    // Describes the execution of onClick for the ClickFilterHook advice
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        // The static part is built once, when the class loads, and every onClick call reuses it;
        // only the per-call join point carrying this listener and the view is made in onClick.
        Factory factory = new Factory("TimeLineActivity.java", ItemClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.yunyi.ItemClickListener",
                        "android.view.View", "v", "", "void"), 108);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        // The same join point is passed both as the plain and the proceeding form, and the filter
        // reads the clicked view from its arguments.
        onClickWithFilter(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void onClickWithFilter(ItemClickListener itemClickListener, View v, org.aspectj.lang.JoinPoint joinPoint, ClickFilterHook hook, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // This flag is set just before each performClick call. The catch block below therefore
        // runs the click only when the failure came before dispatch, and never a second time after
        // performClick itself throws.
        boolean proceeded = false;
        try {
            View targetView = ClickFilterHook.getViewFromArgs(hook, proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int viewId = targetView.getId();
                switch (viewId) {
                    case R.id.iv_accept_register_protocol:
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
                    case R.id.iv_keyDelete:
                    case R.id.layout_ablum_gridview_item:
                    case R.id.flowTagId:
                    case R.id.my_tv_land_line_input_one:
                    case R.id.my_tv_land_line_input_two:
                    case R.id.my_tv_land_line_input_three:
                    case R.id.my_tv_land_line_input_four:
                    case R.id.my_tv_land_line_input_five:
                    case R.id.my_tv_land_line_input_six:
                    case R.id.my_tv_land_line_input_seven:
                    case R.id.my_tv_land_line_input_eight:
                    case R.id.my_tv_land_line_input_nine:
                    case R.id.my_tv_land_line_input_zero:
                    case R.id.my_iv_land_line_input_delete:
                    case R.id.rl_resident_label_group: {
                        proceeded = true;
                        performClick(itemClickListener, v, proceedingJoinPoint);
                        break;
                    }
                    default: {
                        // 上面列出的id的点击事件是不开启时间过滤的
                        // 其他的开启过滤
                        Long singleClickTime = (Long) (targetView.getTag(R.string.single_click_key));
                        // No timestamp means the view has not been clicked through this filter
                        // yet, so the click runs and the current time becomes the baseline.
                        if (singleClickTime == null) {
                            ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                            // elapsedRealtime counts from boot and does not move when the wall
                            // clock is changed, so the stored gap cannot jump when the user
                            // changes the time.
                            targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            performClick(itemClickListener, v, proceedingJoinPoint);
                        } else {
                            // canClick compares the stored time with now. An accepted tap
                            // refreshes the tag, so the next interval is measured from this tap; a
                            // rejected tap keeps the old timestamp and is only logged.
                            if (ClickFilterHook.canClick(hook, singleClickTime)) {
                                ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                                proceeded = true;
                                performClick(itemClickListener, v, proceedingJoinPoint);
                            } else {
                                ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());
                            }
                        }
                        break;
                    }
                }
            } else {
                // Without a view there is nothing to hang the timestamp on, so the click runs
                // without throttling.
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(itemClickListener, v, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                performClick(itemClickListener, v, proceedingJoinPoint);
            }
        }
    }
    /*****************************************************************************************************
     *                                                                                                   *
     *                                ↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑ ajc 生成的样板代码 ↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑                   *
     *                                                                                                   *
     ****************************************************************************************************/

    final ItemAdapter adapter;
    /**
     * The adapter gives access to the hosting activity, and item is the row this listener was
     * created for in ItemAdapter.initData.
     */
    final TimeLineActivity.ItemData item;

    ItemClickListener(ItemAdapter adapter, TimeLineActivity.ItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static final void performClick(ItemClickListener itemClickListener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The activity's own launch extras are the base bundle; the row title and the two patient
        // numbers, taken from the record read in TimeLineActivity.getExtrasData, are added to it.
        Bundle bundle = itemClickListener.adapter.activity.getIntent().getExtras();
        bundle.putInt("titleRsid", itemClickListener.item.nameStrRes);
        bundle.putString("regnumber", itemClickListener.adapter.activity.medicalDataCenterUserInfo.getREG_NUMBER());
        bundle.putString("inpatientnum", itemClickListener.adapter.activity.medicalDataCenterUserInfo.getINPATIENT_NUMBER());
        itemClickListener.adapter.activity.goActivity(bundle, MedicalDataCenterDetailActivity.class);
    }

}
