/*
 * Shows a paged list of training expiry reminders loaded from the /train/messagelist endpoint, and
 * opens TrainingActivity when a row is tapped. Every load, whether first open, pull-to-refresh,
 * load-more or an error-view retry, sets page and calls getData. The response arrives in onSuccess
 * or onError. onSuccess chooses between parsing, an empty state and an error from the status field
 * and the current page. parseData collects the rows of one response and then replaces or extends
 * trainExpiredVos, the list the adapter shows. The same page field is sent with the request and
 * read by the handlers, so it decides whether results replace or append.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.SignRecordVo;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到期提醒
 */
public class TrainExpiredActivity extends BaseFragmentActivity {
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * trainExpiredVos is the list the adapter displays. cacheTrainExpireds holds only the rows of
     * the latest response until they are merged in.
     */
    private ArrayList<SignRecordVo> trainExpiredVos,cacheTrainExpireds;
    /**
     * page is one-based and is sent as the "page" parameter. pageSize is sent as "limit" and is
     * also compared in parseData to detect the last page.
     */
    private int page = 1, pageSize = 20;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_expired);
        // initView must run before getData and setListener, because both use the list view and
        // error view it looks up.
        initView();
        getData();
        setListener();

    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.train_expired_headerView);
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.train_expired_message_item_title));
        mErrorview = (ErrorView) findViewById(R.id.train_expired_errorView);

        listView = (XRecyclerView) findViewById(R.id.train_expired_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, false);

        // Both lists are created once here and afterwards only cleared or added to, so the adapter
        // keeps referring to the same trainExpiredVos instance.
        trainExpiredVos = new ArrayList<>();
        cacheTrainExpireds=new ArrayList<>();
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at the first page, which makes parseData clear the existing
                // rows instead of appending to them.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. onError steps it back on
                // failure, so the next load-more asks for the same page again.
                page++;
                getData();
            }
        });

        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes getData hide the list and show the loading state while
                // the retry runs.
                isInited = true;
                page = 1;
                getData();
            }
        });
    }

    /**
     * The adapter is built on the first successful load. Later loads only hand it the same list
     * and refresh it.
     */
    private void setAdapter() {
        if (null != adapter) {
            adapter.setData(trainExpiredVos);
            adapter.notifyDataSetChanged();

        } else {
            adapter = new CommonRecyclerViewAdapter<SignRecordVo, VisitHolder>(R.layout.item_health_warning_message_more, trainExpiredVos) {
                @Override
                public VisitHolder initView(View view) {
                    return new VisitHolder(view);
                }

                @Override
                public void initData(VisitHolder holder, int position, SignRecordVo t) {
                    holder.signRecordDetail.setText(t.getContent());
                    // getSigntime holds milliseconds as a string, which parseData produces from
                    // seconds times 1000.
                    holder.signRecordTime.setText(BHCDateTimeUtils.millisecond2IMFormat_Compatible(Long.valueOf(t.getSigntime())));
                }
            };
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle=new Bundle();
                    // Every row opens TrainingActivity with the same "Component" value of 3. The
                    // tapped position is not passed on.
                    bundle.putInt("Component",3);
                    goActivity(bundle,TrainingActivity.class);
                }
            });
        }
    }

    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView signRecordDetail, signRecordTime;

        VisitHolder(View view) {
            super(view);
            signRecordDetail = (TextView) view.findViewById(R.id.item_waring_detail_more_tv);
            signRecordTime = (TextView) view.findViewById(R.id.item_detail_time);
            signRecordTime.setVisibility(View.VISIBLE);
        }
    }

    private void getData(){
        // The list is hidden behind the loading view only while isInited is set. parseData clears
        // that flag, so refresh and load-more keep the list visible.
        if (isInited) {
            listView.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The response comes back through the inherited simpleWrapsRequestCallback to onSuccess or
        // onError below. The pending call is kept in mCall.
        mCall = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/train/messagelist"))
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(pageSize))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] tagParams, JSONObject json) {
        super.onSuccess(url, flag, tagParams, json);
        dismissLoadingDialog();
        try{
            // On the first page the status picks the outcome: 1 parses the data, 0 empties the
            // list and shows the no-data picture, and any other value shows the server's "msg" as
            // an error.
            if (page == 1) {
                if (json.getInt("status") == 1) {
                    JSONArray jsonArray = json.getJSONArray("data");
                    parseData(jsonArray);
                } else if(json.getInt("status")==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            trainExpiredVos.clear();
                            if (null != adapter) {
                                adapter.notifyDataSetChanged();
                            }
                            listView.refreshComplete();
                            mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                }else{
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                            json.optString("msg"))));
                }
            }else if(json.getInt("status")==1||json.getInt("status")==0){
                JSONArray jsonArray = json.getJSONArray("data");
                parseData(jsonArray);
            }else{
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                        json.optString("msg"))));
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
            // A malformed body is reported as an encoding error with a generic JSON message.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE,
                    BHCContextCompat.getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] tagParams, RequestException e) {
        super.onError(url, flag, tagParams, e);
        dismissLoadingDialog();
        // The dialog, the paging indicators and a toast are handled here. The list and the error
        // view keep their current state.
        if (page > 1) {
            // Only load-more pages are rolled back. For example, a failed load of page 3 sets page
            // back to 2, while page 1 stays at 1.
            page--;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
        postToast(e.getMessage());

    }

    public void parseData(final JSONArray jsonArray) throws JSONException {
        cacheTrainExpireds.clear();// 每次使用前都先清空一下
        for (int i = 0; i < jsonArray.length(); i++) {
            SignRecordVo signRecordVo = new SignRecordVo();
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            signRecordVo.setContent(jsonObject.optString("content"));
            // create_time is read as seconds and scaled to milliseconds. For example, "1600"
            // becomes "1600000".
            signRecordVo.setSigntime(String.valueOf(Long.parseLong(jsonObject.optString("create_time"))*1000));
            signRecordVo.setUid(jsonObject.optString("train_id"));
            cacheTrainExpireds.add(signRecordVo);
        }
        // Page 1 replaces the displayed rows. Later pages append to them.
        if(page==1){
            trainExpiredVos.clear();
        }
        trainExpiredVos.addAll(cacheTrainExpireds);

        // After the first successful parse, later getData calls no longer switch to the loading
        // view.
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
                // The end of the list is marked only on later pages that return fewer rows than
                // pageSize. For example, 12 rows on page 3 with pageSize 20 set it. A short first
                // page does not.
                if (page != 1 && jsonArray.length() < pageSize)
                    listView.setNoMore(true);
            }
        });
    }
}
