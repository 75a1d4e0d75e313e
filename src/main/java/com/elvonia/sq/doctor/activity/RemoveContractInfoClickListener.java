/*
 * Submits the contract termination for RemoveContractInfoActivity when its next button is tapped,
 * behind the same AspectJ click filter used by the other screens. onClick wraps the tap in a join
 * point and hands it to onClickAdvice. The tap goes through when no view can be found, when the
 * view id is exempt, on the first tap, or once ClickFilterHook.canClick accepts the time stored in
 * the view's tag. onClickBody then checks the reason and sends the encrypted cancel request. The
 * answer arrives in the activity's onSuccess or onError under the cancelContract flag.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.ixverel.bhc.encryption.Encryption;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemoveContractInfoClickListener implements View.OnClickListener{

    final RemoveContractInfoActivity activity;

    RemoveContractInfoClickListener(RemoveContractInfoActivity activity) {
        this.activity = activity;
    }

    //<editor-fold desc="click hook">
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * Called from the static block, so the static part exists before any onClick builds a join
     * point from it.
     */
    private static void preClinit() {
        Factory factory = new Factory("RemoveContractInfoActivity.java", RemoveContractInfoClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.RemoveContractInfoClickListener", "android.view.View", "v", "", "void"), 220);
    }

    static {preClinit();}

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * An empty reason only shows the hint toast and sends nothing. Otherwise the loading dialog is
     * shown first and is dismissed by the activity's onSuccess or onError.
     */
    private static final void onClickBody(RemoveContractInfoClickListener listener, View v, JoinPoint thisJoinPoint) {
        RemoveContractInfoActivity activity = listener.activity;
        String reason = activity.etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.popUpToast(activity.getString(R.string.contract_termination_reason_hint));
        } else {
            activity.showLoadingDialog(R.string.subminting_tip);
            // The request is stored in the activity's call field and uses the activity's shared
            // callback, so the response is handled there, not in this listener.
            activity.call = OkHttpController
                    .getJsonObjectRequest()
                    .post()
                    .url(activity.getGeneralUrl("/sign/cancelcontract/"))
                    .needDecode(true)
                    .addParams("signId", Encryption.encrypt3DES(activity.signInfoVo.getSignId()))
                    .addParams("reason", Encryption.encrypt3DES(reason))
                    .flag("cancelContract")
                    .builder()
                    .enqueue(activity.simpleWrapsRequestCallback);
        }
    }

    /**
     * Throttling here stops quick double taps from submitting the termination twice. proceeded
     * guards against a second run when the body itself throws.
     */
    private static final void onClickAdvice(RemoveContractInfoClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook clickHook, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(clickHook, args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            int id = view.getId();
            switch (id) {
                case R.id.main_rb_peer:
                case R.id.main_rb_message:
                case R.id.main_rb_energize:
                case R.id.main_rb_patient:
                case R.id.layout_message:
                case R.id.layout_energize:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.layout_ablum_gridview_item:
                    // 以上控件不进行hook
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
            }

            // The tag key is a string resource id, shared by every view that passes through this
            // filter.
            Long aLong = (Long) view.getTag(R.string.single_click_key);
            if (aLong == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            // Only accepted taps refresh the stored time, so repeated blocked taps cannot delay
            // the next allowed submission.
            if (ClickFilterHook.canClick(clickHook, aLong)) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            // A filter failure before the body ran, such as a tag that is not a Long, still
            // submits once so the tap is not lost.
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }
    //</editor-fold>
}
