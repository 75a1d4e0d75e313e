/*
 * Shows the doctor's paged list of patient reports with server-side search. A snapshot of the
 * unsearched list is kept so that clearing the search restores it without a request. Status
 * changes posted by the examine screen patch the matching rows in place. New-report events insert
 * a row at the top. Tapping a row routes by status: pending or rejected reports open the examine
 * screen, and approved ones open the chat.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.MainActivityPatientReportListBinding;
import com.elvonia.sq.doctor.event.ReceiveNewPatientReportEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 列表
@Route(path = "/app/PatientReportListActivity")
public class PatientReportListActivity extends BaseBindingListActivity<MainActivityPatientReportListBinding, PatientReportListAdapter> {

    // variable ------------------------------------------------------------------------------
    private PatientReportListViewModel mPatientReportListViewModel;
    /**
     * A copy of the adapter's items, refreshed only by loads made outside a search. It stays null
     * until the first such load succeeds.
     */
    private List<PatientReport> mCacheList;
    // 是否处于搜索状态，搜索词清空时需回到未搜索的列表
    private boolean isInSearch;
    /**
     * An empty or null value means no filter. It is sent as the request's content field.
     */
    private String mSearchKey;

    // override ------------------------------------------------------------------------------
    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_patient_report_list;
    }

    @Override
    public void initData() {
        mPatientReportListViewModel = ViewModelProviders.of(this).get(PatientReportListViewModel.class);
    }

    @Override
    public void initViews() {
        mBinding.patientReportListEtSearch.setEditTextHint(BHCContextCompat.getString(R.string.resident_please_input_name_or_id_card));
        mBinding.patientReportListEtSearch.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        mBinding.patientReportListEtSearch.setActivity(this);
    }

    @Override
    public void initListener() {
        mBinding.patientReportListEtSearch.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String str) {
                // A blank query restores the cached list locally, with no request. If nothing is
                // cached yet, the adapter is left as it is and only the content view is shown.
                if (BHCStringUtils.isBlank(str)) {
                    isInSearch = false;
                    mSearchKey = "";
                    try {
                        if (mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getAdapter() != null && mCacheList != null) {
                            updateData(mCacheList, true);
                        }
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    } catch (Exception e) {
                    }
                    return;
                }
                // A new search always starts again from page 1.
                isInSearch = true;
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.patientReportListEtSearch.getEditText());
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                mSearchKey = str;
                loadData(1);
            }
        });

        mBinding.patientReportListEtSearch.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                // Clears the key but leaves isInSearch and the displayed rows untouched. Any later
                // load is sent unfiltered.
                mSearchKey = "";
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.patientReportListEtSearch.getEditText());
            }
        });

        //初始化数据
        mPatientReportListViewModel.observe(this, new BaseObserver<List<PatientReport>>() {
            @Override
            public void onSuccess(List<PatientReport> o) {
                // The cache is copied from the adapter after updateData, so it holds whatever the
                // adapter now contains. For example, an unsearched first page of 20 rows leaves 20
                // cached rows.
                updateData(o, true);
                if (!isInSearch) {
                    if (mCacheList == null) {
                        mCacheList = new ArrayList<>();
                    }
                    mCacheList.clear();
                    mCacheList.addAll(getAdapter().getDatas());
                }
            }

            @Override
            public void onFail(NetResponseInfo e) {
                // The error goes to the holder first, then an empty, failed update is reported to
                // the base list handling.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(e);
                updateData(null, false);
            }
        });

        // 监听变化
        LiveDataBus.get().with("patient_report_key_status_change", JSONObject.class).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject o) {
                try {
                    // Nothing to patch when the list is empty.
                    if (getAdapter() == null || getAdapter().getDatas() == null || getAdapter().getItemCount() == 0) return;
                    // Matching uses PatientReport.equals against a report built from only the id,
                    // so the stored row is found by equality.
                    PatientReport patientReport = new PatientReport(o.optString("id"));
                    if (getAdapter().getDatas().contains(patientReport)) {
                        int index = getAdapter().getDatas().indexOf(patientReport);
                        // getInt throws if status is absent. The catch below drops such a message
                        // silently.
                        getAdapter().getDatas().get(index).status = o.getInt("status");
                        getAdapter().notifyItemChanged(index);
                    }
                    // The cache is patched too, so restoring after a search does not bring back
                    // the old status.
                    if (mCacheList != null && mCacheList.contains(patientReport)) {
                        mCacheList.get(mCacheList.indexOf(patientReport)).status = o.getInt("status");
                    }
                } catch (Exception e) {
                }
            }
        });

        // 监听新数据消息
        subscribeEvent(new RxBus.SimpleReceivedListener<ReceiveNewPatientReportEvent>() {
            @Override
            public void onReceived(ReceiveNewPatientReportEvent event) {
                try {
                    // The event is ignored if the adapter's data or the event's report is missing.
                    if (getAdapter() == null || getAdapter().getDatas() == null || event.getPatientReport() == null) return;
                    // Inserted at position 0 even during a search. The cache gets the same row
                    // below.
                    getAdapter().getDatas().add(0, event.getPatientReport());
                    getAdapter().notifyItemInserted(0);
                    if (mCacheList != null) {
                        mCacheList.add(0, event.getPatientReport());
                    }
                } catch (Exception e) {
                }
            }
        });

        // 列表点击
        (getAdapter().getBinder()).setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<PatientReport, PatientReportListViewBinder.PatientReportViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PatientReportListViewBinder.PatientReportViewHolder holder, @NonNull PatientReport item, int position) {
                Bundle bundle = new Bundle();
                // 待审核、已拒绝去审批页，已同意进入聊天
                switch (item.status) {
                    case 0:// 待审核
                    case 2:// 被拒绝
                        bundle.putString("patient_report_key_pid", item.pid);
                        bundle.putString("patient_report_key_id", item.id);
                        bundle.putString("patient_report_key_name", item.name);
                        RouterUtils.getInstance().navigationWithBundle("/app/PatientReportExamineActivity", bundle);
                        break;
                    case 1:// 被同意
                    case 3:// 系统同意
                        bundle.putLong("im_key_chat_id", item.weiyiUserId);
                        bundle.putString("im_key_other_id", item.pid);
                        bundle.putString("im_key_chat_name", item.name);
                        bundle.putInt("im_key_chat_role", 1);
                        bundle.putString("im_key_chat_avatar", item.avatar);
                        RouterUtils.getInstance().navigationWithBundle("/im/ChatActivity", bundle);
                        break;
                }
            }
        });

        // 获取数据
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The first page is requested once all listeners are registered.
        loadData(1);
    }


    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The base paging counter is reset before reloading, so later load-more calls start after
        // page 1.
        resetPageNum();
        loadData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
        // Always requests page 1; the pageNum argument is not used.
        loadData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int index, int totalPage) {
        // The base class's index is used directly as the requested page number.
        loadData(index);
    }
    // function ------------------------------------------------------------------------------

    private void loadData(int page) {
        // A null key is replaced with "", so the request never posts a null content.
        mPatientReportListViewModel.getPatientReportList(page, TextUtils.isEmpty(mSearchKey) ? "" : mSearchKey);
    }

}
