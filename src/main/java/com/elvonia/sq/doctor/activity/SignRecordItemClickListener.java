/*
 * Click handler for one sign-record row that opens PatientDetailActivity for that row's patient
 * and drops rapid repeat clicks. onClick builds an AspectJ join point from the static part set up
 * in the class initializer and passes it, with the ClickFilterHook aspect, to onClickAdvice.
 * onClickAdvice finds the clicked view, lets whitelisted ids through, and for other views checks a
 * timestamp kept in the view's tag with ClickFilterHook.canClick before calling performClick.
 * performClick fills a Bundle from the row's type and uid and starts the detail screen through the
 * activity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SignRecordVo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SignRecordItemClickListener implements View.OnClickListener {

    /**
     * Record captured when the row was bound; performClick reads its type and uid.
     */
    private final SignRecordVo item;
    final SignRecordActivity activity;
    SignRecordItemClickListener(SignRecordActivity activity, final SignRecordVo vo) {
        this.activity = activity;
        this.item = vo;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickPoint, this, this, v);
        onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }
    //过滤快速重复点击，白名单内的view直接执行
    private static final void onClickAdvice(SignRecordItemClickListener sid, android.view.View v, JoinPoint jp, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean proceeded = false;
        try {
            // If no View can be found in the join point's arguments, the click is performed
            // without filtering.
            View view  = ClickFilterHook.getViewFromArgs(hook,proceedingJoinPoint.getArgs());
            if (view==null){
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(sid, v, proceedingJoinPoint);
                return;
            }
            switch (view.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.layout_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_energize:
                    proceeded = true;
                    performClick(sid, v, proceedingJoinPoint);
                    break;
                default:
                    // The last accepted click time is stored on the view itself under
                    // single_click_key, so filtering is per view and still applies when a row is
                    // rebound with a new listener.
                    Long saved = (Long) view.getTag(R.string.single_click_key);
                    if (saved == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        performClick(sid, v, proceedingJoinPoint);
                    } else if (ClickFilterHook.canClick(hook, saved)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        performClick(sid, v, proceedingJoinPoint);
                    } else {
                        Log.e("ClickFilterHook","拦截快速点击事件, view id = " + view.getId());
                    }
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // proceeded keeps the click from running twice: an exception thrown before
            // performClick still performs the click, while one thrown from inside performClick is
            // only logged.
            if (!proceeded) {
                performClick(sid, v, proceedingJoinPoint);
            }
        }
    }
    private static final void performClick(SignRecordItemClickListener sid, android.view.View v, JoinPoint jp) {
        Bundle bundle = new Bundle();
        // Type "0" sends the uid as patientuid with isUid true, and every other type sends it as
        // patientFid with isUid false; Integer.parseInt throws NumberFormatException for a
        // non-numeric uid.
        if("0".equals(sid.item.getType())){
            bundle.putInt("patientuid", Integer.parseInt(sid.item.getUid()));
            bundle.putBoolean("isUid", true);
        }else {
            bundle.putInt("patientFid", Integer.parseInt(sid.item.getUid()));
            bundle.putBoolean("isUid", false);
        }
        bundle.putBoolean("is_chat_skip", false);
        bundle.putInt("patientFrom",2);
        sid.activity.goActivity(bundle, PatientDetailActivity.class);
    }
    private static  JoinPoint.StaticPart clickPoint;
    static {
        // clickPoint is built once when the class loads, so it already exists when onClick passes
        // it to Factory.makeJP.
        preClinit();
    }
    @SuppressWarnings("all")
    private static void preClinit() {
        Factory obtain = new Factory("SignRecordActivity.java", SignRecordItemClickListener.class);
        clickPoint = obtain.makeSJP("method-execution", obtain.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignRecordItemClickListener", "android.view.View", "view", "", "void"), 122);
    }
}
