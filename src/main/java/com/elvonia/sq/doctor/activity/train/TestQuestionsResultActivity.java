/*
 * Shows the outcome of a submitted exam and routes the user onward from it. onCreate reads the
 * paper id and answers from the launching intent, prepares the views in a loading state, and posts
 * both to the finish-exam endpoint. The reply is parsed into the result fields and a list of
 * per-question answers, then the page is built on the UI thread. It shows a pass or fail title,
 * one coloured number tile per question and buttons whose wiring depends on the result. Button
 * clicks go through a click filter that blocks fast repeat taps. Leaving the page sets a numeric
 * test_result code for the caller.
 */
package com.elvonia.sq.doctor.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.train.bean.TestAnswerBean;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.widget.BHCFlowLayout;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *考试结果页界面
 */
public class TestQuestionsResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Compared with exam_state in onClickBody; only exactly 1 counts as a pass there.
     */
    private static final int SUCCEED = 1 ;

    /**
     * setView checks exam_state against this value; any other value takes the success layout.
     */
    private static final int UN_SUCCEED = 0 ;

    /**
     * Matched against is_finish to tell whether the passed exam completed the whole training.
     */
    private static final int FINISH = 1 ;

    private static final int UN_FINISH = 0 ;

    /**
     * Sent with the request, then replaced by the server's paper_id, which the retest path
     * forwards.
     */
    private String paper_id ;
    private String answer_json ;

    private int exam_state ;  //考试结果  0：失败  1：成功

    private int is_finish ;   //是否完成所有课程  0：没有  1：完成了

    private int next_course ; //培训课程ID

    private int score ;   //得分

    private String tips ; //成功提示

    private int trainId ; //入槽ID

    private BHCFlowLayout flow_layout ;

    /**
     * Filled by parseJsonData in server order; setView numbers the tiles from this order.
     */
    private ArrayList<TestAnswerBean> dataBeanList = new ArrayList<>() ;

    /**
     * Kept invisible until a successful reply is parsed, so no half-filled result is shown.
     */
    private ScrollView contentView ;

    private TextView tv_title ;

    private TextView tv_content ;

    private Button btn_finish_learning ;

    private Button btn_continue_learning ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_question_result);
        // initData must run before getData so the request carries the extras. initView must also
        // run before it, because the callbacks use the error view.
        initData() ;
        initView() ;
        getData() ;
    }
    @Override
    public void onClick(View v) {
        // Does not run the click logic directly. It wraps the call in an AspectJ join point and
        // hands it to onClickAdvice, which decides whether onClickBody runs.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    /**
     * Built once in the static block and shared by every onClick call to describe the
     * onClick(View) execution.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("TestQuestionsResultActivity.java",
                TestQuestionsResultActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.TestQuestionsResultActivity", "android.view.View", "v", "", "void"), 237);
    }

    // 过滤快速重复点击：部分控件直接执行，其余控件点击间隔不够时拦截
    private static void onClickAdvice(TestQuestionsResultActivity activity, View view,
                                      ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // Set just before the real handler runs, so the catch block never runs onClickBody a
        // second time for one click.
        boolean proceeded = false;
        try {
            // The filter needs the clicked View from the join point's arguments. If none is found,
            // the click is passed through unfiltered.
            View target = ClickFilterHook.getViewFromArgs(hook,
                    joinPoint.getArgs());
            if (target == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                activity.onClickBody(view);
                return;
            }
            // The listed ids always run with no interval check, so keypad and tag taps are never
            // dropped. Other views fall to the timed filter.
            switch (target.getId()) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_zero:
                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                    proceeded = true;
                    activity.onClickBody(view);
                    return;
                default:
                    // The last accepted click time is stored on the view itself under a tag key,
                    // so each view is throttled on its own.
                    Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        ElvoNiaLog.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        activity.onClickBody(view);
                        return;
                    }
                    // If the hook judges enough time has passed since the stored time, the time is
                    // refreshed and the click runs. Otherwise the click is logged and dropped.
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        ElvoNiaLog.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        activity.onClickBody(view);
                        return;
                    }
                    ElvoNiaLog.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + target.getId());
                    return;
            }
        }
        catch (Throwable e) {
            // Any failure inside the filter is logged. The click still runs once unless it had
            // already been handed to onClickBody.
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                activity.onClickBody(view);
            }
        }
    }

    private void initData() {
        // With no extras, both fields stay null and the request is sent with them unset.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            paper_id = bundle.getString("paper_id");
            answer_json = bundle.getString("answer_json");
        }
    }

    private void getData() {
        String url = UrlManager.getGeneralUrl("/train/finishexam") ;
        // Posts paper_id and answer_json to the finish-exam URL. The reply arrives through the
        // inherited callback in onSuccess or onError.
        mCall = OkHttpController.getJsonObjectRequest()
                .post()
                .url(url)
                .addParams("paper_id",paper_id)
                .addParams("answer_json",answer_json)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String requestUrl, String flag, Object[] params, JSONObject result) {
        super.onSuccess(requestUrl, flag, params, result);
        try {
            // A reply missing data or answer throws JSONException here and turns into the error
            // state instead of a crash.
            parseJsonData(result) ;
        }
        catch (JSONException e) {
            ElvoNiaLog.logException(e);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }

    @Override
    protected void onError(String requestUrl, String flag, Object[] params, RequestException e) {
        super.onError(requestUrl, flag, params, e);
        // Network or request failures replace the loading indicator with the error view. No retry
        // is made here.
        mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);

    }

    private void parseJsonData(JSONObject result) throws JSONException {
        // A missing status reads as 0, so only an explicit 1 is treated as success. Any other
        // value shows the error view.
        int status = result.optInt("status");
        if(status == 1) {
            JSONObject data = result.getJSONObject("data") ;
            // Missing numeric fields default to 0 through optInt, so an absent exam_state reads as
            // a failure.
            exam_state = data.optInt("exam_state") ;
            is_finish = data.optInt("is_finish") ;
            next_course = data.optInt("next_course") ;
            paper_id = data.optString("paper_id") ;
            score = data.optInt("score") ;
            tips = data.optString("tips") ;
            trainId = data.optInt("train_id") ;
            // Each element becomes one TestAnswerBean holding qid, qnum and status. Only status is
            // used when the tiles are drawn.
            JSONArray answerArray = data.getJSONArray("answer") ;
            for (int i = 0; i < answerArray.length(); i++) {
                TestAnswerBean questionBean = new TestAnswerBean();
                JSONObject question = answerArray.getJSONObject(i);
                questionBean.qid = question.optInt("qid") ;
                questionBean.qnum = question.optString("qnum") ;
                questionBean.status = question.optInt("status") ;
                dataBeanList.add(questionBean) ;

            }
            // Views are only touched on the UI thread. Listeners are set after the layout, so
            // buttons do nothing until a valid reply has arrived.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setView();
                    setListener() ;
                }
            });
        }
        else {
            mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) this.findViewById(R.id.header_view) ;
        // The left header control is hidden and disabled, so the page can only be left through its
        // buttons or back.
        mHeaderView.setVisibility(ActivityHeaderView.Component.LEFT, View.INVISIBLE);
        mHeaderView.setEnabled(ActivityHeaderView.Component.LEFT, false) ;
        contentView = (ScrollView) findViewById(R.id.scroll_content);
        contentView.setVisibility(View.INVISIBLE);
        mErrorview = (ErrorView) this.findViewById(R.id.errorView) ;
        // Shows loading while the request runs. Every parse or network failure path later switches
        // this same view to error mode.
        mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        flow_layout = (BHCFlowLayout) findViewById(R.id.flow_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_finish_learning = (Button) findViewById(R.id.btn_finish_learning);
        btn_continue_learning = (Button) findViewById(R.id.btn_continue_learning);
    }

    private void setView() {
        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        contentView.setVisibility(View.VISIBLE);
        // A failed exam gets the fail title, hides the tips and relabels the continue button as
        // re-learn. It also adds a retest action on the header's right side.
        if(exam_state == UN_SUCCEED) {
            tv_title.setText(R.string.test_fail);
            tv_title.setTextColor(BHCContextCompat.getColor(R.color.common_pink_color));
            tv_content.setVisibility(View.GONE);
            btn_continue_learning.setText(R.string.re_learning);
            mHeaderView.setText(ActivityHeaderView.Component.RIGHT,BHCContextCompat.getString(R.string.re_test));
            mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);
            mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
                @Override
                public void onEvent(ActivityHeaderView.Component component, String... paramVarArgs) {
                    switch (component) {
                        case RIGHT:
                            //跳转到原来考试页面重新考
                            Bundle testBundle = new Bundle();
                            testBundle.putString("paper_id", paper_id);
                            Intent testIntent = new Intent(TestQuestionsResultActivity.this,TestQuestionsActivity.class);
                            // FLAG_ACTIVITY_FORWARD_RESULT passes the reply target to the new exam
                            // page, so its result reaches this page's caller. This page then
                            // finishes.
                            testIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            testIntent.putExtras(testBundle);
                            goActivity(testIntent);
                            TestQuestionsResultActivity.this.finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        else {
            // Both success cases share the title. A finished training turns the continue button
            // into apply for credit and hides tips; otherwise tips are shown.
            if(is_finish == FINISH) {
                tv_title.setText(R.string.test_succeed);
                tv_content.setVisibility(View.GONE);
                btn_continue_learning.setText(R.string.train_apply_for_credit_title);
            }
            else {
                tv_title.setText(R.string.test_succeed);
                btn_continue_learning.setText(R.string.continue_learning);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(tips);
            }
        }

        // Each tile is 40dp square with a 10dp margin on every side, so one tile takes 60dp of row
        // width in the flow layout.
        int padding = BHCDensityUtils.dip2px(10);
        int size = BHCDensityUtils.dip2px(40);
        for (int i = 0; i < dataBeanList.size(); i++) {
            TestAnswerBean question = dataBeanList.get(i);
            TextView tv = new TextView(this) ;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(params);
            // Tiles are labelled by position, not by qnum; the third answer shows "3".
            tv.setText(String.valueOf(i+1));
            // Status 0 draws red, 1 green and 2 gray. Any other value keeps the default text
            // colour with no background.
            switch (question.status) {
                case 0: //错
                    tv.setTextColor(BHCContextCompat.getColor(R.color.common_pink_color));
                    tv.setBackgroundResource(R.drawable.shape_rectangle_question_red);
                    break;
                case 1: //对
                    tv.setTextColor(BHCContextCompat.getColor(R.color.green_deafult));
                    tv.setBackgroundResource(R.drawable.shape_rectangle_question_green);
                    break;
                case 2: //未做
                    tv.setTextColor(BHCContextCompat.getColor(R.color.question_gray));
                    tv.setBackgroundResource(R.drawable.shape_rectangle_question_gray);
                    break;
            }
            flow_layout.addView(tv) ;
        }
    }

    private void setListener() {
        btn_finish_learning.setOnClickListener(this);
        btn_continue_learning.setOnClickListener(this);
    }

    private void onClickBody(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_learning://完成学习
                // Result codes used here: 2 continue learning, 3 re-learn after a fail, 4 finish
                // learning, 5 back pressed.
                sendResult(4);
                finish();
                break;
            case R.id.btn_continue_learning:// 考试成功继续学习 考试失败重新学习
                // Example: exam_state 1 and is_finish 0 sends code 2 and closes. Exam_state 1 and
                // is_finish 1 opens credit application with trainId and from 2.
                if(exam_state == SUCCEED) {
                    if(is_finish ==FINISH) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("trainId",trainId);
                        bundle.putInt("from", 2);
                        // This path finishes without calling sendResult, so the caller gets no
                        // test_result code from it.
                        goActivity(bundle, TrainApplyForCreditActivity.class);
                        finish();
                    }
                    else {
                        sendResult(2);
                        finish();
                    }

                }
                else {
                    sendResult(3);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so code 5 is the one
        // delivered.
        sendResult(5);
        super.onBackPressed();
    }


    private void sendResult(int resultValue) {
        Intent intent = new Intent() ;
        intent.putExtra("test_result",resultValue);
        // Each call replaces the earlier result; only the last one before finishing reaches the
        // caller.
        setResult(RESULT_OK, intent);
    }

}
