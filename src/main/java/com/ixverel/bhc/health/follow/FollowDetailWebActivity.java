/*
 * Hosts a follow-up visit web page in a bridge WebView and connects it to native screens. initData
 * picks the URL from the launch bundle, rewriting create paths to their createble forms for
 * matching hospitals, and may ask for storage or image permission. initViews installs the page and
 * title handlers and loads the URL. Bridge handlers let the page report a save, open the blood
 * pressure or blood sugar Bluetooth screens, or open the signature list. Device readings come back
 * through onActivityResult and reach the page via window.postMessage, and a certification button
 * asks the view model whether this visit may be completed by face or ID card recognition.
 */
package com.ixverel.bhc.health.follow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bloodsugarBle.BloodSugarDortanoBleActivity;
import com.ixverel.bhc.health.constant.FaceConstant;
import com.ixverel.bhc.health.constant.IntentKeyConstant;
import com.ixverel.bhc.health.constant.SignatureListConstant;
import com.ixverel.bhc.health.databinding.ActivityFollowDetailWebBinding;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.fingerprint.FingerprintActivity;
import com.ixverel.bhc.health.follow.bean.FollowInviteAuthorityBean;
import com.ixverel.bhc.health.hypertensionBle.HypertensionBleActivity;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.js_bridge.AbsWebViewClient;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/health/FollowDetailWebActivity")
public class FollowDetailWebActivity extends BaseBindingActivity<ActivityFollowDetailWebBinding> {

    private String mLoadUrl;
    private String mTitle;
    /** 随访类型:1是高血压,2是糖尿病 **/
    private String visitsType;
    /**
     * When true, the certification button is shown each time a page finishes loading;
     * onPageStarted hides it again.
     */
    private boolean isComplementIdentification;
    /**
     * pid and followVisitId are sent with the authority check and passed on in the bundle to the
     * face or ID card screen.
     */
    private String pid;
    private String followVisitId;

    private BHCBaseWebChromeClient mBaseWebChromeClient;
    /**
     * One builder is shared by every identification prompt, and each prompt overwrites its message
     * and button before showing.
     */
    private AlertDialog.Builder alertDialog;
    private FollowSendListViewModel followSendListViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_detail_web;
    }


    @Override
    public void initData() {
        // Scoped to this activity, so the observer registered in initListener receives the result
        // of the request made by the certification button.
        followSendListViewModel = ViewModelProviders.of(this).get(FollowSendListViewModel.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString("activity_title", "");
            visitsType = bundle.getString("from_type", "");
            Account account = AccountServiceManager.getInstance().getAccount();
            SharedPreferences sp = getSharedPreferences("my_preferences", MODE_PRIVATE);
            // The account's achievement is overwritten with the value stored under achievement in
            // my_preferences, or with an empty string if there is none.
            account.achievement = sp.getString("achievement", "");

            // URL rewriting applies only when the hospital name is non-empty and contains the
            // literal below; every other path loads loading_weburl unchanged, defaulting to an
            // empty string.
            if (null != account.hospital_name && !"".equals(account.hospital_name)) {
                if (account.hospital_name.contains("定陶")) {
                    if ("1".equals(visitsType)) {
                        String url = bundle.getString("loading_weburl", "");
                        // replace rewrites every occurrence, so .../hypertension/create?id=7
                        // becomes .../hypertension/createble?id=7; a visitsType of 2 does the same
                        // for glycuresis paths.
                        if (url.contains("hypertension/create")) {
                            mLoadUrl = url.replace("hypertension/create", "hypertension/createble");
                        } else {
                            mLoadUrl = bundle.getString("loading_weburl", "");
                        }
                    } else if ("2".equals(visitsType)) {
                        String url = bundle.getString("loading_weburl", "");
                        if (url.contains("glycuresis/create")) {
                            mLoadUrl = url.replace("glycuresis/create", "glycuresis/createble");
                        } else {
                            mLoadUrl = bundle.getString("loading_weburl", "");
                        }
                    } else {
                        mLoadUrl = bundle.getString("loading_weburl", "");
                    }
                } else {
                    mLoadUrl = bundle.getString("loading_weburl", "");
                }
            } else {
                mLoadUrl = bundle.getString("loading_weburl", "");
            }
            isComplementIdentification = bundle.getBoolean("is_complement_identification", false);
            pid = bundle.getString("pid", "");
            followVisitId = bundle.getString("follow_up_visits_id", "");
        } else {
            // finish does not end this method, so the permission check below still runs. mLoadUrl
            // stays null, which makes initViews skip loading.
            finish();
        }


        // Android 12+ (S) 缺少存储或图片读取权限时，提示并申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 33 the image-reading permission is checked, and on 31 and 32 the storage
            // one; the dialog's button then requests both, with request code 99.
            if (ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setTitle("需要权限")
                        .setMessage("需要读取存储权限来访问")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(FollowDetailWebActivity.this, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                }, 99);
                            }
                        })
                        .create()
                        .show();

            }
        }
    }


    @Override
    public void initListener() {
        // The loading dialog shown here is dismissed by the observer on both its success and
        // failure paths.
        mBinding.btnCompletionCertification.setOnClickListener(v -> {
            showLoadingDialog();
            followSendListViewModel.isCollectionAndAuthority(false, pid, followVisitId);
        });


        followSendListViewModel.observe2(this, new BaseObserver<FollowInviteAuthorityBean>() {
            @Override
            public void onSuccess(FollowInviteAuthorityBean followInviteAuthorityBean) {
                // The loading dialog closes first, and then only three codes act. The first leads
                // to a face prompt (type 2) and the second to an ID card prompt (type 3). The
                // third only shows a toast, and any other value does nothing more.
                dismissLoadingDialog();
                // 2-人脸识别上传数据 3-证件识别上传数据 4- 非填报人无权操作
                switch (followInviteAuthorityBean.isCollectionAndAuthority) {
                    case FaceConstant.PERMISSION_TO_ID_CARD:
                        // 人脸识别
                        alertIdentification(BHCContextCompat.getString(R.string.is_use_face_certification), 2);
                        break;
                    case FaceConstant.PERMISSION_NO_ID_CARD:
                        // 证件识别
                        alertIdentification(BHCContextCompat.getString(R.string.is_use_id_card_certification), 3);
                        break;
                    case FaceConstant.NOT_CREATE_BY_CURRENT:
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.is_not_current_doctor_create));
                        break;
                }
            }

            @Override
            public void onFail(NetResponseInfo error) {
                dismissLoadingDialog();
                postToast(error.getMessage());
            }
        });


        // 页面 js 保存 原生 通知
        mBinding.BHCWebView.registerHandler("follow_save_complete", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack replyJSCallBack) {
                // h5 保存成功后通知原生刷新数据列表
                Log.e("FollowDetailWebActivity", "随访详情H5 随访保存成功通知原生");
                // The page gets its reply before the event is posted and the activity finishes, so
                // its callback is answered while the WebView still exists.
                replyJSCallBack.onNativeReplyJSSuccess("");
                RxBus.getInstance().post(new FollowSaveEvent());
                finish();
            }
        });


        // 高血压 h5 手动录入 到蓝牙页面
        mBinding.BHCWebView.registerHandler("follow_js_to_hypertension_ble", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack replyJSCallBack) {
                ElvoNiaLog.e("-------------高血压健康随访跳转到血压蓝牙的界面--------------", data);
                // data is only logged. The Bluetooth screen is started for result, and its reading
                // comes back through onActivityResult.
                replyJSCallBack.onNativeReplyJSSuccess("");
                // 跳到血压蓝牙界面
                BleXy();
            }
        });

        // 糖尿病 h5 手动录入 到蓝牙页面
        mBinding.BHCWebView.registerHandler("follow_js_to_bloodSugar_ble", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack replyJSCallBack) {
                ElvoNiaLog.e("-------------糖尿病健康随访跳转到血糖蓝牙的界面--------------", data);
                replyJSCallBack.onNativeReplyJSSuccess("");
                // 跳到血糖蓝牙界面
                BleXt();
            }
        });


        // 跳转到 签名页面
        mBinding.BHCWebView.registerHandler("follow_skip_to_sign_list", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack replyJSCallBack) {

                try {
                    ElvoNiaLog.e("-------------健康随访跳转到签名的界面--------------", data);
                    // Malformed or mismatched JSON throws here and is answered with failure code
                    // 1. On success the page is answered only after the signature screen has been
                    // started, and then this activity finishes.
                    HealthInformationVo healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);

                    Bundle bd = new Bundle();
                    bd.putSerializable("health_sign_information", healthInformationVo);
                    //来源标记为随访动作
                    bd.putInt(IntentKeyConstant.SIGNATURE_LIST_FROM, SignatureListConstant.FROM_FOLLOW);
                    goActivity(bd, SignListActivity.class);
                    replyJSCallBack.onNativeReplyJSSuccess("");
                    finish();
                } catch (Exception e) {
                    replyJSCallBack.onNativeReplyJSFail("1", "js传入的参数错误");
                }
            }
        });

        mBinding.btnXueya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleXy();
            }
        });

        mBinding.btnXuetang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleXt();
            }
        });

        // Unlike the two measurement buttons, this opens the fingerprint screen without waiting
        // for a result.
        mBinding.btnZhiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Zhiwen();

            }
        });


    }

    @Override
    public void initViews() {
        alertDialog = new AlertDialog.Builder(this);
        mBinding.BHCToolbar.setBHCTitle(mTitle);
        mBinding.BHCWebView.addAbsWebViewClient(new AbsWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hidden at every page start so it never shows over a page that is still loading;
                // onPageFinished decides whether it comes back.
                mBinding.btnCompletionCertification.setVisibility(View.GONE);

                if (mBinding.BHCWebProgress != null) {
                    mBinding.BHCWebProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mBinding.BHCWebProgress.setVisibility(View.GONE);
                if (isComplementIdentification) {
                    mBinding.btnCompletionCertification.setVisibility(View.VISIBLE);
                } else {
                    mBinding.btnCompletionCertification.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false;
            }
        });

        mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {

            @Override
            public void onWebViewReceivedTitle(String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (!title.contains("/")) {// 过滤掉含网址的标题
                        mBinding.BHCToolbar.setBHCTitle(title);
                    }
                }
            }

        };


        mBinding.BHCWebView.setWebChromeClient(mBaseWebChromeClient);

        // 加载地址不为空时加载网页
        if (mLoadUrl != null) {
            // Default settings and the cookie for mLoadUrl are injected before loadUrl runs; an
            // empty URL string still passes the null check above.
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
            BHCBridgeWebViewSettingHelper.injectCookie(mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }

    }

    @Override
    protected void onDestroy() {
        // 释放资源
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    @Override
    public void onReload() {

    }


    private void alertIdentification(final String message, final int type) {
        // Posted to the UI thread because dialogs must be shown there; every call creates and
        // shows a new dialog from the shared builder.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setMessage(message).setPositiveButton(BHCContextCompat.getString(R.string.bhc_cm_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", pid);
                        // Both routes receive pid and createType 2, but only the face route also
                        // gets type 2 and the visit id. Any type other than 2 or 3 closes the
                        // dialog without navigating.
                        bundle.putString("createType", "2");
                        if (type == 2) {
                            bundle.putString("type", "2");
                            bundle.putString("id", followVisitId);
                            RouterUtils.getInstance().navigationWithBundle("/app/FaceOnlineVerifyActivity", bundle);
                            finish();
                        } else if (type == 3) {
                            RouterUtils.getInstance().navigationWithBundle("/app/IdCardActivity", bundle);
                            finish();
                        }
                    }
                }).show();
            }
        });
    }

    //血压
    private void BleXy() {
        Intent intent = new Intent(FollowDetailWebActivity.this, HypertensionBleActivity.class);
        // The request code is 1001, but onActivityResult branches on the result code, so the
        // reading is used only if the Bluetooth screen sets result code 1001.
        startActivityForResult(intent, 1001);
    }

    //血糖
    private void BleXt() {
        Intent intent = new Intent(FollowDetailWebActivity.this, BloodSugarDortanoBleActivity.class);
        startActivityForResult(intent, 1002);
    }

    //指纹
    private void Zhiwen() {
        Intent intent = new Intent(FollowDetailWebActivity.this, FingerprintActivity.class);
        goActivity(intent);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the chrome client first, whatever its codes, and the checks below
        // run regardless.
        if (null != mBaseWebChromeClient) {
            mBaseWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }

        // The branch is chosen by resultCode, not requestCode. For readings 120, 80 and 72 the
        // page receives window.postMessage with systolicPressure 120, diastolicPressure 80,
        // heartRate 72 and type xyble, all as strings.
        if (resultCode == 1001) {
            String SsyString = data.getStringExtra("SsyString");
            String SzyString = data.getStringExtra("SzyString");
            String XtString = data.getStringExtra("XtString");
            Log.e("***FollowDetailWebActivity****", "结果:" + "收缩压" + SsyString +
                    "舒张压" + SzyString + "心跳" + XtString);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("systolicPressure", SsyString);
                jsonObject.put("diastolicPressure", SzyString);
                jsonObject.put("heartRate", XtString);
                jsonObject.put("type", "xyble");
                String jsonString = jsonObject.toString();
                // The JSON text is inlined as an object literal in the script, and the null
                // callback discards any value the script returns.
                mBinding.BHCWebView.evaluateJavascript("window.postMessage(" + jsonString + ");", null);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Result code 1002 sends the glucose string as XtValue, with type xtble, through the same
        // postMessage path.
        if (resultCode == 1002) {
            String XtString = data.getStringExtra("XtString");
            Log.e("***FollowDetailWebActivity****", "结果:" + "血糖" + XtString);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("XtValue", XtString);
                jsonObject.put("type", "xtble");
                String jsonString = jsonObject.toString();
                mBinding.BHCWebView.evaluateJavascript("window.postMessage(" + jsonString + ");", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
