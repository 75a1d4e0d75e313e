/*
 * Opens the prescription history screen when the toolbar text is clicked, after passing the click
 * through ClickFilterHook's fast-click filter. onClick builds an AspectJ join point from a static
 * part that the static initializer prepares once, then hands it to onClickWithFilter, which
 * decides whether openHistory runs. Views whose ids are listed in the switch always proceed. Other
 * views keep the time of their last accepted click in a tag, and proceed only when
 * ClickFilterHook.canClick accepts that time. A throwable inside the filter is logged, and the
 * click still runs unless openHistory has already been called.
 */
package com.elvonia.sq.doctor.bizmodule.prescription_diagnostic;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.prescription.DoctorPrescriptionHistoryActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PrescriptionHistoryClickListener implements View.OnClickListener {

    /**
     * Static description of the onClick execution, shared by all instances and built once by
     * initJoinPoints.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * The activity that openHistory uses to start the history screen.
     */
    final DoctorPrescriptionDiagnosticActivity activity;

    static {
        // Must run before any onClick, because makeJP reads joinPointStaticPart.
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        // This listener is passed as both the this object and the target, with view as the only
        // argument, which getViewFromArgs reads back.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickWithFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Starts DoctorPrescriptionHistoryActivity from the listener's activity.
     */
    private static final void openHistory(PrescriptionHistoryClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.goActivity(DoctorPrescriptionHistoryActivity.class);
    }


    private static final void onClickWithFilter(PrescriptionHistoryClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // Records whether openHistory has been called, so the catch block never opens the history
        // screen twice.
        boolean proceeded = false;
        try {
            View v = ClickFilterHook.getViewFromArgs(clickFilterHook,
                    proceedingJoinPoint.getArgs());
            if (v == null) {
                //找不到view，未知的view type，直接执行
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                openHistory(listener, view, proceedingJoinPoint);
                return;
            }
            int viewId = v.getId();
            // Each listed id breaks out of the switch without throttling and reaches the
            // unconditional openHistory after it.
            switch (viewId) {
                case R.id.flowTagId:
                    //点击标签
                    break;
                case R.id.iv_accept_register_protocol:
                    //同意注册协议
                    break;
                case R.id.iv_keyDelete:
                case R.id.my_iv_land_line_input_delete:
                    //删除键盘
                    break;
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_zero:
                    //键盘数字点击
                    break;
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
                    //键盘数字点击
                    break;
                case R.id.rl_resident_label_group:
                    break;
                case R.id.layout_ablum_gridview_item:
                break;
                // Only this branch can drop a click. Its return skips the call after the switch,
                // so an accepted click opens history exactly once.
                default:
                    //其他view通过标签来对快速多次点击进行拦截
                    Long last = (Long) v.getTag(R.string.single_click_key);
                    //如果标签不存在，则表明是第一次点击，则执行
                    if(last == null){
                        ElvoNiaLog.d("ClickFilterHook","第一次点击该view,直接执行");
                        // elapsedRealtime ignores wall-clock changes, which gives canClick a
                        // steady base for the next click.
                        v.setTag(R.string.single_click_key,SystemClock.elapsedRealtime());
                        proceeded = true;
                        openHistory(listener,view,proceedingJoinPoint);
                    }else {

                        //如果点击间隔足够长则执行，否则拦截执行
                        boolean canClick = ClickFilterHook.canClick(clickFilterHook, last);
                        if(canClick){
                            ElvoNiaLog.d("ClickFilterHook","点击间隔足够长,直接执行");
                            v.setTag(R.string.single_click_key,SystemClock.elapsedRealtime());
                            proceeded = true;
                            openHistory(listener,view,proceedingJoinPoint);
                        } else {
                            ElvoNiaLog.e("ClickFilterHook","拦截快速点击事件, view id = " + v.getId());
                        }
                    }
                    return;
            }
            proceeded = true;
            openHistory(listener,view,proceedingJoinPoint);
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // If the exception came from openHistory itself, proceeded is already true, so the
            // call is not retried.
            if (!proceeded) {
                openHistory(listener,view,proceedingJoinPoint);
            }
        }
    }

    PrescriptionHistoryClickListener(DoctorPrescriptionDiagnosticActivity activity) {
        this.activity = activity;
    }

    private static final void initJoinPoints() {
        Factory factory = new Factory("DoctorPrescriptionDiagnosticActivity.java", PrescriptionHistoryClickListener.class);
        // The signature strings name the declaring type, the View parameter type, the parameter
        // name "view" and the void return type of onClick.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.bizmodule.prescription_diagnostic.PrescriptionHistoryClickListener", "android.view.View", "view", "", "void"), 61);
    }

}
