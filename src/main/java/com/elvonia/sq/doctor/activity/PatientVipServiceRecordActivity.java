/*
 * Shows a patient's membership service records as a paged, pull-to-refresh list whose rows hold
 * two further levels of nested lists. onCreate reads the patient id and user type from the intent
 * extras, builds the views, sends the first page request, then wires the refresh, load-more and
 * retry listeners. Each request posts the current mPage, and the JSON reply is parsed into
 * VipServiceRecord objects with nested project and service-use entries, which are merged into
 * mServiceRecords on the UI thread. The recycler adapter binds each record and gives its project
 * list a ServiceProjectAdapter, whose rows in turn give their use history a ServiceBeanAdapter.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.VipServiceRecord;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FixedListView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//会员服务记录
public class PatientVipServiceRecordActivity extends BaseFragmentActivity {

    /**
     * Supports both pull-to-refresh and load-more, and is hidden while a first load or a retry is
     * in progress.
     */
    private XRecyclerView listView;
    /**
     * Stays null until the first successful parse; setAdapter uses that null to decide between
     * building the adapter and only notifying it.
     */
    private CommonRecyclerViewAdapter adapter;

    private int mUid; //用户ID
    private int mUserType; //用户类型
    /**
     * Records from every page loaded so far; a page-1 reply clears it before appending, later
     * pages only append. It is created in initView, before any request is sent.
     */
    private List<VipServiceRecord> mServiceRecords; //会员记录
    /**
     * Used only to detect the last page and never sent to the server, so it has to match the
     * server's own page size.
     */
    private final int PAGECOUNT = 20;
    /**
     * One-based page number sent as "page"; refresh and retry reset it, load-more raises it, and
     * onError steps a raised value back.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_vip_service_record);
        // Extras are read before the request because it sends mUid and mUserType; initView must
        // also come first because the request touches listView and errorView and the parse appends
        // to mServiceRecords.
        initBundleData();
        initView();
        requestServiceRecordData();
        setListener();
    }

    private void initBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing key leaves the field at 0, and that 0 is still sent to the server.
        if (bundle != null && bundle.containsKey("patientuid")) {
            mUid = bundle.getInt("patientuid");
        }
        if (bundle != null && bundle.containsKey("isUid")) {
            mUserType = bundle.getInt("isUid");
        }
    }

    private void initView() {
        mServiceRecords = new ArrayList<VipServiceRecord>();
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        headerView.setTitle(getString(R.string.patient_vip_service_record));

        errorView = (ErrorView) findViewById(R.id.error_view);
        listView = (XRecyclerView) findViewById(R.id.pullRecordListView);
        XRecyclerViewManager.initLinearLayoutManager(this,listView,true);
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the parse clear the old records instead of appending
                // to them.
                mPage = 1;
                requestServiceRecordData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request goes out; if the request fails, onError
                // rolls it back.
                mPage++;
                requestServiceRecordData();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited again puts the request back into the full-screen loading state
                // and lets the parse choose between the list and the no-data picture once more.
                isInited = true;
                mPage = 1;
                requestServiceRecordData();
            }
        });
    }

    /**
     * 请求服务记录
     */
    private void requestServiceRecordData() {
        // Only a first load or a retry swaps the list for the loading view; refresh and load-more
        // keep the list on screen and rely on its own indicators.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The reply is handled by the onSuccess and onError overrides below.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/service/servicelog"))
                .addParams("user_id", String.valueOf(mUid))
                .addParams("page", String.valueOf(mPage))
                .addParams("user_type", String.valueOf(mUserType))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String sourceString, String owner, Object[] instanceData, JSONObject responseData) {
        super.onSuccess(sourceString, owner, instanceData, responseData);
        // The parse handles the status check and every UI update itself.
        parseRequestServiceRecordData(responseData);
    }

    @Override
    protected void onError(String sourceString, String owner, Object[] instanceData, RequestException exception) {
        super.onError(sourceString, owner, instanceData, exception);
        postToast(exception.getMessage());
        // Views are only changed inside runOnUiThread, the same way the parse paths do it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a load-more moves mPage from 2 to 3 and fails, so mPage goes back to 2
                // and the next load-more asks for page 3 again. Page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                // Both indicators are stopped because the code does not track whether a refresh or
                // a load-more started the request.
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * 解析服务记录返回来的数据
     */
    private void parseRequestServiceRecordData(JSONObject jsonObject) {

        try {
            int status = jsonObject.getInt("status");
            // Any status other than 1 adds no records and only settles the view state.
            if (status == 1) {
                JSONArray dataJson = jsonObject.getJSONArray("data");
                int length = dataJson.length();
                if (mServiceRecords == null) {
                    mServiceRecords = new ArrayList<VipServiceRecord>();
                }
                // New records are collected here first and merged in one step inside
                // runOnUiThread, so the list is never changed halfway through a page.
                final List<VipServiceRecord> cacheList = new ArrayList<VipServiceRecord>();
                for (int i = 0; i < length; i++) {
                    JSONObject recordJson = dataJson.getJSONObject(i);
                    VipServiceRecord serviceRecord = new VipServiceRecord();
                    // optString yields an empty string for missing fields, and the adapters later
                    // parse several of these strings as numbers.
                    serviceRecord.setStatus(recordJson.optString("service_status"));
                    serviceRecord.setId(recordJson.optString("service_id"));
                    serviceRecord.setName(recordJson.optString("service_name"));
                    serviceRecord.setPackageId(recordJson.optString("package_id"));
                    serviceRecord.setPackageName(recordJson.optString("package_name"));
                    serviceRecord.setStartTime(recordJson.optString("start_time"));
                    serviceRecord.setEndTime(recordJson.optString("end_time"));

                    // getJSONArray throws when project_info is missing, which sends the whole page
                    // to the catch block, so none of its records are added.
                    JSONArray projectInfoArray = recordJson.getJSONArray("project_info");
                    int len = projectInfoArray.length();
                    // An empty project_info leaves the record's project list unset, and the
                    // adapter then clears the nested list.
                    if (projectInfoArray.length() > 0) {
                        List<VipServiceRecord.ServiceProjectInfo> projectInfoList = new ArrayList<VipServiceRecord.ServiceProjectInfo>();
                        for (int j = 0; j < len; j++) {
                            JSONObject projectJson = projectInfoArray.getJSONObject(j);
                            VipServiceRecord.ServiceProjectInfo projectInfo = new VipServiceRecord.ServiceProjectInfo();
                            projectInfo.setProjectId(projectJson.optString("project_id"));
                            projectInfo.setProjectName(projectJson.optString("project_name"));
                            projectInfo.setOverTimes(projectJson.optString("over_times"));
                            projectInfo.setTotalTimes(projectJson.optString("total_times"));

                            // A missing service_record also throws here; an empty one leaves the
                            // use history unset, and ServiceProjectAdapter then hides that list.
                            JSONArray serviceBeanArray = projectJson.getJSONArray("service_record");
                            if (serviceBeanArray != null && serviceBeanArray.length() > 0) {
                                int serviceLength = serviceBeanArray.length();
                                List<VipServiceRecord.ServiceProjectInfo.ServiceBean> serviceBeanList = new ArrayList<VipServiceRecord.ServiceProjectInfo.ServiceBean>();
                                for (int m = 0; m < serviceLength; m++) {
                                    JSONObject serviceJson = serviceBeanArray.getJSONObject(m);
                                    VipServiceRecord.ServiceProjectInfo.ServiceBean serviceBean = new VipServiceRecord.ServiceProjectInfo.ServiceBean();
                                    serviceBean.setServiceTime(serviceJson.optString("service_time"));
                                    serviceBean.setServiceDesc(serviceJson.optString("service_desc"));
                                    serviceBeanList.add(serviceBean);
                                }
                                projectInfo.setServiceRecord(serviceBeanList);
                            }

                            projectInfoList.add(projectInfo);
                        }
                        serviceRecord.setProjectInfo(projectInfoList);
                    }

                    cacheList.add(serviceRecord);
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page-1 reply, whether from the first load, a refresh or a retry,
                        // replaces the records instead of appending to them.
                        if (mPage == 1) {
                            mServiceRecords.clear();
                        }

                        mServiceRecords.addAll(cacheList);
                        // Only a first load or a retry chooses between showing the list and
                        // showing the no-data picture; later pages leave that state alone.
                        if (isInited) {
                            isInited = false;
                            if (mServiceRecords.size() > 0) {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            }
                        }
                        listView.refreshComplete();
                        listView.loadMoreComplete();


                        // Example: on page 3 with 40 earlier records and 15 new ones, 55 < 20 * 3
                        // = 60, so load-more is switched off. Page 1 never triggers this, even
                        // with fewer than 20 records.
                        if (mPage != 1 && mServiceRecords.size() < PAGECOUNT * mPage) {
                            listView.setNoMore(true);
                        }

                        setAdapter();
                    }
                });

            } else {
                // A non-1 status leaves mServiceRecords unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a first load the list stays hidden, as the request left it, and the
                        // no-data picture is shown.
                        if (isInited) {
                            isInited = false;
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        } else {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                            listView.refreshComplete();
                            listView.loadMoreComplete();
                        }
                        // The count is unchanged here. Example: on page 2 with 20 records held, 20
                        // < 40, so load-more is switched off.
                        if (mPage != 1 && mServiceRecords.size() < PAGECOUNT * mPage) {
                            listView.setNoMore(true);
                        }

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A parse failure discards the whole page, because cacheList is never merged;
                    // records already shown stay.
                    if (isInited) {
                        isInited = false;
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                    listView.refreshComplete();
                    listView.loadMoreComplete();
                }
            });
        }

    }

    private void setAdapter() {
        // Later replies only notify, which works because mServiceRecords is cleared and appended
        // in place after initView rather than replaced.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<VipServiceRecord, ServiceRecordHolder>(R.layout.layout_combo_record_item, mServiceRecords) {
                @Override
                public ServiceRecordHolder initView(View view) {
                    return new ServiceRecordHolder(view);
                }

                @Override
                public void initData(ServiceRecordHolder holder, int position, VipServiceRecord item) {
                    // The name label combines the service name and the package name in one
                    // formatted string.
                    holder.tvServiceName.setText(getString(R.string.service_record_name, item.getName(), item.getPackageName()));
                    // start_time and end_time are expected to be millisecond strings;
                    // Long.parseLong throws on the empty string that a missing field produces.
                    String startTime = DateTimeUtils.millionsToDateFormat(Long.parseLong(item.getStartTime()), "yyyy.MM.dd");
                    String endTime = DateTimeUtils.millionsToDateFormat(Long.parseLong(item.getEndTime()), "yyyy.MM.dd");
                    holder.tvServiceDueTime.setText(getString(R.string.service_record_during_time, startTime, endTime));
                    // Status 0 shows the already-over style, 1 the not-over style; any other value
                    // leaves whatever text and background a recycled holder last showed.
                    int isSelection = Integer.parseInt(item.getStatus());
                    if (isSelection == 0) {
                        holder.tvServiceIsOver.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_service_record_already_over));
                        holder.tvServiceIsOver.setText(getString(R.string.service_is_already_over));
                    } else if (isSelection == 1) {
                        holder.tvServiceIsOver.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_service_record_no_over));
                        holder.tvServiceIsOver.setText(getString(R.string.service_is_not_over));
                    }

                    List<VipServiceRecord.ServiceProjectInfo> projectInfos = item.getProjectInfo();
                    // The nested project list gets a new adapter when the record has projects and
                    // is cleared otherwise.
                    if (projectInfos != null && projectInfos.size() > 0) {
                        ServiceProjectAdapter serviceProjectAdapter = new ServiceProjectAdapter(projectInfos);
                        holder.serviceProjectListView.setAdapter(serviceProjectAdapter);
                    } else {
                        holder.serviceProjectListView.setAdapter(null);
                    }
                }
            };
            listView.setAdapter(adapter);
        }
    }


    /**
     * Caches the views of one record row so that binding does not look them up again.
     */
    private class ServiceRecordHolder extends RecyclerView.ViewHolder {
        TextView tvServiceName;
        TextView tvServiceIsOver;
        TextView tvServiceDueTime;
        FixedListView serviceProjectListView;

        ServiceRecordHolder(View view) {
            super(view);
            tvServiceName = (TextView) view.findViewById(R.id.tv_service_combo_name);
            tvServiceIsOver = (TextView) view.findViewById(R.id.tv_service_isOver);
            tvServiceDueTime = (TextView) view.findViewById(R.id.tv_service_due_time);
            serviceProjectListView = (FixedListView) view.findViewById(R.id.service_listView);
        }
    }

    /**
     * Tag holders that let the two BaseAdapter subclasses reuse convertView without repeating
     * findViewById.
     */
    private class ServiceProjectHolder {
        TextView tvServiceProjectName;
        TextView tvServiceProjectResidueDegree;
        FixedListView serviceBeanFixedListView;
    }

    private class ServiceBeanHolder {
        TextView tvProjectName;
    }

    /**
     * Lists the projects of one record; it reads the list it was given on every call.
     */
    private class ServiceProjectAdapter extends BaseAdapter {

        private List<VipServiceRecord.ServiceProjectInfo> mServiceProjectInfos;

        public ServiceProjectAdapter(List<VipServiceRecord.ServiceProjectInfo> serviceProjectInfos) {
            this.mServiceProjectInfos = serviceProjectInfos;
        }

        @Override
        public int getCount() {
            return mServiceProjectInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mServiceProjectInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceProjectHolder projectHolder;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // stored in the view's tag is reused.
            if (convertView == null) {
                projectHolder = new ServiceProjectHolder();
                convertView = LayoutInflater.from(PatientVipServiceRecordActivity.this).inflate(R.layout.layout_service_record_item, null);
                projectHolder.tvServiceProjectName = (TextView) convertView.findViewById(R.id.tv_service_name);
                projectHolder.tvServiceProjectResidueDegree = (TextView) convertView.findViewById(R.id.tv_service_residue_degree);
                projectHolder.serviceBeanFixedListView = (FixedListView) convertView.findViewById(R.id.service_use_record_listView);
                convertView.setTag(projectHolder);
            } else {
                projectHolder = (ServiceProjectHolder) convertView.getTag();
            }

            VipServiceRecord.ServiceProjectInfo projectInfo = mServiceProjectInfos.get(position);
            projectHolder.tvServiceProjectName.setText(projectInfo.getProjectName());
            // A total_times of -1 shows the no-limit text; otherwise it shows "over/total", for
            // example "3/10". Integer.parseInt throws if total_times is empty or not a number.
            if (Integer.parseInt(projectInfo.getTotalTimes()) == -1) {
                projectHolder.tvServiceProjectResidueDegree.setText(getString(R.string.service_no_limit_num));
            } else {
                projectHolder.tvServiceProjectResidueDegree.setText(projectInfo.getOverTimes() + "/" + projectInfo.getTotalTimes());
            }

            List<VipServiceRecord.ServiceProjectInfo.ServiceBean> serviceBeenList = projectInfo.getServiceRecord();
            // Visibility is set in both branches because a recycled convertView may still carry
            // the other state.
            if (serviceBeenList != null && serviceBeenList.size() > 0) {
                ServiceBeanAdapter serviceBeanAdapter = new ServiceBeanAdapter(projectInfo.getServiceRecord());
                projectHolder.serviceBeanFixedListView.setAdapter(serviceBeanAdapter);
                projectHolder.serviceBeanFixedListView.setVisibility(View.VISIBLE);
            } else {
                projectHolder.serviceBeanFixedListView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Lists the dated use entries under one project.
     */
    private class ServiceBeanAdapter extends BaseAdapter {

        private List<VipServiceRecord.ServiceProjectInfo.ServiceBean> mServiceBeanList;

        public ServiceBeanAdapter(List<VipServiceRecord.ServiceProjectInfo.ServiceBean> serviceBeenList) {
            this.mServiceBeanList = serviceBeenList;
        }

        @Override
        public int getCount() {
            return mServiceBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return mServiceBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ServiceBeanHolder projectHolder;
            if (convertView == null) {
                projectHolder = new ServiceBeanHolder();
                convertView = LayoutInflater.from(PatientVipServiceRecordActivity.this).inflate(R.layout.layout_use_record_item, null);
                projectHolder.tvProjectName = (TextView) convertView.findViewById(R.id.tv_use_time);
                convertView.setTag(projectHolder);
            } else {
                projectHolder = (ServiceBeanHolder) convertView.getTag();
            }

            VipServiceRecord.ServiceProjectInfo.ServiceBean serviceBean = mServiceBeanList.get(position);
            // service_time is read as milliseconds and shown as "yyyy.MM.dd HH:mm", followed by a
            // space and the description.
            String serviceTime = DateTimeUtils.millionsToDateFormat(Long.parseLong(serviceBean.getServiceTime()), "yyyy.MM.dd HH:mm");
            projectHolder.tvProjectName.setText(serviceTime + " " + serviceBean.getServiceDesc());


            return convertView;
        }
    }
}
