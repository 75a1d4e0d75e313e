/*
 * Collects a person's name and a card number of one of two card types, encrypts them with 3DES and
 * posts them to "/populationsign/index", then routes to another screen according to the "type" the
 * server returns. The launching intent's "sign_type" decides the name label, whether "deputy_pid"
 * is sent and which screen follows. When the server answers type 4, the submitted name and card
 * type are cached and a complaint button appears; text watchers on all three inputs call
 * setChangStatus, so the button stays visible only while the fields still match that submitted
 * entry. Results from child screens under request codes 190, 191 and 192 reset the form, open the
 * next screen or finish this one.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CustomKeyboardEditText;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭签约--证件信息
 */
public class SignServiceUserIdCardInfoActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Read from the extras and 0 when absent. Only 1 and 2 get their own handling in next(),
     * onSuccess and onActivityResult; initView labels any other value like 1.
     */
    private int signType;

    private TextView tvSignServiceUserCardType;

    private EditText etSignServiceUserNameValue, etSignServiceUserBirthNumber;

    private CustomKeyboardEditText etSignServiceUserIdCard;

    private TextView tvSignServiceUserComplain;

    private Button btnSignServiceComplain;

    /**
     * Created on the first tap of the card type and then reused, so its data and listener are set
     * only once.
     */
    private SingleColumnPickerWindow identityTypePopupWindow;

    /**
     * 1 shows the ID card field and 2 the birth number field. It equals the picker index plus one
     * and is sent as the "cardType" string.
     */
    private int selectIdentityType;

    /**
     * next() sets realName and cardNum before the request. onSuccess, the complaint click and
     * result 192 reuse them in bundles, and setChangStatus compares the current fields against
     * them, so cardNum also acts as the cached card number.
     */
    private String realName;

    private String cardNum;

    // 缓存姓名和证件类型
    private String cacheName;
    /**
     * Written only in the type-4 branch, together with cacheName. The card number is not copied,
     * because cardNum already holds the submitted value.
     */
    private int cacheCardType;

    /**
     * "" when the key is missing but null when there are no extras at all. It is added to the
     * request only when signType is 2.
     */
    private String deputyPid;

    // 是否可以申诉
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getBundleData must run before initView, because initView switches on signType.
        // setOnClick must run after initView, because it uses the view fields that initView
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_service_user_idcard_info);
        getBundleData();
        initView();
        setOnClick();
    }

    private void getBundleData() {
        // With no extras, signType stays 0 and deputyPid stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        signType = bundle.getInt("sign_type", 0);
        deputyPid = bundle.getString("deputy_pid", "");
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.title_sign_service_user_idcard);
        headerView.setTitle(R.string.prescription_user);

        // information
        TextView tvSignServiceUserName = (TextView) findViewById(R.id.tv_sign_service_user_name);
        etSignServiceUserNameValue = (EditText) findViewById(R.id.et_sign_service_user_name_value);
        tvSignServiceUserCardType = (TextView) findViewById(R.id.tv_sign_service_user_card_type);
        etSignServiceUserIdCard = (CustomKeyboardEditText) findViewById(R.id.et_sign_service_user_card_id_card);
        etSignServiceUserBirthNumber = (EditText) findViewById(R.id.et_sign_service_user_card_birth_number);

        // complain
        tvSignServiceUserComplain = (TextView) findViewById(R.id.tv_sign_service_user_complain);

        // next
        Button btnSignServiceNext = (Button) findViewById(R.id.btn_sign_service_user_next);
        btnSignServiceNext.setOnClickListener(this);

        btnSignServiceComplain = (Button) findViewById(R.id.btn_sign_service_user_complain);

        // 默认不显示
        tvSignServiceUserComplain.setVisibility(View.GONE);
        btnSignServiceComplain.setVisibility(View.GONE);

        // Value 1 and any unknown value show the delegate-name label; 2 shows the sign-name label.
        switch (signType) {
            case 1:
                tvSignServiceUserName.setText(R.string.sign_service_delegate_name);
                break;
            case 2:
                tvSignServiceUserName.setText(R.string.sign_service_sign_name);
                break;
            default:
                tvSignServiceUserName.setText(R.string.sign_service_delegate_name);
                break;
        }

        // 证件类型
        selectIdentityType = 1;
        // Starts on card type 1, which matches index 0 of the picker data, so the initial state
        // and the first picker choice agree.
        tvSignServiceUserCardType.setText(R.string.patient_add_activity_identity_card_type1);
        etSignServiceUserIdCard.setVisibility(View.VISIBLE);
        etSignServiceUserBirthNumber.setVisibility(View.GONE);

        SysUtils.setEditTextInputSpace(etSignServiceUserNameValue);
    }


    private void setOnClick() {
        // The next button's listener is set in initView; only the card-type text and the complaint
        // button are wired here.
        tvSignServiceUserCardType.setOnClickListener(this);
        btnSignServiceComplain.setOnClickListener(this);

        // 状态改变
        etSignServiceUserBirthNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-evaluates complaint visibility. The programmatic setText("") calls
                // in the picker and in onActivityResult also reach these watchers.
                setChangStatus();
            }
        });

        // 状态改变
        etSignServiceUserIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setChangStatus();
            }
        });

        // 状态改变
        etSignServiceUserNameValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setChangStatus();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The next button, the card-type text and the complaint button share this single listener
        // and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_sign_service_user_card_type:
                // 证件类型
                onIdentityType();
                break;
            case R.id.btn_sign_service_user_next:
                // 下一步
                next();
                break;
            case R.id.btn_sign_service_user_complain:
                // 申诉
                Bundle bundle = new Bundle();
                // The complaint screen gets the values from the last submit, not the current field
                // text. setChangStatus hides this button whenever the two differ, so they always
                // match when it is clicked.
                bundle.putString("real_name", realName);
                bundle.putInt("card_type", selectIdentityType);
                bundle.putString("card_num", cardNum);
                // A RESULT_OK under 191 resets the form in onActivityResult.
                goActivityForResult(SignServiceUserComplainActivity.class, 191, bundle);
                break;
        }
    }

    /**
     * 证件类型
     */
    private void onIdentityType() {
        // Hides the soft keyboard if it is up before the picker opens from the bottom.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        if (identityTypePopupWindow == null) {
            identityTypePopupWindow = new SingleColumnPickerWindow(this);
            identityTypePopupWindow.setData(new String[]{
                    getString(R.string.patient_add_activity_identity_card_type1),
                    getString(R.string.patient_add_activity_identity_card_type2)
            });
            identityTypePopupWindow.setIdentityListener(new SingleColumnPickerWindow.OnSingleColumnListener() {
                @Override
                public void onSingleColumn(int index) {
                    // Index 0 becomes type 1 and index 1 becomes type 2. The newly shown field is
                    // cleared, so a number typed for the other type is not carried over.
                    selectIdentityType = (index + 1);
                    if (selectIdentityType == 1) {
                        tvSignServiceUserCardType.setText(getString(R.string.patient_add_activity_identity_card_type1));
                        etSignServiceUserIdCard.setVisibility(View.VISIBLE);
                        etSignServiceUserBirthNumber.setVisibility(View.GONE);
                        etSignServiceUserIdCard.setText("");
                    } else {
                        etSignServiceUserIdCard.setVisibility(View.GONE);
                        etSignServiceUserBirthNumber.setVisibility(View.VISIBLE);
                        etSignServiceUserBirthNumber.setText("");
                        tvSignServiceUserCardType.setText(getString(R.string.patient_add_activity_identity_card_type2));
                    }
                    // Re-checks visibility against the new type. For example, with cacheCardType
                    // 1, switching to type 2 makes the types differ, so the complaint button
                    // hides.
                    setChangStatus();
                }
            });
        }
        // Shown again on every tap, anchored to the bottom of the base content view.
        identityTypePopupWindow.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 下一步. 真实姓名,证件号码不能为空
     */
    private void next() {
        // realName is stored in the field even when validation below fails, so later bundles see
        // the latest attempt.
        realName = etSignServiceUserNameValue.getText().toString();
        String cardType = String.valueOf(selectIdentityType);
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.popUpToast(R.string.hint_sign_service_name);
            return;
        }

        // Reads only the field that matches the type. cardNum is assigned only for types 1 and 2;
        // any other value would keep the previous number.
        if (selectIdentityType == 1) {
            cardNum = etSignServiceUserIdCard.getText().toString();
        } else if (selectIdentityType == 2) {
            cardNum = etSignServiceUserBirthNumber.getText().toString();
        }

        // The text is not trimmed, so a number made only of spaces passes this check.
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.popUpToast(R.string.hint_sign_service_card);
            return;
        }

        try {
            // The loading dialog is dismissed in onSuccess once the response arrives.
            showLoadingDialog(R.string.subminting_tip);
            // {"realName":"测试","cardType":"1","cardNum":"111111"}
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("realName", realName);
            jsonObject.put("cardType", cardType);
            jsonObject.put("cardNum", cardNum);
            // deputyPid is sent only when acting for someone else (signType 2).
            if (signType == 2) {
                jsonObject.put("deputyPid", deputyPid);
            }

            // The whole JSON text is 3DES-encrypted and sent as the single "param" form value. The
            // flag "populationSign" is how onSuccess recognises this response, and the call is
            // kept in the inherited field.
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/populationsign/index"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .flag("populationSign")//OK请求唯一标示
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(final String method, final String flag, final Object[] wraps, final JSONObject response) {
        super.onSuccess(method, flag, wraps, response);
        dismissLoadingDialog();
        // Only the "populationSign" flag is handled; other flags just dismiss the dialog.
        if (flag != null) {
            switch (flag) {
                case "populationSign":
                    try {
                        // getInt throws JSONException when "status" is missing; that exception is
                        // caught below and only printed.
                        if (response.getInt("status") == 1) {
                            JSONObject resultsObj = response.optJSONObject("data");
                            final int type = resultsObj.optInt("type", 0);
                            final String msg = resultsObj.optString("msg", "");
                            final String pid = resultsObj.optString("pid", "");
                            // This local deputyPid shadows the field, so the bundles below carry
                            // the server's value rather than the one from the intent.
                            final String deputyPid = resultsObj.optString("deputyPid", "");
                            // The values are copied into finals first because the anonymous
                            // Runnable can only capture final locals. The screen changes are
                            // posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle bundle = new Bundle();
                                    // Types 1 and 2 open the detail screen (192). Types 3, 5 and 6
                                    // start a new sign: signType 1 opens
                                    // PatientAddFamilySignActivity (190), and signType 2 opens the
                                    // detail screen (192). Type 4 enables the complaint button,
                                    // and any other type toasts the server message.
                                    switch (type) {
                                        case 1:
                                        case 2:
                                            // 跳转到资料详情页.
                                        {
                                            bundle.putString("real_name", realName);
                                            bundle.putInt("card_type", selectIdentityType);
                                            bundle.putString("card_num", cardNum);
                                            bundle.putString("deputy_pid", deputyPid);
                                            bundle.putString("pid", pid);
                                            // signType 1 sends user_self 1 and sign_status 1, and
                                            // 2 sends 0 and 2. Any other signType sends neither
                                            // key.
                                            if (signType == 1) {
                                                bundle.putInt("user_self", 1);
                                                bundle.putInt("sign_status", 1);
                                            } else if (signType == 2) {
                                                bundle.putInt("user_self", 0);
                                                bundle.putInt("sign_status", 2);
                                            }
                                            goActivityForResult(SignServiceUserDetailInfoActivity.class, 192, bundle);
                                        }
                                        break;
                                        case 3:
                                        case 5:
                                        case 6:
                                            // 新建签约
                                        {
                                            if (signType == 1) {
                                                bundle.putString("real_name", realName);
                                                bundle.putInt("card_type", selectIdentityType);
                                                bundle.putString("card_num", cardNum);
                                                goActivityForResult(PatientAddFamilySignActivity.class, 190, bundle);
                                            } else if (signType == 2) {
                                                // 委托新建
                                                bundle.putString("real_name", realName);
                                                bundle.putInt("card_type", selectIdentityType);
                                                bundle.putString("card_num", cardNum);
                                                bundle.putString("deputy_pid", deputyPid);
                                                bundle.putString("pid", pid);
                                                bundle.putInt("user_self", 0);
                                                bundle.putInt("sign_status", 2);
                                                goActivityForResult(SignServiceUserDetailInfoActivity.class, 192, bundle);
                                            }
                                        }
                                        break;
                                        case 4:
                                            // 可申诉
                                            isEdit = true;
                                            cacheName = realName;
                                            cacheCardType = selectIdentityType;
                                            tvSignServiceUserComplain.setVisibility(View.VISIBLE);
                                            btnSignServiceComplain.setVisibility(View.VISIBLE);
                                            break;
                                        default:
                                            ToastUtils.popUpToast(msg);
                                            break;
                                    }
                                }
                            });
                        } else {
                            // A status other than 1 shows the top-level "msg" and leaves the form
                            // as it is.
                            ToastUtils.popUpToast(response.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the form and the complaint state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 190:
            case 191:
                // 清空数据 申诉或新建返回
                tvSignServiceUserComplain.setVisibility(View.GONE);
                btnSignServiceComplain.setVisibility(View.GONE);
                // isEdit is cleared before the fields are emptied, so the watchers fired by
                // setText("") keep the complaint controls hidden.
                isEdit = false;
                selectIdentityType = 1;
                tvSignServiceUserCardType.setText(R.string.patient_add_activity_identity_card_type1);
                etSignServiceUserIdCard.setVisibility(View.VISIBLE);
                etSignServiceUserBirthNumber.setVisibility(View.GONE);
                etSignServiceUserNameValue.setText("");
                etSignServiceUserIdCard.setText("");
                break;
            case 192:
                // For signType 1, the detail screen is followed by PatientAddFamilySignActivity
                // under 190, and its OK later resets this form. For signType 2, OK is passed back
                // to the caller and this screen closes.
                if (signType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("real_name", realName);
                    bundle.putInt("card_type", selectIdentityType);
                    bundle.putString("card_num", cardNum);
                    goActivityForResult(PatientAddFamilySignActivity.class, 190, bundle);
                } else if (signType == 2) {
                    // 返回
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * 设置状态
     */
    private void setChangStatus() {
        // The complaint controls show only when isEdit is set, the current type equals
        // cacheCardType, the visible number equals cardNum and the name equals cacheName. For
        // example, after type 4 for name A and number X, editing the number to X1 hides them, and
        // typing X again shows them.
        if (isEdit) {
            if (selectIdentityType == 1) {
                if (selectIdentityType == cacheCardType &&
                        etSignServiceUserIdCard.getText().toString().equals(cardNum) &&
                        etSignServiceUserNameValue.getText().toString().equals(cacheName)) {
                    tvSignServiceUserComplain.setVisibility(View.VISIBLE);
                    btnSignServiceComplain.setVisibility(View.VISIBLE);
                } else {
                    tvSignServiceUserComplain.setVisibility(View.GONE);
                    btnSignServiceComplain.setVisibility(View.GONE);
                }
            } else if (selectIdentityType == 2) {
                if (selectIdentityType == cacheCardType &&
                        etSignServiceUserBirthNumber.getText().toString().equals(cardNum) &&
                        etSignServiceUserNameValue.getText().toString().equals(cacheName)) {
                    tvSignServiceUserComplain.setVisibility(View.VISIBLE);
                    btnSignServiceComplain.setVisibility(View.VISIBLE);
                } else {
                    tvSignServiceUserComplain.setVisibility(View.GONE);
                    btnSignServiceComplain.setVisibility(View.GONE);
                }
            }
        } else {
            // Until a type-4 response, or after a reset, the complaint controls stay hidden
            // whatever is typed.
            tvSignServiceUserComplain.setVisibility(View.GONE);
            btnSignServiceComplain.setVisibility(View.GONE);
        }
    }
}
