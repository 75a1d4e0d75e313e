/*
 * Shows one patient's prescription records in a paged list fetched from the
 * "/userprescription/list" endpoint, and opens the detail screen when a row is tapped. First load,
 * pull-to-refresh and error retry all reset page to 1, and load-more moves to the next page; each
 * path calls getPrescriptionRecord, and onSuccess or onError handles the reply. The shared page
 * field decides whether a reply replaces the list or adds to it. The inherited isInited flag
 * decides whether a full-screen loading view hides the list during a request; it is cleared after
 * the first successful page. UI changes from replies are posted with runOnUiThread.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PrescriptionRecord;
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

public class PrescriptionRecordActivity extends BaseFragmentActivity {
    /**
     * Backing list owned by the adapter; it is changed in place and never replaced, so the adapter
     * always sees the current rows.
     */
    private List<PrescriptionRecord> mPrescriptionRecordList;
    /**
     * One-based page number sent to the server. It is raised before a load-more and lowered again
     * in onError if that load fails.
     */
    private int page = 1;
    /**
     * Not sent with the request; it is only used to detect the last page, when a reply holds fewer
     * rows than this.
     */
    private int pagesize = 20;
    private int mPatientId;
    /**
     * "0" when the patient is given by uid and "1" when given by fid; it stays null if the "isUid"
     * extra is missing.
     */
    private String mPatientType;
    private boolean mIsUid = false;
    private XRecyclerView listView;
    private List<PrescriptionRecord> cacheList;
    private CommonRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_record);
        mPrescriptionRecordList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("isUid")) {
            mIsUid = bundle.getBoolean("isUid");
            // The extra key depends on the id type; without an "isUid" extra, mPatientId stays 0.
            mPatientId = bundle.getInt(mIsUid ? "patientuid" : "patientFid");
            mPatientType = mIsUid ? "0" : "1";
        }
        initView();
        initListener();
        refreshData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.prescription_record_header);
        errorView = (ErrorView) findViewById(R.id.prescription_record_error);
        listView = (XRecyclerView) findViewById(R.id.prescription_record_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
        // Created here so cacheList is never null before the first reply arrives.
        cacheList = new ArrayList<>();
    }

    public void refreshData() {
        // Setting isInited makes the request show the full-screen loading view instead of the
        // list.
        isInited = true;
        this.page = 1;
        getPrescriptionRecord();
    }

    private void initListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh leaves isInited as it is, so the list stays visible while it
                // reloads page 1.
                page = 1;
                getPrescriptionRecord();
            }

            @Override
            public void onLoadMore() {
                page++;
                getPrescriptionRecord();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                page = 1;
                getPrescriptionRecord();
            }
        });
    }

    private void getPrescriptionRecord() {
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The id is sent as a string, together with the "0" or "1" type, inside the JSON that
            // is passed through Encryption.encrypt3DES as the "data" parameter.
            jsonObject.put("user_id", String.valueOf(mPatientId));
            jsonObject.put("user_type", mPatientType);

            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/userprescription/list"))
                    .addParams("page", String.valueOf(page))
                    .addParams("data", Encryption.encrypt3DES(jsonObject.toString()))
                    .flag("userprescription")
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String Url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(Url, flag, wraps, jsonObject);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "userprescription":
                try {
                    // Stops the refresh and load-more spinners first, whatever status the reply
                    // carries.
                    onRefreshComplete();
                    BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
                    if (baseParseResponse.getStatus() == 1) {
                        // Holds only the rows of the page just fetched; they are merged into the
                        // backing list on the UI thread.
                        cacheList = JSON.parseArray(baseParseResponse.getData(), PrescriptionRecord.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isInited) {
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                    listView.setVisibility(View.VISIBLE);
                                }
                                // For example, 13 rows on page 2 is fewer than 20, so load-more is
                                // turned off.
                                if (cacheList.size() < pagesize) {
                                    listView.setNoMore(true);
                                }
                                // After the first successful load, later requests keep the list
                                // visible rather than showing the loading screen.
                                isInited = false;
                                if (page == 1) {
                                    // Page 1 replaces the old rows and later pages are added after
                                    // them.
                                    mPrescriptionRecordList.clear();
                                }
                                mPrescriptionRecordList.addAll(cacheList);
                                setAdapter();
                            }
                        });
                    } else if (baseParseResponse.getStatus() == 0 && page == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                listView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onError(String Url, String flag, Object[] wraps, RequestException e) {
        super.onError(Url, flag, wraps, e);
        // Rolls back the page raised by load-more so the same page is asked for again; a failed
        // page-1 request leaves page at 1. For example, if page 3 fails, page returns to 2 and the
        // next load-more asks for 3.
        if (page > 1) {
            page--;
        }
        onRefreshComplete();
        postToast(e.getMessage());
    }

    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    private void setAdapter() {
        // The adapter holds mPrescriptionRecordList itself, so after the first build a change
        // notice is enough.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<PrescriptionRecord, PrescriptionRecordActivity.ViewHolder>(R.layout.item_prescription_record, mPrescriptionRecordList) {
                @Override
                public ViewHolder initView(View container) {
                    return new ViewHolder(container);
                }

                @Override
                public void initData(ViewHolder holder, int position, PrescriptionRecord item) {
                    holder.date.setText(item.getDate());
                    holder.doctorName.setText(item.getDoctorname());
                    holder.illDescription.setText(item.getDiagnose());
                }
            };
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", String.valueOf(mPatientId));
                    bundle.putString("user_type", mPatientType);
                    // Looks up the record by position in the backing list and passes its id, with
                    // the patient id and type, to the detail screen.
                    bundle.putString("id", mPrescriptionRecordList.get(position).getId());
                    goActivity(bundle, PrescriptionInfoActivity.class);
                }
            });
        }
    }

    /**
     * Keeps the date, doctor name and diagnosis views of one row so initData can fill them without
     * looking them up again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView doctorName;
        private TextView illDescription;

        ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.item_prescription_record_date);
            doctorName = (TextView) itemView.findViewById(R.id.item_prescription_record_name);
            illDescription = (TextView) itemView.findViewById(R.id.item_prescription_record_ill_description);
        }
    }
}
