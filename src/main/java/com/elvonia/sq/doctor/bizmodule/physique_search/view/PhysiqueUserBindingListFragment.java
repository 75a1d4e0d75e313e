/*
 * Shows a searchable, paged list of users for one physique_type, read from the fragment arguments.
 * Every load reads the current search text and passes it, with a page number, to
 * PhysiqueSearchViewModel.searchPhysiques. The result comes back through the observer set up in
 * initListener, which fills the list, closes the dialog and sends both totals to the host
 * PhysiqueUserActivity. Tapping a user opens PhysiqueBindingListActivity with that user's pid
 * encrypted with 3DES. Only a search shows the dialog, and any dismissal of it cancels every
 * pending call of the view model.
 */
package com.elvonia.sq.doctor.bizmodule.physique_search.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.physique.PhysiqueUserAdapter;
import com.elvonia.sq.doctor.bean.PhysiqueUser;
import com.elvonia.sq.doctor.bizmodule.physique_list.view.PhysiqueBindingListActivity;
import com.elvonia.sq.doctor.bizmodule.physique_search.viewmodel.PhysiqueSearchViewModel;
import com.elvonia.sq.doctor.databinding.FragmentPhysiqueUserListBinding;
import com.elvonia.sq.doctor.response.PhysiqueResponse;
import com.elvonia.sq.doctor.viewbinder.PhysiqueUserViewBinder;
import com.elvonia.sq.doctor.widget.dialog.IxveRelDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

/**
 * 体质识别  用户列表
 */
public class PhysiqueUserBindingListFragment extends BaseBindingListFragment<FragmentPhysiqueUserListBinding, PhysiqueUserAdapter> {
    private final static String TAG = "PhysiqueUserListFragment";
    private PhysiqueSearchViewModel mPhysiqueSearchViewModel;
    private IxveRelDialog mIxveRelDialog;

    /**
     * Set to 1 or 0 by PhysiqueUserActivity and handed to the view model factory, so each tab asks
     * for its own type.
     */
    private int mPhysiqueType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physique_user_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, so a bundle without "physique_type"
            // gives type 0, while no bundle at all gives 1.
            mPhysiqueType = bundle.getInt("physique_type");
        } else {
            mPhysiqueType = 1;
        }
        String url = UrlManager.getGeneralUrl("/zyphysique/userlist");
        // The view model is scoped to this fragment, so each tab gets its own instance. The
        // factory supplies the URL, type and page size the constructor needs. initListener and
        // every load use this field, so it must be set before they run.
        mPhysiqueSearchViewModel = ViewModelProviders.of(this, new PhysiqueSearchViewModel.PhysiqueSearchViewModelFactory(getActivity().getApplication(), url, mPhysiqueType, getCustomPageSize())).get(PhysiqueSearchViewModel.class);
    }

    @Override
    public void initListener() {
        mBinding.bhcPhysiqueSearchEditview.setNeedDelay(true);
        mBinding.bhcPhysiqueSearchEditview.setActivity(getActivity());
        mBinding.bhcPhysiqueSearchEditview.setEditTextHint(R.string.please_input_patient_name);
        mBinding.bhcPhysiqueSearchEditview.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String content) {
                // The page number is reset before a new keyword is searched, so paging starts
                // again from page 1.
                resetPageNum();
                showIxveRelDialog();
                loadFirstPageData();
            }
        });
        mPhysiqueSearchViewModel.observe(this, new BaseObserver<PhysiqueResponse>() {
            @Override
            public void onSuccess(PhysiqueResponse data) {
                dismissIxveRelDialog();
                List<PhysiqueUser> physiqueUserList = data.getResult();
                if (physiqueUserList != null) {
                    ElvoNiaLog.i(TAG, "体质辨识用户结果个数:" + physiqueUserList.size());
                    updateData(physiqueUserList, true);
                    // The cast fails if the host is not a PhysiqueUserActivity. The exception is
                    // caught and logged, so the list has already been updated. Both tabs send
                    // getTotal to the first label and getTotalall to the second, whichever tab
                    // they are.
                    try {
                        ((PhysiqueUserActivity) getActivity()).setLabelsNum(data.getTotal(), data.getTotalall());
                    } catch (Exception e) {
                        ElvoNiaLog.logException(e);
                    }
                } else {
                    // A null result list is treated like a failure: the list is emptied and a
                    // generic toast is shown.
                    updateData(null, false);
                    BHCToastUtils.popUpToast("数据异常");
                }
            }

            @Override
            public void onFail(NetResponseInfo info) {
                // The dialog is closed first, then the server message becomes the list's error
                // text and is also shown as a toast.
                dismissIxveRelDialog();
                setErrorMsg(info.getMessage());
                updateData(null, false);
                BHCToastUtils.popUpToast(info.getMessage());
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<PhysiqueUser, PhysiqueUserViewBinder.PhysiqueUserViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PhysiqueUserViewBinder.PhysiqueUserViewHolder holder, @NonNull PhysiqueUser item, int position) {
                Intent intent = new Intent(getActivity(), PhysiqueBindingListActivity.class);
                // The pid goes to the next screen in encrypted form only.
                intent.putExtra("pid", Encryption.encrypt3DES(item.getPid()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        // The first load shows the holder's loading view instead of the dialog.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPageData();
    }

    @Override
    public void onReload() {
        resetPageNum();
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int currentPageNum) {
        // currentPageNum is ignored, and a refresh always asks for page 1. Unlike onReload, it
        // does not call resetPageNum.
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int currentPageNum, int totalItemCount) {
        // Load more asks for the page number the base list class supplies.
        loadData(currentPageNum);
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPageData() {
        loadData(1);
    }

    /**
     * 加载指定页数据
     *
     * @param pageNum 页码
     */
    private void loadData(int pageNum) {
        // Trimming means input made only of spaces searches with an empty keyword.
        String keyWords = mBinding.bhcPhysiqueSearchEditview.getEditTextStr().trim();
        ElvoNiaLog.i(TAG, "页码:" + pageNum + ",关键字:" + keyWords);
        mPhysiqueSearchViewModel.searchPhysiques(pageNum, keyWords);
    }

    /**
     * 显示dialog
     */
    private void showIxveRelDialog() {
        // The dialog is created once and kept, so its dismiss listener is attached only once.
        if (mIxveRelDialog == null) {
            mIxveRelDialog = new IxveRelDialog(getActivity());
            // Every dismissal, including the one in the observer after a response arrives, cancels
            // all of this view model's calls, not only the search that opened the dialog.
            mIxveRelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(@NonNull DialogInterface dialog) {
                    //直接取消所有网络请求
                    mPhysiqueSearchViewModel.cancelAllCall();
                }
            });
        }

        // Repeated searches while the dialog is visible do not show it a second time.
        if (!mIxveRelDialog.isShowing()) {
            mIxveRelDialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    private void dismissIxveRelDialog() {
        if (mIxveRelDialog == null) {
            return;
        }
        if (mIxveRelDialog.isShowing()) {
            mIxveRelDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment, and through the listener
        // it also cancels any pending calls.
        dismissIxveRelDialog();
        super.onDestroy();
    }
}
