/*
 * Shows one medication record to a doctor and lets them answer it. onCreate reads the record id
 * and the fid/uid pair from the intent, binds the views, posts a medicationDetail request and
 * attaches the two button listeners. The response reaches onSuccess, which parses it and posts the
 * view filling to the UI thread. The ignore and submit listeners set mIsAnswer and call
 * submitDealWith. The dealMedication response then lowers the stored unread warning count for uid
 * or fid, sets RESULT_OK when a count was lowered, and closes the screen. Responses are told apart
 * only by their flag string, so each request's flag must match a case in onSuccess and onError.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.HealthDrugRecordVo;
import com.elvonia.sq.doctor.bean.HealthDrugSymptomList;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.RemindMessageDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthDrugRecordActivity extends BaseFragmentActivity {

    /**
     * Sent as medical_id in both requests, and stays 0 when the intent has no id extra.
     */
    private int mRecordId;
    /**
     * fid and uid select which unread counter is adjusted after a successful answer. uid is used
     * whenever it is nonzero, with type code 1; otherwise fid is used with type code 2.
     */
    private int fid;
    private int uid;
    private HealthDrugRecordVo healthDrugRecordVo;
    /**
     * Rebuilt on every parse and also handed to the record object, so both refer to the same list.
     */
    private ArrayList<HealthDrugSymptomList> symptomList;

    private TextView drugNameTv, drugDosageTv, drugTimeTv, remarkNodata, drugRemark,
            drugSuggestDoctor, drugSuggest, symptomsNodata, drugIgnore,
            drugSubmitDoctorSuggest, dividerSymptoms, dividerRemark, suggestEmpty;
    private LinearLayout suggestContainerLl, drugDoctorSuggestLl,recordContent;
    private FlowLayout symptomFlowLayout;
    /**
     * Package-private so DrugSubmitClickListener can read the suggestion text.
     */
    EditText drugSuggestEt;
    /**
     * Set by a listener just before submitDealWith: 1 sends the suggestion as content, 2 sends
     * none, and -1 means no button has been pressed yet.
     */
    protected int mIsAnswer = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_drug_record);
        // The keyboard starts hidden and the window resizes when it opens, so the suggestion field
        // and buttons stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Bundle bundle = getIntent().getExtras();
        // Each extra is read only if present, so a missing key leaves the field at 0. A uid of 0
        // later routes the unread-count update through fid.
        if (bundle != null && bundle.containsKey("id")) {
            mRecordId = bundle.getInt("id", 0);
        }
        if (bundle != null && bundle.containsKey("fid")) {
            fid = bundle.getInt("fid", 0);
        }
        if (bundle != null && bundle.containsKey("uid")) {
            uid = bundle.getInt("uid", 0);
        }


        // initView must run before requestRecordData, because the loading swap and the later
        // setData use the bound views.
        initView();
        requestRecordData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.health_drug_record_title);
        headerView.setTitle(getString(R.string.health_drug_record_title));

        recordContent = (LinearLayout) findViewById(R.id.health_drug_record_content);
        errorView = (ErrorView) findViewById(R.id.health_drug_record_errorView);
        drugNameTv = (TextView) findViewById(R.id.health_drug_record_detail_name);
        drugDosageTv = (TextView) findViewById(R.id.health_drug_record_dosage);
        drugTimeTv = (TextView) findViewById(R.id.health_drug_record_time);
        symptomsNodata = (TextView) findViewById(R.id.health_drug_symptoms_nodata);
        dividerSymptoms = (TextView) findViewById(R.id.health_drug_divider_symptoms);
        symptomFlowLayout = (FlowLayout) findViewById(R.id.health_drug_symptomFlowLayout);
        remarkNodata = (TextView) findViewById(R.id.health_drug_remark_nodata);
        dividerRemark = (TextView) findViewById(R.id.health_drug_divider_remark);
        drugRemark = (TextView) findViewById(R.id.health_drug_remark);
        suggestContainerLl = (LinearLayout) findViewById(R.id.health_drug_suggest_container_ll);
        drugSuggest = (TextView) findViewById(R.id.health_drug_suggest);
        drugSuggestDoctor = (TextView) findViewById(R.id.health_drug_suggest_doctor);
        drugDoctorSuggestLl = (LinearLayout) findViewById(R.id.health_drug_doctor_suggest_ll);
        drugSuggestEt = (EditText) findViewById(R.id.health_drug_suggest_et);
        drugIgnore = (TextView) findViewById(R.id.health_drug_ignore);
        drugSubmitDoctorSuggest = (TextView) findViewById(R.id.health_drug_submit_doctor_suggest);
    }

    private void requestRecordData() {
        // parseData clears isInited after the first successful load, so only the initial request
        // hides the content and shows the loading view.
        if (isInited) {
            recordContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The medicationDetail flag routes the result to the matching case in onSuccess and
        // onError.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/drug/medicationdetail"))
                .addParams("medical_id", String.valueOf(mRecordId))
                .flag("medicationDetail")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject result) {
        super.onSuccess(url, flag, wraps, result);
        // Responses without a flag stop here, after the base class has handled them.
        if (flag == null)
            return;
        switch (flag) {
            case "medicationDetail":
                try {
                    // Only status 1 is parsed. Any other status, or a JSONException, leaves the
                    // screen unchanged and shows no message.
                    if (1 == result.getInt("status")) {
                        parseData(result.getJSONObject("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "dealMedication":
                // The loading dialog opened by submitDealWith is dismissed first, whatever the
                // status.
                dismissLoadingDialog();
                try {
                    if (1 == result.getInt("status")) {
                        postToast(result.getString("msg"));
                        // Example: with uid 15 and an unread count of 3 for the health warning
                        // list, the count is written back as 2. With uid 0, the same lookup uses
                        // fid and type 2.
                        RemindMessageDbOperator remindMessageDbOperator = new RemindMessageDbOperator(this);
                        int num;
                        if (uid != 0) {
                            num = remindMessageDbOperator.queryNoReadMessageExists(MessageOptionValue.Doctor_Health_Warning_List, uid, 1);
                        } else {
                            num = remindMessageDbOperator.queryNoReadMessageExists(MessageOptionValue.Doctor_Health_Warning_List, fid, 2);
                        }
                        // finish runs on every status-1 response, but RESULT_OK is set only when a
                        // counter was lowered, so the result reports a lowered count rather than
                        // success alone.
                        if (num != 0) {
                            if (uid != 0) {
                                remindMessageDbOperator.updateRemindMessageStatus(MessageOptionValue.Doctor_Health_Warning_List, uid, 1, num - 1);
                            } else {
                                remindMessageDbOperator.updateRemindMessageStatus(MessageOptionValue.Doctor_Health_Warning_List, fid, 2, num - 1);
                            }
                            setResult(RESULT_OK);
                        }
                        finish();
                    } else {
                        postToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed dealMedication response switches the error view to no-data and
                    // shows the JSON error toast.
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                    postToast(R.string.jsonException);
                }
                break;

            default:
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException reqException) {
        super.onError(url, flag, wraps, reqException);
        if (flag == null)
            return;
        switch (flag) {
            case "medicationDetail":
                // A failed detail load only shows the request's message, and the loading view
                // stays as requestRecordData left it.
                postToast(reqException.getMessage());
                break;
            case "dealMedication":
                // Posted with runOnUiThread so the dialog is dismissed on the UI thread whichever
                // thread delivers the error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void parseData(JSONObject data) throws JSONException {
        // optString turns missing fields into empty strings. symptom_list is read with
        // getJSONArray, so a response without that array throws JSONException and nothing is
        // displayed.
        healthDrugRecordVo = new HealthDrugRecordVo();
        healthDrugRecordVo.setUid(data.optString("uid"));
        healthDrugRecordVo.setInTime(data.optString("in_time"));
        healthDrugRecordVo.setDrugName(data.optString("drug_name"));
        healthDrugRecordVo.setFrequencyNum(data.optString("frequency_num"));
        healthDrugRecordVo.setFrequencyUnit(data.optString("frequency_unit"));
        healthDrugRecordVo.setDealStatus(data.optString("deal_status"));
        healthDrugRecordVo.setEnjoin(data.optString("enjoin"));
        healthDrugRecordVo.setOtherSymptom(data.optString("other_symptom"));
        healthDrugRecordVo.setDoctorName(data.optString("doctor_name"));
        healthDrugRecordVo.setDoctorRole(data.optString("doctor_role"));
        symptomList = new ArrayList<HealthDrugSymptomList>();
        // The array is looked up again on each pass, and each entry must be a JSON object.
        for (int i = 0; i < data.getJSONArray("symptom_list").length(); i++) {
            HealthDrugSymptomList mHealthDrugSymptomList = new HealthDrugSymptomList();
            JSONObject obj = (JSONObject) data.getJSONArray("symptom_list").get(i);
            mHealthDrugSymptomList.setId(obj.optInt("id"));
            mHealthDrugSymptomList.setName(obj.optString("name"));
            symptomList.add(mHealthDrugSymptomList);
        }
        healthDrugRecordVo.setSymptomList(symptomList);
        // View updates are posted to the UI thread, and isInited is cleared there so later loads
        // skip the loading swap.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    recordContent.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                }
                isInited = false;
                setData();
            }
        });
    }

    private void setData() {
        drugNameTv.setText(healthDrugRecordVo.getDrugName());
        // Number and unit are joined with no separator: a frequency_num of 3 is shown directly
        // followed by the unit text.
        drugDosageTv.setText(healthDrugRecordVo.getFrequencyNum() + healthDrugRecordVo.getFrequencyUnit());
        // in_time is treated as milliseconds, and an empty value becomes 0 before formatting.
        drugTimeTv.setText(DateTimeUtils.millionsToDateFormatForCase(Long.parseLong(TextUtils.isEmpty(healthDrugRecordVo.getInTime()) ? "0" : healthDrugRecordVo.getInTime())));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) SysUtils.convertDpToPixel(30));
        lp.setMargins((int) SysUtils.convertDpToPixel(3),
                (int) SysUtils.convertDpToPixel(3),
                (int) SysUtils.convertDpToPixel(3),
                (int) SysUtils.convertDpToPixel(3));

        // With no symptoms, the placeholder is shown and the divider and flow layout are hidden.
        // Otherwise the placeholder becomes INVISIBLE, which still takes up its space.
        if (healthDrugRecordVo.getSymptomList().size() == 0) {
            symptomsNodata.setVisibility(View.VISIBLE);
            dividerSymptoms.setVisibility(View.GONE);
            symptomFlowLayout.setVisibility(View.GONE);
        } else {
            symptomsNodata.setVisibility(View.INVISIBLE);
            dividerSymptoms.setVisibility(View.VISIBLE);
            symptomFlowLayout.setVisibility(View.VISIBLE);
            // Tags get convertDpToPixel(10) as horizontal padding and (2) as vertical padding. The
            // value from (4) becomes each tag's margin on all four sides, not its padding.
            int paddingLeftRight = (int) SysUtils.convertDpToPixel(10);
            int paddingTopBottom = (int) SysUtils.convertDpToPixel(4);
            int paddingHot = (int) SysUtils.convertDpToPixel(2);
            // One centered white 14sp label with the blue label background is added per symptom,
            // in list order.
            for (int index = 0; index < healthDrugRecordVo.getSymptomList().size(); index++) {
                TextView tags = new TextView(this);
                tags.setText(healthDrugRecordVo.getSymptomList().get(index).getName());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setMargins(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingTopBottom);
                tags.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tags.setTextColor(Color.WHITE);
                tags.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tags.setPadding(paddingLeftRight, paddingHot, paddingLeftRight, paddingHot);
                tags.setGravity(Gravity.CENTER);
                tags.setLayoutParams(layout);
                tags.setVisibility(View.VISIBLE);
                symptomFlowLayout.addView(tags);
            }
        }

        // The free-text remark from other_symptom follows the same show-or-placeholder pattern.
        if (TextUtils.isEmpty(healthDrugRecordVo.getOtherSymptom())) {
            remarkNodata.setVisibility(View.VISIBLE);
            dividerRemark.setVisibility(View.GONE);
            drugRemark.setVisibility(View.GONE);
        } else {
            remarkNodata.setVisibility(View.INVISIBLE);
            dividerRemark.setVisibility(View.VISIBLE);
            drugRemark.setVisibility(View.VISIBLE);
            drugRemark.setText(healthDrugRecordVo.getOtherSymptom());
        }

        // deal_status 0 shows the answer form. 1 and 2 show the stored advice from enjoin and who
        // gave it. Any other value changes neither container.
        switch (Integer.parseInt(healthDrugRecordVo.getDealStatus())) {
            case 0:
                suggestContainerLl.setVisibility(View.GONE);
                drugDoctorSuggestLl.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                suggestContainerLl.setVisibility(View.VISIBLE);
                drugDoctorSuggestLl.setVisibility(View.GONE);
                drugSuggest.setText(healthDrugRecordVo.getEnjoin());

                // The doctor line is a label string, then the doctor's name, then a role suffix
                // chosen by doctor_role 1, 2 or 3. Any other role leaves the line's previous text.
                if ("1".equals(healthDrugRecordVo.getDoctorRole())) {
                    drugSuggestDoctor.setText(getString(R.string.doctor_suggest_doctor) + healthDrugRecordVo.getDoctorName() + getString(R.string.doctor_role_myself));
                } else if ("2".equals(healthDrugRecordVo.getDoctorRole())) {
                    drugSuggestDoctor.setText(getString(R.string.doctor_suggest_doctor) + healthDrugRecordVo.getDoctorName() + getString(R.string.doctor_role_elvonia));
                } else if ("3".equals(healthDrugRecordVo.getDoctorRole())) {
                    drugSuggestDoctor.setText(getString(R.string.doctor_suggest_doctor) + healthDrugRecordVo.getDoctorName() + getString(R.string.doctor_role_shequ));
                }

                break;
        }

    }

    private void setListener() {
        // Both listeners keep this activity and call back into mIsAnswer and submitDealWith.
        drugIgnore.setOnClickListener(new DrugIgnoreClickListener(this));
        drugSubmitDoctorSuggest.setOnClickListener(new DrugSubmitClickListener(this));

    }

    /**
     * Both listeners call this after setting mIsAnswer. It shows the loading dialog that the
     * dealMedication case of onSuccess or onError dismisses.
     */
    final void submitDealWith() {
        showLoadingDialog(R.string.requesting);
        BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/drug/dealmedication"))
                .flag("dealMedication");
        request.addParams("medical_id", String.valueOf(mRecordId));
        // Content is sent only with answer 1. Example: answer 2 posts just medical_id and
        // status=2.
        if (mIsAnswer == 1) {
            request.addParams("content", drugSuggestEt.getText().toString().trim());
        }
        // Both callers set mIsAnswer first, so status is 1 or 2 on the shown paths.
        request.addParams("status", String.valueOf(mIsAnswer));
        call = request.builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

}
