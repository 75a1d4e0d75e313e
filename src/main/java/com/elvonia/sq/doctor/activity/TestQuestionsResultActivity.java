/*
 * Submits a finished test's answers to the server, then shows whether the user passed, plus a grid
 * of numbered tiles coloured by each answer's status. onCreate reads paper_id and answer_json from
 * the intent extras and builds the views in a loading state, then posts them to /train/finishexam.
 * A successful response is parsed into fields and dataBeanList, and drawing is handed to the UI
 * thread. The buttons and the back key either report an integer test_result code to the caller
 * before finishing, or open the retake or credit-application screen. The buttons are wired only
 * after a successful parse, because the parsed fields drive both setView and onClick.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TestAnswerBean;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestQuestionsResultActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ScrollView contentView;
    private FlowLayout flow_layout;
    private TextView tv_title, tv_content;
    private Button btn_finish_learning, btn_continue_learning;

    /**
     * 是否通过考试 0为没通过  1为通过
     */
    private int exam_state;
    /**
     * Compared against FINISH; only 1 counts as finished, and any other value takes the
     * not-finished branch.
     */
    private int is_finish;
    private String paper_id;
    private String tips;
    /**
     * 下一门课程
     */
    private int next_course;
    private int score;
    private int trainId;

    private static final int SUCCEED = 1;

    private static final int UN_SUCCEED = 0;

    private static final int FINISH = 1;

    private static final int UN_FINISH = 0;

    private String answer_json;

    /**
     * Filled in server order; the tile at index j is labelled j + 1. It is appended to and never
     * cleared.
     */
    private ArrayList<TestAnswerBean> dataBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_question_result);
        // initData must run before getData so the request carries the extras. initView must also
        // run before getData so errorView and contentView exist when the callback arrives.
        initData();
        initView();
        getData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        // The header's back control is hidden and disabled, so the screen is left only through the
        // buttons, the retake action or the system back key, each of which handles the result.
        headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.INVISIBLE);
        headerView.setEnabled(ActivityHeaderView.Component.LEFT, false);

        contentView = (ScrollView) findViewById(R.id.scroll_content);
        // Stays hidden behind the loading view until setView shows it after a successful parse.
        contentView.setVisibility(View.INVISIBLE);

        errorView = (ErrorView) findViewById(R.id.errorView);
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        flow_layout = (FlowLayout) findViewById(R.id.flow_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_finish_learning = (Button) findViewById(R.id.btn_finish_learning);
        btn_continue_learning = (Button) findViewById(R.id.btn_continue_learning);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, paper_id and answer_json stay null and are still sent as request
        // parameters.
        if (bundle != null) {
            paper_id = bundle.getString("paper_id");
            answer_json = bundle.getString("answer_json");
        }
    }

    private void getData() {
        // The call is kept in the inherited field. The shared callback delivers to the onSuccess
        // or onError overrides below.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/train/finishexam"))
                .addParams("paper_id", paper_id)
                .addParams("answer_json", answer_json)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String JSONTag, Object[] downloadWrap, JSONObject json) {
        super.onSuccess(url, JSONTag, downloadWrap, json);
        try {
            // A missing "data" object or "answer" array throws JSONException, which switches the
            // screen to the error view.
            parseJsonData(json);
        } catch (JSONException e) {
            e.printStackTrace();
            errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }


    @Override
    protected void onError(String url, String JSONTag, Object[] downloadWrap, RequestException exception) {
        super.onError(url, JSONTag, downloadWrap, exception);
        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
    }

    private void parseJsonData(JSONObject jsonObject) throws JSONException {
        // optInt returns 0 when "status" is absent, so a response without it is shown as an error.
        if (jsonObject.optInt("status") == 1) {
            JSONObject data = jsonObject.getJSONObject("data");
            exam_state = data.optInt("exam_state");
            is_finish = data.optInt("is_finish");
            next_course = data.optInt("next_course");
            // Replaces the paper_id from the intent with the server's value, which the retake
            // action passes on.
            paper_id = data.optString("paper_id");
            score = data.optInt("score");
            tips = data.optString("tips");
            trainId = data.optInt("train_id");

            JSONArray answerArray = data.getJSONArray("answer");
            for (int i = 0; i < answerArray.length(); i++) {
                TestAnswerBean info = new TestAnswerBean();
                JSONObject dataObject = answerArray.getJSONObject(i);
                info.qid = dataObject.optInt("qid");
                info.qnum = dataObject.optString("qnum");
                info.status = dataObject.optInt("status");
                dataBeanList.add(info);
            }

            // Only the view updates and listener binding are posted to the UI thread; the parsing
            // above runs on whatever thread delivered the response.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setView();
                    setListener();
                }
            });
        } else {
            errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }

    private void setView() {
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        contentView.setVisibility(View.VISIBLE);

        // Failed attempt: pink title, no tips, the continue button reads as re-learn, and the
        // header's right button becomes a retake action.
        if (exam_state == UN_SUCCEED) {
            tv_title.setText(R.string.test_fail);
            tv_title.setTextColor(getResources().getColor(R.color.common_pink_color));
            tv_content.setVisibility(View.GONE);
            btn_continue_learning.setText(R.string.re_learning);

            headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.re_test));
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
                @Override
                public void onEvent(ActivityHeaderView.Component component, String... texts) {
                    switch (component) {
                        case RIGHT:
                            Bundle bundle = new Bundle();
                            bundle.putString("paper_id", paper_id);
                            Intent intent = new Intent(TestQuestionsResultActivity.this, TestQuestionsActivity.class);
                            // FLAG_ACTIVITY_FORWARD_RESULT makes the result set by the new test
                            // screen go to this screen's caller. Combined with finish(), this
                            // screen drops out of the result chain.
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.putExtras(bundle);
                            goActivity(intent);
                            finish();
                            break;
                    }
                }
            });
        } else {
            // Passed and the whole course finished: the continue button leads to credit
            // application. Passed but not finished: the server's tips text is shown instead.
            if (is_finish == FINISH) {
                tv_title.setText(R.string.test_succeed);
                tv_content.setVisibility(View.GONE);
                btn_continue_learning.setText(R.string.train_apply_for_credit_title);
            } else {
                tv_title.setText(R.string.test_succeed);
                btn_continue_learning.setText(R.string.continue_learning);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(tips);
            }
        }

        // Each tile is a 40dp square with a 10dp margin on every side, so it takes 60dp along a
        // row of the FlowLayout.
        int margins_10 = (int) SysUtils.convertDpToPixel(10);
        int width_40 = (int) SysUtils.convertDpToPixel(40);
        for (int j = 0; j < dataBeanList.size(); j++) {
            TestAnswerBean info = dataBeanList.get(j);
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width_40, width_40);
            layoutParams.setMargins(margins_10, margins_10, margins_10, margins_10);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(layoutParams);
            tv.setText(String.valueOf(j + 1));

            // Status 0 gets the pink text and red frame, 1 green, and 2 gray. Any other value
            // keeps the default text colour and gets no background.
            switch (info.status) {
                case 0:
                    tv.setTextColor(getResources().getColor(R.color.common_pink_color));
                    tv.setBackgroundResource(R.drawable.shape_rectangle_question_red);
                    break;
                case 1:
                    tv.setTextColor(getResources().getColor(R.color.green_deafult));
                    tv.setBackgroundResource(R.drawable.shape_rectangle_question_green);
                    break;
                case 2:
                    tv.setTextColor(getResources().getColor(R.color.question_gray));
                    tv.setBackgroundResource(R.drawable.shape_rectangle_question_gray);
                    break;
            }

            flow_layout.addView(tv);
        }
    }

    private void setListener() {
        btn_finish_learning.setOnClickListener(this);
        btn_continue_learning.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Result codes: 2 means passed but course not finished, 3 means failed and chose to
            // re-learn, 4 means finish learning, and 5 means back key. Passing with the course
            // finished returns no code and opens credit application instead. For example,
            // exam_state 1 and is_finish 0 send 2.
            case R.id.btn_continue_learning:
                if (exam_state == SUCCEED) {
                    if (is_finish == FINISH) {
                        Bundle exters = new Bundle();
                        exters.putInt("trainId", trainId);
                        // Passes 2 as "from" to the credit-application screen along with the train
                        // id from the response.
                        exters.putInt("from", 2);
                        goActivity(exters, TrainApplyForCreditActivity.class);
                        finish();
                    } else {
                        sendResult(2);
                        finish();
                    }
                } else {
                    sendResult(3);
                    finish();
                }
                break;
            case R.id.btn_finish_learning:
                sendResult(4);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before super.onBackPressed() finishes the activity, so the caller
        // receives code 5.
        sendResult(5);
        super.onBackPressed();
    }

    /**
     * Always reports RESULT_OK; the caller tells outcomes apart only by the "test_result" extra.
     */
    private void sendResult(int result){
        Intent intent = new Intent();
        intent.putExtra("test_result",result);
        setResult(Activity.RESULT_OK, intent);
    }
}
