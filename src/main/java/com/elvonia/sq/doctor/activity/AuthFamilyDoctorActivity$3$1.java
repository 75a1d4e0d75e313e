package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 服务项目的选中切换，带防重复点击过滤
 */
class AuthFamilyDoctorActivity$3$1 implements View.OnClickListener {
    /**
     * Describes the onClick signature. It is built once per class in the static block below.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * The adapter that created this listener. Its activity field is how this listener reaches
     * selectService.
     */
    final AuthFamilyDoctorActivity$3 adapter;
    /**
     * The item of the row this listener was bound to. Each bind of a row creates a new listener
     * with the current item.
     */
    final VipServiceListInfo item;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AuthFamilyDoctorActivity.java", AuthFamilyDoctorActivity$3$1.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.AuthFamilyDoctorActivity$3$1",
                        "android.view.View", "v", "", "void"), 189);
    }

    AuthFamilyDoctorActivity$3$1(AuthFamilyDoctorActivity$3 adapter, VipServiceListInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Every click goes through filterClick, which decides whether the toggle runs.
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
        filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void filterClick(AuthFamilyDoctorActivity$3$1 listener, View v,
            JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect,
                    args);
            // If no View can be taken from the arguments, the toggle runs unfiltered.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(listener, v, joinPoint);
                return;
            }
            int viewId = view.getId();
            // Ids in this list skip the interval check. The row layout's id is not among them.
            switch (viewId) {
                // these views are never filtered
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
                    doClick(listener, v, joinPoint);
                    return;
                default:
                    {
                        // The time of the last accepted click is stored on the row view under
                        // R.string.single_click_key.
                        Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            doClick(listener, v, joinPoint);
                            return;
                        }
                        // A second tap on the same row is ignored if canClick rejects it, so a
                        // quick double tap does not toggle the item back.
                        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            doClick(listener, v, joinPoint);
                            return;
                        }
                        Log.e("ClickFilterHook",
                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                        break;
                    }
            }
        } catch (Throwable e) {
            // If the filter itself fails, the toggle still runs.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                doClick(listener, v, joinPoint);
            }
        }
    }

    private static final void doClick(AuthFamilyDoctorActivity$3$1 listener, View v, JoinPoint point) {
        // isSelected and membership in selectService are flipped together so the two stay in step.
        // The remove call depends on how VipServiceListInfo implements equals.
        if (listener.item.isSelected) {
            listener.item.isSelected = false;
            listener.adapter.activity.selectService.remove(listener.item);
        } else {
            listener.item.isSelected = true;
            listener.adapter.activity.selectService.add(listener.item);
        }
        // Rebinds the rows so each CheckBox shows the new isSelected value.
        listener.adapter.notifyDataSetChanged();
    }
}
