/*
 * Paged, searchable resident list that opens a resident's file page when an item is tapped. The
 * fragment asks ResidentSelectListViewModel for pages of 20, using the trimmed text of an attached
 * search box as the keyword. The view model's success or failure result is fed back into the base
 * list through updateData. In filter mode nothing loads when the views are created; the list only
 * shows a loading view and waits for a caller to invoke loadData. initData must run before
 * initListener, because the listener is registered on the view model created there.
 */
package com.ixverel.bhc.resident.select_resident.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentSelectListBinding;

import java.util.List;

public class ResidentSelectListFragment extends BaseBindingListFragment
        <ResidentFragmentResidentSelectListBinding, ResidentSelectListAdapter> {
    private BHCSearchEditView mSearchEditView;
    private ResidentSelectListViewModel mSelectResidentViewModel;

    /**
     * 是否是筛选列表
     */
    private boolean mFilterList = false;

    public void setFilterList(boolean filterList) {
        mFilterList = filterList;
    }

    /**
     * Search box whose text becomes the keyword of every request; without one the keyword is null
     * and the request body omits the name field.
     */
    public void setRelationSearchEditView(BHCSearchEditView editView) {
        mSearchEditView = editView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resident_fragment_resident_select_list;
    }

    @Override
    public int getCustomPageSize() {
        return 20;
    }

    @Override
    public void initData() {
        mSelectResidentViewModel = ViewModelProviders.of(this).get(ResidentSelectListViewModel.class);
    }

    @Override
    public void initListener() {
        mSelectResidentViewModel.observe(this, new BaseObserver<List<ResidentInfo>>() {
            @Override
            public void onSuccess(List<ResidentInfo> result) {
                updateData(result, true);
            }

            @Override
            public void onFail(NetResponseInfo response) {
                // Records the message for the error view, reports an unsuccessful load with no
                // data to the base list, and also shows the message as a toast.
                setErrorMsg(response.getMessage());
                updateData(null, false);
                BHCToastUtils.popUpToast(response.getMessage());
            }
        });

        getAdapter().getBinder().
                setOnBinderItemClickListener((ResidentSelectListViewBinder.ResidentSelectListViewHolder holder,
                                              @NonNull ResidentInfo residentInfo, int
                                                      position) -> {
                    //进入居民详情

                    Bundle bundle = new Bundle();
                    bundle.putInt("patientuid", residentInfo.uid);
                    bundle.putInt("patientFid", residentInfo.fid);
                    bundle.putString("pid", residentInfo.pid);
                    // isUid tells the target page whether uid is set; a uid of 0 counts as absent,
                    // so the page then receives false.
                    bundle.putBoolean("isUid", residentInfo.uid != 0);
                    //跳过重复ACTIVITY
                    bundle.putBoolean("skip_finish", false);

                    RouterUtils.getInstance().navigationWithBundle("/app/PersonalFilesActivity",
                            bundle);
                });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        if (mFilterList) {
            //等待搜索结果
            return;
        }
        loadData(1);
    }

    @Override
    public void onReload() {
        // Resets the base list's page counter so paging starts over together with the reload of
        // page 1.
        resetPageNum();
        loadData(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        // Pull-to-refresh always requests page 1 and ignores the pageNum passed in.
        loadData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        loadData(pageNum);

    }

    /**
     * Public so a search screen can start a load; the keyword is read at call time, so each page
     * of a search uses the box's current text.
     */
    public void loadData(int page) {
        String keyWord = mSearchEditView == null ? null : mSearchEditView.getEditTextStr().trim();
        mSelectResidentViewModel.getResidentList(page, getCustomPageSize(), keyWord);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //筛选界面，显示后重新搜索
        if (mFilterList && !hidden) {
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        }
    }

}
