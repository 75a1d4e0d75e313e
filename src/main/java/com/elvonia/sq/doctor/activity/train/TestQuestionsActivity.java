/*
 * Shows a quiz paper one question per page and collects the options the user selects so they can
 * be submitted. onCreate reads paper_id, puts the screen into a loading state and posts a request
 * for the question list. A successful response is parsed into TestBean questions, each holding its
 * TestAnswerBean options, and every page view is then built at once and handed to a ViewPager.
 * Option TextViews are stored on the beans, and the beans' isChecked flags are the only record of
 * the user's choices. The header's right button is enabled only after the pages exist; it gathers
 * those flags into a JSON array and forwards it with paper_id to TestQuestionsResultActivity.
 */
package com.elvonia.sq.doctor.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.train.bean.TestAnswerBean;
import com.elvonia.sq.doctor.activity.train.bean.TestBean;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCSparseArrayUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestQuestionsActivity extends BaseFragmentActivity implements View.OnClickListener {
    
    /**
     * Read from the launching intent, sent with the question request, and passed on to the result
     * screen.
     */
    private String paper_id;
    
    private ViewPager viewPager;
    private TextView tv_previous_page;  // 上一页
    private TextView tv_next_page;  // 下一页
    private TextView tv_page_index;  // 当前页
    private TextView tv_page_count;  // 总页数

    private LinearLayout ll_bottom;  // 底部布局

    /**
     * Index i holds question i+1 and is also page i of the ViewPager.
     */
    private ArrayList<TestBean> dataBeanList; // viewpager的数据

    /**
     * Parallel to dataBeanList: page view i was built from dataBeanList.get(i) and is reused
     * whenever the pager shows that page.
     */
    private ArrayList<View> navigationList;// viewpager的view集合

    /**
     * Built by verifyAnswer and read by commitAnswer, so it reflects the choices at the latest
     * press of the submit button.
     */
    private String answer_json;  //答案数据
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_question);
        // initData must run before getData so paper_id is set when the request is built, and
        // initView must run before any response arrives because the callbacks write to the error
        // view, header and pager.
        initData();
        initView();
        getData();
        setListener();
    }
    
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            paper_id = extras.getString("paper_id");
        }
    }
    
    private void getData(){
        // The request runs asynchronously, and its result comes back through onSuccess or onError
        // below.
        mCall = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/Train/questionList"))
                .addParams("paper_id",paper_id)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }
    
    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject result) {
        super.onSuccess(url, flag, params, result);
        try {
            // A JSONException from parsing, for example when a question's answer_json is not JSON
            // array text, lands here and shows the error state instead of any pages.
            parseJsonData(result);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException exception) {
        super.onError(url, flag, params, exception);
        postToast(exception.getMessage());
        mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
    }
    
    private void parseJsonData(JSONObject result) throws JSONException{
        // Replaced on each call, so a repeated response rebuilds the list instead of appending to
        // it.
        dataBeanList = new ArrayList<>();
        int status = result.optInt("status");
        // Any status other than 1 shows the error view and builds no pages.
        if (status == 1) {
            JSONArray dataArray = result.optJSONArray("data");
            // With status 1 but a missing or empty data array, the list stays empty and setAdapter
            // still runs, giving a pager with zero pages.
            if(dataArray!= null && dataArray.length() > 0){
                  for(int i = 0;i < dataArray.length();i++){
                      TestBean testBean = new TestBean();
                      JSONObject itemObject = dataArray.getJSONObject(i);
                      testBean.answer_json = itemObject.optString("answer_json");
                      testBean.title = itemObject.optString("title");
                      testBean.id = itemObject.optInt("id");
                      // The question number is the 1-based position in the response, e.g. the
                      // third item (i = 2) gets "3"; it is shown before the title and sent back as
                      // qnum.
                      testBean.qnum = (i+1)+"";
                      testBean.type = itemObject.optInt("type");
                      testBean.testAnswerBeanList = new SparseArray<>();
                      // 答案
                      JSONArray answer_jsonArray = new JSONArray(testBean.answer_json);
                      // answer_json is a string that holds a JSON array and is parsed a second
                      // time; the JSONArray constructor throws JSONException if the text is not a
                      // JSON array, which aborts the whole parse.
                      for (int j = 0; j < answer_jsonArray.length(); j++) {
                          JSONObject itemObj = answer_jsonArray.getJSONObject(j);
                          TestAnswerBean testAnswerBean = new TestAnswerBean();
                          testAnswerBean.answer_num = itemObj.optString("answer_num");
                          testAnswerBean.title = itemObj.optString("title");
                          testAnswerBean.id = itemObj.optInt("id");
                          testAnswerBean.question_id = itemObj.optInt("question_id");
                          // Options are keyed by their own id, so two options sharing an id leave
                          // only the later one.
                          testBean.testAnswerBeanList.put(testAnswerBean.id, testAnswerBean);
                      }
                      dataBeanList.add(testBean);
                  }
            }
            // setAdapter touches views, so it is posted to the UI thread whichever thread
            // delivered the response.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     setAdapter();
                }
            });
        }else {
            mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
        }
    }

    // 初始化显示的每一页的view
    private View initItemView(int pUtype){
        // pUtype is the page index into dataBeanList. Each option row's TextViews are stored on
        // its TestAnswerBean so AnswerClickListener can recolor them later; the views are inflated
        // with no parent and attached by the pager adapter.
        View view = View.inflate(this, R.layout.item_test_question, null);
        TestBean testBean = dataBeanList.get(pUtype);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        // Type 1 gets the single-choice label; every other type value gets the multiple-choice
        // label.
        tv_type.setText(BHCContextCompat.getString(testBean.type == 1?
                R.string.question_single : R.string.question_double));// 单选 多选
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(testBean.qnum + "、"+testBean.title);
        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        for (int index = 0; index < testBean.testAnswerBeanList.size(); index++) {
            TestAnswerBean answerBean = testBean.testAnswerBeanList.get(BHCSparseArrayUtils.keyAt(testBean.testAnswerBeanList,index));
            View itemView = View.inflate(this, R.layout.item_test_answer, null);
            answerBean.tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            answerBean.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            answerBean.tv_index.setText(answerBean.answer_num);
            answerBean.tv_content.setText(answerBean.title);
            // The listener receives this question's whole option map and type so a click can clear
            // sibling options.
            itemView.setOnClickListener(new AnswerClickListener(answerBean,testBean));
            ll_content.addView(itemView);
        }
        return view;
    }
    
    private void setAdapter(){
        // 初始化问题数据
        navigationList = new ArrayList<View>();
        // Builds every page up front, so all option views and their beans exist before the user
        // can answer or submit; verifyAnswer reads the beans regardless of which pages were
        // visited.
        for (int i = 0;i<dataBeanList.size();i++) {
            navigationList.add(initItemView(i));
        }
        viewPager.setAdapter(new QuestionPagerAdapter());
        viewPager.setOnPageChangeListener(new QuestionPageChangeListener());
        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);// 显示成功页面
        // Submit is shown and enabled only here, so verifyAnswer never runs before dataBeanList is
        // filled.
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);// 显示完成按钮
        mHeaderView.setEnabled(ActivityHeaderView.Component.RIGHT,true);// 设置完成按钮可点击
        // The paging buttons become visible only once an adapter is set, which onClick needs for
        // getAdapter().getCount().
        ll_bottom.setVisibility(View.VISIBLE);
        // Previous keeps its initial color on page 1; next turns blue only when there is a second
        // page to go to.
        if(navigationList != null && navigationList.size() > 1){// 设置下一页可点击
            tv_next_page.setTextColor(BHCContextCompat.getColor(R.color.question_blue));
        }
        tv_page_index.setText("1");//当前页是第一页
        tv_page_count.setText(BHCContextCompat.getString(R.string.page_count,navigationList.size()));// 总页数
    }
    
    private void initView(){
        mHeaderView = (ActivityHeaderView) findViewById(R.id.header_view);
        mHeaderView.setText(ActivityHeaderView.Component.RIGHT,BHCContextCompat.getString(R.string.test_commit));
        // Stays disabled until setAdapter runs after a successful load.
        mHeaderView.setEnabled(ActivityHeaderView.Component.RIGHT,false);
        
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one attached; pages further away go
        // through destroyItem.
        viewPager.setOffscreenPageLimit(3);
        
        mErrorview = (ErrorView) findViewById(R.id.errorView);
        mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        
       // 初始化底部翻页的按钮
        tv_previous_page = (TextView) findViewById(R.id.tv_previous_page);
        tv_next_page = (TextView) findViewById(R.id.tv_next_page);
        tv_page_index = (TextView) findViewById(R.id.tv_page_index);
        tv_page_count = (TextView) findViewById(R.id.tv_page_count);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // Hidden until the questions have loaded.
        ll_bottom.setVisibility(View.GONE);
    }
    
    private void setListener(){
        tv_previous_page.setOnClickListener(this);
        tv_next_page.setOnClickListener(this);
        // The left header button asks before leaving; the right one starts submission.
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... params) {
                switch (component){
                    case LEFT:
                        showDialog();
                        break;
                    case RIGHT:
                        verifyAnswer();
                        break;
                }
            }
        },true);
    }
    
    /**
     * Confirming finishes the activity and drops the current choices; cancelling keeps the user on
     * the quiz.
     */
    private void showDialog(){
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(BHCContextCompat.getString(R.string.test_exit));
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean confirm) {
                if (confirm){
                    finish();
                }
            }
        });
        dialog.show();
    }

    // 手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not close the screen;
        // leaving goes through the same dialog as the header's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    // 多选或者单选
    private class AnswerClickListener implements View.OnClickListener{
        
        /**
         * Selection logic for one option row: type 1 acts as single choice and type 2 as multiple
         * choice, with the state kept in isChecked and mirrored in the colors.
         */
        private TestAnswerBean answerBean;
        /**
         * The same SparseArray object as the question's testAnswerBeanList, so changes made here
         * are what verifyAnswer reads.
         */
        private SparseArray<TestAnswerBean> answerBeenList;
        private int type;   
        
        public AnswerClickListener(TestAnswerBean answerBean,TestBean testBean){
            this.answerBean = answerBean;
            this.answerBeenList = testBean.testAnswerBeanList;
            this.type = testBean.type;
        }
        
        @Override
        public void onClick(View v) {
            // Case 1 has no break and falls into case 2, so all options are cleared first and then
            // the clicked one is toggled. Because it was just cleared, it always ends up checked,
            // so clicking an already selected single-choice option keeps it selected. Any type
            // other than 1 or 2 changes nothing.
            switch (type){
                case 1:
                    for (int i = 0; i < answerBeenList.size(); i++) {// 单选改变其他的颜色
                        TestAnswerBean testAnswerBean = answerBeenList.get(BHCSparseArrayUtils.keyAt(answerBeenList,i));
                        testAnswerBean.isChecked = false;
                        testAnswerBean.tv_content.setTextColor(BHCContextCompat.getColor(R.color.question_gray));
                        testAnswerBean.tv_index.setBackgroundResource(R.drawable.shape_question_circle_gray);
                    }
                    // 单选清空后继续切换点击的答案
                case 2:
                    // For type 2 only the clicked option flips; e.g. with A checked, clicking B
                    // leaves both A and B checked, and clicking A again unchecks it.
                    if (answerBean.isChecked) {// 点击的答案
                        answerBean.isChecked = false;
                        answerBean.tv_content.setTextColor(BHCContextCompat.getColor(R.color.question_gray));
                        answerBean.tv_index.setBackgroundResource(R.drawable.shape_question_circle_gray);
                    } else {
                        answerBean.isChecked = true;
                        answerBean.tv_content.setTextColor(BHCContextCompat.getColor(R.color.question_blue));
                        answerBean.tv_index.setBackgroundResource(R.drawable.shape_question_circle_blue);
                    }
                    break;
            }
        }
    }
    
    // 底部按钮的点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            // Steps back one page and clamps at 0, so on the first page it stays put; passing
            // false jumps without the scroll animation.
            case R.id.tv_previous_page:// 上一页
                int currentPage = viewPager.getCurrentItem();
                currentPage--;
                if (currentPage < 0) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage, false);
                break;
            case R.id.tv_next_page:// 下一页
                currentPage = viewPager.getCurrentItem();
                currentPage++;
                // Clamps at the last index, e.g. with 5 pages and the pager on index 4, the value
                // 5 becomes 4 and the page does not change.
                if (currentPage > viewPager.getAdapter().getCount() - 1) {
                    currentPage = viewPager.getAdapter().getCount() - 1;
                }
                viewPager.setCurrentItem(currentPage, false);
                break;
        }
    }
    
    /**
     * Builds one entry per question and counts the questions with no checked option. It then
     * submits directly, or asks first when some questions are unanswered.
     */
    private void verifyAnswer(){
        showLoadingDialog(R.string.subminting_tip);
        JSONArray answerArray = new JSONArray();
        int uncompletedNum = 0;
        try {
            for (TestBean testBean :dataBeanList) {
                JSONObject object = new JSONObject();
                // 2: 未作答, 4: 已作答
                testBean.answerState = 2;
                JSONArray aidArray = new JSONArray();
                for( int i = 0; i < testBean.testAnswerBeanList.size(); i++){
                    TestAnswerBean answerBeen = testBean.testAnswerBeanList.get(BHCSparseArrayUtils.keyAt(testBean.testAnswerBeanList,i));
                    if(answerBeen.isChecked){
                        testBean.answerState = 4;
                        aidArray.put(answerBeen.id);
                    }
                }
                // Example entry for the third question with options 11 and 12 checked:
                // {"aid":[11,12],"qid":<question id>,"qnum":"3"}; an unanswered question gets an
                // empty aid array.
                object.put("aid",aidArray);
                object.put("qid",testBean.id);
                object.put("qnum",testBean.qnum);
                answerArray.put(object);
                
                if (testBean.answerState == 2){
                    uncompletedNum++;
                }
                
            }
        } catch (JSONException e) {
            // If a put fails, the loop stops and answer_json keeps only the entries added before
            // the failure.
            ElvoNiaLog.logException(e);
        }
        this.answer_json = answerArray.toString();
        dismissLoadingDialog();
        // 有未作答的题目
        if (uncompletedNum > 0){
            // The dialog shows how many questions are unanswered; confirming submits anyway, while
            // cancelling leaves the user on the quiz with their choices intact.
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(BHCContextCompat.getString(R.string.question_unAnswerCount,uncompletedNum));
            dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                @Override
                public void onClick(boolean confirm) {
                    if(confirm){
                        commitAnswer();
                    }
                }
            });
            dialog.show();
        }else {
            commitAnswer();
        }
    }
    
    private void commitAnswer(){
        Bundle bundle = new Bundle();
        bundle.putString("paper_id",this.paper_id);
        bundle.putString("answer_json",this.answer_json);
        Intent jumpIntent = new Intent(this,TestQuestionsResultActivity.class);
        // With FLAG_ACTIVITY_FORWARD_RESULT, a caller waiting on this activity's result receives
        // it from TestQuestionsResultActivity instead, which fits with this activity finishing
        // right after.
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        jumpIntent.putExtras(bundle);
        goActivity(jumpIntent);
        finish();
    }

    // viewpager的页面改变监听事件
    private class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The colors mark the ends: previous is gray on the first page and next is gray on the
            // last, otherwise each is blue.
            if (position == 0) {
                tv_previous_page.setTextColor(BHCContextCompat.getColor(R.color.question_gray));    // 第一页不允许点击上一页
            } else {
                tv_previous_page.setTextColor(BHCContextCompat.getColor(R.color.question_blue));
            }
            if(position == (navigationList.size() - 1)){
                tv_next_page.setTextColor(BHCContextCompat.getColor(R.color.question_gray));    // 最后一页不允许点击下一页
            }else {
                tv_next_page.setTextColor(BHCContextCompat.getColor(R.color.question_blue));
            }
            // The shown page index is 1-based.
            tv_page_index.setText(String.valueOf(position+1));
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private class QuestionPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return navigationList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are prebuilt, so this only attaches the stored view and returns it as the page
            // key; isViewFromObject then matches it by identity.
            container.addView(navigationList.get(position));
            return navigationList.get(position);
        }
        
        /**
         * Detaches the view but keeps it in navigationList, so showing the page again restores it
         * with its selection colors intact.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(navigationList.get(position));
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
    }
}
