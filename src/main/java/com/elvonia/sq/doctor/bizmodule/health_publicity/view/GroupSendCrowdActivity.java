/*
 * Lets the user pick one or more target crowd types for a group send, optionally narrowed to areas
 * passed in, and hands the chosen list back over RxBus. initData reads the earlier selection
 * ("crowd") and the areas ("area") from the intent, and initViews starts loadData, whose result
 * arrives in the observer registered in initListener. On success the fetched list becomes
 * mSaveSelectList, earlier selections are restored by updateReBack, and the list is shown. The
 * select listener then keeps the code-0 entry at index 0 in step with the rest as an "all" toggle.
 * The toolbar confirm button posts PublicityCrowdEvent with mSaveSelectList and closes, or shows a
 * toast when nothing is selected.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.adapter.GroupSendCrowdAdapter;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.GroupSendCrowdViewBinder;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel.GroupSendCrowdViewModel;
import com.elvonia.sq.doctor.databinding.ActivityGroupSendCrowdBinding;
import com.elvonia.sq.doctor.event.PublicityCrowdEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupSendCrowdActivity extends BaseBindingListActivity<ActivityGroupSendCrowdBinding, GroupSendCrowdAdapter> {

    private GroupSendCrowdViewModel mGroupSendCrowdViewModel;
    /**
     * The list the user edits. Each successful load replaces it, confirm posts it, and the select
     * listener changes these beans and then refreshes adapter rows by index, so its order must
     * match the displayed rows.
     */
    private List<SendTypeBean> mSaveSelectList = new ArrayList<>();//保存的选中
    /**
     * Selection handed in by the caller. It is only read by updateReBack to restore checked states
     * by code.
     */
    private List<SendTypeBean> mbackSelectList = new ArrayList<>();//返回的选中
    /**
     * Areas that narrow the query. When it is empty the query is sent unscoped.
     */
    private List<NextAreaBean> mSelectAreaList = new ArrayList<>();

    @Override
    public void initData() {
        mGroupSendCrowdViewModel = ViewModelProviders.of(this).get(GroupSendCrowdViewModel.class);
        // Both extras are optional. When one is absent, the empty list from the field initialiser
        // stays, so the later size() checks have a list to read.
        if (getIntent().hasExtra("crowd")) {
            mbackSelectList = (List<SendTypeBean>) getIntent().getSerializableExtra("crowd");
        }
        if (getIntent().hasExtra("area")) {
            mSelectAreaList = (List<NextAreaBean>) getIntent().getSerializableExtra("area");
        }
    }

    private void loadData() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // With no areas the query gets an empty string rather than a serialised empty list.
        if (mSelectAreaList.size() > 0) {
            mGroupSendCrowdViewModel.queryGroupSendCrowdList(JsonUtils.parseBean2json(mSelectAreaList));
        } else {
            mGroupSendCrowdViewModel.queryGroupSendCrowdList("");
        }
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        // Confirm needs at least one checked entry. The whole list, unchecked entries included, is
        // posted, so the receiver must read each isSelect itself.
        if (checkSelect()) {
            PublicityCrowdEvent mEvent = new PublicityCrowdEvent();
            mEvent.selectList = mSaveSelectList;
            RxBus.getInstance().post(mEvent);
            finish();
        } else postToast(BHCContextCompat.getString(R.string.health_publicity_group_send_crowd_null));
    }

    @Override
    public void initListener() {
        mGroupSendCrowdViewModel.observe(this, new BaseObserver<List<SendTypeBean>>() {
            @Override
            public void onSuccess(List<SendTypeBean> saveSelectList) {
                mSaveSelectList = saveSelectList;
                // Restoring the earlier flags before updateData lets the first bind already show
                // them. With no earlier selection, the loaded flags are kept as they are.
                if (mbackSelectList.size() > 0) {
                    updateReBack();
                }
                updateData(saveSelectList, true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                updateData(null, false);
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });
        getAdapter().getBinder().setOnSelectListener(new GroupSendCrowdViewBinder.OnSelectListener() {
            @Override
            public void onSelect(SendTypeBean item) {
                // The code-0 entry acts as "all". When it reports unselected, every entry, itself
                // included, is set selected; otherwise every entry is cleared, and the whole range
                // is redrawn.
                if (item.getCode() == 0) {
                    if (!item.isSelect()) {
                        for (SendTypeBean datum : mSaveSelectList) {
                            datum.setSelect(true);
                        }
                    } else {
                        for (SendTypeBean datum : mSaveSelectList) {
                            datum.setSelect(false);
                        }
                    }
                    getAdapter().notifyItemRangeChanged(0, mSaveSelectList.size());
                } else {
                    // For an ordinary entry that is now selected, index 0 is checked once every
                    // entry from index 1 on is selected. For example, with rows all, A, B and A
                    // already checked, checking B makes both j=1 and j=2 pass, so isAll is true
                    // and row 0 is ticked. Unchecking any entry clears row 0. Only row 0 is
                    // redrawn here.
                    if (item.isSelect()) {
                        boolean isAll = false;
                        // Starts at 1 to skip the "all" entry at index 0.
                        for (int j = 1; j < mSaveSelectList.size(); j++) {
                            if (!mSaveSelectList.get(j).isSelect()) {
                                isAll = false;
                                break;
                            }
                            isAll = true;
                        }
                        if (isAll) {
                            mSaveSelectList.get(0).setSelect(true);
                            getAdapter().notifyItemRangeChanged(0, 1);
                        }
                    } else {
                        if (mSaveSelectList.get(0).isSelect()) {
                            mSaveSelectList.get(0).setSelect(false);
                            getAdapter().notifyItemRangeChanged(0, 1);
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns true at the first selected entry, and false for an empty list.
     */
    private boolean checkSelect() {
        boolean flag = false;
        for (SendTypeBean datum : mSaveSelectList) {
            if (datum.isSelect()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * For each loaded entry, copies the flag from every earlier entry with the same code, so with
     * duplicate codes the last match wins. Entries with no match keep the flag they were loaded
     * with.
     */
    private void updateReBack() {
        for (int i = 0; i < mSaveSelectList.size(); i++) {
            SendTypeBean save = mSaveSelectList.get(i);
            for (SendTypeBean back : mbackSelectList) {
                if (save.getCode() == back.getCode()) {
                    if (back.isSelect()) save.setSelect(true);
                    else save.setSelect(false);
                }
            }

        }
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCRightText(R.string.sure);
        // The confirm text is enabled at once; checkSelect guards an empty choice when it is
        // tapped.
        mBinding.BHCToolbar.getBHCRightTextView().setEnabled(true);
        loadData();
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_send_crowd;
    }

    /**
     * Paging and pull-to-refresh are off, because the whole list comes from one query; that is why
     * onRefresh and onLoadMore are empty.
     */
    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int loadPage) {

    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int loadPage, int pageSize) {

    }
}
