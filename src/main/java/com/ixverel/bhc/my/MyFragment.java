/*
 * Runs the account tab. It binds itself into its layout, observes the ViewModel's AuthInfo stream
 * and the "app_doctor_account_audit_change" bus event, and funnels both into updateAuthInfoUI,
 * which turns the account's auth status into a status label or a forced jump to the frozen-account
 * screen. Every resume or un-hide asks the ViewModel to query again. initListener uses the
 * ViewModel that initData creates, so initData must run first. The public click handlers are
 * reached through the binding and open the other screens or a contact dialog.
 */
package com.ixverel.bhc.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.my.auth.MyAuthActivity;
import com.ixverel.bhc.my.databinding.MyFragmentMineBinding;
import com.ixverel.bhc.my.intro.MyIntroActivity;
import com.ixverel.bhc.my.order.OrderWebActivity;
import com.ixverel.bhc.my.service.MyServiceActivity;
import com.ixverel.bhc.my.setting.MySystemSettingActivity;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity;

/**
 * Registered with ARouter under this path so other modules can obtain the fragment by path rather
 * than by class.
 */
@Route(path = "/my/MyFragment")
public class MyFragment extends BaseBindingFragment<MyFragmentMineBinding> {
    /**
     * Assigned in initData; initListener, onResume and onHiddenChanged all dereference it, so they
     * rely on initData having run.
     */
    private MyFragmentViewModel myFragmentViewModel;

    /**
     * Factory that attaches the given bundle as the fragment arguments; a null bundle leaves it
     * with no arguments.
     */
    public static MyFragment getInstance(Bundle bundle) {
        MyFragment myFragment = new MyFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment_mine;
    }

    @Override
    public void initViews() {
        // A tab's root: nothing to go back to, so the toolbar shows no back control.
        mBinding.BHCToolbar.setBHCLeftDrawable(null);
    }

    @Override
    public void initData() {
        // Scoped to this fragment, so the same ViewModel, and its one-time seeding flag, survives
        // configuration changes.
        myFragmentViewModel = ViewModelProviders.of(this).get(MyFragmentViewModel.class);
        // Hands this fragment to the layout so the onXxxClick methods below can be wired as click
        // handlers.
        mBinding.setMyFragment(this);
    }

    @Override
    public void initListener() {
        // A null success value is dropped, and failures are ignored, so the label keeps whatever
        // it showed last.
        myFragmentViewModel.observe(this, new BaseObserver<AuthInfo>() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                if (authInfo == null) {
                    return;
                }
                updateAuthInfoUI(authInfo);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {

            }
        });
        //注册一个接收认证状态改变的事件
        LiveDataBus.get().with("app_doctor_account_audit_change", RefreshAuth.class)
                .observe(this, new Observer<RefreshAuth>() {
                    @Override
                    public void onChanged(RefreshAuth refreshAuth) {
                        // Wraps the event payload directly, with no network query, so a status
                        // change made elsewhere shows at once.
                        updateAuthInfoUI(new AuthInfo(refreshAuth));
                    }
                });
    }

    /**
     * Binds the whole AuthInfo, then branches on the status string. For example,
     * "first_auth_audit_fail" sets the no-pass text in the red style, and an unknown string blanks
     * the label.
     */
    private void updateAuthInfoUI(AuthInfo authInfo) {
        mBinding.setAuthInfo(authInfo);
        switch (AccountStatusHelper.getAuthStatusByRefreshAuth(authInfo.getRefreshAuth())) {
            case "has_never_auth":
                mBinding.myTvAuthInfoStatus.setText(R.string.bhc_cm_family_doctor_service_unsigned);
                // Each branch sets the style again because a TextView keeps its last appearance,
                // and a red failure style would otherwise stick after the status changes.
                TextViewCompat.setTextAppearance(mBinding.myTvAuthInfoStatus, R.style.MyTextSmall_DeepBlack);
                break;
            case "first_auth_success":
            case "multi_auth_success":
                mBinding.myTvAuthInfoStatus.setText(R.string.bhc_cm_authed);
                TextViewCompat.setTextAppearance(mBinding.myTvAuthInfoStatus, R.style.MyTextSmall_DeepBlack);
                break;
            case "first_auth_audit":
            case "multi_auth_audit":
                mBinding.myTvAuthInfoStatus.setText(R.string.bhc_cm_auditing);
                TextViewCompat.setTextAppearance(mBinding.myTvAuthInfoStatus, R.style.MyTextSmall_DeepBlack);
                break;
            case "first_auth_audit_fail":
            case "multi_auth_audit_fail":
                mBinding.myTvAuthInfoStatus.setText(R.string.bhc_cm_nopass);
                TextViewCompat.setTextAppearance(mBinding.myTvAuthInfoStatus, R.style.MyTextSmall_DeepRed);
                break;
            case "account_freeze":
                // A frozen account leaves the label alone and starts the status screen in a fresh
                // task, with NEW_TASK|CLEAR_TASK discarding the current task.
                Bundle bundle = new Bundle();
                bundle.putString("AUTH_STATUS", "account_freeze");
                RouterUtils.getInstance().navigationWithFlags("/my/MyAuthStatusActivity"
                        , bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityStack.getInstance().clear();
                break;
            default:
                mBinding.myTvAuthInfoStatus.setText("");
                TextViewCompat.setTextAppearance(mBinding.myTvAuthInfoStatus, R.style.MyTextSmall_DeepBlack);
                break;
        }
    }

    /**
     * Fragments shown or hidden through transactions get no onResume, so the query is repeated
     * when this one becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            myFragmentViewModel.queryAuthInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen opened below refreshes the status
        // from the server.
        myFragmentViewModel.queryAuthInfo();
    }

    @Override
    public void onReload() {

    }

    /**
     * Like the other click handlers here, it is called from the layout binding set in initData.
     */
    public void onAuthClick() {
        startActivity(new Intent(getActivity(), MyAuthActivity.class));
    }

    public void onMyInfoClick() {
        startActivity(new Intent(getActivity(), MyIntroActivity.class));
    }

    public void onMyServiceClick() {
        startActivity(new Intent(getActivity(), MyServiceActivity.class));
    }

    public void onMyWalletClick() {
        startActivity(new Intent(getActivity(), NewMyWalletActivity.class));
    }

    public void onMyOrderClick() {
        Bundle bundle = new Bundle();
        // The order page is a web view, and its address comes from remote configuration rather
        // than a constant.
        bundle.putString("loading_weburl", ConfigServiceManager.getInstance().getOrderServiceUrl());
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_fragment_my_order));
        goToActivity(getActivity(), OrderWebActivity.class, bundle);
    }

    public void onSoftwareSettingClick() {
        startActivity(new Intent(getActivity(), MySystemSettingActivity.class));
    }

    /**
     * Confirming opens the dialer on the same string resource shown as the message. ACTION_DIAL
     * only pre-fills the number, so no call permission is involved. Cancelling just dismisses.
     */
    public void onContactServiceClick() {
        BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_customer_phone))
                .setMessage(BHCContextCompat.getString(R.string.bhc_cm_contact_us))
                .setCanceledOnTouchOutside(true)
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_call_iphone))
                .build()
                .setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                    @Override
                    public void result(String number) {
                        String phone = BHCContextCompat.getString(R.string.bhc_cm_contact_us);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .show(getFragmentManager());
    }
}
