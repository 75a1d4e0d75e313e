/*
 * Loads a patient's consultation history page by page from the /problem/history/ endpoint and
 * shows it in a pull-to-refresh list. onCreate reads the patient uid, the name and the isUid flag
 * from the intent. onResume either requests page 1 or shows a no-data picture when isUid is false.
 * Refresh, load-more and error-view retry each adjust the shared page counter before calling
 * requestConsultHistory, whose answer arrives through the inherited onSuccess, onError and
 * onNetworkError callbacks. Parsed rows are handed to the UI thread, and the isInited flag decides
 * whether the loading and error views are switched.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.ConsultHistory;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者沟通记录
 */
public class PatientConsultHistoryActivity extends BaseFragmentActivity {

    /**
     * Read from the "patientuid" extra, defaulting to 0, then sent as the uid parameter of every
     * request and passed on to the detail screens.
     */
    private int patientUid;//患者uid
    private String patientName;//患者姓名

    private XRecyclerView listView;

    private CommonRecyclerViewAdapter adapter;
    /**
     * One-based page; page 1 replaces the list, while later pages append to it.
     */
    private int page = 1;
    /**
     * Sent as pagesize; a response with fewer raw entries than this ends load-more.
     */
    private int PAGE_SIZE = 50;
    /**
     * The adapter is built once over this same instance, so it is changed in place and never
     * reassigned.
     */
    private List<ConsultHistory> data = new ArrayList<ConsultHistory>();
    /**
     * Boxed Boolean that onCreate always sets before onResume unboxes it.
     */
    private Boolean isUid;//是否有uid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_consult_history);

        patientUid = getIntent().getIntExtra("patientuid", 0);
        patientName = getIntent().getStringExtra("patientname");

        Bundle bundle = getIntent().getExtras();
        // Defaults to true both when the extras lack the key and when there are no extras, so only
        // an explicit false skips loading.
        if (bundle != null && bundle.containsKey("isUid")) {
            isUid = bundle.getBoolean("isUid", true);
        } else {
            isUid = true;
        }

        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 and shows the full loading view, since
        // requestConsultHistory checks isInited.
        isInited = true;
        page = 1;
        if (isUid) {
            requestConsultHistory();
        } else {
            // Without a uid no request is made, and the list stays hidden behind the no-data
            // picture.
            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTitle(getString(R.string.patient_consult_history_title_placeholder, patientName));
        listView = (XRecyclerView) findViewById(R.id.activity_patient_consult_history_pullListview);
        XRecyclerViewManager.initLinearLayoutManager(PatientConsultHistoryActivity.this, listView, false);
        errorView = (ErrorView) findViewById(R.id.activity_patient_consult_history_errorView);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        //下拉刷新
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestConsultHistory();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; if the request fails, onLoadFailed steps it back.
                page++;
                requestConsultHistory();
            }
        });
        //设置错误监听器
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry restarts from page 1 and sets isInited so the loading view replaces the
                // error view.
                page = 1;
                isInited = true;
                requestConsultHistory();
            }
        });
    }

    /**
     * 请求沟通记录列表
     */
    private void requestConsultHistory() {
        // Only a first load, after onResume or retry, hides the list behind the loading view;
        // pull-to-refresh and load-more keep the list visible.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }

        // The call is kept in the inherited call field, and simpleWrapsRequestCallback routes the
        // result to onSuccess, onError or onNetworkError.
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/problem/history/"))
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", String.valueOf(PAGE_SIZE))
                .addParams("uid", String.valueOf(patientUid))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    /**
     * 刷新完成
     */
    private void onRefreshComplete() {
        // Posted to the UI thread because the response callbacks call it.
        PatientConsultHistoryActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onSuccess(String serviceUrl, String content, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(serviceUrl, content, wraps, jsonObject);
        // The indicators stop before parsing, so they also stop when status is not 1 or the JSON
        // is malformed.
        onRefreshComplete();

        try {
            // A missing status or data key throws JSONException, which is reported like a bad
            // response using the jsonException string.
            if (jsonObject.getInt("status") == 1) {
                parseConsultHistory(jsonObject.getJSONArray("data"));
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                        jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                    getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String serviceUrl, String content, Object[] wraps, RequestException exception) {
        super.onError(serviceUrl, content, wraps, exception);
        // Errors only show a toast here. The error view is left as it is.
        onLoadFailed();
        postToast(exception.getMessage());
    }

    @Override
    protected void onNetworkError(String serviceUrl, String content, Object[] wraps) {
        super.onNetworkError(serviceUrl, content, wraps);
        onLoadFailed();
    }

    /**
     * Stops the pull and load-more indicators and rolls a failed later page back, so the next
     * load-more asks for it again.
     */
    private void onLoadFailed() {
        onRefreshComplete();
        // Page 1 is never lowered, so the counter stays at least 1.
        if (page > 1) {
            page--;
        }
    }

    /**
     * 解析沟通记录列表
     *
     * @param jsonArray
     */
    private void parseConsultHistory(JSONArray jsonArray) throws JSONException {
        // Filled here and handed over only once complete, so the shared data list is changed only
        // inside the posted Runnable.
        final List<ConsultHistory> cache = new ArrayList<ConsultHistory>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject chObj = jsonArray.getJSONObject(i);
            ConsultHistory ch = new ConsultHistory();

            ch.problem_id = chObj.optInt("problem_id");
            ch.type = chObj.optInt("type");
            ch.title = chObj.optString("title");
            ch.dateline = chObj.optString("dateline");
            ch.ismyproblem = chObj.optInt("ismyproblem");
            ch.isassign = chObj.optInt("isassign");
            ch.isreply = chObj.optInt("isreply");
            ch.isotherreply = chObj.optInt("isotherreply");

            // Only entries of type 1 are kept, so the list can hold fewer rows than the server
            // returned. The no-more check below compares the raw array length, not this filtered
            // count, with PAGE_SIZE.
            if(ch.type == 1){
                cache.add(ch);
            }
        }

        // Captured before posting so the Runnable sees the server's count, not the filtered one.
        // For example, 50 raw entries with 30 of type 1 keep load-more enabled, while 20 raw
        // entries end it even if none were kept.
        final int rawCount = jsonArray.length();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh, retry or resume clears old rows; load-more pages are appended after
                // them.
                if (page == 1) {
                    data.clear();
                }

                data.addAll(cache);

                if (isInited) {
                    // On a first load an empty list shows the no-data view; otherwise the error
                    // view goes back to normal and the list appears. Later loads leave both views
                    // as they are.
                    if(data.size() == 0){
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                    }else{
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        listView.setVisibility(View.VISIBLE);
                    }
                }

                if (rawCount < PAGE_SIZE) {
                    listView.setNoMore(true);
                }

                // Cleared so later refresh and load-more responses do not touch the error view
                // until onResume or retry sets it again.
                isInited = false;
                setAdapter();
            }
        });
    }

    /**
     * 填充列表
     */
    private void setAdapter(){
        // Built once over data; later parses only notify the existing adapter.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new CommonRecyclerViewAdapter<ConsultHistory, ConsultHistoryViewHolder>(R.layout.item_patient_consult_history, data) {

                @Override
                public ConsultHistoryViewHolder initView(View v) {
                    return new ConsultHistoryViewHolder(v);
                }

                @Override
                public void initData(ConsultHistoryViewHolder vh, int position, ConsultHistory item) {
                    vh.tv_title.setText(item.title);
                    vh.tv_dateline.setText(item.dateline);

                    // With three rows, row 0 shows the header and middle dividers, row 1 only the
                    // middle one, and row 2 only the footer divider.
                    if(position == 0){
                        vh.tv_header_divder.setVisibility(View.VISIBLE);
                    }else{
                        vh.tv_header_divder.setVisibility(View.GONE);
                    }

                    // Compared against the live size of data, so after a load-more appends rows
                    // the previous last row keeps its footer until it is rebound.
                    if(position == data.size() - 1){
                        vh.tv_footer_divder.setVisibility(View.VISIBLE);
                        vh.tv_divder.setVisibility(View.GONE);
                    }else{
                        vh.tv_footer_divder.setVisibility(View.GONE);
                        vh.tv_divder.setVisibility(View.VISIBLE);
                    }
                }
            };

            listView.setAdapter(adapter);

            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter position indexes data directly, the same list the adapter was
                    // built over.
                    ConsultHistory item = data.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("problem_id", item.problem_id);
                    bundle.putInt("patientuid", patientUid);
                    bundle.putString("patientname", patientName);

                    // A patient's own problem always opens QuestionChatActivity; any other problem
                    // opens ConsultMessageActivity only when isotherreply is 1.
                    if(item.ismyproblem == 1){
                        goActivity(bundle,QuestionChatActivity.class);
                    }else {
                        if(item.isotherreply == 1){
                            //已有其他医生回复，则跳转到协作医生回复页
                            goActivity(bundle,ConsultMessageActivity.class);
                        }else{
                            //未有其他医生回复，则跳转到本人聊天界面
                            goActivity(bundle,QuestionChatActivity.class);
                        }
                    }
                }
            });
        }
    }

    /**
     * 沟通记录viewholder
     */
    private class ConsultHistoryViewHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once when the holder is created, so initData only sets text and visibility.
         */
        TextView tv_title;
        TextView tv_dateline;
        TextView tv_header_divder;
        TextView tv_footer_divder;
        TextView tv_divder;

        public ConsultHistoryViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.item_patient_consult_history_title);
            tv_dateline = (TextView) itemView.findViewById(R.id.item_patient_consult_history_dateline);
            tv_header_divder = (TextView) itemView.findViewById(R.id.item_patient_consult_history_header_divder);
            tv_footer_divder = (TextView) itemView.findViewById(R.id.item_patient_consult_history_footer_divder);
            tv_divder = (TextView) itemView.findViewById(R.id.item_patient_consult_history_divder);
        }
    }

}
