/*
 * Lets a doctor create a case for a patient by choosing a visit time and a first-visit or revisit
 * type, then posting them to /Newcase/createUserCase. onCreate reads the isUid flag and patient id
 * from the intent. The click handler records the type and checks the input, showTimePick fills
 * visitTime, and sumitCreatCaseRequest sends the request. The inherited network callbacks
 * onSuccess and onError close the loading dialog. On success the new case's detail screen opens,
 * and this activity returns RESULT_OK and finishes.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimePicker;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatCaseActivity extends BaseFragmentActivity implements View.OnClickListener {


    private LinearLayout ll_visit_time;
    private TextView tv_visit_time;
    private Button bt_first_visit;
    private Button bt_revisit;
    private Button bt_creat_case;
    /**
     * Set from the launching intent and decides the status parameter of the request; stays false
     * when the intent has no isUid extra.
     */
    private boolean isUid = false;
    /**
     * Sent as uid; keeps -1 unless the intent carries isUid, because patientuid is read only in
     * that branch.
     */
    private int patientId = -1;

    // 快速重复点击由 ClickFilterHook 切面过滤
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_creat_case_visit_time://就诊时间
                showTimePick();
                break;
            case R.id.bt_creat_case_first_visit:
                // The disabled button marks the selected type, so choosing one type enables the
                // other again.
                bt_first_visit.setEnabled(false);
                bt_revisit.setEnabled(true);
                caseType = getString(R.string.first_diagnose);
                break;
            case R.id.bt_creat_case_revisit://复诊
                bt_first_visit.setEnabled(true);
                bt_revisit.setEnabled(false);
                caseType = getString(R.string.revisit_diagnose);
                break;
            case R.id.bt_creat_case:
                // Both fields must be non-empty before submitting; visitTime stays empty until a
                // time is accepted in the picker.
                if (TextUtils.isEmpty(visitTime)) {
                    ToastUtils.popUpToast(R.string.visit_time_can_not_be_bull);
                    return;
                }
                if (TextUtils.isEmpty(caseType)) {
                    ToastUtils.popUpToast(R.string.case_type_can_not_be_bull);
                    return;
                }
                sumitCreatCaseRequest();
                break;
        }
    }

    /**
     * Holds the text of one of the two type strings; sumitCreatCaseRequest compares it with the
     * same resources to choose the type code.
     */
    private String caseType = "";
    /**
     * Formatted visit time set by the picker; empty means no time has been chosen yet.
     */
    private String visitTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_case);
        // Defaults the type to first visit, so a case can be submitted without touching the type
        // buttons.
        caseType = getString(R.string.first_diagnose);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras are read only when isUid is present; getInt gives 0 if patientuid is
            // missing.
            if (bundle.containsKey("isUid")) {
                isUid = bundle.getBoolean("isUid");
                patientId = bundle.getInt("patientuid");
            }
        }
        initView();
        initListerner();
    }


    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.hv_creat_case);

        ll_visit_time = (LinearLayout) findViewById(R.id.ll_creat_case_visit_time);
        tv_visit_time = (TextView) findViewById(R.id.tv_creat_case_visit_time);

        bt_first_visit = (Button) findViewById(R.id.bt_creat_case_first_visit);
        bt_revisit = (Button) findViewById(R.id.bt_creat_case_revisit);
        bt_creat_case = (Button) findViewById(R.id.bt_creat_case);
    }

    private void initListerner() {
        ll_visit_time.setOnClickListener(this);
        bt_first_visit.setOnClickListener(this);
        bt_revisit.setOnClickListener(this);
        bt_creat_case.setOnClickListener(this);
    }

    private void sumitCreatCaseRequest() {
        showLoadingDialog(R.string.subminting_tip);
        BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/Newcase/createUserCase"));
        // Status 1 is sent when the activity was launched with isUid true, otherwise 3.
        if (isUid) {
            request.addParams("status", "1");
        } else {
            request.addParams("status", "3");
        }

        // Maps the selected type back to a code: first visit gives 1 and revisit gives 2; any
        // other text sends no type parameter.
        if (caseType.equals(getString(R.string.first_diagnose))) {
            request.addParams("type", "1");
        } else if (caseType.equals(getString(R.string.revisit_diagnose))) {
            request.addParams("type", "2");
        }
        // visitTime is parsed with the pattern yyyy-MM-dd HH:mm into milliseconds, which are sent
        // as decimal text under dateline.
        long dateline = DateTimeUtils.tranTimeToMillis(visitTime, "yyyy-MM-dd HH:mm");
        request.addParams("dateline", dateline + "");
        request.addParams("uid", patientId + "");
        // The pending call is stored in the inherited call field, and the response arrives in
        // onSuccess or onError.
        call = request.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject result) {
        super.onSuccess(url, flag, wraps, result);
        postDismissDialog(-3);
        try {
            // data is read before status is checked, so a response without a data object falls
            // into the catch block and its exception message is toasted even when status is not 1.
            final JSONObject object = result.getJSONObject("data");
            if (result.getInt("status") == 1) {
                // On status 1 the result is set, the case detail screen opens with the returned
                // caseid, and this screen finishes; the work runs through runOnUiThread because it
                // touches the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CreatCaseActivity.this.setResult(RESULT_OK);
                        Bundle bundle = new Bundle();
                        bundle.putInt("caseid", object.optInt("caseid"));
                        bundle.putInt("isme", 1);
                        bundle.putInt("patientSign", 1);
                        goActivity(bundle, PatientCaseDetailActivity.class);
                        CreatCaseActivity.this.finish();
                    }
                });
            } else {
                postToast(result.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postToast(e.getMessage());
        }

    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException exception) {
        super.onError(url, flag, wraps, exception);
        postDismissDialog(-3);
        postToast(exception.getMessage());
    }


    private DateTimePicker popupwindow;

    private void showTimePick() {
        popupwindow = new DateTimePicker(CreatCaseActivity.this);
        popupwindow.setOnDateTimeSelectedListener(new DateTimePicker.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(String year, String month, String day, String hour, String min) {
                Calendar calendarNow = Calendar.getInstance();
                Calendar calendarChoice = Calendar.getInstance();
                // The year, month and day strings each lose their final character before parsing,
                // while hour and minute are parsed whole. The month is reduced by one because
                // Calendar months start at zero, so a month value of 3 becomes Calendar.MONTH 2.
                calendarChoice.set(Calendar.YEAR, Integer.parseInt(year.substring(0, year.length() - 1)));
                calendarChoice.set(Calendar.MONTH, Integer.parseInt(month.substring(0, month.length() - 1)) - 1);
                calendarChoice.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.substring(0, day.length() - 1)));
                calendarChoice.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                calendarChoice.set(Calendar.MINUTE, Integer.parseInt(min));

                // A negative result means the chosen time is later than now, so it is rejected
                // with a toast and visitTime stays unchanged. Seconds and milliseconds still come
                // from the current time, because only the five picked fields are set.
                int compare2 = calendarNow.compareTo(calendarChoice);
                if (compare2 < 0) {
                    postToast(R.string.choice_time_must_less);
                    return;
                }
                // Dividing by 1000 passes seconds to the formatter. Its text is shown here and
                // later parsed again in sumitCreatCaseRequest.
                visitTime = DateTimeUtils.millionsToDateFormatForCase(calendarChoice.getTimeInMillis() / 1000);
                tv_visit_time.setText(visitTime);
            }
        });
        // A new picker is built on every tap and is shown at the bottom of the root layout.
        popupwindow.showAtLocation((View) findViewById(R.id.ll_creat_case), Gravity.BOTTOM, 0, 0);
    }

}
