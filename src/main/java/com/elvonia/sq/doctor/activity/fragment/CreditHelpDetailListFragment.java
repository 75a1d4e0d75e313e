/*
 * Shows a paged list of credit records fetched from /score/mytasklist. Pull-to-refresh restarts at
 * page 1 and load-more advances the page. Each request posts page and limit. A status-1 reply is
 * parsed into value objects and, on the UI thread, either replaces the list for page 1 or is
 * appended to it before the adapter is updated. A status-0 reply on the first page shows the
 * no-data picture, and other failures go through ResponseErrorRunnable or a toast. The isInited
 * flag, set by refreshData and retry, makes the next request show the loading view and the next
 * successful parse switch back to the list, after which it is cleared.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 积分帮助说明的详情列表
 * */
public class CreditHelpDetailListFragment extends BaseFragment {
    /**数据展示列表*/
    private XRecyclerView listView;
    /**Adapter*/
    private CommonRecyclerViewAdapter adapter;
    /**积分明细数据列表*/
    private List<CreditHelpDetailVo> creditHelpDetailVos;
    /**当前请求的页码*/
    private int page = 1;
    /**当前页数据请求的数量*/
    private int pagesize = 20;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_help_detail_list, container, false);
        // The list exists before listeners are attached, so any callback that reaches parseData
        // finds it non-null.
        creditHelpDetailVos = new ArrayList<>();
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view){
        listView = (XRecyclerView) view.findViewById(R.id.credit_help_detail_fragment_pullListview);
        XRecyclerViewManager.initLinearLayoutManager(activity, listView, false);
        errorView = (ErrorView) view.findViewById(R.id.credit_help_detail_fragment_errorView);
    }

    private void setListener(){
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes parseData clear the list before adding, so a refresh
                // replaces the content.
                page = 1;
                requestDetailData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; the error handlers step it back if this
                // load fails.
                ++page;
                requestDetailData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes the retry show the loading view again and hide the list
                // until data arrives.
                isInited = true;
                page = 1;
                requestDetailData();
            }
        });
    }

    /**
     * onCreateView sends no request, so data appears only after this call, a retry or a list
     * gesture.
     */
    public void refreshData(){
        isInited = true;
        page = 1;
        requestDetailData();
    }

    /**
     * 请求积分明细列表的数据
     * */
    private void requestDetailData(){
        // When isInited is false the request runs with the list still visible, and only the pull
        // indicators show progress.
        if(isInited){
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }
        // limit carries pagesize, 20, which parseData compares against to decide whether further
        // pages exist.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/score/mytasklist"))
                .addParams("page", String.valueOf(page))
                .addParams("limit",String.valueOf(pagesize))
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String method, Object[] params, JSONObject response) {
        super.onSuccess(url, method, params, response);
        // The indicators are stopped before the status is read, so they end whatever the reply
        // contains.
        onRefreshComplete();
        try {
            if(response.getInt("status") == 1){
                parseData(response.getJSONArray("data"));
            }else if(response.getInt("status") == 0 && page == 1){
                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                listView.setVisibility(View.GONE);
            }else{
                activity.runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing status or data key, or data that is not an array, lands here with the
            // jsonException text.
            activity.runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_RESPONSE,getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String method, Object[] params, RequestException exception) {
        super.onError(url, method, params, exception);
        // A failed load-more steps page back so the same page is requested again.
        if(page > 1){
            --page;
        }
        onRefreshComplete();
        activity.postToast(exception.getErrorMsg());
    }

    @Override
    protected void onNetworkError(String requestTag, String errorTip, Object[] parmas) {
        super.onNetworkError(requestTag, errorTip, parmas);
        // A load-more without network steps page back too, and the indicators stop.
        if(page > 1){
            --page;
        }
        onRefreshComplete();
    }

    /**
     * 解析返回的数据
     * */
    private void parseData(JSONArray array) throws JSONException {
        // Records are first gathered into a local list; only the UI-thread task below changes the
        // list the adapter reads.
        final ArrayList<CreditHelpDetailVo> cacheList = new ArrayList<>();
        for (int i = 0;i<array.length();i++){
            JSONObject object = array.getJSONObject(i);
            CreditHelpDetailVo creditHelpDetailVo = new CreditHelpDetailVo();
            // optString yields an empty string for absent keys, so missing fields do not throw;
            // only an element that is not an object fails, in getJSONObject.
            creditHelpDetailVo.setId(object.optString("id"));
            creditHelpDetailVo.setUtime(object.optString("utime"));
            creditHelpDetailVo.setTitle(object.optString("title"));
            creditHelpDetailVo.setCredits(object.optString("credits"));
            creditHelpDetailVo.setType(object.optString("type"));
            creditHelpDetailVo.setUsertype(object.optString("usertype"));
            creditHelpDetailVo.setUid(object.optString("uid"));
            cacheList.add(creditHelpDetailVo);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInited){
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    listView.setVisibility(View.VISIBLE);
                }
                // A short page ends load-more, the first page included, and a full one allows it
                // again. For example, page 3 returning 7 of 20 items sets no-more, and so does a
                // first page of 7; a first page of 20 on the next refresh clears it.
                listView.setNoMore(cacheList.size() < pagesize);
                // Cleared after the first successful load, so later refreshes and load-more keep
                // the list visible while they run.
                isInited = false;
                // Page 1 replaces the contents, while later pages append: after 20 records on page
                // 1, a full page 2 leaves 40.
                if(page == 1){
                    creditHelpDetailVos.clear();
                }
                creditHelpDetailVos.addAll(cacheList);
                setAdapter();
            }
        });

    }

    private void onRefreshComplete(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are ended, since either gesture may have started the request.
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    private void setAdapter(){
        // The adapter is created once over creditHelpDetailVos; later loads change that same list
        // in place and only notify.
        if(adapter != null){
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<CreditHelpDetailVo,ViewHolder>(R.layout.item_credit_help_detail,
                creditHelpDetailVos) {
            @Override
            public ViewHolder initView(View itemView) {
                return new ViewHolder(itemView);
            }

            @Override
            public void initData(ViewHolder holder, int position, CreditHelpDetailVo object) {
                holder.tvName.setText(object.getTitle());
                // utime is parsed with Long.valueOf before being formatted as the row's time.
                holder.tvTime.setText(DateTimeUtils.millionsToDateFormatForCase(Long.valueOf(object.getUtime())));
                // Only type "1" is shown as a gain: credits 5 with type "1" reads "+5", while any
                // other type, empty included, reads "-5".
                if ("1".equals(object.getType())){
                    holder.tvCode.setText("+" + object.getCredits());
                }else {
                    holder.tvCode.setText("-" + object.getCredits());
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Caches the row's three text views so binding does not repeat findViewById on each scroll.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvTime;
        TextView tvCode;
        ViewHolder(View itemView) {
            super(itemView);
            tvName             = (TextView)itemView.findViewById(R.id.item_credit_help_title);
            tvTime           = (TextView)itemView.findViewById(R.id.item_credit_help_time);
            tvCode         = (TextView)itemView.findViewById(R.id.item_credit_help_scord);
        }
    }

}
