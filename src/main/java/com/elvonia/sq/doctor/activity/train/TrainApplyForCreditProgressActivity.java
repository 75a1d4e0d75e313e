/*
 * Shows how far a credit application for one training course has progressed. onCreate reads the
 * train id from the intent, binds the views and posts a single request, so onSuccess and onError
 * do not need to check the flag. A status 1 reply is parsed and drawn on the UI thread; any other
 * status, a malformed body or a request failure puts the error view into its error mode through
 * showError. The progress steps are styled from the application's status string, and steps that
 * are not reached keep the layout's own styling.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Info:申请学分进度界面
 */
public class TrainApplyForCreditProgressActivity extends BaseFragmentActivity {
    /**
     * Stays 0 when the intent has no extras; it is sent as train_id.
     */
    private int trainId;

    private String trainName;
    private String creditScore;
    private String status;//申请学分状态，1:申请中，2:申请完成
    private String applyTime;
    private String completeTime;
    private String creditLevel;
    private LinearLayout trainCreditContent;

    private TextView trainCourseName;
    private TextView trainTypeName;
    private TextView trainCourseValue;
    private ImageView progressEndIm;
    private TextView progressDoingTv;
    private TextView progressEndTv;
    private TextView progressStartTime;
    private TextView progressDoingTime;
    private TextView progressEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_apply_for_credit_progress);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trainId = bundle.getInt("trainId");
        }
        initView();
        requestData();
    }

    public void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.train_apply_for_credit_progress_title);
        mHeaderView.setTitle(R.string.train_apply_for_credit_progress_title);
        mErrorview = (ErrorView) findViewById(R.id.train_apply_for_credit_progress_errorView);
        trainCreditContent = (LinearLayout) findViewById(R.id.train_apply_for_credit_progress_content);
        trainCourseName = (TextView) findViewById(R.id.train_progress_course_name_value);
        trainTypeName = (TextView) findViewById(R.id.train_progress_type_value);
        trainCourseValue = (TextView) findViewById(R.id.train_progress_course_value);

        progressEndIm = (ImageView) findViewById(R.id.credit_progress_end_im);
        progressDoingTv = (TextView) findViewById(R.id.credit_progress_doing_tv);
        progressEndTv = (TextView) findViewById(R.id.credit_progress_end_tv);

        progressStartTime = (TextView) findViewById(R.id.credit_progress_start_time);
        progressDoingTime = (TextView) findViewById(R.id.credit_progress_doing_time);
        progressEndTime = (TextView) findViewById(R.id.credit_progress_end_time);
    }

    /**
     * Loading is shown only while isInited is set; parseJsonData clears the flag after the first
     * successful parse.
     */
    private void requestData() {
        if (isInited) {
            trainCreditContent.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // This request sets no flag, so the callbacks below treat every reply the same way.
        mCall = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/train/applyprogress"))
                .addParams("train_id", String.valueOf(trainId))
                .builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject jsonObject) {
        super.onSuccess(url, flag, params, jsonObject);
        try {
            // On any other status, the error view is shown.
            if (jsonObject.optInt("status") == 1) {
                // getJSONObject throws when data is missing or not an object, and the catch turns
                // that into the error view as well.
                JSONObject data = jsonObject.getJSONObject("data");
                parseJsonData(data);
            } else {
                showError();
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
            showError();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException e) {
        super.onError(url, flag, params, e);
        showError();
    }

    /**
     * Posted to the UI thread because it changes a view; only the error view's mode changes, and
     * the content's visibility is left as it was.
     */
    private void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
            }
        });
    }

    /**
     * The opt getters give empty strings for absent keys instead of throwing; the values are
     * copied into fields so the runnable can read them later.
     */
    private void parseJsonData(JSONObject jsonObject) throws JSONException {
        trainName = jsonObject.optString("train_name");
        creditScore = jsonObject.optString("credit_score");
        creditLevel = jsonObject.optString("credit_level");
        // This is the data object's own status, separate from the reply's numeric status that
        // onSuccess checks.
        status = jsonObject.optString("status");
        applyTime = jsonObject.optString("apply_time");
        completeTime = jsonObject.optString("complete_time");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trainCreditContent.setVisibility(View.VISIBLE);
                mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // Cleared so that a later requestData does not hide the content again.
                TrainApplyForCreditProgressActivity.this.isInited = false;
                trainCourseName.setText(trainName);
                trainTypeName.setText(creditLevel);
                trainCourseValue.setText(BHCContextCompat.getString(R.string.train_lesson_grade, creditScore));
                // The start step and the in-progress step both show the apply time, since only
                // apply_time and complete_time are read from the reply.
                progressStartTime.setText(applyTime);
                progressDoingTime.setText(applyTime);
                progressEndTime.setText(completeTime);
                // Status "1" highlights only the in-progress label; "2" swaps the end icon and
                // colours the end label; any other value, including the empty string from a
                // missing key, leaves the layout's default look.
                if ("1".equals(status)) {
                    progressDoingTv.setTextColor(BHCContextCompat.getColor(R.color.health_waring_no_deal));
                } else if ("2".equals(status)) {
                    progressEndIm.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_credit_progress_end));
                    progressEndTv.setTextColor(BHCContextCompat.getColor(R.color.app_color));
                }
            }
        });
    }
}
