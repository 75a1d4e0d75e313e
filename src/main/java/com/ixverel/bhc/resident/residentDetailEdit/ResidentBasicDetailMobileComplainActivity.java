/*
 * Screen that verifies a phone number during an information change: it sends a code to the number,
 * then checks the code the user types. Launch extras fill a CheckVerifyCodeBean that is bound to
 * the layout. getCodeClick and onFinishClick call the view model, and initListener observes the
 * results in slot 1 and slot 2. A successful send starts a 60-second countdown, run by
 * VerifyCodeHandler through the shared second field. A successful check posts a ModifyContactEvent
 * on RxBus and closes the screen, and every observer callback dismisses the loading dialog that
 * the clicks show.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityBasicDetailMobileComplainBinding;
import com.ixverel.bhc.resident.bean.CheckVerifyCodeBean;
import com.ixverel.bhc.resident.bean.MobileSendVerifyCodeBean;
import com.ixverel.bhc.resident.bean.ModifyContactBean;
import com.ixverel.bhc.resident.event.ModifyContactEvent;

import java.lang.ref.WeakReference;

/**
 * @describe：信息变更流程中手机验证证明
 **/
public class ResidentBasicDetailMobileComplainActivity extends BaseBindingActivity<ResidentActivityBasicDetailMobileComplainBinding> {
    private ResidentBasicDetailMobileComplainViewModel residentBasicDetailMobileComplainViewModel;
    /**
     * Handler tied to this activity through a weak reference. onDestroy clears its queue so no
     * tick runs after the screen is gone.
     */
    private VerifyCodeHandler mHandler = new VerifyCodeHandler(this);
    /**
     * Seconds left in the resend countdown. It is reset to 60 on each successful send and again
     * when the countdown ends.
     */
    private int second = 60;
    /**
     * Holds mobile, pid and takeUpPid from the launch extras plus the entered verCode; it is also
     * the bean bound to the layout.
     */
    private CheckVerifyCodeBean checkVerifyCodeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_basic_detail_mobile_complain;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        String mobile = "";
        String takeUpPid = "";
        String pid = "";
        // Missing extras, or missing keys, leave all three values as empty strings rather than
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile", "");
            pid = bundle.getString("pid", "");
            takeUpPid = bundle.getString("take_up_pid", "");
        }
        checkVerifyCodeBean = new CheckVerifyCodeBean();
        checkVerifyCodeBean.mobile = mobile;
        checkVerifyCodeBean.takeUpPid = takeUpPid;
        checkVerifyCodeBean.pid = pid;
        mBinding.setResidentBasicDetailMobileComplainActivity(this);
        mBinding.setCheckVerifyCodeBean(checkVerifyCodeBean);
        // initListener uses this view model, so it depends on initData having run first.
        residentBasicDetailMobileComplainViewModel = ViewModelProviders.of(this).get(ResidentBasicDetailMobileComplainViewModel.class);
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        //获取验证码
        residentBasicDetailMobileComplainViewModel.observe1(this, new BaseObserver<MobileSendVerifyCodeBean>() {
            @Override
            public void onSuccess(MobileSendVerifyCodeBean data) {
                dismissLoadingDialog();
                // Type "2" means the code was sent. Pending ticks are removed before the first
                // tick is queued one second ahead, so a repeat send restarts at 60 instead of
                // running two countdowns. The button keeps its state until that first tick
                // disables it.
                if (data.type.equals("2")) {
                    BHCToastUtils.popUpToast(data.msg);
                    second = 60;
                    mHandler.removeMessages(1000);
                    mHandler.sendEmptyMessageDelayed(1000, 1000);
                } else {
                    // Any other type leaves the button usable and shows the server's message under
                    // the input.
                    mBinding.residentBasicDetailMobileComplainErrorHintTv.setVisibility(View.VISIBLE);
                    mBinding.residentBasicDetailMobileComplainErrorHintTv.setText(data.msg);
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
                // A failed send restores the button and hides any earlier hint, so the user can
                // try again.
                mBinding.residentBasicDetailMobileComplainCodeTv.setEnabled(true);
                mBinding.residentBasicDetailMobileComplainCodeTv.setText(BHCContextCompat.getString(R.string.bhc_cm_get_verification_code));
                mBinding.residentBasicDetailMobileComplainErrorHintTv.setVisibility(View.GONE);

            }
        });
        //提交验证码
        residentBasicDetailMobileComplainViewModel.observe2(this, new BaseObserver<MobileSendVerifyCodeBean>() {
            @Override
            public void onSuccess(MobileSendVerifyCodeBean data) {
                dismissLoadingDialog();
                // Type "2" means the code was accepted. The event passes this number, mobileType
                // 2, the entered code and the complaint flag to subscribers of ModifyContactEvent,
                // and then the screen closes.
                if (data.type.equals("2")) {
                    BHCToastUtils.popUpToast(data.msg);
                    ModifyContactBean modifyContactBean = new ModifyContactBean();
                    modifyContactBean.mobileSelf = checkVerifyCodeBean.mobile;
                    modifyContactBean.mobileType = 2;
                    modifyContactBean.verifyCode = mBinding.getCheckVerifyCodeBean().verCode;
                    modifyContactBean.isMobileComplain = true;
                    RxBus.getInstance().post(new ModifyContactEvent(modifyContactBean));
                    finish();
                } else {
                    mBinding.residentBasicDetailMobileComplainErrorHintTv.setVisibility(View.VISIBLE);
                    mBinding.residentBasicDetailMobileComplainErrorHintTv.setText(data.msg);
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                // A failed check only shows a toast; the entered code and the countdown are left
                // as they are.
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());

            }
        });
    }

    public void getCodeClick() {
        showLoadingDialog();
        residentBasicDetailMobileComplainViewModel.mobileSendVerifyCodeRequest(checkVerifyCodeBean.mobile);
    }

    public void onFinishClick() {
        // An empty code is rejected here with a toast, and no request is sent.
        if (BHCStringUtils.isNotNull(mBinding.getCheckVerifyCodeBean().verCode)) {
            checkVerifyCodeBean.verCode = mBinding.getCheckVerifyCodeBean().verCode;
            showLoadingDialog();
            residentBasicDetailMobileComplainViewModel.mobileCheckVerifyCodeRequest(checkVerifyCodeBean);
        } else {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_password_manager_input_verify_code));
        }

    }

    /**
     * Runs the countdown: each message 1000 is one tick, and each tick either schedules the next
     * one or ends the run.
     */
    private static class VerifyCodeHandler extends Handler {
        private final WeakReference<ResidentBasicDetailMobileComplainActivity> reference;

        private VerifyCodeHandler(ResidentBasicDetailMobileComplainActivity basicDetailMobileComplainActivity) {
            reference = new WeakReference<>(basicDetailMobileComplainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResidentBasicDetailMobileComplainActivity basicDetailMobileComplainActivity = reference.get();
            // If the activity has been collected, the tick is dropped and no further tick is
            // scheduled.
            if (basicDetailMobileComplainActivity != null) {
                // Starting from 60, the first tick shows 59 and the sixtieth shows 0. The
                // sixty-first tick, about 61 seconds after the send, re-enables the button, resets
                // second to 60 and hides the hint.
                if (basicDetailMobileComplainActivity.second == 0) {
                    basicDetailMobileComplainActivity.second = 60;
                    basicDetailMobileComplainActivity.mBinding.residentBasicDetailMobileComplainCodeTv.setEnabled(true);
                    basicDetailMobileComplainActivity.mBinding.residentBasicDetailMobileComplainCodeTv.setText(BHCContextCompat.getString(R.string.bhc_cm_get_verification_code));
                    basicDetailMobileComplainActivity.mBinding.residentBasicDetailMobileComplainErrorHintTv.setVisibility(View.GONE);
                } else {
                    basicDetailMobileComplainActivity.second--;
                    basicDetailMobileComplainActivity.mBinding.residentBasicDetailMobileComplainCodeTv.setEnabled(false);
                    // While the button is disabled, it shows the remaining seconds formatted into
                    // the delay_send_again string.
                    basicDetailMobileComplainActivity.mBinding.residentBasicDetailMobileComplainCodeTv.setText(String.format(BHCContextCompat.getString(R.string.delay_send_again), basicDetailMobileComplainActivity.second));
                    basicDetailMobileComplainActivity.mHandler.sendEmptyMessageDelayed(1000, 1000);
                }

            }
        }
    }
}
