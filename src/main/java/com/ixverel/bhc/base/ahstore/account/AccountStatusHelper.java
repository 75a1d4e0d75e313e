/*
 * Maps an account's three status integers to one of nine string states and routes the user to the
 * screen for that state. getAuthStatus holds the decision table, and the getAuthStatusBy helpers
 * pull the three fields from a RefreshAuth, an Account or an AuthBean. skipByLocalAccountStatus is
 * the entry point: it runs a one-time forced logout keyed in the default store, then sends
 * logged-out users to login. Logged-in users go through skipByAccountStatus, which navigates by
 * state and, for states that reach the home screen, posts LoginEvent first.
 */
package com.ixverel.bhc.base.ahstore.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahbean.AuthBean;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.event.LoginEvent;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class AccountStatusHelper {
    private static final String TAG = "AccountStatusHelper";

    public static final String HAS_NEVER_AUTH = "has_never_auth";//从未认证

    public static final String ACCOUNT_FREEZE = "account_freeze";//账号冻结

    public static final String FIRST_AUTH_SUCCESS = "first_auth_success";//首次审核成功
    public static final String FIRST_AUTH_AUDIT = "first_auth_audit";//首次审核中
    public static final String FIRST_AUTH_AUDIT_FAIL = "first_auth_audit_fail";//首次审核失败

    public static final String MULTI_AUTH_SUCCESS = "multi_auth_success";//队列审核成功
    public static final String MULTI_AUTH_AUDIT = "multi_auth_audit";//队列审核中
    public static final String MULTI_AUTH_AUDIT_FAIL = "multi_auth_audit_fail";//队列审核失败

    public static final String UNKNOWN_ACCOUNT_STATUS = "unknown_account_status";//未知账号状态

    /**
     * Source-retention annotation limiting annotated strings to these nine constants for static
     * checks; nothing is enforced at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({HAS_NEVER_AUTH, ACCOUNT_FREEZE, FIRST_AUTH_SUCCESS, FIRST_AUTH_AUDIT, FIRST_AUTH_AUDIT_FAIL, MULTI_AUTH_SUCCESS, MULTI_AUTH_AUDIT, MULTI_AUTH_AUDIT_FAIL, UNKNOWN_ACCOUNT_STATUS})
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    public @interface AccountStatus {

    }

    /**
     * 通过RefreshAuth获取认证状态
     */
    public static String getAuthStatusByRefreshAuth(RefreshAuth refreshAuth) {
        // A null source is logged and shown as a toast, then yields UNKNOWN_ACCOUNT_STATUS, which
        // skipByAccountStatus turns into the login screen.
        if (refreshAuth == null) {
            ElvoNiaLog.i(TAG, "refreshAuth为null");
            BHCToastUtils.popUpToast("refreshAuth为null");
            return UNKNOWN_ACCOUNT_STATUS;
        }

        return getAuthStatus(refreshAuth.authenticationStatus,
                refreshAuth.modifyAuthenticationStatus,
                refreshAuth.frozenStatus);
    }

    public static String getAuthStatusByAccount(@NonNull Account account) {

        // Unlike the other two helpers there is no null check here, so a null account throws
        // NullPointerException.
        return getAuthStatus(account.authenticationStatus,
                account.modifyAuthenticationStatus,
                account.frozenStatus);
    }

    /**
     * 通过AuthBean获取认证状态
     */
    public static String getAuthStatusByAuthBean(AuthBean authBean) {


        if (authBean == null) {
            ElvoNiaLog.i(TAG, "authBean为null");

            BHCToastUtils.popUpToast("authBean为null");
            return UNKNOWN_ACCOUNT_STATUS;
        }

        return getAuthStatus(authBean.authenticationStatus,
                authBean.modifyAuthenticationStatus,
                authBean.frozenStatus);
    }

    /**
     * 根据AccountStatus到达不同的页面
     */
    public static void skipByAccountStatus(@NonNull Account account, Activity activity) {

        // This bundle carries AUTH_STATUS to the status page, or need_show_banner to the home
        // screen in the queued-review cases.
        Bundle bundle = new Bundle();

        String authStatus = getAuthStatusByAccount(account);
        switch (authStatus) {

            case HAS_NEVER_AUTH:
                bundle.putString("AUTH_STATUS", HAS_NEVER_AUTH);
                RouterUtils.getInstance().navigationWithBundle("/my/MyAuthStatusActivity", bundle);
                // The other status-page cases clear the task through intent flags; this one
                // instead clears the app's own ActivityStack after navigating.
                ActivityStack.getInstance().clear();
                break;

            case ACCOUNT_FREEZE:
                bundle.putString("AUTH_STATUS", ACCOUNT_FREEZE);
                RouterUtils.getInstance().navigationWithFlags("/my/MyAuthStatusActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case FIRST_AUTH_SUCCESS:
                // Only inspectStatus 1 lets a first-approved account reach the home screen; any
                // other value, including the default 0, shows the status page.
                if (account.inspectStatus == 1) {
                    RxBus.getInstance().post(new LoginEvent(true));
                    // A fresh bundle is used, so no AUTH_STATUS value is sent to the home screen.
                    Bundle b = new Bundle();
                    b.putBoolean("need_show_banner", true);
                    RouterUtils.getInstance().navigationWithBundle("/app/HomeActivity", b);

                } else {
                    bundle.putString("AUTH_STATUS", FIRST_AUTH_SUCCESS);
                    RouterUtils.getInstance().navigationWithFlags("/my/MyAuthStatusActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

                break;

            case FIRST_AUTH_AUDIT:
                bundle.putString("AUTH_STATUS", FIRST_AUTH_AUDIT);
                RouterUtils.getInstance().navigationWithFlags("/my/MyAuthStatusActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case FIRST_AUTH_AUDIT_FAIL:
                bundle.putString("AUTH_STATUS", FIRST_AUTH_AUDIT_FAIL);
                RouterUtils.getInstance().navigationWithFlags("/my/MyAuthStatusActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // Once a queued review exists, its outcome does not block entry: success, pending and
            // failed all post LoginEvent and go home.
            case MULTI_AUTH_AUDIT:
            case MULTI_AUTH_SUCCESS:
            case MULTI_AUTH_AUDIT_FAIL:

                RxBus.getInstance().post(new LoginEvent(true));
                bundle.putBoolean("need_show_banner", true);
                RouterUtils.getInstance().navigationWithBundle("/app/HomeActivity", bundle);
                break;

            case UNKNOWN_ACCOUNT_STATUS:
                // Also reached when either review field holds a value outside 0 to 3.
                RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
                break;

            default:
                break;

        }
    }

    public static void skipByLocalAccountStatus(Activity activity) {

        if (activity == null) {
            return;
        }

        //客户端版本升级到4.2.9，需要强制用户退出，跳转到登陆页面
        String key = "version_4_2_9_force_update_has_logout";
        // The flag defaults to false, so this branch runs once per install; the flag is saved
        // before anything else, so later calls skip this block even if what follows fails.
        if (!BHCStoreUtils.defaultStore().getBoolean(key, false)) {
            //如果更新标记为false，说明需要更新，及时保存更新标记为true
            BHCStoreUtils.defaultStore().put(key, true);

            // LogoutEvent is posted only when a session exists; either way the login screen opens
            // and status routing is skipped on this call.
            if (AccountServiceManager.getInstance().isLogin()) {
                //已登录则发送登出事件
                RxBus.getInstance().post(new LogoutEvent());
            }

            RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
            return;
        }

        if (!AccountServiceManager.getInstance().isLogin()) {
            RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");

        } else {
            // With a session present, routing depends on the stored account's authentication,
            // review, frozen and inspect fields.
            skipByAccountStatus(AccountServiceManager.getInstance().getAccount(), activity);
        }

    }

    /**
     * 根据authenticationStatus, modifyAuthenticationStatus, frozenStatus获取认证状态
     */
    public static String getAuthStatus(int authenticationStatus, int modifyAuthenticationStatus, int frozenStatus) {

        // The frozen check comes first: any value other than 1, for example 0, gives
        // ACCOUNT_FREEZE whatever the review fields say.
        if (frozenStatus != 1)
            return ACCOUNT_FREEZE;

        // The queued-review field is checked before the first-review field: (authentication 3,
        // modify 1, frozen 1) yields MULTI_AUTH_SUCCESS, while (3, 0, 1) yields
        // FIRST_AUTH_AUDIT_FAIL.
        switch (modifyAuthenticationStatus) {
            case 0:
                switch (authenticationStatus) {
                    case 0:
                        return HAS_NEVER_AUTH;

                    case 1:
                        return FIRST_AUTH_SUCCESS;

                    case 2:
                        return FIRST_AUTH_AUDIT;

                    case 3:
                        return FIRST_AUTH_AUDIT_FAIL;

                    default:
                        // An authentication value outside 0 to 3 breaks out here and ends as
                        // UNKNOWN_ACCOUNT_STATUS, as does a modify value outside 0 to 3.
                        break;
                }
                break;

            case 1:
                return MULTI_AUTH_SUCCESS;

            case 2:
                return MULTI_AUTH_AUDIT;

            case 3:
                return MULTI_AUTH_AUDIT_FAIL;

            default:
                break;
        }
        return UNKNOWN_ACCOUNT_STATUS;
    }


}
