/*
 * A dialog fragment that works in one of two modes, chosen by isInputInfo. In input mode it
 * collects a resident's name, mobile number and certificate number typed by hand. In check mode it
 * shows an existing DetectionResidentBean with the fields locked. The mode, the bean and the
 * listener are plain fields set through setters, and init reads them once when the view is
 * created, so they must be set before the dialog is shown. Data binding hands the layout this
 * dialog, the mode flag and the bean. onInputFinish, onCancel and onCancelToScan then close the
 * flow or report back through CheckOrInputResidentListener.
 */
package com.ixverel.bhc.health.nucleic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.DetectionResidentBean;
import com.ixverel.bhc.health.databinding.DialogInputOrCheckResidentInfoBinding;

/**
 * 核对输入人员信息弹框
 */
public class CheckOrInputResidentInfoDialog extends BHCBaseDialogFragment {
    private DialogInputOrCheckResidentInfoBinding mBinding;
    //true是手工输入信息，false是核对信息
    private boolean isInputInfo;
    private CheckOrInputResidentListener mCheckOrInputResidentListener;
    /**
     * In input mode init replaces this with a new empty bean, so a bean passed in earlier is
     * dropped. In check mode it must be set beforehand, otherwise the layout and the listener
     * receive null.
     */
    private DetectionResidentBean detectionResidentBean;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_input_or_check_resident_info, container, false);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        // Input mode starts every field as an empty string, so the blank checks in onInputFinish
        // fail until the user types something.
        if (isInputInfo) {
            detectionResidentBean = new DetectionResidentBean();
            detectionResidentBean.residentName = "";
            detectionResidentBean.residentCardNumber = "";
            detectionResidentBean.residentMobile = "";
            mBinding.tvDialogResidentTitle.setText("手动录入");
        } else {
            mBinding.tvDialogResidentTitle.setText("核对居民信息");
            // Check mode disables all three edit texts, so the displayed data stays read-only.
            mBinding.etDialogResidentName.setEnabled(false);
            mBinding.etDialogResidentMobile.setEnabled(false);
            mBinding.etDialogResidentCertificate.setEnabled(false);
        }
        mBinding.setCheckOrInputResidentInfoDialog(this);
        mBinding.setIsInputInfo(isInputInfo);
        mBinding.setDetectionResidentBean(detectionResidentBean);
    }

    public void setInputInfo(boolean inputInfo) {
        isInputInfo = inputInfo;
    }

    public void setDetectionResidentBean(DetectionResidentBean detectionResidentBean) {
        this.detectionResidentBean = detectionResidentBean;
    }

    public void setCheckOrInputResidentListener(CheckOrInputResidentListener listener) {
        mCheckOrInputResidentListener = listener;
    }

    /**
     * Returns Fragment.isVisible.
     */
    public boolean isShow() {
        return isVisible();
    }

    public static class Builder extends BHCBaseDialogFragment.Builder<Builder, CheckOrInputResidentInfoDialog> {

        @Override
        public CheckOrInputResidentInfoDialog build() {
            return CheckOrInputResidentInfoDialog.getInstance(this);
        }
    }

    /**
     * Only the builder's options go into the arguments bundle. The mode, bean and listener last
     * only as long as this instance.
     */
    public static CheckOrInputResidentInfoDialog getInstance(Builder builder) {
        CheckOrInputResidentInfoDialog checkOrInputResidentInfoDialog = new CheckOrInputResidentInfoDialog();
        checkOrInputResidentInfoDialog.setArguments(getArgumentBundle(builder));
        return checkOrInputResidentInfoDialog;
    }

    public void onInputFinish() {
        if (isInputInfo) {
            // Fields are checked in the order name, mobile, certificate, and the first blank one
            // shows its toast and returns. For example, with a name filled in and the mobile
            // blank, only the mobile toast appears and the listener is not called.
            if (BHCStringUtils.isBlank(detectionResidentBean.residentName)) {
                BHCToastUtils.popUpToast("请输入姓名");
                return;
            }
            if (BHCStringUtils.isBlank(detectionResidentBean.residentMobile)) {
                BHCToastUtils.popUpToast("请输入手机号");
                return;
            }
            if (BHCStringUtils.isBlank(detectionResidentBean.residentCardNumber)) {
                BHCToastUtils.popUpToast("请输入证件号");
                return;
            }
            // Only hand-entered data gets certificate type 1. In check mode the bean keeps its own
            // type.
            detectionResidentBean.residentCardType = 1;
        }
        // The dialog does not dismiss itself here; it stays open unless the listener closes it.
        BHCKeyboardUtils.hideSoftKeyboard(mBinding.etDialogResidentCertificate);
        if (mCheckOrInputResidentListener != null) {
            mCheckOrInputResidentListener.onInputFinish(detectionResidentBean);
        }
    }

    public void onCancel() {
        BHCKeyboardUtils.hideSoftKeyboard(mBinding.etDialogResidentCertificate);
        // dismissAllowingStateLoss closes the dialog even if the fragment state has already been
        // saved.
        dismissAllowingStateLoss();
    }

    public void onCancelToScan() {
        BHCKeyboardUtils.hideSoftKeyboard(mBinding.etDialogResidentCertificate);
        // Dismisses first, then tells the listener that the user chose to go back to scanning.
        dismissAllowingStateLoss();
        if (mCheckOrInputResidentListener != null) {
            mCheckOrInputResidentListener.onCancelToScan();
        }
    }

    public interface CheckOrInputResidentListener {
        void onInputFinish(DetectionResidentBean detectionResidentBean);

        void onCancelToScan();
    }
}
