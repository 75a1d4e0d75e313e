/*
 * Lets a doctor add a bank card, or view, change and delete an existing one. The screen runs in
 * one of two modes, chosen by the intent extras read in onCreate. Every server call is sent
 * through OkHttpController with a flag string, and its reply comes back through onSuccess or
 * onError, which switch on that flag. Changing or deleting a card first shows a confirm dialog and
 * then an SMS-code dialog; a change also needs the code to pass validatecode before updatebank is
 * posted. The str* fields hold the card data shared by the form, the requests and the result
 * intent set on exit.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ActivityHeaderView.Component;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.BaseDialog;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.MyPasswordInput;
import com.elvonia.sq.doctor.widget.gridpassword.GridPasswordView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:银行卡信息获取界面
 */
public class BankCardActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener {

    /**
     * Form views bound in initView; the four EditTexts serve as input in add or modify mode and as
     * read-only display in browse mode.
     */
    private EditText mEtOwner = null;
    private EditText mEtOwnerIdCard = null;
    private EditText mEtCardNum = null;
    private EditText mEtBankName = null;
    private Button mBtnAddFinish = null;
    private LinearLayout mLlBankInfoContainer = null;
    private LinearLayout mLlContianer = null;
    private ErrorView errorView = null;

    /**
     * Last card values, filled either by getInputInfo from the form or by the doctoruserBankCard
     * reply; strCardNum holds the full number while the field shows a masked copy.
     */
    private String strOwerName = null;
    private String strOwnerIdCard = null;
    private String strCardNum = null;
    private String strBankName = null;
    //用于修改时银行名称的临时保存
    private String strTempBankName = null;
    private Context mContext = null;
    //true 则是添加银行卡,false 则是展示银行卡信息
    private boolean isAdd;
    //界面类型:ADD 只能增加,BROWSE 查询信息
    private BankType cardType = null;
    /**
     * Mobile number from the "mobile" extra, sent with every SMS-code, validation, update and
     * delete request.
     */
    private String strMobile = null;
    /**
     * Code typed in the modify flow, kept so that the updatebank request sent after validation can
     * include it.
     */
    private String strVercode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        // ADJUST_RESIZE shrinks the layout so the keyboard does not cover the fields, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mContext = this;
        initView();
        setLinister();
        // The loading dialog shown during code checks and deletion cannot be cancelled by the
        // user, so it stays up until the flag handlers dismiss it.
        setLoadingDialogCancelable(false);
        Bundle bundle = getIntent().getExtras();

        // Without a "card_type" extra neither branch runs, and the layout keeps its XML defaults.
        if (bundle != null && bundle.containsKey("card_type")) {
            strMobile = bundle.getString("mobile");
            cardType = (BankType) bundle.getSerializable("card_type");
            switch (cardType) {
                case ADD:
                    isAdd = true;
                    headerView.setVisibility(Component.RIGHT, View.GONE);
                    // The finish button stays disabled until the card number field has text; the
                    // watcher set in setLinister turns it on.
                    mBtnAddFinish.setEnabled(false);
                    mLlContianer.setVisibility(View.VISIBLE);
                    mBtnAddFinish.setVisibility(View.VISIBLE);
                    mLlBankInfoContainer.setVisibility(View.GONE);
                    // Prefills only the owner name from the account; the other fields start empty.
                    setUseInfo();
                    break;
                case BROWSE:
                    isAdd = false;
                    headerView.setVisibility(Component.RIGHT, View.VISIBLE);
                    headerView.setText(Component.RIGHT, R.string.password_manager);
                    mBtnAddFinish.setVisibility(View.GONE);
                    mLlBankInfoContainer.setVisibility(View.VISIBLE);
                    headerView.setText(Component.TITLE, R.string.bank_card_info);
                    // Browse mode makes the fields read-only before the fetch, so the reply only
                    // fills in text.
                    setAllViewEnable(false);
                    getBankCardInfo();
                    break;
            }

        }

    }

    //获取银行卡信息
    private void getBankCardInfo() {
        // The error view shows loading until the doctoruserBankCard reply sets MODE_NORMAL; on
        // failure its retry calls onRetryRequest, which repeats this fetch.
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        // The request carries no parameters; the reply is handled under flag "doctoruserBankCard",
        // which parses data and shows it masked.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctoruser/bankcard/"))
                .needDecode(true)
                .builder()
                .flag("doctoruserBankCard")
                .enqueue(simpleWrapsRequestCallback);

        addCall(call);
    }

    //设置输入框是否可用
    public void setAllViewEnable(boolean isEnable) {
        mEtOwner.setEnabled(isEnable);
        mEtOwnerIdCard.setEnabled(isEnable);
        mEtCardNum.setEnabled(isEnable);
        mEtBankName.setEnabled(isEnable);
    }

    /**
     * Leaves the owner name alone, so after deletion the form keeps the doctor's name and starts
     * empty for the other fields.
     */
    public void clearAllViewContent() {
        mEtOwnerIdCard.setText("");
        mEtCardNum.setText("");
        mEtBankName.setText("");
    }


    /**
     * 设置相应的事件监听
     */
    private void setLinister() {
        // LEFT sends the result back and finishes; RIGHT, shown only while a card exists, opens
        // password management.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        handlerBackPressed();
                        break;
                    case RIGHT:
                        // A set_paypass value of 1 opens the manager screen; any other value opens
                        // PaymentAboutPasswordActivity with password_manager_type 1.
                        if (app.getAccount().set_paypass == 1) {
                            goActivity(PayPasswordManagerActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("password_manager_type", 1);
                            goActivity(bundle, PaymentAboutPasswordActivity.class);
                        }
                        break;
                }
            }
        }, true);

        // Only the card number decides whether the finish button is enabled; the other fields are
        // checked at submit time by getInputInfo.
        mEtCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBtnAddFinish.setEnabled(true);
                } else {
                    mBtnAddFinish.setEnabled(false);
                }
            }
        });
    }

    //展示医生基本信息
    private void setUseInfo() {
        // A null account leaves the owner field blank, and getInputInfo then rejects the submit.
        Account account = app.getAccount();
        if (null != account) {
            mEtOwner.setText(account.doctorname);
        }
    }

    /**
     * 将获取的银行卡信息展示在列表上
     */
    private void setBankDetailInfo() {
        // Masks all but the last four digits with one '*' each, keeping the length. For
        // "6222021234567890", cardNumTop is the first 12 digits and cardNumafter is "7890", so the
        // field shows "************7890". A number of four digits or fewer is shown as it is.
        String cardNumTop = "";
        String cardNumafter;

        if (strCardNum.length() > 4) {
            cardNumTop = strCardNum.substring(0, strCardNum.length() - 4);
            cardNumafter = strCardNum.substring(strCardNum.length() - 4, strCardNum.length());
        } else {
            cardNumafter = strCardNum;
        }

        mEtOwner.setText(strOwerName);
        // The ID field shows the display form from SysUtils, not the raw strOwnerIdCard; the
        // modify flow puts the raw value back before the field is edited.
        mEtOwnerIdCard.setText(SysUtils.getIdentityDisplayStr(strOwnerIdCard));

        String strStart = "*";
        String numOne = "";
        if (!TextUtils.isEmpty(cardNumTop)) {
            for (int i = 0; i < cardNumTop.length(); i++) {
                numOne += strStart;
            }
        }

        mEtCardNum.setText(numOne + cardNumafter);
        mEtBankName.setText(strBankName);
    }

    private void initView() {
        // headerView belongs to the base class; it is assigned here before setLinister attaches
        // its listener.
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_bank_card);
        mEtOwner = (EditText) findViewById(R.id.et_activity_bank_card_ower_name);
        mEtOwnerIdCard = (EditText) findViewById(R.id.et_activity_bank_card_ower_id_card);
        mEtCardNum = (EditText) findViewById(R.id.et_activity_bank_card_card_num);
        mEtBankName = (EditText) findViewById(R.id.et_activity_bank_bank_name);
        mBtnAddFinish = (Button) findViewById(R.id.btn_activity_bank_card_add_finish);
        mLlBankInfoContainer = (LinearLayout) findViewById(R.id.ll_activity_bank_card_bank_info_container);
        errorView = (ErrorView) findViewById(R.id.errorview_activity_bank_card);
        // Registers this activity, so the error view's retry action reaches onRetryRequest.
        errorView.addErrorViewEventListener(this);
        mLlContianer = (LinearLayout) findViewById(R.id.ll_activity_bank_card_container);
    }

    //提交银行信息
    //isFinish true 代表提交添加卡的信息 false 提交具体修改银行信息
    private void subModifyAddCardInfo(boolean isFinish) {
        // getInputInfo both fills the str* fields from the form and validates them; on false a
        // toast is already shown and no request is sent.
        try {
            if (getInputInfo()) {
                //构造成json信息
                JSONObject jsonObject = new JSONObject();
                // The name sent is the account's doctorname, not the owner field text.
                jsonObject.put("doctorname", app.getAccount().doctorname);
                jsonObject.put("card", strOwnerIdCard);
                jsonObject.put("bankcard", strCardNum);
                jsonObject.put("bankname", strBankName);

                String serverUrl;
                // isFinish picks add or update. An update also sends the mobile number and the
                // code stored in strVercode, which has already passed validatecode.
                if (isFinish) {
                    serverUrl = "/doctoruser/addbank/";
                } else {
                    serverUrl = "/doctoruser/updatebank/";
                    jsonObject.put("mobile", strMobile);
                    jsonObject.put("vercode", strVercode);
                }
                // The whole JSON is 3DES-encrypted into one "user" parameter. Add and update share
                // the flag "doctoruserBank", so one handler covers both replies.
                call = OkHttpController.getJsonObjectRequest()
                        .post()
                        .url(getGeneralUrl(serverUrl))
                        .addParams("user", Encryption.encrypt3DES(jsonObject.toString()))
                        .builder()
                        .flag("doctoruserBank")
                        .enqueue(simpleWrapsRequestCallback);
                addCall(call);
            }
        } catch (JSONException e) {
            // A JSONException can only come from put; it is logged, and nothing is sent.
            e.printStackTrace();
        }
    }

    //按钮事件
    public void onAddCardFinish(View v) {
        // In add mode the card is submitted directly. In modify mode (isAdd false) the code dialog
        // opens first with purpose 10, and the update is sent only after the code validates.
        if (isAdd) {
            subModifyAddCardInfo(isAdd);
        } else {
            showCheckVercode(true, 10);
        }

    }

    //获取界面的输入信息
    private boolean getInputInfo() {
        // Values are trimmed and stored before any check, so the fields are overwritten even when
        // validation fails.
        strOwerName = mEtOwner.getEditableText().toString().trim();
        strOwnerIdCard = mEtOwnerIdCard.getEditableText().toString().trim();
        strCardNum = mEtCardNum.getEditableText().toString().trim();
        strBankName = mEtBankName.getEditableText().toString().trim();

        // Fields are checked in screen order (owner, ID card, card number, bank name); only the
        // first empty one gets a toast.
        if (TextUtils.isEmpty(strOwerName)) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.card_owner)));
            return false;
        }

        if (TextUtils.isEmpty(strOwnerIdCard)) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.card_owner_id_card)));
            return false;
        }


        if (TextUtils.isEmpty(strCardNum)) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.bank_card_num)));
            return false;
        }

        if (TextUtils.isEmpty(strBankName)) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.bank_name)));
            return false;
        }
        return true;
    }


    /**
     * 根据传来的信息 创建提示信息
     *
     * @param msg 显示的设置信息
     */
    private void changeBanckCardInfoTip(String msg, final boolean isModify, final int purpose) {
        // isModify picks the action on confirm. true switches to an editable form; false opens the
        // code dialog with the given purpose. A cancel only dismisses.
        final MessageDialog msgDialog = new MessageDialog(this);
        msgDialog.setMessage(msg);
        msgDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                if (isConfirm) {
                    if (isModify) {
                        // Saves the current bank name before getInputInfo overwrites strBankName,
                        // so a failed doctoruserBank reply or error can restore it.
                        strTempBankName = strBankName;
                        mEtBankName.setText("");
                        mEtCardNum.setText("");

                        mBtnAddFinish.setVisibility(View.VISIBLE);
                        mLlBankInfoContainer.setVisibility(View.GONE);

                        // Puts the raw ID number back in place of the display form, because
                        // getInputInfo reads the field text and would otherwise submit the display
                        // form.
                        mEtOwnerIdCard.setText(strOwnerIdCard);
                        setAllViewEnable(true);
                        // With isAdd false, the finish button now routes through onAddCardFinish
                        // to code verification instead of a direct add.
                        isAdd = false;
                    } else {
                        showCheckVercode(isModify, purpose);
                    }
                }
                msgDialog.dismiss();
            }
        });
        msgDialog.show();
    }

    /**
     * 用于发送验证码和检测验证码输入框
     */

    private void showCheckVercode(final boolean isModify, final int purpose) {

        //进入信息修改界面提示
        final MyPasswordInput passwordInput = new MyPasswordInput(mContext, 1);
        // Type 1 and this title are used for both the modify and the delete flows.
        passwordInput.setTitle(getResources().getString(R.string.modify_bank_card_warnning));

        passwordInput.setDialogBtnListener(new MyPasswordInput.OnPsdDialogListener() {
            @Override
            public void onClick(GridPasswordView gridPasswordView, boolean isConfirm, String strPsd) {
                // The keyboard is hidden before either button's action runs.
                SysUtils.showSoftKeyboard(gridPasswordView, false);
                if (isConfirm) {
                    if (isModify) {
                        checkVercode(strPsd);
                        // Keeps the code for the later updatebank call, which
                        // subModifyAddCardInfo(false) makes only when the validateCode reply has
                        // status 1.
                        strVercode = strPsd;
                    } else {
                        //提交服务器请求
                        deleteCardInfo(strPsd);
                    }
                }
                passwordInput.dismiss();
            }

            @Override
            public void onForgetPassword() {

            }
        });

        // Hides the keyboard from the activity root however the dialog is closed.
        passwordInput.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SysUtils.showSoftKeyboard(root, false);
            }
        });

        // The dialog is shown before the SMS request is sent. The reply to that request, under
        // flag "mobileSecuritysms", is only shown as a toast, and the dialog stays open either
        // way.
        passwordInput.show();

        //发送验证码并且拉出验证码界面进行验证
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/mobile/securitysms/"))
                .addParams("mobile", Encryption.encrypt3DES(strMobile).trim())
                .addParams("purpose", Encryption.encrypt3DES(purpose + "").trim())
                .needDecode(true)
                .builder()
                .flag("mobileSecuritysms")
                .enqueue(simpleWrapsRequestCallback);
        // Mobile and purpose are each 3DES-encrypted and trimmed; purpose is 10 when called from
        // onAddCardFinish and 12 on the delete path.
        addCall(call);
    }

    /**
     * 点击修改按钮的点击事件
     *
     * @param v
     */
    public void onCardModify(View v) {
        // On this path the purpose argument goes unused, because the modify branch of the tip
        // dialog does not open the code dialog. The code request later takes 10 from
        // onAddCardFinish.
        changeBanckCardInfoTip(getString(R.string.modify_bank_card_tip), true, 10);
    }

    /**
     * 检测验证码是否正确
     */
    private void checkVercode(String strPsd) {
        //显示加载界面
        showLoadingDialog(R.string.verifing_tip);


        //提交检查验证码
        try {
            // The loading dialog shown above is dismissed in the validateCode success or error
            // branch.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", strMobile);
            jsonObject.put("vercode", strPsd);

            // The fixed source and purpose values go in plain text, while mobile and code go
            // 3DES-encrypted in "user".
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/doctoruser/validatecode/"))
                    .addParams("user", Encryption.encrypt3DES(jsonObject.toString()))
                    .addParams("source", String.valueOf(2))
                    .addParams("purpose", String.valueOf(10))
                    .needDecode(true)
                    .builder()
                    .flag("validateCode")
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                // Reply to an add or update. The server's msg is shown whatever the status; status
                // 1 switches to the masked read-only display and stores the bank name globally.
                case "doctoruserBank":
                    try {
                        postToast(jsonObject.optString("msg"));
                        if (jsonObject.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnAddFinish.setVisibility(View.GONE);
                                    mLlBankInfoContainer.setVisibility(View.VISIBLE);
                                    headerView.setVisibility(Component.RIGHT, View.VISIBLE);
                                    headerView.setText(Component.RIGHT, R.string.password_manager);
                                    setAllViewEnable(false);
                                    setBankDetailInfo();
                                    app.getAccountKeeper().setBankName(strBankName);
                                }
                            });
                        } else {
                            // A non-1 status restores the name saved in strTempBankName, since
                            // getInputInfo had already replaced it.
                            strBankName = strTempBankName;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        strBankName = strTempBankName;
                        postToast(e.getMessage());
                    }
                    break;
                // Reply to the browse-mode fetch. optString returns "" for a missing key, so
                // setBankDetailInfo always gets non-null strings.
                case "doctoruserBankCard":
                    try {
                        if (jsonObject.getInt("status") == 1) {
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            strOwerName = dataJsonObject.optString("doctorname");
                            strOwnerIdCard = dataJsonObject.optString("card");
                            strCardNum = dataJsonObject.optString("bankcard");
                            strBankName = dataJsonObject.optString("bankname");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    //展示数据
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                    mLlContianer.setVisibility(View.VISIBLE);
                                    setBankDetailInfo();
                                    //更新到全局
                                    app.getAccountKeeper().setBankName(strBankName);
                                }
                            });
                        } else {
                            RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"));
                            // isInited is passed to ResponseErrorRunnable; onRetryRequest sets it
                            // to true before fetching again.
                            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException));
                        runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                    }
                    break;

                // The code passed; the update is sent on the UI thread using strVercode, which was
                // stored when the code was entered.
                case "validateCode":
                    try {
                        dismissLoadingDialog();
                        postToast(jsonObject.optString("msg"));
                        if (jsonObject.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    subModifyAddCardInfo(false);
                                }
                            });
                        }

                    } catch (Exception e) {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                        e.printStackTrace();
                    }
                    break;

                // The SMS send result is only shown; the code dialog already open is not affected.
                case "mobileSecuritysms":
                    postToast(jsonObject.optString("msg"));
                    break;

                // A successful delete returns the screen to add mode. Clearing strBankName and
                // strCardNum to "" means that handlerBackPressed then returns an empty bank name
                // and no bankCard extra.
                case "doctoruserDelbank":
                    dismissLoadingDialog();
                    try {
                        postToast(jsonObject.optString("msg"));
                        if (jsonObject.getInt("status") == 1) {
                            //响应成功则隐藏结果
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //隐藏该布局
                                    mLlBankInfoContainer.setVisibility(View.GONE);
                                    mBtnAddFinish.setVisibility(View.VISIBLE);
                                    headerView.setVisibility(Component.RIGHT, View.GONE);
                                    clearAllViewContent();
                                    setAllViewEnable(true);
                                    // isAdd is true again, so the finish button posts a new card
                                    // directly.
                                    isAdd = true;
                                    strBankName = "";
                                    strCardNum = "";
                                    app.getAccountKeeper().setBankName(strBankName);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        postToast(e.getMessage());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        // Each failed flow shows the error. A failed add or update also restores the saved bank
        // name, and the two flows that showed the loading dialog dismiss it.
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "doctoruserBank":
                    strBankName = strTempBankName;
                    postToast(e.getMessage());
                    break;
                case "doctoruserBankCard":
                    postToast(e.getMessage());
                    break;
                case "validateCode":
                    dismissLoadingDialog();
                    postToast(e.getMessage());
                    break;

                case "mobileSecuritysms":
                    postToast(e.getMessage());
                    break;
                case "doctoruserDelbank":
                    dismissLoadingDialog();
                    postToast(e.getMessage());
                    break;
            }
        }
    }


    //删除按钮点击事件
    public void onCardDelete(View v) {
        // Purpose 12 is passed through the tip dialog to the code dialog, and the entered code
        // goes straight to deleteCardInfo with no separate validation.
        changeBanckCardInfoTip(getString(R.string.del_bank_card_tip), false, 12);
    }

    /**
     * 携带验证码提交删除银行卡
     */
    private void deleteCardInfo(String strPsd) {
        //显示加载界面
        showLoadingDialog(R.string.subminting_tip);

        //提交删除银行卡
        try {
            // The code is checked by the delbank request itself; its reply comes back under flag
            // "doctoruserDelbank".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", strMobile);
            jsonObject.put("vercode", strPsd);
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/doctoruser/delbank/"))
                    .addParams("user", Encryption.encrypt3DES(jsonObject.toString()))
                    .builder()
                    .flag("doctoruserDelbank")
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 界面退出时 处理的事件
     */
    private void handlerBackPressed() {
        // The result always carries "bankname", which may be null. "bankCard" holds only the last
        // four digits, so "6222021234567890" gives "7890", and it is omitted when strCardNum is
        // null or shorter than four characters.
        Intent intent = new Intent();
        intent.putExtra("bankname", strBankName);
        if (strCardNum != null && strCardNum.length() >= 4) {
            intent.putExtra("bankCard", strCardNum.substring(strCardNum.length() - 4, strCardNum.length()));
        }
        setResult(RESULT_OK, intent);
        closeSoftKeyboard(mEtBankName);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result intent is set by handlerBackPressed before the default back handling runs.
        handlerBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCancelDialog(BaseDialog dialog, int id) {
        super.onCancelDialog(dialog, id);
    }

    @Override
    public void onRetryRequest() {
        // Set before the fetch so the next response-error runnable is built with isInited true.
        isInited = true;
        getBankCardInfo();
    }

    //银行卡的类型
    public enum BankType {
        /**
         * Passed as the Serializable "card_type" extra; onCreate uses it to set up the add or
         * browse layout.
         */
        ADD, //添加信息界面
        BROWSE //展示信息界面
    }

}
