/*
 * Shows a paged list of score records fetched from "/score/mytasklist". onCreate builds the views,
 * installs the listeners, then calls refreshData to load page 1. Pull-to-refresh, load-more and
 * the error view's retry all set or bump `page` and call requestDetailData, which posts `page` and
 * `limit`. The inherited callbacks receive the reply. On success the rows are parsed into a local
 * list, then on the UI thread they either replace or extend creditHelpDetailVos before the adapter
 * is refreshed. Every failure path rolls `page` back, so the next load-more asks for the same page
 * again.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.CreditHelpDetailVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分详情页面
 */
public class ScoreDetailActivity extends BaseFragmentActivity {
    /**
     * 1-based page number. Load-more increments it before the request, and each failure handler
     * decrements it again when it is above 1, so it tracks the last page loaded or in flight.
     */
    private int page = 1;
    /**
     * Sent as "limit". parseData also uses it as the threshold: a page with fewer rows than this
     * turns load-more off.
     */
    private int pagesize = 20;
    /**
     * Backing list given to the adapter when the adapter is built. It is cleared and appended in
     * place so the adapter keeps seeing the same list.
     */
    private List<CreditHelpDetailVo> creditHelpDetailVos;
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_credit_help_detail_list);
        // Must exist before refreshData runs, because the parse runnable appends to it.
        creditHelpDetailVos = new ArrayList<>();
        initView();
        setListener();
        refreshData();
    }


    private void initView() {
        headerView = findViewById(R.id.headerView_activity_score_detail);
        listView = findViewById(R.id.credit_help_detail_fragment_pullListview);
        XRecyclerViewManager.initLinearLayoutManager(this,listView,false);
        errorView = findViewById(R.id.credit_help_detail_fragment_errorView);
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes parseData clear the old rows instead of appending to
                // them.
                page = 1;
                requestDetailData();
            }

            @Override
            public void onLoadMore() {
                // For example, after page 1 this requests page 2. If that request fails, the
                // callbacks set `page` back to 1.
                page++;
                requestDetailData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                //数据请求
                isInited = true;
                // Together with isInited, this makes the retry behave like a first load:
                // full-screen loading, then page 1.
                page = 1;
                requestDetailData();
            }
        });
    }

    public void refreshData() {
        // isInited selects the full-screen loading state in requestDetailData.
        isInited = true;
        page = 1;
        requestDetailData();
    }

    private void requestDetailData() {

        // Only first and retried loads hide the list behind the loading view. Refresh and
        // load-more keep the current rows visible.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/score/mytasklist"))
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(pagesize))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    /**
     * 返回成功
     *
     * @param url        The request url
     * @param flag       The request flag
     * @param wraps      The wraps which you give for request
     * @param jsonObject The response entity set
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Placed before the status checks so that both spinners stop on every outcome, including a
        // JSONException.
        onRefreshComplete();//刷新数据完成
        try {
            // Status 1 carries rows. Status 0 on page 1 means an empty list. Any other status,
            // including 0 on a later page, falls to the error branch.
            if (jsonObject.getInt("status") == 1) {
                // getJSONArray throws if "data" is missing or not an array; the catch below
                // handles that.
                parseData(jsonObject.getJSONArray("data"));
            } else if (jsonObject.getInt("status") == 0 && page == 1) {
                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);//没有数据
                listView.setVisibility(View.GONE);
            } else {
                // 服务器返回错误状态
                if (page > 1) {
                    // Undoes the load-more increment so the same page is requested next time.
                    page--;
                }
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            // 抛出JSONException异常
            e.printStackTrace();
            if (page > 1) {
                page--;
            }
            // A malformed reply is treated like a server error, with the same page rollback.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    /**
     * 请求失败
     *
     * @param url          The request url
     * @param flag         The request i flag
     * @param wraps        The wraps which you give for request
     * @param requestExcep The error message for request
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException requestExcep) {
        super.onError(url, flag, wraps, requestExcep);
        onRefreshComplete();//刷新数据完成
        // Same rollback as in onSuccess, so a failed load-more can be repeated for the same page.
        if (page > 1) {
            page--;
        }
        postToast(requestExcep.getMessage());
    }

    @Override
    protected void onNetworkError(String method, String url, Object[] params) {
        // No toast on this path; it only stops the spinners and rolls `page` back.
        super.onNetworkError(method, url, params);
        onRefreshComplete();
        if (page > 1) {
            page--;
        }
    }

    /**
     * 解析积分详情列表数据
     *
     * @param jsonArray
     */
    private void parseData(JSONArray jsonArray) throws JSONException {
        // Rows are parsed into a local list so that the shared list is touched only inside the
        // UI-thread runnable.
        final ArrayList<CreditHelpDetailVo> cacheList = new ArrayList<CreditHelpDetailVo>();
        //解析数据列表
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            CreditHelpDetailVo creditHelpDetailVo = new CreditHelpDetailVo();
            // optString yields an empty string for a missing key, so absent fields never throw.
            // Only getJSONObject can fail in this loop.
            creditHelpDetailVo.setId(jsonObject.optString("id"));
            creditHelpDetailVo.setUtime(jsonObject.optString("utime"));
            creditHelpDetailVo.setTitle(jsonObject.optString("title"));
            creditHelpDetailVo.setCredits(jsonObject.optString("credits"));
            creditHelpDetailVo.setType(jsonObject.optString("type"));
            creditHelpDetailVo.setUsertype(jsonObject.optString("usertype"));
            creditHelpDetailVo.setUid(jsonObject.optString("uid"));
            cacheList.add(creditHelpDetailVo);
        }
        //数据获取成功，刷新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    listView.setVisibility(View.VISIBLE);
                }
                // A short page ends paging. A final page of exactly 20 rows leaves load-more on,
                // and the following request, returning fewer rows or an error status, settles it.
                if (cacheList.size() < pagesize) {
                    listView.setNoMore(true);
                }
                // Cleared after the first successful parse, so later refreshes and load-mores
                // leave the list on screen.
                isInited = false;
                // Page 1 replaces the rows; later pages are appended.
                if (page == 1) {
                    creditHelpDetailVos.clear();
                }
                creditHelpDetailVos.addAll(cacheList);
                setAdapter();
            }
        });
    }

    /**
     * 停止刷新
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both spinners are stopped because this helper does not know whether refresh or
                // load-more started the request.
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }


    private void setAdapter() {
        // The adapter is built once, bound to creditHelpDetailVos. Later calls only notify it of
        // changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<CreditHelpDetailVo, ViewHolder>(R.layout.item_credit_help_detail, creditHelpDetailVos) {

                @Override
                public ViewHolder initView(View container) {
                    return new ViewHolder(container);
                }

                @Override
                public void initData(ViewHolder holder, int position, CreditHelpDetailVo item) {
                    holder.tvName.setText(item.getTitle());
                    // utime must hold a numeric string, because Long.valueOf parses it before it
                    // is formatted.
                    holder.tvTime.setText(DateTimeUtils.millionsToDateFormatForCase(Long.valueOf(item.getUtime())));
                    // Type "1" shows the credits with a plus sign. Any other type, including an
                    // empty one, shows a minus. For example, type "1" and credits "5" give "+5".
                    if ("1".equals(item.getType())) {
                        holder.tvCode.setText("+" + item.getCredits());
                    } else {
                        holder.tvCode.setText("-" + item.getCredits());
                    }
                }
            };
            listView.setAdapter(adapter);
        }
    }

    /**
     * Looks up the three row TextViews once per item view so initData can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvCode;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_credit_help_title);
            tvTime = itemView.findViewById(R.id.item_credit_help_time);
            tvCode = itemView.findViewById(R.id.item_credit_help_scord);
        }
    }
}
