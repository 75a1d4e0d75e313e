/*
 * Shows a paged list of sign records fetched from the server. onCreate builds the views, requests
 * page 1 and registers listeners; refresh resets page to 1 and load-more increments it, and both
 * then call getData, which posts page and limit and hands the reply to onSuccess or onError.
 * onSuccess branches on the JSON status field and on whether page is 1, and parseData turns the
 * data array into SignRecordVo rows, replacing the list on page 1 and appending on later pages.
 * The page counter is shared state: every failure path steps it back, so the next load-more asks
 * for the same page again.
 */
package com.elvonia.sq.doctor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.SignRecordVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：签约记录
 */
public class SignRecordActivity extends BaseFragmentActivity {
    /**
     * Backing list handed to the adapter; cleared and refilled on page 1, appended to on later
     * pages.
     */
    private ArrayList<SignRecordVo> signRecordVos;//列表数据
    /**
     * Scratch list that parseData clears and fills with the latest page before merging it into
     * signRecordVos.
     */
    private ArrayList<SignRecordVo> cacheSignRecords;//缓存列表数据
    private CommonRecyclerViewAdapter adapter;//适配器
    private XRecyclerView listView;//列表
    /**
     * 1-based page number sent to the server; incremented before a load-more request and
     * decremented when that request fails.
     */
    private int page = 1;
    /**
     * Sent as limit, and parseData compares a later page's row count against it to decide that no
     * more pages exist.
     */
    private int pageSize = 20;// 每页请求消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        // initView runs first because getData and setListener both use listView and errorView.
        initView();
        getData();
        setListener();
    }
    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.sign_record_headerView);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        headerView.setTitle(getString(R.string.remind_message_sign));
        errorView = (ErrorView) findViewById(R.id.sign_record__errorView);
        listView = (XRecyclerView) findViewById(R.id.sign_record_list);
        XRecyclerViewManager.initLinearLayoutManager(this,listView,false);
        signRecordVos = new ArrayList<>();
        // Both lists are created once and reused, so the adapter keeps holding the same
        // signRecordVos instance.
        cacheSignRecords = new ArrayList<>();
    }

    private void setListener(){
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, so parseData clears the old rows
                // instead of appending.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError and the failure branches of
                // onSuccess undo this so a retry asks for the same page.
                page++;
                getData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes getData show the loading state and lets a new failure be
                // shown in errorView again.
                isInited = true;
                getData();
            }
        });
    }

    private void setAdapter(){
        // The adapter is created and attached once; later calls pass it the same list and notify a
        // full data change.
        if(adapter!=null){
            adapter.setData(signRecordVos);
            adapter.notifyDataSetChanged();
        }else {
            adapter = new CommonRecyclerViewAdapter<SignRecordVo,VisitHolder>(R.layout.item_health_warning_message_more,signRecordVos) {
                @Override
                public VisitHolder initView(View v) {
                    return new VisitHolder(v);
                }

                @Override
                public void initData(VisitHolder holder, int position, final SignRecordVo item) {
                    holder.signRecordDetail.setText(item.getContent());
                    holder.signRecordTime.setText(item.getSigntime());
                    // Each row gets its own listener holding the activity and that row's record,
                    // which opens the patient detail on click.
                    holder.itemDetail.setOnClickListener(new SignRecordItemClickListener(SignRecordActivity.this, item));
                }
            };
            listView.setAdapter(adapter);
        }
    }
    class VisitHolder extends RecyclerView.ViewHolder {
        LinearLayout itemDetail;
        TextView signRecordDetail;
        TextView signRecordTime;
        VisitHolder(View itemView) {
            super(itemView);
            itemDetail = (LinearLayout) itemView.findViewById(R.id.item_detail_ll);
            signRecordDetail = (TextView) itemView.findViewById(R.id.item_waring_detail_more_tv);
            signRecordTime = (TextView) itemView.findViewById(R.id.item_detail_time);
            // The time field is made visible for every row, whatever its state in the layout.
            signRecordTime.setVisibility(View.VISIBLE);
        }
    }
    private void getData(){
        // Only while isInited is true does a request hide the list and show the loading state;
        // refresh and load-more on a shown list keep it visible.
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        // The request is kept in call, and its outcome is delivered through
        // simpleWrapsRequestCallback.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/sign/getsignhistory/"))
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(pageSize))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String name, Object[] paseWraps, JSONObject jsonObject) {
        super.onSuccess(url, name, paseWraps, jsonObject);
        postDismissDialog(DialogInterface.BUTTON_NEUTRAL);
        // Spinners stop on every answer; a failed one leaves load-more and refresh usable again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
        try {
            // On page 1, status 1 parses data, status 0 empties the list and shows the no-data
            // picture, and any other status is shown as a response error carrying msg.
            if(page == 1){
                if (jsonObject.getInt("status") == 1) {
                    parseData(jsonObject.getJSONArray("data"));
                } else if(jsonObject.getInt("status") == 0){
                    //空数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            signRecordVos.clear();
                            setAdapter();
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(
                            isInited,
                            new RequestException(
                                    ErrorCode.ERROR_RESPONSE,
                                    jsonObject.optString("msg"))));
                }
            }else {
                // On later pages status 0 is treated like 1, so an empty page still goes through
                // parseData, which then sets no-more because 0 rows is below pageSize; a missing
                // data array throws JSONException and lands in the catch below.
                if(jsonObject.getInt("status") == 1||jsonObject.getInt("status") == 0){
                    parseData(jsonObject.getJSONArray("data"));
                }else {
                    // Undo the increment from onLoadMore so the next load-more requests the same
                    // page.
                    page--;
                    runOnUiThread(new ResponseErrorRunnable(
                            isInited,
                            new RequestException(
                                    ErrorCode.ERROR_RESPONSE,
                                    jsonObject.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The page is only stepped back above 1: a failed load-more from page 3 returns it to
            // 2, while a failed first page stays at 1.
            if (page > 1) {
                page--;
            }
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
                    ErrorCode.ERROR_ENCODE,
                    getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String name, Object[] paseWraps, RequestException e) {
        super.onError(url, name, paseWraps, e);
        postDismissDialog(DialogInterface.BUTTON_NEUTRAL);
        // A failed load-more steps the page back; spinners stop and the first load shows the error view.
        if (page > 1) {
            page--;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
        // The error view is only used while isInited is true; a failed refresh or load-more on a
        // list already shown gets just the toast.
        if (isInited) {
            runOnUiThread(new ResponseErrorRunnable(isInited, e));
        }
        postToast(e.getMessage());
    }

    @Override
    protected void onNetworkError(String method, String url, Object[] params) {
        // Offline failures go through onError with a network error code and the offline message,
        // so page rollback and spinner handling are the same.
        onError(method, url, params, new RequestException(ErrorCode.ERROR_NETWORK, getString(R.string.offline_warn)));
    }
    /**
     * Mutates the lists on the calling thread and posts only the view update; optString turns a
     * missing field into an empty string rather than throwing.
     */
    public void parseData(final JSONArray jsonArray) throws JSONException {
        cacheSignRecords.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            SignRecordVo signRecordVo = new SignRecordVo();
            JSONObject json = (JSONObject) jsonArray.get(i);
            signRecordVo.setContent(json.optString("content"));
            signRecordVo.setSigntime(json.optString("signtime"));
            signRecordVo.setUid(json.optString("uid"));
            signRecordVo.setType(json.optString("type"));
            cacheSignRecords.add(signRecordVo);
        }
        // Page 1 replaces the list and later pages append, e.g. a full page 2 after a full page 1
        // gives 40 rows.
        if (page == 1) {//清理之前的数据
            signRecordVos.clear();
        }
        signRecordVos.addAll(cacheSignRecords);
        // Clearing isInited after the first successful parse keeps later loads from hiding the
        // list or replacing it with the error view.
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
                // A short later page ends paging: with pageSize 20, page 3 returning 7 rows sets
                // no-more, while a short first page never does.
                if (page != 1 && jsonArray.length() < pageSize) {
                    listView.setNoMore(true);
                }
            }
        });
    }
}
