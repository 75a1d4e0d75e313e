/*
 * Runs a paged quiz: it reads a paper id from the launching intent, posts it to the question-list
 * endpoint, parses the returned questions and their options into beans, and builds one inflated
 * page per question for a ViewPager. Clicking an option row toggles a checked flag held on that
 * option's bean, and single-choice questions clear their sibling options first. The bottom
 * previous/next labels and the page counter follow the current page. The header's right button is
 * disabled until the pages are built; it then gathers the checked option ids into a JSON array,
 * asks for confirmation if questions are unanswered, and passes the paper id and array to the
 * result screen before finishing. Back and the header's left button both ask for confirmation
 * before leaving.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TestAnswerBean;
import com.elvonia.sq.doctor.bean.TestBean;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestQuestionsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ArrayList<View> navigationList; // 考试页面数据集合
    /**
     * Parsed questions in server order; index i here matches page i in navigationList, and qnum is
     * i + 1. The list is replaced on each parse and stays null until the first successful
     * response.
     */
    private ArrayList<TestBean> dataBeanList;
    private String answer_json; // 回答结果集合
    private TextView tv_previous_page;
    private TextView tv_next_page;
    private TextView tv_page_index;
    private TextView tv_page_count;
    private LinearLayout ll_bottom;
    /**
     * Comes from the intent extras and stays null if there are none; it is sent unchanged in both
     * the request and the result bundle.
     */
    private String paper_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before getData so paper_id is set for the request, and initView runs
        // before getData and setListener so the views they use already exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_question);
        initData();
        initView();
        getData();
        setListener();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paper_id = bundle.getString("paper_id");
        }
    }

    private void getData() {
        // The response comes back through onSuccess or onError below.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Train/questionList"))
                .addParams("paper_id",paper_id)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String retcode, Object[] wraps, JSONObject result) {
        super.onSuccess(url, retcode, wraps, result);
        // A parse failure switches the screen to error mode instead of building pages.
        try {
            parseJsonData(result);
        } catch (JSONException e) {
            e.printStackTrace();
            errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }

    @Override
    protected void onError(String url, String retcode, Object[] wraps, RequestException ex) {
        super.onError(url, retcode, wraps, ex);
        postToast(ex.getMessage());
        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
    }

    /**
     * Builds one TestBean per question and fills its option map, then hands page building to the
     * UI thread. A status other than 1 shows the error view. A missing or empty data array still
     * reaches setAdapter, which then builds zero pages. Each question's answer_json is itself JSON
     * text and is parsed again, so if it is missing or malformed, new JSONArray throws and
     * onSuccess shows the error view.
     */
    private void parseJsonData(JSONObject result) throws JSONException {
        dataBeanList = new ArrayList<>();
        int status = result.optInt("status");
        if (status == 1) {
            JSONArray dataArray = result.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    TestBean dataBean = new TestBean();
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    dataBean.answer_json = jsonObject.optString("answer_json");
                    dataBean.title = jsonObject.optString("title");
                    dataBean.id = jsonObject.optInt("id");
                    // The addition runs before the string concatenation, so i = 0 gives "1" and i
                    // = 9 gives "10".
                    dataBean.qnum = i + 1 + "";
                    dataBean.type = jsonObject.optInt("type");
                    dataBean.testAnswerBeanList = new SparseArrayCompat<>();
                    JSONArray test_answer_jsonArray = new JSONArray(dataBean.answer_json);
                    for (int j = 0; j < test_answer_jsonArray.length(); j++) {
                        JSONObject answerObject = test_answer_jsonArray.getJSONObject(j);
                        TestAnswerBean testAnswerBean = new TestAnswerBean();
                        testAnswerBean.answer_num = answerObject.optString("answer_num");
                        testAnswerBean.title = answerObject.optString("title");
                        testAnswerBean.id = answerObject.optInt("id");
                        testAnswerBean.question_id = answerObject.optInt("question_id");
                        // SparseArrayCompat keeps its keys sorted, so iterating by keyAt visits
                        // options in ascending id order, not server order. An option with a
                        // repeated id replaces the earlier one.
                        dataBean.testAnswerBeanList.put(testAnswerBean.id, testAnswerBean);
                    }
                    dataBeanList.add(dataBean);
                }
            }
            // runOnUiThread runs the block at once when called on the UI thread, and posts it
            // there otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setAdapter();
                }
            });
        } else {
            errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }

    /**
     * Every page view is built up front, and the page object is the view itself, so
     * isViewFromObject is a plain identity check.
     */
    private class mPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return navigationList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(navigationList.get(position));
            return navigationList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(navigationList.get(position));
        }
    }

    /**
     * Type 1 gets the single-choice label and any other type gets the other label. Each option's
     * TextViews are stored on its bean so that a click on one row can recolor its sibling rows on
     * the same page.
     */
    private View initItemView(int currentPosition) {
        View item_test_question = View.inflate(this, R.layout.item_test_question, null);
        TestBean dataBean = dataBeanList.get(currentPosition);
        TextView tv_type = (TextView) item_test_question.findViewById(R.id.tv_type);
        tv_type.setText(getString(dataBean.type == 1 ? R.string.question_single : R.string.question_double));
        TextView tv_title = (TextView) item_test_question.findViewById(R.id.tv_title);
        tv_title.setText(dataBean.qnum + "、" + dataBean.title);
        LinearLayout ll_content = (LinearLayout) item_test_question.findViewById(R.id.ll_content);
        for (int i = 0; i < dataBean.testAnswerBeanList.size(); i++) {
            TestAnswerBean testAnswerBean = dataBean.testAnswerBeanList.get(dataBean.testAnswerBeanList.keyAt(i));
            View item_test_answer = View.inflate(this, R.layout.item_test_answer, null);
            testAnswerBean.tv_index = (TextView) item_test_answer.findViewById(R.id.tv_index);
            testAnswerBean.tv_content = (TextView) item_test_answer.findViewById(R.id.tv_content);
            testAnswerBean.tv_index.setText(testAnswerBean.answer_num);
            testAnswerBean.tv_content.setText(testAnswerBean.title);
            item_test_answer.setOnClickListener(new mOnClickListener(testAnswerBean, dataBean));
            ll_content.addView(item_test_answer);
        }
        return item_test_question;
    }

    /**
     * Captures the clicked option, its question's type and that question's shared option map.
     */
    private class mOnClickListener implements View.OnClickListener {

        private TestAnswerBean testAnswerBean;
        private int type;
        private SparseArrayCompat<TestAnswerBean> testAnswerBeanList;

        @Override
        public void onClick(View v) {
            // A type other than 1 or 2 matches no case, so the click changes nothing. For single
            // choice with A checked, clicking B clears A and B and then falls into case 2, which
            // checks B. Clicking A while it is checked clears it, and the toggle then sees false
            // and checks it again, so a single-choice answer stays selected once chosen.
            switch (type) {
                case 1:
                    // single choice: clear every option first, then fall through to toggle the clicked one
                    for (int j = 0; j < testAnswerBeanList.size(); j++) {
                        TestAnswerBean testAnswerBean = testAnswerBeanList.get(testAnswerBeanList.keyAt(j));
                        testAnswerBean.isChecked = false;
                        testAnswerBean.tv_content.setTextColor(getResources().getColor(R.color.question_gray));
                        testAnswerBean.tv_index.setBackgroundResource(R.drawable.shape_question_circle_gray);
                    }
                // In multiple choice, only the clicked option flips; the other options are left as
                // they are.
                case 2:
                    if (testAnswerBean.isChecked) {
                        testAnswerBean.isChecked = false;
                        testAnswerBean.tv_content.setTextColor(getResources().getColor(R.color.question_gray));
                        testAnswerBean.tv_index.setBackgroundResource(R.drawable.shape_question_circle_gray);
                    } else {
                        testAnswerBean.isChecked = true;
                        testAnswerBean.tv_content.setTextColor(getResources().getColor(R.color.question_blue));
                        testAnswerBean.tv_index.setBackgroundResource(R.drawable.shape_question_circle_blue);
                    }
                    break;
            }
        }

        public mOnClickListener(TestAnswerBean testAnswerBean, TestBean dataBean) {
            this.testAnswerBean = testAnswerBean;
            this.testAnswerBeanList = dataBean.testAnswerBeanList;
            this.type = dataBean.type;
        }
    }

    private class mOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // 滑动结束的回调
            if (position == 0) {
                tv_previous_page.setTextColor(getResources().getColor(R.color.question_gray));
            } else {
                tv_previous_page.setTextColor(getResources().getColor(R.color.question_blue));
            }
            // With a single page, position 0 is both first and last, so both labels turn gray.
            if (position == navigationList.size() - 1) {
                tv_next_page.setTextColor(getResources().getColor(R.color.question_gray));
            } else {
                tv_next_page.setTextColor(getResources().getColor(R.color.question_blue));
            }
            // Positions are zero-based, so the counter shows position + 1.
            tv_page_index.setText(String.valueOf(position + 1));

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Must run after dataBeanList is filled, because it inflates every question page at once.
     */
    private void setAdapter() {
        navigationList = new ArrayList<>();
        for (int j = 0; j < dataBeanList.size(); j++) {
            View item_test_question = initItemView(j);
            navigationList.add(item_test_question);
        }
        viewPager.setAdapter(new mPagerAdapter());
        viewPager.setOnPageChangeListener(new mOnPageChangeListener());
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setEnabled(ActivityHeaderView.Component.RIGHT, true);
        ll_bottom.setVisibility(View.VISIBLE);
        // Next starts blue only when a second page exists. Previous is not recolored here, so it
        // keeps its layout color on page 0.
        if (navigationList != null && navigationList.size() > 1){
            tv_next_page.setTextColor(getResources().getColor(R.color.question_blue));
        }
        tv_page_index.setText("1");
        // With 5 questions, page_count is formatted with 5, and the index starts at "1".
        tv_page_count.setText(getString(R.string.page_count, navigationList.size()));
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.test_commit));
        // Stays disabled until setAdapter enables it, so answers cannot be submitted before the
        // questions are loaded.
        headerView.setEnabled(ActivityHeaderView.Component.RIGHT, false);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current page attached.
        viewPager.setOffscreenPageLimit(3);
        errorView = (ErrorView) findViewById(R.id.errorView);
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        tv_previous_page = (TextView) findViewById(R.id.tv_previous_page);
        tv_next_page = (TextView) findViewById(R.id.tv_next_page);
        tv_page_index = (TextView) findViewById(R.id.tv_page_index);
        tv_page_count = (TextView) findViewById(R.id.tv_page_count);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // Hidden until setAdapter shows it, once pages exist.
        ll_bottom.setVisibility(View.GONE);
    }

    private void setListener() {
        tv_previous_page.setOnClickListener(this);
        tv_next_page.setOnClickListener(this);
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... params) {
                switch (component) {
                    case LEFT:
                        showDialog();
                        break;
                    case RIGHT:
                        verifyAnswer();
                        break;
                }
            }
        }, true);
    }

    /**
     * Only a confirm closes the screen; cancel leaves the quiz and its answers as they were.
     */
    private void showDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(getString(R.string.test_exit));
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                if (isConfirm) {
                    finish();
                }
            }
        });
        messageDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            // the dialog decides whether to leave
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Both branches clamp the target to the range 0 to count - 1. On the last of 5 pages, next
        // computes 5 and clamps it to 4. The false argument jumps to the page without the
        // smooth-scroll animation.
        switch (v.getId()) {
            case R.id.tv_previous_page:
                int currentItemPrevious = viewPager.getCurrentItem();
                currentItemPrevious--;
                if (currentItemPrevious < 0) {
                    currentItemPrevious = 0;
                }
                viewPager.setCurrentItem(currentItemPrevious, false);
                break;
            case R.id.tv_next_page:
                int currentItemNext = viewPager.getCurrentItem();
                currentItemNext++;
                if (currentItemNext > viewPager.getAdapter().getCount() - 1) {
                    currentItemNext = viewPager.getAdapter().getCount() - 1;
                }
                viewPager.setCurrentItem(currentItemNext, false);
                break;
        }
    }

    /**
     * For each question it puts its checked option ids into aid, in ascending id order. For
     * example, question id 7 with qnum "3" and options 12 and 13 checked gives an object with aid
     * [12,13], qid 7 and qnum "3". The ids are added as numbers. The loading dialog opens and
     * closes within this same call.
     */
    private void verifyAnswer() {
        showLoadingDialog(R.string.subminting_tip);
        int unAnswerCount = 0; // 未选择答案的题目数量
        JSONArray jsonArray = new JSONArray();
        try {
            for (TestBean testBean : dataBeanList){
                JSONObject jsonObject = new JSONObject();
                testBean.answerState = 2; // 未作答
                // [{"qid":"") ,"qnum":"10" ,"aid":["12","13"]}]）
                JSONArray aid_jsonArray = new JSONArray();
                for (int j = 0; j < testBean.testAnswerBeanList.size(); j++) {
                    TestAnswerBean testAnswerBean = testBean.testAnswerBeanList.get(testBean.testAnswerBeanList.keyAt(j));
                    if (testAnswerBean.isChecked) {
                        testBean.answerState = 4; // 作了答
                        aid_jsonArray.put(testAnswerBean.id);
                    }
                }
                jsonObject.put("aid",aid_jsonArray);
                jsonObject.put("qid",testBean.id);
                jsonObject.put("qnum",testBean.qnum);
                jsonArray.put(jsonObject);
                if (testBean.answerState == 2) {
                    unAnswerCount++; // 未做答题目累加一次
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored in the field because commitAnswer may run later from the dialog callback and
        // reads it from here.
        answer_json = jsonArray.toString();
        dismissLoadingDialog();
        // If the user cancels, the quiz stays open with its answers kept, and the right button can
        // submit again.
        if (unAnswerCount > 0) {
            MessageDialog messageDialog = new MessageDialog(TestQuestionsActivity.this);
            messageDialog.setMessage(getString(R.string.question_unAnswerCount, unAnswerCount));
            messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                @Override
                public void onClick(boolean isConfirm) {
                    if (isConfirm) {
                        commitAnswer();
                    }
                }
            });
            messageDialog.show();
        } else {
            commitAnswer();
        }
    }

    private void commitAnswer() {
        Bundle bundle = new Bundle();
        bundle.putString("paper_id", paper_id);
        bundle.putString("answer_json", answer_json);
        Intent intent = new Intent(this, TestQuestionsResultActivity.class);
        // With this flag, a result the next screen sets is passed back to whichever activity
        // started this one for a result.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtras(bundle);
        goActivity(intent);
        // 单独退出考试页面
        finish();
    }
}
