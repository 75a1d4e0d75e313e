/*
 * Shows a patient's health examination records as a paged pull-to-refresh list, where tapping a
 * record opens its detail page in WebActivity. requestList posts the encrypted patient fid with
 * the current page and pageSize, and onSuccess routes the reply by its status. A status-1 reply is
 * parsed and merged into listData: page 1 replaces it and later pages append. The page field is
 * shared state. Refresh and retry reset it to 1, load-more raises it before requesting, and
 * restorePage lowers it again when a request fails or brings nothing. isInited controls whether a
 * full loading screen hides the list while a request runs, and a successful parse clears it.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.HealthExaminationVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康体检
 */
public class PatientHealthExaminationActivity extends BaseFragmentActivity {

    /**
     * Patient id from the "patientFid" extra. It stays 0 when the extras or the key are missing.
     */
    private int fid;
    private XRecyclerView xRecyclerView;
    private CommonRecyclerViewAdapter<HealthExaminationVo, ViewHolder> adapter;

    /**
     * Backing list shared with the adapter. It is changed only on the UI thread, in
     * parseHealthExamRecordList.
     */
    private List<HealthExaminationVo> listData;
    /**
     * Holds the records of the latest page between parsing on the callback thread and merging on
     * the UI thread.
     */
    private List<HealthExaminationVo> cacheList;
    private int page = 1;
    private final int pageSize = 20;

    private static final String CHARSET_NAME = "UTF-8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_health_examination);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fid = extras.getInt("patientFid");
        }

        initView();
        requestList();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.health_examination_headerView);
        headerView.setTitle(R.string.personal_health_examination);

        errorView = (ErrorView) findViewById(R.id.health_examination_errorView);

        xRecyclerView = (XRecyclerView) findViewById(R.id.health_examination_xlv);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, true);

        listData = new ArrayList<>();
    }

    private void requestList() {
        // A loading screen replaces the list only when isInited is set, for example by a retry. A
        // pull-to-refresh or load-more keeps the list visible and shows its own indicators.
        if (isInited) {
            xRecyclerView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The fid is sent encrypted with Encryption.encrypt3DES, and needDecode(true) asks the
        // request layer to decode the reply before onSuccess sees it.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/healthexam/healthexamlist"))
                .addParams("fid", Encryption.encrypt3DES(String.valueOf(fid)))
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(pageSize))
                .needDecode(true)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Refresh and load-more indicators are stopped first, whatever the outcome of the reply.
        onRefreshComplete();
        try {
            // getInt throws when "status" is missing, which ends in the catch below as a parse
            // error. Status 0 shows the empty picture only on page 1; on later pages it marks the
            // list as having no more.
            if (jsonObject.getInt("status") == 1) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                parseHealthExamRecordList(jsonArray);
            } else if (jsonObject.optInt("status") == 0 && page == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else if (jsonObject.optInt("status") == 0) {
                restorePage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xRecyclerView.setNoMore(true);
                    }
                });
            } else {
                // Any status other than 0 or 1 undoes the page step and shows the server's "msg"
                // through ResponseErrorRunnable.
                restorePage();
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            restorePage();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        onRefreshComplete();
        restorePage();
        postToast(e.getMessage());
    }

    /**
     * Undoes a load-more step but never goes below 1. For example, loading more from page 2 moves
     * to 3, and a failure brings it back to 2, so the next load-more asks for page 3 again.
     */
    private void restorePage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Copies id, detectDate, name and h5_url from each array element into a HealthExaminationVo,
     * then merges the batch on the UI thread.
     */
    private void parseHealthExamRecordList(JSONArray jsonArray) {
        cacheList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            HealthExaminationVo record = new HealthExaminationVo();

            JSONObject itemJson = jsonArray.optJSONObject(i);

            record.setId(itemJson.optInt("id"));
            record.setDate(itemJson.optString("detectDate"));
            record.setName(itemJson.optString("name"));

            record.setH5url(itemJson.optString("h5_url"));

            cacheList.add(record);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isInited = false;
                if (cacheList != null) {
                    // Page 1 replaces the list, which is what makes a refresh drop older rows.
                    // Later pages append.
                    if (page == 1) {
                        listData.clear();
                    }
                    listData.addAll(cacheList);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                }
                setAdapter();
                // A short page after the first one ends paging. For example, page 3 returning 7 of
                // 20 rows sets no-more, while a short page 1 does not.
                if (cacheList.size() < pageSize && page != 1) {
                    xRecyclerView.setNoMore(true);
                }
            }
        });
    }

    /**
     * Holds the title and description views of one item_common_text row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView itemCommonTextTitle;
        private TextView itemCommonTextDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCommonTextTitle = (TextView) itemView.findViewById(R.id.item_common_text_title);
            itemCommonTextDesc = (TextView) itemView.findViewById(R.id.item_common_text_desc);
        }
    }

    /**
     * The first call installs the adapter over the shared listData; later calls refresh it.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new CommonRecyclerViewAdapter<HealthExaminationVo, ViewHolder>(R.layout.item_common_text, listData) {

            private String checkTime;

            @Override
            public ViewHolder initView(View inflateView) {
                ViewHolder viewHolder = new ViewHolder(inflateView);
                // Prefix text placed before each record's date in the description line.
                checkTime = getString(R.string.health_examination_check_time);
                return viewHolder;
            }

            @Override
            public void initData(ViewHolder holder, int position, HealthExaminationVo data) {
                holder.itemCommonTextTitle.setText(data.getName());
                holder.itemCommonTextDesc.setText(checkTime + data.getDate());
            }
        };
        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The fid and the record id are each encrypted and then URL-encoded as UTF-8,
                    // so characters of the encrypted text that are special in a query string are
                    // escaped.
                    String url = app.getConfiguration().getServerUrl() + "/healthexam/healthexamDetail" +
                            "?fid=" + URLEncoder.encode(Encryption.encrypt3DES(String.valueOf(fid)), CHARSET_NAME) +
                            "&id=" + URLEncoder.encode(Encryption.encrypt3DES(String.valueOf(listData.get(position).getId())), CHARSET_NAME);
                    Bundle bundle = new Bundle();
                    bundle.putString("loading_weburl", url);
                    bundle.putString("activity_title", listData.get(position).getName());
                    goActivity(bundle, WebActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setListener() {

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestList();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If that request fails or returns status
                // 0, restorePage lowers it again.
                page++;
                requestList();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestList show the loading screen, and the page is
                // reset so the list is rebuilt from the first page.
                isInited = true;
                page = 1;
                requestList();
            }
        });
    }

}
