package com.elvonia.sq.doctor.activity.medical_center;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the month row. Each click goes through ClickFilterHook before the date picker
 * opens.
 */
class MedicalIncomeStatisticsActivity$2 implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MedicalIncomeStatisticsActivity activity;

    static {
        // ajc$tjp_0 is built once per class, before any click can use it.
        ajc$preClinit();
    }

    MedicalIncomeStatisticsActivity$2(MedicalIncomeStatisticsActivity medicalincomestatisticsactivity1) {
        super();
        activity = medicalincomestatisticsactivity1;
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("MedicalIncomeStatisticsActivity.java",
                MedicalIncomeStatisticsActivity$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.elvonia.sq.doctor.activity.medical_center.MedicalIncomeStatisticsActivity$2", "android.view.View",
                "v", "", "void"), 96);
    }

    @Override
    public void onClick(View v) 
    {
        // A new join point for every click carries this listener and the clicked view to the
        // advice.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The same join point is passed both as the plain and the proceeding form.
        onClick_aroundBody1$advice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Drops clicks that follow the previous one too quickly; the listed keypad views always pass.
     */
    private static final void onClick_aroundBody1$advice(MedicalIncomeStatisticsActivity$2 listener, View v,
            JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        boolean proceeded = false;
        try {
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(hook,
                    proceedingPoint.getArgs());
            // If no view can be found in the arguments, the click runs unfiltered.
            if (clickedView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClick_aroundBody0(listener, v, proceedingPoint);
                return;
            }
            int id = clickedView.getId();
            switch (id) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                    // These ids skip the interval check and are never stamped. They fall through
                    // to the call after the switches.
                    break;
                default:
                    switch (id) {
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
                            proceeded = true;
                            onClick_aroundBody0(listener, v, proceedingPoint);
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
                                    onClick_aroundBody0(listener, v, proceedingPoint);
                                    return;
                                default:
                                    {
                                        // Holds the elapsedRealtime of the last click let through
                                        // for this view. A value of another type under this key
                                        // throws, and the catch then runs the click.
                                        Long tag = (Long) clickedView.getTag(R.string.single_click_key);
                                        // The first click on a view always runs and starts the
                                        // interval.
                                        if (tag == null) {
                                            ElvoNiaLog.d("ClickFilterHook",
                                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                            clickedView.setTag(R.string.single_click_key,
                                                    Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            onClick_aroundBody0(listener, v, proceedingPoint);
                                            return;
                                        }
                                        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(hook,
                                                tag)) {
                                            ElvoNiaLog.d("ClickFilterHook",
                                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                            clickedView.setTag(R.string.single_click_key,
                                                    Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            onClick_aroundBody0(listener, v, proceedingPoint);
                                            return;
                                        }
                                        ElvoNiaLog.e("ClickFilterHook",
                                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = "
                                                + clickedView.getId());
                                        // Dropped click: the tag stays unchanged and the picker
                                        // does not open.
                                        return;
                                    }
                            }
                    }
            }
            proceeded = true;
            onClick_aroundBody0(listener, v, proceedingPoint);
            return;
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                onClick_aroundBody0(listener, v, proceedingPoint);
            }
        }
    }

    private static final void onClick_aroundBody0(MedicalIncomeStatisticsActivity$2 listener, View v, JoinPoint point)
    {
        // Opens the month picker for the screen that owns this listener.
        listener.activity.showDateTimePicker();
    }
}
