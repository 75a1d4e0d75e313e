package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the statistics row. Each click goes through ClickFilterHook before the income
 * detail screen opens.
 */
class MedicalIncomeStatisticsActivity$3 implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MedicalIncomeStatisticsActivity activity;

    static {
        // Runs once when the class loads, so ajc$tjp_0 is set before the first click.
        ajc$preClinit();
    }

    MedicalIncomeStatisticsActivity$3(MedicalIncomeStatisticsActivity medicalincomestatisticsactivity1) {
        super();
        activity = medicalincomestatisticsactivity1;
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("MedicalIncomeStatisticsActivity.java",
                MedicalIncomeStatisticsActivity$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.elvonia.sq.doctor.activity.medical_center.MedicalIncomeStatisticsActivity$3", "android.view.View",
                "v", "", "void"), 105);
    }

    @Override
    public void onClick(View v) 
    {
        // Each click wraps this listener and the clicked view in a new join point.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The advice receives the join point twice: once as the plain form and once as the
        // proceeding form it runs the click through.
        onClick_aroundBody1$advice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Drops clicks that follow the previous one too quickly; the listed keypad views always pass.
     */
    private static final void onClick_aroundBody1$advice(MedicalIncomeStatisticsActivity$3 listener, View v,
            JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        boolean proceeded = false;
        try {
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(hook,
                    proceedingPoint.getArgs());
            // When the arguments hold no view, filtering is skipped and the click runs.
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
                    // Exempt ids break out here. They run at the bottom with no interval check and
                    // no time stamp.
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
                                        // The last accepted click time for this view. A non-Long
                                        // value under this key throws, and the catch runs the
                                        // click.
                                        Long tag = (Long) clickedView.getTag(R.string.single_click_key);
                                        // No stamp yet means this view has never been clicked, so
                                        // the click runs and the stamp starts the interval.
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
                                            // Restamped only on accepted clicks, so the interval
                                            // always runs from the last click that ran.
                                            clickedView.setTag(R.string.single_click_key,
                                                    Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            onClick_aroundBody0(listener, v, proceedingPoint);
                                            return;
                                        }
                                        ElvoNiaLog.e("ClickFilterHook",
                                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = "
                                                + clickedView.getId());
                                        // The click is dropped without restamping, and no screen
                                        // is opened.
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

    private static final void onClick_aroundBody0(MedicalIncomeStatisticsActivity$3 listener, View v, JoinPoint point)
    {
        // The keys "from", "con_url" and "activity_title" must match what the opened screen reads.
        // "con_url" is a path relative to the service, not a full URL.
        Bundle mBundle = new Bundle();
        mBundle.putInt("from", 2);
        // The detail endpoint belongs to the same service as the "/electrocardio/incomeCount"
        // request in the activity.
        mBundle.putString("con_url", "/electrocardio/incomeDetail");
        mBundle.putString("activity_title", BHCContextCompat.getString(R.string.income_statistics_title));
        // The selected month is not put in the bundle.
        listener.activity.goActivity(mBundle, EcgExaminationActivity.class);
    }
}
