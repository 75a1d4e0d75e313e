/*
 * Shows the user's bank card record and lets them add, modify or delete it, choosing the layout
 * and the button action from the status string the server returns. initViews shows a loading view
 * and asks BankCardViewModel for the card info. The first observer stores that response, draws the
 * status-specific UI and asks the user to consent to providing ID and card numbers, closing the
 * screen on refusal. doOperation, exposed to the layout through the binding variable, branches on
 * the same stored status. Delete and modify go through an SMS verification screen, while adding
 * posts directly through the view model, whose result arrives on the second observer.
 */
package com.ixverel.bhc.my.wallet.bank_card;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.router_service.ICollectingPermissionInformationCallBack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCProtocolUntil;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityBankCardBinding;
import com.ixverel.bhc.my.event.SetedPayPwdEvent;
import com.ixverel.bhc.my.utils.MyWalletUtils;
import com.ixverel.bhc.my.wallet.bank_card.response.GetBankCardInfoResponse;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity;
import com.ixverel.bhc.my.wallet.pay_sms.bean.UpdateBankCardBean;

import io.reactivex.disposables.Disposable;

/**
 * 银行卡
 */
public class BankCardActivity extends BaseBindingActivity<MyActivityBankCardBinding> {

    private static final String TAG = "BankCardActivity";

    /**
     * Holds the RxBus subscription handle captured in setRxBusEvent so onDestroy can release it;
     * stays null if no subscription was made.
     */
    private Disposable mSetedPayPwdDisposable;
    private BankCardViewModel mBankCardViewModel;
    /**
     * Latest card info from the server; null until the first observer's onSuccess runs, and both
     * doOperation and showBankCardUI read its status.
     */
    private GetBankCardInfoResponse mGetBankCardInfoResponse;
    /**
     * True when this instance was opened by doOperation's status "2" branch as the modify form;
     * the extra defaults to false for a normal launch.
     */
    private boolean isEditing;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_bank_card;
    }

    @Override
    public void initData() {
        isEditing = getIntent().getBooleanExtra("bank_card_is_editing", false);
        // The view model must exist before initListener and initViews, since both dereference
        // mBankCardViewModel.
        mBankCardViewModel = ViewModelProviders.of(this).get(BankCardViewModel.class);
        mBinding.setBankCardActivity(this);
        // Prefills the form with the plain values passed in the extras; for status "2"
        // showAddBankCardUI later only re-enables the fields without resetting their text, so
        // these values remain editable.
        if (isEditing) {
            mBinding.etIdCard.setText(getIntent().getStringExtra("key_update_bank_card_identitycard"));
            mBinding.etBankCard.setText(getIntent().getStringExtra("key_update_bank_card_bankcard"));
            mBinding.etBankName.setText(getIntent().getStringExtra("key_update_bank_card_bankname"));
        }
    }

    @Override
    public void initListener() {
        // Channel 1 carries the getBankCardInfo result; the loading placeholder switches to
        // content or to the fail view here.
        mBankCardViewModel.observe1(this, new BaseObserver<GetBankCardInfoResponse>() {
            @Override
            public void onSuccess(GetBankCardInfoResponse response) {
                mGetBankCardInfoResponse = response;
                showBankCardUI();
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                // The consent dialog appears on every successful load; agreeing leaves the screen
                // as drawn, refusing closes the activity.
                BHCProtocolUntil.showFindNewVersionDialog(BankCardActivity.this,
                        "为向您提供钱包服务，您同意向我们提供您的身份证号码与银行卡号。",
                        new ICollectingPermissionInformationCallBack() {
                    @Override
                    public void onAgreeCollect() {

                    }

                    @Override
                    public void onRefuseCollect() {
                        finish();
                    }
                });
            }

            @Override
            public void onFail(NetResponseInfo fail) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(fail);
            }
        });
        // Channel 2 carries the addBankCard result; on success the wallet home opens and this
        // screen finishes so Back does not return to the form.
        mBankCardViewModel.observe2(this, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                startActivity(new Intent(BankCardActivity.this, NewMyWalletActivity.class));
                finish();
            }

            @Override
            public void onFail(NetResponseInfo fail) {
                dismissLoadingDialog();
                postToast(fail.getMessage());
                // Failure code "C_1001" additionally calls
                // MyWalletUtils.gotoPwdManageActivityByFirstSet; any other code only shows the
                // server message as a toast.
                if ("C_1001".equals(fail.code)) {
                    MyWalletUtils.gotoPwdManageActivityByFirstSet(BankCardActivity.this);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // The loading view stays until one of the channel 1 callbacks replaces it.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mBankCardViewModel.getBankCardInfo();
    }

    @Override
    public void onReload() {

    }

    /**
     * 功能：银行卡操作
     */
    public void doOperation() {
        // Statuses outside "0" to "3" fall through the switch and do nothing; status "1" does
        // nothing as well, and showBankCardUI hides the button for it.
        String status = mGetBankCardInfoResponse.status;
        switch (status) {
            case "0":
                deleteBankCard();
                break;
            case "1":
                break;
            case "2":
                // Status "2" is a two-step flow: in a normal instance the tap launches a second
                // instance in editing mode with the plain ID, card and bank name, and in that
                // editing instance the tap submits the edited values as an update.
                if (isEditing) {
                    submitBankCard(true);
                } else {
                    startActivity(new Intent(this, BankCardActivity.class)
                            .putExtra("key_update_bank_card_identitycard", mGetBankCardInfoResponse.identityCardPlain)
                            .putExtra("key_update_bank_card_bankcard", mGetBankCardInfoResponse.bankCardPlain)
                            .putExtra("key_update_bank_card_bankname", mGetBankCardInfoResponse.bankNamePlain)
                            .putExtra("bank_card_is_editing", true));
                }
                break;
            case "3":
                submitBankCard(false);
                break;
        }
    }

    /**
     * 功能：按银行卡状态显示界面
     */
    private void showBankCardUI() {
        ElvoNiaLog.i(TAG, "银行卡状态:" + mGetBankCardInfoResponse.status);
        String status = mGetBankCardInfoResponse.status;
        // Each case sets every indicator view's visibility so a layout from an earlier status does
        // not linger; an unknown status leaves the views as they were.
        switch (status) {
            case "0":
                // Status "0": masked card shown read-only with no status icon, and the button
                // restyled red as a delete action.
                mBinding.BHCToolbar.setBHCTitle(R.string.my_wallet_toolbar_title_audited);
                mBinding.ivBackCardIcon.setVisibility(View.GONE);
                mBinding.ivBackCardAuditStatus.setVisibility(View.GONE);
                mBinding.ivBackCardAuditFailReason.setVisibility(View.GONE);
                mBinding.viewBackCardDivider.setVisibility(View.GONE);
                mBinding.btnBankCard.setVisibility(View.VISIBLE);
                mBinding.btnBankCard.setBackgroundResource(R.drawable.bhc_cm_btn_theme_selector_round_red_3dp);
                mBinding.btnBankCard.setText(R.string.my_wallet_delete_bank_card);
                mBinding.etIdCard.setText(mGetBankCardInfoResponse.identityCard);
                mBinding.etBankCard.setText(mGetBankCardInfoResponse.bankCard);
                mBinding.etBankName.setText(mGetBankCardInfoResponse.bankName);
                mBinding.etIdCard.setEnabled(false);
                mBinding.etBankCard.setEnabled(false);
                mBinding.etBankName.setEnabled(false);
                break;
            case "1":
                // Status "1": review icon and text shown, the button hidden and all fields
                // read-only.
                mBinding.BHCToolbar.setBHCTitle(R.string.my_wallet_toolbar_title_audited);
                mBinding.ivBackCardIcon.setVisibility(View.VISIBLE);
                mBinding.ivBackCardAuditStatus.setVisibility(View.VISIBLE);
                mBinding.ivBackCardAuditFailReason.setVisibility(View.GONE);
                mBinding.viewBackCardDivider.setVisibility(View.VISIBLE);
                mBinding.btnBankCard.setVisibility(View.GONE);
                mBinding.ivBackCardIcon.setImageResource(R.mipmap.bank_card_auditing);
                mBinding.ivBackCardAuditStatus.setText(R.string.my_wallet_bank_card_auditing);
                mBinding.etIdCard.setText(mGetBankCardInfoResponse.identityCard);
                mBinding.etBankCard.setText(mGetBankCardInfoResponse.bankCard);
                mBinding.etBankName.setText(mGetBankCardInfoResponse.bankName);
                mBinding.etIdCard.setEnabled(false);
                mBinding.etBankCard.setEnabled(false);
                mBinding.etBankName.setEnabled(false);
                break;
            case "2":
                // The editing instance turns the status "2" screen into the editable form instead
                // of the failure summary.
                if (isEditing) {
                    showAddBankCardUI();
                } else {
                    mBinding.BHCToolbar.setBHCTitle(R.string.my_wallet_toolbar_title_audited);
                    mBinding.ivBackCardIcon.setVisibility(View.VISIBLE);
                    mBinding.ivBackCardAuditStatus.setVisibility(View.VISIBLE);
                    mBinding.ivBackCardAuditFailReason.setVisibility(View.VISIBLE);
                    mBinding.viewBackCardDivider.setVisibility(View.VISIBLE);
                    mBinding.btnBankCard.setVisibility(View.VISIBLE);
                    mBinding.ivBackCardIcon.setImageResource(R.mipmap.bank_card_audit_fail);
                    mBinding.ivBackCardAuditStatus.setText(R.string.my_wallet_toolbar_title_audit_fail);
                    // Status "2" shows the server's failDescription under the failure icon, with
                    // the button offered as "modify".
                    mBinding.ivBackCardAuditFailReason.setText(mGetBankCardInfoResponse.failDescription);
                    mBinding.btnBankCard.setBackgroundResource(R.drawable.bhc_cm_btn_theme_selector_round_3dp);
                    mBinding.btnBankCard.setText(R.string.my_wallet_modify_bank_card);
                    mBinding.etIdCard.setText(mGetBankCardInfoResponse.identityCard);
                    mBinding.etBankCard.setText(mGetBankCardInfoResponse.bankCard);
                    mBinding.etBankName.setText(mGetBankCardInfoResponse.bankName);
                    mBinding.etIdCard.setEnabled(false);
                    mBinding.etBankCard.setEnabled(false);
                    mBinding.etBankName.setEnabled(false);
                }
                break;
            case "3":
                showAddBankCardUI();
                break;
        }
    }

    private void setRxBusEvent() {
        // Only the disposable is kept; received events are ignored.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SetedPayPwdEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mSetedPayPwdDisposable = d;
            }

            @Override
            public void onReceived(SetedPayPwdEvent setedPayPwdEvent) {

            }
        });
    }

    /**
     * 功能：显示添加银行卡
     */
    private void showAddBankCardUI() {
        // Fields are only re-enabled, not cleared, so any prefilled text from initData stays in
        // place.
        mBinding.BHCToolbar.setBHCTitle(R.string.my_wallet_toolbar_title_audit_add);
        mBinding.ivBackCardIcon.setVisibility(View.GONE);
        mBinding.ivBackCardAuditStatus.setVisibility(View.GONE);
        mBinding.ivBackCardAuditFailReason.setVisibility(View.GONE);
        mBinding.viewBackCardDivider.setVisibility(View.GONE);
        mBinding.btnBankCard.setVisibility(View.VISIBLE);
        mBinding.btnBankCard.setBackgroundResource(R.drawable.bhc_cm_btn_theme_selector_round_3dp);
        mBinding.btnBankCard.setText(R.string.my_wallet_withdraw_next);
        mBinding.etIdCard.setEnabled(true);
        mBinding.etBankCard.setEnabled(true);
        mBinding.etBankName.setEnabled(true);
    }

    private void submitBankCard(boolean isUpdate) {
        // Fields are checked in order ID, card number, bank name; the first empty one posts a
        // toast and stops. Values are trimmed, so " 6222 " is submitted as "6222" and an
        // all-spaces field counts as empty.
        String idCard = mBinding.etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            postToast("请填写持卡人身份证");
            return;
        }

        String bankCard = mBinding.etBankCard.getText().toString().trim();
        if (TextUtils.isEmpty(bankCard)) {
            postToast("请填写银行卡号");
            return;
        }

        String bankName = mBinding.etBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            postToast("请填写开户银行");
            return;
        }

        // An update goes through the SMS verification screen carrying the three values in a bean.
        // An add calls the view model directly, and the loading dialog is dismissed by the channel
        // 2 observer.
        if (isUpdate) {
            MyWalletUtils.gotoPaySmsActivityByUpdateBankCard(this, "修改银行卡",
                    new UpdateBankCardBean(idCard, bankCard, bankName));
        } else {
            showLoadingDialog();
            mBankCardViewModel.addBankCard(idCard, bankCard, bankName);
        }
    }

    private void deleteBankCard() {
        // Deletion sends no card data here; the SMS verification screen is opened with only its
        // title.
        MyWalletUtils.gotoPaySmsActivityByDeleteBankCard(this, "删除银行卡");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no subscription was ever made, so dispose is called
        // only with a captured handle.
        if (mSetedPayPwdDisposable != null) {
            RxBus.getInstance().dispose(mSetedPayPwdDisposable);
        }
    }
}
