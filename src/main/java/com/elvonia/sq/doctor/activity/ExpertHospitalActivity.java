/*
 * Lists the hospitals of one department, paged and optionally filtered by a search keyword, and
 * opens a hospital's detail screen when a row is tapped. requestData posts page, department_id and
 * any keywords to the hospital index endpoint; replies handled in onSuccess are parsed into rows
 * and swapped into dataList on the UI thread. The fields page, keywords, isAppend and the
 * inherited isInited are shared state: search, pull-to-refresh, load-more and retry each set them
 * before calling requestData. Together they decide whether new rows replace or extend the list and
 * whether the error view shows its loading mode. setAdapter builds the adapter once and afterwards
 * only refreshes it.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.HospitalInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看专家的医院列表
 */

public class ExpertHospitalActivity extends BaseFragmentActivity {
    //搜索控件
    private SearchEditView searchEditView;
    //用于显示列表
    private XRecyclerView expertListView;
    //列表内容的容器
    private LinearLayout llContent;

    //当前页码
    private int page = 1;
    //搜索关键字,默认为空
    private String keywords = "";

    //存储加载的页面数，每一页的数据
    private List<HospitalInfo> dataList;

    //传入的科室的ID
    private String departmentId;
    /**
     * Neither value is sent with requests; both are read from the launching extras and forwarded
     * unchanged to the detail screen when a row is clicked.
     */
    private String patientId;
    private String patientName;

    //是否是追加数据
    //true：如果请求下一页的数据成功，dataList不需要清空原来的数据
    //false:如果请求是第一页或刷新请求，dataList需要清空原来所有数据
    private boolean isAppend;

    //列表的适配器
    private CommonRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_look_hospital);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // department_id goes out with every request; if the extras are missing it stays null
            // and is passed to addParams as is.
            departmentId = bundle.getString("department_id");
            patientId = bundle.getString("patientuid");
            patientName = bundle.getString("patientname");
        }

        // dataList has to exist before the first reply, because parseData's posted Runnable clears
        // and fills it, and the adapter is handed this same list object.
        dataList = new ArrayList<>();

        initView();
        // The first page goes out with page 1, empty keywords and isAppend false (its default), so
        // the first successful reply clears dataList and then flips isAppend to true.
        requestData();
        setListener();
    }

    //向服务器请求数据
    private void requestData() {
        //如果是初次请求数据，设置列表外界不可见
        if (isInited) {
            // When isInited is set, the list is hidden and the error view switches to loading
            // mode. Search, refresh and load-more clear the flag so the current list stays visible
            // while they run, and retry sets it.
            llContent.setVisibility(View.INVISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest request = OkHttpController.getJsonObjectRequest().post();
        BaseRequest httpRequest = ((JSONObjectRequest) request)
                .url(getGeneralUrl("/doctorcmshospital/index/"));
        // page is sent as a decimal string; keywords is added only when non-empty, so a cleared
        // search sends no keywords parameter at all.
        httpRequest.addParams("page", String.valueOf(page));
        httpRequest.addParams("department_id", departmentId);
        if (!TextUtils.isEmpty(keywords)) {
            httpRequest.addParams("keywords", keywords);
        }
        // The request is enqueued asynchronously, so requestData returns before any reply; the
        // returned call is kept in the inherited call field.
        call = httpRequest.builder().enqueue(simpleWrapsRequestCallback);
    }

    /**
     * 处理服务器返回数据
     *
     * @param url    请求的url
     * @param method 请求的标识
     * @param wraps  请求的参数等数据
     * @param obj    请求成功后，服务器返回的数据
     */
    @Override
    protected void onSuccess(String url, String method, Object[] wraps, JSONObject obj) {
        super.onSuccess(url, method, wraps, obj);
        // Both the refresh and load-more indicators are stopped before the status is examined, so
        // they end on every reply, including error statuses and parse failures.
        onRefreshComplete();
        try {
            // Status handling depends on the page. On page 1, status 0 switches to the no-data
            // error view. On later pages, status 0 is parsed exactly like status 1. Any other
            // status shows the server's msg through ResponseErrorRunnable.
            if (page == 1) {
                if (obj.getInt("status") == 1) {
                    parseData(obj);
                } else if (obj.getInt("status") == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llContent.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, obj.optString("msg"))));
                }
            } else {
                if (obj.getInt("status") == 1 || obj.getInt("status") == 0) {
                    parseData(obj);
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, obj.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing status or data key also lands here, because getInt and getJSONArray throw
            // instead of returning a default.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }


    @Override
    protected void onError(String url, String method, Object[] wraps, RequestException e) {
        super.onError(url, method, wraps, e);
        // Only a failed load-more rolls back the page counter. For example, page 3 failing goes
        // back to 2, so the next load-more asks for 3 again; a failed first load or refresh keeps
        // page 1.
        if (isAppend && page > 1) {
            page--;
        }
        onRefreshComplete();
        postToast(e.getMessage());
    }

    /**
     * 停止刷新
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                expertListView.refreshComplete();
                expertListView.loadMoreComplete();
            }
        });
    }



    //解析服务器返回的json数据
    private void parseData(JSONObject obj) throws JSONException {
        // The page is built where onSuccess runs, and dataList is changed only inside the
        // posted Runnable. optString yields "" for absent keys, so HospitalInfo fields are never
        // null.
        final List<HospitalInfo> rows = new ArrayList<>();
        JSONArray array = obj.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            HospitalInfo hospitalInfo = new HospitalInfo();
            // Server keys differ from field names: id becomes hospitalid, hospital_levelname
            // becomes levelname, hospitaladdress becomes address, and image becomes picurl.
            hospitalInfo.hospitalid = item.optString("id");
            hospitalInfo.hospitalname = item.optString("hospitalname");
            hospitalInfo.levelname = item.optString("hospital_levelname");
            hospitalInfo.address = item.optString("hospitaladdress");
            hospitalInfo.introduction = item.optString("introduction");
            hospitalInfo.description = item.optString("description");
            hospitalInfo.picurl = item.optString("image");
            rows.add(hospitalInfo);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llContent.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);

                // The first batch after a reset (initial load, search, refresh or retry) replaces
                // the list. Setting isAppend here makes every later batch append until a listener
                // clears it again.
                if (!isAppend) {
                    dataList.clear();
                    isAppend = true;
                }
                dataList.addAll(rows);
                setAdapter();
            }
        });
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.look_expert_hospital_list_headview);
        headerView.setTitle(R.string.look_expert_hospital_title);
        searchEditView = (SearchEditView) findViewById(R.id.look_expert_hospital_list_searchview);
        searchEditView.setEditTextHint(R.string.look_expert_hospital_search_tip);
        searchEditView.setActivity(this);

        llContent = (LinearLayout) findViewById(R.id.look_expert_hospital_ll_content);
        expertListView = (XRecyclerView) findViewById(R.id.look_expert_hospital_list_listview);
        XRecyclerViewManager.initLinearLayoutManager(this, expertListView, true);

        errorView = (ErrorView) findViewById(R.id.look_expert_hospital_list_errorview);
    }

    //初始化监听事件
    private void setListener() {
        //定义搜索监听事件  当用户点击了搜索按钮之后，会触发事件
        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String string) {
                // Null and empty queries are both stored as empty keywords, which requestData then
                // leaves out of the request.
                if (TextUtils.isEmpty(string)) {
                    keywords = "";
                } else {
                    keywords = string;
                }
                //当输入关键字时，则数据要向服务器重新请求，因此页码重置为1，且不需要追加数据
                page = 1;
                isAppend = false;

                //输入关键字进行查询时， 是清空原来的列表中的数据。显示空列表时，不显示Error View
                isInited = false;
                requestData();
            }
        });

        //设置刷新加载监听器
        expertListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current keywords and replaces the list
                // without switching the error view to loading.
                page = 1;
                isAppend = false;
                isInited = false;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent; onError undoes the step if that
                // load fails.
                page++;
                isAppend = true;
                isInited = false;
                requestData();
            }
        });

        //定义重试监听事件
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                //当发生错误的时候，此时Error View会显示在View上，当此时用户点击了重试
                //则将isInited置为true，使Error View显示加载状态
                isInited = true;
                // Retry keeps the current page and keywords and replaces the list, showing the
                // loading mode because isInited is set.
                isAppend = false;
                requestData();
            }
        });
    }

    private void setAdapter() {
        // Once created, the adapter is kept and handed dataList again on each batch. The click
        // listener is attached only in the creation branch, so it is registered exactly once.
        if (adapter != null) {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<HospitalInfo, HospitalViewHolder>(R.layout.item_expert_look_hospital, dataList) {
                @Override
                public HospitalViewHolder initView(View view) {
                    return new HospitalViewHolder(view);
                }

                @Override
                public void initData(HospitalViewHolder holder, int position, HospitalInfo item) {
                    holder.ivHospitalAvatar.setImageUrl(item.picurl);
                    holder.tvHospitalName.setText(item.hospitalname);
                    // Both branches set the visibility because a recycled holder may still carry
                    // the previous row's state; rows with an empty level collapse that label.
                    if (!TextUtils.isEmpty(item.levelname)) {
                        holder.tvHospitalLevelName.setVisibility(View.VISIBLE);
                        holder.tvHospitalLevelName.setText(item.levelname);
                    } else {
                        holder.tvHospitalLevelName.setVisibility(View.GONE);
                    }
                    holder.tvHospitalAddress.setText(item.address);
                    // The introduction is parsed as HTML, while name and address are set as plain
                    // text.
                    holder.tvHospitalService.setText(Html.fromHtml(item.introduction));
                }
            };

            expertListView.setAdapter(adapter);

            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patientuid", patientId);
                    bundle.putString("patientname", patientName);
                    bundle.putString("department_id", departmentId);
                    // The clicked row is looked up in dataList by adapter position and passed as a
                    // Serializable extra, together with the patient and department values this
                    // screen received.
                    bundle.putSerializable("hospital_detail", (Serializable) dataList.get(position));
                    goActivity(bundle, ExpertHospitalDetailActivity.class);
                }
            });
        }
    }

    //列表项的ViewHolder
    private class HospitalViewHolder extends RecyclerView.ViewHolder {
        //医院头像
        private NetworkImageView ivHospitalAvatar;
        //医院名称
        private TextView tvHospitalName;
        //医院等级
        private TextView tvHospitalLevelName;
        //医院地址
        private TextView tvHospitalAddress;
        //擅长服务
        private TextView tvHospitalService;

        public HospitalViewHolder(View view) {
            super(view);
            ivHospitalAvatar = (NetworkImageView) view.findViewById(R.id.iv_hospital_avatar);
            tvHospitalName = (TextView) view.findViewById(R.id.tv_hospital_name);
            tvHospitalLevelName = (TextView) view.findViewById(R.id.tv_hospital_levelname);
            tvHospitalAddress = (TextView) view.findViewById(R.id.tv_hospital_address);
            tvHospitalService = (TextView) view.findViewById(R.id.tv_hospital_skill);
        }
    }


}
