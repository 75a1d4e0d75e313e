/*
 * Shows a web page from an intent URL in a bridge-enabled WebView, and lets the page ask native
 * code to close it or to start signing. initData reads the URL, title, pid and origin route from
 * the extras, plus a stored jump code. initViews then loads the page, but only for URLs starting
 * with http, after applying default settings and an access-token cookie. Back presses and the
 * toolbar back both go to disposeBack, which walks the web history until the page has requested a
 * native back; after that, closeLogic chooses between finishing and returning home. The sign
 * handler shows a confirm dialog, checks sign permission through a routed service and, on success,
 * opens the deputy list with the pid.
 */
package com.ixverel.bhc.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckService;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.ActivityOrderWebBinding;
import com.ixverel.bhc.my.module.JSBridgeConstants;

@Route(path = "/my/OrderWebActivity")
public class OrderWebActivity extends BaseBindingActivity<ActivityOrderWebBinding> {

    private String mLoadUrl;

    private String mTitle;

    private String mPid;

    private String mFrom;

    /**
     * Set once the page calls the service-pack-back handler and never reset, so from then on every
     * back press skips the web history and runs closeLogic.
     */
    private boolean back;

    /**
     * Function code read from the default store under jump_code, 0 if absent, and passed to the
     * home screen as select_function_code.
     */
    private int mJumpCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_web;
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mLoadUrl = bundle.getString("loading_weburl");
                mTitle = bundle.getString("activity_title");
                // pid and from default to empty strings when their keys are missing from the
                // extras.
                mPid = bundle.getString("pid", "");
                mFrom = bundle.getString("from", "");
            }
        }
        // finish does not return early: the remaining lines still run, so later code must tolerate
        // a null URL, as initViews does with its null check.
        if (BHCStringUtils.isNull(mLoadUrl)) {
            finish();
        }
        mJumpCode = BHCStoreUtils.defaultStore().getInt("jump_code", 0);
        mBinding.setOrderWebActivity(this);
    }

    @Override
    public void initListener() {
        // Replies success to the page before closing, then marks back so that later key presses
        // also route through closeLogic.
        mBinding.BHCWebView.registerHandler(JSBridgeConstants.JS_2_JAVA_SERVICE_PACK_BACK_NATIVE, new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                callBack.onNativeReplyJSSuccess("");
                back = true;
                closeLogic();
            }
        });
        // Replies to the page at once, so the dialog and permission check that follow report
        // nothing back through the bridge.
        mBinding.BHCWebView.registerHandler(JSBridgeConstants.JS_2_JAVA_JUMP_TO_SIGN_USER_INFO, new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                callBack.onNativeReplyJSSuccess("");
                jumpToSignUserInfo();
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(mTitle);
        // Titles received from the page later replace the intent title set just above.
        BHCBaseWebChromeClient webChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                mBinding.BHCToolbar.setBHCTitle(title);
            }
        };
        mBinding.BHCWebView.setWebChromeClient(webChromeClient);
        // A null or non-http URL leaves the WebView empty, with no settings, cookie or load. The
        // cookie step comes before loadUrl so it is in place before the first request.
        if (mLoadUrl != null && mLoadUrl.startsWith("http")) {
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie("home-user-Token", mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void onReload() {
    }

    @Override
    protected void onDestroy() {
        // The helper tears down the WebView before the superclass destroys the activity.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the system default back never runs and
        // disposeBack decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            disposeBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        disposeBack();
    }

    /**
     * Opens the home route with the stored jump code selecting a function, then finishes this
     * page. For example, a stored jump_code of 2 opens home with select_function_code 2, and an
     * absent one sends 0.
     */
    private void backToMain() {
        Bundle bundle = new Bundle();
        bundle.putInt("select_function_code", mJumpCode);
        RouterUtils.getInstance().navigationWithBundle("/app/HomeActivity", bundle);
        finish();
    }

    /**
     * Before any native back request, a press with history goes back one page, and a press with no
     * history finishes the activity.
     */
    private void disposeBack() {
        if (back) {
            closeLogic();
        } else {
            if (mBinding.BHCWebView.canGoBack()) {
                mBinding.BHCWebView.goBack();
            } else {
                finish();
            }
        }

    }

    private void closeLogic() {
        // Only these two origin routes return to home; any other from value, including the empty
        // default, just finishes.
        if (mFrom.equals("/resident/SignAppealCompletedActivity") || mFrom.equals("/resident/ChooseFamilyListActivity")) {
            backToMain();
        } else {
            finish();
        }
    }

    // 提示去签约，校验签约权限后跳转签约人信息
    public void jumpToSignUserInfo() {
        // The dialog is 80% of the screen width, so a 1080-pixel-wide screen gives 864.
        BHCCommonConfirmDialog.newConfirmBuilder()
                .setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_reminder))
                .setMessage(BHCContextCompat.getString(R.string.service_package_please_sign))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.service_package_goto_sign))
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .build()
                .setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
                    @Override
                    public void result(Object data) {
                        // The loading dialog stays up until the permission callback, and both
                        // outcomes dismiss it.
                        showLoadingDialog();
                        ISignPermissionCheckService checkService = (ISignPermissionCheckService) RouterUtils.getInstance().navigationService(
                                "/resident/SignPermissionCheckService");
                        checkService.checkSignPermission(new ISignPermissionCheckCallBack() {
                            @Override
                            public void onHasSignPermission() {
                                dismissLoadingDialog();
                                // On success it routes onward without finishing, so returning
                                // lands back on this web page.
                                gotoSignServiceUserIdCardInfoActivity();
                            }

                            @Override
                            public void onCheckFail(String errorMsg) {
                                dismissLoadingDialog();
                                // On failure the service's error message is shown as a toast and
                                // the user stays on the page.
                                postToast(errorMsg);
                            }
                        });
                    }
                })
                .setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Routes to the change-deputy list with the pid (empty if absent from the intent), a
     * service-package flag and from-type 2.
     */
    public void gotoSignServiceUserIdCardInfoActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("pid", mPid);
        bundle.putBoolean("key_is_from_service_package", true);
        bundle.putInt("key_change_deputy_from_type", 2);
        RouterUtils.getInstance().navigationWithBundle("/resident/ChangeDeputyListActivity", bundle);
    }
}
