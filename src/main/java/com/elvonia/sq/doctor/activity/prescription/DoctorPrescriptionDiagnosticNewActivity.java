/*
 * Collects a patient's name, phone, ID card number, sex and age on a form, then asks the server to
 * check the ID card before opening a prescription web page. Sex and age can be chosen from two
 * bottom pickers, or filled in from a 15- or 18-character ID number whenever the ID field's
 * keyboard hides or Enter is pressed. Tapping the prescription text validates the inputs, shows a
 * loading dialog and posts the encrypted ID number. The response arrives in onSuccess or onError.
 * When the status is 1, the stored fields are packed into the prescription URL and passed in a
 * Bundle to the web activity.
 */
package com.elvonia.sq.doctor.activity.prescription;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCIdCardUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCPhoneUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.edit_text.AbsCustomSoftInputEditText;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorPrescriptionDiagnosticNewActivity extends BaseFragmentActivity {
    EditText nameEt;
    EditText telEt;
    IdCardEditText identityCardEt;
    TextView sexTv;
    TextView ageTv;
    /**
     * Assigned from the trimmed inputs on each tap of the prescription text, even when validation
     * then fails. onSuccess reads them later, so the page receives the values as they were at
     * submit time, not any later edits.
     */
    String name;
    String tel;
    String identityCard;
    /**
     * Sex holds "1" for male or "2" for female, and age holds years as text. Both are set from the
     * pickers or from the ID card, whichever happened last.
     */
    String sex;
    String age;
    /**
     * Created on first tap and then reused, so each picker's options are built once per activity.
     */
    SingleColumnPickerWindow sexPopupWindow;
    SingleColumnPickerWindow agePopupWindow;

    private TextView prescriptionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_prescription_diagnostic_new);
        initView();
        setListener();

    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.headerView_doctor_prescription_diagnostic_new);
        mHeaderView.setTitle(R.string.prescription_user);

        nameEt = (EditText) findViewById(R.id.et_prescription_diagnostic_name);
        telEt = (EditText) findViewById(R.id.et_prescription_diagnostic_tel);
        identityCardEt = (IdCardEditText) findViewById(R.id.et_prescription_diagnostic_identity_card);
        sexTv = (TextView) findViewById(R.id.tv_prescription_diagnostic_sex);
        ageTv = (TextView) findViewById(R.id.tv_prescription_diagnostic_age);
        prescriptionTv = (TextView)findViewById(R.id.prescription_material_tv);

        //电话只允许输入数字和短横线
        telEt.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));

        // Starting empty means a submit with neither a picker choice nor a usable ID card sends
        // empty sex and age to the web page.
        sex = "";
        age = "";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        ElvoNiaLog.e("------------event.getKeyCode()-----------------", event.getKeyCode() + "");
        // Every Enter key event is consumed here, so it never reaches the focused view. Because a
        // key press and its release both dispatch, getSexAndBirth runs for each.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //回收键盘
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
            getSexAndBirth();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    private void setListener() {

        // Only hide() does work: once the ID card field's own input closes, sex and age are
        // re-derived from the number typed.
        identityCardEt.setOnKeyBoardStateChangeListener(new AbsCustomSoftInputEditText.OnKeyboardStateChangeListener() {
            @Override
            public void showBefore() {

            }

            @Override
            public void show() {

            }

            @Override
            public void hideBefore() {


            }

            @Override
            public void hide() {
                getSexAndBirth();

            }
        });

        sexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard so it does not cover the picker shown at the bottom of
                // the content view.
                if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                    //hideSoftKeyboard
                    BHCKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView());
                }
                if (sexPopupWindow == null) {
                    sexPopupWindow = new SingleColumnPickerWindow(DoctorPrescriptionDiagnosticNewActivity.this);
                    sexPopupWindow.setData(new String[] {BHCContextCompat.getString(R.string.sex_man), BHCContextCompat.getString(R.string.sex_woman)});
                    sexPopupWindow.setIdentityListener(new SingleColumnPickerWindow.OnSingleColumnListener() {
                        @Override
                        public void onSingleColumn(int index) {
                            // Row 0 maps to "1" (male) and row 1 to "2" (female), the same codes
                            // getSexAndBirth reads from the ID card.
                            sex = String.valueOf(index + 1);
                            if (sex.equals("1")) {
                                sexTv.setText(BHCContextCompat.getString(R.string.sex_man));
                            } else if (sex.equals("2")) {
                                sexTv.setText(BHCContextCompat.getString(R.string.sex_woman));
                            }


                        }
                    });
                }
                sexPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
            }
        });

        ageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                    //hideSoftKeyboard
                    BHCKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView());
                }
                if (agePopupWindow == null) {
                    agePopupWindow = new SingleColumnPickerWindow(DoctorPrescriptionDiagnosticNewActivity.this);
                    // Builds 151 entries, ages 0 through 150. The row index equals the age, so
                    // picking row 42 stores "42".
                    String[] ages = new String[151];
                    for (int i = 0; i < 151; i ++) {
                        ages[i] = String.valueOf(i);
                    }
                    agePopupWindow.setData(ages);
                    agePopupWindow.setIdentityListener(new SingleColumnPickerWindow.OnSingleColumnListener() {
                        @Override
                        public void onSingleColumn(int index) {
                            age = String.valueOf(index);
                            ageTv.setText(age);
                        }
                    });
                }
                agePopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
            }
        });


        prescriptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = nameEt.getText().toString().trim();
                tel = telEt.getText().toString().trim();
                identityCard = identityCardEt.getText().toString().trim();
                // Checks run in order and stop at the first failure with a hint toast. Sex and age
                // are not required here.
                if (TextUtils.isEmpty(name)) {
                    BHCToastUtils.popUpToast(R.string.prescription_user_name_hint);
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    BHCToastUtils.popUpToast(R.string.prescription_user_tel_hint);
                    return;
                }
                if (!BHCPhoneUtils.checkPhone(tel)) {
                    BHCToastUtils.popUpToast(R.string.prescription_user_tel_error_hint);
                    return;
                }

                if (TextUtils.isEmpty(identityCard)) {
                    BHCToastUtils.popUpToast(R.string.prescription_user_identityCard_error_hint);
                    return;
                }
                // The loading dialog stays up until onSuccess or onError dismisses it.
                showLoadingDialog(R.string.submit_ing);

                try {
                    JSONObject jsonObject = new JSONObject();
                    // Only the ID number is sent for checking. The JSON text is 3DES-encrypted and
                    // sent as the single "param" field.
                    jsonObject.put("id_card_num", identityCard);

                    mCall = OkHttpController.getJsonObjectRequest().post().
                            url(UrlManager.getGeneralUrl("/recipe/checkidcard")).
                            addParams("param",Encryption.encrypt3DES(jsonObject.toString())).
                            builder().enqueue(simpleWrapsRequestCallback);
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postToast(e.getMessage());
                }

            }
        });

    }


    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        super.onSuccess(url, flag, params, response);
        try {
            // A missing or non-integer status throws JSONException and falls to the outer catch.
            // Any status other than 1 shows the server's "msg" text.
            int status = response.getInt("status");
            if (status == 1) {
                try {
                    dismissLoadingDialog();
                    JSONObject json = new JSONObject();
                    json.put("name", name);
                    json.put("idCardNo", identityCard);
                    json.put("contact", tel);
                    json.put("age", age);
                    json.put("sex", sex);
                    // URLEncoder escapes the JSON so it fits in one query value. For example,
                    // {"name" becomes %7B%22name%22, giving base +
                    // "/recipe?encrypt=%7B%22name%22...".
                    String prescriptionUrl = ConfigServiceManager.getInstance().getPrescriptionUrl() + "/recipe?" + ("encrypt=" + URLEncoder.encode(json.toString()));
                    Bundle bundle = new Bundle();
                    // Keys "web_title" and "loading_weburl" carry the page title and the URL for
                    // DoctorPrescriptionWebActivity.
                    bundle.putString("web_title", BHCContextCompat.getString(R.string.prescription_material));
                    bundle.putString("loading_weburl", prescriptionUrl);
                    goActivity(bundle, DoctorPrescriptionWebActivity.class);
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postToast(e.getMessage());
                }
            } else {
                dismissLoadingDialog();
                postToast(response.optString("msg"));
            }


        } catch (JSONException e) {
            dismissLoadingDialog();
            postToast(e.getMessage());
            ElvoNiaLog.logException(e);
        }

    }


    @Override
    protected void onError(String url, String flag, Object[] params, RequestException e) {
        // Network or request failures end the same way as a non-1 status: the dialog closes and
        // the exception message is toasted.
        dismissLoadingDialog();
        postToast(e.getMessage());
    }


    /**
     * Fills sex and age from the ID number, overriding any earlier picker choice. Any length other
     * than 15 or 18 leaves both unchanged, and a 15-character number is converted to 18 first. A
     * gender code other than "1" or "2" leaves sex as it was. An age of 0 or below is ignored, so
     * a non-positive result never replaces a picked age.
     */
    private void getSexAndBirth() {
        String idCard = identityCardEt.getText().toString().trim();
        if (idCard.length() == 15 || idCard.length() == 18) {
            if (idCard.length() == 15) {
                idCard = BHCIdCardUtils.checkIdCard15To18(idCard);
            }
            String sexNum = BHCIdCardUtils.getGenderByIdCard(idCard);
            if (sexNum.equals("1")) {
                sex = sexNum;
                sexTv.setText(BHCContextCompat.getString(R.string.sex_man));
            } else if (sexNum.equals("2")) {
                sex = sexNum;
                sexTv.setText(BHCContextCompat.getString(R.string.sex_woman));
            }
            int Age = BHCIdCardUtils.getAgeByIdCard(idCard);
            if (Age > 0) {
                age = String.valueOf(Age);
                ageTv.setText(age);
            }


        }
    }
}
