/*
 * Shows one patient's medical records of a single category as a paged, pull-to-refresh list. The
 * category comes from the titleRsid extra, which selects both the endpoint in initView and the
 * bean type parsed in parseGetDataList, so the two switches must stay in step. getDataList posts
 * the encrypted id number and name with the page index. The success path parses the reply and
 * fills dataList on the UI thread, and every failure path rolls page back by one. dataList is
 * shared with MedicalDataListAdapter and, on row taps, is handed to the detail screen.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.yunyi.bean.AnalysisReportBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.Emergen;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientDoctorsAdviceBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientInformationBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InspectionReportBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.MedicalDataRecordInfo;
import com.elvonia.sq.doctor.activity.yunyi.bean.OutpatientMedicalAdviceBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.OutpatientsBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.RegistrationInformationBean;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.ahwidget.PaddingDividerView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 医学数据中心列表界面
 */
public class MedicalDataCenterListActivity extends BaseFragmentActivity {
    /**
     * Endpoint picked from titleRsid in initView; it stays null when titleRsid matches no case,
     * including the 0 default.
     */
    private String generalUrl;

    private int titleRsid; //标题资源id

    private String idcard;
    private String realname;

    private XRecyclerView activityMedicalDataCenterListRecyclerView;
    /**
     * Raw list because it holds whichever bean class the category parses into. The adapter renders
     * this list, and the click listeners hand this same instance to the detail screen, so it is
     * changed in place with clear and addAll and never reassigned.
     */
    List dataList = new ArrayList<>(); //缓存的数据集合
    /**
     * Page numbers are 1-based: refresh resets to PAGE_0, load-more increments before requesting,
     * and each failure callback decrements when above PAGE_0, so the page that failed is requested
     * again next time.
     */
    private int page = 1; //当前页码
    final static  int PAGE_0 = 1; //起始页码
    private final int  pageSize = 20; //每页的条数
    /**
     * True only until the first pull-to-refresh or load-more. While true, getDataList hides the
     * list behind the full-screen loading view, and onError and onNetworkError pass true to
     * ResponseErrorRunnable.
     */
    private boolean isFirstLoad = true;
    private MedicalDataListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_data_center_list);
        // Order matters: extras must be read before initView selects the title and endpoint from
        // titleRsid, and the first getDataList needs that endpoint.
        getExtrasData();
        initView();
        getDataList();
        setListener();
    }

    /**
     * 获得数据
     */
    private void getExtrasData() {
        Bundle bundle = getIntent().getExtras();
        if(null!=bundle){
            // Without any extras these fields keep their defaults, 0 and null; with extras but a
            // missing key, the 0 or empty-string defaults given here apply.
            titleRsid = bundle.getInt("titleRsid",0);
            idcard = bundle.getString("id_no","");
            realname = bundle.getString("patient_name","");
        }
    }

    /**
     * 初始化布局
     */
    private void  initView(){
        super.mHeaderView = (ActivityHeaderView) findViewById(R.id.header_view);
        activityMedicalDataCenterListRecyclerView = (XRecyclerView) findViewById(R.id.activity_medical_data_center_list_recycler_view);
        mErrorview = (ErrorView) findViewById(R.id.error_view);

        XRecyclerViewManager.initLinearLayoutManager(this,activityMedicalDataCenterListRecyclerView,true);
        enableLoadingMore();

        if(0!=titleRsid){
            mHeaderView.setTitle(titleRsid);
        }

        //获得url接口
        switch (titleRsid) {
            // Each category maps to one query endpoint. A new category needs a case here and a
            // matching bean case in parseGetDataList, or generalUrl stays null.
            case R.string.medical_data_center_registration_information:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientregisterbycardid/");
                break;

            case R.string.medical_data_center_outpatients:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientvisitbycardid/");
                break;

            case R.string.medical_data_center_inpatient_information:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/queryinpatientregisterbycardid/");
                break;

            case R.string.medical_data_center_emergency:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/queryemergencyvisitbycardid/");
                break;

            case R.string.medical_data_center_analysis_report:

                generalUrl = UrlManager.getGeneralUrl("/yunyi/querylabreportbycardid/");
                break;

            case R.string.medical_data_center_inspection_report:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/queryexamreportbycardid/");
                break;

            case R.string.medical_data_center_inpatient_doctors_advice:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/queryinpatientorderbycardid/");
                break;

            case R.string.medical_data_center_outpatient_medical_advice:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientorderbycardid/");
                break;
            case R.string.timer_shaft:
                generalUrl = UrlManager.getGeneralUrl("/yunyi/querypatientsbyid/");
                break;
        }

    }

    /**
     * xrecyclerView是否加载跟多
     */
    private void enableLoadingMore(){
        activityMedicalDataCenterListRecyclerView.setPullRefreshEnabled(true);
        activityMedicalDataCenterListRecyclerView.setLoadingMoreEnabled(true);
        activityMedicalDataCenterListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1; parseGetDataList then clears dataList because
                // isFirstPage is true.
                isFirstLoad = false;
                page = PAGE_0; //第一页
                getDataList();
            }

            @Override
            public void onLoadMore() {
                isFirstLoad = false;
                // page advances before the request; if the request fails, the error callbacks step
                // it back.
                page++;
                getDataList();
            }
        });
    }

    /** 设置监听器 */
    private void setListener(){
        // Starts in loading mode with the list hidden until the first response arrives; a retry
        // reruns getDataList with the current page.
        mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        activityMedicalDataCenterListRecyclerView.setVisibility(View.GONE);
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                getDataList();
            }
        });
    }

    /** 网络请求,获取数据*/
    private void getDataList(){
        // Only the first load swaps in the full-screen loading view; later loads rely on the
        // list's own refresh or load-more indicators.
        if(isFirstLoad){
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
            activityMedicalDataCenterListRecyclerView.setVisibility(View.GONE);
        }
        // The id number and name are 3DES-encrypted before posting, and index and size are sent as
        // strings. The "getDataList" flag is what onSuccess routes on, and the call is kept in
        // mCall.
        mCall = OkHttpController.getJsonObjectRequest()
                .post()
                .url(generalUrl)
                .addParams("id_no", Encryption.encrypt3DES(idcard))
                .addParams("patient_name",Encryption.encrypt3DES(realname))
                .addParams("index",String.valueOf(page))
                .addParams("size",String.valueOf(pageSize))
                .flag("getDataList")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String requestUrl, String flag, Object[] arg, JSONObject response) {
        super.onSuccess(requestUrl, flag, arg, response);
        // Responses with a null or different flag are left to the base class.
        if(flag != null){
            switch (flag) {
                case "getDataList": //获取数据请求
                    parseGetDataList(response);
                    break;
            }
        }
    }

    /** 解析接口返回数据 */
    private void parseGetDataList(JSONObject response){
        try{
            BaseParseResponse parseResponse = new BaseParseResponse().fromJSONObject(response);
            // Only status 1 is success, and decodeData is called before getData is read; every
            // other status goes to onDataListFailed with the server message.
            if(parseResponse.getStatus() == 1){
                parseResponse.decodeData();

                List cacheDataList = null;

                // The bean class per category mirrors initView's endpoint switch; an unmatched
                // titleRsid leaves cacheDataList null.
                switch (titleRsid) {
                    case R.string.medical_data_center_registration_information:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<RegistrationInformationBean>>() {}.getType());
                        break;

                    case R.string.medical_data_center_outpatients:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<OutpatientsBean>>() {}.getType());
                        break;

                    case R.string.medical_data_center_inpatient_information:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<InpatientInformationBean>>() {}.getType());
                        break;

                    case R.string.medical_data_center_emergency:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<Emergen>>() {}.getType());
                        break;

                    case R.string.medical_data_center_analysis_report:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<AnalysisReportBean>>() {}.getType());
                        break;

                    case R.string.medical_data_center_inspection_report:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<InspectionReportBean>>() {}.getType());
                        break;

                    case R.string.medical_data_center_inpatient_doctors_advice:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<InpatientDoctorsAdviceBean>>() {}.getType());
                        break;

                    case R.string.medical_data_center_outpatient_medical_advice:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<OutpatientMedicalAdviceBean>>() {}.getType());
                        break;
                    case R.string.timer_shaft:
                        cacheDataList = JsonUtils.getGson().fromJson(parseResponse.getData(),new TypeToken<List<MedicalDataRecordInfo>>() {}.getType());
                        break;
                }

                // page is captured now because the runnable runs later on the UI thread, and a
                // refresh or load-more may change page in between.
                final boolean isFirstPage = page == PAGE_0;
                // A null cacheDataList, such as from an unmatched category, makes this copy throw
                // NullPointerException, which the catch below reports as a failure.
                final List finalCacheDataList = new ArrayList<>(cacheDataList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first page replaces the list; later pages append to it.
                        if(isFirstPage){
                            dataList.clear();
                        }
                        dataList.addAll(finalCacheDataList);
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        activityMedicalDataCenterListRecyclerView.setVisibility(View.VISIBLE);
                        setAdapter();
                        // loadAll is true only for a later page shorter than pageSize. For
                        // example, page 3 returning 12 items (fewer than 20) ends load-more, while
                        // a first page of 5 items still leaves it enabled.
                        onPullRefreshComplete(!isFirstPage && finalCacheDataList.size() < pageSize);
                    }
                });

            }else{
                onDataListFailed(parseResponse.getMsg());
            }
        }catch (Exception ex){
            // Parse and conversion errors are logged and then handled like a failed status.
            ElvoNiaLog.logException(ex);
            onDataListFailed(ex.getMessage());
        }
    }

    private void onDataListFailed(String msg){
        // Rolls back the increment from onLoadMore: a failed page 3 sets page to 2, so the next
        // load-more asks for page 3 again.
        if(page > PAGE_0){
            page--;
        }
        // Always passes true as the first argument regardless of isFirstLoad, unlike onError. The
        // pull indicators are then stopped without marking everything as loaded.
        runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, msg)){
            @Override
            public void run() {
                super.run();
                onPullRefreshComplete(false);
            }
        });
    }

    @Override
    protected void onError(String requestUrl, String flag, Object[] arg, RequestException ex) {
        super.onError(requestUrl, flag, arg, ex);
        // Same page rollback as onDataListFailed, here for request errors reported by the HTTP
        // layer.
        if(page > PAGE_0){
            page--;
        }
        // The first ResponseErrorRunnable argument follows isFirstLoad: true before any refresh or
        // load-more, false afterwards.
        if(isFirstLoad){
            runOnUiThread(new ResponseErrorRunnable(true,ex));
        }else{
            runOnUiThread(new ResponseErrorRunnable(false,ex));
        }
    }

    @Override
    protected void onNetworkError(String requestUrl, String flag, Object[] arg) {
        super.onNetworkError(requestUrl, flag, arg);
        // Same rollback and isFirstLoad choice, with the second argument set to true for a network
        // failure.
        if(page > PAGE_0){
            page--;
        }
        if(isFirstLoad){
            runOnUiThread(new ResponseErrorRunnable(true,true));
        }else{
            runOnUiThread(new ResponseErrorRunnable(false,true));
        }
    }

    /** 更新加载完成或停止下拉刷新和上拉加载更多控件 */
    private void onPullRefreshComplete(boolean loadAll){
        XRecyclerViewManager.loadFinish(activityMedicalDataCenterListRecyclerView,loadAll);
    }

    /* 数据适配器 */
    private void setAdapter() {
        // The adapter is created once over dataList. Later pages change that same list, so
        // notifyDataSetChanged is enough to redraw.
        if(adapter == null){
            adapter = new MedicalDataListAdapter(MedicalDataCenterListActivity.this, R.layout.item_medical_data_center_list, dataList);
            activityMedicalDataCenterListRecyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /* item的holder */
    class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are shared by every category; MedicalDataListAdapter.initData fills them
         * and shows or hides them per bean class.
         */
        TextView itemMedicalDataCenterName1;
        TextView itemMedicalDataCenterName2;
        TextView itemMedicalDataCenterContent1;
        TextView itemMedicalDataCenterContent2;
        PaddingDividerView itemMedicalDataCenterDivider;
        TextView itemMedicalDataCenterPrice;
        TextView itemMedicalDataCenterDiagnoseStatus;
        private RelativeLayout rlBottom;

        /**
         * Built through activity.new ItemHolder in the adapter, because the holder is an inner
         * class bound to this activity.
         */
        public ItemHolder(View itemView) {
            super(itemView);

            itemMedicalDataCenterName1 = (TextView) itemView.findViewById(R.id.item_medical_data_center_name1);
            itemMedicalDataCenterName2 = (TextView) itemView.findViewById(R.id.item_medical_data_center_name2);
            itemMedicalDataCenterContent1 = (TextView) itemView.findViewById(R.id.item_medical_data_center_content1);
            itemMedicalDataCenterContent2 = (TextView) itemView.findViewById(R.id.item_medical_data_center_content2);
            itemMedicalDataCenterDivider = (PaddingDividerView) itemView.findViewById(R.id.item_medical_data_center_divider);
            itemMedicalDataCenterPrice = (TextView) itemView.findViewById(R.id.item_medical_data_center_price);
            itemMedicalDataCenterDiagnoseStatus = (TextView) itemView.findViewById(R.id.item_medical_data_center_diagnose_status);
            rlBottom = itemView.findViewById(R.id.rlBottom);
        }
    }
}
