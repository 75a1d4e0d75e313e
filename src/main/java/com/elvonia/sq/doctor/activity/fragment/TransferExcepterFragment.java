/*
 * Shows a paged list of expert doctors, loaded from the server, that can be narrowed by three
 * filter tabs (department, disease tag, doctor level) or by a keyword search. Each request is
 * enqueued with a flag ("expertDoctor", "expertFilter" or "searchExpert"), and onSuccess and
 * onError route the reply by that flag. The parsers fill plain lists and then post UI updates
 * through runOnUiThread. The current page, the chosen filter ids, searchType and the accumulated
 * data list are shared by the listeners, the parsers and the adapter. Tapping a row opens
 * TransferExpertDateActivity with the doctor's details and the patient values taken from the
 * fragment arguments.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.TransferExpertDateActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.activity.train.bean.TransferDoctor;
import com.elvonia.sq.doctor.activity.train.bean.TransferServiceInfo;
import com.elvonia.sq.doctor.contants.FilterType;
import com.elvonia.sq.doctor.contants.SearchViewType;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.FilterPopupWindow;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the expert list, its filter popup and its search box, and that handles the
 * network replies for all three request flags.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public class TransferExcepterFragment extends BaseFragment implements View.OnClickListener {
    private XRecyclerView transferExpertPullList;
    private SearchEditView transferExpertSearchEditView;
    private LinearLayout llDepartment;
    private LinearLayout lldisease;
    private LinearLayout lllevel;
    private TextView tv_department;
    private TextView tv_disease;
    private TextView tv_level;
    private ImageView iv_department;
    private ImageView iv_disease;
    private ImageView iv_level;
    private LinearLayout llSortList;
    private String search;
    // Every row shown so far, across all loaded pages. The adapter is built over this same list
    // object, so it is changed in place and never reassigned after onCreateView.
    private List<TransferDoctor> data;
    // Holds only the rows parsed from the latest response, before they are appended to data.
    private List<TransferDoctor> cacheList;
    // Page size sent as page_size. A reply with fewer rows than this turns off load-more.
    private int limit = 20;
    // Current page number, starting at 1. Refresh, search and filter choices reset it to 1;
    // load-more increments it, and onError steps it back.
    private int page = 1;
    // Value read from the "transferserver" argument. It is sent with every expert request and
    // passed on to the date screen.
    private int server;
    private int doctoruid;
    private CommonRecyclerViewAdapter adapter;
    private int patient_id;
    private String realname;
    private String mobile;
    private String idcard;
    private int problemId;
    // The filter tab most recently tapped. It decides which cached list the popup shows and which
    // tab resetSearchItem highlights. It stays OTHERS until a tab is tapped.
    private FilterType searchType = FilterType.OTHERS;
    private FilterPopupWindow popupWindow;
    // Option lists for the three tabs. Each starts empty and is filled once by parseSearchData,
    // which clears all three before refilling.
    private List<TransferDoctor> departmentList;
    private List<TransferDoctor> diseaseList;
    private List<TransferDoctor> levelList;
    // Selected option ids for the three filters. 0 is the value sent when no option has been
    // chosen, matching the 0, 0, 0 used for the first load.
    private int departmentId = 0;
    private int diseaseId = 0;
    private int levelId = 0;
    // Scratch object reused by parseSearchData. Each option gets a new instance, so the entries
    // already added to the lists are not overwritten.
    private TransferDoctor transferDoctor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the ints at 0 and the strings null. These values are forwarded
        // later in the item-click bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            server = bundle.getInt("transferserver", 0);
            patient_id=bundle.getInt("patientuid",0);
            realname=bundle.getString("patientname");
            mobile=bundle.getString("mobile");
            idcard=bundle.getString("idcard");
            problemId=bundle.getInt("problem_id",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view is attached by the fragment machinery
        // rather than here.
        View rootView = inflater.inflate(R.layout.fragment_transfer_excepter, null);
        // All lists are created before initView and before the first request, because the response
        // handlers and click listeners write into them.
        data = new ArrayList<>();
        cacheList = new ArrayList<>();
        departmentList = new ArrayList<>();
        diseaseList = new ArrayList<>();
        levelList = new ArrayList<>();
        // initView must run before setListener, since setListener attaches callbacks to the views
        // and the popup window that initView creates.
        initView(rootView);
        // The first load asks for page 1 with no filters (all ids 0). isInited decides whether the
        // loading view is shown.
        requestTransferExpert(0, 0, 0);
        setListener();
        return rootView;
    }

    // Looks up the header, search box, three filter tabs with their label and arrow views, list
    // and error view, then sets the list to a linear layout. It creates the single
    // FilterPopupWindow that every tab reuses.
    private void initView(View view) {
        headerView = (ActivityHeaderView) view.findViewById(R.id.activity_transfer_expert_headerView);

        transferExpertSearchEditView = (SearchEditView) view.findViewById(R.id.transfer_expert_list_searchEditView);
        transferExpertSearchEditView.setEditTextHint(R.string.transfer_doctor_list_input_searchview);
        transferExpertSearchEditView.setActivity(activity);
        llSortList = (LinearLayout) view.findViewById(R.id.ll_transfer_expert_sort_list);
        llDepartment = (LinearLayout) view.findViewById(R.id.transfer_expert_sort_department);
        lldisease = (LinearLayout) view.findViewById(R.id.transfer_expert_sort_disease);
        lllevel = (LinearLayout) view.findViewById(R.id.transfer_expert_sort_level);
        llDepartment.setOnClickListener(this);
        lldisease.setOnClickListener(this);
        lllevel.setOnClickListener(this);
        tv_department = (TextView) view.findViewById(R.id.tv_department);
        iv_department = (ImageView) view.findViewById(R.id.iv_department);
        tv_disease = (TextView) view.findViewById(R.id.tv_disease);
        iv_disease = (ImageView) view.findViewById(R.id.iv_disease);
        tv_level = (TextView) view.findViewById(R.id.tv_level);
        iv_level = (ImageView) view.findViewById(R.id.iv_level);
        transferExpertPullList = (XRecyclerView) view.findViewById(R.id.activity_transfer_expert_pulllist);
        XRecyclerViewManager.initLinearLayoutManager(activity, transferExpertPullList, false);
        errorView = (ErrorView) view.findViewById(R.id.activity_transfer_expert_errorview);
        // One popup instance serves all three tabs; setData swaps in the option list for whichever
        // tab is tapped.
        popupWindow = new FilterPopupWindow(activity, 1, false);

    }

    // Connects search, pull-to-refresh/load-more, popup selection and error retry to the request
    // methods. Each path sets page and the filter state before sending a request.
    private void setListener() {
        transferExpertSearchEditView.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        transferExpertSearchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String searchString) {
                // Setting isInited makes the request show the loading view and hide the list until
                // the reply arrives.
                isInited = true;
                search = searchString;
                page = 1;
                // An empty query goes back to the normal list with no filters (0, 0, 0) instead of
                // calling the search endpoint.
                if (TextUtils.isEmpty(search)) {
                    requestTransferExpert(0, 0, 0);
                } else {
                    requestSearchExpertData();
                }
            }
        });

        // Refresh and load-more both re-send the expert request with the currently chosen filter
        // ids; only the page handling differs.
        transferExpertPullList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Page 1 makes parseExpertData clear data before adding the new rows, so a refresh
                // replaces the list.
                page = 1;
                // Each FilterType listed here sends the same request. A type not listed would send
                // nothing.
                switch (searchType) {
                    case DEPARTMENT:
                    case DISEASE:
                    case LEVEL:
                    case OTHERS:
                        requestTransferExpert(departmentId, diseaseId, levelId);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // The next page is appended to data. If the request fails, onError decrements page
                // so the next load-more asks for the same page again.
                page++;
                switch (searchType) {
                    case DEPARTMENT:
                    case DISEASE:
                    case LEVEL:
                    case OTHERS:
                        requestTransferExpert(departmentId, diseaseId, levelId);
                        break;
                }

            }
        });
        // Runs when an option is picked. It stores the id for the matching tab, shows the option
        // name as the tab label, and reloads page 1 with all three ids, so the filters combine.
        popupWindow.setCallback(new FilterPopupWindow.FilterChooseCallback() {
            @Override
            public void onBlockCallback(int filterId, FilterType clickFilterType, String filterName) {
                page = 1;
                isInited = true;
                switch (clickFilterType) {
                    case DEPARTMENT:
                        departmentId = filterId;
                        tv_department.setText(filterName);
                        // The condition holds only for names shorter than 5 characters. For
                        // example, a 4-character name gets maxEms 4, while a name of 5 or more
                        // characters gets maxEms 3.
                        if (filterName.length() <= 5 && filterName.length() != 5) {
                            tv_department.setMaxEms(4);
                        } else {
                            tv_department.setMaxEms(3);
                        }
                        break;
                    case DISEASE:
                        diseaseId = filterId;
                        tv_disease.setText(filterName);
                        if (filterName.length() <= 5 && filterName.length() != 5) {
                            tv_disease.setMaxEms(4);
                        } else {
                            tv_disease.setMaxEms(3);
                        }
                        break;
                    case LEVEL:
                        levelId = filterId;
                        tv_level.setText(filterName);
                        if (filterName.length() <= 5 && filterName.length() != 5) {
                            tv_level.setMaxEms(4);
                        } else {
                            tv_level.setMaxEms(3);
                        }
                        break;
                }
                // All three ids are always sent together. Picking a department keeps any disease
                // or level chosen earlier.
                requestTransferExpert(departmentId, diseaseId, levelId);
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry always reloads with no filters and uses the current page value.
                requestTransferExpert(0, 0, 0);
            }
        });

    }

    // Rapid repeat clicks are filtered by the ClickFilterHook aspect woven around this method
    @Override
    public void onClick(View v) {
        // The first tap on a tab loads all filter options; the popup then opens from
        // parseSearchData once the reply arrives. Later taps reuse the cached list. If the server
        // returned no options for that tab, each tap requests them again.
        switch (v.getId()) {
            case R.id.transfer_expert_sort_department:
                searchType = FilterType.DEPARTMENT;
                if (departmentList.size() == 0) {
                    requestSearchType();
                } else {
                    // Data is set before showing the popup so it opens with the options for this
                    // tab, anchored below the sort bar.
                    popupWindow.setData(departmentList, searchType);
                    popupWindow.showAsDropDown(llSortList);
                    resetSearchItem();
                }
                break;
            case R.id.transfer_expert_sort_disease:
                searchType = FilterType.DISEASE;
                if (diseaseList.size() == 0) {
                    requestSearchType();
                } else {
                    popupWindow.setData(diseaseList, searchType);
                    popupWindow.showAsDropDown(llSortList);
                    resetSearchItem();
                }

                break;
            case R.id.transfer_expert_sort_level:
                searchType = FilterType.LEVEL;
                if (levelList.size() == 0) {
                    requestSearchType();
                } else {
                    popupWindow.setData(levelList, searchType);
                    popupWindow.showAsDropDown(llSortList);
                    resetSearchItem();
                }
                break;
        }

    }

    /**
     * 重置点击的条目
     */
    private void resetSearchItem() {
        // Highlights the tab named by searchType with the pressed icon and the blue_deafult text
        // color, and returns the other two tabs to the default icon and title color. Types other
        // than the three tabs change nothing.
        switch (searchType) {
            case DEPARTMENT:
                tv_department.setTextColor(activity.getResources().getColor(R.color.blue_deafult));
                iv_department.setBackgroundResource(R.drawable.icon_transfer_pressed);

                iv_level.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_level.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));

                iv_disease.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_disease.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                break;
            case DISEASE:
                tv_disease.setTextColor(activity.getResources().getColor(R.color.blue_deafult));
                iv_disease.setBackgroundResource(R.drawable.icon_transfer_pressed);

                iv_department.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_department.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_level.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_level.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                break;
            case LEVEL:
                tv_level.setTextColor(activity.getResources().getColor(R.color.blue_deafult));
                iv_level.setBackgroundResource(R.drawable.icon_transfer_pressed);
                iv_department.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_department.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_disease.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_disease.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                break;
        }

    }

    //获取选项数据
    private void requestSearchType() {

        // Posts to the expertFilter endpoint with no parameters. The reply reaches onSuccess under
        // flag "expertFilter" and is parsed by parseSearchData.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctor/expertFilter/")).flag("expertFilter").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }

    //解析出过滤条件的数据
    private void parseSearchData(JSONObject response) throws JSONException {
        // All three lists are cleared first, so the reply replaces the earlier options rather than
        // adding duplicates.
        departmentList.clear();
        this.diseaseList.clear();
        levelList.clear();
        // Reads the arrays "department", "tags" and "doctor_level". A missing or empty array
        // leaves that list empty, which makes the next tap on that tab fetch again.
        JSONArray array_department = response.optJSONArray("department");
        JSONArray array_disease = response.optJSONArray("tags");
        JSONArray array_level = response.optJSONArray("doctor_level");
        if (array_department != null && array_department.length() > 0) {
            for (int i = 0; i < array_department.length(); i++) {
                JSONObject jsonObject = array_department.optJSONObject(i);
                transferDoctor = new TransferDoctor();
                transferDoctor.filterId = jsonObject.optInt("department_id");
                transferDoctor.filterName = jsonObject.optString("department_name");
                departmentList.add(transferDoctor);
            }
        }
        if (array_disease != null && array_disease.length() > 0) {
            for (int i = 0; i < array_disease.length(); i++) {
                JSONObject jsonObject = array_disease.optJSONObject(i);
                transferDoctor = new TransferDoctor();
                transferDoctor.filterId = jsonObject.optInt("tag_id");
                transferDoctor.filterName = jsonObject.optString("tag_name");
                diseaseList.add(transferDoctor);
            }
        }
        if (array_level != null && array_level.length() > 0) {
            for (int i = 0; i < array_level.length(); i++) {
                JSONObject jsonObject = array_level.optJSONObject(i);
                transferDoctor = new TransferDoctor();
                transferDoctor.filterId = jsonObject.optInt("doctor_level_id");
                transferDoctor.filterName = jsonObject.optString("doctor_level_name");
                levelList.add(transferDoctor);
            }
        }
        // Popup and tab views are changed on the UI thread, whatever thread delivered the reply.
        // The popup opens for the tab that was tapped when the request was made. With OTHERS, no
        // data is set but the popup is still shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (searchType) {
                    case DEPARTMENT:
                        searchType = FilterType.DEPARTMENT;
                        popupWindow.setData(departmentList, searchType);
                        break;
                    case DISEASE:
                        searchType = FilterType.DISEASE;
                        popupWindow.setData(diseaseList, searchType);
                        break;
                    case LEVEL:
                        searchType = FilterType.LEVEL;
                        popupWindow.setData(levelList, searchType);
                        break;
                }
                popupWindow.showAsDropDown(llSortList);
                resetSearchItem();

            }
        });

    }


    //获取搜索专家的数据
    private void requestTransferExpert(int department, int disease, int level) {
        // The loading view replaces the list only after a user action set isInited.
        // Pull-to-refresh and load-more leave it false, so the list stays visible and only the
        // pull indicators show progress.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            transferExpertPullList.setVisibility(View.GONE);
        }
        // The current page, the page size, the server value and the three filter ids are sent as
        // strings, with fixed api_version "v2" and hospital_type "1". The "expertDoctor" flag
        // routes the reply in onSuccess.
        call = OkHttpController.getJsonObjectRequest().
                post().url(getGeneralUrl("/doctor/expertDoctor/"))
                .flag("expertDoctor")
                .addParams("api_version", "v2")
                .addParams("page", String.valueOf(page))
                .addParams("page_size", String.valueOf(limit))
                .addParams("server", String.valueOf(server))
                .addParams("department", String.valueOf(department))
                .addParams("disease", String.valueOf(disease))
                .addParams("level", String.valueOf(level))
                .addParams("hospital_type", "1")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    // Ends both the pull-to-refresh and the load-more indicators on the UI thread. It is called
    // for every expertDoctor reply, success or failure, so neither spinner keeps running.
    private void onRefreshComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                transferExpertPullList.refreshComplete();
                transferExpertPullList.loadMoreComplete();
            }
        });
    }

    //解析出专家的数据
    private void parseExpertData(JSONArray array) throws JSONException {
        // cacheList is rebuilt for each reply. When page is 1, data is cleared later on the UI
        // thread, before the new rows are appended.
        cacheList.clear();

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException for a non-object entry. That aborts parsing,
                // and onSuccess catches and prints the exception.
                JSONObject jsonObject = array.getJSONObject(i);
                TransferDoctor dataBean = new TransferDoctor();
                // optString returns an empty string for a missing key, so the trim calls in the
                // adapter get a string for these fields.
                dataBean.avatar = jsonObject.optString("avatar");
                dataBean.doctoruid = jsonObject.optInt("doctoruid");
                dataBean.doctorname = jsonObject.optString("doctorname");
                dataBean.hospital_name = jsonObject.optString("hospital_name");
                dataBean.department_name = jsonObject.optString("department_name");
                dataBean.doctor_level = jsonObject.optString("doctor_level");
                dataBean.specialty = jsonObject.optString("specialty");
                JSONArray array_tag = jsonObject.optJSONArray("tag");
                // tag and service are always given a list, even when the array is missing. The
                // adapter and the item click can then check size without a null test on these
                // parsed rows.
                dataBean.tag = new ArrayList<SysTags>();
                if (array_tag != null) {
                    for (int n = 0; n < array_tag.length(); n++) {
                        JSONObject object_tags = array_tag.getJSONObject(n);
                        SysTags tags = new SysTags();
                        tags.setTid(object_tags.optString("tid"));
                        tags.setName(object_tags.optString("name"));
                        dataBean.tag.add(tags);
                    }
                }
                JSONArray array_service = jsonObject.optJSONArray("service");
                dataBean.service = new ArrayList<TransferServiceInfo>();
                if (array_service != null) {
                    for (int n = 0; n < array_service.length(); n++) {
                        JSONObject object_service = array_service.getJSONObject(n);
                        TransferServiceInfo serviceInfo = new TransferServiceInfo();
                        serviceInfo.cost = object_service.optString("cost");
                        serviceInfo.type = object_service.optInt("type");
                        serviceInfo.open = object_service.optInt("open");
                        dataBean.service.add(serviceInfo);
                    }
                }
                cacheList.add(dataBean);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isInited is cleared so that later refresh and load-more requests do not show the
                // full-screen loading view.
                isInited = false;
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                transferExpertPullList.setVisibility(View.VISIBLE);

                // A short page means the last page has been reached. With limit 20, a reply of 13
                // rows sets no-more, while exactly 20 rows lets another load-more run.
                if (cacheList.size() < limit) {
                    transferExpertPullList.setNoMore(true);
                } else {
                    transferExpertPullList.setNoMore(false);
                }

                if (page == 1) {
                    data.clear();
                }
                data.addAll(cacheList);
                // Clears all tab highlights once results arrive, so a tab stays highlighted only
                // until its filtered list loads.
                resetDefault();
                isInited = false;
                setAdapter();
            }
        });
    }

    // Returns all three tabs to the default arrow icon and title color.
    private void resetDefault() {
        tv_disease.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
        iv_disease.setBackgroundResource(R.drawable.icon_transfer_default);
        iv_department.setBackgroundResource(R.drawable.icon_transfer_default);
        tv_department.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
        tv_level.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
        iv_level.setBackgroundResource(R.drawable.icon_transfer_default);
    }


    //获取搜索专家的数据
    private void requestSearchExpertData() {
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            transferExpertPullList.setVisibility(View.GONE);
        }
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/doctor/searchExpert/"))
                .flag("searchExpert");
        // The search parameter is added only for a non-empty query. onSearch routes empty queries
        // to requestTransferExpert instead.
        if (!TextUtils.isEmpty(search)) {
            baseRequest.addParams("search", search);
        }
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        // Replies without a flag are left to the base class only.
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
                case "searchExpert":
                    // In the replies, status 1 carries data, status 0 means nothing was found, and
                    // any other value is reported through ResponseErrorRunnable with the server
                    // msg.
                    if (response.optInt("status") == 1) {
                        JSONArray array = response.optJSONArray("data");
                        parseExpertData(array);
                        // Posted after parseExpertData's own UI update, it overrides the page-size
                        // check and turns load-more off for search results.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                transferExpertPullList.setNoMore(true);
                            }
                        });
                    } else if (response.optInt("status") == 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The empty-result view appears only when a user action started
                                // this search; otherwise the current list is left as it is.
                                if (isInited) {
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                    }
                    break;
                case "expertFilter":
                    // Filter options are parsed only on status 1. Status 0 shows the server
                    // message as a toast, and other statuses are ignored.
                    if (response.optInt("status") == 1) {
                        //解析出搜索数据
                        JSONObject jsonObject = response.optJSONObject("data");
                        parseSearchData(jsonObject);
                    } else if (response.optInt("status") == 0) {
                        activity.postToast(response.optString("msg"));
                    }
                    break;
                case "expertDoctor":
                    // Indicators are stopped before the status is checked, so they end even when
                    // parsing throws.
                    onRefreshComplete();
                    // getInt throws JSONException when status is missing; the catch below then
                    // prints it, and the list state stays as it was.
                    if (response.getInt("status") == 1) {
                        parseExpertData(response.optJSONArray("data"));
                    } else if (response.getInt("status") == 0 && page == 1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isInited) {
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                    resetDefault();
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "searchExpert":
                activity.postToast(e.getErrorMsg());
                break;
            case "expertFilter":
                activity.postToast(e.getErrorMsg());
                break;
            case "expertDoctor":
                activity.postToast(e.getErrorMsg());
                // Undoes the increment from onLoadMore so the failed page is requested again. Page
                // 1 is never decremented below 1.
                if (page > 1) {
                    page--;
                }
                onRefreshComplete();
                break;
        }
    }

    // Builds the adapter over data on the first call. Later calls only notify it, because
    // parseExpertData changes the same list in place.
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<TransferDoctor, TransferPatientViewHolder>(R.layout.item_transfer_expert_listview,
                    data) {
                private String cost;

                @Override
                public TransferPatientViewHolder initView(View view) {
                    TransferPatientViewHolder holder = new TransferPatientViewHolder(view);
                    // The cost format string is read once, when a holder is created, and used by
                    // String.format for every fee shown.
                    cost = TransferExcepterFragment.this.getString(R.string.transfer_doctor_cost);
                    return holder;
                }

                @Override
                public void initData(final TransferPatientViewHolder holder, final int position, TransferDoctor patientData) {
                    holder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                    holder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                    // Fields are trimmed before display. parseExpertData fills them with
                    // optString, so a missing field becomes an empty string.
                    holder.civ_avatar.setImageUrl(patientData.avatar.trim());
                    holder.tv_name.setText(patientData.doctorname.trim());
                    holder.tv_department.setText(patientData.doctor_level.trim());
                    holder.tv_hospital.setText(patientData.hospital_name.trim());
                    holder.tv_level.setText(patientData.department_name.trim());
                    // An empty specialty shows the "none" string resource.
                    if (!TextUtils.isEmpty(patientData.specialty)) {
                        holder.tv_specialty.setText(patientData.specialty);
                    } else {
                        holder.tv_specialty.setText(R.string.none);
                    }
                    final int padding10 = (int) SysUtils.convertDpToPixel(10);
                    final int padding4 = (int) SysUtils.convertDpToPixel(4);
                    final int padding2 = (int) SysUtils.convertDpToPixel(2);
                    // Rows with tags rebuild the flow layout, while rows without tags hide it and
                    // show tv_flow_none.
                    if (patientData.tag != null && patientData.tag.size() > 0) {
                        holder.tv_flow_none.setVisibility(View.GONE);
                        holder.flowLayout.setVisibility(View.VISIBLE);
                        if (holder.flowLayout != null) {
                            // Holders are recycled, so tag views from the row shown before must be
                            // removed before this row's tags are added.
                            holder.flowLayout.removeAllViews();
                        }
                        holder.flowLayout.setMaxLines(1);
                        int size = patientData.tag.size();

                        for (int i = 0; i < size; i++) {
                            // Each tag is a white 14sp label on the blue label background, with
                            // 4dp margins and 10dp horizontal and 2dp vertical padding.
                            TextView tvMarker = new TextView(activity);
                            LinearLayout.LayoutParams params = new LinearLayout.
                                    LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(padding4, padding4, padding4, padding4);
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvMarker.setText(patientData.tag.get(i).getName() + "");
                            tvMarker.setTextColor(Color.WHITE);
                            tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tvMarker.setPadding(padding10, padding2, padding10, padding2);
                            tvMarker.setGravity(Gravity.CENTER);
                            tvMarker.setLayoutParams(params);
                            tvMarker.setVisibility(View.VISIBLE);
                            holder.flowLayout.addView(tvMarker);
                        }
                        // The line count is read in a posted runnable, after the flow layout has
                        // laid out its children. When the first value from getLineNumber is 3 or
                        // more, tvTagPoint is shown.
                        holder.flowLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                int lineNum = holder.flowLayout.getLineNumber().get(0);
                                if (lineNum >= 3) {
                                    holder.tvTagPoint.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvTagPoint.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        holder.flowLayout.setVisibility(View.GONE);
                        holder.tv_flow_none.setVisibility(View.VISIBLE);
                    }
                    // Type 5 fills the remote-fee view and type 6 the VIP clinic view. Each shows
                    // the formatted cost, or "none" when cost is empty. Other types are skipped.
                    if (patientData.service != null && patientData.service.size() > 0) {
                        if (patientData.service.size() == 1) {
                            switch (patientData.service.get(0).type) {
                                case 5:
                                    if (!TextUtils.isEmpty(patientData.service.get(0).cost)) {
                                        holder.tv_remote_cost.setText(String.format(cost, patientData.service.get(0).cost).trim());
                                    } else {
                                        holder.tv_remote_cost.setText(R.string.none);
                                    }
                                    break;
                                case 6:
                                    if (!TextUtils.isEmpty(patientData.service.get(0).cost)) {
                                        holder.tv_vip_clini.setText(String.format(cost, patientData.service.get(0).cost).trim());
                                    } else {
                                        holder.tv_vip_clini.setText(R.string.none);
                                    }
                                    break;
                            }
                        } else {
                            // With several entries, each one of type 5 or 6 writes its view in
                            // order, so a later entry of the same type replaces an earlier one.
                            for (int i = 0; i < patientData.service.size(); i++) {
                                if (!TextUtils.isEmpty(patientData.service.get(i).cost)) {
                                    if (patientData.service.get(i).type == 5) {
                                        holder.tv_remote_cost.setText(String.format(cost, patientData.service.get(i).cost).trim());
                                    } else if (patientData.service.get(i).type == 6) {
                                        holder.tv_vip_clini.setText(String.format(cost, patientData.service.get(i).cost).trim());
                                    }
                                } else {
                                    if (patientData.service.get(i).type == 5) {
                                        holder.tv_remote_cost.setText(R.string.none);
                                    } else if (patientData.service.get(i).type == 6) {
                                        holder.tv_vip_clini.setText(R.string.none);
                                    }
                                }
                            }
                        }
                    } else {
                        // Rows with no service entries show "none" for both fees.
                        holder.tv_remote_cost.setText(R.string.none);
                        holder.tv_vip_clini.setText(R.string.none);
                    }
                }
            };
            transferExpertPullList.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Builds the arguments for the date screen from the tapped row, the problem
                    // and patient ids from this fragment's arguments, and the server value.
                    Bundle bundle = new Bundle();
                    doctoruid = data.get(position).doctoruid;
                    bundle.putInt("doctoruid", doctoruid);
                    bundle.putInt("problem_id", problemId);
                    bundle.putInt("patient_id",patient_id);
                    bundle.putString("avatar",data.get(position).avatar);
                    bundle.putString("doctorname",data.get(position).doctorname);
                    bundle.putString("department_name",data.get(position).department_name);
                    bundle.putString("doctor_level",data.get(position).doctor_level);
                    bundle.putString("hospital_name",data.get(position).hospital_name);
                    // Only the first service entry's cost is passed on, whatever its type, and "0"
                    // is passed when there are no entries.
                    if(data.get(position).service.size()>0){
                        bundle.putString("cost",data.get(position).service.get(0).cost);
                    }else {
                        bundle.putString("cost","0");
                    }

                    bundle.putInt("transferserver",server);
                    // Opens the date screen through the host activity's goActivityForResult with
                    // request code 145.
                    activity.goActivityForResult(TransferExpertDateActivity.class,145,bundle);
                }
            });

        }
    }

    // Row holder that looks up the views of item_transfer_expert_listview once per holder, so
    // initData can rebind them for each position.
    class TransferPatientViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_avatar;//头像
        TextView tv_name;//人物名字
        TextView tv_department;//科室
        TextView tv_hospital;//医院
        TextView tv_level;//等级
        TextView tv_specialty;//擅长...
        FlowLayout flowLayout;//标签
        TextView tv_flow_none;//标签没有内容
        TextView tv_remote_cost;//远程服务费
        TextView tv_vip_clini;//vip门诊
        /**
         * Indicator shown by initData when the tag flow layout reports 3 or more lines.
         */
        TextView tvTagPoint;

        public TransferPatientViewHolder(View view) {
            super(view);
            civ_avatar = view.findViewById(R.id.item_transfer_doctor_listview_avatar);
            tv_name = view.findViewById(R.id.item_transfer_doctor_listview_doctorname);
            tv_department = view.findViewById(R.id.item_transfer_doctor_listview_department);
            tv_hospital = view.findViewById(R.id.item_transfer_doctor_listview_hospatil);
            tv_level = view.findViewById(R.id.item_transfer_doctor_listview_level);
            tv_specialty = view.findViewById(R.id.item_transfer_doctor_specialty_dese);
            flowLayout = view.findViewById(R.id.item_transfer_doctor_listview_flowly);
            tv_flow_none = view.findViewById(R.id.tv_transfer_flow_none);
            tv_remote_cost = view.findViewById(R.id.item_transfer_doctor_remote_cost);
            tv_vip_clini = view.findViewById(R.id.item_transfer_doctor_vip_clini);
            tvTagPoint = view.findViewById(R.id.tv_tag_point);
        }
    }


}
