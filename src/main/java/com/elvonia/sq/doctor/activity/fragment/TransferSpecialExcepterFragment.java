/*
 * Shows a pull-to-refresh list of transfer experts that can be narrowed by four filter tabs (area,
 * disease, department, level) or by a free-text search, and opens a date screen for the tapped
 * doctor. Three POST requests feed it: expertFilter loads all four filter option lists at once,
 * expertDoctor loads one page of filtered experts, and searchExpert loads search results.
 * onSuccess and onError dispatch each reply on its request flag. The parse methods build new
 * objects on the calling thread and post every view change with runOnUiThread. The page counter,
 * the stored filter ids and the shared data list tie the requests to the adapter, which is created
 * on the first load and only notified after that.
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
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.activity.train.bean.TransferDoctor;
import com.elvonia.sq.doctor.activity.train.bean.TransferServiceInfo;
import com.elvonia.sq.doctor.contants.FilterType;
import com.elvonia.sq.doctor.contants.SearchViewType;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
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
 * Implements OnClickListener because initView registers this fragment on the four filter tabs,
 * whose clicks all land in onClick.
 */
public class TransferSpecialExcepterFragment extends BaseFragment implements View.OnClickListener {

    private SearchEditView transferExpertSearchEditView;
    private XRecyclerView transferExpertPullList;
    private LinearLayout llSort, llArea, llDisease, llDepartment, llLevel;//View2控件
    /**
     * Sent as page_size and also used as the threshold in parseExpertData: a page with fewer rows
     * than this turns load more off.
     */
    private int limit = 20;//page_size
    /**
     * 1-based page index. Every new search, filter choice and pull-to-refresh sets it back to 1,
     * which makes parseExpertData replace the list instead of appending to it.
     */
    private int page = 1;//当前页码
    private CommonRecyclerViewAdapter adapter;
    /**
     * Rows bound by the adapter. It is only changed in place on the UI thread (cleared for page 1,
     * then appended) and never reassigned.
     */
    private List<TransferDoctor> data;
    /**
     * Staging list. parseExpertData fills it, and the posted runnable appends it to data.
     */
    private List<TransferDoctor> cacheList;
    private FilterPopupWindow popupWindow;
    /**
     * transferDoctor and city are scratch fields reused by parseSearchData, but each item is a new
     * object, so the option lists hold distinct entries.
     */
    private TransferDoctor transferDoctor;
    private City city;
    //View2单选数据
    private List<TransferDoctor> areaList;
    private List<TransferDoctor> departmentList;
    private List<TransferDoctor> diseaseList;
    private List<TransferDoctor> levelList;

    /**
     * Last text passed to onSearch, sent as the only parameter of searchExpert.
     */
    private String search;
    private static final int AVATAR_WIDTH = 102; //头像尺寸
    /**
     * patient_id, problemId and server come from the fragment arguments and are passed on
     * unchanged to the date screen when a row is tapped.
     */
    private int patient_id;
    private int problemId;
    private TextView tv_area, tv_disease, tv_level, tv_department;
    private ImageView iv_area, iv_disease, iv_department, iv_level;
    /**
     * Currently chosen filter ids. All start at 0 and are sent by every expertDoctor request made
     * from the filter callback, refresh and load more.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int departmentId = 0;
    private int diseaseId = 0;
    private int levelId = 0;
    /**
     * Tag chip padding and margin in pixels, converted from 8 dp and 3 dp in initView.
     */
    private int padding;
    private int margin;
    /**
     * From the transferserver argument. It is sent as the server parameter, and in the row click
     * handler it picks which service cost is passed on: 5 selects type 5, any other value selects
     * type 6.
     */
    private int server;
    /**
     * Tab whose popup was opened last. It decides which list parseSearchData hands to the popup
     * and which tab resetSearchItem highlights, and its ordinal decides whether refresh and load
     * more send a request.
     */
    private FilterType searchType = FilterType.OTHERS;
    private int[] mScreenSize = new int[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created here, before onCreateView, because the first request sent from
        // onCreateView and its parse step write into data and cacheList.
        areaList = new ArrayList<>();
        departmentList = new ArrayList<>();
        diseaseList = new ArrayList<>();
        levelList = new ArrayList<>();
        cacheList = new ArrayList<>();
        data = new ArrayList<>();
        mScreenSize = SysUtils.getScreenSize(activity);
        // Without arguments the three ids stay at 0, and each key is also read with a default of
        // 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            patient_id = bundle.getInt("patientuid", 0);
            problemId = bundle.getInt("problem_id", 0);
            server = bundle.getInt("transferserver", 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the views must exist before setListener runs, and popupWindow must
        // be created before it because setListener registers the filter callback on it.
        View rootView = inflater.inflate(R.layout.fragment_transfer_special_excepter, null);
        initView(rootView);
        popupWindow = new FilterPopupWindow(activity, 1, false);
        setListener();
        // The first load sends 0 for every filter, the same values the filter fields start with.
        requestTransferExpert(0, 0, 0, 0, 0);
        return rootView;
    }

    /**
     * Registers the search, filter, pull-list and retry listeners on the current views and on
     * whatever popupWindow holds at call time. onClick calls it again after replacing the popup so
     * the new window gets the filter callback.
     */
    private void setListener() {
        transferExpertSearchEditView.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        transferExpertSearchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String search) {
                // Setting isInited makes the request method show the loading view and hide the
                // list until parseExpertData clears it again.
                isInited = true;
                TransferSpecialExcepterFragment.this.search = search;
                page = 1;
                // An empty query goes back to the expert list request with 0 for every filter,
                // leaving the stored filter ids as they are; any other text uses the search
                // endpoint.
                if (TextUtils.isEmpty(TransferSpecialExcepterFragment.this.search)) {
                    //当搜索复原成空时
                    requestTransferExpert(0, 0, 0, 0, 0);
                } else {
                    requestSearchExpertData();
                }
            }
        });
        // Each choice stores its id, shows its name on the matching tab, restarts at page 1 and
        // reloads with all five stored ids, so choices made on different tabs combine.
        popupWindow.setCallback(new FilterPopupWindow.FilterChooseCallback() {
            @Override
            public void onBlockCallback(int filterId, FilterType filterType, String filterName) {
                //获取选中item信息
                isInited = true;
                page = 1;
                switch (filterType) {
                    case PROVINCE:
                        provinceId = filterId;
                        // Clearing the city stops a city of the previously chosen province from
                        // being sent with the new one; choosing a city leaves provinceId as it is.
                        cityId = 0;
                        tv_area.setText(filterName);
                        // The test passes only for names shorter than five characters: a
                        // four-character name gets 4 ems, and a name of five or more gets 3 ems.
                        if (filterName.length() <= 5 && filterName.length() != 5) {
                            tv_area.setMaxEms(4);
                        } else {
                            tv_area.setMaxEms(3);
                        }
                        break;
                    case CITY:
                        cityId = filterId;
                        tv_area.setText(filterName);
                        if (filterName.length() <= 5 && filterName.length() != 5) {
                            tv_area.setMaxEms(4);
                        } else {
                            tv_area.setMaxEms(3);
                        }
                        break;
                    case DEPARTMENT:
                        departmentId = filterId;
                        tv_department.setText(filterName);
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
                //请求网络
                requestTransferExpert(provinceId, cityId, departmentId, diseaseId, levelId);
            }
        });
        // Refresh and load more reuse the stored filter ids, so a paged load keeps the filters
        // currently chosen.
        transferExpertPullList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                //仅部分筛选类型（按序号）重新请求列表
                switch (searchType.ordinal()) {
                    case 0:
                    case 3:
                    case 4:
                    case 5:
                        requestTransferExpert(provinceId, cityId, departmentId, diseaseId, levelId);
                        break;
                    case 8:
                        requestTransferExpert(provinceId, cityId, departmentId, diseaseId, levelId);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so that it asks for the next page;
                // onError steps it back if that request fails.
                page++;
                //仅部分筛选类型（按序号）加载更多
                switch (searchType.ordinal()) {
                    case 0:
                    case 3:
                    case 4:
                    case 5:
                        requestTransferExpert(provinceId, cityId, departmentId, diseaseId, levelId);
                        break;
                    case 8:
                        requestTransferExpert(provinceId, cityId, departmentId, diseaseId, levelId);
                        break;
                }
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry sends 0 for every filter together with the current page value.
                requestTransferExpert(0, 0, 0, 0, 0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tab opens a fresh popup (second argument 2 for the area tab, 1 for the others),
        // sets searchType, and fills the popup from the cached list, or asks the server for all
        // four lists when that list is empty; setListener then attaches the callback to the new
        // window.
        switch (v.getId()) {
            case R.id.transfer_expert_sort_area:
                popupWindow = new FilterPopupWindow(activity, 2, false);
                searchType = FilterType.PROVINCE;
                // An empty cache means no expertFilter reply has filled this list yet, or the
                // reply had none, so the request is sent again; one reply refills all four lists.
                if (areaList.size()==0){
                    requestSearchType();
                }else {
                    popupWindow.setData(areaList, searchType);
                }
                setListener();
                break;
            case R.id.transfer_expert_sort_disease:
                popupWindow = new FilterPopupWindow(activity, 1, false);
                searchType = FilterType.DISEASE;
                if (diseaseList.size()==0){
                    requestSearchType();
                }else {
                    popupWindow.setData(diseaseList, searchType);
                }
                setListener();
                break;
            case R.id.transfer_expert_sort_department:
                popupWindow = new FilterPopupWindow(activity, 1, false);
                searchType = FilterType.DEPARTMENT;
                if (departmentList.size()==0){
                    requestSearchType();
                }else{
                    popupWindow.setData(departmentList, searchType);
                }
                setListener();
                break;
            case R.id.transfer_expert_sort_level:
                popupWindow = new FilterPopupWindow(activity, 1, false);
                searchType = FilterType.LEVEL;
                if (levelList.size()==0){
                    requestSearchType();
                }else {
                    popupWindow.setData(levelList, searchType);
                }
                setListener();
                break;
        }
        // Shown after the switch, so the popup appears right away even while its options are still
        // loading, and parseSearchData fills it when the reply arrives.
        popupWindow.showAsDropDown(llSort);
        // Highlights the tab for the new searchType and returns the other three to their default
        // look.
        resetSearchItem();
    }

    /**
     * Looks up the tabs, search box, list and error view, and registers this fragment as the click
     * listener of the four filter tabs.
     */
    private void initView(View rootView) {
        llSort = (LinearLayout) rootView.findViewById(R.id.ll_transfer_expert_sort_list);//filter父控件
        llArea = (LinearLayout) rootView.findViewById(R.id.transfer_expert_sort_area);
        llDisease = (LinearLayout) rootView.findViewById(R.id.transfer_expert_sort_disease);
        llDepartment = (LinearLayout) rootView.findViewById(R.id.transfer_expert_sort_department);
        llLevel = (LinearLayout) rootView.findViewById(R.id.transfer_expert_sort_level);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        iv_area = (ImageView) rootView.findViewById(R.id.iv_area);
        tv_department = (TextView) rootView.findViewById(R.id.tv_department);
        iv_department = (ImageView) rootView.findViewById(R.id.iv_department);
        tv_disease = (TextView) rootView.findViewById(R.id.tv_disease);
        iv_disease = (ImageView) rootView.findViewById(R.id.iv_disease);
        tv_level = (TextView) rootView.findViewById(R.id.tv_level);
        iv_level = (ImageView) rootView.findViewById(R.id.iv_level);
        transferExpertSearchEditView = (SearchEditView) rootView.findViewById(R.id.transfer_expert_list_searchEditView);
        transferExpertSearchEditView.setEditTextHint(R.string.transfer_doctor_list_input_searchview);
        transferExpertSearchEditView.setActivity(activity);
        transferExpertPullList = (XRecyclerView) rootView.findViewById(R.id.activity_transfer_expert_pulllist);
        XRecyclerViewManager.initLinearLayoutManager(activity, transferExpertPullList, false);
        // errorView is a base-class field; the request methods, parseExpertData and onSuccess
        // switch its mode between loading, normal and the no-data views.
        errorView = (ErrorView) rootView.findViewById(R.id.activity_transfer_expert_errorview);
        llArea.setOnClickListener(this);
        llDisease.setOnClickListener(this);
        llDepartment.setOnClickListener(this);
        llLevel.setOnClickListener(this);
        padding = (int) SysUtils.convertDpToPixel(8);
        margin = (int) SysUtils.convertDpToPixel(3);
    }
    /**
     * 获取View2筛选条件
     */
    private void requestSearchType() {
        // The reply is handled in onSuccess under the expertFilter flag, and the call is handed to
        // addCall like the other requests.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctor/expertFilter/"))
                .flag("expertFilter").builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析View2筛选条件
     *
     * @param response
     */
    private void parseSearchData(JSONObject response) throws JSONException {
        // All four lists are cleared first so a repeated expertFilter reply replaces the options
        // instead of adding duplicates.
        departmentList.clear();
        diseaseList.clear();
        levelList.clear();
        areaList.clear();
        // optJSONArray yields null for a missing key, so any of the four groups may be absent, and
        // that group then stays empty.
        JSONArray departmentArray = response.optJSONArray("department");
        JSONArray tagArray = response.optJSONArray("tags");
        JSONArray levelArray = response.optJSONArray("doctor_level");
        JSONArray areaArray = response.optJSONArray("area");
        // Each area entry is a province with its cities under children; the cities go into the
        // province item's listCity, which is an empty list when there are none.
        if (areaArray != null && areaArray.length() > 0) {
            for (int i = 0; i < areaArray.length(); i++) {
                JSONObject areaObject = areaArray.optJSONObject(i);
                transferDoctor = new TransferDoctor();
                transferDoctor.filterId = areaObject.optInt("provinceid");
                transferDoctor.filterName = areaObject.optString("name");
                JSONArray cityArray = areaObject.optJSONArray("children");
                transferDoctor.listCity = new ArrayList<>();
                if (cityArray != null) {
                    for (int j = 0; j < cityArray.length(); j++) {
                        // areaObject is reused for the city entries; the province's own values
                        // were already read above.
                        areaObject = cityArray.optJSONObject(j);
                        city = new City();
                        city.cityid = areaObject.optInt("cityid");
                        city.name = areaObject.optString("name");
                        city.pid = areaObject.optInt("pid");
                        transferDoctor.listCity.add(city);
                    }
                }
                areaList.add(transferDoctor);
            }
        }
        if (departmentArray != null && departmentArray.length() > 0) {
            for (int i = 0; i < departmentArray.length(); i++) {
                JSONObject departmentObject = departmentArray.optJSONObject(i);
                transferDoctor = new TransferDoctor();
                // Departments, tags and levels map their id and name keys to the same filterId and
                // filterName fields used for provinces.
                transferDoctor.filterId = departmentObject.optInt("department_id");
                transferDoctor.filterName = departmentObject.optString("department_name");
                departmentList.add(transferDoctor);
            }
        }
        // Tags fill the disease tab's list.
        if (tagArray != null && tagArray.length() > 0) {
            for (int i = 0; i < tagArray.length(); i++) {
                JSONObject tagObject = tagArray.optJSONObject(i);
                transferDoctor = new TransferDoctor();
                transferDoctor.filterId = tagObject.optInt("tag_id");
                transferDoctor.filterName = tagObject.optString("tag_name");
                diseaseList.add(transferDoctor);
            }
        }
        if (levelArray != null && levelArray.length() > 0) {
            for (int i = 0; i < levelArray.length(); i++) {
                JSONObject levelObject = levelArray.optJSONObject(i);
                transferDoctor = new TransferDoctor();
                transferDoctor.filterId = levelObject.optInt("doctor_level_id");
                transferDoctor.filterName = levelObject.optString("doctor_level_name");
                levelList.add(transferDoctor);
            }
        }
        // The popup is updated on the UI thread with the list for whichever tab searchType names
        // when the runnable runs, so a tab tapped while the request was pending gets its own list;
        // for any other type nothing is set.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (searchType) {
                    case PROVINCE:
                        searchType = FilterType.PROVINCE;
                        popupWindow.setData(areaList, searchType);
                        break;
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
            }
        });
    }

    /**
     * 获取专家列表（筛选）
     *
     * @param province
     * @param city
     * @param department
     * @param disease
     * @param level
     */
    private void requestTransferExpert
    (int province, int city, int department, int disease, int level) {
        // While isInited is set, the loading view replaces the list until parseExpertData shows
        // the list again.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            transferExpertPullList.setVisibility(View.GONE);
        }
        // Sends the current page and page size, the server value and the five filter ids given as
        // arguments; the reply is handled in onSuccess under expertDoctor.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctor/expertDoctor/"))
                .flag("expertDoctor").addParams("api_version", "v2")
                .addParams("page", String.valueOf(page))
                .addParams("page_size", String.valueOf(limit))
                .addParams("server", String.valueOf(server))
                .addParams("department", String.valueOf(department))
                .addParams("disease", String.valueOf(disease))
                .addParams("level", String.valueOf(level))
                .addParams("province", String.valueOf(province))
                .addParams("city", String.valueOf(city))
                .addParams("hospital_type","2")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 刷新/加载完成
     */
    private void onRefreshComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both spinners are stopped because the same request serves pull-to-refresh and
                // load more, and it is not recorded which one started it.
                transferExpertPullList.refreshComplete();
                transferExpertPullList.loadMoreComplete();
            }
        });
    }

    /**
     * 获取专家列表（搜索）
     */
    private void requestSearchExpertData() {
        // Uses the same loading switch as requestTransferExpert.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            transferExpertPullList.setVisibility(View.GONE);
        }
        // Sends only the search text, with no page or filters; onSuccess then marks the result as
        // having no further pages.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctor/searchExpert/"))
                .flag("searchExpert").addParams("search", search).builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析专家列表的数据
     *
     * @param jsonArray
     */
    private void parseExpertData(JSONArray jsonArray) throws JSONException {
        // cacheList is cleared and filled on the calling thread and read later by the posted
        // runnable, so each call overwrites what the previous reply staged.
        cacheList.clear();
        // A null array gives an empty page: for page 1 the list is cleared and load more is turned
        // off.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws for an entry that is not an object; that aborts the parse
                // before anything is posted, and the catch in onSuccess prints the error.
                JSONObject json = jsonArray.getJSONObject(i);
                TransferDoctor transferDoctor = new TransferDoctor();
                // optString returns an empty string for a missing key, so the adapter can trim
                // these fields without null checks.
                transferDoctor.avatar = json.optString("avatar");
                transferDoctor.doctoruid = json.optInt("doctoruid");
                transferDoctor.doctorname = json.optString("doctorname");
                transferDoctor.hospital_name = json.optString("hospital_name");
                transferDoctor.department_name = json.optString("department_name");
                transferDoctor.doctor_level = json.optString("doctor_level");
                transferDoctor.specialty = json.optString("specialty");
                JSONArray array_tag = json.optJSONArray("tag");
                // tag and service are always set to a list, empty when the key is absent, so the
                // adapter and the click handler can call size() directly.
                transferDoctor.tag = new ArrayList<>();
                if (array_tag != null) {
                    for (int j = 0; j < array_tag.length(); j++) {
                        JSONObject tagObject = array_tag.getJSONObject(j);
                        SysTags tags = new SysTags();
                        tags.setTid(tagObject.optString("tid"));
                        tags.setName(tagObject.optString("name"));
                        transferDoctor.tag.add(tags);
                    }
                }
                JSONArray array_service = json.optJSONArray("service");
                transferDoctor.service = new ArrayList<>();
                if (array_service != null) {
                    for (int j = 0; j < array_service.length(); j++) {
                        JSONObject serviceObject = array_service.getJSONObject(j);
                        TransferServiceInfo serviceInfo = new TransferServiceInfo();
                        serviceInfo.cost = serviceObject.optString("cost");
                        serviceInfo.type = serviceObject.optInt("type");
                        serviceInfo.open = serviceObject.optInt("open");
                        transferDoctor.service.add(serviceInfo);
                    }
                }
                cacheList.add(transferDoctor);
            }
        }
        // The list and view changes are posted with runOnUiThread so they happen on the main
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the list and later pages append to it; for example, page 2 with
                // 20 rows after a full first page gives 40 rows.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(cacheList);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                transferExpertPullList.setVisibility(View.VISIBLE);
                //本页数据小于limit时不再显示加载更多
                if (cacheList.size() < limit) {
                    transferExpertPullList.setNoMore(true);
                } else {
                    transferExpertPullList.setNoMore(false);
                }
                // Clears the tab highlights, clears isInited so later paged loads skip the loading
                // view, then creates or notifies the adapter.
                resetDefault();
                isInited = false;
                setAdapter();
            }
        });
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        // Only the three flags below are handled. A JSONException from parsing, or from getInt
        // when status is missing, is printed, and the views stay as they were.
        super.onSuccess(url, flag, params, response);
        if (flag != null) {
            try {
                switch (flag) {
                    case "expertFilter":
                        // Status 1 carries the four option groups under data; status 0 only shows
                        // the server message.
                        if (response.optInt("status") == 1) {
                            JSONObject json = response.optJSONObject("data");
                            parseSearchData(json);
                        } else if (response.optInt("status") == 0) {
                            activity.postToast(response.optString("msg"));
                        }
                        break;
                    case "expertDoctor":
                        // The spinners are stopped before the status is checked, so they stop for
                        // every outcome.
                        onRefreshComplete();
                        if (response.getInt("status") == 1) {
                            JSONArray data = response.optJSONArray("data");
                            parseExpertData(data);
                        } else if (response.getInt("status") == 0 && page == 1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                    resetDefault();
                                }
                            });
                        } else {
                            activity.runOnUiThread(new BaseFragment.ResponseErrorRunnable(isInited,
                                    new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                        }
                        break;
                    case "searchExpert":
                        if (response.getInt("status") == 1) {
                            JSONArray data = response.optJSONArray("data");
                            // page is already 1 from onSearch when this runs, so search results
                            // replace the list.
                            parseExpertData(data);
                            // This runnable is posted after the one from parseExpertData, so it
                            // overrides the limit-based setting and search results always end load
                            // more.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    transferExpertPullList.setNoMore(true);
                                }
                            });
                        } else if (response.getInt("status") == 0) {
                            // Status 0 shows the no-search-result view, and the data list keeps
                            // its old rows.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
                                }
                            });
                        } else {
                            activity.runOnUiThread(new BaseFragment.ResponseErrorRunnable(isInited,
                                    new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException exception) {
        super.onError(url, flag, params, exception);
        if (flag != null) {
            // Errors only post a toast and leave the list and view mode as they are. For
            // expertDoctor the spinners are also stopped and a failed later page is stepped back.
            switch (flag) {
                case "expertFilter":
                    activity.postToast(exception.getErrorMsg());
                    break;
                case "expertDoctor":
                    // Example: if page 3 fails, page goes back to 2 and the next load more asks
                    // for 3 again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    onRefreshComplete();
                    activity.postToast(exception.getErrorMsg());
                    break;
                case "searchExpert":
                    activity.postToast(exception.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * 选中局部刷新颜色
     */
    private void resetSearchItem() {
        // Highlights the tab named by searchType in blue with the pressed icon and sets the other
        // three to the default look. PROVINCE stands for the area tab, and any other type changes
        // nothing.
        switch (searchType) {
            case PROVINCE:
                tv_area.setTextColor(activity.getResources().getColor(R.color.blue_deafult));
                iv_area.setBackgroundResource(R.drawable.icon_transfer_pressed);
                iv_level.setImageResource(R.drawable.icon_transfer_default);
                tv_level.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_disease.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_disease.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_department.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_department.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                break;
            case DEPARTMENT:
                tv_department.setTextColor(activity.getResources().getColor(R.color.blue_deafult));
                iv_department.setBackgroundResource(R.drawable.icon_transfer_pressed);
                iv_level.setImageResource(R.drawable.icon_transfer_default);
                tv_level.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_disease.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_disease.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_area.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_area.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                break;
            case DISEASE:
                tv_disease.setTextColor(activity.getResources().getColor(R.color.blue_deafult));
                iv_disease.setBackgroundResource(R.drawable.icon_transfer_pressed);
                iv_department.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_department.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_area.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_area.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_level.setImageResource(R.drawable.icon_transfer_default);
                tv_level.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                break;
            case LEVEL:
                tv_level.setTextColor(activity.getResources().getColor(R.color.blue_deafult));
                iv_level.setImageResource(R.drawable.icon_transfer_pressed);
                iv_disease.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_disease.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_department.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_department.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                iv_area.setBackgroundResource(R.drawable.icon_transfer_default);
                tv_area.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
                break;
        }
    }

    /**
     * 默认未选中状态
     */
    private void resetDefault() {
        // Returns all four tabs to the unselected look. It runs after a list loads or comes back
        // empty, so a highlight lasts only until the reply for that choice arrives.
        tv_area.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
        iv_area.setBackgroundResource(R.drawable.icon_transfer_default);
        tv_disease.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
        iv_department.setBackgroundResource(R.drawable.icon_transfer_default);
        tv_department.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
        iv_disease.setBackgroundResource(R.drawable.icon_transfer_default);
        tv_level.setTextColor(activity.getResources().getColor(R.color.transfer_listview_title_color));
        iv_level.setImageResource(R.drawable.icon_transfer_default);
    }

    private void setAdapter() {
        // The first call builds the adapter over data and attaches it along with the row click
        // handler; later calls only notify, since data is changed in place and never reassigned.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<TransferDoctor, TransferPatientViewHolder>
                (R.layout.item_transfer_expert_listview, data) {

            // cost is the format string for both price lines and is loaded in initView; money and
            // outMoney hold the values for the row being bound.
            private String cost = "";
            private String money = activity.getResources().getString(R.string.none);
            private String outMoney = activity.getResources().getString(R.string.none);
            private TransferPatientViewHolder viewHolder;

            @Override
            public TransferPatientViewHolder initView(View rootView) {
                viewHolder = new TransferPatientViewHolder(rootView);
                cost = getString(R.string.transfer_doctor_cost);
                return viewHolder;
            }

            @Override
            public void initData(TransferPatientViewHolder viewHolder, int position, TransferDoctor data) {
                viewHolder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                viewHolder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                viewHolder.civ_avatar.setImageUrl(data.avatar.trim());
                viewHolder.tv_name.setText(data.doctorname.trim());
                viewHolder.tv_department.setText(data.doctor_level.trim());
                viewHolder.tv_hospital.setText(data.hospital_name.trim());
                viewHolder.tv_level.setText(data.department_name.trim());
                // An empty or missing specialty shows the none string.
                if (!TextUtils.isEmpty(data.specialty)) {
                    viewHolder.tv_specialty.setText(data.specialty);
                } else {
                    viewHolder.tv_specialty.setText(R.string.none);
                }
                if (data.tag != null && data.tag.size() > 0) {
                    viewHolder.tv_flow_none.setVisibility(View.GONE);
                    viewHolder.flowLayout.setVisibility(View.VISIBLE);
                    // Old chips are removed because a recycled holder still holds the previous
                    // row's tags.
                    if (viewHolder.flowLayout != null) {
                        viewHolder.flowLayout.removeAllViews();
                    }
                    viewHolder.flowLayout.setMaxLines(1);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, (int) (SysUtils.convertDpToPixel(25)));
                    // Adds one white 12 sp chip per tag, 25 dp high, with the shared margin and
                    // padding; the same lp1 instance is used for every chip.
                    for (int i = 0; i < data.tag.size(); i++) {
                        final TextView tv = new TextView(activity);
                        lp1.setMargins(margin, margin, margin, margin);
                        tv.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                        tv.setText("" + data.tag.get(i).getName());
                        tv.setTextColor(Color.WHITE);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tv.setPadding(padding, 0, padding, 0);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(lp1);
                        tv.setVisibility(View.VISIBLE);
                        viewHolder.flowLayout.addView(tv);
                    }
                    // The line count is read in a post so that it runs after the chips just added
                    // have been laid out; tvTagPoint shows when the first entry of getLineNumber
                    // is 3 or more.
                    viewHolder.flowLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.flowLayout.getLineNumber().get(0) >= 3) {
                                viewHolder.tvTagPoint.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.tvTagPoint.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    viewHolder.flowLayout.setVisibility(View.GONE);
                    viewHolder.tv_flow_none.setVisibility(View.VISIBLE);
                }
                // Both prices are reset to the none string on each bind, so a row without a
                // matching service does not keep the previous row's cost.
                money = activity.getResources().getString(R.string.none);
                outMoney = activity.getResources().getString(R.string.none);
                if (data.service != null && data.service.size() > 0) {
                    for (int i = 0; i < data.service.size(); i++) {
                        // Type 5 fills the remote cost line and type 6 the other line; when two
                        // entries share a type the last one wins, for example type 5 costs 30 then
                        // 50 show 50.
                        if (data.service.get(i).type == 5) {
                            money = data.service.get(i).cost;
                        } else if (data.service.get(i).type == 6) {
                            outMoney = data.service.get(i).cost;
                        }
                    }
                }
                // String.format puts the price into the shared format string; when no entry
                // matched, the none text is shown.
                viewHolder.tv_remote_cost.setText(String.format(cost, money));
                viewHolder.tv_vip_clini.setText(String.format(cost, outMoney));
            }

        };
        transferExpertPullList.setAdapter(adapter);
        //recyclerview的item的点击事件
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds the date screen's arguments from the tapped row and the ids this fragment
                // received.
                Bundle bundle = new Bundle();
                bundle.putInt("doctoruid", data.get(position).doctoruid);
                bundle.putInt("problem_id", problemId);
                bundle.putInt("patient_id", patient_id);
                bundle.putInt("transferserver", server);
                bundle.putString("avatar", data.get(position).avatar);
                bundle.putString("doctorname", data.get(position).doctorname);
                bundle.putString("department_name", data.get(position).department_name);
                bundle.putString("doctor_level", data.get(position).doctor_level);
                bundle.putString("hospital_name", data.get(position).hospital_name);
                String money = "";
                // Only one service type is searched, type 5 when server is 5 and type 6 otherwise,
                // and the first match wins. For example, server 5 with services [type 6 cost 80,
                // type 5 cost 50] passes 50; with no match the cost is an empty string.
                if (data.get(position).service.size() > 0) {
                    for (int i = 0; i < data.get(position).service.size(); i++) {
                        if (server == 5) {
                            if (data.get(position).service.get(i).type == 5) {
                                money = data.get(position).service.get(i).cost;
                                break;
                            }
                        } else {
                            if (data.get(position).service.get(i).type == 6) {
                                money = data.get(position).service.get(i).cost;
                                break;
                            }
                        }
                    }
                }
                bundle.putString("cost", money);

                // The date screen is started for a result with request code 145 through the
                // hosting activity.
                activity.goActivityForResult(TransferExpertDateActivity.class, 145, bundle);
            }
        });
    }


    /**
     * Holds the views of one expert row. They are looked up once per inflated row, so initData can
     * reuse them each time the row is rebound.
     */
    class TransferPatientViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_avatar;
        TextView tv_name, tv_department, tv_hospital, tv_level, tv_specialty, tv_flow_none, tv_remote_cost, tv_vip_clini, tvTagPoint;
        FlowLayout flowLayout;

        public TransferPatientViewHolder(View itemView) {
            super(itemView);
            civ_avatar = (CircleImageView) itemView.findViewById(R.id.item_transfer_doctor_listview_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.item_transfer_doctor_listview_doctorname);
            tv_department = (TextView) itemView.findViewById(R.id.item_transfer_doctor_listview_department);
            tv_hospital = (TextView) itemView.findViewById(R.id.item_transfer_doctor_listview_hospatil);
            tv_level = (TextView) itemView.findViewById(R.id.item_transfer_doctor_listview_level);
            tv_specialty = (TextView) itemView.findViewById(R.id.item_transfer_doctor_specialty_dese);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.item_transfer_doctor_listview_flowly);
            tv_flow_none = (TextView) itemView.findViewById(R.id.tv_transfer_flow_none);
            tv_remote_cost = (TextView) itemView.findViewById(R.id.item_transfer_doctor_remote_cost);
            tv_vip_clini = (TextView) itemView.findViewById(R.id.item_transfer_doctor_vip_clini);
            tvTagPoint = (TextView) itemView.findViewById(R.id.tv_tag_point);
        }
    }

}
