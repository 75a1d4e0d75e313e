/*
 * Shows one tab of the epidemic list, filtered by the relieve flag from its arguments and by the
 * search text, with pull-to-refresh and load-more paging. Every load goes through loadData, which
 * asks the view model for a page. The result returns through the observer registered in
 * initListener, which fills the adapter, stores the report URL and sets the report button for the
 * tab. Item clicks and the report button open EpidemicControlWebActivity by route. A save event
 * posted on RxBus from that activity reloads the first page, and onDestroy disposes the
 * subscription.
 */
package com.ixverel.bhc.health.epidemicControl;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.EpidemicControlBean;
import com.ixverel.bhc.health.bean.EpidemicControlListBean;
import com.ixverel.bhc.health.databinding.HealthFragmentEpidemicControlListBinding;
import com.ixverel.bhc.health.event.EpidemicControlSaveEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EpidemicControlListFragment extends BaseBindingListFragment<HealthFragmentEpidemicControlListBinding, EpidemicControlListAdapter> {


    private EpidemicControlListViewModel mEpidemicControlListViewModel;

    /**
     * Holds 0 or 1 from the arguments, and stays 0 when the arguments or the key are missing. It
     * is passed unchanged to every request and to the row binder.
     */
    private int mIsRelieve;

    /**
     * 上报按钮打开的页面url
     */
    private String mCreateUrl;

    /**
     * Set when the RxBus subscription starts, so that onDestroy can dispose it.
     */
    private Disposable mEpidemicControlDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.health_fragment_epidemic_control_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsRelieve = bundle.getInt("epidemic_is_relieve", 0);
        }
        // Kept hidden until the first load answers, so the button does not show while that load is
        // still pending.
        mBinding.btnEpidemicObserversReport.setVisibility(View.GONE);
        mEpidemicControlListViewModel = ViewModelProviders.of(this,
                new EpidemicControlListViewModel.EpidemicControlViewModelFactory(getActivity().getApplication())).get(EpidemicControlListViewModel.class);
    }

    @Override
    public void initListener() {

        mBinding.mEpidemicControlSearchEditView.setNeedDelay(true);
        mBinding.mEpidemicControlSearchEditView.setActivity(getActivity());
        mBinding.mEpidemicControlSearchEditView.setEditTextHint(BHCContextCompat.getString(R.string.epidemic_observers_search_hint));

        mBinding.mEpidemicControlSearchEditView.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String editString) {
                // A new search always restarts at page 1, with a loading dialog that the observer
                // dismisses.
                resetPageNum();
                showLoadingDialog();
                loadFirstPageData();
            }
        });

        mEpidemicControlListViewModel.observe(this, new BaseObserver<EpidemicControlListBean>() {
            @Override
            public void onSuccess(EpidemicControlListBean epidemicControlListBean) {

                // Success and failure set the button the same way: visible for tab 0 and hidden
                // for tab 1. Any other flag value leaves the button as it was.
                if (mIsRelieve == 0) {
                    mBinding.btnEpidemicObserversReport.setVisibility(View.VISIBLE);
                } else if (mIsRelieve == 1) {
                    mBinding.btnEpidemicObserversReport.setVisibility(View.GONE);
                }
                dismissLoadingDialog();
                ArrayList<EpidemicControlBean> list = epidemicControlListBean.list;
                // Stored on every successful response, even when the list is null. The report
                // button later opens this URL.
                mCreateUrl = epidemicControlListBean.url;
                if (list != null) {
                    updateData(list, true);
                } else {
                    // A null list is handled like a failure: no rows are added and a data-error
                    // toast is shown.
                    updateData(null, false);
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.error_data));
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                if (mIsRelieve == 0) {
                    mBinding.btnEpidemicObserversReport.setVisibility(View.VISIBLE);
                } else if (mIsRelieve == 1) {
                    mBinding.btnEpidemicObserversReport.setVisibility(View.GONE);
                }
                //错误提示信息
                setErrorMsg(responseInfo.getMessage());
                updateData(null, false);
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<EpidemicControlBean, EpidemicControlListViewBinder.BeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull EpidemicControlListViewBinder.BeanViewHolder viewHolder, @NonNull EpidemicControlBean epidemicControlBean, int position) {

                Bundle bundle = new Bundle();
                // The bean's detail path is passed through UrlManager.getGeneralUrl. It is sent
                // under loading_weburl, the key EpidemicControlWebActivity reads.
                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(epidemicControlBean.epidemicDetailUrl));
                RouterUtils.getInstance().navigationWithBundle("/health/EpidemicControlWebActivity", bundle);
                
            }
        });


        mBinding.btnEpidemicObserversReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(mCreateUrl));
                RouterUtils.getInstance().navigationWithBundle("/health/EpidemicControlWebActivity", bundle);
            }
        });


        // Every instance of this fragment subscribes, so a save in the web page makes both tabs
        // reload their first page.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<EpidemicControlSaveEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mEpidemicControlDisposable = d;
            }

            @Override
            public void onReceived(EpidemicControlSaveEvent epidemicControlSaveEvent) {
                resetPageNum();
                loadFirstPageData();
            }
        });
    }


    @Override
    public void initViews() {

        mBinding.bhcCmWidgetIdHolderView.showLoadingView();

        // Must be set before any row binds, because the binder uses this flag to choose which date
        // text each row shows.
        getAdapter().getBinder().setIsRelieve(mIsRelieve);

        loadFirstPageData();
    }


    @Override
    public void onReload() {
        resetPageNum();
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {

        // A refresh always requests page 1, whatever firstNum is.
        loadFirstPageData();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // pageNum is sent as the page number of the next request.
        loadData(pageNum);
    }


    private void loadFirstPageData() {
        loadData(1);
    }

    private void loadData(int page) {
        // The search text is trimmed, so a whitespace-only search sends the same content as an
        // empty one.
        String content = mBinding.mEpidemicControlSearchEditView.getEditTextStr().trim();
        mEpidemicControlListViewModel.getEpidemicList(mIsRelieve, content, page);
    }

    @Override
    public void onDestroy() {

        dismissLoadingDialog();
        // Disposing the subscription keeps a destroyed fragment from reloading when a later save
        // event arrives.
        RxBus.getInstance().dispose(mEpidemicControlDisposable);
        super.onDestroy();
    }
}
