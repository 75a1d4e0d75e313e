/*
 * Shows a paged list of peer doctors that the user can browse by tab (all, local, same hospital,
 * same department) or search by keyword, and opens a detail screen for a chosen peer. onCreate
 * builds the views, wires the listeners and requests page 1. Every request goes to one POST
 * endpoint with the page, page size, tab type and optional keyword, and its response returns
 * through onSuccess under one flag. A success status is parsed into the displayed list, and any
 * other status is handled by dealWithNoData. Retry, search, tab clicks and pull-to-refresh reset
 * the page to 1, while load-more advances it; these share the page, type, keyword and isInited
 * state.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonPeerRecyclerViewAdapter;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.contants.SearchViewType;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加同行
 * <p/>
 * 1. 添加同行 + 查找
 * 2. 获取推荐同行和查找同行
 * 3. 同行Tab：全部、本地、同医院、同科室
 * 4. 查看详情
 */
public class AddPeerActivity extends BaseFragmentActivity implements View.OnClickListener {

    private SearchEditView searchEditView;                   // 搜索框
    private TextView tv_recommend_doctor;                 //推荐医生
    private XRecyclerView plv_peers;                          // 推荐同行
    private LinearLayout ll_all_container;
    private LinearLayout ll_local_container;
    private LinearLayout ll_navigation_container;
    private LinearLayout ll_same_department_caontainer;
    private LinearLayout ll_same_hospital_container;

    private TextView tv_all_peer;
    private TextView tv_local_peer;
    private TextView tv_same_hospital_peer;
    private TextView tv_same_department_peer;

    private TextView tv_navigation_all;
    private TextView tv_navigation_local;
    private TextView tv_navigation_hospital;
    private TextView tv_navigation_department;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * never replaced.
     */
    private List<Peer> doctors;         //  显示的同行列表
    private CommonPeerRecyclerViewAdapter adapter;
    /**
     * Sent as "pagesize", and also used to detect the last page and to cut the local cache into
     * pages.
     */
    private final int PAGE_SIZE = 20;
    private String keyword;
    /**
     * 1-based page number sent with each request; reset to 1 for every new query and incremented
     * only by load-more.
     */
    private int page = 1;
    /**
     * Filled only from the page-1 response of the local tab; later local pages are sliced from
     * this cache rather than from the server reply.
     */
    private List<Peer> localDoctors;      //本地医生
    /**
     * Sent as the "type" parameter; search forces it to 0 and restores the tab value when the
     * keyword is cleared.
     */
    private int type = 0; // 0表示 全部，1 本地 2 同医院 3 同科室


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_peer);
        // Colors are resolved before any tab can be clicked, because setCheckedColor reads these
        // fields.
        CheckedColor = getResources().getColor(R.color.app_color);
        unCheckedColor = getResources().getColor(R.color.listview_title_color);
        uncheckedNavigationColor = getResources().getColor(R.color.transparent);
        doctors = new ArrayList<>();
        localDoctors = new ArrayList<>();
        initView();
        initListener();
        // Whether this first request shows the loading view depends on isInited, which is
        // inherited and not set here.
        requestPeersListData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.hv_add_peer);
        errorView = (ErrorView) findViewById(R.id.ev_add_peer);
        searchEditView = (SearchEditView) findViewById(R.id.sev_add_peer);
        searchEditView.setActivity(this);
        searchEditView.setEditTextHint(R.string.please_input_doctor_name_or_elvonia_code);
        tv_recommend_doctor = (TextView) findViewById(R.id.tv_add_peer_recomment_doctor);
        plv_peers = (XRecyclerView) findViewById(R.id.plv_add_peers);
        XRecyclerViewManager.initLinearLayoutManager(this, plv_peers, true);
        ll_navigation_container = (LinearLayout) findViewById(R.id.ll_navigaton_container);
        ll_all_container = (LinearLayout) findViewById(R.id.ll_all_container);
        ll_local_container = (LinearLayout) findViewById(R.id.ll_local_container);
        ll_same_hospital_container = (LinearLayout) findViewById(R.id.ll_same_hospital_container);
        ll_same_department_caontainer = (LinearLayout) findViewById(R.id.ll_same_department_container);
        tv_all_peer = (TextView) findViewById(R.id.tv_all_peer);
        tv_local_peer = (TextView) findViewById(R.id.tv_local_peer);
        tv_same_hospital_peer = (TextView) findViewById(R.id.tv_same_hospital_peer);
        tv_same_department_peer = (TextView) findViewById(R.id.tv_same_department_peer);
        tv_navigation_all = (TextView) findViewById(R.id.tv_navigation_all);
        tv_navigation_local = (TextView) findViewById(R.id.tv_navigation_local);
        tv_navigation_hospital = (TextView) findViewById(R.id.tv_navigation_same_hospital);
        tv_navigation_department = (TextView) findViewById(R.id.tv_navigation_same_department);
    }

    private void initListener() {

        // 加载错误重新加载监听器
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes the request hide the list and show the loading view
                // again.
                isInited = true;
                page = 1;
                requestPeersListData();
            }
        });

        // 查询接口设置查询监听器
        searchEditView.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        searchEditView.addSearchListener(new SearchEditView.SearchListener() {

            // Holds the tab type in force before a search began, so clearing the keyword can
            // return to it.
            private int tempType;

            @Override
            public void onSearch(String keyword) {
                // Only the first keyword of a search saves the tab: on the local tab (1),
                // searching "a" saves 1 and sets type 0; searching "b" next leaves the saved 1
                // alone; clearing the keyword restores type 1.
                boolean wasSearching = !TextUtils.isEmpty(AddPeerActivity.this.keyword);
                AddPeerActivity.this.keyword = keyword;
                isInited = true;
                if (!TextUtils.isEmpty(AddPeerActivity.this.keyword)) {
                    //搜索时按全部查询，保存原类型
                    if (!wasSearching) tempType = type;
                    type = 0;
                    if (plv_peers != null) {
                        plv_peers.setVisibility(View.GONE);
                    }
                    ll_navigation_container.setVisibility(View.GONE);
                    tv_recommend_doctor.setText(R.string.search_doctor_result);
                } else {
                    // Only the type is restored; the tab highlight and enabled states were never
                    // changed by the search.
                    type = tempType;
                    tv_recommend_doctor.setText(R.string.recomment_doctor);
                    ll_navigation_container.setVisibility(View.VISIBLE);
                }
                page = 1;
                requestPeersListData();
            }

        });


        // 下拉刷新 上拉加载更多数据监听器
        plv_peers.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestPeersListData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, which reuses the current type and
                // keyword.
                page++;
                requestPeersListData();
            }
        });

        ll_all_container.setOnClickListener(this);
        ll_local_container.setOnClickListener(this);
        ll_same_hospital_container.setOnClickListener(this);
        ll_same_department_caontainer.setOnClickListener(this);

    }


    // 请求同行列表数据
    private void requestPeersListData() {
        // While isInited is set, the list is hidden behind the loading view; parsePeerDoctorData
        // clears it, so later refreshes and load-more keep the list visible.
        if (isInited) {
            plv_peers.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/recommend/"))
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", String.valueOf(PAGE_SIZE));
        // The type is always sent, while "q" is added only for a non-empty keyword.
        baseRequest.addParams("type", String.valueOf(type));
        if (!TextUtils.isEmpty(keyword)) baseRequest.addParams("q", String.valueOf(keyword));
        // The flag is the key onSuccess switches on, and the call is kept in the inherited field.
        call = baseRequest.flag("doctoruserRecommend")
                .builder().enqueue(simpleWrapsRequestCallback);
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject responseObject) {
        super.onSuccess(url, flag, wraps, responseObject);
        // Responses without a flag are ignored.
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
                case "doctoruserRecommend":
                    BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(responseObject);
                    // Status 1 means the "data" array is parsed; any other status is treated as no
                    // data, on the UI thread because it touches views.
                    if (baseParseResponse.getStatus() == 1) {
                        parsePeerDoctorData(responseObject.getJSONArray("data"));
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dealWithNoData();
                            }
                        });

                    }
                    break;
            }
        } catch (Exception e) {
            // A JSON error, such as a missing "data" array, is only printed, so the screen is left
            // as it was.
            e.printStackTrace();
        }

    }

    private void dealWithNoData() {
        plv_peers.refreshComplete();
        plv_peers.loadMoreComplete();
        // With a keyword, a later page only ends load-more; otherwise the empty search result
        // view and a toast are shown whatever the tab.
        if (!TextUtils.isEmpty(keyword)) {
            if (page > 1) {
                plv_peers.setNoMore(true);
                return;
            }
            tv_recommend_doctor.setVisibility(View.GONE);
            plv_peers.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
            postToast(R.string.search_doctor_none);
        } else {
            // On the local tab a non-success reply still serves the next page from the cache; with
            // 45 cached peers, page 2 takes items 20 to 40 (25 remain, not fewer than 20), and
            // page 3 takes 40 to 45 (5 remain) and ends the list.
            if (type == 1 && localDoctors.size() > 0) {
                // Page 1 replaces the shown list instead of appending to it.
                if (page == 1) doctors.clear();
                doctors.addAll(
                        localDoctors.subList((page - 1) * PAGE_SIZE, (localDoctors.size() - (page - 1) * PAGE_SIZE < PAGE_SIZE) ?
                                localDoctors.size() : page * PAGE_SIZE));
                plv_peers.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
                if ((localDoctors.size() - (page - 1) * PAGE_SIZE) < PAGE_SIZE) {
                    plv_peers.setNoMore(true);
                }
            } else {
                //非搜索状态且没有可显示的本地数据时，显示无数据
                tv_recommend_doctor.setVisibility(View.GONE);
                plv_peers.setVisibility(View.GONE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
            }
        }
    }

    /**
     * Parsing runs on the calling thread; the lists and views are changed only inside the posted
     * runnable.
     */
    protected void parsePeerDoctorData(final JSONArray data) throws JSONException {
        final List<Peer> cacheList = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                Peer c = new Peer();
                JSONObject json = data.getJSONObject(i);
                // optInt and optString give 0 or an empty string for missing keys, so a peer with
                // missing fields is still added; a non-object element throws JSONException up to
                // onSuccess.
                c.doctoruid = json.optInt("doctoruid");
                c.ID_identification = json.optInt("is_community_doctor");
                c.doctorname = json.optString("doctorname");
                c.hospital_name = json.optString("hospital_name");
                c.department_name = json.optString("department_name");
                c.avatar = json.optString("avatar");
                c.followstatus = json.optInt("followstatus");
                c.specialSigned = json.optInt("special_signed");
                cacheList.add(c);
            }
        }

        // From here on, requests no longer switch to the loading view until a retry, search or tab
        // click sets it again.
        isInited = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    doctors.clear();
                }
                tv_recommend_doctor.setVisibility(View.VISIBLE);
                // On the local tab, page 1 caches the whole reply and shows at most PAGE_SIZE of
                // it (45 received, 20 shown); later pages slice the cache and ignore cacheList.
                if (type == 1) {
                    if (page == 1) {
                        localDoctors.clear();
                        localDoctors.addAll(cacheList);
                        if (localDoctors.size() > PAGE_SIZE) {
                            doctors.addAll(localDoctors.subList(0, PAGE_SIZE));
                        } else {
                            doctors.addAll(localDoctors);
                        }
                    } else {
                        doctors.addAll(
                                localDoctors.subList((page - 1) * PAGE_SIZE, (localDoctors.size() - (page - 1) * PAGE_SIZE < PAGE_SIZE) ?
                                        localDoctors.size() : page * PAGE_SIZE));
                    }
                } else {
                    doctors.addAll(cacheList);
                }
                plv_peers.refreshComplete();
                plv_peers.loadMoreComplete();
                plv_peers.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
                // The end of the list is decided from the response length, and on the local tab
                // also from the local cache size.
                if (data.length() < PAGE_SIZE || (type == 1 && localDoctors.size() <= page * PAGE_SIZE)) {
                    plv_peers.setNoMore(true);
                }
            }
        });

    }

    /**
     * The first call creates the adapter bound to doctors; later calls only refresh it, and jump
     * to the top when a fresh page 1 was loaded.
     */
    protected void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (page == 1) plv_peers.scrollToPosition(0);
        } else {
            adapter = new CommonPeerRecyclerViewAdapter(this, R.layout.item_add_and_near_peer, doctors, 2) {
                @Override
                public void adapterShowLoadingDialog(boolean isShow) {
                    if (isShow) {
                        // The dialog is shown and dismissed on the adapter's request while it
                        // submits an action for a row.
                        AddPeerActivity.this.showLoadingDialog(R.string.subminting_tip);
                    } else {
                        AddPeerActivity.this.postDismissDialog(-3);
                    }
                }

                @Override
                public void adapterDissmissItem(boolean isDissmiss, Peer doctor) {

                }
            };
            plv_peers.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Bundle bundle = new Bundle();
                    // The position is sent along so the returned result can update the same row.
                    bundle.putInt("doctoruid", doctors.get(position).doctoruid);
                    bundle.putInt("position", position);
                    // Request code 102 is the one onActivityResult handles.
                    goActivityForResult(DoctorDetailActivity.class, 102, bundle);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the list untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 102:
                if (data != null) {
                    // The detail screen echoes back the row position and the new follow status,
                    // which defaults to 0 when absent.
                    int position = data.getIntExtra("position", -1);
                    int followStatus = data.getIntExtra("followstatus", 0);
                    if (adapter != null) {
                        // The row's peer is changed in place and the whole list is redrawn so the
                        // follow state shows.
                        Peer temp = doctors.get(position);
                        temp.followstatus = followStatus;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself, disables itself, then reloads page 1 with its type; the
        // first two steps touch separate view states, so their order does not matter.
        switch (v.getId()) {
            case R.id.ll_all_container:
                setCheckedColor(NavigationType.NAVIGATION_ALL);
                setViewEnable(NavigationType.NAVIGATION_ALL);
                getDataByType(NavigationType.NAVIGATION_ALL);
                break;
            case R.id.ll_local_container:
                setCheckedColor(NavigationType.NAVIGATION_LOCAL);
                setViewEnable(NavigationType.NAVIGATION_LOCAL);
                getDataByType(NavigationType.NAVIGATION_LOCAL);
                break;
            case R.id.ll_same_hospital_container:
                setViewEnable(NavigationType.NAVIGATION_HOSPITAL);
                setCheckedColor(NavigationType.NAVIGATION_HOSPITAL);
                getDataByType(NavigationType.NAVIGATION_HOSPITAL);
                break;
            case R.id.ll_same_department_container:
                setViewEnable(NavigationType.NAVIGATION_DEPARTMENT);
                setCheckedColor(NavigationType.NAVIGATION_DEPARTMENT);
                getDataByType(NavigationType.NAVIGATION_DEPARTMENT);
                break;
        }
    }

    // 当前选中的Tab不可再点击
    private void setViewEnable(NavigationType navigaytionType) {
        // Enabling all four first means only the newly selected tab ends up disabled, without
        // tracking which tab was selected before.
        ll_all_container.setEnabled(true);
        ll_local_container.setEnabled(true);
        ll_same_hospital_container.setEnabled(true);
        ll_same_department_caontainer.setEnabled(true);
        switch (navigaytionType) {
            case NAVIGATION_ALL:
                ll_all_container.setEnabled(false);
                break;
            case NAVIGATION_LOCAL:
                ll_local_container.setEnabled(false);
                break;
            case NAVIGATION_HOSPITAL:
                ll_same_hospital_container.setEnabled(false);
                break;
            case NAVIGATION_DEPARTMENT:
                ll_same_department_caontainer.setEnabled(false);
                break;
        }
    }

    // 按Tab类型重新请求第一页数据
    private void getDataByType(NavigationType navigaytionType) {
        // Switching tabs shows the loading view and keeps any current keyword, which is still sent
        // with the request.
        isInited = true;
        switch (navigaytionType) {
            case NAVIGATION_ALL:
                type = 0;
                break;
            case NAVIGATION_LOCAL:
                type = 1;
                break;
            case NAVIGATION_HOSPITAL:
                type = 2;
                break;
            case NAVIGATION_DEPARTMENT:
                type = 3;
                break;
        }
        // A new tab always starts again from the first page.
        page = 1;
        requestPeersListData();
    }

    /**
     * Filled in onCreate; the checked color is used for both the selected label text and its
     * indicator background.
     */
    int CheckedColor;
    int unCheckedColor;
    int uncheckedNavigationColor;

    private enum NavigationType {
        NAVIGATION_ALL, NAVIGATION_LOCAL, NAVIGATION_HOSPITAL, NAVIGATION_DEPARTMENT
    }

    // 高亮选中的Tab
    private void setCheckedColor(NavigationType navigaytionType) {
        // All labels and indicators are reset first, so only the chosen tab stays highlighted,
        // whichever tab was chosen before.
        tv_all_peer.setTextColor(unCheckedColor);
        tv_local_peer.setTextColor(unCheckedColor);
        tv_same_hospital_peer.setTextColor(unCheckedColor);
        tv_same_department_peer.setTextColor(unCheckedColor);

        tv_navigation_all.setBackgroundColor(uncheckedNavigationColor);
        tv_navigation_local.setBackgroundColor(uncheckedNavigationColor);
        tv_navigation_hospital.setBackgroundColor(uncheckedNavigationColor);
        tv_navigation_department.setBackgroundColor(uncheckedNavigationColor);

        switch (navigaytionType) {
            case NAVIGATION_ALL:
                tv_all_peer.setTextColor(CheckedColor);
                tv_navigation_all.setBackgroundColor(CheckedColor);
                break;
            case NAVIGATION_LOCAL:
                tv_local_peer.setTextColor(CheckedColor);
                tv_navigation_local.setBackgroundColor(CheckedColor);

                break;
            case NAVIGATION_HOSPITAL:
                tv_same_hospital_peer.setTextColor(CheckedColor);
                tv_navigation_hospital.setBackgroundColor(CheckedColor);

                break;
            case NAVIGATION_DEPARTMENT:
                tv_same_department_peer.setTextColor(CheckedColor);
                tv_navigation_department.setBackgroundColor(CheckedColor);

                break;
        }

    }
}
