/*
 * Shows a paged, searchable list of patients for one physique type and opens a patient's physique
 * list when an item is tapped. The type comes from the "physique_type" argument. initData must
 * create the view model before initListener subscribes to it and before any load runs. Each load
 * reads the current search box text, so refresh, load-more and search all use the same keyword. A
 * single observer fills the adapter, closes the progress dialog and passes the totals to the
 * hosting PhysiqueUserActivity for its tab labels.
 */
package com.elvonia.sq.doctor.module.physique_search.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.PhysiqueUserAdapter;
import com.elvonia.sq.doctor.bean.PhysiqueUser;
import com.elvonia.sq.doctor.databinding.FragmentPhysiqueUserListBinding;
import com.elvonia.sq.doctor.module.physique_list.view.PhysiqueListActivity;
import com.elvonia.sq.doctor.module.physique_search.viewmodel.PhysiqueSearchViewModel;
import com.elvonia.sq.doctor.response.PhysiqueResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.viewbinder.PhysiqueUserViewBinder;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.elvonia.sq.doctor.widget.dialog.IxveRelDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.common.base.activity.BaseListFragment;
import com.ixverel.common.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;

import java.util.List;

/**
 * 体质辨识搜索病例概览
 * 未体质辨识/已体质辨识
 */
public class PhysiqueUserListFragment extends BaseListFragment<FragmentPhysiqueUserListBinding, PhysiqueUserAdapter> {

    /**
     * Created on the first search only. Any dismissal of it cancels the view model's pending
     * request.
     */
    private IxveRelDialog ixveRelDialog;
    //未体质辨识
    public static final int UN_PHYSIQUE = 1;
    private PhysiqueSearchViewModel physiqueSearchViewModel;
    private int physiqueType;
    private static final String TAG = "PhysiqueUserListFragment";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physique_user_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without the key gives
            // type 0. UN_PHYSIQUE is used only when there are no arguments at all.
            physiqueType = bundle.getInt("physique_type");
        } else {
            physiqueType = UN_PHYSIQUE;
        }
        // Page size is fixed at 10 for every request this fragment makes.
        physiqueSearchViewModel = new PhysiqueSearchViewModel(getGeneralUrl("/zyphysique/userlist"), physiqueType,10);
    }

    @Override
    public void initListener() {
        mBinding.bhcPhysiqueSearchEditview.setNeedDelay(true);
        mBinding.bhcPhysiqueSearchEditview.setActivity(getActivity());
        mBinding.bhcPhysiqueSearchEditview.setEditTextHint(R.string.please_input_patient_name);
        mBinding.bhcPhysiqueSearchEditview.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String information) {
                // A search resets paging, shows the blocking dialog and then loads page 1 with the
                // new keyword.
                resetPageNum();
                showIxveRelDialog();
                loadFirstPageData();
            }
        });

        physiqueSearchViewModel.init().observe(this, new BaseObserver<PhysiqueResponse>() {
            @Override
            public void onSuccess(PhysiqueResponse physiqueResponse) {
                dismissIxveRelDialog();
                List<PhysiqueUser> physiques = physiqueResponse.getResult();
                if (physiques != null) {
                    ElvoNiaLog.i(TAG, "体质辨识用户结果个数:" + physiques.size());
                    updateData(physiques, true);
                    // The cast, or a null activity, throws if the host is not
                    // PhysiqueUserActivity. Catching it means only the label update is skipped,
                    // while the list still shows.
                    try {
                        ((PhysiqueUserActivity) getActivity()).setLabelsNum(physiqueResponse.getTotal(), physiqueResponse.getTotalall());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // A null result is handled the same way as a failure: no data and a data-error
                    // toast.
                    updateData(null, false);
                    ToastUtils.popUpToast("数据异常");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dismissIxveRelDialog();
                updateData(null, false);
                ToastUtils.popUpToast(errorMsg);
            }
        });


        mAdapter.getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<PhysiqueUser, PhysiqueUserViewBinder.PhysiqueUserViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PhysiqueUserViewBinder.PhysiqueUserViewHolder viewHolder, @NonNull PhysiqueUser item, int position) {
                Intent intent = new Intent(getActivity(), PhysiqueListActivity.class);
                // The fid is passed in 3DES-encrypted form under "intent_key_fid".
                intent.putExtra("intent_key_fid", Encryption.encrypt3DES(item.getFid()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        // The loading placeholder is shown only for the first load; later loads rely on the dialog
        // or the refresh layout.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPageData();
    }

    @Override
    public void onReload() {
        // Unlike onRefresh, a reload resets the page counter explicitly before loading page 1.
        resetPageNum();
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageSize) {
        // Always reloads page 1. The pageSize argument is ignored because the view model's page
        // size was fixed when it was built.
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        loadData(pageNum);
    }

    private void loadFirstPageData() {
        int firstPageNum = 1;
        loadData(firstPageNum);
    }

    private void loadData(int pageNum) {
        // Trimming makes whitespace-only input an empty keyword.
        String searchStr = mBinding.bhcPhysiqueSearchEditview.getEditTextStr().trim();
        ElvoNiaLog.i(TAG, "页码:" + pageNum + ",关键字:" + searchStr);
        physiqueSearchViewModel.searchPhysiques(pageNum, searchStr);
    }

    private void showIxveRelDialog() {
        // The dismiss listener is registered only once. It also fires when dismissIxveRelDialog
        // closes the dialog after a result has arrived.
        if (ixveRelDialog == null) {
            ixveRelDialog = new IxveRelDialog(getActivity());
            ixveRelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    physiqueSearchViewModel.cancelCallRequest();
                }
            });
        }
        // Prevents showing a dialog that is already visible when a second search starts.
        if (!ixveRelDialog.isShowing()) {
            ixveRelDialog.show();
        }
    }

    private void dismissIxveRelDialog() {
        // Does nothing if no search has ever created the dialog.
        if (ixveRelDialog == null) return;
        if (ixveRelDialog.isShowing()) {
            ixveRelDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here also calls cancelCallRequest through the listener, so a request still
        // pending when the fragment is destroyed is cancelled.
        dismissIxveRelDialog();
        super.onDestroy();
    }
}
