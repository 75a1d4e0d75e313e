/*
 * Shows a paged list of a patient's outpatient or inpatient prescription records, chosen by a
 * title string resource passed in the arguments along with the patient's ID number and name. The
 * view is inflated once and reused, and the first fetch runs lazily once the fragment is built,
 * visible and still empty. Each request posts the 3DES-encrypted identity with a page index and
 * size. The reply returns through the inherited callback into onSuccess, which parses rows into
 * the bean type matching the title. Pull-to-refresh resets to the first page, load-more advances
 * the page, failures roll it back, and tapping a row hands the shared list and position to the
 * detail screen.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.BaseFragment;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientDoctorsAdviceBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientRegNum;
import com.elvonia.sq.doctor.activity.yunyi.bean.OutpatientMedicalAdviceBean;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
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
 * mHeaderView, mErrorView, mActivity, call and the onSuccess/onError/onNetworkError hooks are not
 * declared here and come from BaseFragment.
 */
public class MedicalDataCenterListFragment extends BaseFragment {

    /**
     * Cached root view, kept across onCreateView calls so the loaded list and adapter survive when
     * the view is requested again.
     */
    private View mThisView;
    private XRecyclerView mXRecyclerView;
    private String mIdcard;
    private String mRealname;
    /**
     * Title string resource id from the arguments; it selects both the endpoint URL and the bean
     * type rows are parsed into, and the default 0 matches neither.
     */
    int mTitleRsid;

    private String mGeneralUrl;
    /**
     * 1-based page index sent as "index"; onRefresh resets it to PAGE_0, onLoadMore increments it,
     * and the failure handlers decrement it so a failed page is requested again.
     */
    private int mPage = 1;
    static final int PAGE_0 = 1;
    /**
     * Holds every loaded row across pages; the adapter wraps this same list and the detail
     * activity receives it by reference, so it is changed in place rather than replaced.
     */
    List mDataList = new ArrayList();
    private CommonRecyclerViewAdapter mAdapter;

    /**
     * Rows requested per page; a later page returning fewer than this marks the end of the list.
     */
    private final int mPageSize = 20;
    /**
     * Set only after the views exist, so a setUserVisibleHint call that arrives before
     * onCreateView does not start a fetch.
     */
    private boolean mIsPrepared = false;
    /**
     * True until the first pull or load-more gesture; while true, getDataList swaps the list for
     * the full-screen loading view and errors are raised in first-load mode.
     */
    boolean isFirstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mThisView == null) {
            mThisView = inflater.inflate(R.layout.activity_medical_data_center_list, container, false);

            getExtrasData();
            initView(mThisView);
            mIsPrepared = true;
            setListener();
        } else {
            // Detaches the cached view from container before returning it again, since a view that
            // still has a parent cannot be added a second time.
            container.removeView(mThisView);
        }
        return mThisView;
    }

    /**
     * Missing keys default to 0 for the title and to empty strings for the identity fields; with
     * no arguments at all the fields keep their defaults.
     */
    private void getExtrasData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitleRsid = bundle.getInt("titleRsid", 0);
            mIdcard = bundle.getString("id_no", "");
            mRealname = bundle.getString("patient_name", "");
        }
    }

    protected void initView(View view) {
        mHeaderView = (ActivityHeaderView) view.findViewById(R.id.header_view);
        mHeaderView.setVisibility(View.GONE);
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.activity_medical_data_center_list_recycler_view);
        mErrorView = (ErrorView) view.findViewById(R.id.error_view);

        XRecyclerViewManager.initLinearLayoutManager(mActivity, mXRecyclerView, true);
        enableLoadingMore();

        // Only these two titles set mGeneralUrl; any other value leaves it null.
        switch (mTitleRsid) {
            case R.string.medical_data_center_clinic_prescription:
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientorderbycardid/");
                break;
            case R.string.medical_data_center_inpatient_prescription:
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryinpatientorderbycardid/");
                break;
        }
    }

    /**
     * Both pull-to-refresh and load-more are on; the listener below is the only place that moves
     * mPage forward or resets it.
     */
    private void enableLoadingMore() {
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Any user gesture ends first-load mode, so later fetches keep the list visible
                // instead of showing the full-screen loader.
                isFirstLoad = false;
                mPage = PAGE_0;
                getDataList();
            }

            @Override
            public void onLoadMore() {
                isFirstLoad = false;
                // Advanced before the request; on failure the handlers step it back, e.g. page 3
                // fails, mPage returns to 2, and the next load-more asks for 3 again.
                mPage++;
                getDataList();
            }
        });
    }

    private void setListener() {
        // Starts in loading mode with the list hidden until the first successful parse; Retry in
        // the error view re-sends the current page.
        mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        mXRecyclerView.setVisibility(View.GONE);
        mErrorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                getDataList();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when shown, built and still empty, so returning to a populated fragment
        // does not refetch.
        if (isVisibleToUser && mIsPrepared) {
            if (mDataList.size() <= 0) {
                getDataList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the visible-and-empty check on resume so a visible fragment with no rows still
        // loads.
        if (getUserVisibleHint()) {
            if (mDataList.size() <= 0) {
                getDataList();
            }
        }
    }

    private void getDataList() {
        if (isFirstLoad) {
            mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mXRecyclerView.setVisibility(View.GONE);
        }

        // Both identity fields are 3DES-encrypted before sending; the "getDataList" flag is how
        // onSuccess routes the asynchronous reply to the parser.
        call = OkHttpController.getJsonObjectRequest().post().url(mGeneralUrl)

                .addParams("id_no", Encryption.encrypt3DES(mIdcard))
                .addParams("patient_name", Encryption.encrypt3DES(mRealname))
                .addParams("index", String.valueOf(mPage))
                .addParams("size", String.valueOf(mPageSize))

                .flag("getDataList")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        super.onSuccess(url, flag, params, response);
        // Replies without a flag are ignored; only "getDataList" has a handler.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "getDataList":
                parseGetDataList(response);
                break;
            default:
                break;
        }
    }


    private void parseGetDataList(JSONObject response) {
        try {
            BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
            // Status 1 is success; any other status passes the server message to
            // onGetDataListFailed.
            if (baseParseResponse.getStatus() == 1) {
                // The payload is decoded before getData is read, then parsed with Gson into a list
                // whose element type follows mTitleRsid.
                baseParseResponse.decodeData();
                List cacheDataList = null;
                // If mTitleRsid matches neither case, cacheDataList stays null and the ArrayList
                // copy below throws, which the catch turns into a failure.
                switch (mTitleRsid) {
                    case R.string.medical_data_center_clinic_prescription:
                        cacheDataList = JsonUtils.getGson().fromJson(baseParseResponse.getData(), new TypeToken<List<OutpatientMedicalAdviceBean>>() {
                        }.getType());
                        break;
                    case R.string.medical_data_center_inpatient_prescription:
                        cacheDataList = JsonUtils.getGson().fromJson(baseParseResponse.getData(), new TypeToken<List<InpatientDoctorsAdviceBean>>() {
                        }.getType());
                        break;
                }
                // Captured now because mPage can change before the posted Runnable runs.
                final boolean isFirstPage = mPage == PAGE_0;
                final List finalCacheDataList = new ArrayList(cacheDataList);
                // Parsing runs on the callback thread; list and view changes are posted to the UI
                // thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
            public void run() {
                if (isFirstPage) {
                    mDataList.clear();
                }
                mDataList.addAll(finalCacheDataList);
                mErrorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mXRecyclerView.setVisibility(View.VISIBLE);
                setAdapter();
                // End-of-list is signalled only after a later page: page 1 with 7 rows gives
                // false, page 3 with 7 rows gives true since 7 < 20.
                onPullRefreshComplete(!isFirstPage && finalCacheDataList.size() < mPageSize);
            }
        });
    } else {
        onGetDataListFailed(baseParseResponse.getMsg());
    }
} catch (Exception e) {
    // Any decode or parse exception is logged and reported the same way as a non-1 status.
    ElvoNiaLog.logException(e);
    onGetDataListFailed(e.getMessage());
}
    }

    private void onGetDataListFailed(String msg) {
        // A failed later page is rolled back so load-more retries it; the first page stays at 1,
        // then the error is shown and the indicator stops without a no-more flag.
        boolean isFirstPage = mPage == PAGE_0;
        if (!isFirstPage) {
            mPage--;
        }
        mActivity.runOnUiThread(new ResponseErrorRunnable(isFirstPage,
                new RequestException(ErrorCode.ERROR_RESPONSE, msg)) {
            @Override
            public void run() {
                super.run();
                onPullRefreshComplete(false);
            }
        });
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException exception) {
        super.onError(url, flag, params, exception);
        // Same rollback as onGetDataListFailed, guarded so mPage never drops below PAGE_0; the
        // first ResponseErrorRunnable argument follows isFirstLoad.
        if (mPage > PAGE_0) {
            mPage--;
        }
        if (isFirstLoad) {
            mActivity.runOnUiThread(new ResponseErrorRunnable(true, exception));
        } else {
            mActivity.runOnUiThread(new ResponseErrorRunnable(false, exception));
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] params) {
        super.onNetworkError(url, flag, params);
        // Network-failure counterpart of onError, with the same page rollback and the second
        // ResponseErrorRunnable argument set to true.
        if (mPage > PAGE_0) {
            mPage--;
        }
        if (isFirstLoad) {
            mActivity.runOnUiThread(new ResponseErrorRunnable(true, true));
        } else {
            mActivity.runOnUiThread(new ResponseErrorRunnable(false, true));
        }
    }

    private void onPullRefreshComplete(boolean isNoMore) {
        // Stops the refresh or load-more indicator, passing isNoMore through to
        // XRecyclerViewManager.loadFinish.
        XRecyclerViewManager.loadFinish(mXRecyclerView, isNoMore);
    }

    /**
     * The adapter is built once over mDataList; later calls only notify it, since rows are added
     * to that same list.
     */
    private void setAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter<Object, ItemHolder>(R.layout.item_medical_data_center_list, mDataList) {
            @Override
            public ItemHolder initView(View v) {
                return new ItemHolder(v);
            }

            @Override
            public void initData(ItemHolder holder, final int position, Object o) {
                // Binding depends on both bean type and mTitleRsid: outpatient rows show the
                // prescription number and org name, inpatient rows the order number and org name,
                // and both hide the second name, second content, divider, price and diagnose
                // status.
                if(o instanceof OutpatientMedicalAdviceBean) {
                    OutpatientMedicalAdviceBean bean = (OutpatientMedicalAdviceBean) o;
                    switch (mTitleRsid) {
                        case R.string.medical_data_center_clinic_prescription:
                            holder.itemMedicalDataCenterName1.setText(bean.getPRESCRIBE_NO());
                            holder.itemMedicalDataCenterName2.setText("");
                            holder.itemMedicalDataCenterContent1.setText(bean.getORG_NAME());
                            holder.itemMedicalDataCenterContent2.setText("");
                            holder.itemMedicalDataCenterContent2.setVisibility(View.GONE);
                            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
                            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
                            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
                            break;
                    }
                } else if(o instanceof InpatientDoctorsAdviceBean){
                    InpatientDoctorsAdviceBean bean = (InpatientDoctorsAdviceBean) o;
                    switch (mTitleRsid) {
                        case R.string.medical_data_center_inpatient_prescription:
                            holder.itemMedicalDataCenterName1.setText(bean.getORDER_NO());
                            holder.itemMedicalDataCenterName2.setText("");
                            holder.itemMedicalDataCenterContent1.setText(bean.getORG_NAME());
                            holder.itemMedicalDataCenterContent2.setText("");
                            holder.itemMedicalDataCenterContent2.setVisibility(View.GONE);
                            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
                            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
                            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
                            // Only inpatient rows also hide the bottom layout.
                            holder.rlBottom.setVisibility(View.GONE);
                            break;
                    }
                }

                // Click handling is attached only to rows that are InpatientRegNum.
                if(o instanceof InpatientRegNum){
                    final InpatientRegNum regNum = (InpatientRegNum)o;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The fragment's own arguments bundle is filled and forwarded, so it
                            // still carries titleRsid, id_no and patient_name; regnumber and
                            // inpatientnum both get the same REG_OR_INPATIENT_NUMBER value.
                            Bundle bundle = getArguments();
                            bundle.putString("regnumber", regNum.getREG_OR_INPATIENT_NUMBER());
                            bundle.putString("inpatientnum", regNum.getREG_OR_INPATIENT_NUMBER());
                            if (regNum instanceof OutpatientMedicalAdviceBean) {
                                bundle.putString("prescribe_no", ((OutpatientMedicalAdviceBean) regNum).getPRESCRIBE_NO());
                            } else if (regNum instanceof InpatientDoctorsAdviceBean) {
                                InpatientDoctorsAdviceBean bean = (InpatientDoctorsAdviceBean) regNum;
                            }
                            bundle.putInt("position", position);
                            // The detail activity gets the rows through a static field rather than
                            // the bundle, and position indexes into that list.
                            MedicalDataCenterDetailActivity.mDataList = mDataList;
                            mActivity.goActivity(bundle, MedicalDataCenterDetailActivity.class);
                        }
                    });
                }
            }
        };

        mAdapter = adapter;
        mXRecyclerView.setAdapter(adapter);
    }

    /**
     * Looks up each row view by id once per holder so binding reuses them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemMedicalDataCenterName1;
        TextView itemMedicalDataCenterName2;
        TextView itemMedicalDataCenterContent1;
        TextView itemMedicalDataCenterContent2;
        PaddingDividerView itemMedicalDataCenterDivider;
        TextView itemMedicalDataCenterPrice;
        TextView itemMedicalDataCenterDiagnoseStatus;
        RelativeLayout rlBottom;

        public ItemHolder(View itemView) {
            super(itemView);
            itemMedicalDataCenterName1 = (TextView) itemView.findViewById(R.id.item_medical_data_center_name1);
            itemMedicalDataCenterName2 = (TextView) itemView.findViewById(R.id.item_medical_data_center_name2);
            itemMedicalDataCenterContent1 = (TextView) itemView.findViewById(R.id.item_medical_data_center_content1);
            itemMedicalDataCenterContent2 = (TextView) itemView.findViewById(R.id.item_medical_data_center_content2);
            itemMedicalDataCenterDivider = (PaddingDividerView) itemView.findViewById(R.id.item_medical_data_center_divider);
            itemMedicalDataCenterPrice = (TextView) itemView.findViewById(R.id.item_medical_data_center_price);
            itemMedicalDataCenterDiagnoseStatus = (TextView) itemView.findViewById(R.id.item_medical_data_center_diagnose_status);
            rlBottom = (RelativeLayout) itemView.findViewById(R.id.rlBottom);
        }
    }

}
