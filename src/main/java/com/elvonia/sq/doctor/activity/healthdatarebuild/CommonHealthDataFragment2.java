/*
 * Paged list fragment for the list-style health data types; each row shows a check-report title
 * and a check time. loadData posts the patient's encrypted fid, a type code picked from
 * healthDataType, the page and PAGE_SIZE to the ECG or the health-list endpoint. onSuccess parses
 * the data into HealthDataManagerInfo2 items, then on the UI thread replaces or extends the shared
 * list and refreshes the adapter. The page field is shared by the refresh and load-more listeners,
 * loadData and onSuccess. Tapping a row opens an ECG web page or the report detail activity.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CommonHealthDataFragment2 extends BaseHealthDataFragment {
    private static final int PAGE_SIZE = 20;//每页显示条数
    /**
     * Page numbers start at 1. Refresh resets this to 1, load-more increments it before the
     * request, and onSuccess reads it to choose between replacing and appending.
     */
    private int page = 1;

    private CommonRecyclerViewAdapter<HealthDataManagerInfo2, HealthDataViewHolder> mAdapter;
    /**
     * The adapter is built on this same list object, so it is changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<HealthDataManagerInfo2> healthDataManagerInfo2List = new ArrayList<>();//数据

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches an adapter before the first response. onSuccess notifies it when data arrives.
        setAdapter();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-to-refresh restarts at page 1; load-more advances the page before requesting, for
        // example from 2 to 3.
        dataManager2RecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Stays empty for types with no code below. ELECTROCARDIO, for example, sends an empty
        // type to the ecg endpoint, while BLOOD_FAT sends "8".
        String clientType = "";
        switch (healthDataType) {
            case BMI:
                break;
            case TEMPERATURE:
                break;
            case BLOOD_SUGAR:
                break;
            case BLOOD_PRESSURE:
                break;
            case BLOOD_OXYGEN:
                clientType = "9";
                break;
            case BLOOD_FAT:
                clientType = "8";
                break;
            case BIOCHEMISTRY:
                clientType = "13";
                break;
            case CHOLESTEROL:
                clientType = "7";
                break;
            case TRIOXYPURINE:
                clientType = "12";
                break;
            case URINALYSIS:
                clientType = "11";
                break;
            case HEMOGLOBIN:
                break;
            case GLYCOSYLATED_HEMOGLOBIN:
                break;
            case DATA_STEP:
                break;
            case ELECTROCARDIO:
                break;
        }

        // ELECTROCARDIO posts to /healthdata/ecg and every other type to /healthdata/healthlist,
        // with fid 3DES-encrypted. Any exception thrown while building the request, including a
        // null patientInfo, is printed and no request is sent.
        try {
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl(healthDataType == HealthDataType.ELECTROCARDIO ? "/healthdata/ecg" : "/healthdata/healthlist"))
                    .addParams("fid", Encryption.encrypt3DES(String.valueOf(patientInfo.getFid())))
                    .addParams("type", clientType)
                    .addParams("page", String.valueOf(page))
                    .addParams("pagesize", String.valueOf(PAGE_SIZE))
                    .needDecode(true)
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, BaseParseResponse success) throws Exception {
        if (healthDataManagerInfo2List == null) {
            healthDataManagerInfo2List = new ArrayList<>();
        }

        // Parsing runs on the calling thread. The list changes are posted to the UI thread, so the
        // list the adapter reads is changed only there.
        final List<HealthDataManagerInfo2> cacheList = JSON.parseArray(success.getData(), HealthDataManagerInfo2.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cacheList != null) {
                    // Page 1 replaces the list and later pages append to it. A null parse result
                    // leaves the list unchanged and skips onDataLoadFinish.
                    if (page == 1) {
                        healthDataManagerInfo2List.clear();
                    }
                    healthDataManagerInfo2List.addAll(cacheList);
                    onDataLoadFinish();
                }
                // Runs whether or not parsing produced items, so the adapter is refreshed and both
                // refresh and load-more indicators always end.
                setAdapter();
                dataManager2RecyclerView.loadMoreComplete();
                dataManager2RecyclerView.refreshComplete();
                // For example, page 3 returning 7 items (fewer than 20) turns on no-more, and so
                // does an empty later page. A short first page never does.
                if (cacheList != null && cacheList.size() < PAGE_SIZE && page != 1) {
                    dataManager2RecyclerView.setNoMore(true);//没有更多的数据了
                }
            }
        });
    }

    /**
     * Notifies the current adapter if there is one. Otherwise creates it, bound to the list, and
     * attaches the click listener.
     */
    private void setAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mAdapter = new CommonRecyclerViewAdapter<HealthDataManagerInfo2, HealthDataViewHolder>(R.layout.item_common_text, healthDataManagerInfo2List) {

            // Filled in initView and read by initData as the prefix of each row's description.
            private String checkTime;

            @Override
            public HealthDataViewHolder initView(View view) {
                HealthDataViewHolder healthDataViewHolder = new HealthDataViewHolder(view);
                // The title is fixed per holder: the type's value followed by the check-report
                // suffix, the same for every row.
                healthDataViewHolder.itemCommonTextTitle.setText(healthDataType.getValue() + getString(R.string.health_data_check_report));
                checkTime = getString(R.string.health_data_urinalysis_check_time);
                return healthDataViewHolder;
            }

            @Override
            public void initData(HealthDataViewHolder vh, int position, HealthDataManagerInfo2 entity) {
                vh.itemCommonTextDesc.setText(checkTime + entity.getCheck_time());
            }
        };
        dataManager2RecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An ECG row builds an ecgDetail URL from the server URL and the row id,
                // 3DES-encrypted and then URL-encoded as UTF-8, and opens it in WebActivity. Any
                // exception is printed and the tap is ignored.
                if (healthDataType == HealthDataType.ELECTROCARDIO) {
                    try {
                        String path = "%s/healthdata/ecgDetail?id=%s";
                        String url = String.format(path,
                                app.getConfiguration().getServerUrl(),
                                URLEncoder.encode(Encryption.encrypt3DES(healthDataManagerInfo2List.get(position).getId()), "UTF-8"));
                        Bundle bundle = new Bundle();
                        bundle.putString("loading_weburl", url);
                        bundle.putString("activity_title", getResources().getString(R.string.health_data_ecg_detail));
                        activity.goActivity(bundle, WebActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other types pass the type, the patient and the row id to
                    // HealthDataReportDetailActivity under the keys "healthDataType",
                    // "patient_info" and "checkId".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("healthDataType", healthDataType);
                    bundle.putSerializable("patient_info", patientInfo);
                    bundle.putString("checkId", healthDataManagerInfo2List.get(position).getId());
                    activity.goActivity(bundle, HealthDataReportDetailActivity.class);
                }
            }
        });
    }

    /**
     * Holds the title and description views of an item_common_text row.
     */
    public class HealthDataViewHolder extends RecyclerView.ViewHolder {

        private TextView itemCommonTextTitle, itemCommonTextDesc;

        public HealthDataViewHolder(View itemView) {
            super(itemView);
            itemCommonTextTitle = itemView.findViewById(R.id.item_common_text_title);
            itemCommonTextDesc = itemView.findViewById(R.id.item_common_text_desc);
        }
    }
}
