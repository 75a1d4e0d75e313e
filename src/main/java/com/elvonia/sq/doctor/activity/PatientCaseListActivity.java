/*
 * Shows a doctor's paged list of one patient's cases and lets the doctor open a case or add one.
 * onCreate reads the patient id and flags, builds the views and asks the server for page 1.
 * Pull-to-refresh, load-more, retry and a returning add-case screen all set mPage and call
 * requestCaseList, whose response reaches onSuccess, onError or onNetworkError. Parsing happens in
 * the response callback, while mPatientCaseList and every view change are only touched inside
 * runnables posted with runOnUiThread. The isInited flag decides whether the loading/error view
 * covers the list or the list stays on screen during a request.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientCase;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientCaseListActivity extends BaseFragmentActivity{

    /**
     * Sent as the limit of each request and compared with the returned array length to decide
     * whether another page exists.
     */
    private final int PAGE_SIZE = 20;
    /**
     * One-based page to request next; set to 1 on refresh or after a case is added, raised by
     * load-more and lowered again when that load fails.
     */
    private int mPage = 1;
    // 病例数据集合
    private List<PatientCase> mPatientCaseList = new ArrayList<>();
    private XRecyclerView mPullToRefreshListView;
    private CommonRecyclerViewAdapter mListViewAdapter;
    /**
     * Chooses which extra supplies mPatientId and which status value the list request sends.
     */
    private boolean mIsUid = false;
    private int mPatientId;
    /**
     * Value 1 shows the add-case button and is forwarded to the case detail screen; absent means
     * 0.
     */
    private int mPatientSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_case);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without an isUid extra, mIsUid stays false and mPatientId stays 0.
            if (extras.containsKey("isUid")) {
                mIsUid = extras.getBoolean("isUid");
                mPatientId = mIsUid ? extras.getInt("patientuid") : extras.getInt("patientFid");
            }
            mPatientSign = extras.getInt("patientSign", 0);
        }
        // initView must run first, since requestCaseList may hide the list and switch the error
        // view.
        initView();
        requestCaseList();
        setListner();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.hv_patient_case);
        if (mPatientSign == 1) {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.add_case);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
        errorView = (ErrorView) findViewById(R.id.ev_patient_case);
        mPullToRefreshListView = (XRecyclerView) findViewById(R.id.plv_patient_case);
        XRecyclerViewManager.initLinearLayoutManager(this, mPullToRefreshListView, true);
    }
    private void setListner() {

        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component flag, String... args) {
                switch (flag) {
                    case RIGHT:
                        // 添加病例for result
                        Bundle bundle = new Bundle();
                        // The id always goes under patientuid, with isUid telling the add screen
                        // what kind of id it is.
                        bundle.putBoolean("isUid", mIsUid);
                        bundle.putInt("patientuid", mPatientId);
                        goActivityForResult(CreatCaseActivity.class, ElvoniaResultContants.REQUEST_ADD_PATIENT_CASE, bundle);
                        break;
                    case LEFT:
                        Intent intent = new Intent();
                        // Returns the count of cases now loaded, the same result onBackPressed
                        // gives.
                        intent.putExtra("caseList", mPatientCaseList.size());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        }, true);

        mPullToRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1, so parseCaseData will replace rather than
                // append.
                mPage = 1;
                requestCaseList();
            }

            @Override
            public void onLoadMore() {
                mPage++;
                requestCaseList();
            }
        });

       
            errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestCaseList show the loading mode in place of the
                // list.
                isInited = true;
                mPullToRefreshListView.setVisibility(View.GONE);
                requestCaseList();
            }
        });
    }

    /**
     * Posts page, limit, status and uid; enqueue returns at once and the page is handled when the
     * response arrives.
     */
    private void requestCaseList() {
        if (isInited) {
            mPullToRefreshListView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/Newcase/getUserCaseList"));
        request.addParams("page", String.valueOf(mPage));
        request.addParams("limit", String.valueOf(PAGE_SIZE));
        // Example: with mIsUid true the request sends status 1, otherwise status 3.
        if (mIsUid) {
            request.addParams("status", "1");
        } else {
            request.addParams("status", "3");
        }
        request.addParams("uid", String.valueOf(mPatientId));
        call = request.builder().enqueue(simpleWrapsRequestCallback);
    }

    /**
     * 请求成功后，回调方法
     *
     * @param requestArgs
     * @param requestId
     * @param wraps
     * @param response
     */
    @Override
    protected void onSuccess(String requestArgs, String requestId, Object[] wraps, JSONObject response) {
        super.onSuccess(requestArgs, requestId, wraps, response);
        try {
            // Read before parseCaseData can reset isInited, so the button appears only for a
            // request made from the loading view.
            setHeadviewRight(isInited);
            // Status 1 is parsed; status 0 on page 1 shows the empty state; status 0 on a later
            // page, or any other status, falls to the error branch. Example: status 0 for page 2
            // shows the message and steps mPage back to 1.
            if (response.optInt("status") == 1) {
                JSONArray array = response.getJSONArray("data");
                parseCaseData(array);
            } else if (response.optInt("status") == 0 && mPage == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With isInited true the list was already hidden by requestCaseList, so
                        // only the empty mode is set; otherwise the old rows are cleared and the
                        // list hidden.
                        if (isInited) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PATIENT_CASE);
                            mPullToRefreshListView.refreshComplete();
                            mPullToRefreshListView.loadMoreComplete();
                        } else {
                            mPatientCaseList.clear();
                            setAdapter();
                            mPullToRefreshListView.refreshComplete();
                            mPullToRefreshListView.loadMoreComplete();
                            mPullToRefreshListView.setVisibility(View.GONE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PATIENT_CASE);
                        }
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                onLoadFailed();
            }
        } catch (JSONException e) {
            // getJSONArray throws when data is missing or not an array, which lands here.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    /**
     * 请求失败后，回调方法
     *
     * @param requestArgs
     * @param requestId
     * @param wraps
     * @param exception
     */
    @Override
    protected void onError(String requestArgs, String requestId, Object[] wraps, RequestException exception) {
        super.onError(requestArgs, requestId, wraps, exception);
        onLoadFailed();
        setHeadviewRight(isInited);
    }

    @Override
    protected void onNetworkError(String method, String url, Object[] params) {
        super.onNetworkError(method, url, params);
        onLoadFailed();
    }

    /**
     * A failed later page is asked for again by the next load-more, which the list allows once
     * its indicators are completed.
     */
    private void onLoadFailed() {
        // Example: load-more to page 3 fails, mPage returns to 2 and the next onLoadMore asks for
        // 3 again; a failed page 1 stays at 1.
        if (mPage > 1) {
            mPage--;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.refreshComplete();
                mPullToRefreshListView.loadMoreComplete();
            }
        });
    }

    /**
     * Shows the right header button when inited is true and mPatientSign is 1.
     */
    protected void setHeadviewRight(boolean inited) {
        // Only ever shows the button; it is posted to the UI thread because callers are the
        // response callbacks.
        if (inited && mPatientSign == 1){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                }
            });
        }        
    }

    protected void parseCaseData(JSONArray array) throws JSONException {
        // 不是第一页或者array不为空时才解析，否则第一页没有病例数据，显示无数据页面
        if (mPage != 1 || (array != null && array.length() != 0)) {
            // Rows are built in a local list and only added to mPatientCaseList inside the UI
            // runnable, so the adapter's data changes on the UI thread.
            final List<PatientCase> cacheList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                PatientCase patientCase = new PatientCase();
                patientCase.caseid = obj.optInt("caseid");
                patientCase.type = obj.optInt("type");
                patientCase.dateline = obj.optInt("dateline");
                patientCase.isMe = obj.optInt("isme");
                patientCase.doctor_avatar = obj.optString("avatar");
                patientCase.department_name = obj.optString("department_name");
                patientCase.hospital_name = obj.optString("hospital_name");
                cacheList.add(patientCase);
            }
            // From here on, refresh and load-more keep the list visible instead of switching to
            // the loading view.
            isInited = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Page 1 replaces the shown rows; any later page appends to them.
                    if (mPage == 1) {
                        mPatientCaseList.clear();
                    }
                    mPatientCaseList.addAll(cacheList);
                    cacheList.clear();
                    mPullToRefreshListView.refreshComplete();
                    mPullToRefreshListView.loadMoreComplete();
                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    setAdapter();
                    // Example: 20 rows leave load-more open, 13 rows mark the list as finished.
                    if (array.length() < PAGE_SIZE) {
                        mPullToRefreshListView.setNoMore(true);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A refresh that finds no cases drops the ones shown before.
                    mPatientCaseList.clear();
                    setAdapter();
                    mPullToRefreshListView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PATIENT_CASE);
                    mPullToRefreshListView.refreshComplete();
                    mPullToRefreshListView.loadMoreComplete();
                }
            });
        }
    }

    /**
     * The adapter is created once around mPatientCaseList itself; later calls only notify, so that
     * list must be changed in place and never replaced.
     */
    private void setAdapter() {
        if (mListViewAdapter != null) {
            mListViewAdapter.notifyDataSetChanged();
        } else {
            mListViewAdapter = new CommonRecyclerViewAdapter<PatientCase, PatientCaseViewHolder>(R.layout.item_patient_case, mPatientCaseList) {

                @Override
                public PatientCaseViewHolder initView(View view) {
                    return new PatientCaseViewHolder(view);
                }

                @Override
                public void initData(PatientCaseViewHolder itemHolder, int position, PatientCase data) {
                    itemHolder.tv_visit_time.setText(getString(R.string.case_visit_time, DateTimeUtils.millionsToDateFormatForCase(data.dateline)));
                    Drawable drawable;
                    // Type 1 gets icon_first_diagnose; any other type gets icon_revisit.
                    if (data.type == 1) {
                        drawable = getResources().getDrawable(R.drawable.icon_first_diagnose);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.icon_revisit);
                    }
                    if (drawable != null) {
                        // setCompoundDrawables draws with the drawable's bounds, so they are set
                        // to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        itemHolder.tv_hospital_and_type.setCompoundDrawables(null, null, drawable, null);
                    }
                    if (!TextUtils.isEmpty(data.department_name)) {
                        itemHolder.tv_department.setText(getString(R.string.case_department, data.department_name));
                    }
                    if (!TextUtils.isEmpty(data.hospital_name)) {
                        itemHolder.tv_hospital_and_type.setText(getString(R.string.case_hospital, data.hospital_name));
                    }
                    // The default doctor avatar is used while the image loads and when loading
                    // fails.
                    if (!TextUtils.isEmpty(data.doctor_avatar)){
                        itemHolder.civ_doctor_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                        itemHolder.civ_doctor_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                        itemHolder.civ_doctor_avatar.setImageUrl(data.doctor_avatar);
                    }
                }
            };
            mPullToRefreshListView.setAdapter(mListViewAdapter);

            mListViewAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the detail screen with the case id, its isme flag and the patient
                    // sign.
                    PatientCase patientCase = mPatientCaseList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("caseid", patientCase.caseid);
                    bundle.putInt("isme", patientCase.isMe);
                    bundle.putInt("patientSign", mPatientSign);
                    goActivity(bundle, PatientCaseDetailActivity.class);
                }
            });

        }
    }

    /**
     * 添加病例返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ElvoniaResultContants.REQUEST_ADD_PATIENT_CASE:
                // A case was added, so page 1 is reloaded behind the loading view.
                isInited = true;
                mPage = 1;
                requestCaseList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same result as the header's left button: the number of cases now loaded under caseList.
        Intent intent = new Intent();
        intent.putExtra("caseList", mPatientCaseList.size());
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Holds the four views of one case row, looked up once when the row view is created.
     */
    private class PatientCaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_visit_time;
        CircleImageView civ_doctor_avatar;
        TextView tv_department;
        TextView tv_hospital_and_type;

        public PatientCaseViewHolder(View view) {
            super(view);
            civ_doctor_avatar = (CircleImageView) view.findViewById(R.id.civ_case_doctor_vartar);
            tv_visit_time = (TextView) view.findViewById(R.id.tv_case_visit_time);
            tv_department = (TextView) view.findViewById(R.id.tv_case_department);
            tv_hospital_and_type = (TextView) view.findViewById(R.id.tv_case_hospital_and_type);
        }
    }

}
