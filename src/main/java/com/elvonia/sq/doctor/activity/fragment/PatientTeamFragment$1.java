package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.PatientDetailActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PatientTeamFragment$1 implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final PatientTeamFragment fragment;

    static {
        ajc$preClinit();
    }

    // Builds the static join point describing onItemClick for the click filter aspect.
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("PatientTeamFragment.java", PatientTeamFragment$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.fragment.PatientTeamFragment$1",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 75);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        onItemClick_aroundBody1$advice(this, parent, view, position, id, point, ClickFilterHook.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    PatientTeamFragment$1(PatientTeamFragment fragment) {
        this.fragment = fragment;
    }

    // Opens the patient detail page, by fid for non-Elvonia patients and by uid for Elvonia patients.
    private static final void onItemClick_aroundBody0(PatientTeamFragment$1 listener, AdapterView parent, View view,
            int position, long id, JoinPoint point) {
        Bundle extras = new Bundle();
        if (listener.fragment.mListData.get(position).getIsElvonia() == 0) {
            extras.putInt("patientFid", listener.fragment.mListData.get(position).getFid());
            extras.putBoolean("isUid", false);
        } else if (listener.fragment.mListData.get(position).getIsElvonia() == 1) {
            extras.putInt("patientuid", listener.fragment.mListData.get(position).getUid());
            extras.putBoolean("isUid", true);
        }
        extras.putBoolean("is_chat_skip", false);
        extras.putInt("patientFrom", 4);
        listener.fragment.mActivity.goActivity(extras, PatientDetailActivity.class);
    }

    // Click filter: runs the handler unless the same view is clicked again before the allowed interval.
    private static final void onItemClick_aroundBody1$advice(PatientTeamFragment$1 listener, AdapterView parent,
            View view, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance,
            ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View argView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspectInstance,
                    args);
            if (argView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onItemClick_aroundBody0(listener, parent, view, position, id, joinPoint);
                return;
            }
            int viewId = argView.getId();
            switch (viewId) {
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
                    onItemClick_aroundBody0(listener, parent, view, position, id, joinPoint);
                    return;
                default:
                    {
                        Long lastClickTime = (Long) argView.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            argView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onItemClick_aroundBody0(listener, parent, view, position, id, joinPoint);
                            return;
                        }
                        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspectInstance,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            argView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onItemClick_aroundBody0(listener, parent, view, position, id, joinPoint);
                            return;
                        }
                        Log.e("ClickFilterHook",
                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + argView.getId());
                        break;
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onItemClick_aroundBody0(listener, parent, view, position, id, joinPoint);
            }
        }
    }
}
