/*
 * Logs the user out in stages: an optional confirmation dialog, the login SDK's logout, then a
 * server logout request, with the outcome reported to a LogoutResultListener. Confirming the
 * dialog calls sdkLogout, which shows a loading dialog and moves on to bhcLogout whether the SDK
 * logout succeeds or fails. bhcLogout dismisses the loading dialog when the request completes. It
 * calls onLogoutFinish only for a successful server response; every other outcome goes to
 * onLogoutException. The mLoadingDialog field is the state shared between showing and dismissing
 * that dialog.
 */
package com.ixverel.bhc.user.task;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ixverel.bhc.base.callback.LogoutResultListener;
import com.ixverel.bhc.base.exception.WYLoginSDKThrowable;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;
import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.uc.request.LogoutRequest;
import com.ixverel.bhc.user.utils.BHCSdkConvertUtils;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.callback.LogoutCallback;
import talriro.com.login.open.bean.WYErrorInfo;

public class LogoutAction {

    /**
     * Non-null only while a loading dialog is showing; it is cleared on dismiss, so a second
     * sdkLogout during a pending logout does not open another dialog.
     */
    private BHCCommonLoadingDialog mLoadingDialog;

    public void showConfirmDialog(final AppCompatActivity activity, final LogoutResultListener resultListener) {
        // Without an activity no dialog can be shown, so the failure goes straight to the
        // listener, which must itself be non-null.
        if (activity == null) {
            resultListener.onLogoutException(new Exception("参数错误"));
            return;
        }

        BHCCommonConfirmDialog.Builder builder = BHCCommonConfirmDialog.newConfirmBuilder();
        // The dialog is 80% of the screen width, e.g. 1080 px gives 864 px, and its height wraps
        // the content.
        builder.setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setTitle(BHCContextCompat.getString(R.string.bhc_cm_notice));
        builder.setMessage(BHCContextCompat.getString(R.string.bhc_cm_loging_out_tips));
        builder.setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_confirm));
        builder.setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel));

        BHCCommonConfirmDialog dialog = builder.build();

        dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
            @Override
            public void result(Object obj) {
                sdkLogout(activity, resultListener);
            }
        });
        // Cancelling only closes the dialog; the result listener is not called in that case.
        dialog.setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
            @Override
            public void onCancel() {

            }
        });

        dialog.show(activity.getSupportFragmentManager());
    }

    public void sdkLogout(final AppCompatActivity activity, final LogoutResultListener resultListener) {

        showLoadingDialog(activity);

        LoginSdk.getInstance().logoutWithCallback(true, new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                bhcLogout(resultListener);
            }

            @Override
            public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                // An SDK failure is logged and uploaded, and then the server logout still runs, so
                // it is not blocked by the SDK.
                String json = BHCSdkConvertUtils.convertWYErrorInfo2Json(wyErrorInfo);
                json = "onOperationFailed-->" + json;
                ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("登出失败====LogoutAction-->sdkLogout-->" + json));
                bhcLogout(resultListener);
            }
        });

    }

    private void bhcLogout(final LogoutResultListener resultListener) {
        new LogoutRequest().schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                dismissLoadingDialog();
                // Only the success callback is posted through the UI executor; both exception
                // paths call the listener directly on the thread that delivers the network
                // callback.
                if (response.isSuccess()) {
                    BHCUIExecutor.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            resultListener.onLogoutFinish();
                        }
                    });
                } else {
                    resultListener.onLogoutException(new BHCServiceException(response.getMessage()));
                }
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                // Cancelled requests get no toast, but the listener still receives an exception.
                if (!responseInfo.cancelException()) {
                    BHCToastUtils.popUpToast(responseInfo.getMessage());
                }
                resultListener.onLogoutException(new Exception(responseInfo.getMessage()));
            }
        });
    }

    private void showLoadingDialog(AppCompatActivity activity) {
        if (mLoadingDialog == null) {
            mLoadingDialog = BHCCommonDialog.showLoading(false, activity.getSupportFragmentManager());
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog == null) {
            return;
        }
        // Allowing state loss means the dismiss does not throw if the activity has already saved
        // its state; the field is then reset so a later logout shows a fresh dialog.
        mLoadingDialog.dismissAllowingStateLoss();
        mLoadingDialog = null;
    }
}
