/*
 * Shows one resident's contract-termination details, fetched by pid, and lets the user submit a
 * termination with a reason and a choice about removing the resident from management. initData
 * reads the pid from the launching intent, creates the view model and requests the details.
 * initListener registers two observers on that view model: the detail result fills the binding and
 * keeps the resident's name, and the termination result posts a bus event, may store a reminder
 * message and returns the choice to the caller. initListener uses mViewModel, so it relies on
 * initData having created it first.
 */
package com.ixverel.bhc.resident.residentSignInfo.terminationDetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.app.message.MessageType;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityTerminationDetailBinding;
import com.ixverel.bhc.resident.bean.CancelSignBean;
import com.ixverel.bhc.resident.bean.TerminationDetailBean;
import com.ixverel.bhc.resident.constant.TerminationDetailConstant;
import com.ixverel.bhc.resident.event.DeleteResidentEvent;
import com.ixverel.bhc.resident.event.TerminationResidentEvent;

public class ResidentTerminationDetailActivity extends BaseBindingActivity<ResidentActivityTerminationDetailBinding> {

    private ResidentTerminationDetailViewModel mViewModel;
    private Drawable drawableSelect;
    private Drawable drawableUnSelect;
    /**
     * Starts as REMOVE_MANAGER and is flipped by tvRemoveManagerOnClick. It is sent with the
     * termination request, picks which event is posted on success, and is returned to the caller
     * as the "is_remove_manager" extra.
     */
    private int isRemoveManage;
    private String mPid;
    /**
     * Set only when the details load; it is the name formatted into the stored reminder message.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_termination_detail;
    }

    @Override
    public void initData() {
        isRemoveManage = TerminationDetailConstant.REMOVE_MANAGER;
        drawableSelect = BHCContextCompat.getDrawable(R.drawable.icon_single_box_selected);
        // setCompoundDrawables draws a drawable using its own bounds, so each icon needs explicit
        // bounds here or it would not appear.
        drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());
        drawableUnSelect = BHCContextCompat.getDrawable(R.drawable.icon_single_box_default);
        drawableUnSelect.setBounds(0, 0, drawableUnSelect.getMinimumWidth(), drawableUnSelect.getMinimumHeight());
        mBinding.setTerminationActivity(this);
        mViewModel = ViewModelProviders.of(this).get(ResidentTerminationDetailViewModel.class);
        mPid = getIntent().getExtras().getString("pid");
        // With no usable pid, no detail request is made.
        if (BHCStringUtils.isNotNull(mPid)) {
            mViewModel.getTerminationInfo(mPid);
        }
    }

    @SuppressLint("methodCount")
    @Override
    public void initListener() {
        mViewModel.observe1(this, new BaseObserver<TerminationDetailBean>() {
            @Override
            public void onSuccess(TerminationDetailBean detail) {
                mHolderView.showRealContentView();
                // Keep the name now, because the termination success handler needs it later for
                // the message text.
                name=detail.getName();
                mBinding.setBean(detail);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                mHolderView.setErrorMsg(error.getMessage());
                mHolderView.showFailView();
            }
        });

        mViewModel.observe2(this, new BaseObserver<CancelSignBean>() {
            @Override
            public void onSuccess(CancelSignBean cancelSignBean) {
                dismissLoadingDialog();
                // When the resident is removed from management, only a DeleteResidentEvent is
                // posted. Otherwise a TerminationResidentEvent is posted and a sign-record message
                // is stored, built from the name and the server's unSignTime.
                if (isRemoveManage == TerminationDetailConstant.REMOVE_MANAGER) {
                    RxBus.getInstance().post(new DeleteResidentEvent(mPid));
                } else {
                    RxBus.getInstance().post(new TerminationResidentEvent(mPid));
                    MyMessageObjectBoxUtils.getInstance().addMessage(new MessageDao(MessageType.SIGN_RECORD, String.format(BHCContextCompat.getString(R.string.remind_message_contract_termination_content), name), 0, cancelSignBean.unSignTime));

                }
                // The activity closes only after the user confirms the success dialog. The result
                // intent carries the remove-manager choice, so the caller can react to it.
                BHCCommonDialog.showConfirm(ResidentTerminationDetailActivity.this, "提示", "解约成功", "确定", "取消", true, false, getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object object) {
                        Intent intent = new Intent();
                        intent.putExtra("is_remove_manager", isRemoveManage);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, null);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                // Close the loading dialog opened in btnTerminationOnClick before showing the
                // server's error.
                dismissLoadingDialog();
                postToast(error.getMessage());
            }
        });

        mBinding.etTerminationReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included. For example, 12 characters shows
                // "(12/50)". This listener only updates the label.
                int num = s.toString().length();
                mBinding.tvNum.setText("(" + num + "/50)");
            }
        });
    }

    @Override
    public void initViews() {
        mHolderView.showLoadingView();
    }

    @Override
    public void onReload() {
        mHolderView.showLoadingView();
        // Retries with the pid kept from initData.
        mViewModel.getTerminationInfo(mPid);
    }


    public void btnTerminationOnClick() {
        // The reason is trimmed before the isNotNull check. When the check fails, a hint toast
        // shows and no request is sent.
        String etReasonStr = mBinding.etTerminationReason.getText().toString().trim();
        if (BHCStringUtils.isNotNull(etReasonStr)) {
            showLoadingDialog();
            mViewModel.getTermination(mPid, etReasonStr, isRemoveManage);
        } else {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.termination_reason_hint));
        }
    }

    public void tvRemoveManagerOnClick() {
        // The flag and the checkbox icon change together, so the icon shows what will be sent:
        // unselected means NOT_REMOVE_MANAGER.
        if (isRemoveManage == TerminationDetailConstant.REMOVE_MANAGER) {
            isRemoveManage = TerminationDetailConstant.NOT_REMOVE_MANAGER;
            mBinding.tvRemoveManagerChoose.setCompoundDrawables(drawableUnSelect, null, null, null);
        } else {
            isRemoveManage = TerminationDetailConstant.REMOVE_MANAGER;
            mBinding.tvRemoveManagerChoose.setCompoundDrawables(drawableSelect, null, null, null);
        }
    }
}
