/*
 * Lists departments for browsing experts, with paging, pull-to-refresh and keyword search, and
 * opens ExpertHospitalActivity for the tapped department with the patient id and name given to
 * setPatientInfor. Every load goes through requestData, which POSTs the current page and optional
 * keywords; the reply arrives in onSuccess or onError. Three fields steer each load: isInited
 * chooses whether the loading view hides the list, isAppend chooses whether parsed rows replace or
 * extend dataList, and page is rolled back when an appended page fails. The host
 * ExpertListActivity records through setIsLoad that a reply arrived, and setUserVisibleHint checks
 * this before loading again.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ExpertHospitalActivity;
import com.elvonia.sq.doctor.activity.ExpertListActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.ExpertDepartmentVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * 「专家浏览科室列表」Fragment
 ******************************************************************************/
public class ExpertLookDepartmentsFragment extends BaseFragment {
    /**
     * Set in onAttach; the host must be an ExpertListActivity, or the cast there throws.
     */
    private ExpertListActivity expertListLookedActivity;
    private XRecyclerView listView;
    private String patientId, patientName;

    /**
     * 1-based page number sent to the server; onLoadMore raises it and failed appends lower it
     * again.
     */
    private int page = 1;
    /**
     * When isAppend is false, the next parse clears dataList first; when isInited is true,
     * requestData shows the full loading view.
     */
    private boolean isAppend, isInited = true;
    private CommonRecyclerViewAdapter adapter;
    private List<ExpertDepartmentVo> dataList;
    /**
     * Scratch list that parseData fills before the UI-thread step copies it into dataList.
     */
    private List<ExpertDepartmentVo> cacheList;
    /**
     * Guards setUserVisibleHint and lazyLoad, which can be called before onCreateView has found
     * the views.
     */
    private boolean mIsInitView = false;//初始化是否完成
    /**
     * An empty value means no keywords parameter is sent.
     */
    private String keywords = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        expertListLookedActivity = (ExpertListActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataList = new ArrayList<>();
        cacheList = new ArrayList<>();
    }

    public void setPatientInfor(String patientId, String patientName) {
        this.patientId = patientId;
        this.patientName = patientName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_look_department, container, false);
        initView(view);
        // The first request is sent as soon as the views exist, and the initial true isInited
        // makes the loading view cover the list.
        requestData();
        setListener();
        return view;
    }

    /**
     * 请求数据（获取科室列表）
     */
    private void requestData() {
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest request = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/kzjdepartment/index/"));

        request.addParams("page", String.valueOf(page));
        if(!TextUtils.isEmpty(keywords)) {
            request.addParams("keywords",keywords);
        }

        call = request.builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(final String url, String tag, Object[] params, final JSONObject response) {
        super.onSuccess(url, tag, params, response);
        // Both refresh and load-more indicators are stopped before the body is examined, whatever
        // the outcome.
        onRefreshComplete();

        try {
            // Tells the host that this list has received a reply, so setUserVisibleHint will not
            // request again.
            expertListLookedActivity.setIsLoad(true);
            // On page 1, status 1 fills the list, status 0 shows the no-data view and anything
            // else is an error; on later pages, status 0 is parsed like status 1.
            if (page == 1) {
                if (response.getInt("status") == 1) {
                    parseData(response);
                } else if (response.getInt("status") == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                        }
                    });
                } else
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            } else if (response.getInt("status") == 1 || response.getInt("status") == 0) {
                // If a status 0 reply has no data array, getJSONArray throws and the catch below
                // rolls the page back.
                parseData(response);
            } else {
                // Undoes the increment from onLoadMore: a failed request for page 3 resets page to
                // 2, so the next load-more asks for page 3 again.
                if (page > 1 && isAppend) page--;
                activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (page > 1 && isAppend) page--;
            activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] params, RequestException exception) {
        super.onError(url, tag, params, exception);
        // Same rollback as in onSuccess; a refresh keeps isAppend false and page at 1, so it is
        // not affected.
        if (page > 1 && isAppend) page--;
        onRefreshComplete();
        activity.postToast(exception.getErrorMsg());
    }

    private void parseData(JSONObject response) throws JSONException {
        // cacheList is reused across replies, so it is emptied before each parse.
        cacheList.clear();
        JSONArray jsonArray = response.getJSONArray("data");
        JSONObject jo;
        for (int i = 0; i < jsonArray.length(); i++) {
            jo = jsonArray.optJSONObject(i);
            ExpertDepartmentVo data = new ExpertDepartmentVo();
            data.id = jo.optString("id");
            data.name = jo.optString("name");
            data.dporder = jo.optString("dporder");
            data.status = jo.optString("status");
            cacheList.add(data);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                errorView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // A replacing load clears dataList once, then isAppend turns true so later pages
                // are added after it; after a refresh, page 1 replaces the rows and page 2 appends
                // to them.
                if (!isAppend) {
                    dataList.clear();
                    isAppend = true;
                }
                dataList.addAll(cacheList);
                setAdapter();
            }
        });
    }

    /**
     * 设置视图
     *
     * @param view
     */
    private void initView(View view) {
        listView = (XRecyclerView) view.findViewById(R.id.activity_look_department_listview);
        XRecyclerViewManager.initLinearLayoutManager(expertListLookedActivity, listView, true);

        errorView = (ErrorView) view.findViewById(R.id.activity_look_department_list_errorview);
        mIsInitView = true;
    }

    /**
     * 各种事件监听
     */
    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and replaces the rows while keeping them
                // visible, because isInited is false.
                page = 1;
                isAppend = false;
                isInited = false;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the next page and appends it; onError or a bad status undoes
                // this increment.
                page++;
                isAppend = true;
                isInited = false;
                requestData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry shows the loading view again and replaces the rows; page is left as it
                // was.
                isInited = true;
                isAppend = false;
                requestData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once the views exist and the host has not yet recorded a reply.
        if (getUserVisibleHint() && mIsInitView) {
            if (!expertListLookedActivity.getIsLoad()) {
                requestData();
            }
        }
    }

    /**
     * Stores the keyword for every later request; a search also restarts at page 1 in replace mode
     * without the loading view. Before the view exists it only stores these values, and the first
     * request in onCreateView uses them.
     */
    public void lazyLoad(Boolean isSearch,String keyword) {
        keywords = keyword;
        if (isSearch) {
            isInited = false;
            isAppend = false;
            page=1;
        }
        if (mIsInitView) {
            requestData();
        }
    }

    private void setAdapter() {
        // Built once around dataList; later loads only notify it, because the adapter reads the
        // same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<ExpertDepartmentVo, ViewHolder>(R.layout.fragment_expert_look_department_item, dataList) {

                @Override
                public ViewHolder initView(View convertView) {

                    return new ViewHolder(convertView);
                }

                @Override
                public void initData(ViewHolder holder, int position, ExpertDepartmentVo item) {
                    holder.tvDepartmentListName.setText(item.name);
                }
            };

            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patientuid", patientId);
                    bundle.putString("patientname", patientName);
                    // The position indexes dataList directly; patient id and name are whatever
                    // setPatientInfor last stored, or null if it was never called.
                    bundle.putString("department_id", dataList.get(position).id);
                    expertListLookedActivity.goActivity(bundle, ExpertHospitalActivity.class);
                }
            });
        }
    }

    /**
     * Ends both indicators on the UI thread, because the same reply path serves both refresh and
     * load-more.
     */
    private void onRefreshComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * Finds the department name view once per row view, for initData to fill.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDepartmentListName;

        ViewHolder(View view) {
            super(view);
            tvDepartmentListName = (TextView) view.findViewById(R.id.tv_department_list_name);
        }
    }
}
