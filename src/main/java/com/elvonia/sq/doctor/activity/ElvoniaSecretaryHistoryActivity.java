/*
 * Shows a paged history of secretary news records fetched from the server in a pull-to-refresh
 * list. requestData posts a cursor id and the account's doctor uid, and onSuccess routes the reply
 * by its flag: status 1 goes to parseData, status 0 shows an empty state or a "no more data"
 * toast. parseData builds one ElvoniaSecretaryRebuild per record into cacheSecretaries, then on
 * the UI thread appends them to secretaries, the list the adapter reads. lastId is the paging
 * cursor shared by loading, refresh and retry, and isInited decides whether a request first swaps
 * the list for the loading view.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ElvoniaSecretaryAdapter;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.SecretaryItem;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.ArrowRefreshHeader;
import com.elvonia.sq.doctor.widget.xrecyclerview.LoadingMoreFooter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElvoniaSecretaryHistoryActivity extends BaseFragmentActivity {

    private XRecyclerView xRecyclerView;
    /**
     * Backing list handed to the adapter once in setAdapter, so it is only cleared or appended to
     * in place, never replaced.
     */
    private List<ElvoniaSecretaryRebuild> secretaries;
    /**
     * Holds only the page just parsed; it is cleared at the start of each parseData before being
     * copied into secretaries.
     */
    private List<ElvoniaSecretaryRebuild> cacheSecretaries;
    /**
     * Remote id of the last record of the most recent non-empty page, sent as the id for the next
     * load-more; 0 means start from the first page.
     */
    private long lastId;
    private ElvoniaSecretaryAdapter adapter;
    private int api_v = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elvonia_secretary_history);
        secretaries = new ArrayList<>();
        cacheSecretaries = new ArrayList<>();
        initView();
        // The first request uses id 0, so the server returns the newest page.
        requestData(0, api_v);
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.elvonia_secretary_history_headview);
        errorView = (ErrorView) findViewById(R.id.elvonia_secretary_history_errorview);
        xRecyclerView = (XRecyclerView) findViewById(R.id.elvonia_secretary_history_listview);
        headerView.setTitle(getString(R.string.secrecy_history_msg));
        //初始化下拉和上拉
        final ArrowRefreshHeader arrowRefreshHeader = xRecyclerView.getArrowRefreshHeader();
        // Both pull texts use the same string, so the header reads the same before and after the
        // release threshold.
        arrowRefreshHeader.setHeaderPullText(getString(R.string.loading_more));
        arrowRefreshHeader.setHeaderPullReleaseText(getString(R.string.loading_more));
        arrowRefreshHeader.setHeaderReleaseText(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        arrowRefreshHeader.setHeaderLoadFinishText(getString(R.string.loading_done));

        LoadingMoreFooter loadingMoreFooter = xRecyclerView.getLoadingMoreFooterView(LoadingMoreFooter.class);
        // Footer hints are all blank, so end-of-list feedback comes only from the toasts in
        // onSuccess and parseData.
        loadingMoreFooter.setLoadingHint("");
        loadingMoreFooter.setLoadingDoneHint("");
        loadingMoreFooter.setNoMoreHint("");

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, false, false, true);
    }

    private void requestData(long remoteId, int api_v) {
        // isInited is true only before the first reply or after a retry, so later refreshes and
        // load-mores keep the current list on screen.
        if (isInited) {
            xRecyclerView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The call is kept in the inherited call field, and its flag "imDataRecord" is the key
        // onSuccess switches on.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/imdatarecord/xiaomi/"))
                .addParams("id", String.valueOf(remoteId))
                .addParams("api_v", String.valueOf(api_v))
                .addParams("user", String.valueOf(app.getAccount().doctoruid))
                .flag("imDataRecord")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "imDataRecord":
                    try {
                        // Stops the refresh and load-more spinners and clears isInited before
                        // parsing, so they stop even when parsing throws.
                        onRefreshComplete(false);
                        BaseParseResponse parseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
                        if (parseResponse.getStatus() == 1) {
                            parseData(jsonObject.getJSONArray("data"));
                        } else if (parseResponse.getStatus() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no cursor yet the history is empty as a whole, so the
                                    // error view shows its no-data mode; with a cursor only the
                                    // following page is empty.
                                    if (lastId == 0) {
                                        xRecyclerView.setVisibility(View.GONE);
                                        errorView.setVisibility(View.VISIBLE);
                                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                                    } else {
                                        xRecyclerView.setVisibility(View.VISIBLE);
                                        errorView.setVisibility(View.GONE);
                                        postToast(R.string.no_more_data);
                                    }

                                }
                            });

                        }
                    } catch (Exception e) {
                        // Any parse failure, including a JSONException from parseData, reaches
                        // here and is reported as a response error, passing isInited so the
                        // handler knows whether a first load failed.
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // Failed requests only stop the spinners and toast the message; the list and lastId stay
        // as they were, so load-more can be retried with the same cursor.
        onRefreshComplete(false);
        postToast(e.getMessage());
    }

    private void parseData(JSONArray array) throws JSONException {
        cacheSecretaries.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = (JSONObject) array.get(i);
            ElvoniaSecretaryRebuild rebuild = new ElvoniaSecretaryRebuild();
            rebuild.remoteId = json.optLong("record_global_id");
            rebuild.listString = json.optString("content");
            // send_time is divided by 10 with integer truncation, e.g. 16000000000 becomes
            // 1600000000 and 16000000009 also becomes 1600000000.
            rebuild.secretaryDateline = json.optLong("send_time") / 10;
            rebuild.iteSecretaryType = 1;
            // The content field is itself a JSON string; if it is empty or not valid JSON this
            // constructor throws, aborting the whole page.
            JSONObject obj = new JSONObject(json.optString("content"));
            String cover = obj.optString("cover_image");
            // news_contents is likewise a JSON-encoded array inside content and must parse, or the
            // page is rejected the same way.
            JSONArray newsArray = new JSONArray(obj.optString("news_contents"));
            rebuild.list = new ArrayList<>();
            if (json.has("content") && newsArray.length() != 0) {
                for (int j = 0; j < newsArray.length(); j++) {
                    JSONObject object = newsArray.getJSONObject(j);
                    SecretaryItem item = new SecretaryItem();
                    item.title = object.optString("title");
                    item.content = object.optString("content");
                    item.cover = object.optString("cover");
                    item.url = object.optString("url");
                    item.shareurl = object.optString("shareurl");
                    // A non-empty cover_image of the record overrides the cover of its first news
                    // item only; later items keep their own.
                    if (j == 0 && !TextUtils.isEmpty(cover)) {
                        item.cover = cover;
                    }
                    rebuild.list.add(item);
                }
            }
            // Only the final element sets the cursor, so for an empty array lastId keeps its
            // previous value and the next load-more repeats the same request.
            if (i == array.length() - 1) {
                lastId = rebuild.remoteId;
            }
            cacheSecretaries.add(rebuild);
        }

        // Parsing runs on the callback's thread, but the shared lists and views are touched only
        // inside this UI-thread runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRecyclerView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // An empty page leaves secretaries untouched and just toasts, even though the list
                // was made visible above.
                if (cacheSecretaries == null || cacheSecretaries.size() == 0) {
                    postToast(R.string.no_more_data);
                    return;
                }
                secretaries.addAll(cacheSecretaries);
                setAdapter();
            }
        });

    }

    private void setAdapter() {
        // After the first page the adapter already wraps secretaries, so a data-changed notify is
        // enough to show appended items.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ElvoniaSecretaryAdapter(this, secretaries, null, false);
            xRecyclerView.setAdapter(adapter);
        }
    }

    private void setListener() {
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the request goes out, so
                // stale rows vanish at once rather than when the reply arrives.
                secretaries.clear();
                lastId = 0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                requestData(0, api_v);
            }

            @Override
            public void onLoadMore() {
                requestData(lastId, api_v);
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData show the loading view while the retry is in
                // flight.
                isInited = true;
                secretaries.clear();
                lastId = 0;
                requestData(0, api_v);
            }
        });
    }

    protected void onRefreshComplete(final boolean nomore) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (xRecyclerView != null) {
                    // Cleared here on the UI thread, after the first reply of any kind, which
                    // turns off the loading view for later requests.
                    isInited = false;
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                    // Every current caller passes false, so the list never enters its no-more
                    // state and load-more stays enabled.
                    xRecyclerView.setNoMore(nomore);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        if(adapter != null)
        {
            // Stops any voice playback held by the adapter when the screen leaves the foreground.
            adapter.releaseVoicePlayer();
        }
        super.onPause();
    }
}
