/*
 * Collects a person's name, phone, ID card number, sex and age, then opens a prescription web
 * page. Sex and age are filled by parsing the ID card number when the field loses focus, on back,
 * on editor actions or on Enter; the picker listener classes can override both.
 * PrescriptionClickListener copies the text fields into this activity and sends an encrypted ID
 * check. onSuccess then packs all five values into a URL-encoded JSON query parameter and opens
 * DoctorPrescriptionWebActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorPrescriptionDiagnosticNewActivity extends
        BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // setListener, which attaches listeners to the fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_prescription_diagnostic_new);
        initView();
        setListener();
    }

    EditText nameEt;
    EditText telEt;
    EditText identityCardEt;
    TextView sexTv;
    TextView ageTv;
    private TextView prescriptionTv;
    SingleColumnPickerWindow sexPopupWindow;
    SingleColumnPickerWindow agePopupWindow;

    String name;
    String tel;
    String identityCard;
    String sex;
    String age;

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_doctor_prescription_diagnostic_new);
        headerView.setTitle(R.string.prescription_user);
        nameEt = (EditText) findViewById(R.id.et_prescription_diagnostic_name);
        telEt = (EditText) findViewById(R.id.et_prescription_diagnostic_tel);
        identityCardEt = (EditText) findViewById(R.id.et_prescription_diagnostic_identity_card);
        sexTv = (TextView) findViewById(R.id.tv_prescription_diagnostic_sex);
        ageTv = (TextView) findViewById(R.id.tv_prescription_diagnostic_age);
        prescriptionTv = (TextView) findViewById(R.id.prescription_material_tv);
        // Restricts the phone field to digits and hyphens; SysUtils.checkTel still checks the
        // format on submit.
        telEt.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        // Starting sex and age as empty strings keeps both keys in the submitted JSON even when
        // nothing is picked, because JSONObject.put with a null value removes the key.
        sex="";
        age="";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        ElvoNiaLog.e("------------event.getKeyCode()-----------------", event.getKeyCode()+"");
        // Enter from any view is consumed here and never reaches the focused widget. Both the
        // press and the release carry this key code, so the ID card is parsed on each.
        if (event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
            //隐藏软键盘
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
            getSexAndBirth();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void setListener() {
        identityCardEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) { //失去焦点时
                    getSexAndBirth();
                }
            }
        });
        identityCardEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key triggers parsing on both press and release; returning false lets
                // normal back handling continue.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getSexAndBirth();
                }
                return false;
            }
        });
        identityCardEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getSexAndBirth();
                return false;
            }
        });
        sexTv.setOnClickListener(new SexClickListener(this));
        ageTv.setOnClickListener(new AgeClickListener(this));
        prescriptionTv.setOnClickListener(new PrescriptionClickListener(this));
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // getInt throws if status is missing or not a number, which lands in the outer catch.
            // Status 1 goes on to the web page, and any other value shows the server's msg. The
            // loading dialog is dismissed on every branch.
            if (jsonObject.getInt("status") == 1) {
                try {
                    postDismissDialog(-3);
                    JSONObject jo = new JSONObject();
                    jo.put("name",name);
                    jo.put("idCardNo",identityCard);
                    jo.put("contact",tel);
                    jo.put("age",age);
                    jo.put("sex",sex);
                    // For example, age "30" alone would serialize as {"age":"30"} and be sent as
                    // %7B%22age%22%3A%2230%22%7D in the encrypt parameter.
                    String loadingUrl =  app.getConfiguration().getPrescriptionUrl()+"/recipe?encrypt="+ URLEncoder.encode(jo.toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("web_title", getString(R.string.prescription_material));
                    bundle.putString("loading_weburl", loadingUrl);
                    goActivity(bundle, DoctorPrescriptionWebActivity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    postToast(e.getMessage());
                }
            } else {
                postDismissDialog(-3);
                postToast(jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            postDismissDialog(-3);
            postToast(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps,
                           RequestException error) {
        postDismissDialog(-3);
        postToast(error.getMessage());
    }

    private void getSexAndBirth() {
        // This local copy shadows the identityCard field, so parsing here never changes what
        // PrescriptionClickListener later submits.
        String identityCard = identityCardEt.getText().toString().trim();
        if((identityCard.length()==15||identityCard.length()==18)){
            if(identityCard.length()==15){
                // A 15-digit number is converted first, so the gender and age helpers below
                // receive the converted value.
                identityCard= SysUtils.checkIdCard15To18(identityCard);
            }
            String getSex=SysUtils.getGenderByIdCard(identityCard);
            // Only the codes "1" and "2" change sex; any other result keeps the previous choice.
            // These are the same codes SexPickerListener stores.
            if (getSex.equals("1")) {  //男
                sex=getSex;
                sexTv.setText(getString(R.string.sex_man));
            }else if (getSex.equals("2")) {  //女
                sex=getSex;
                sexTv.setText(getString(R.string.sex_woman));
            }
            int ageCache = SysUtils.getAgeToIcard(identityCard);
            // A result of zero or less leaves age and its text as they were.
            if(ageCache>0){
                age = String.valueOf(ageCache);
                ageTv.setText(age);
            }
        }

    }
}
