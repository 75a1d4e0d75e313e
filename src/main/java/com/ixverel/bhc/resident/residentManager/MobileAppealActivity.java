/*
 * Lets a user resolve a mobile number that is already recorded against another resident. There are
 * three options: use another number, link to the resident identified by takeUpPid through a chosen
 * family relationship, or check a verification code sent for the number. initData reads pid,
 * mobile and from_type from the intent, and initViews requests the occupancy info. That result
 * fills the option labels and mobileOccupyInfo, which later click handlers read. selectType
 * records the chosen option, and onConfirmClick returns it to the caller through setResult. For
 * the code option it first waits for the code check to succeed. A handler drives the countdown
 * shown on the send-code button.
 */
package com.ixverel.bhc.resident.residentManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityMobileAppealBinding;
import com.ixverel.bhc.resident.event.AppealPhoneSuccessEvent;
import com.ixverel.bhc.resident.residentManager.bean.MobileOccupyInfoVo;
import com.ixverel.bhc.resident.residentManager.bean.VerifyCodeInfo;
import com.ixverel.bhc.resident.residentManager.viewmodel.MobileAppealViewModel;

import java.lang.ref.WeakReference;

/**
 * 手机号申诉页面
 */
@Route(path = "/resident/MobileAppealActivity")
public class MobileAppealActivity extends BaseBindingActivity<ActivityMobileAppealBinding> {
    private MobileAppealViewModel mobileAppealViewModel;
    private String pid;
    private String mobile;
    /**
     * Set only when the occupancy request succeeds; residentFamilyClick, the relationship picker
     * and confirm cases 2 and 3 all read it directly.
     */
    private MobileOccupyInfoVo mobileOccupyInfo;
    /**
     * 0 until an option is tapped (1 other number, 2 family relationship, 3 verification code);
     * returned to the caller under mobile_appeal_select_type.
     */
    private int selectType;
    /**
     * 倒计时时长
     */
    private int second = 60;
    /**
     * Message what 1000 is the countdown tick; hasMessages(1000) is how the page tells whether a
     * countdown is still running.
     */
    private VerifyCodeHandler mHandler = new VerifyCodeHandler(this);
    /**
     * 0 means no relationship chosen, which confirm rejects; 7 is the value treated as the
     * free-text other relationship.
     */
    private int relation;
    private String relationDes;
    private String otherRelationship;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_appeal;
    }

    @Override
    public void initData() {
        // Without extras, pid and mobile fall back to empty strings, so later requests and the
        // result bundle never receive null from here.
        Bundle bundle = getIntent().getExtras();
        int from_type = 0;
        if (bundle != null) {
            from_type = bundle.getInt("from_type", 0);
            pid = bundle.getString("pid", "");
            mobile = bundle.getString("mobile", "");
        } else {
            pid = "";
            mobile = "";
        }
        // Scoped to this activity through the provider, so the same model and its observers' data
        // survive configuration changes.
        mobileAppealViewModel = ViewModelProviders.of(this).get(MobileAppealViewModel.class);
        mBinding.setMobileAppealActivity(this);
        //是否隐藏户主选择
        mBinding.setIsHideFamily(from_type == 1);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued countdown tick so none runs against a destroyed activity before the
        // weak reference is cleared.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // Result of getTakeUpInfo: success swaps the loading view for content and fills the three
        // option labels with the occupying resident's number and name; failure shows the error
        // view.
        mobileAppealViewModel.observe1(this, new BaseObserver<MobileOccupyInfoVo>() {
            @Override
            public void onSuccess(MobileOccupyInfoVo mobileOccupyInfoVo) {
                mHolderView.showRealContentView();
                mBinding.setMobileOccupyInfoVo(mobileOccupyInfoVo);
                mobileOccupyInfo = mobileOccupyInfoVo;
                mBinding.tvMobileAppealOtherResident.setText(BHCContextCompat.getString(R.string.mobile_appeal_other_resident, mobileOccupyInfoVo.mobile, mobileOccupyInfoVo.name));
                mBinding.tvMobileHasOccupy.setText(BHCContextCompat.getString(R.string.mobile_has_occupy, mobileOccupyInfoVo.name));
                mBinding.tvResidentFamilyName.setText(BHCContextCompat.getString(R.string.resident_family_name, mobileOccupyInfoVo.name));
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mHolderView.setErrorMsg(netResponseInfo);
                mHolderView.showFailView();
            }
        });
        // Result of sendVerifyCode; the button was disabled on tap, and a reply with type "1"
        // carries a message to show and re-enables it.
        mobileAppealViewModel.observe2(this, new BaseObserver<VerifyCodeInfo>() {
            @Override
            public void onSuccess(VerifyCodeInfo verifyCodeInfo) {
                dismissLoadingDialog();
                if (verifyCodeInfo.type.equals("1")) {
                    mBinding.tvVerificationCode.setEnabled(true);
                    mBinding.tvErrorTip.setVisibility(View.VISIBLE);
                    mBinding.tvErrorTip.setText(verifyCodeInfo.msg);
                } else {
                    second = 60;
                    // With second at 60, ticks show 59 down to 0 over 60 seconds, and the tick at
                    // 61 seconds re-enables the button.
                    mHandler.sendEmptyMessageDelayed(1000, 1000L);
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                mBinding.tvVerificationCode.setEnabled(true);
                postToast(netResponseInfo.formatMsg);
            }
        });
        // Result of checkVerifyCode; on rejection or failure the button is re-enabled only when no
        // countdown is queued, so an error does not cut a running countdown short.
        mobileAppealViewModel.observe3(this, new BaseObserver<VerifyCodeInfo>() {
            @Override
            public void onSuccess(VerifyCodeInfo verifyCodeInfo) {
                dismissLoadingDialog();
                if (verifyCodeInfo.type.equals("1")) {
                    mBinding.tvVerificationCode.setEnabled(!mHandler.hasMessages(1000));
                    mBinding.tvErrorTip.setVisibility(View.VISIBLE);
                    mBinding.tvErrorTip.setText(verifyCodeInfo.msg);
                } else {
                    //发送申诉成功通知
                    RxBus.getInstance().post(new AppealPhoneSuccessEvent(mobile));
                    // On success the event is posted first, then the caller receives selectType,
                    // which is 3 on this path since only case 3 checks a code.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("mobile_appeal_select_type", selectType);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                mBinding.tvVerificationCode.setEnabled(!mHandler.hasMessages(1000));
                postToast(netResponseInfo.formatMsg);
            }
        });

    }

    @Override
    public void initViews() {
        // Loading stays visible until the first observer gets the occupancy result.
        mHolderView.showLoadingView();
        mobileAppealViewModel.getTakeUpInfo(pid, mobile);
    }

    @Override
    public void onReload() {
        mobileAppealViewModel.getTakeUpInfo(pid, mobile);
    }

    /**
     * 使用其他号码
     */
    public void useOtherMobileClick() {
        selectType = 1;
        setSelection(selectType);
    }

    /**
     * 户主选择
     */
    public void residentFamilyClick() {
        selectType = 2;
        setSelection(selectType);

        // A stored relation other than -1 is prefilled, so confirm can pass without opening the
        // picker; 7 also reveals and fills the other-relationship input.
        if (mobileOccupyInfo.relationType != -1) {
            relation = mobileOccupyInfo.relationType;
            relationDes = mobileOccupyInfo.relationDesc;
            if (mobileOccupyInfo.relationType == 7) {
                mBinding.lineOtherRelationship.setVisibility(View.VISIBLE);
                mBinding.etOtherRelationship.setVisibility(View.VISIBLE);
                mBinding.tvFamilyRelationship.setText(BHCContextCompat.getString(R.string.bhc_cm_other));
                mBinding.etOtherRelationship.setText(mobileOccupyInfo.relationDesc);
                otherRelationship = mobileOccupyInfo.relationDesc;
            } else {
                mBinding.tvFamilyRelationship.setText(mobileOccupyInfo.relationDesc);
            }
        }
    }

    /**
     * 家庭关系
     */
    public void familyRelationshipClick() {
        showFamilyPickerView();
    }

    /**
     * 手机号已被占用
     */
    public void mobileHasOccupyClick() {
        selectType = 3;
        setSelection(selectType);
    }

    /**
     * 获取验证码
     */
    public void verificationCodeClick() {
        // Disabling before the reply arrives blocks repeated sends while the request is pending;
        // the observers decide when to re-enable.
        showLoadingDialog();
        mobileAppealViewModel.sendVerifyCode(mobile);
        mBinding.tvVerificationCode.setEnabled(false);
    }

    public void onConfirmClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("mobile_appeal_select_type", selectType);
        // Cases 1 and 2 finish here; case 3 only starts the check and finishes in the third
        // observer; selectType 0 falls to the prompt.
        switch (selectType) {
            case 1: {
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            case 2: {
                // Read again at confirm so edits made after prefilling are what is returned; the
                // value is passed even when relation is not 7.
                otherRelationship = mBinding.etOtherRelationship.getText().toString().trim();
                if (relation == 0) {
                    BHCToastUtils.popUpToast(R.string.family_relationship_hint);
                    return;
                }
                // For example, relation 7 with a blank input shows the required-field toast and
                // keeps the page open.
                if (relation == 7) {
                    //当关系选择“其他”时，“其他关系”输入框为必填项
                    if (BHCStringUtils.isNull(otherRelationship)) {
                        BHCToastUtils.popUpToast(R.string.family_relationship_other_hint);
                        return;
                    }
                }
                // These bundle keys are what the calling screen reads from the result intent.
                bundle.putString("deputy_pid", mobileOccupyInfo.takeUpPid);
                bundle.putInt("family_relation_type", relation);
                bundle.putString("family_relation_type_DES", relationDes);
                bundle.putString("other_family_relation", otherRelationship);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            case 3: {
                String verificationCode = mBinding.etVerificationCode.getText().toString().trim();
                if (BHCStringUtils.isNull(verificationCode)) {
                    BHCToastUtils.popUpToast(R.string.verification_code_hint);
                    // Restores the send button unless a countdown is still running, matching the
                    // observers' rule.
                    mBinding.tvVerificationCode.setEnabled(!mHandler.hasMessages(1000));
                    return;
                }
                showLoadingDialog();
                mobileAppealViewModel.checkVerifyCode(mobile, verificationCode, pid, mobileOccupyInfo.takeUpPid);
                return;
            }
            default:
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.please_select));
                break;
        }
    }

    /**
     * Hides the error tip, ticks only the chosen option, and shows the relationship area for 2 or
     * the code input for 3; any other value clears every option and hides both areas.
     */
    private void setSelection(int type) {
        mBinding.tvErrorTip.setVisibility(View.GONE);
        switch (type) {
            case 1: {
                selectChange(mBinding.imUseOtherMobile, true);
                selectChange(mBinding.imResidentFamily, false);
                selectChange(mBinding.imMobileHasOccupy, false);
                mBinding.llResidentFamilyExpansion.setVisibility(View.GONE);
                mBinding.lineResidentFamily.setVisibility(View.GONE);
                mBinding.llVerificationCode.setVisibility(View.GONE);
                mBinding.lineVerificationCode.setVisibility(View.GONE);
                break;
            }
            case 2: {
                selectChange(mBinding.imUseOtherMobile, false);
                selectChange(mBinding.imResidentFamily, true);
                selectChange(mBinding.imMobileHasOccupy, false);
                mBinding.llResidentFamilyExpansion.setVisibility(View.VISIBLE);
                mBinding.lineResidentFamily.setVisibility(View.VISIBLE);
                mBinding.llVerificationCode.setVisibility(View.GONE);
                mBinding.lineVerificationCode.setVisibility(View.GONE);
                break;
            }
            case 3: {
                selectChange(mBinding.imUseOtherMobile, false);
                selectChange(mBinding.imResidentFamily, false);
                selectChange(mBinding.imMobileHasOccupy, true);
                mBinding.llResidentFamilyExpansion.setVisibility(View.GONE);
                mBinding.lineResidentFamily.setVisibility(View.GONE);
                mBinding.llVerificationCode.setVisibility(View.VISIBLE);
                mBinding.lineVerificationCode.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                selectChange(mBinding.imUseOtherMobile, false);
                selectChange(mBinding.imResidentFamily, false);
                selectChange(mBinding.imMobileHasOccupy, false);
                mBinding.llResidentFamilyExpansion.setVisibility(View.GONE);
                mBinding.lineResidentFamily.setVisibility(View.GONE);
                mBinding.llVerificationCode.setVisibility(View.GONE);
                mBinding.lineVerificationCode.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Swaps the option icon between the selected and default single-choice drawables.
     */
    private void selectChange(ImageView view, boolean isSelect) {
        view.setImageDrawable(isSelect ? BHCContextCompat.getDrawable(R.drawable.icon_single_box_selected) : BHCContextCompat.getDrawable(R.drawable.icon_single_box_default));
    }

    /**
     * Builds an options picker over mobileOccupyInfo.relationList with the page's titles, colors
     * and text sizes, and shows it.
     */
    private void showFamilyPickerView() {
        PickerOptions options = new PickerOptions(1);
        options.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        options.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);
        options.textContentTitle = BHCContextCompat.getString(R.string.family_relationship);
        options.context = this;
        options.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        options.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        options.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);
        options.textSizeSubmitCancel = 14;//取消、确定的字体大小
        options.textSizeTitle = 16;//标题的字体大小
        options.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same relationList passed to setPicker, so name and value
                // come from the picked entry; picking 7 reveals the other-relationship input and
                // any other value hides it.
                mBinding.tvFamilyRelationship.setText(mobileOccupyInfo.relationList.get(options1).name);
                relation = mobileOccupyInfo.relationList.get(options1).value;
                relationDes = mobileOccupyInfo.relationList.get(options1).name;
                if (relation == 7) {
                    mBinding.etOtherRelationship.setVisibility(View.VISIBLE);
                    mBinding.lineOtherRelationship.setVisibility(View.VISIBLE);
                } else {
                    mBinding.etOtherRelationship.setVisibility(View.GONE);
                    mBinding.lineOtherRelationship.setVisibility(View.GONE);
                }
            }
        };
        OptionsPickerView pvOptions = new OptionsPickerView(options);
        //传递选择项数据
        pvOptions.setPicker(mobileOccupyInfo.relationList);
        pvOptions.show();
    }

    /**
     * Static and holding the activity only weakly, so queued ticks do not keep a finished activity
     * alive; each tick decrements second and reschedules itself until zero.
     */
    private static class VerifyCodeHandler extends Handler {
        private final WeakReference<MobileAppealActivity> mReference;

        VerifyCodeHandler(MobileAppealActivity target) {
            mReference = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MobileAppealActivity target = mReference.get();
            if (target != null) {
                // At zero the label and button are restored and second is reset, so the next send
                // starts a full countdown.
                if (target.second == 0) {
                    target.second = 60;
                    target.mBinding.tvVerificationCode.setEnabled(true);
                    target.mBinding.tvVerificationCode.setClickable(true);
                    target.mBinding.tvVerificationCode.setText(BHCContextCompat.getString(R.string.verification_code));
                } else {
                    target.second--;
                    target.mBinding.tvVerificationCode.setText(String.format(BHCContextCompat.getString(R.string.delay_send_again), target.second));
                    target.mHandler.sendEmptyMessageDelayed(1000, 1000L);
                }

            }
        }
    }
}
