/*
 * Shows a paged list of expired training messages fetched from "/train/messagelist", with
 * pull-to-refresh, load-more and retry. getData posts the current page and pageSize, and the
 * inherited callback routes the reply to onSuccess or onError. Those callbacks post their view
 * work through runOnUiThread. parseData turns one page into SignRecordVo items and, on the UI
 * thread, replaces or extends trainExpiredVos before setAdapter binds it. The page field is shared
 * by the listeners and callbacks: refresh and retry reset it to 1, load-more advances it, and a
 * failed request steps it back.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.SignRecordVo;
import com.elvonia.sq.doctor.activity.train.TrainingActivity;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 过期课程
 */

public class TrainExpiredActivity extends BaseFragmentActivity {
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Every item shown, accumulated across pages; the adapter is bound to this same list object.
     */
    private ArrayList<SignRecordVo> trainExpiredVos;
    /**
     * Scratch list holding only the last parsed page; it is cleared at the start of each
     * parseData.
     */
    private ArrayList<SignRecordVo> cacheTrainExpireds;
    /**
     * 1-based page number sent as "page"; page 1 means a fresh list rather than an append.
     */
    private int page = 1;
    /**
     * Sent as "limit"; a later page with fewer rows than this marks the end of the list.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_expired);

        // Views must be looked up before getData, which touches listView and errorView.
        initView();
        getData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.train_expired_headerView);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        headerView.setTitle(getString(R.string.train_expired_message_item_title));
        errorView = (ErrorView) findViewById(R.id.train_expired_errorView);
        listView = (XRecyclerView) findViewById(R.id.train_expired_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, false);
        trainExpiredVos = new ArrayList<>();
        cacheTrainExpireds = new ArrayList<>();
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onError steps it back if this page fails.
                page++;
                getData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes getData hide the list and show the loading state instead
                // of relying on the list's own refresh indicator.
                isInited = true;
                page = 1;
                getData();
            }
        });
    }

    private void setAdapter() {
        if (adapter != null) {
            // Rebinds the same list object, so notifyDataSetChanged is enough to show appended or
            // replaced rows.
            adapter.setData(trainExpiredVos);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<SignRecordVo, VisitHolder>(R.layout.item_health_warning_message_more, trainExpiredVos) {
                @Override
                public VisitHolder initView(View container) {
                    return new VisitHolder(container);
                }

                @Override
                public void initData(VisitHolder holder, int position, SignRecordVo item) {
                    holder.signRecordDetail.setText(item.getContent());
                    // Signtime is stored in milliseconds by parseData, so it is parsed back to a
                    // long here.
                    holder.signRecordTime.setText(DateTimeUtils.tranTime(Long.valueOf(item.getSigntime())));
                }
            };
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Component", 3);
                    goActivity(bundle, TrainingActivity.class);
                }
            });
        }
    }

    private void getData() {
        // isInited is true on first load and after a retry; in those cases the full-screen loading
        // view replaces the list.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/train/messagelist"))
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(pageSize))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        postDismissDialog(-3);
        try {
            // On the first page, status 1 means rows to show, status 0 means an empty result and
            // shows the no-data picture, and any other status reports the server "msg".
            if (page == 1) {
                if (jsonObject.getInt("status") == 1) {//有数据
                    parseData(jsonObject.getJSONArray("data"));
                } else if (jsonObject.getInt("status") == 0) {//无数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            trainExpiredVos.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            listView.refreshComplete();
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
            } else {
                // On later pages status 0 and 1 are both parsed, so an empty later page still
                // stops loading and, having fewer than pageSize rows, sets no-more.
                if (jsonObject.getInt("status") == 1 || jsonObject.getInt("status") == 0) {
                    parseData(jsonObject.getJSONArray("data"));
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or mistyped field, such as an absent "status" or "data", lands here as an
            // encoding error.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        postDismissDialog(-3);
        postToast(e.getMessage());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stepping back keeps the failed page next in line: if loading page 3 fails, page
                // returns to 2 and the next load-more asks for 3 again; a failed page 1 stays at
                // 1.
                if (page > 1) {
                    page--;
                }
                // Both indicators are stopped because the failure may come from either a refresh
                // or a load-more.
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        // Network failures reuse onError with an offline message, so they get the same toast and
        // page rollback.
        onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_NETWORK, getString(R.string.offline_warn)));
    }

    public void parseData(JSONArray jsonArray) throws JSONException {
        cacheTrainExpireds.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            SignRecordVo trainExpiredVo = new SignRecordVo();
            JSONObject json = (JSONObject) jsonArray.get(i);
            trainExpiredVo.setContent(json.optString("content"));
            // create_time arrives in seconds and is scaled to milliseconds, e.g. "1234" becomes
            // 1234000.
            long creadte = Long.parseLong(json.optString("create_time")) * 1000;
            trainExpiredVo.setSigntime(String.valueOf(creadte));
            trainExpiredVo.setUid(json.optString("train_id"));
            cacheTrainExpireds.add(trainExpiredVo);
        }
        // A copy is handed to the UI thread so the runnable is unaffected when cacheTrainExpireds
        // is cleared by the next parse.
        final ArrayList<SignRecordVo> pageItems = new ArrayList<>(cacheTrainExpireds);
        // Captured now so the clear-or-append choice matches the page this data belongs to.
        final boolean firstPage = page == 1;
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (firstPage) {
                    trainExpiredVos.clear();
                }
                trainExpiredVos.addAll(pageItems);
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
                // No-more is only judged on later pages: with pageSize 20, a page 3 that returns
                // 12 rows ends loading.
                if (page != 1) {
                    if (jsonArray.length() < pageSize) {
                        listView.setNoMore(true);
                    }
                }
            }
        });
    }

    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView signRecordDetail;
        private TextView signRecordTime;

        VisitHolder(View itemView) {
            super(itemView);
            signRecordDetail = (TextView) itemView.findViewById(R.id.item_waring_detail_more_tv);
            signRecordTime = (TextView) itemView.findViewById(R.id.item_detail_time);
            // The time view is forced visible whatever the item layout sets.
            signRecordTime.setVisibility(View.VISIBLE);
        }
    }
}
