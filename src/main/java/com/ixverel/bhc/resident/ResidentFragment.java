/*
 * Runs the resident tab: a refreshable, paged list that starts with a header row, a search overlay
 * and a patient-list overlay, a bar that announces new residents, and a two-tab row. initViews
 * inserts the header and asks the view model for stored residents and for the patient-service
 * status. The first observer either shows the stored rows or starts a pull-to-refresh, and the
 * refresh result reaches the second observer. The notice bar follows a flag in ResidentStore: the
 * message bus and the add-resident RxBus event set it, and a successful refresh clears it. A
 * fragment-lifecycle callback keeps the tab highlight in step with the overlays, and onBackForward
 * pops the search overlay once back presses are routed here.
 */
package com.ixverel.bhc.resident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingMultiTypeListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.callback.FragmentBackListener;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentBinding;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.event.AddResidentEvent;
import com.ixverel.bhc.resident.myPatient.MyPatientOpenStatus;
import com.ixverel.bhc.resident.myPatient.patientList.PatientListFragment;
import com.ixverel.bhc.resident.rebuild.NewResidentActivity;
import com.ixverel.bhc.resident.rebuild.ResidentBindingAdapter;
import com.ixverel.bhc.resident.rebuild.ResidentHeadViewBinder;
import com.ixverel.bhc.resident.rebuild.ResidentSearchFragment;
import com.ixverel.bhc.resident.rebuild.ResidentViewBinderNew;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.response.ResidentResponse;
import com.ixverel.bhc.resident.store.ResidentStore;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 【居民】主页面
 */
@Route(path = "/resident/ResidentFragment")
public class ResidentFragment extends BaseBindingMultiTypeListFragment<ResidentFragmentResidentBinding, ResidentBindingAdapter> implements View.OnClickListener,FragmentBackListener {

    private static final String TAG = "ResidentFragment";
    /**
     * Overlay tags let showSearchFragment and showPatientListFragment find an existing instance
     * and show it again instead of adding a second one.
     */
    private static final String TAG_RESIDENT_SEARCH_FRAGMENT = "residentSearchFragment";
    private static final String TAG_PATIENT_LIST_FRAGMENT = "patientListFragment";
    /**
     * 是否需要自动触发下拉刷新
     */
    private boolean mIsNeedAutoRefresh;
    /**
     * Kept so that onDestroy can dispose the add-resident subscription made in registerRxBusEvent.
     */
    private Disposable mAddResidentEventDisposable;
    /**
     * Built in initData. It records the last clicked row position, and its own bus subscription is
     * released in unregisterRxBusEvent.
     */
    private ResidentDataUtils mResidentDataUtils;

    private ResidentSearchFragment mResidentSearchFragment;
    private PatientListFragment mPatientListFragment;
    /**
     * Set when the search overlay is shown and cleared only when onBackForward pops it.
     * onHiddenChanged reads it to decide whether to re-register the back listener.
     */
    private boolean mIsSearchShow;
    /**
     * Set when the patient list is shown and cleared only by a click on the resident-manager tab.
     * While it is true, clicks on the other tab are ignored.
     */
    private boolean mIsPatientListShow;

    public static ResidentFragment getInstance(Bundle bundle) {
        ResidentFragment fragment = new ResidentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ResidentViewModel mResidentViewModel;
    /**
     * Last status reported by observe5, or null before it arrives. The list observers pass it to
     * initTab, so the tab row stays hidden until a status with an open service is stored.
     */
    private MyPatientOpenStatus myPatientOpenStatus;
    /**
     * Registered in initListener with recursive set to false, so only fragments held directly by
     * this fragment manager reach these callbacks.
     */
    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        // Height of the collapsed view, saved when the search overlay attaches and restored when
        // it detaches.
        private int mTabHeight;

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            super.onFragmentAttached(fm, f, context);
            switchTabState(f, true);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDetached(fm, f);
            switchTabState(f, false);
        }

        // When the search overlay attaches, the third child of the RelativeLayout two levels above
        // the binding root is collapsed to height 0 after its height is saved. On detach the
        // height is put back, and either way the manager tab is highlighted. If the cast or the
        // lookup throws, the resize and the highlight are both skipped. For the patient list,
        // attach highlights the other tab and detach highlights the manager tab.
        private void switchTabState(@NonNull Fragment f, boolean attached) {
            if (f instanceof ResidentSearchFragment) {
                try {
                    View third = ((RelativeLayout) (mBinding.getRoot().getParent().getParent())).getChildAt(2);
                    if (attached) {
                        mTabHeight = third.getHeight();
                        third.getLayoutParams().height = 0;
                    } else {
                        // The saved height is restored only if the view is still at 0, so a height
                        // set elsewhere since the attach is kept.
                        if (third.getLayoutParams().height == 0) {
                            third.getLayoutParams().height = mTabHeight;
                        }
                    }
                    switchTab(false);
                } catch (Exception e) {
                }
            } else if (f instanceof PatientListFragment) {
                switchTab(attached);
            }
        }


    };

    @Override
    protected int getLayoutId() {
        return R.layout.resident_fragment_resident;
    }

    @Override
    public void initData() {
        mResidentDataUtils = new ResidentDataUtils(getAdapter(), TAG);
        mBinding.setResidentFragment(this);
        // The view model is scoped to this fragment, so every observer registered in initListener
        // shares one instance.
        mResidentViewModel = ViewModelProviders.of(this).get(ResidentViewModel.class);
        mBinding.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.resident_add));
        // A tab's root: nothing to go back to, so the toolbar shows no back control.
        mBinding.BHCToolbar.setBHCLeftDrawable(null);
    }

    @Override
    public void initListener() {
        // Paired with the unregister call in onDestroy.
        getFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks,false);
        registerRxBusEvent();

        mBinding.BHCToolbar.getBHCRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check is asynchronous, and both of its callbacks dismiss this
                // dialog.
                showLoadingDialog();
                CheckSignPermissionUtils.checkSignPermission(new ISignPermissionCheckCallBack() {
                    @Override
                    public void onHasSignPermission() {
                        dismissLoadingDialog();
                        //跳转到居民基本信息页面，是从"新增居民"开始的signFrom是3
                        // 给一个动态的数据（Bean） 让展示页面能够渲染
                        ResidentBaseInfoBean bean = new ResidentBaseInfoBean();
                        bean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
                        // Identity type 1 is preset together with the label of the first card
                        // type, so the base-info screen opens with that type already filled in.
                        bean.identityType = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("search_resident_from_type", 3);
                        bundle.putParcelable("resident_base_info", bean);
                        RouterUtils.getInstance().navigationWithBundle("/resident/ResidentBaseInfoSearchActivity", bundle);
                    }

                    @Override
                    public void onCheckFail(String errorMessage) {
                        dismissLoadingDialog();
                        BHCToastUtils.popUpToast(errorMessage);
                    }
                });
            }
        });

        mResidentViewModel.observe1(this, new BaseObserver<ResidentResponse>() {
            @Override
            public void onSuccess(ResidentResponse residentResponse) {
                WySmartRefreshLayout wySmartRefreshLayout = mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout();
                // This flag is checked first, so stored rows are ignored until one refresh has
                // succeeded. observe2 sets the flag on success.
                if (!ResidentStore.getInstance().isDownloadIdcardSuccessAtResidentList()) {
                    // 没有下载证件号成功过,直接触发下拉刷新
                    ElvoNiaLog.i(TAG, "没有下载证件号成功过,自动触发下拉刷新");
                    autoRefresh();
                } else if (residentResponse == null || residentResponse.list.isEmpty()) {
                    // 数据库中没有数据,直接触发下拉刷新
                    ElvoNiaLog.i(TAG, "数据库中没有数据,自动触发下拉刷新");
                    autoRefresh();
                } else {
                    // 数据库中有数据,直接加载到列表显示到第一页
                    wySmartRefreshLayout.setPageNum(wySmartRefreshLayout.getFirstNum() + 1);
                    ElvoNiaLog.i(TAG, "数据库中有" + residentResponse.list.size() + "条数据,直接加载到列表,且pageNum加1变为2");
                    // Stored rows count as the first page, so the page number was moved past it.
                    // If getFirstNum() returns 1, the next load-more asks for page 2.
                    ResidentRefreshUtils.updateData(null, wySmartRefreshLayout, mAdapter, mAdapter.getDatas(), residentResponse.list, new RefreshLoadMoreUtils.INoMoreData() {
                        @Override
                        public boolean isNoMoreData() {
                            // Only an isLastPage of exactly LAST_PAGE ends paging; any other value lets
                            // load-more continue.
                            return residentResponse.isLastPage == ResidentConstant.LastPageStatus.LAST_PAGE;
                        }
                    }, true, true);
                }
                // The tab row is rebuilt after each list update. It uses the stored status, which
                // may still be null and then hides the row.
                initTab(myPatientOpenStatus);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // A failed load still goes through updateData with no rows, then the server
                // message is shown as a toast.
                updateData(null, false);
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        // 刷新居民列表
        mResidentViewModel.observe2(this, new BaseObserver<ResidentResponse>() {
            @Override
            public void onSuccess(ResidentResponse residentResponse) {
                // A successful refresh clears the notice flag and records the download, so later
                // stored results can be shown without forcing a refresh.
                ResidentStore.getInstance().setIsNeedShowNewResidentNotice(false);
                ResidentStore.getInstance().setDownloadIdcardSuccessAtResidentList();
                ResidentRefreshUtils.updateData(null, mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout(), mAdapter, mAdapter.getDatas(), residentResponse.list, new RefreshLoadMoreUtils.INoMoreData() {
                    @Override
                    public boolean isNoMoreData() {
                        return residentResponse.isLastPage == ResidentConstant.LastPageStatus.LAST_PAGE;
                    }
                }, true, true);
                // Called after the flag is cleared, so the notice bar hides.
                toggleNewResidentNotice();
                initTab(myPatientOpenStatus);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                updateData(null, false);
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        // The Integer payload is ignored. Any post on this key turns the notice bar on.
        LiveDataBus.get().with("app_my_message_add_key", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // 顶部嵌人黄条：有新的居民加入啦
                        ResidentStore.getInstance().setIsNeedShowNewResidentNotice(true);
                        toggleNewResidentNotice();
                    }
                });
        mResidentViewModel.observe5(this, new BaseObserver<MyPatientOpenStatus>() {
            @Override
            public void onSuccess(MyPatientOpenStatus myPatientOpenStatus) {
                // The status is stored before initTab so that later list results can rebuild the
                // tab row from it. On failure the stored value is kept and only the row is hidden.
                ResidentFragment.this.myPatientOpenStatus = myPatientOpenStatus;
                initTab(myPatientOpenStatus);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                initTab(null);
            }
        });
        mBinding.residentTabResidentManager.setOnClickListener(this);
        mBinding.residentTabResidentOther.setOnClickListener(this);

        // Binder index 1 renders the resident rows. Index 0 is the header binder that gets the
        // new-resident listener below.
        getAdapter().getViewBinders().get(1).setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<Resident, ResidentViewBinderNew.ResidentViewHoder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentViewBinderNew.ResidentViewHoder viewHolder, @NonNull Resident model, int position) {
                Bundle bundle = new Bundle();
                // pid is used when it is non-empty. If it is null or empty, uid is sent under the
                // same "pid" key.
                if (!TextUtils.isEmpty(model.pid)) {
                    bundle.putString("pid", model.pid);
                } else {
                    bundle.putString("pid", model.uid);
                }
                bundle.putString("patientFrom", "9");
                bundle.putSerializable("resident_bean", model);
                Intent intent = new Intent(activity, ResidentDetailActivity.class);
                intent.putExtras(bundle);
                goToActivity(activity, ResidentDetailActivity.class, bundle);
                if (mResidentDataUtils != null) {
                    // The position is recorded after navigation has started, and only if initData
                    // has created the helper.
                    mResidentDataUtils.setLastSelectPosition(position);
                }
            }
        });

        // Focusing the search field opens the overlay. showSearchFragment clears focus again, so
        // each later tap regains focus and reopens it.
        mBinding.residentEtSearch.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    injectFragmentBackListener(true, false);
                }
            }
        });
        mBinding.residentEtSearch.getImageViewVoice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                injectFragmentBackListener(true, false);
            }
        });

        ((ResidentHeadViewBinder) getAdapter().getViewBinders().get(0)).setiGoToNewResidentActivityListener(new ResidentHeadViewBinder.IGoToNewResidentActivityListener() {
            @Override
            public void onGoToNewResidentActivity() {
                // A refresh is queued only when the notice is pending. onResume uses the flag once
                // on return.
                if (ResidentStore.getInstance().isNeedShowNewResidentNotice()) {
                    mIsNeedAutoRefresh = true;
                }
                ActivityUtils.goToActivity(getActivity(),NewResidentActivity.class);
            }
        });

        // The Boolean value is ignored. Any post closes the search overlay through onBackForward.
        LiveDataBus.get().with("cm_home_try_close_search_fragment", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHideSearchFragment) {
                onBackForward();
            }
        });
    }

    private void autoRefresh() {
        mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().autoRefresh();
    }

    @Override
    public void initViews() {
        mBinding.residentEtSearch.setEditTextHint(getString(R.string.resident_label_of_user_search));

        // Adds a divider below rows, using the theme divider height and a short divider drawable.
        ItemDecorationUtils.addItemDecoration(mListHolderView.getSmartRecyclerView().getRecyclerView(), new com.zeropercenthappy.decorationlibrary.b(BHCAppHolder.getApp(),
                getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height), com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short_73dp));
        // The header row is inserted before both loads, so every later result lands after position
        // 0.
        loadHeaderLayout();
        mResidentViewModel.loadDataFromDB();
        mResidentViewModel.getMyPatientOpenStatus();
    }

    private void loadHeaderLayout() {
        // The header is inserted only when the list is empty or its first item is not a header, so
        // repeated refreshes never add a second one. A null data list is left untouched.
        List<Resident> residents = getAdapter().getDatas();
        if (residents == null) {
            return;
        }
        if (residents.isEmpty() || !residents.get(0).isHeaderLayout) {
            BHCRecyclerViewUtils.insertRefresh(getAdapter(), residents, new Resident(true), 0);
        }
    }

    @Override
    public void onReload() {
        loadHeaderLayout();
        // A reload and a pull-to-refresh take the same path: make sure the header exists, then
        // request the list again, whose result the refresh observer handles.
        mResidentViewModel.refreshResidentList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {
        loadHeaderLayout();
        mResidentViewModel.refreshResidentList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {
        // The cursor and last row are sent only when the list holds more than the header row. For
        // [header, A, B] they are the stored next cursor and B. With only the header, both are
        // null.
        String cursorCode = null;
        Resident resident = null;
        List<Resident> mResidentList = mAdapter.getDatas();
        if (mResidentList != null && mResidentList.size() > 1) {
            cursorCode = ResidentStore.getInstance().getNextCursorCode();
            resident = mResidentList.get(mResidentList.size() - 1);
        }
        mResidentViewModel.loadMoreResidentList(cursorCode, resident, page);
    }

    /**
     * <p>点击【新居民添加通知】黄条跳转到新居民页面，返回后自动刷新</p>
     */
    public void clickNoticeNewResident() {
        ActivityUtils.goToActivity(getActivity(), NewResidentActivity.class);
        // The flag is set after navigation. When this fragment resumes, onResume runs one
        // auto-refresh.
        mIsNeedAutoRefresh = true;
    }


    /**
     * Registers this fragment as the activity's back listener, then shows the requested overlays.
     * If the host is not a BaseActivity or is gone, nothing is shown. With both flags false it
     * only re-registers the listener.
     */
    private void injectFragmentBackListener(boolean isShowSearch, boolean isShowPatientList) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setFragmentBackListener(this);
            if (isShowSearch) {
                showSearchFragment();
            }
            if (isShowPatientList) {
                showPatientListFragment();
            }
        }
    }

    /**
     * The first call adds the overlay to its container under its tag. Later calls show the found
     * instance again. Each call pushes a back-stack entry that onBackForward pops. Exceptions are
     * only logged.
     */
    private void showSearchFragment() {
        try {
            mIsSearchShow = true;
            mBinding.residentEtSearch.clearFocus();
            final FragmentManager fragmentManager = getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_RESIDENT_SEARCH_FRAGMENT);
            if (fragment == null) {
                ResidentSearchFragment mResidentSearchFragment = (ResidentSearchFragment) ResidentSearchFragment.instantiate(mBinding.residentEtSearch.getContext(), ResidentSearchFragment.class.getCanonicalName());
                this.mResidentSearchFragment = mResidentSearchFragment;
                fragmentManager
                        .beginTransaction()
                        .add(R.id.resident_ll_container, mResidentSearchFragment, TAG_RESIDENT_SEARCH_FRAGMENT)
                        .show(mResidentSearchFragment)
                        .addToBackStack(mResidentSearchFragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                mResidentSearchFragment = (ResidentSearchFragment) fragment;
                fragmentManager
                        .beginTransaction()
                        .show(fragment)
                        .addToBackStack(fragment.getClass().getName())
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    private void toggleNewResidentNotice() {
        // Visibility comes only from the shared store flag, so every trigger updates the bar in
        // the same way.
        mBinding.tvNoticeNewResident.setVisibility(ResidentStore.getInstance().isNeedShowNewResidentNotice() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleNewResidentNotice();
        // The flag is cleared after the refresh starts, so only one refresh runs per request.
        if (mIsNeedAutoRefresh) {
            autoRefresh();
            mIsNeedAutoRefresh = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by hide and show does not call onResume, so the notice bar is updated
        // here as well.
        if (!hidden) {
            toggleNewResidentNotice();
        }
        // 搜索页或患者列表仍在显示时，重新注册返回监听
        if (!isHidden() && mResidentSearchFragment != null && mIsSearchShow) {
            injectFragmentBackListener(false,false);
        }
        if (!isHidden() && mPatientListFragment != null && mIsPatientListShow) {
            injectFragmentBackListener(false,false);
        }
    }

    @Override
    public void onBackForward() {
        ResidentSearchFragment searchFragment = mResidentSearchFragment;
        ((BaseActivity) activity).setFragmentBackListener(null);
        // Only the search overlay is popped. When it is not visible, the event is just logged.
        if (searchFragment != null && searchFragment.isVisible()) {
            mIsSearchShow = false;
            ElvoNiaLog.e("onBackForward", "ResidentFragment getFragmentManager().popBackStack()");
            getFragmentManager().popBackStack();
        } else {
            ElvoNiaLog.e("onBackForward", "ResidentFragment mPeerSearchFragment == null || !mPeerSearchFragment.isVisible()");
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations from initListener before the base class tears down.
        getFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
        unregisterRxBusEvent();
        super.onDestroy();
    }

    /**
     * <p>注册RxBusEvent</p>
     * 收到新增居民事件时，居民tab列表界面显示“新居民添加通知”
     */
    private void registerRxBusEvent() {
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<AddResidentEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The disposable is delivered here, before any event arrives, and stored for
                // unregisterRxBusEvent.
                mAddResidentEventDisposable = disposable;
            }

            @Override
            public void onReceived(AddResidentEvent addResidentEvent) {
                ElvoNiaLog.i(TAG, "收到[添加居民]事件,显示居民列表顶部黄条");
                ResidentStore.getInstance().setIsNeedShowNewResidentNotice(true);
                toggleNewResidentNotice();
            }
        });
    }

    private void unregisterRxBusEvent() {
        // Also releases the helper's own subscription, if initData created the helper.
        RxBus.getInstance().dispose(mAddResidentEventDisposable);
        if(mResidentDataUtils != null) {
            mResidentDataUtils.unregisterRxBusEvent();
        }
    }

    private void initTab(MyPatientOpenStatus myPatientOpenStatus) {
        // The row appears only for a non-null status with an open service. Showing it resets the
        // highlight to the manager tab and takes the other tab's text from the status. Any other
        // input hides the row and its divider.
        if (myPatientOpenStatus != null && myPatientOpenStatus.isOpenService()) {
            mBinding.residentTabResidentManager.setTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
            mBinding.residentTabResidentManagerDivider.setVisibility(View.VISIBLE);
            mBinding.residentTabResidentOther.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
            mBinding.residentTabResidentOtherDivider.setVisibility(View.GONE);
            mBinding.residentTabResidentOther.setText(myPatientOpenStatus.getTabDisplayText());
            mBinding.residentTab.setVisibility(View.VISIBLE);
            mBinding.residentTabDivider.setVisibility(View.VISIBLE);
        } else {
            mBinding.residentTab.setVisibility(View.GONE);
            mBinding.residentTabDivider.setVisibility(View.GONE);
        }
    }

    /**
     * true highlights the other tab. false highlights the manager tab. Colours and divider
     * visibility always swap together.
     */
    private void switchTab(boolean isOther) {
        if (isOther) {
            mBinding.residentTabResidentManager.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
            mBinding.residentTabResidentManagerDivider.setVisibility(View.GONE);
            mBinding.residentTabResidentOther.setTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
            mBinding.residentTabResidentOtherDivider.setVisibility(View.VISIBLE);
        } else {
            mBinding.residentTabResidentManager.setTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
            mBinding.residentTabResidentManagerDivider.setVisibility(View.VISIBLE);
            mBinding.residentTabResidentOther.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
            mBinding.residentTabResidentOtherDivider.setVisibility(View.GONE);
        }
    }


    /**
     * Same as showSearchFragment, but uses its own tag, container and flag.
     */
    private void showPatientListFragment() {
        try {
            mIsPatientListShow = true;
            mBinding.residentEtSearch.clearFocus();
            final FragmentManager fragmentManager = getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PATIENT_LIST_FRAGMENT);
            if (fragment == null) {
                PatientListFragment mPatientListFragment = (PatientListFragment) PatientListFragment.instantiate(mBinding.residentEtSearch.getContext(), PatientListFragment.class.getCanonicalName());
                this.mPatientListFragment = mPatientListFragment;
                fragmentManager
                        .beginTransaction()
                        .add(R.id.resident_my_patient_list_container, mPatientListFragment, TAG_PATIENT_LIST_FRAGMENT)
                        .show(mPatientListFragment)
                        .addToBackStack(mPatientListFragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                mPatientListFragment = (PatientListFragment) fragment;
                fragmentManager
                        .beginTransaction()
                        .show(fragment)
                        .addToBackStack(fragment.getClass().getName())
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    private void hidePatientListFragment() {
        // The overlay is hidden rather than removed, so the next show finds it by tag and reuses
        // it.
        try {
            switchTab(false);
            final FragmentManager fragmentManager = getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PATIENT_LIST_FRAGMENT);
            if (fragment != null) {
                fragmentManager
                        .beginTransaction()
                        .hide(fragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The manager tab closes the patient list only if it is open. The other tab does nothing
        // while the list is open; otherwise it highlights itself and opens the list.
        if (id == R.id.resident_tab_resident_manager) {
            // 居民管理
            if(mIsPatientListShow){
                hidePatientListFragment();
                mIsPatientListShow = false;
            }
        } else if (id == R.id.resident_tab_resident_other) {
            // 非居民管理
            if(mIsPatientListShow){
                return;
            }
            switchTab(true);
            injectFragmentBackListener(false, true);
        }
    }

    @Override
    public boolean isInterception() {
        return true;
    }
}
