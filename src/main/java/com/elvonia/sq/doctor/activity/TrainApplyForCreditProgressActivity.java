/*
 * Shows the progress of one training course's credit application. onCreate reads the course id,
 * binds the views and posts a progress request. A success response with status 1 fills the course
 * details and the timeline on the UI thread. A failed or unparsable response shows the error view.
 * The returned status string decides which timeline step is highlighted.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainApplyForCreditProgressActivity extends BaseFragmentActivity {
    private LinearLayout trainCreditContent;
    private TextView trainCourseName, trainTypeName, trainCourseValue, progressStartTime, progressDoingTime, progressEndTime,
            progressDoingTv, progressEndTv;
    private ImageView progressEndIm;


    private int trainId;
    private String trainName, creditScore, creditLevel, applyTime, completeTime, status;// 1 申请中 2 申请完成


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
        headerView = (ActivityHeaderView) findViewById(R.id.train_apply_for_credit_progress_title);
        headerView.setTitle(R.string.train_apply_for_credit_progress_title);
        errorView = (ErrorView) findViewById(R.id.train_apply_for_credit_progress_errorView);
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

    private void requestData() {
        // While the base activity's isInited is true, content stays hidden behind a loading view
        // until parseJsonData shows it and clears the flag.
        if (isInited) {
            trainCreditContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // No flag is set, so onSuccess and onError handle every response of this screen the same
        // way.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/train/applyprogress"))
                .addParams("train_id", String.valueOf(trainId))
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // Only status 1 shows data. Any other status leaves the screen as it is.
            if (jsonObject.optInt("status") == 1) {
                // A missing or non-object "data" throws JSONException, which switches to the error
                // view on the UI thread.
                JSONObject data = jsonObject.getJSONObject("data");
                parseJsonData(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                }
            });
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // Any request failure shows the error view, switched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
            }
        });
    }

    /**
     * optString returns "" for missing keys, so absent fields show as blank text rather than
     * failing.
     */
    private void parseJsonData(JSONObject jsonObject) throws JSONException {

        trainName = jsonObject.optString("train_name");
        creditScore = jsonObject.optString("credit_score");
        creditLevel = jsonObject.optString("credit_level");
        status = jsonObject.optString("status");
        applyTime = jsonObject.optString("apply_time");
        completeTime = jsonObject.optString("complete_time");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trainCreditContent.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                isInited = false;
                trainCourseName.setText(trainName);
                trainTypeName.setText(creditLevel);
                trainCourseValue.setText(getString(R.string.train_lesson_grade, creditScore));
                // The apply time labels both the start step and the in-progress step. The complete
                // time labels the final step.
                progressStartTime.setText(applyTime);
                progressDoingTime.setText(applyTime);
                progressEndTime.setText(completeTime);
                // Status is compared as a string. "1" colors the in-progress label. "2" swaps in
                // the end icon and colors the end label. Any other value keeps the layout's
                // default look.
                if ("1".equals(status)) {
                    progressDoingTv.setTextColor(getResources().getColor(R.color.health_waring_no_deal));
                } else if ("2".equals(status)) {
                    progressEndIm.setImageDrawable(getResources().getDrawable(R.drawable.icon_credit_progress_end));
                    progressEndTv.setTextColor(getResources().getColor(R.color.app_color));
                }

            }
        });
    }

}
