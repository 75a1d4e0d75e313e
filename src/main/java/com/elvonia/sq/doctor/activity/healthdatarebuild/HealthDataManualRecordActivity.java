/*
 * Collects one manually entered health reading for a patient and submits it to a server-side
 * analysis endpoint. The health data type and the patient arrive as intent extras. initView then
 * sets up an optional status row and up to three ruler groups for that type, and seeds fields that
 * mirror the rulers' starting values. Ruler moves update those fields through onScaleChanging,
 * while the status and time pickers update selectTypeValue and selectSeconds. The finish button
 * posts everything in one request, and a successful reply is parsed and handed to the result
 * screen, which replaces this one.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.InnerRule;
import com.elvonia.sq.doctor.widget.MyRuleView;
import com.elvonia.sq.doctor.widget.dialog.CommonListReDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimePickerPopupWindowRebuild;
import com.ixverel.bhc.encryption.Encryption;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Serves as its own click listener, ruler callback and date-time listener, so every UI event in
 * this screen lands in a handler of this class and works on the shared fields below.
 */
public class HealthDataManualRecordActivity extends BaseFragmentActivity implements View.OnClickListener, InnerRule.RulerCallback, DateTimePickerPopupWindowRebuild.OnDateTimeSelectedListener {

    /**
     * Starts as BMI, and getExtrasData falls back to BMI again when the extra is absent, so the
     * type switches never receive null.
     */
    private HealthDataType healthDataType = HealthDataType.BMI;
    /**
     * Stays null when the extra is missing; the header then shows an empty name and analyseRecord
     * returns without sending anything.
     */
    private PatientInfo patientInfo;

    private LinearLayout manualRecordTimeContent;
    private TextView manualRecordTimeTv;
    private LinearLayout manualRecordStatusContent;
    private TextView manualRecordStatusName;
    private TextView manualRecordStatusType;
    private LinearLayout manualRecordGroup1;
    private TextView manualRecordGroup1Name;
    private TextView manualRecordGroup1Number;
    private MyRuleView manualRecordGroup1Rule;
    private LinearLayout manualRecordGroup2;
    private TextView manualRecordGroup2Name;
    private TextView manualRecordGroup2Number;
    private MyRuleView manualRecordGroup2Rule;
    private LinearLayout manualRecordGroup3;
    private TextView manualRecordGroup3Name;
    private TextView manualRecordGroup3Number;
    private MyRuleView manualRecordGroup3Rule;


    /**
     * Latest readings of the three groups in the units the labels show (170.0, not the ruler's
     * 1700). They are seeded in initView, kept current by onScaleChanging and sent by
     * analyseRecord. For BMI the third field holds the computed index rather than a ruler reading,
     * and fields for hidden groups stay 0 and are never sent.
     */
    private float rule1Value;
    private float rule2Value;
    private float rule3Value;
    /**
     * One-based position in the status list, sent as fromPart or from; it stays 0 for types
     * without a status choice.
     */
    private int selectTypeValue;


    /**
     * Built on the first time-row tap and reused afterwards, so its year range is fixed when it is
     * first created.
     */
    private DateTimePickerPopupWindowRebuild dateTimePickerPopupWindowRebuild;
    /**
     * Captured once in initView; it bounds the picker to the three previous years plus the current
     * one.
     */
    private int currentYear;
    /**
     * Measurement time in Unix epoch seconds, sent as start_time; it starts as the moment initView
     * ran.
     */
    private long selectSeconds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read before initView, because the view setup switches on healthDataType
        // and uses patientInfo for the header subtitle.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_manual_record);
        getExtrasData();
        initView();
        setListener();
    }

    private void getExtrasData() {
        // Both keys here are the same keys this screen later writes when it opens the result
        // screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            healthDataType = (HealthDataType) bundle.getSerializable("healthDataType");
            patientInfo = (PatientInfo) bundle.getSerializable("patient_info");
        }
        if (healthDataType == null) {
            healthDataType = HealthDataType.BMI;
        }
    }

    private void initView() {
        headerView = findViewById(R.id.header_view);
        manualRecordTimeContent = findViewById(R.id.manual_record_time_content);
        manualRecordTimeTv = findViewById(R.id.manual_record_time_tv);
        manualRecordStatusContent = findViewById(R.id.manual_record_status_content);
        manualRecordStatusName = findViewById(R.id.manual_record_status_name);
        manualRecordStatusType = findViewById(R.id.manual_record_status_type);
        manualRecordGroup1 = findViewById(R.id.manual_record_group1);
        manualRecordGroup1Name = findViewById(R.id.manual_record_group1_name);
        manualRecordGroup1Number = findViewById(R.id.manual_record_group1_number);
        manualRecordGroup1Rule = findViewById(R.id.manual_record_group1_rule);
        manualRecordGroup2 = findViewById(R.id.manual_record_group2);
        manualRecordGroup2Name = findViewById(R.id.manual_record_group2_name);
        manualRecordGroup2Number = findViewById(R.id.manual_record_group2_number);
        manualRecordGroup2Rule = findViewById(R.id.manual_record_group2_rule);
        manualRecordGroup3 = findViewById(R.id.manual_record_group3);
        manualRecordGroup3Name = findViewById(R.id.manual_record_group3_name);
        manualRecordGroup3Number = findViewById(R.id.manual_record_group3_number);
        manualRecordGroup3Rule = findViewById(R.id.manual_record_group3_rule);
        findViewById(R.id.manual_record_finish).setOnClickListener(this);
        // The title embeds the type's display value, and the subtitle is the patient's real name
        // or an empty string.
        String headerTitle = getString(R.string.manual_record_title_placeholder, healthDataType.getValue());
        setHeaderTitle(headerTitle, patientInfo == null ? "" : patientInfo.getRealname());

        // Each case chooses the visible rows and sets each ruler's mode, limits and start
        // position. It also seeds the matching field, so submitting without touching a ruler still
        // sends the shown default. In float mode the limits are ten times the displayed value, as
        // the pairs 1700/170.0 and 365/36.5 show; integer mode uses the values directly.
        switch (healthDataType) {
            case BMI:
                manualRecordStatusContent.setVisibility(View.GONE);
                manualRecordGroup1Name.setText(R.string.height);
                manualRecordGroup1Number.setText(getString(R.string.height_unit_placeholder2, "170.0"));
                manualRecordGroup1Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Float);
                // Height spans 50.0 to 260.0, so the BMI division in onScaleChanging never divides
                // by a zero height.
                manualRecordGroup1Rule.setMaxScale(2600);
                manualRecordGroup1Rule.setMinScale(500);
                manualRecordGroup1Rule.setCurrentScale(1700);
                rule1Value = 170.0f;
                manualRecordGroup1Rule.setRulerCallback(this);

                manualRecordGroup2Name.setText(R.string.weight);
                manualRecordGroup2Number.setText(getString(R.string.weight_unit_placeholder2, "60.0"));
                manualRecordGroup2Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Float);
                manualRecordGroup2Rule.setMaxScale(3000);
                manualRecordGroup2Rule.setMinScale(0);
                manualRecordGroup2Rule.setCurrentScale(600);
                rule2Value = 60.0f;
                manualRecordGroup2Rule.setRulerCallback(this);

                manualRecordGroup3Name.setText(R.string.health_data_bmi);
                // 20.76 is the default weight over the squared default height in metres: 60 /
                // (1.70 × 1.70) = 60 / 2.89 ≈ 20.761, rounded to two places. The BMI row hides its
                // ruler because the value is only derived.
                rule3Value = 20.76f;
                manualRecordGroup3Number.setText(String.valueOf(rule3Value));
                manualRecordGroup3Rule.setVisibility(View.GONE);
                break;
            case TEMPERATURE:
                manualRecordStatusName.setText(R.string.manual_record_measure_parts);
                // The first entry of the measuring-parts array is shown, which matches
                // selectTypeValue 1.
                manualRecordStatusType.setText(getResources().getStringArray(R.array.health_data_temprature_from)[0]);
                selectTypeValue = 1;

                manualRecordGroup1Name.setText(R.string.health_data_temprature);
                manualRecordGroup1Number.setText(getString(R.string.health_data_temprature_unit_placeholder2, "36.5"));
                manualRecordGroup1Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Float);
                manualRecordGroup1Rule.setMaxScale(500);
                manualRecordGroup1Rule.setMinScale(200);
                manualRecordGroup1Rule.setCurrentScale(365);
                rule1Value = 36.5f;
                manualRecordGroup1Rule.setRulerCallback(this);

                manualRecordGroup2.setVisibility(View.GONE);
                manualRecordGroup2Rule.setVisibility(View.GONE);
                manualRecordGroup3.setVisibility(View.GONE);
                manualRecordGroup3Rule.setVisibility(View.GONE);
                break;
            case BLOOD_SUGAR:
                // Only the status text and its index are set here; the status row label keeps
                // whatever the layout gives it.
                manualRecordStatusType.setText(getResources().getStringArray(R.array.time_during)[0]);
                selectTypeValue = 1;

                manualRecordGroup1Name.setText(R.string.health_data_sugar);
                manualRecordGroup1Number.setText(getString(R.string.blood_sugar_unit_placeholder2, "5.0"));
                manualRecordGroup1Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Float);
                manualRecordGroup1Rule.setMaxScale(340);
                manualRecordGroup1Rule.setMinScale(10);
                manualRecordGroup1Rule.setCurrentScale(50);
                rule1Value = 5.0f;
                manualRecordGroup1Rule.setRulerCallback(this);

                manualRecordGroup2.setVisibility(View.GONE);
                manualRecordGroup2Rule.setVisibility(View.GONE);
                manualRecordGroup3.setVisibility(View.GONE);
                manualRecordGroup3Rule.setVisibility(View.GONE);
                break;
            case BLOOD_PRESSURE:
                manualRecordStatusContent.setVisibility(View.GONE);

                manualRecordGroup1Name.setText(R.string.blood_presure_high_text);
                manualRecordGroup1Number.setText(getString(R.string.blood_pressure_unit_placeholder2, "115"));
                // Blood pressure uses three integer rulers, each spanning 30 to 300.
                manualRecordGroup1Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Integer);
                manualRecordGroup1Rule.setMaxScale(300);
                manualRecordGroup1Rule.setMinScale(30);
                manualRecordGroup1Rule.setCurrentScale(115);
                rule1Value = 115;
                manualRecordGroup1Rule.setRulerCallback(this);

                manualRecordGroup2Name.setText(R.string.blood_presure_low_text);
                manualRecordGroup2Number.setText(getString(R.string.blood_pressure_unit_placeholder2, "73"));
                manualRecordGroup2Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Integer);
                manualRecordGroup2Rule.setMaxScale(300);
                manualRecordGroup2Rule.setMinScale(30);
                manualRecordGroup2Rule.setCurrentScale(73);
                rule2Value = 73;
                manualRecordGroup2Rule.setRulerCallback(this);

                manualRecordGroup3Name.setText(R.string.pulse_rate);
                manualRecordGroup3Number.setText(getString(R.string.pulse_rate_unit_placeholder2, "72"));
                manualRecordGroup3Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Integer);
                manualRecordGroup3Rule.setMaxScale(300);
                manualRecordGroup3Rule.setMinScale(30);
                manualRecordGroup3Rule.setCurrentScale(72);
                rule3Value = 72;
                manualRecordGroup3Rule.setRulerCallback(this);
                break;
            case HEMOGLOBIN:
                manualRecordStatusContent.setVisibility(View.GONE);

                manualRecordGroup1Name.setText(R.string.health_data_hemoglobin);
                manualRecordGroup1Number.setText(getString(R.string.health_data_hemoglobin_unit_placeholder2, "140"));
                manualRecordGroup1Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Integer);
                manualRecordGroup1Rule.setMaxScale(300);
                manualRecordGroup1Rule.setMinScale(30);
                manualRecordGroup1Rule.setCurrentScale(140);
                rule1Value = 140;
                manualRecordGroup1Rule.setRulerCallback(this);

                manualRecordGroup2.setVisibility(View.GONE);
                manualRecordGroup2Rule.setVisibility(View.GONE);
                manualRecordGroup3.setVisibility(View.GONE);
                manualRecordGroup3Rule.setVisibility(View.GONE);
                break;
            case GLYCOSYLATED_HEMOGLOBIN:
                manualRecordStatusContent.setVisibility(View.GONE);

                manualRecordGroup1Name.setText(R.string.health_data_glycosylated_hemoglobin);
                manualRecordGroup1Number.setText(getString(R.string.health_data_glycosylated_hemoglobin_unit_placeholder2, "5"));
                manualRecordGroup1Rule.setRuleScaleType(InnerRule.RuleScaleType.Scale_Integer);
                manualRecordGroup1Rule.setMaxScale(30);
                manualRecordGroup1Rule.setMinScale(0);
                manualRecordGroup1Rule.setCurrentScale(5);
                rule1Value = 5;
                manualRecordGroup1Rule.setRulerCallback(this);

                manualRecordGroup2.setVisibility(View.GONE);
                manualRecordGroup2Rule.setVisibility(View.GONE);
                manualRecordGroup3.setVisibility(View.GONE);
                manualRecordGroup3Rule.setVisibility(View.GONE);
                break;
        }

        // The label has no zero padding, so 9:05 shows as 9:5; the month is Calendar's zero-based
        // MONTH plus one.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        manualRecordTimeTv.setText(currentYear + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        selectSeconds = calendar.getTimeInMillis() / 1000;
    }

    private void setListener() {
        // Only the status text opens the picker, not the whole status row; the finish button was
        // wired in initView.
        manualRecordTimeContent.setOnClickListener(this);
        manualRecordStatusType.setOnClickListener(this);
    }

    // Fast repeated clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View v) {
        // Views without a matching id fall through and do nothing.
        switch (v.getId()) {
            case R.id.manual_record_status_type:
                showTypePicker();
                break;
            case R.id.manual_record_time_content:
                showTimePicker();
                break;
            case R.id.manual_record_finish:
                analyseRecord();
                break;
        }
    }

    /**
     * Offers the status list for TEMPERATURE or BLOOD_SUGAR. selectTypeValue is one-based while
     * the dialog works with zero-based positions, hence the minus one and plus one.
     */
    private void showTypePicker() {
        CommonListReDialog<String> listDialog = new CommonListReDialog<>(this);
        listDialog.setAdapterItemConvert(new CommonListReDialog.AdapterItemConvert<String>() {
            @Override
            public CharSequence convertItemString(String s) {
                return s;
            }

            @Override
            public int initPosition() {
                // For example, selectTypeValue 1 opens the dialog with position 0 preselected.
                return selectTypeValue - 1;
            }

            @Override
            public void onItemSelected(int position, String s) {
                selectTypeValue = position + 1;
                // Only the two types that have a status list rewrite the label; any other type
                // just records the new index.
                switch (healthDataType) {
                    case TEMPERATURE:
                        manualRecordStatusType.setText(getResources().getStringArray(R.array.health_data_temprature_from)[position]);
                        break;
                    case BLOOD_SUGAR:
                        manualRecordStatusType.setText(getResources().getStringArray(R.array.time_during)[position]);
                        break;
                }
            }
        });
        switch (healthDataType) {
            case TEMPERATURE:
                listDialog.setTitle(R.string.please_select_measure_parts);
                listDialog.setListData(Arrays.asList(getResources().getStringArray(R.array.health_data_temprature_from)));
                break;
            case BLOOD_SUGAR:
                listDialog.setTitle(R.string.please_select_measure_status);
                listDialog.setListData(Arrays.asList(getResources().getStringArray(R.array.time_during)));
                break;
        }
        listDialog.show();
    }

    private void showTimePicker() {
        // Hides an open soft keyboard first so it does not cover the popup that rises from the
        // bottom.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getFocusView(), false);
        }

        if (dateTimePickerPopupWindowRebuild == null) {
            dateTimePickerPopupWindowRebuild = new DateTimePickerPopupWindowRebuild(this,
                    currentYear - 3,
                    currentYear);
            dateTimePickerPopupWindowRebuild.setOnDateTimeSelectedListener(this);
            dateTimePickerPopupWindowRebuild.setTimeDisplay(true);
        }
        // Each tap shows the same popup again, anchored to the bottom of the content view.
        dateTimePickerPopupWindowRebuild.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDateTimeSelectedListener(int selectYear, int selectMouth, int selectDay, int selectHour, int selectMinute, String year, String month, String day, String hour, String minute, long secondsStamp) {
        // Accepts only a time from seven days ago up to now, with both bounds in epoch seconds. If
        // now is day 10 at noon, anything before day 3 at noon or after now triggers a toast, and
        // the earlier time and label are kept.
        Calendar calendar = Calendar.getInstance();
        long currentMillisSecond = calendar.getTimeInMillis() / 1000;

        calendar.add(Calendar.DAY_OF_MONTH, -7);
        long sevenMillisSecond = calendar.getTimeInMillis() / 1000;
        if (secondsStamp > currentMillisSecond || secondsStamp < sevenMillisSecond) {
            postToast(R.string.health_data_select_error_tips);
            return;
        }

        // Uses the same unpadded format as initView, so the label looks the same after a change.
        manualRecordTimeTv.setText(selectYear + "/" + selectMouth + "/" + selectDay + " " + selectHour + ":" + selectMinute);
        selectSeconds = secondsStamp;
    }

    @Override
    public void onScaleChanging(View view, InnerRule.RuleScaleType ruleScaleType, float scale) {
        switch (view.getId()) {
            case R.id.manual_record_group1_rule:
                switch (healthDataType) {
                    case BMI:
                        manualRecordGroup1Number.setText(getString(R.string.height_unit_placeholder2, scale + ""));
                        // Example: height 180.0 with weight 60.0 gives 60 / 1.8² = 60 / 3.24 ≈
                        // 18.518, which is stored as 18.52.
                        double bmi = rule2Value / Math.pow(scale / 100.0f, 2);

                        // BigDecimal rounds half up to two decimals before narrowing to float, so
                        // the label shows two decimal places rather than a long binary fraction.
                        rule3Value = new BigDecimal(bmi).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        manualRecordGroup3Number.setText(String.valueOf(rule3Value));
                        break;
                    case TEMPERATURE:
                        manualRecordGroup1Number.setText(getString(R.string.health_data_temprature_unit_placeholder2, scale + ""));
                        break;
                    case BLOOD_SUGAR:
                        manualRecordGroup1Number.setText(getString(R.string.blood_sugar_unit_placeholder2, scale + ""));
                        break;
                    case BLOOD_PRESSURE:
                        manualRecordGroup1Number.setText(getString(R.string.blood_pressure_unit_placeholder2, scale + ""));
                        break;
                    case HEMOGLOBIN:
                        manualRecordGroup1Number.setText(getString(R.string.health_data_hemoglobin_unit_placeholder2, scale + ""));
                        break;
                    case GLYCOSYLATED_HEMOGLOBIN:
                        manualRecordGroup1Number.setText(getString(R.string.health_data_glycosylated_hemoglobin_unit_placeholder2, scale + ""));
                        break;
                }
                rule1Value = scale;
                break;
            case R.id.manual_record_group2_rule:
                switch (healthDataType) {
                    case BMI:
                        manualRecordGroup2Number.setText(getString(R.string.weight_unit_placeholder2, scale + ""));

                        // Same formula with the roles swapped: weight comes from the ruler and
                        // height from rule1Value. A weight of 0 gives a BMI of 0.
                        double bmi1 = scale / Math.pow(rule1Value / 100.0f, 2);
                        rule3Value = new BigDecimal(bmi1).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        manualRecordGroup3Number.setText(String.valueOf(rule3Value));
                        break;
                    case BLOOD_PRESSURE:
                        manualRecordGroup2Number.setText(getString(R.string.blood_pressure_unit_placeholder2, scale + ""));
                        break;
                }
                rule2Value = scale;
                break;
            case R.id.manual_record_group3_rule:
                switch (healthDataType) {
                    case BLOOD_PRESSURE:
                        manualRecordGroup3Number.setText(getString(R.string.pulse_rate_unit_placeholder2, scale + ""));
                        break;
                }
                // Only blood pressure shows a third ruler, so in practice this stores the pulse
                // reading.
                rule3Value = scale;
                break;
        }
    }


    /**
     * Without a patient this returns before showing the loading dialog, so the tap has no visible
     * effect.
     */
    private void analyseRecord() {
        if (patientInfo == null) {
            return;
        }
        showLoadingDialog(R.string.health_data_analyse_tips);

        try {
            BaseRequest baseRequest = OkHttpController.getJsonObjectRequest()
                    .post();
            // Each type posts to its own endpoint with its own parameter names. Values are sent
            // through String.valueOf(float), so an integer-ruler reading such as 115 goes out as
            // 115.0.
            switch (healthDataType) {
                case BMI:
                    baseRequest.url(getGeneralUrl("/healthdata/BMIAnalysis"))
                            .addParams("bmi", String.valueOf(rule3Value))
                            .addParams("height", String.valueOf(rule1Value))
                            .addParams("weight", String.valueOf(rule2Value));
                    break;
                case TEMPERATURE:
                    baseRequest.url(getGeneralUrl("/healthdata/temperatureAnalysis"))
                            .addParams("temperature", String.valueOf(rule1Value))
                            .addParams("fromPart", String.valueOf(selectTypeValue));
                    break;
                case BLOOD_SUGAR:
                    baseRequest.url(getGeneralUrl("/healthdata/bloodSugarAnalysis"))
                            .addParams("amount", String.valueOf(rule1Value))
                            .addParams("from", String.valueOf(selectTypeValue));
                    break;
                case BLOOD_PRESSURE:
                    baseRequest.url(getGeneralUrl("/healthdata/bloodPressureAnalysis"))
                            .addParams("sbp_level", String.valueOf(rule1Value))//收缩压
                            .addParams("dbp_level", String.valueOf(rule2Value))//舒张压
                            .addParams("pr", String.valueOf(rule3Value));
                    break;
                case HEMOGLOBIN:
                    baseRequest.url(getGeneralUrl("/healthdata/oxyphoraseAnalysis"))
                            .addParams("oxyphorase", String.valueOf(rule1Value));
                    break;
                case GLYCOSYLATED_HEMOGLOBIN:
                    baseRequest.url(getGeneralUrl("/healthdata/hemoglobinAnalysis"))
                            .addParams("amount", String.valueOf(rule1Value));
                    break;
            }
            // Every type gets the same trailing parameters: the patient's fid encrypted by
            // Encryption.encrypt3DES, and the measurement time in seconds. The returned call is
            // kept in the inherited field, and the reply is handled in the overrides below.
            call = baseRequest
                    .addParams("fid", Encryption.encrypt3DES(String.valueOf(patientInfo.getFid())))
                    .addParams("start_time", String.valueOf(selectSeconds))
                    .needDecode(true)
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);

        } catch (Exception e) {
            // A failure while building the request or encrypting only prints its stack trace, and
            // no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wrap, final JSONObject response) {
        super.onSuccess(url, flag, wrap, response);
        // Dismisses the loading dialog first, so every outcome below, including a rejected status,
        // leaves the screen usable.
        dismissLoadingDialog();
        try {
            final BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
            // Any status other than 1 is treated as a rejection, and the server's message is shown
            // as a toast.
            if (baseParseResponse.getStatus() != 1) {
                postToast(baseParseResponse.getMsg());
                return;
            }

            // fastjson parses the data payload into the result bean, which is then passed on as a
            // Parcelable.
            final HealthDataAnalyseResult1 analyseResult = JSON.parseObject(baseParseResponse.getData(), HealthDataAnalyseResult1.class);
            // runOnUiThread makes the navigation run on the main thread whichever thread delivered
            // the reply. Calling finish() afterwards means going back from the result screen does
            // not return to this entry form.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("healthDataType", healthDataType);
                    bundle.putSerializable("patient_info", patientInfo);
                    bundle.putParcelable("analyseResult", analyseResult);
                    goActivity(bundle, HealthDataAnalyseResultActivity.class);
                    finish();
                }
            });
        } catch (Exception e) {
            // Parsing failures surface the exception message as a toast and keep the user on this
            // screen.
            e.printStackTrace();
            postToast(e.getMessage());
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wrap, RequestException e) {
        // Server-side errors dismiss the loading dialog and show the exception's message, so the
        // user can adjust the reading and submit again.
        super.onError(url, flag, wrap, e);
        dismissLoadingDialog();
        postToast(e.getMessage());
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wrap) {
        // Connectivity failures show the generic offline string instead of an exception message.
        super.onNetworkError(url, flag, wrap);
        dismissLoadingDialog();
        postToast(R.string.offline_warn);
    }
}
