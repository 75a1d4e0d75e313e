/*
 * Shows the signed-in user's identity-verification status as an icon, a status line, a tip and an
 * action button, and routes that button to the step that fits the status. mAuthStatus holds the
 * status string and drives both the view and the button. It comes first from the "AUTH_STATUS"
 * intent extra and is then replaced by a fresh fetch through the view model. The first observer
 * delivers that fetch and re-renders the screen; the second delivers the inspect-status update
 * that leads to the home screen. initListener relies on the view model built in initData.
 */
package com.ixverel.bhc.my.auth_status;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.callback.LogoutResultListener;
import com.ixverel.bhc.base.event.FrozenEvent;
import com.ixverel.bhc.base.event.LoginEvent;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IUserService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.auth.MyAuthActivity;
import com.ixverel.bhc.my.auth.bean.UpdateInspectStatusResponse;
import com.ixverel.bhc.my.auth_status.viewmodel.MyAuthStatusViewModel;
import com.ixverel.bhc.my.databinding.MyActivityAuthStatusBinding;
import com.ixverel.bhc.my.setting.DeleteAccountActivity;

/**
 * ARouter path other modules use to open this screen through RouterUtils navigation.
 */
@Route(path = "/my/MyAuthStatusActivity")
public class MyAuthStatusActivity extends BaseBindingActivity<MyActivityAuthStatusBinding> {

    public static final String TAG = "MyAuthStatusActivity";
    /**
     * Status string such as "has_never_auth" or "account_freeze". It is null or empty until an
     * intent extra or a fetch supplies it, and both the button handler and refreshAuthStatusView
     * switch on it.
     */
    private String mAuthStatus;
    /**
     * Created in initData; initListener subscribes both observers on it, so it must exist before
     * initListener runs.
     */
    private MyAuthStatusViewModel mMyAuthStatusViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_auth_status;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElvoNiaLog.i(TAG, "--->onCreate()");
        // Posted on every creation of this screen; what subscribers do with it is decided
        // elsewhere.
        RxBus.getInstance().post(new FrozenEvent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ElvoNiaLog.i(TAG, "--->onNewIntent()");
        // Re-applied here because a re-delivered intent can arrive after other activities were
        // opened on top of this one.
        ActivityStack.getInstance().clearAllActivityExceptActivity(MyAuthStatusActivity.class);
        // A new intent carrying a non-empty status is rendered straight away with no network call.
        // A missing intent or an empty extra falls through to the loading view and a fresh fetch.
        if (intent != null) {
            mAuthStatus = intent.getStringExtra("AUTH_STATUS");
            if (!TextUtils.isEmpty(mAuthStatus)) {
                refreshAuthStatusView();
                return;
            }
        }
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        getAuthStatus();
    }

    @Override
    public void initData() {
        ActivityStack.getInstance().clearAllActivityExceptActivity(MyAuthStatusActivity.class);
        StatusBarUtil.setTransparentForImageView(this, null);
        mMyAuthStatusViewModel = new MyAuthStatusViewModel(getApplication());
        // May be null when the caller passed no extra; refreshAuthStatusView then leaves the
        // layout as it is.
        mAuthStatus = getIntent().getStringExtra("AUTH_STATUS");
    }

    @Override
    public void initListener() {
        mBinding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_check_account", false);
                goActivity(bundle, DeleteAccountActivity.class);
            }
        });
        mBinding.tvLegislation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title is the visible label text, and the URL is the configured server
                // base plus a fixed agreement path. gotoProtocolWebActivity drops the call if
                // either is unusable.
                gotoProtocolWebActivity(mBinding.tvLegislation.getText().toString(),
                        ConfigServiceManager.getInstance().getServerUrl() + "/agreement/legal");
            }
        });
        mBinding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProtocolWebActivity(mBinding.tvPrivacy.getText().toString(),
                        ConfigServiceManager.getInstance().getServerUrl() + "/agreement/privacy");
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
        mBinding.btnMyAuthStatusOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status not known yet (no extra and not loaded)
                if (mAuthStatus == null) {
                    return;
                }
                // Switching on a String, so the null guard above is required. Any value not
                // listed, including an empty string, reaches default and does nothing. For
                // example, "first_auth_audit_fail" reopens the verification form, while
                // "account_freeze" logs out.
                switch (mAuthStatus) {
                    case "has_never_auth":
                        startActivity(new Intent(MyAuthStatusActivity.this, MyAuthActivity.class));
                        break;
                    case "first_auth_audit":
                        logout();
                        break;
                    case "first_auth_audit_fail":
                        startActivity(new Intent(MyAuthStatusActivity.this, MyAuthActivity.class));
                        break;
                    case "first_auth_success":
                    case "multi_auth_audit":
                    case "multi_auth_audit_fail":
                    case "multi_auth_success":
                        // The loading dialog stays up until the update call answers. Success leads
                        // home, and failure closes it and shows a toast.
                        showLoadingDialog();
                        mMyAuthStatusViewModel.updateInspectStatus();
                        break;
                    case "account_freeze":
                        logout();
                        break;
                    default:
                        break;
                }
            }
        });
        // Pull-to-refresh re-requests the status. The spinner is closed in the first observer, on
        // both success and failure.
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAuthStatus();
            }
        });
        // Result of getAuthStatus. On success the status is not read from the RefreshAuth payload
        // but recomputed from the stored account, which the fetch is expected to have updated.
        mMyAuthStatusViewModel.observe1(this, new BaseObserver<RefreshAuth>() {
            @Override
            public void onSuccess(RefreshAuth refreshAuth) {
                mAuthStatus = AccountStatusHelper.getAuthStatusByAccount(AccountServiceManager.getInstance().getAccount());
                refreshAuthStatusView();
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                mBinding.smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // Error text comes from the response. onReload re-runs the same fetch.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(responseInfo);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
                mBinding.smartRefreshLayout.finishRefresh();
            }
        });
        mMyAuthStatusViewModel.observe2(this, new BaseObserver<UpdateInspectStatusResponse>() {
            @Override
            public void onSuccess(UpdateInspectStatusResponse updateInspectStatusResponse) {
                // The loading dialog shown before updateInspectStatus is not dismissed here;
                // goMainActivity finishes this activity instead.
                goMainActivity();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                postToast(responseInfo.getMessage());
            }
        });
    }

    @Override
    public void initViews() {

        // The status from the extra is applied first so the views hold matching text. The loading
        // view then covers them until the first observer replaces the status with the fetched one.
        refreshAuthStatusView();
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        getAuthStatus();
    }

    private void refreshAuthStatusView() {
        ElvoNiaLog.i(TAG, "--->refreshAuthStatusView()");
        // Null or empty status leaves icon, texts and button label at their layout defaults.
        if (TextUtils.isEmpty(mAuthStatus)) {
            return;
        }
        // Each status sets the same four views, so the screen and the button handler stay in step.
        // An unrecognised value changes nothing and keeps whatever was shown before.
        switch (mAuthStatus) {
            case "has_never_auth":
                mBinding.ivMyAuthStatusIcon.setImageResource(R.mipmap.my_icon_never_auth);
                mBinding.btnMyAuthStatusOperation.setText(R.string.auth_status_goto_certified);
                mBinding.tvMyAuthStatus.setText(R.string.auth_status_to_be_certified);
                mBinding.tvMyAuthStatusTips.setText(R.string.my_auth_status_tips);
                break;
            case "first_auth_audit":
                mBinding.ivMyAuthStatusIcon.setImageResource(R.mipmap.my_icon_authing);
                mBinding.btnMyAuthStatusOperation.setText(R.string.auth_status_logout);
                mBinding.tvMyAuthStatus.setText(R.string.auth_status_waiting_auth);
                mBinding.tvMyAuthStatusTips.setText(R.string.my_auth_status_tips);
                break;
            case "first_auth_audit_fail":
                mBinding.ivMyAuthStatusIcon.setImageResource(R.mipmap.my_icon_auth_fail);
                mBinding.btnMyAuthStatusOperation.setText(R.string.auth_status_re_apply);
                mBinding.tvMyAuthStatus.setText(R.string.auth_status_auth_fail);
                mBinding.tvMyAuthStatusTips.setText(R.string.my_auth_status_tips);
                break;
            // Four states share the "go home" look; the click handler sends all four through
            // updateInspectStatus.
            case "first_auth_success":
            case "multi_auth_audit":
            case "multi_auth_audit_fail":
            case "multi_auth_success":
                mBinding.ivMyAuthStatusIcon.setImageResource(R.mipmap.my_icon_auth_success);
                mBinding.btnMyAuthStatusOperation.setText(R.string.auth_status_go_home);
                mBinding.tvMyAuthStatus.setText(R.string.auth_status_auth_success);
                mBinding.tvMyAuthStatusTips.setText(R.string.my_auth_status_tips);
                break;
            //账号冻结
            case "account_freeze":
                mBinding.ivMyAuthStatusIcon.setImageResource(R.mipmap.my_icon_auth_frozen);
                mBinding.btnMyAuthStatusOperation.setText(R.string.auth_status_logout);
                mBinding.tvMyAuthStatus.setText(R.string.auth_status_auth_frozen);
                // Only the frozen state uses the account-status tip instead of the general tip.
                mBinding.tvMyAuthStatusTips.setText(R.string.my_auth_status_account_status_tips);
                break;
            default:
                break;
        }
    }

    private void getAuthStatus() {
        // Fire-and-forget; the answer arrives only through the first observer registered in
        // initListener.
        mMyAuthStatusViewModel.getAuthStatus();
    }

    @Override
    public void onReload() {
        // Retry entry point for the failure view; shares the same fetch path as pull-to-refresh.
        getAuthStatus();
    }

    private void goMainActivity() {
        // LoginEvent(true) is posted before navigating, so subscribers hear of it before the home
        // screen opens with need_show_banner set. This screen then finishes.
        RxBus.getInstance().post(new LoginEvent(true));
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_show_banner", true);
        RouterUtils.getInstance().navigationWithBundle("/app/HomeActivity", bundle);
        finish();
    }

    /**
     * 退出登录
     */
    private void logout() {
        ((IUserService) RouterUtils.getInstance().navigationService("/user/service"))
                .logout(this, new LogoutResultListener() {
                    @Override
                    public void onLogoutFinish() {
                        // Runs only after the user service reports logout done: it broadcasts
                        // LogoutEvent, empties the activity stack and opens the login screen.
                        RxBus.getInstance().post(new LogoutEvent());
                        ActivityStack.getInstance().clear();
                        RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
                    }

                    @Override
                    public void onLogoutException(Exception e) {
                        // On failure the user stays on this screen with only a toast; the status
                        // and the views are unchanged.
                        postToast(BHCContextCompat.getString(R.string.setting_logout_fail_txt));
                    }
                });
    }


    public void gotoProtocolWebActivity(String title, String url) {
        // A null title or a null or empty URL means nothing is opened. An empty title is still
        // allowed.
        if (title == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Bundle keys that the protocol web screen reads for its URL and its title.
        bundle.putString("loading_weburl", url);
        bundle.putString("loading_web_title", title);
        RouterUtils.getInstance().navigationWithBundle("/user/ProtocolWebActivity", bundle);
    }
}
