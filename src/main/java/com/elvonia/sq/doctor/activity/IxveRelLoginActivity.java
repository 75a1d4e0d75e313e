/*
 * Provides a phone-and-password sign-in screen that logs in through the WY login SDK with a
 * GeeCheck step, then exchanges the SDK tokens for an app account on this app's server. After
 * startLogin succeeds, the tokens are packed into a Bundle and handed to
 * requestPhoneStatePermissions. phoneStateDelegate then passes a non-null bundle to doLogin, which
 * posts encrypted JSON under the flag "doLogin". onSuccess routes the reply by flag to
 * parseDoLogin, which saves the account and opens MainActivity or AuthActivity. Meanwhile the
 * location callback posts each new fix under the flag "submitLatLngData" once a cookie exists, and
 * that reply updates the stored alert-check state.
 */
package com.elvonia.sq.doctor.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.callback.SimplePermissionsEventListener;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.interceptor.ElvoniaCookieJar;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.BDLocationUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.dialog.IxveRelDialog;
import com.baidu.location.BDLocation;
import com.ixverel.bhc.encryption.Encryption;

import talriro.com.lib_ui.WYLoginSDK;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.WYLoginResultInfo;
import talriro.com.login.open.callback.WYLoginCallBackListener;
import talriro.com.login.open.callback.WYLogoutCallBackListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IxveRelLoginActivity extends BaseFragmentActivity implements View.OnClickListener{

    private WYInputAccountView loginAccountInput;
    private WYInputPasswordView loginPasswordInput;
    private Button loginBtnLogin;
    private TextView loginTvForgetPassword,loginTvRegister,loginTvStatement;
    /**
     * Each flag holds whether its input view currently has text; the login button is enabled only
     * while both are true.
     */
    private boolean accountEnable,pwdEnable;

    /**
     * Filled by parseData from the server's login reply and read afterwards on the UI thread in
     * parseDoLogin.
     */
    private Account account = null;

    private BDLocationUtils bdLocationUtils;
    /**
     * Last fix handed to the server; it is also overwritten in onLoginSuccess with the location
     * kept by the param manager, and doLogin sends it.
     */
    private BDLocation bdLocation = null;
    private BDLocationUtils.LocationCallback locationCallback = new BDLocationUtils.LocationCallback() {
        @Override
        public void callback(BDLocationUtils.LocationResult locationResult, BDLocation aLocation, Exception ex) {
            switch (locationResult) {
                case Location_SUCCESS:
                    // A fix equal in both latitude and longitude to the stored one stops further
                    // updates. For example, the first fix finds bdLocation null, so it is stored
                    // and submitted; a second fix with identical coordinates then stops the
                    // location utility.
                    if (bdLocation != null && bdLocation.getLatitude() == aLocation.getLatitude() &&
                            bdLocation.getLongitude() == aLocation.getLongitude()) {
                        bdLocationUtils.stop();
                    } else {
                        bdLocation = aLocation;
                        submitLatLngData();
                    }
                    break;
                case Location_FAIL:
                    Log.e("Location Fail","detail message:"+ex.getMessage());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_ixverel_login);
        initView();
        setListener();

        // The callback is registered before permissions are requested, so any fix produced once
        // location permission is granted reaches it; onDestroy unregisters it.
        bdLocationUtils = app.getBdLocationUtils();
        bdLocationUtils.registerListener(locationCallback);

        // Location permission is requested only after storage permission is allowed; the null
        // first argument means no bundle is passed along.
        requestStoragePermissions(null, new SimplePermissionsEventListener() {
            @Override
            public void onStoragePermissionAllow(BaseFragmentActivity baseFragmentActivity) {
                requestLocationPermissions(bdLocationUtils, null);
            }
        });
    }

    private IxveRelDialog ixveRelDialog;

    private void initView() {
        loginTvRegister = (TextView) findViewById(R.id.login_tv_register);
        loginAccountInput = (WYInputAccountView) findViewById(R.id.login_account_input);
        loginPasswordInput = (WYInputPasswordView) findViewById(R.id.login_password_input);
        loginBtnLogin = (Button) findViewById(R.id.login_btn_login);
        loginTvForgetPassword = (TextView) findViewById(R.id.login_tv_forget_password);

        loginTvStatement = (TextView) findViewById(R.id.login_tv_statement);

        // The account field accepts digits only in phone mode, capped at 13 characters.
        loginAccountInput.setHintText(getString(R.string.sdk_gh_input_phone_num))
                .setInputType(InputType.TYPE_CLASS_NUMBER).setPhoneMode().setMaxLength(13);

        // Starts disabled because both fields are empty; the delegates in setListener re-enable
        // it.
        loginBtnLogin.setEnabled(false);
    }

    private void setListener() {
        loginTvRegister.setOnClickListener(this);
        loginTvForgetPassword.setOnClickListener(this);
        loginBtnLogin.setOnClickListener(this);
        loginTvStatement.setOnClickListener(this);

        // Both delegates apply the same rule, so the button reflects the latest state of both
        // fields whichever one changed last.
        loginAccountInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                accountEnable = hasText;
                if (accountEnable && pwdEnable) {
                    loginBtnLogin.setEnabled(true);
                } else {
                    loginBtnLogin.setEnabled(false);
                }
            }
        });
        loginPasswordInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                pwdEnable = hasText;
                if (accountEnable && pwdEnable) {
                    loginBtnLogin.setEnabled(true);
                } else {
                    loginBtnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation and other configuration changes to the login manager so its GeeCheck
        // verification can adjust.
        WYLoginManger.getInstance().onGeeCheckConfigurationChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens ProtocolDialogActivity with dialog_type 0 rather than going straight to a
            // registration screen.
            case R.id.login_tv_register: {
                Bundle bundle = new Bundle();
                bundle.putInt("dialog_type", 0);
                goActivity(bundle, ProtocolDialogActivity.class);
            }
            break;
            case R.id.login_btn_login:
                startLogin();
                break;
            case R.id.login_tv_forget_password:
                goActivity(IxveRelResetPasswordActivityStep1.class);
                break;
            case R.id.login_tv_statement: {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", getString(R.string.user_protocal));
                bundle.putString("loading_weburl", getString(R.string.disclaimer_url));
                // The disclaimer page is loaded with add_cookie set to false, so no login cookie
                // is requested for it.
                bundle.putBoolean("add_cookie", false);
                goActivity(bundle, WebActivity.class);
                break;
            }
        }
    }

    private void startLogin() {
        // The manager reads the account and password from these views, so they must be set before
        // passwordLoginWithGeeCheck is called.
        WYLoginManger.getInstance().setWYInputAccountView(loginAccountInput);
        WYLoginManger.getInstance().setWYInputPasswordView(loginPasswordInput);
        WYLoginManger.getInstance().passwordLoginWithGeeCheck(this, new WYLoginCallBackListener() {
            @Override
            public void onLoginSuccess(WYLoginResultInfo loginResultInfo) {
                // Replaces any fix from the location callback with the location kept by the param
                // manager; doLogin later sends whatever this holds.
                bdLocation = app.getParamManager().getLocation();
                Bundle bundle = new Bundle();
                bundle.putString("accessToken", loginResultInfo.getAccessToken());
                bundle.putString("refreshToken", loginResultInfo.getRefreshToken());
                bundle.putLong("expiresIn", loginResultInfo.getExpiresIn());
                bundle.putString("openId", loginResultInfo.getOpenId());
                // The null second argument and the token bundle mean the server login continues
                // only through phoneStateDelegate once phone-state handling finishes.
                requestPhoneStatePermissions(bundle, null);
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                postToast(errorInfo.getMsg());
            }
        });

    }

    @Override
    protected boolean usePhoneStateDelegate() {
        return true;
    }

    @Override
    protected void phoneStateDelegate(Bundle bundle) {
        super.phoneStateDelegate(bundle);
        // A null bundle carries no tokens, so there is nothing to send and the server login is
        // skipped.
        if (bundle == null) {
            return;
        }

        doLogin(bdLocation,bundle);
    }
    /**
     * Builds the login payload from the device id, location and SDK tokens, encrypts it with
     * encrypt3DES, and posts it as the single "user" parameter. The reply is routed by the flag to
     * onSuccess, onError or onNetworkError.
     */
    private void doLogin(BDLocation location,Bundle bundle) {
        showIxveRelDialog();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceid", SysUtils.getDeviceId());

            // Without a fix, the coordinates are sent as the string "0" and not omitted; real
            // values are also sent as strings.
            if (location != null) {
                jsonObject.put("lat", "" + location.getLatitude());
                jsonObject.put("lng", "" + location.getLongitude());
            } else {
                jsonObject.put("lat", "0");
                jsonObject.put("lng", "0");
            }

            jsonObject.put("accessToken", bundle.getString("accessToken"));
            jsonObject.put("refreshToken", bundle.getString("refreshToken"));
            jsonObject.put("expiresIn", bundle.getLong("expiresIn"));
            jsonObject.put("openId", bundle.getString("openId"));

            // Clears the cookie jar first, so earlier session cookies are not sent with the new
            // login.
            ElvoniaCookieJar.getInstance().clearCookie();
            call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/ixverel/sdklogin"))
                     .addParams("user", Encryption.encrypt3DES(jsonObject.toString())).flag("doLogin").builder()
                     .enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            postToast(e.getMessage());
        }
    }

    private void submitLatLngData() {
        String okCookie = app.getParamManager().getOKHttpCookie();
        // The fix is submitted only when a cookie has been stored. Before any login this returns
        // at once, and the fix waits in bdLocation.
        if (TextUtils.isEmpty(okCookie)) {
            return;
        }
        Call call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/menu/startinit/"))
                .addParams("lat", "" + bdLocation.getLatitude())
                .addParams("lng", "" + bdLocation.getLongitude()).flag("submitLatLngData").builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject json) {
        super.onSuccess(url, flag, wraps, json);
        if (flag != null) {
            switch (flag) {
                case "doLogin":
                    parseDoLogin(json);
                    break;
                case "submitLatLngData":
                    parseSubmitLatLngData(json);
                    break;
            }
        }
    }

    /**
     * The dialog is dismissed before parsing so it closes on every outcome. A status other than 1,
     * or any exception while decoding or parsing, clears the stored cookie. The exception path
     * also logs out of the SDK.
     */
    private void parseDoLogin(JSONObject jsonObject) {
        dismissIxveRelDialog();
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);
            if (response.getStatus() == 1) {
                response.decodeData();
                // decodeData must run before getData, which is then parsed as a JSON object;
                // malformed data throws into the catch below.
                JSONObject data = new JSONObject(response.getData());
                parseData(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isperfect equal to 1 means the profile is complete. The account is
                        // saved, the app is marked logged in, and MainActivity opens with the
                        // banner flag while this screen finishes. Any other value sends the mobile
                        // number to AuthActivity as UNFINISHED, and this screen stays on the back
                        // stack.
                        if (account.isperfect == 1) {
                            app.getParamManager().setLastUser(account.doctoruid);
                            app.getAccountKeeper().initPref();
                            app.getAccountKeeper().saveAccount(account);
                            app.getAccountKeeper().setIsprefect(account.isperfect);
                            app.login(true);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("showBannerDialog",true);
                            goActivity(bundle, MainActivity.class);

                            finish();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", account.mobile);
                            bundle.putSerializable("auth_type",AuthActivity.AUTHTYPE.UNFINISHED);
                            goActivity(bundle, AuthActivity.class);
                        }
                    }
                });
            } else {
                postToast(response.getMsg());
                app.getParamManager().clearCookie();
            }
        } catch (Exception e) {
            ixveRelLoginOut();
            e.printStackTrace();
            postToast(e.getMessage());
            app.getParamManager().clearCookie();
        }
    }

    /**
     * Missing numeric fields become 0 and missing strings become empty through optInt and
     * optString.
     */
    private void parseData(JSONObject data) {
        account = new Account();
        account.doctoruid = data.optInt("uid");
        account.doctorname = data.optString("username");
        account.authentication_status = data.optInt("authentication_status");
        account.modify_authentication_status = data.optInt("modify_authentication_status");
        account.avatar = data.optString("avatar");
        account.bankName = data.optString("bankname");
        account.mobile = data.optString("mobile");
        // isperfect is read as a string and parsed, so a missing or non-numeric value throws
        // NumberFormatException, which parseDoLogin's catch handles.
        account.isperfect = Integer.parseInt(data.optString("isperfect"));
        account.ID_identification = data.optInt("is_community_doctor");
        account.specialSigned = data.optInt("special_signed");
        account.recipe_check_status = data.optString("recipe_check_status");
    }

    /**
     * Compares the server's mingyi_timestamp with the stored one to decide whether alert info must
     * be requested again. If stored "A" meets "A", the flag is false; if it meets "B", the flag is
     * true and "B" is stored. An empty value sets the flag true and leaves the stored timestamp
     * unchanged. Replies whose status is not 1 change nothing.
     */
    private void parseSubmitLatLngData(JSONObject json) {
        try {
            int status = json.getInt("status");
            if (status == 1) {
                String currentMingYiTimes = app.getParamManager().getMinyiTimes();
                String data = json.getJSONObject("data").optString("mingyi_timestamp");
                if (!TextUtils.isEmpty(data)) {
                    if (currentMingYiTimes.equals(data)) {
                        app.getParamManager().setIsRequestGetalertInfo(false);
                    } else {
                        app.getParamManager().setIsRequestGetalertInfo(true);
                    }
                    app.getParamManager().setMinyiTimes(data);
                } else {
                    app.getParamManager().setIsRequestGetalertInfo(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException ex) {
        if (flag != null) {
            switch (flag) {
                case "doLogin":
                    ixveRelLoginOut();
                    dismissIxveRelDialog();
                    postToast(ex.getMessage());
                    break;
                case "submitLatLngData":

                    break;
            }
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        if (flag != null) {
            switch (flag) {
                case "doLogin":
                    ixveRelLoginOut();
                    dismissIxveRelDialog();
                    postToast(R.string.offline_warn);
                    break;
                case "submitLatLngData":

                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bdLocationUtils != null) {
            bdLocationUtils.stop();
        }
    }

    /**
     * Posted to the UI thread because it is called from network callbacks and from parseDoLogin;
     * both logout outcomes are ignored.
     */
    private void ixveRelLoginOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WYLoginSDK.getInstance().logout(true, new WYLogoutCallBackListener() {
                    @Override
                    public void onLogoutSuccess() {

                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo wyErrorInfo) {

                    }
                });
            }
        });
    }

    /**
     * Reuses the dialog while it exists and avoids showing it twice. It is not posted to the UI
     * thread, so its caller must already be on that thread.
     */
    private void showIxveRelDialog() {
        if (ixveRelDialog == null) {
            ixveRelDialog = new IxveRelDialog(this);
        }
        if (!ixveRelDialog.isShowing()) {
            ixveRelDialog.show();
        }
    }
    private void dismissIxveRelDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ixveRelDialog == null) {
                    return;
                }
                if (ixveRelDialog.isShowing()) {
                    ixveRelDialog.dismiss();
                    // Dropping the reference after dismissing means the next showIxveRelDialog
                    // call builds a new dialog. A dialog that exists but is not showing is kept.
                    ixveRelDialog = null;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeSoftKeyboard(loginPasswordInput);
    }

    /**
     * The dialog is dismissed and the location listener unregistered before the base teardown
     * runs.
     */
    @Override
    protected void onDestroy() {
        dismissIxveRelDialog();
        if (bdLocationUtils != null) {
            bdLocationUtils.unregisterListener(locationCallback);
        }
        super.onDestroy();
    }

}
