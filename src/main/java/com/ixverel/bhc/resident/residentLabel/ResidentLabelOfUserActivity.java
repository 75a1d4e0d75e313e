/*
 * Lists the residents that carry one label, paged 20 at a time, with keyword search, and opens a
 * resident's detail on tap. The label's title, code, type and value come from the intent extras
 * written by ResidentLabelActivity and are fixed into the view model through its factory. Search,
 * reload and refresh all request page 1 with the stored keyword, while load-more asks for the page
 * number the list supplies. A RemoveResidentTagEvent on RxBus only sets a flag; the next onResume
 * clears the search box and reloads page 1 with no keyword.
 */
package com.ixverel.bhc.resident.residentLabel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentLabelOfUserBinding;
import com.ixverel.bhc.resident.event.RemoveResidentTagEvent;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.residentLabel.adapter.ResidentLabelOfUserAdapter;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabelOfUser;
import com.ixverel.bhc.resident.residentLabel.viewbinder.ResidentLabelOfUserViewBinder;
import com.ixverel.bhc.resident.residentLabel.viewmodel.ResidentLabelOfUserViewModel;

import io.reactivex.disposables.Disposable;

public class ResidentLabelOfUserActivity extends BaseBindingListActivity<ResidentActivityResidentLabelOfUserBinding, ResidentLabelOfUserAdapter> {

    /**
     * Passed to the view model factory through getCustomPageSize, so the requested page size and
     * the list's own paging stay equal.
     */
    private static final int RESIDENT_PAGE_SIZE = 20;

    private String mTitle;
    private String mKeyWord = "";

    private ResidentLabelOfUserViewModel mResidentLabelOfUserViewModel;

    /**
     * Holds the RxBus subscription so onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Set from the bus event and cleared in onResume before the reload, so several events while
     * away trigger one request.
     */
    private boolean isNeedRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_label_of_user;
    }

    @Override
    public void initData() {
        // With no extras, code and type stay 0 and value stays empty, and the title falls back to
        // an empty string.
        int residentCode = 0;
        int residentType = 0;
        String residentValue = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString("activity_title", "");
            residentCode = bundle.getInt("key_resident_code", 0);
            residentType = bundle.getInt("key_resident_type", 0);
            residentValue = bundle.getString("key_resident_value", "");
        } else {
            mTitle = "";
        }
        mBinding.BHCToolbar.setBHCTitle(mTitle);
        mBinding.residentEtSearch.setActivity(this);
        mBinding.residentEtSearch.setEditTextHint(BHCContextCompat.getString(R.string.resident_label_of_user_search));
        // The factory takes code, type, value and page size at creation, so every later request
        // only varies by page number and keyword.
        mResidentLabelOfUserViewModel = ViewModelProviders.of(this, new ResidentLabelOfUserViewModel.ResidentLabelOfUserViewModelFactory(getApplication(), residentCode, residentType, residentValue, getCustomPageSize())).get(ResidentLabelOfUserViewModel.class);
    }

    @Override
    public void initListener() {
        mResidentLabelOfUserViewModel.observe(this, new BaseObserver<ResidentLabelOfUser>() {
            @Override
            public void onSuccess(ResidentLabelOfUser bean) {
                // A null response is swapped for an empty ResidentLabelOfUser, so updateData gets
                // that object's results instead of dereferencing null.
                ResidentLabelOfUser result = bean == null ? new ResidentLabelOfUser() : bean;
                updateData(result.results, true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mHolderView.setErrorMsg(responseInfo);
                mHolderView.showFailView();
            }
        });

        mBinding.residentEtSearch.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyWord) {
                // The keyword is kept so that refresh and load-more repeat the same search. It
                // stays empty until the first search.
                mKeyWord = keyWord;
                // The page counter is reset before page 1 is fetched, so a later load-more
                // continues from the new search's first page.
                resetPageNum();
                mResidentLabelOfUserViewModel.getResidentLabelOfUser(1, mKeyWord);
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ResidentLabelOfUser.LabelUser, ResidentLabelOfUserViewBinder.ResidentLabelOfUserViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentLabelOfUserViewBinder.ResidentLabelOfUserViewHolder viewHolder, @NonNull ResidentLabelOfUser.LabelUser item, int position) {
                Bundle bundle = new Bundle();
                // The resident's pid and the fixed patientFrom value go to ResidentDetailActivity
                // as strings.
                bundle.putString("pid", item.pid);
                bundle.putString("patientFrom", "9");
                goActivity(bundle, ResidentDetailActivity.class);
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<RemoveResidentTagEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The bus hands over its Disposable here; the outer field must be named through
                // the activity because the parameter shadows it.
                ResidentLabelOfUserActivity.this.disposable = disposable;
            }

            @Override
            public void onReceived(RemoveResidentTagEvent event) {
                // No request is made here; the reload waits for onResume, so it happens once the
                // user is back on this screen.
                isNeedRefresh = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            isNeedRefresh = false;
            // The search box is emptied so the visible text matches the keyword-free request
            // below.
            mBinding.residentEtSearch.setEditTextStr("");
            resetPageNum();
            mResidentLabelOfUserViewModel.getResidentLabelOfUser(1, "");
        }
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The first request always uses an empty keyword, matching the initial value of mKeyWord.
        mResidentLabelOfUserViewModel.getResidentLabelOfUser(1, "");
    }

    @Override
    public void onReload() {
        resetPageNum();
        mResidentLabelOfUserViewModel.getResidentLabelOfUser(1, mKeyWord);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        resetPageNum();
        mResidentLabelOfUserViewModel.getResidentLabelOfUser(1, mKeyWord);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Unlike the other requests, load-more passes the base list's pageNum through unchanged
        // and leaves the page counter alone.
        mResidentLabelOfUserViewModel.getResidentLabelOfUser(pageNum, mKeyWord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().dispose(disposable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard opened by the search box is hidden whenever the screen leaves the
        // foreground.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    @Override
    public int getCustomPageSize() {
        return RESIDENT_PAGE_SIZE;
    }
}
