/*
 * Shows the analysis of one health measurement passed in through the launching Intent, and lets
 * the user either measure again or save the result to the server. onCreate reads the measurement
 * type, the patient and the parsed result from the extras. initView then fills up to three detail
 * rows and an analysis text, and for every type except BMI it adds tappable symptom tags that feed
 * a free-text input. Saving builds a POST whose endpoint and type-specific fields depend on
 * healthDataType, adds a set of shared fields, and enqueues it asynchronously. The result handlers
 * at the end dismiss the loading dialog, then either broadcast success and close the screen or
 * show a toast.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.TagFlowLayout;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONObject;

public class HealthDataAnalyseResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Starts as BMI, and getExtrasData resets it to BMI when the extra is missing, so the switches
     * in initView, onReMeasureClick and onSaveClick always receive a non-null value.
     */
    private HealthDataType healthDataType = HealthDataType.BMI;
    /**
     * Stays null when the extras lack "patient_info"; the title then shows an empty subtitle and
     * onSaveClick returns without sending anything.
     */
    private PatientInfo patientInfo;
    /**
     * Read once from the extras; it is the source of every displayed value and of every parameter
     * in the save request.
     */
    private HealthDataAnalyseResult1 analyseResult;


    private LinearLayout healthDataAnalyseResultDetailGroup1;
    private TextView healthDataAnalyseResultDetailGroup1Name;
    private TextView healthDataAnalyseResultDetailGroup1Value;
    private LinearLayout healthDataAnalyseResultDetailGroup2;
    private TextView healthDataAnalyseResultDetailGroup2Name;
    private TextView healthDataAnalyseResultDetailGroup2Value;
    private LinearLayout healthDataAnalyseResultDetailGroup3;
    private TextView healthDataAnalyseResultDetailGroup3Name;
    private TextView healthDataAnalyseResultDetailGroup3Value;
    private LinearLayout healthDataAnalyseResultAnalyseGroup;
    private TextView healthDataAnalyseResultAnalyseGroupValue;
    private LinearLayout healthDataAnalyseResultTipsGroup;
    private TagFlowLayout healthDataAnalyseResultTipsGroupTag;
    /**
     * Holds the symptom text that is sent as "symptom" on save; tapping a tag in initTag appends
     * to it without clearing what the user typed.
     */
    EditText healthDataAnalyseResultTipsGroupInput;
    private LinearLayout healthDataAnalyseResultBtnGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the extras must be read before initView, because initView switches on
        // healthDataType and reads analyseResult, and setListener can only find the buttons after
        // setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_analyse_result);
        getExtrasData();
        initView();
        setListener();
    }

    /**
     * Copies the three extras into fields; with no extras bundle at all, the fields keep their
     * defaults (type BMI, patient and result null).
     */
    private void getExtrasData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            healthDataType = (HealthDataType) bundle.getSerializable("healthDataType");
            patientInfo = (PatientInfo) bundle.getSerializable("patient_info");
            analyseResult= (HealthDataAnalyseResult1)bundle.getParcelable("analyseResult");
        }

        // getSerializable returns null for an absent key, and a Java switch on a null enum throws,
        // so BMI is restored here.
        if(healthDataType == null) {
            healthDataType = HealthDataType.BMI;
        }


    }
    /**
     * Binds every view first, then configures the rows per type: each case labels the rows it uses
     * and hides the ones it doesn't.
     */
    private void initView() {
        headerView = (ActivityHeaderView)findViewById(R.id.header_view);
        healthDataAnalyseResultDetailGroup1 = (LinearLayout)findViewById(R.id.health_data_analyse_result_detail_group1);
        healthDataAnalyseResultDetailGroup1Name= (TextView)findViewById(R.id.health_data_analyse_result_detail_group1_name);
        healthDataAnalyseResultDetailGroup1Value = (TextView)findViewById(R.id.health_data_analyse_result_detail_group1_value);
        healthDataAnalyseResultDetailGroup2 = (LinearLayout)findViewById(R.id.health_data_analyse_result_detail_group2);
        healthDataAnalyseResultDetailGroup2Name= (TextView)findViewById(R.id.health_data_analyse_result_detail_group2_name);
        healthDataAnalyseResultDetailGroup2Value = (TextView)findViewById(R.id.health_data_analyse_result_detail_group2_value);
        healthDataAnalyseResultDetailGroup3 = (LinearLayout)findViewById(R.id.health_data_analyse_result_detail_group3);
        healthDataAnalyseResultDetailGroup3Name= (TextView)findViewById(R.id.health_data_analyse_result_detail_group3_name);
        healthDataAnalyseResultDetailGroup3Value = (TextView)findViewById(R.id.health_data_analyse_result_detail_group3_value);
        healthDataAnalyseResultAnalyseGroup = (LinearLayout)findViewById(R.id.health_data_analyse_result_analyse_group);
        healthDataAnalyseResultAnalyseGroupValue = (TextView)findViewById(R.id.health_data_analyse_result_analyse_group_value);
        healthDataAnalyseResultTipsGroup = (LinearLayout)findViewById(R.id.health_data_analyse_result_tips_group);
        healthDataAnalyseResultTipsGroupTag = (TagFlowLayout)findViewById(R.id.health_data_analyse_result_tips_group_tag);
        healthDataAnalyseResultTipsGroupInput = (EditText) findViewById(R.id.health_data_analyse_result_tips_group_input);
        healthDataAnalyseResultBtnGroup = (LinearLayout)findViewById(R.id.health_data_analyse_result_btn_group);

        // The subtitle is the patient's real name, or an empty string when no patient was passed.
        setHeaderTitle(getString(R.string.title_activity_blood_sugar_warning), patientInfo == null ? "" : patientInfo.getRealname());
        switch (healthDataType) {
            case BMI:
                // BMI has no symptom section, so the whole tips group is hidden; this matches the
                // check after the switch that skips initTag for BMI.
                healthDataAnalyseResultTipsGroup.setVisibility(View.GONE);
                //身高
                healthDataAnalyseResultDetailGroup1Name.setText(R.string.height);
                // The placeholder2 strings are format resources; getString inserts the raw value
                // from the result into the unit text.
                healthDataAnalyseResultDetailGroup1Value.setText(getString(R.string.height_unit_placeholder2, analyseResult.getHeight()));
                //体重
                healthDataAnalyseResultDetailGroup2Name.setText(R.string.weight);
                healthDataAnalyseResultDetailGroup2Value.setText(getString(R.string.weight_unit_placeholder2, analyseResult.getWeight()));
                //BMI
                healthDataAnalyseResultDetailGroup3Name.setText(R.string.health_data_bmi);
                healthDataAnalyseResultDetailGroup3Value.setText(analyseResult.getBmi());
                break;
            case TEMPERATURE:
                // Temperature uses row 1 for the measuring site and row 2 for the reading, so only
                // row 3 is hidden.
                healthDataAnalyseResultDetailGroup3.setVisibility(View.GONE);
                //体温部位
                healthDataAnalyseResultDetailGroup1Name.setText(R.string.manual_record_measure_parts);
                healthDataAnalyseResultDetailGroup1Value.setText(analyseResult.getFromDesc());
                //体温
                healthDataAnalyseResultDetailGroup2Name.setText(R.string.health_data_temprature);
                healthDataAnalyseResultDetailGroup2Value.setText(getString(R.string.health_data_temprature_unit_placeholder2, analyseResult.getTemperature()));
                break;
            case BLOOD_SUGAR:
                // Single-value types (blood sugar, hemoglobin, glycosylated hemoglobin) hide rows
                // 2 and 3 and show their value in row 1.
                healthDataAnalyseResultDetailGroup2.setVisibility(View.GONE);
                healthDataAnalyseResultDetailGroup3.setVisibility(View.GONE);
                //血糖
                healthDataAnalyseResultDetailGroup1Name.setText(R.string.health_data_sugar);
                healthDataAnalyseResultDetailGroup1Value.setText(getString(R.string.blood_sugar_unit_placeholder2, analyseResult.getAmount()));
                break;
            case BLOOD_PRESSURE:
                //低压
                healthDataAnalyseResultDetailGroup1Name.setText(R.string.low_pressure_simple);
                // Blood pressure is the only type that uses all three rows: low pressure (dbp)
                // comes first, then high pressure (sbp), then pulse.
                healthDataAnalyseResultDetailGroup1Value.setText(getString(R.string.blood_pressure_unit_placeholder2, analyseResult.getDbp_level()));
                //高压
                healthDataAnalyseResultDetailGroup2Name.setText(R.string.high_pressure_simple);
                healthDataAnalyseResultDetailGroup2Value.setText(getString(R.string.blood_pressure_unit_placeholder2, analyseResult.getSbp_level()));
                //脉搏
                healthDataAnalyseResultDetailGroup3Name.setText(R.string.pulse_rate);
                healthDataAnalyseResultDetailGroup3Value.setText(getString(R.string.pulse_rate_unit_placeholder2, analyseResult.getPr()));
                break;
            case HEMOGLOBIN:
                healthDataAnalyseResultDetailGroup2.setVisibility(View.GONE);
                healthDataAnalyseResultDetailGroup3.setVisibility(View.GONE);
                //血红蛋白
                healthDataAnalyseResultDetailGroup1Name.setText(R.string.health_data_hemoglobin);
                healthDataAnalyseResultDetailGroup1Value.setText(getString(R.string.health_data_hemoglobin_unit_placeholder2, analyseResult.getOxyphorase()));
                break;
            case GLYCOSYLATED_HEMOGLOBIN:
                healthDataAnalyseResultDetailGroup2.setVisibility(View.GONE);
                healthDataAnalyseResultDetailGroup3.setVisibility(View.GONE);
                //糖化血红蛋白
                healthDataAnalyseResultDetailGroup1Name.setText(R.string.health_data_glycosylated_hemoglobin);
                healthDataAnalyseResultDetailGroup1Value.setText(getString(R.string.health_data_glycosylated_hemoglobin_unit_placeholder2, analyseResult.getAmount()));
                break;

        }

        // The analysis text is set for every type, BMI included.
        healthDataAnalyseResultAnalyseGroupValue.setText(analyseResult.getTips());
        // Symptom tags and the input hint apply only to non-BMI types, because the tips group is
        // hidden for BMI.
        if(healthDataType != HealthDataType.BMI) {
            initTag();
            healthDataAnalyseResultTipsGroupInput.setHint(R.string.health_data_temprature_input_hint);
        }
    }

    /**
     * Builds one clickable chip per symptom string. When the list is null or empty it returns
     * before making the tag layout visible, so the layout keeps whatever visibility the XML gives
     * it.
     */
    private void initTag() {
        List<String> data = analyseResult.getDissympton();
        if (data == null || data.size() == 0) {
            return;
        }
        healthDataAnalyseResultTipsGroupTag.setVisibility(View.VISIBLE);
        // Converts dp to pixels and casts to int, dropping any fraction; 10 dp is used for margins
        // and horizontal padding, and 3 dp for vertical padding.
        int margin = (int) SysUtils.convertDpToPixel(10);
        int marginVertical = (int) SysUtils.convertDpToPixel(3);
        // A single LayoutParams instance is created once and shared by every chip in the loop.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the left and bottom margins are set, which spaces chips from their left neighbour
        // and from the row below.
        layoutParams.setMargins(margin, 0, 0, margin);
        for (int i = 0; i < data.size(); i++) {
            TextView tvTag = new TextView(this);
            tvTag.setLayoutParams(layoutParams);
            tvTag.setGravity(Gravity.CENTER);
            tvTag.setBackgroundResource(R.drawable.common_disease_bg);
            tvTag.setText(data.get(i));
            tvTag.setPadding(margin, marginVertical, margin, marginVertical);
            tvTag.setTextColor(ContextCompat.getColor(this, R.color.health_data_text_blue_color));
            tvTag.setTextSize(12);
            // The symptom text is stored as the view tag so that the shared click logic can read
            // it back from the clicked view.
            tvTag.setTag(data.get(i));
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap inserts the symptom on its own; later taps add a " , "
                    // separator. For example, tapping "Fever" and then "Cough" gives "Fever ,
                    // Cough", and tapping the same tag twice adds it twice.
                    if(!TextUtils.isEmpty(healthDataAnalyseResultTipsGroupInput.getText())) {
                        healthDataAnalyseResultTipsGroupInput.append(" , " + v.getTag());
                    } else {
                        healthDataAnalyseResultTipsGroupInput.append(String.valueOf(v.getTag()));
                    }

                }
            });
            healthDataAnalyseResultTipsGroupTag.addView(tvTag);
        }
    }




    /**
     * Only the re-measure and save buttons are wired; both route through this activity's onClick.
     */
    private void setListener() {
        findViewById(R.id.health_data_analyse_result_remeasure).setOnClickListener(this);
        findViewById(R.id.health_data_analyse_result_save).setOnClickListener(this);
    }

    // Rapid repeated clicks are filtered by the ClickFilterHook aspect woven into onClick.
    @Override
    public void onClick(View view) {
        // Dispatches on the view id, so any other view using this listener is ignored.
        switch (view.getId()) {
            case R.id.health_data_analyse_result_remeasure:
                onReMeasureClick();
                break;
            case R.id.health_data_analyse_result_save:
                onSaveClick();
                break;
        }
    }

    /**
     * For each listed type, it reopens the manual record screen with the same type and patient,
     * then finishes this screen so the stale result does not remain behind it. Any unlisted type
     * does nothing.
     */
    private void onReMeasureClick() {
        switch (healthDataType) {
            case BMI:
            case TEMPERATURE:
            case BLOOD_SUGAR:
            case BLOOD_PRESSURE:
            case HEMOGLOBIN:
            case GLYCOSYLATED_HEMOGLOBIN:
                Bundle bundle = new Bundle();
                bundle.putSerializable("healthDataType", healthDataType);
                bundle.putSerializable("patient_info", patientInfo);
                goActivity(bundle, HealthDataManualRecordActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The patient's fid is required for the request, so without a patient the method returns
     * silently before any loading dialog is shown.
     */
    private void onSaveClick() {
        if(patientInfo == null) {
            return;
        }
        try {
            // The loading dialog is shown before the request is built; each result handler below
            // dismisses it.
            showLoadingDialog(R.string.subminting_tip);
            // Each case sets the endpoint path and the type-specific fields on one shared POST
            // request; the common fields are appended after the switch.
            BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post();
            switch (healthDataType) {
                case BMI:
                    baseRequest.url(getGeneralUrl("/healthdata/BMICreate"))
                            .addParams("weight", analyseResult.getWeight())
                            .addParams("height", analyseResult.getHeight())
                            .addParams("bmi", analyseResult.getBmi());
                    break;
                case TEMPERATURE:
                    baseRequest.url(getGeneralUrl("/healthdata/temperatureCreate"))
                            .addParams("temperature", analyseResult.getTemperature())
                            .addParams("from", analyseResult.getFrom());
                    break;
                case BLOOD_SUGAR:
                    // Blood sugar and glycosylated hemoglobin both send "amount", but to different
                    // endpoints; hemoglobin instead sends "oxyphorase".
                    baseRequest.url(getGeneralUrl("/healthdata/bloodSugarCreate"))
                            .addParams("amount", analyseResult.getAmount())
                            .addParams("from", analyseResult.getFrom());
                    break;
                case BLOOD_PRESSURE:
                    baseRequest.url(getGeneralUrl("/healthdata/bloodPressureCreate"))
                            .addParams("sbp_level", analyseResult.getSbp_level())
                            .addParams("dbp_level", analyseResult.getDbp_level())
                            .addParams("pr", analyseResult.getPr());
                    break;
                case HEMOGLOBIN:
                    baseRequest.url(getGeneralUrl("/healthdata/oxyphoraseCreate"))
                            .addParams("oxyphorase", analyseResult.getOxyphorase());
                    break;
                case GLYCOSYLATED_HEMOGLOBIN:
                    baseRequest.url(getGeneralUrl("/healthdata/hemoglobinCreate"))
                            .addParams("amount", analyseResult.getAmount());
                    break;
            }
            // Every type also sends the start time, the patient fid as a 3DES-encrypted string,
            // the unusual flag, the current input text as "symptom" and the result status as
            // "inspect_status". The built call is kept in the inherited call field and enqueued
            // with the inherited simpleWrapsRequestCallback.
            call = baseRequest.addParams("start_time", analyseResult.getStart_time())
                    .addParams("fid", Encryption.encrypt3DES(String.valueOf(patientInfo.getFid())))
                    .addParams("unusual", analyseResult.getUnusual())
                    .addParams("symptom", String.valueOf(healthDataAnalyseResultTipsGroupInput.getText().toString()))
                    .addParams("inspect_status", analyseResult.getStatus())
                    .needDecode(true)
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (Exception e) {
            // Any exception while building or enqueuing the request is only printed to the stack
            // trace.
            e.printStackTrace();
        }
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject objects) {
        // A status of 1 counts as a successful save; any other status shows the server's message,
        // and a parse failure shows the exception message. The dialog is dismissed first in every
        // branch.
        super.onSuccess(url, flag, wraps, objects);
        dismissLoadingDialog();
        try {
            BaseParseResponse baseResponse = new BaseParseResponse().fromJSONObject(objects);
            if(baseResponse.getStatus() == 1) {
                //添加成功，发个广播，页面关闭
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendHealthDataAddSuccessBroadcast();
                        finish();
                    }
                });

            } else {
                postToast(baseResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            postToast(e.getMessage());
        }
    }

    private void sendHealthDataAddSuccessBroadcast() {
        // Sends an implicit broadcast with this action string so that registered receivers can
        // react to the newly added record.
        Intent intent = new Intent("com.sq.doctor.elvonia.healthdata.add_success");
        sendBroadcast(intent);
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException exception) {
        super.onError(url, flag, wraps, exception);
        dismissLoadingDialog();
        postToast(exception.getMessage());
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        super.onNetworkError(url, flag, wraps);
        dismissLoadingDialog();
        postToast(R.string.offline_warn);
    }
}
