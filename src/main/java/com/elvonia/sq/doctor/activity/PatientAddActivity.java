/*
 * Shows a patient profile form that is filled from one of several server requests and that lets
 * the user change identity type, sex, birth date, area and several tag groups. onCreate reads the
 * intent extras and binds the views, then chooses a request from patientAddType. onSuccess parses
 * the reply into patientAddInfo, and setPatientData fills and locks the known fields and builds
 * the crowd, disease and remark tags. setListener runs only at the end of setPatientData, because
 * every handler reads patientAddInfo. The crowd beans inside patientAddInfo are shared state:
 * setPatientData, changCrowd and the tag click handlers rewrite their type flags, and setCrowd
 * redraws the tags from those flags.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.CommonIdName;
import com.elvonia.sq.doctor.bean.PatientAddInfo;
import com.elvonia.sq.doctor.callback.KeyboardChangeListener;
import com.elvonia.sq.doctor.dao.AreaDatabaseManager;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.NumberAddSubView;
import com.ixverel.bhc.base.ahwidget.ReboundScrollView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.AreaPicker;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.MultipleSelectionPopupWindow;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleIdNameColumnPicker;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加就诊人Activity
 */
@Deprecated
public class PatientAddActivity extends BaseFragmentActivity {
    /**
     * 内容区域
     */
    private ReboundScrollView rsContent;
    /**
     * 关系
     */
    private LinearLayout llPatientRelationship;
    /**
     * Divider shown and hidden together with llPatientRelationship, so the relationship row and
     * its line always appear or vanish as a pair.
     */
    private TextView linePatientRelationship;
    /**
     * 性别、生日布局
     */
    private LinearLayout llSex, llBirth;
    /**
     * Dividers under the sex and birth rows; setVisibility toggles them in step with llSex and
     * llBirth.
     */
    private TextView tvSexLine, tvBirthLine;
    /**
     * Shows the chosen relationship name, while the matching id is kept in relationType.
     */
    private TextView tvPatientRelationship;
    /**
     * 姓名、身份证、其他电话
     */
    EditText etName, etIdentityCard, etOtherPhone;
    /**
     * 身份证类型、居住地、详细地址
     */
    TextView tvIdentityType, tvInAddress;
    /**
     * Free-text detail address, prefilled from patientAddInfo.getAddress() when the server sends
     * one.
     */
    EditText etAddress;
    /**
     * 是否为自己
     */
    boolean isMySelf;
    /**
     * 保存按钮
     */
    private Button btnNext;
    /**
     * 特殊就诊人类型（自己、扫描）
     */
    int patientAddType;
    /**
     * Read from the "user_type" extra. dealWithScan sends the uid when this is 1 and the fid when
     * it is 2, and signGetInfo sends it as the uidtype parameter.
     */
    int elvoNiaType;
    /***
     * 人群、疾病、备注标签
     */
    private FlowLayout flCrowd, flDisease, flRemark;
    /**
     * 性别、生日、居住地、关系相关
     */
    TextView tvSex, tvBirth;
    /**
     * Captured once in initView. onBirth uses it as the upper bound of the date range, and
     * setVisibility uses it as the reset value for birthTime.
     */
    private Calendar currentCalendar;
    /**
     * Year taken when the screen is built. onBirth lets the earliest selectable birth date be
     * January 1 of this year minus 6.
     */
    private int currentYear;
    /**
     * 1 or 2 once a sex is chosen or loaded, and 0 after setVisibility clears it.
     */
    int sex;
    /**
     * Starts as the current time in seconds. onBirth reads it to place the picker's start date and
     * replaces it with the picked date.
     */
    long birthTime;
    /**
     * identityCard and name keep the raw server values, while the text fields show masked versions
     * of them. uid, fid and phone come from the intent extras.
     */
    String address, crowdId, diseaseId, getCrowdId, uid, fid, phone, relationType, identityType, identityCard, name, otherPhone;
    /**
     * Formatted birth date shown in tvBirth, built either from the server value or from the
     * picker.
     */
    private String birth;
    /**
     * The spirit and destitute strings hold comma-joined ids, rebuilt with a trailing comma
     * whenever their tag is tapped.
     */
    String disabilityTypeStr, disabilityNumberStr, spiritDiseaseStr, destituteTypeStr, inAddress;
    /**
     * Created on first use in onPatientRelationship and reused afterwards, so its list is fixed to
     * the familytype data present at first open.
     */
    private SingleIdNameColumnPicker relationShipPicker;
    /**
     * Created lazily by onSexType; the chosen index plus one becomes sex.
     */
    private SingleColumnPickerWindow sexPopupWindow;
    /**
     * Created lazily by onIdentityType; the chosen index plus one becomes the identity card type.
     */
    private SingleColumnPickerWindow identityTypePopupWindow;
    private MultipleSelectionPopupWindow multipleSelectionPopupWindow;
    /**
     * Ids of the selected disease tags, appended or removed as each tag is built and tapped.
     */
    List<String> diseaseIdList;
    /**
     * Selected remark beans, stored as objects rather than ids.
     */
    List<PatientAddInfo.crowd> remarkList;
    /**
     * Created lazily by onCityClicked and closed in onDestroy.
     */
    private AreaPicker areaPicker;
    TextView tvGestationalWeeks, tvMaternal;
    private TextView tvDisabilityType, tvDestituteType;
    LinearLayout llRemarkPregnant,
            llRemarkSpiritDisease, llRemarkDisability, llRemarkDestitute;
    /**
     * 妊娠期、产妇期布局
     */
    LinearLayout llPrePregnancy, llPostpartum;
    /**
     * 孕次，孕周，天
     */
    NumberAddSubView tvPregnancyNumber, tvPrePregnancyWeek, tvPrePregnancyDay, tvPostpartumDay;
    /**
     * 消息对话框
     */
    private MessageDialog messageDialog;
    /**
     * 是否更改人群
     */
    boolean isCordDialog;
    /**
     * Disability card number field, prefilled from the card of remark id "1".
     */
    EditText etDisabilityNumberStr;
    /**
     * 孕产类型：1妊娠期，2产妇期
     */
    int pregnantType;
    /**
     * 病人数据
     */
    PatientAddInfo patientAddInfo;
    /**
     * 空心圆round
     */
    Drawable drawableDefault;
    /**
     * 实心圆round
     */
    Drawable drawablePressed;
    /**
     * Pixel sizes computed once in initView and used for tag padding and margins.
     */
    private int dp10, dp4, dp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run its setup before the window mode and content view are set here.
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the soft keyboard opens, and STATE_HIDDEN keeps
        // the keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_patient_add);
        // Must come before the switch, which reads patientAddType, and before the requests, which
        // send uid, fid and phone.
        getBundleData();
        // Views must be bound before the switch below, because every branch changes
        // llPatientRelationship.
        initView();
        // Types 1, 2 and 5 treat the patient as the user and hide the relationship row, while 3
        // and 4 show it. Any other value, including 0 when no extras were passed, starts no
        // request, so setPatientData never runs and no listeners are attached.
        switch (patientAddType) {
            case 1:
                isMySelf = true;
                llPatientRelationship.setVisibility(View.GONE);
                linePatientRelationship.setVisibility(View.GONE);
                // Looks the user up by the phone passed as the "mobile" extra.
                signGetUserInfo();
                break;
            case 2:
                isMySelf = true;
                llPatientRelationship.setVisibility(View.GONE);
                linePatientRelationship.setVisibility(View.GONE);
                // Looks the patient up by uid or fid, chosen by elvoNiaType.
                dealWithScan();
                break;
            case 3:
                isMySelf = false;
                llPatientRelationship.setVisibility(View.VISIBLE);
                linePatientRelationship.setVisibility(View.VISIBLE);
                // Takes no parameters; the reply also carries the familytype list used by the
                // relationship picker.
                signFamilyAddList();
                break;
            case 4:
                isMySelf = false;
                llPatientRelationship.setVisibility(View.VISIBLE);
                linePatientRelationship.setVisibility(View.VISIBLE);
                // Types 4 and 5 share this request and differ only in whether the relationship row
                // is shown.
                signGetInfo();
                break;
            case 5:
                isMySelf = true;
                llPatientRelationship.setVisibility(View.GONE);
                linePatientRelationship.setVisibility(View.GONE);
                signGetInfo();
                break;
        }

    }

    /**
     * 获取Intent数据
     */
    private void getBundleData() {
        // getExtras returns null when the screen was opened without extras. In that case every
        // field keeps its default, so both types stay 0 and the strings stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Bundle.getInt returns 0 for a missing key, which onCreate's switch treats as no known
        // type.
        patientAddType = bundle.getInt("patient_add_type");
        elvoNiaType = bundle.getInt("user_type");
        if (bundle.containsKey("mobile")) {
            // Set to "" when absent, so signGetUserInfo encrypts an empty string instead of null.
            phone = bundle.getString("mobile");
        } else {
            phone = "";
        }
        // The fid is read only when patientuid is present. Without it, uid and fid both become "",
        // and the requests send encrypted empty values.
        if (bundle.containsKey("patientuid")) {
            uid = bundle.getString("patientuid");
            fid = bundle.getString("patientFid");
        } else {
            uid = "";
            fid = "";
        }

    }

    private void initView() {
        // headerView and errorView are not declared in this class, so they are fields inherited
        // from BaseFragmentActivity.
        headerView = (ActivityHeaderView) findViewById(R.id.patient_add_activity_title);
        headerView.setTitle(getString(R.string.user_information_title));
        rsContent = (ReboundScrollView) findViewById(R.id.patient_add_activity_content);
        errorView = (ErrorView) findViewById(R.id.errorView_patient_add_activity);
        llPatientRelationship = (LinearLayout) findViewById(R.id.ll_patient_relationship);
        tvPatientRelationship = (TextView) findViewById(R.id.tv_patient_relationship);
        linePatientRelationship = (TextView) findViewById(R.id.line_patient_relationship);
        llMarkContent = (LinearLayout) findViewById(R.id.ll_mark_content);
        etName = (EditText) findViewById(R.id.et_patient_add_name);
        etIdentityCard = (EditText) findViewById(R.id.et_patient_add_identity_card);
        etOtherPhone = (EditText) findViewById(R.id.et_other_phone);
        btnNext = (Button) findViewById(R.id.btn_patient_add_save);
        tvIdentityType = (TextView) findViewById(R.id.et_patient_add_identity_card_type);
        tvInAddress = (TextView) findViewById(R.id.et_patient_in_address);
        etAddress = (EditText) findViewById(R.id.et_patient_detail_address);
        flCrowd = (FlowLayout) findViewById(R.id.patient_detail_crowd);
        flDisease = (FlowLayout) findViewById(R.id.patient_detail_disease);
        flRemark = (FlowLayout) findViewById(R.id.patient_detail_remark);
        llSex = (LinearLayout) findViewById(R.id.ll_patient_add_sex);
        llBirth = (LinearLayout) findViewById(R.id.ll_patient_add_birth);
        tvSex = (TextView) findViewById(R.id.tv_patient_add_sex_type);
        tvSexLine = (TextView) findViewById(R.id.patient_add_sex_line);
        tvBirth = (TextView) findViewById(R.id.tv_patient_add_birth_type);
        tvBirthLine = (TextView) findViewById(R.id.patient_add_birth_line);
        llRemarkPregnant = (LinearLayout) findViewById(R.id.ll_remark_pregnant);
        llRemarkSpiritDisease = (LinearLayout) findViewById(R.id.ll_remark_spirit_disease);
        llRemarkDisability = (LinearLayout) findViewById(R.id.ll_remark_disability);
        llRemarkDestitute = (LinearLayout) findViewById(R.id.ll_remark_destitute);
        tvGestationalWeeks = (TextView) findViewById(R.id.tv_gestational_weeks);
        tvMaternal = (TextView) findViewById(R.id.tv_maternal);
        llPrePregnancy = (LinearLayout) findViewById(R.id.ll_pre_pregnancy);
        llPostpartum = (LinearLayout) findViewById(R.id.ll_postpartum);
        tvPregnancyNumber = (NumberAddSubView) findViewById(R.id.tv_pregnancy_number);
        tvPrePregnancyWeek = (NumberAddSubView) findViewById(R.id.tv_pre_pregnancy_week);
        tvPrePregnancyDay = (NumberAddSubView) findViewById(R.id.tv_pre_pregnancy_day);
        tvPostpartumDay = (NumberAddSubView) findViewById(R.id.tv_postpartum_day);
        tvSpiritDiseaseType = (TextView) findViewById(R.id.tv_spirit_disease);
        tvDisabilityType = (TextView) findViewById(R.id.patient_detail_disability_type);
        tvDestituteType = (TextView) findViewById(R.id.patient_detail_destitute_type);
        etDisabilityNumberStr = (EditText) findViewById(R.id.patient_detail_disability_number);
        // setCompoundDrawables draws a drawable using its existing bounds, so the bounds are set
        // to the intrinsic minimum size here. Without this the circle icons would draw with zero
        // size.
        drawablePressed = getResources().getDrawable(R.drawable.icon_select_circle_pressed);
        drawablePressed.setBounds(0, 0, drawablePressed.getMinimumWidth(), drawablePressed.getMinimumHeight());
        drawableDefault = getResources().getDrawable(R.drawable.icon_select_circle_default);
        drawableDefault.setBounds(0, 0, drawableDefault.getMinimumWidth(), drawableDefault.getMinimumHeight());
        // Pregnancy count is limited to 1 through 99 and starts at 1, with at most three typed
        // characters.
        tvPregnancyNumber.setMaxInputLength(3);
        tvPregnancyNumber.setValue(1);
        tvPregnancyNumber.setMinValue(1);
        tvPregnancyNumber.setMaxValue(99);
        tvPregnancyNumber.setErrorHint(getString(R.string.pregnancy_error_hint));
        // Gestation weeks are limited to 0 through 42.
        tvPrePregnancyWeek.setMaxInputLength(3);
        tvPrePregnancyWeek.setValue(0);
        tvPrePregnancyWeek.setMinValue(0);
        tvPrePregnancyWeek.setMaxValue(42);
        tvPrePregnancyWeek.setErrorHint(getString(R.string.gestational_error_hint));
        // Extra days are limited to 0 through 7; setCrowd fills them with pregnancy_time modulo 7.
        tvPrePregnancyDay.setMaxInputLength(2);
        tvPrePregnancyDay.setValue(0);
        tvPrePregnancyDay.setMinValue(0);
        tvPrePregnancyDay.setMaxValue(7);
        tvPrePregnancyDay.setErrorHint(getString(R.string.gestational_day_error_hint));
        // Postpartum days are limited to 0 through 42; setCrowd fills them with pregnancy_time
        // directly.
        tvPostpartumDay.setMaxInputLength(3);
        tvPostpartumDay.setValue(0);
        tvPostpartumDay.setMinValue(0);
        tvPostpartumDay.setMaxValue(42);
        tvPostpartumDay.setErrorHint(getString(R.string.postpartum_error_hint));
        // The form starts in the gestation state: its circle is filled, the postpartum panel is
        // hidden, and pregnantType is 1. This matches what tapping tvGestationalWeeks does.
        pregnantType = 1;
        tvGestationalWeeks.setCompoundDrawables(null, null, drawablePressed, null);
        tvMaternal.setCompoundDrawables(null, null, drawableDefault, null);
        llPostpartum.setVisibility(View.GONE);
        // Only ASCII digits and letters can be typed into the identity number; any other character
        // is rejected as it is entered.
        etIdentityCard.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp2 = (int) SysUtils.convertDpToPixel(2);
        currentCalendar = Calendar.getInstance();
        // Divided by 1000, so birthTime holds seconds, not milliseconds.
        birthTime = currentCalendar.getTimeInMillis() / 1000;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Fresh empty lists, so the add and remove calls in setPatientData always start from
        // nothing.
        diseaseIdList = new ArrayList<>();
        remarkList = new ArrayList<>();
        crowdId = "";
        diseaseId = "";
        getCrowdId = "";
        isCordDialog = false;
    }

    /**
     * UI图层事件处理
     */
    private void setListener() {
        // Each picker handler first hides the soft keyboard and then opens a popup anchored to the
        // bottom of the base content view.
        llPatientRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPatientRelationship();
            }
        });
        tvIdentityType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIdentityType();
            }
        });

        // Gaining focus resets the text color. Losing focus passes the trimmed number to
        // changCrowd, which may reselect a crowd tag based on the age the number encodes.
        etIdentityCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etIdentityCard.setTextColor(PatientAddActivity.this.getResources()
                            .getColor(R.color.transfer_listview_content_color));
                } else {
                    changCrowd(etIdentityCard.getText().toString().trim());
                }

            }
        });

        //软键盘监听收回
        KeyboardChangeListener softKeyboardStateHelper = new KeyboardChangeListener(this);
        // When the keyboard closes, clearing focus fires the focus-loss branch above. So
        // dismissing the keyboard also re-evaluates the crowd tags without the user leaving the
        // field.
        softKeyboardStateHelper.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {

            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (!isShow) {
                    etIdentityCard.clearFocus();

                }

            }
        });

        // Each of these rows opens its own picker. Those pickers write into sex, birth and the
        // area fields of patientAddInfo.
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSexType();
            }
        });
        tvBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBirth();
            }
        });
        tvInAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCityClicked();
            }
        });
        // tvGestationalWeeks and tvMaternal act as a radio pair. Each tap fills one circle,
        // empties the other, sets pregnantType to 1 or 2, and shows only the matching panel.
        tvGestationalWeeks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGestationalWeeks.setCompoundDrawables(null, null, drawablePressed, null);
                tvMaternal.setCompoundDrawables(null, null, drawableDefault, null);
                pregnantType = 1;
                llPostpartum.setVisibility(View.GONE);
                llPrePregnancy.setVisibility(View.VISIBLE);
            }
        });
        tvMaternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGestationalWeeks.setCompoundDrawables(null, null, drawableDefault, null);
                tvMaternal.setCompoundDrawables(null, null, drawablePressed, null);
                pregnantType = 2;
                llPostpartum.setVisibility(View.VISIBLE);
                llPrePregnancy.setVisibility(View.GONE);
            }
        });

        tvSpiritDiseaseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvDisabilityType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvDestituteType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
    }

    /**
     * 设置获取信息数据
     */

    private void setPatientData() {
        // Each value that came from the server is shown and its control is disabled, so the user
        // can fill in only the fields that were missing.
        if (!TextUtils.isEmpty(patientAddInfo.getRelationShip())) {
            // relationType keeps the id and the row shows the name; onPatientRelationship sets the
            // same pair.
            relationType = patientAddInfo.getRelationType();
            tvPatientRelationship.setText(patientAddInfo.getRelationShip());
            tvPatientRelationship.setFocusable(false);
            tvPatientRelationship.setEnabled(false);
        }
        if (!TextUtils.isEmpty(patientAddInfo.getRealname())) {
            name = patientAddInfo.getRealname();
            // The name field shows a masked copy, while the name field keeps the raw value.
            String nameCode = getNameDisplayStr(name);
            etName.setText(nameCode);
            etName.setFocusable(false);
            etName.setEnabled(false);
        }
        // 0 means no type is known, so the sex and birth rows stay visible for manual entry. Any
        // non-zero value disables the type picker, even a value other than 1 or 2.
        if (patientAddInfo.getIdcardtype() != 0) {
            if (patientAddInfo.getIdcardtype() == 1) {
                identityType = getString(R.string.patient_add_activity_identity_card_type1);
                // Type 1 hides sex and birth; setVisibility(false) also clears them unless the
                // server supplied them.
                setVisibility(false);
            } else if (patientAddInfo.getIdcardtype() == 2) {
                identityType = getString(R.string.patient_add_activity_identity_card_type2);
                setVisibility(true);
            }
            tvIdentityType.setText(identityType);
            tvIdentityType.setEnabled(false);
        } else {
            setVisibility(true);
        }

        // identityCard keeps the full number, while the field shows the display string from
        // getIdentityDisplayStr.
        if (!TextUtils.isEmpty(patientAddInfo.getIdcard())) {
            identityCard = patientAddInfo.getIdcard();
            String identityCode = SysUtils.getIdentityDisplayStr(identityCard);
            etIdentityCard.setText(identityCode);
            etIdentityCard.setFocusable(false);
            etIdentityCard.setEnabled(false);
        }
        // Only genders 1 and 2 set sex, but any non-zero value disables the sex picker.
        if (patientAddInfo.getGender() != 0) {
            if (patientAddInfo.getGender() == 1) {
                tvSex.setText(R.string.sex_man);
                sex = 1;
            } else if (patientAddInfo.getGender() == 2) {
                sex = 2;
                tvSex.setText(R.string.sex_woman);
            }
            tvSex.setEnabled(false);
        }
        if (!TextUtils.isEmpty(patientAddInfo.getBirthdays())) {
            // getBirthdays() is parsed as a decimal long and formatted by
            // DateTimeUtils.millionsToTime.
            birth = DateTimeUtils.millionsToTime(Long.parseLong(patientAddInfo.getBirthdays()));
            tvBirth.setText(birth);
            tvBirth.setEnabled(false);
        }
        // With both parts present the label is formatted from service_record_name. With only one
        // part, that part is shown. With neither part, the label is left as laid out.
        if (TextUtils.isEmpty(patientAddInfo.getCityidname())) {
            if (!TextUtils.isEmpty(patientAddInfo.getProvincename())) {
                tvInAddress.setText(patientAddInfo.getProvincename());
            }
        } else {
            if (TextUtils.isEmpty(patientAddInfo.getProvincename())) {
                tvInAddress.setText(patientAddInfo.getCityidname());
            } else {
                tvInAddress.setText(getString(R.string.service_record_name, patientAddInfo.getProvincename(), patientAddInfo.getCityidname()));
            }
        }

        if (!TextUtils.isEmpty(patientAddInfo.getAddress())) {
            etAddress.setText(patientAddInfo.getAddress());
        }
        if (!TextUtils.isEmpty(patientAddInfo.getTelephone())) {
            etOtherPhone.setText(patientAddInfo.getTelephone());
        }

        // getCrowdId becomes the id of the first crowd with type 1, or stays "" if there is none.
        if (patientAddInfo.getCrowd() != null) {
            for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                if (patientAddInfo.getCrowd().get(i).getType() == 1) {
                    getCrowdId = patientAddInfo.getCrowd().get(i).getId();
                    break;
                }
            }
        }
        // Picks a crowd automatically from the identity data when the server has not fixed a
        // crowd. Within the crowd list only the target id gets type 1 and every other id gets 0.
        if (patientAddInfo.getIdcardtype() != 0) {
            if (patientAddInfo.getIdcardtype() == 2) {
                // For type 2, id "2" is forced when there is no preset, and also when the preset
                // is "4". For example, preset "4" becomes "2", while preset "3" is left alone.
                if (TextUtils.isEmpty(getCrowdId) || getCrowdId.equals("4")) {
                    for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                        if (patientAddInfo.getCrowd().get(i).getId().equals("2")) {
                            patientAddInfo.getCrowd().get(i).setType(1);
                        } else {
                            patientAddInfo.getCrowd().get(i).setType(0);
                        }
                    }
                }
            } else if (patientAddInfo.getIdcardtype() == 1) {
                if (TextUtils.isEmpty(getCrowdId)) {
                    // An 18-character number is read for age directly. A 15-character number is
                    // first passed through SysUtils.CheckIdCard and then read.
                    if (patientAddInfo.getIdcard().length() == 18) {
                        int age = SysUtils.getAgeToIcard(patientAddInfo.getIdcard());
                        // Ages of 6 or less select id "2" and ages of 65 or more select id "4".
                        // Ages 7 through 64 leave the server's types untouched.
                        if (age <= 6) {
                            for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                                if (patientAddInfo.getCrowd().get(i).getId().equals("2")) {
                                    patientAddInfo.getCrowd().get(i).setType(1);
                                } else {
                                    patientAddInfo.getCrowd().get(i).setType(0);
                                }
                            }
                        } else if (age >= 65) {
                            for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                                if (patientAddInfo.getCrowd().get(i).getId().equals("4")) {
                                    patientAddInfo.getCrowd().get(i).setType(1);
                                } else {
                                    patientAddInfo.getCrowd().get(i).setType(0);
                                }
                            }
                        }
                    } else if (patientAddInfo.getIdcard().length() == 15) {
                        int age = SysUtils.getAgeToIcard(SysUtils.CheckIdCard(patientAddInfo.getIdcard()));
                        if (age <= 6) {
                            for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                                if (patientAddInfo.getCrowd().get(i).getId().equals("2")) {
                                    patientAddInfo.getCrowd().get(i).setType(1);
                                } else {
                                    patientAddInfo.getCrowd().get(i).setType(0);
                                }
                            }
                        } else if (age >= 65) {
                            for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                                if (patientAddInfo.getCrowd().get(i).getId().equals("4")) {
                                    patientAddInfo.getCrowd().get(i).setType(1);
                                } else {
                                    patientAddInfo.getCrowd().get(i).setType(0);
                                }
                            }
                        }
                    }

                }
            }
        }

        // Runs after the type adjustments above, so the crowd tags are drawn from the adjusted
        // flags.
        setCrowd();
        // A single LayoutParams object with 4dp margins is shared by every disease and remark tag
        // built below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(dp4, dp4, dp4, dp4);

        // The click handlers below close over this same list, so the isSelect flags they toggle
        // live on the beans inside patientAddInfo.
        final List<PatientAddInfo.crowd> diseaseBeanList = patientAddInfo.getDisease();
        if (diseaseBeanList != null && diseaseBeanList.size() > 0) {
            for (int i = 0; i < diseaseBeanList.size(); i++) {
                PatientAddInfo.crowd diseaseBean = diseaseBeanList.get(i);
                TextView tvMarker = new TextView(this);
                tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvMarker.setPadding(dp10, dp2, dp10, dp2);
                tvMarker.setGravity(Gravity.CENTER);
                tvMarker.setLayoutParams(params);
                tvMarker.setText(diseaseBean.getName());
                // Server type 1 means preselected. This sets both the tag's look and the bean's
                // isSelect flag, which the tap handler reads.
                if (diseaseBean.getType() == 1) {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(Color.WHITE);
                    diseaseIdList.add(diseaseBean.getId());
                    diseaseBeanList.get(i).setSelect(true);
                } else {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                    // Removing an id that is not present changes nothing, because diseaseIdList
                    // starts empty in initView.
                    diseaseIdList.remove(diseaseBean.getId());
                    diseaseBeanList.get(i).setSelect(false);
                }
                // Disease id "3" controls the spirit-disease panel. It is shown, and its summary
                // filled, only while that tag is selected.
                if (diseaseBean.getId().equals("3")) {
                    if (diseaseBean.isSelect()) {
                        llRemarkSpiritDisease.setVisibility(View.VISIBLE);
                        spiritDiseaseStr = patientAddInfo.getSpiritDiseaseSel();
                        String spiritDisease = "";
                        for (int m = 0; m < patientAddInfo.getSpiritDisease().size(); m++) {
                            // Commas are added around both sides so that only whole ids match. For
                            // example, with a selection of "1,12", id "12" matches ",1,12," but id
                            // "2" does not.
                            if (("," + patientAddInfo.getSpiritDiseaseSel() + ",").contains("," + patientAddInfo.getSpiritDisease().get(m).getId() + ",")) {
                                patientAddInfo.getSpiritDisease().get(m).setSelect(true);
                                spiritDisease = spiritDisease + patientAddInfo.getSpiritDisease().get(m).getName() + ",";
                            }
                        }
                        ElvoNiaLog.e("--严重精神障碍----", spiritDisease);
                        if (!TextUtils.isEmpty(spiritDisease)) {
                            // The names are joined with a trailing comma, which is cut off here.
                            // For example, "A,B," is shown as "A,B".
                            tvSpiritDiseaseType.setText(spiritDisease.substring(0, spiritDisease.length() - 1));
                        }
                    } else {
                        llRemarkSpiritDisease.setVisibility(View.GONE);
                    }
                }
                // The loop index is copied into a final local so the anonymous listener can
                // capture it.
                final int finalI = i;
                tvMarker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles this tag. The bean flag, diseaseIdList and the tag colors
                        // change together.
                        if (diseaseBeanList.get(finalI).isSelect()) {
                            diseaseBeanList.get(finalI).setSelect(false);
                            diseaseIdList.remove(diseaseBeanList.get(finalI).getId());
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                        } else {
                            diseaseBeanList.get(finalI).setSelect(true);
                            diseaseIdList.add(diseaseBeanList.get(finalI).getId());
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvMarker.setTextColor(Color.WHITE);
                        }

                        if (diseaseBeanList.get(finalI).getId().equals("3")) {
                            if (diseaseBeanList.get(finalI).isSelect()) {
                                llRemarkSpiritDisease.setVisibility(View.VISIBLE);
                                String spiritDisease = "";
                                // The id string is rebuilt from the isSelect flags of the
                                // spirit-disease beans. For example, with ids 1 and 4 selected it
                                // becomes "1,4,", keeping its trailing comma. The text is updated
                                // only when at least one item is selected.
                                spiritDiseaseStr = "";
                                for (int i = 0; i < patientAddInfo.getSpiritDisease().size(); i++) {
                                    if (patientAddInfo.getSpiritDisease().get(i).isSelect()) {
                                        spiritDiseaseStr = spiritDiseaseStr + patientAddInfo.getSpiritDisease().get(i).getId() + ",";
                                        spiritDisease = spiritDisease + patientAddInfo.getSpiritDisease().get(i).getName() + ",";
                                    }
                                }
                                if (!TextUtils.isEmpty(spiritDisease)) {
                                    tvSpiritDiseaseType.setText(spiritDisease.substring(0, spiritDisease.length() - 1));
                                }
                            } else {
                                llRemarkSpiritDisease.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                flDisease.addView(tvMarker);

            }
        }
        // Remark tags follow the same pattern as disease tags, but remarkList stores beans instead
        // of ids.
        final List<PatientAddInfo.crowd> remarkBeanList = patientAddInfo.getRemark();
        if (remarkBeanList != null && remarkBeanList.size() > 0) {
            for (int i = 0; i < remarkBeanList.size(); i++) {
                PatientAddInfo.crowd remarkBean = remarkBeanList.get(i);
                TextView tvMarker = new TextView(this);
                tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvMarker.setPadding(dp10, dp2, dp10, dp2);
                tvMarker.setGravity(Gravity.CENTER);
                tvMarker.setLayoutParams(params);
                tvMarker.setText(remarkBean.getName());
                if (remarkBean.getType() == 1) {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(Color.WHITE);
                    remarkList.add(remarkBean);
                    remarkBeanList.get(i).setSelect(true);
                } else {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                    // remove finds the bean through its equals method, and removing a bean that is
                    // not in the list changes nothing.
                    remarkList.remove(remarkBean);
                    remarkBeanList.get(i).setSelect(false);
                }

                // Remark id "1" controls the disability panel. Its card number comes from this
                // bean, and its type comes from getDisabilityAttrSel().
                if (remarkBean.getId().equals("1")) {
                    if (remarkBean.isSelect()) {
                        llRemarkDisability.setVisibility(View.VISIBLE);
                        disabilityTypeStr = patientAddInfo.getDisabilityAttrSel();
                        disabilityNumberStr = remarkBean.getCard();
                        etDisabilityNumberStr.setText(disabilityNumberStr);
                        String disabilityAttrSelStr = "";

                        for (int m = 0; m < patientAddInfo.getDisabilityAttr().size(); m++) {
                            // Matched by exact equality, so the disability selection is treated as
                            // a single id, unlike the comma-list matching used for the spirit and
                            // destitute fields.
                            if (patientAddInfo.getDisabilityAttr().get(m).getId().equals(patientAddInfo.getDisabilityAttrSel())) {
                                patientAddInfo.getDisabilityAttr().get(m).setSelect(true);
                                disabilityAttrSelStr = patientAddInfo.getDisabilityAttr().get(m).getName();
                            }
                        }
                        tvDisabilityType.setText(disabilityAttrSelStr);
                    } else {
                        llRemarkDisability.setVisibility(View.GONE);
                    }
                }
                // Remark id "2" controls the destitute panel, whose selection is a comma-separated
                // id list matched with the comma wrapping shown above.
                if (remarkBean.getId().equals("2")) {
                    if (remarkBean.isSelect()) {
                        llRemarkDestitute.setVisibility(View.VISIBLE);
                        destituteTypeStr = patientAddInfo.getDestituteAttrSel();
                        String destituteAttrSelStr = "";
                        for (int m = 0; m < patientAddInfo.getDestituteAttr().size(); m++) {
                            if (("," + patientAddInfo.getDestituteAttrSel() + ",").contains("," + patientAddInfo.getDestituteAttr().get(m).getId() + ",")) {
                                patientAddInfo.getDestituteAttr().get(m).setSelect(true);
                                destituteAttrSelStr = destituteAttrSelStr + patientAddInfo.getDestituteAttr().get(m).getName() + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(destituteAttrSelStr)) {
                            tvDestituteType.setText(destituteAttrSelStr.substring(0, destituteAttrSelStr.length() - 1));
                        }
                    } else {
                        llRemarkDestitute.setVisibility(View.GONE);
                    }
                }

                final int finalI = i;
                tvMarker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (remarkBeanList.get(finalI).isSelect()) {
                            remarkBeanList.get(finalI).setSelect(false);
                            remarkList.remove(remarkBeanList.get(finalI));
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                        } else {
                            remarkBeanList.get(finalI).setSelect(true);
                            remarkList.add(remarkBeanList.get(finalI));
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvMarker.setTextColor(Color.WHITE);
                        }
                        // For id "1", a tap only shows or hides the disability panel; the type and
                        // number already shown stay as they were.
                        if (remarkBeanList.get(finalI).getId().equals("1")) {
                            if (remarkBeanList.get(finalI).isSelect()) {
                                llRemarkDisability.setVisibility(View.VISIBLE);
                            } else {
                                llRemarkDisability.setVisibility(View.GONE);
                            }
                        }
                        if (remarkBeanList.get(finalI).getId().equals("2")) {
                            if (remarkBeanList.get(finalI).isSelect()) {
                                llRemarkDestitute.setVisibility(View.VISIBLE);
                                String destituteType = "";
                                // Rebuilt from the beans' isSelect flags, keeping a trailing
                                // comma, in the same way as spiritDiseaseStr.
                                destituteTypeStr = "";
                                for (int i = 0; i < patientAddInfo.getDestituteAttr().size(); i++) {
                                    if (patientAddInfo.getDestituteAttr().get(i).isSelect()) {
                                        destituteTypeStr = destituteTypeStr + patientAddInfo.getDestituteAttr().get(i).getId() + ",";
                                        destituteType = destituteType + patientAddInfo.getDestituteAttr().get(i).getName() + ",";
                                    }
                                }
                                if (!TextUtils.isEmpty(destituteType)) {
                                    tvDestituteType.setText(destituteType.substring(0, destituteType.length() - 1));
                                }
                            } else {
                                llRemarkDestitute.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                flRemark.addView(tvMarker);

            }
        }

        // Listeners are attached last, after patientAddInfo and every tag exist, because the
        // handlers read both.
        setListener();
    }

    /**
     * 生成备注布局
     */
    private LinearLayout llMarkContent;

    /**
     * Inflates one labelled input row for a crowd bean and appends it to llMarkContent. The row is
     * tagged with the bean's id, the hint is formatted from number_hint and the name, and the
     * field is prefilled with the card when one is present.
     */
    private void addViewItem(PatientAddInfo.crowd crowd) {
        View itemMarkView = View.inflate(this, R.layout.item_patient_add_mark, null);
        TextView tvName = (TextView) itemMarkView.findViewById(R.id.tv_patient_mark_item_name);
        EditText etValue = (EditText) itemMarkView.findViewById(R.id.et_patient_mark_item_value);
        itemMarkView.setTag(crowd.getId());
        tvName.setText(crowd.getName());
        etValue.setHint(getString(R.string.number_hint, crowd.getName()));
        if (!TextUtils.isEmpty(crowd.getCard())) {
            etValue.setText(crowd.getCard());
        }
        llMarkContent.addView(itemMarkView);
    }

    /**
     * 扫描获取信息网络请求
     */
    private void dealWithScan() {
        // The loading view replaces the content only when the inherited isInited flag is set; the
        // same guard appears in every request method.
        if (isInited) {
            rsContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        String key = "";
        String id = "";
        // Values other than 1 and 2 leave both key and id as "", so the request goes out with an
        // empty parameter name.
        if (elvoNiaType == 1) {
            key = "uid";
            id = uid;
        } else if (elvoNiaType == 2) {
            key = "fid";
            id = fid;
        }

        // This request does not set needDecode. Instead, onSuccess calls decodeData for its flag,
        // "getInfoByTelForId", before reading the data.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/user/getInfoByUtelForId/")).addParams(key, Encryption.encrypt3DES(id)).flag("getInfoByTelForId").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 本人或者添加家人列表网络请求
     */
    private void signFamilyAddList() {
        if (isInited) {
            rsContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // Sends no parameters; its reply is routed by the "signFamilyAddList" flag to the same
        // parsing as the other profile requests.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/sign/familyaddlist/")).flag("signFamilyAddList").needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 获取详情网络请求
     */
    private void signGetInfo() {
        if (isInited) {
            rsContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // All three values are encrypted, and uidtype is elvoNiaType sent as a decimal string,
        // such as "2".
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/sign/getInfo/"))
                .flag("signGetInfo").addParams("uidtype", Encryption.encrypt3DES(elvoNiaType + "")).addParams("uid", Encryption.encrypt3DES(uid))
                .addParams("fid", Encryption.encrypt3DES(fid)).needDecode(true).builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 用户就诊信息获取接口
     */
    private void signGetUserInfo() {
        if (isInited) {
            rsContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The phone from the "mobile" extra is the only parameter; an absent extra sends an
        // encrypted "".
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/sign/getUserInfo/")).flag("signGetUserInfo")
                .addParams("mobile", Encryption.encrypt3DES(phone)).needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 网络请求成功
     *
     * @param url       请求地址
     * @param flag      请求标志
     * @param wraps     请求数据
     * @param response  响应数据
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        // Replies are routed by the flag given when the request was built; a null flag is ignored.
        if (flag != null) {
            try {
                switch (flag) {
                    case "signFamilyAddList":
                    case "signGetUserInfo":
                    case "signGetInfo":
                        // The three sign requests share this parsing. They were built with
                        // needDecode(true), so the data is read without calling decodeData.
                        BaseParseResponse baseInfo = new BaseParseResponse().fromJSONObject(response);
                        if (baseInfo.getStatus() == 1) {
                            // Replaces any earlier patientAddInfo. The UI work below is posted to
                            // the main thread, where setPatientData rebuilds the form from it.
                            patientAddInfo = JSON.parseObject(baseInfo.getData(), PatientAddInfo.class);
                            //主线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorView.setVisibility(View.GONE);
                                    rsContent.setVisibility(View.VISIBLE);
                                    setPatientData();
                                }
                            });

                        } else {
                            // A status other than 1 is turned into a RequestException carrying the
                            // server's msg, and its display is posted to the main thread.
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                        }
                        break;
                    case "getInfoByTelForId":
                        BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
                        if (baseParseResponse.getStatus() == 1) {
                            // The data must be decoded before getData, because this request was
                            // built without needDecode.
                            baseParseResponse.decodeData();
                            patientAddInfo = JSON.parseObject(baseParseResponse.getData(), PatientAddInfo.class);
                            //主线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorView.setVisibility(View.GONE);
                                    rsContent.setVisibility(View.VISIBLE);
                                    setPatientData();
                                }
                            });
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                        }
                        break;
                    // Shows the server message. Only status 1 returns RESULT_OK to the caller and
                    // closes the screen; otherwise the form stays open.
                    case "familyAdd":
                    case "perfectInfo":
                        dismissLoadingDialog();
                        if (response.getInt("status") == 1) {
                            ToastUtils.popUpToast(response.optString("msg"));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.popUpToast(response.optString("msg"));
                        }
                        break;
                    // On status 1, url, fid and user_id are read from data, and a one-element JSON
                    // array is built for the next screen. The array looks like
                    // [{"real_name":name,"module":"sign","type":"add","user_id":...,"user_type":"user"}],
                    // where name is the raw name field.
                    case "userAdd":
                        dismissLoadingDialog();
                        if (response.getInt("status") == 1) {
                            final String web = response.getJSONObject("data").optString("url");
                            final String fidS = response.getJSONObject("data").optString("fid");
                            final JSONArray jsonArray = new JSONArray();
                            JSONObject json = new JSONObject();
                            json.put("real_name", name);
                            json.put("module", "sign");
                            json.put("type", "add");
                            json.put("user_id", response.getJSONObject("data").optString("user_id"));
                            json.put("user_type", "user");
                            jsonArray.put(json);
                            // 在主线程上运行
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog(web, fidS, jsonArray.toString());
                                }
                            });
                        } else {
                            ToastUtils.popUpToast(response.optString("msg"));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 是否加入家庭签约
     *
     * @param web     网页地址
     * @param fidS    user或者familyId
     * @param patient 就诊人信息
     */

    private void dialog(final String web, final String fidS, final String patient) {
        // This local dialog is separate from the messageDialog field.
        final MessageDialog messageDialog = new MessageDialog(PatientAddActivity.this);
        messageDialog.setMessage(R.string.is_sign_family);
        messageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.cancel, R.string.sure);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                messageDialog.dismiss();
                // Cancelling opens PatientAddFamilySignActivity with only the phone. Confirming
                // opens PatientSelectDoctorActivity with the agreement title, the url prefixed
                // with "/", the fid, and the patient JSON array.
                if (!isConfirm) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", phone);
                    goActivity(bundle, PatientAddFamilySignActivity.class);
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("activity_title", getString(R.string.patient_add_sign_agreement));
                    extras.putString("loading_weburl", "/" + web);
                    extras.putString("patientFid", fidS);
                    extras.putString("patientItems", patient);
                    goActivity(extras, PatientSelectDoctorActivity.class);
                }
            }
        });
        messageDialog.show();

    }

    /**
     * 网络请求失败
     *
     * @param url       请求地址
     * @param flag      请求标志
     * @param wraps     请求数据
     * @param exception 异常信息
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException exception) {
        // After the base class handles the failure, its message is shown as a toast.
        super.onError(url, flag, wraps, exception);
        postToast(exception.getMessage());
    }

    /********************************
     * All Call-Back Methods Below to set the View
     *****************************************/
    // 关系
    final void onPatientRelationship() {
        // Hides an open soft keyboard so it does not cover the bottom popup.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        // The picker and its familytype data are fixed at first open; later replies do not refresh
        // its list.
        if (relationShipPicker == null) {
            relationShipPicker = new SingleIdNameColumnPicker(this);
            relationShipPicker.setData(patientAddInfo.getFamilytype());
            relationShipPicker.setSingleSelectedListener(new SingleIdNameColumnPicker.OnSingleSelectedListener() {
                @Override
                public void onSingleSelectedListener(CommonIdName commonIdName) {
                    tvPatientRelationship.setText(commonIdName.getName());
                    relationType = commonIdName.getId();
                }
            });
        }

        relationShipPicker.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);
    }

    //  证件类型
    final void onIdentityType() {
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        if (identityTypePopupWindow == null) {
            identityTypePopupWindow = new SingleColumnPickerWindow(this);
            identityTypePopupWindow.setData(new String[]{getString(R.string.patient_add_activity_identity_card_type1),
                    getString(R.string.patient_add_activity_identity_card_type2)});
            identityTypePopupWindow.setIdentityListener(new SingleColumnPickerWindow.OnSingleColumnListener() {
                @Override
                public void onSingleColumn(int identityType) {
                    // Index 0 maps to type 1 and index 1 maps to type 2. Type 1 hides the sex and
                    // birth rows.
                    if (identityType + 1 == 1) {
                        setVisibility(false);
                    } else {
                        // Switching to type 2 is refused when the known age is above 6. For
                        // example, age "8" shows a toast and returns before setIdcardtype, so the
                        // type and its label keep their old values.
                        if (!TextUtils.isEmpty(patientAddInfo.getAge()) && Integer.parseInt(patientAddInfo.getAge()) > 6) {
                            postToast(R.string.card_type_switch_year_limit_tips);
                            return;
                        }
                        setVisibility(true);
                    }
                    // Stored on patientAddInfo, which changCrowd switches on when the identity
                    // field next loses focus.
                    patientAddInfo.setIdcardtype(identityType + 1);
                    tvIdentityType.setText(patientAddInfo.getIdcardtype() == 1 ?
                            getString(R.string.patient_add_activity_identity_card_type1) :
                            getString(R.string.patient_add_activity_identity_card_type2));
                }
            });

        }

        identityTypePopupWindow.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);
    }

    // 性别类型
    final void onSexType() {
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        if (sexPopupWindow == null) {
            sexPopupWindow = new SingleColumnPickerWindow(this);
            sexPopupWindow.setData(new String[]{getString(R.string.sex_man),
                    getString(R.string.sex_woman)});
            sexPopupWindow.setIdentityListener(new SingleColumnPickerWindow.OnSingleColumnListener() {
                @Override
                public void onSingleColumn(int number) {
                    // Index 0 gives sex 1 and index 1 gives sex 2, matching the server's gender
                    // codes.
                    sex = number + 1;
                    tvSex.setText(sex == 1 ? getString(R.string.sex_man) : getString(R.string.sex_woman));
                }
            });
        }
        sexPopupWindow.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);
    }

    // 生日
    final void onBirth() {
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        DateTimeSelector dateTimeSelect = new DateTimeSelector(this);
        // birthTime is split into year, month and day to place the picker's start position.
        int[] dates = DateTimeUtils.splitDate(birthTime);
        if (birthTime != 0) {
            dateTimeSelect.setInitializeData(dates[0], dates[1], dates[2]);
            // Limits the choice to January 1 of currentYear minus 6 through today. For example, if
            // currentYear is Y, the earliest date offered is January 1 of Y-6.
            dateTimeSelect.setRangeLimit(currentYear - 6, 1, 1, currentYear, currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DAY_OF_MONTH));
        }
        dateTimeSelect.initData();
        dateTimeSelect.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int selectYear, int selectMonth, int selectDay, int selectHour, int selectMinute) {
                // Built as an unpadded "Y-M-D" string, converted with convertYMD2millions, then
                // reformatted with millionsToTime. So birth ends up in the same format as a
                // server-supplied birthday.
                birth = new StringBuffer().append(selectYear).append("-").append(selectMonth).append("-").append(selectDay).toString();
                birthTime = DateTimeUtils.convertYMD2millions(birth);
                birth = DateTimeUtils.millionsToTime(birthTime);
                tvBirth.setText(birth);
            }
        });
        dateTimeSelect.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);

    }

    // 居住地区
    public void onCityClicked() {
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        if (areaPicker == null) {
            areaPicker = new AreaPicker(this);
            areaPicker.setAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
                @Override
                public void onAreaSelectedListener(String province, int provinceId,
                                                   String city, int cityId) {
                    // Names and ids are written into patientAddInfo, with the numeric ids stored
                    // as strings.
                    patientAddInfo.setProvincename(province);
                    patientAddInfo.setProvinceid(String.valueOf(provinceId));
                    patientAddInfo.setCityidname(city);
                    patientAddInfo.setCityid(String.valueOf(cityId));
                    // A pick with an empty city shows only the province, following the same rule
                    // setPatientData uses.
                    if (TextUtils.isEmpty(city)) {
                        tvInAddress.setText(province);
                    } else {
                        tvInAddress.setText(getString(R.string.service_record_name, province, city));
                    }
                }
            });
        }
        areaPicker.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);
    }

    TextView[] crowdTag;

    /**
     * 根据选择生成人群分类
     */
    private void setCrowd() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp4, dp4, dp4, dp4);
        final List<PatientAddInfo.crowd> crowdBeanList = patientAddInfo.getCrowd();
        if (crowdBeanList != null && crowdBeanList.size() > 0) {
            // The array and the layout are rebuilt on every call, so changCrowd can call this
            // again without duplicating tags.
            crowdTag = new TextView[crowdBeanList.size()];
            flCrowd.removeAllViews();
            for (int i = 0; i < crowdBeanList.size(); i++) {
                PatientAddInfo.crowd crowdBean = crowdBeanList.get(i);
                TextView tvMarker = new TextView(this);
                tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvMarker.setPadding(dp10, dp2, dp10, dp2);
                tvMarker.setGravity(Gravity.CENTER);
                tvMarker.setLayoutParams(params);
                tvMarker.setText(crowdBean.getName());
                // The tag drawn as chosen is the one a tap treats as chosen.
                crowdBean.setSelect(crowdBean.getType() == 1);
                // crowdId takes the id of each type-1 bean in turn, so if several beans have type
                // 1 the last one wins.
                if (crowdBean.getType() == 1) {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(Color.WHITE);
                    crowdId = crowdBean.getId();
                    if (crowdId.equals("3")) {
                        llRemarkPregnant.setVisibility(View.VISIBLE);
                        // Crowd id "3" shows the pregnancy panel and loads it from the server.
                        // pregnancies_num is parsed as an int, and pregnancy_type "1" or "2"
                        // chooses the gestation or postpartum view.
                        tvPregnancyNumber.setValue(Integer.parseInt(patientAddInfo.getPregnancies_num()));
                        if (patientAddInfo.getPregnancy_type().equals("1")) {
                            pregnantType = 1;
                            llPrePregnancy.setVisibility(View.VISIBLE);
                            llPostpartum.setVisibility(View.GONE);
                            tvGestationalWeeks.setCompoundDrawables(null, null, drawablePressed, null);
                            tvMaternal.setCompoundDrawables(null, null, drawableDefault, null);
                            // pregnancy_time is a day count split into weeks and days. For
                            // example, 45 gives week 6 and day 3.
                            int day = patientAddInfo.getPregnancy_time() % 7;
                            int week = patientAddInfo.getPregnancy_time() / 7;
                            tvPrePregnancyWeek.setValue(week);
                            tvPrePregnancyDay.setValue(day);
                        } else if (patientAddInfo.getPregnancy_type().equals("2")) {
                            pregnantType = 2;
                            llPrePregnancy.setVisibility(View.GONE);
                            llPostpartum.setVisibility(View.VISIBLE);
                            tvGestationalWeeks.setCompoundDrawables(null, null, drawableDefault, null);
                            tvMaternal.setCompoundDrawables(null, null, drawablePressed, null);
                            // In the postpartum view the whole day count is shown in one field,
                            // such as 10 shown as 10.
                            tvPostpartumDay.setValue(patientAddInfo.getPregnancy_time());
                        }
                    } else {
                        llRemarkPregnant.setVisibility(View.GONE);
                    }
                } else {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                }


                final int finalI = i;
                tvMarker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tag that is already selected does nothing, so exactly one
                        // crowd stays chosen once any is picked.
                        if (crowdBeanList.get(finalI).isSelect()) {
                            return;
                        }
                        // Clears every bean's flag and type and redraws each tag as unselected
                        // before marking the tapped one. This relies on crowdTag holding a view
                        // for every index.
                        for (int i = 0; i < crowdBeanList.size(); i++) {
                            crowdBeanList.get(i).setSelect(false);
                            crowdBeanList.get(i).setType(0);
                            crowdTag[i].setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            crowdTag[i].setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                        }
                        crowdBeanList.get(finalI).setSelect(true);
                        crowdBeanList.get(finalI).setType(1);
                        tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                        tvMarker.setTextColor(Color.WHITE);
                        // Only the visibility of the pregnancy panel follows the tap; crowdId
                        // keeps the value from the last setCrowd.
                        String crid = crowdBeanList.get(finalI).getId();
                        if (crid.equals("3")) {
                            llRemarkPregnant.setVisibility(View.VISIBLE);
                        } else {
                            llRemarkPregnant.setVisibility(View.GONE);
                        }
                    }
                });
                // Every slot is filled before the loop ends, so a tap, which can only happen
                // later, always finds a complete array.
                crowdTag[i] = tvMarker;
                flCrowd.addView(crowdTag[i]);
            }


        }
    }


    /**
     * true shows the sex and birth rows; false hides them and resets those values unless the
     * server supplied them. In both cases the identity field is emptied when the server sent no
     * number.
     */
    private void setVisibility(boolean visible) {
        if (visible) {
            llSex.setVisibility(View.VISIBLE);
            llBirth.setVisibility(View.VISIBLE);
            tvSexLine.setVisibility(View.VISIBLE);
            tvBirthLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(patientAddInfo.getIdcard())) {
                etIdentityCard.setText("");
            }


        } else {
            llSex.setVisibility(View.GONE);
            llBirth.setVisibility(View.GONE);
            tvSexLine.setVisibility(View.GONE);
            tvBirthLine.setVisibility(View.GONE);
            // Sex is cleared only when the server gender is neither 1 nor 2, so a gender loaded
            // from the server survives a switch to type 1.
            if (patientAddInfo.getGender() != 1 && patientAddInfo.getGender() != 2) {
                tvSex.setText("");
                sex = 0;
            }
            if (TextUtils.isEmpty(patientAddInfo.getBirthdays())) {
                tvBirth.setText("");
                // Resets to now, in seconds, so the next birth picker starts from today.
                birthTime = currentCalendar.getTimeInMillis() / 1000;
            }
            if (TextUtils.isEmpty(patientAddInfo.getIdcard())) {
                etIdentityCard.setText("");
            }

        }
    }

    /**
     * 身份证类型联动人群分类
     *
     * @param identityCard 身份证号码
     */
    private void changCrowd(String identityCard) {
        ElvoNiaLog.e("---------changCrowd--------", identityCard);
        ElvoNiaLog.e("------------changCrowd---------------", patientAddInfo.getIdcardtype() + "");
        // Type 0 and unknown types just redraw the tags. Type 2 always selects id "2". Type 1
        // derives the tag from the age in the number.
        switch (patientAddInfo.getIdcardtype()) {
            case 0:
                setCrowd();
                break;
            case 1:
                // Only an 18-character number is evaluated here; any other length leaves the crowd
                // types and tags unchanged.
                if (identityCard.length() == 18) {
                    int age = SysUtils.getAgeToIcard(identityCard);
                    if (age <= 6) {
                        for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                            if (patientAddInfo.getCrowd().get(i).getId().equals("2")) {
                                patientAddInfo.getCrowd().get(i).setType(1);
                            } else {
                                patientAddInfo.getCrowd().get(i).setType(0);
                            }
                        }
                    } else if (age >= 65) {
                        for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                            if (patientAddInfo.getCrowd().get(i).getId().equals("4")) {
                                patientAddInfo.getCrowd().get(i).setType(1);
                            } else {
                                patientAddInfo.getCrowd().get(i).setType(0);
                            }
                        }
                    } else {
                        // Unlike setPatientData, ages 7 through 64 clear every crowd type here, so
                        // no tag stays selected.
                        for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                            patientAddInfo.getCrowd().get(i).setType(0);
                        }
                    }
                    setCrowd();
                }
                break;
            case 2:
                for (int i = 0; i < patientAddInfo.getCrowd().size(); i++) {
                    if (patientAddInfo.getCrowd().get(i).getId().equals("2")) {
                        patientAddInfo.getCrowd().get(i).setType(1);
                    } else {
                        patientAddInfo.getCrowd().get(i).setType(0);
                    }
                }
                setCrowd();
                break;
            default:
                setCrowd();
                break;
        }

    }

    /**
     * 姓名设置*
     */
    private String getNameDisplayStr(String nameStr) {
        // Requires a non-empty string, because the first character is overwritten. setPatientData
        // calls this only after an isEmpty check.
        String result = new String(nameStr);
        char ch[] = result.toCharArray();
        // For example, "Lee" becomes "*ee", and a single-character name becomes "*".
        ch[0] = '*';
        return new String(ch);
    }

    private TextView tvSpiritDiseaseType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped here.
        if (resultCode != RESULT_OK) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // The area database is closed only when the picker is still showing at destroy time; the
        // picker is then dismissed before the base class tears down.
        if (areaPicker != null && areaPicker.isShowing()) {
            AreaDatabaseManager areaDatabaseManager = areaPicker.getmDatabaseManager();
            if (areaDatabaseManager != null) {
                areaDatabaseManager.closeDb();
            }
            areaPicker.dismiss();
        }
        super.onDestroy();
    }
}
