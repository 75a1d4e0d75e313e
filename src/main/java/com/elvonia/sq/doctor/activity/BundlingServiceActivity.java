/*
 * Shows a paged list of complaint records fetched from the server, 20 rows per request. onCreate
 * builds the views, requests page 1 and then wires the listeners: pull-to-refresh and the error
 * view's retry reset to page 1, and load-more advances the page. Each request sends the page as a
 * JSON body encrypted with 3DES. On success that page is merged into listData on the UI thread,
 * replacing it for page 1 and appending otherwise. A failed request past page 1 steps the counter
 * back, so the next load-more asks for the same page again.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.ComplainDetailVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BundlingServiceActivity extends BaseFragmentActivity{
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Rows from all loaded pages; the adapter is handed this same list, and onSuccess changes it
     * only inside a runOnUiThread block.
     */
    private List<ComplainDetailVo> listData;
    /**
     * One-based number of the page last requested. Refresh and retry set it to 1, load-more
     * increments it before requesting, and a failure on a later page decrements it again.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundling_service);
        initView();
        // requestData reads this value into the request body, so it must be set before the first
        // call.
        page=1;
        requestData();
        setListener();
    }

    private void initView(){
        headerView=(ActivityHeaderView)findViewById(R.id.bundling_service_headerView);
        headerView.setTitle(getString(R.string.user_complain_title));
        errorView = (ErrorView)findViewById(R.id.bundling_service_errorView);
        listView=(XRecyclerView)findViewById(R.id.bundling_service_list);
        XRecyclerViewManager.initLinearLayoutManager(this,listView,false);
        listData = new ArrayList<>();
    }
    private void requestData(){
        // The full-screen loading state is shown only while isInited is set, which the retry
        // listener does; refresh and load-more keep the list on screen.
        if(isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        try {
            // The body is {"page": n, "pageSize": 20}; it is sent 3DES-encrypted as the single
            // form parameter "param", under the flag "appealList".
            JSONObject jsonbody=new JSONObject();
            jsonbody.put("page",page);
            jsonbody.put("pageSize", 20);
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/populationsign/appealList"))
                    .needDecode(true)
                    .addParams("param",Encryption.encrypt3DES(jsonbody.toString()))
                    .flag("appealList")
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            // If building the body fails, nothing is enqueued and the views keep whatever state
            // was set above.
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        // After the first page the adapter already exists, so it is given the same list again and
        // fully redrawn rather than rebuilt.
        if (adapter != null) {
            adapter.setData(listData);
            adapter.notifyDataSetChanged();
            return;
        }
        // Created on the first non-empty result; each row shows only the record's creation time
        // and its content.
        adapter = new CommonRecyclerViewAdapter<ComplainDetailVo, VisitHolder>(R.layout.item_health_warning_message_more, listData) {
            @Override
            public VisitHolder initView(View container) {
                return new VisitHolder(container);
            }

            @Override
            public void initData(final VisitHolder holder, int position, ComplainDetailVo item) {
                holder.time.setText(item.getGmt_created());
                holder.detail.setText(item.getContent());
            }
        };
        listView.setAdapter(adapter);
    }

    private void setListener() {
        listView.setLoadingListener(new  XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the first page, and onSuccess then clears the old rows.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so a failure must undo it; onSuccess, onError
                // and the parse-error path all do.
                page++;
                requestData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData show the loading state while the first page
                // is fetched again.
                isInited=true;
                page=1;
                requestData();
            }
        });
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Called before parsing, so the refresh and load-more indicators stop whatever the
        // response holds.
        onRefreshComplete();
        try {
            BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
            // Any status other than 1 takes the failure branch below.
            if (baseParseResponse.getStatus() == 1) {
                // The UI thread merges its own copy of this page; a missing list fails here.
                final List<ComplainDetailVo> pageData = new ArrayList<>(
                        JSON.parseArray(baseParseResponse.getData(), ComplainDetailVo.class));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(page==1){//当是第一页的话，要清空消息列表
                            listData.clear();
                        }
                        listData.addAll(pageData);
                        // Cleared after the first good response, so later refreshes do not bring
                        // back the full-screen loading view.
                        isInited = false;
                        // An empty list after merging can only come from an empty page 1, because
                        // later pages append to existing rows.
                        if (listData.size() == 0) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            listView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            setAdapter();
                        }
                    }
                });
            }else {
                // Page 1 has nothing to keep, so the error view shows the server's msg; on later
                // pages the rows stay, and the counter steps back with a toast. For example, a
                // failed load-more of page 3 sets page to 2, and the next load-more asks for 3
                // again.
                if (page == 1) {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
                } else {
                    page--;
                    postToast(jsonObject.optString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure undoes a load-more like a status failure does, but it always shows
            // the error view with the JSON error text.
            if (page > 1) {
                page--;
            }
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // The rollback never goes below 1, so a failed first page is requested again as page 1.
        if (page > 1) {
            page--;
        }
        onRefreshComplete();
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        super.onNetworkError(url, flag, wraps);
        // An unreachable network ends the request like any other failed one.
        onError(url, flag, wraps, null);
    }

    /**
     * Both indicators are stopped because the same callbacks serve refresh and load-more.
     */
    private void onRefreshComplete(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }
    /**
     * Holds the views of a shared row layout: the time is forced visible, and the separator line
     * and the "more" section are hidden.
     */
    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView detail;
        private TextView line;
        private LinearLayout itemMore;
        public VisitHolder(View inflate) {
            super(inflate);
            time = (TextView) inflate.findViewById(R.id.item_detail_time);
            detail = (TextView) inflate.findViewById(R.id.item_waring_detail_more_tv);
            line= (TextView) inflate.findViewById(R.id.line_item_waring_message);
            itemMore= (LinearLayout) inflate.findViewById(R.id.ll_item_waring_message_more_detail);
            time.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            itemMore.setVisibility(View.GONE);
        }
    }
}
