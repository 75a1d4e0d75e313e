/*
 * Shows residents grouped by team-sign labels as swipeable tabs, with a search page that opens
 * over them. initData shows a loading view and asks the view model for the label list. When
 * observe1 delivers the labels, initMagicIndicator builds a tab strip and a ViewPager over the
 * same list and enables the search box. Focusing the box or tapping its voice icon adds or
 * re-shows a ResidentTeamSignSearchFragment in rl_search_container. A fragment lifecycle callback
 * collapses a sibling view while that fragment is attached and restores its height after it
 * detaches. The callback is registered in initListener and unregistered in onDestroy.
 */
package com.ixverel.bhc.resident.residentTeamSign;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentTeamSignBinding;
import com.ixverel.bhc.resident.bean.ResidentTeamSignLabelBean;
import com.ixverel.bhc.resident.residentTeamSign.adapter.ResidentTeamSignLabelViewPagerAdapter;
import com.ixverel.bhc.resident.residentTeamSign.viewModel.ResidentTeamSignViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ResidentTeamSignActivity extends BaseBindingActivity<ResidentActivityResidentTeamSignBinding> {
    private ResidentTeamSignViewModel viewModel;
    /**
     * Replaced by the list delivered in onSuccess. The navigator adapter and the pager adapter
     * both read this list, so it must hold the labels before initMagicIndicator runs.
     */
    private List<ResidentTeamSignLabelBean> mTitleDataList = new ArrayList<>();
    /**
     * Index of the page last reported by onPageSelected.
     */
    private int position = 0;
    /**
     * The same tag is used when adding and when looking up, so a second search request reuses the
     * existing instance instead of stacking another one.
     */
    private static final String TAG_SEARCH_FRAGMENT = "teamSignResidentSearchFragment";

    private ResidentTeamSignSearchFragment residentTeamSignSearchFragment;

    /**
     * Registered with recursive set to false, so it fires only for fragments held directly by the
     * activity's fragment manager, which includes the search fragment.
     */
    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        // Height captured when the search fragment attaches, and written back when it detaches, so
        // it spans one attach/detach pair.
        private int mTabHeight;

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull Context context) {
            super.onFragmentAttached(fm, fragment, context);
            switchTabState(fragment, true);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
            super.onFragmentDetached(fm, fragment);
            switchTabState(fragment, false);
        }

        // Acts only for ResidentTeamSignSearchFragment. It climbs two parents above the binding
        // root to a RelativeLayout and takes that layout's third child. Any exception is swallowed
        // and the layout is left as it was, for example if the parent is not a RelativeLayout.
        private void switchTabState(@NonNull Fragment f, boolean isAttach){
            if (f instanceof ResidentTeamSignSearchFragment) {
                try {
                    RelativeLayout rlSearchContainer = (RelativeLayout) mBinding.getRoot().getParent().getParent();
                    View view = rlSearchContainer.getChildAt(2);
                    if (isAttach) {
                        // The measured height is saved before the layout height is set to 0, so it
                        // can be restored later.
                        mTabHeight = view.getHeight();
                        view.getLayoutParams().height = 0;
                    } else {
                        // The height is restored only while it is still 0, so a height that was
                        // changed elsewhere is not overwritten.
                        if (view.getLayoutParams().height == 0) {
                            view.getLayoutParams().height = mTabHeight;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_team_sign;
    }

    @Override
    public void initData() {
        // Must be assigned before initListener subscribes through observe1.
        viewModel = ViewModelProviders.of(this).get(ResidentTeamSignViewModel.class);
        mHolderView.showLoadingView();
        viewModel.getLabelList();
    }

    @Override
    public void initListener() {

        // This must be registered before the search fragment can be added, or the first attach
        // would not collapse the view.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, false);

        // Gaining focus opens the search page. showSearchFragment clears focus again, so the next
        // tap fires this listener once more.
        mBinding.residentEtSearch.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    injectFragmentBackListener(true);
                }
            }
        });
        // The voice icon opens search only when the edit text is focusable. That is true after the
        // labels load and false after a load failure.
        mBinding.residentEtSearch.getImageViewVoice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.residentEtSearch.getEditText().isFocusable()) {
                    injectFragmentBackListener(true);
                }
            }
        });

        viewModel.observe1(this, new BaseObserver<List<ResidentTeamSignLabelBean>>() {
            @Override
            public void onSuccess(List<ResidentTeamSignLabelBean> bean) {
                //拿到标签数据,初始化适配器和ViewPager
                mTitleDataList = bean;
                initMagicIndicator();
                // Focus is enabled only after the tabs exist, so the search page cannot be opened
                // before the labels are loaded.
                mBinding.residentEtSearch.setFocusable(true);
                mBinding.residentEtSearch.setFocusableInTouchMode(true);
                mBinding.residentEtSearch.getEditText().setFocusable(true);
                mBinding.residentEtSearch.getEditText().setFocusableInTouchMode(true);
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo errorInfo) {
                // With focus disabled, taps on the search box do not open the search page while
                // the fail view is shown.
                mBinding.residentEtSearch.setFocusable(false);
                mBinding.residentEtSearch.setFocusableInTouchMode(false);
                mBinding.residentEtSearch.getEditText().setFocusable(false);
                mBinding.residentEtSearch.getEditText().setFocusableInTouchMode(false);
                mHolderView.setErrorMsg(errorInfo.getMessage());
                mHolderView.showFailView();
            }
        });
    }

    /**
     * Only a true argument has an effect, which is opening the search page.
     */
    private void injectFragmentBackListener(boolean inject) {

        if (inject) {
            showSearchFragment();
        }
    }

    /**
     * If no fragment carries TAG_SEARCH_FRAGMENT, a new one is created by class name and added to
     * rl_search_container. Otherwise the existing one is shown again. Both paths push a back-stack
     * entry named after the class, so Back reverses the transaction. Popping the add removes the
     * fragment, and that triggers the detach callback that restores the collapsed view.
     * commitAllowingStateLoss lets the commit run after state is saved, and any exception is
     * logged and swallowed.
     */
    private void showSearchFragment() {
        try {
            mBinding.residentEtSearch.clearFocus();
            Fragment searchFragment = getSupportFragmentManager().findFragmentByTag(TAG_SEARCH_FRAGMENT);
            if (null == searchFragment) {
                searchFragment = ResidentTeamSignSearchFragment.instantiate(mBinding.residentEtSearch.getContext(), ResidentTeamSignSearchFragment.class.getCanonicalName());
                residentTeamSignSearchFragment = (ResidentTeamSignSearchFragment)searchFragment;
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.rl_search_container, searchFragment, TAG_SEARCH_FRAGMENT).show(searchFragment)
                        .addToBackStack(searchFragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                residentTeamSignSearchFragment = (ResidentTeamSignSearchFragment)searchFragment;
                getSupportFragmentManager().beginTransaction().show(searchFragment)
                        .addToBackStack(searchFragment.getClass().getName())
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    public void initViews() {
        //并关联Activity
        mBinding.residentEtSearch.setActivity(this);
        mBinding.residentEtSearch.setEditTextHint(BHCContextCompat.getString(R.string.resident_label_of_user_search));
    }

    /**
     * Builds tab titles from mTitleDataList and attaches them to residentTeamSignIndicator, then
     * builds a pager adapter over the same list, so tab i and page i refer to the same label.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a crash.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(BHCContextCompat.getColor(R.color.color_999999));
                colorTransitionPagerTitleView.setSelectedColor(BHCContextCompat.getColor(R.color.color_5770e6));
                // Each tab shows its label's name. The click handler captures index, so a tap
                // moves the pager to that page and clears the search text.
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击Title跳转到对应的Fragment页面
                        mBinding.viewPager.setCurrentItem(index);
                        mBinding.residentEtSearch.setEditTextStr("");
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The indicator line uses the same colour as the selected title.
                indicator.setColors(BHCContextCompat.getColor(R.color.color_5770e6));
                indicator.setLineWidth(2);
                return indicator;
            }
        });
        mBinding.residentTeamSignIndicator.setNavigator(commonNavigator);

        ResidentTeamSignLabelViewPagerAdapter mFragmentPagerAdapter = new ResidentTeamSignLabelViewPagerAdapter(getSupportFragmentManager(), mTitleDataList);
        mBinding.viewPager.setAdapter(mFragmentPagerAdapter);
        // Page events are forwarded by hand to the indicator, and this keeps the tab strip in step
        // with swipes.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mBinding.residentTeamSignIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                ResidentTeamSignActivity.this.position = position;
                mBinding.residentTeamSignIndicator.onPageSelected(position);
                // Clearing the search text on every page change matches what a tab click does.
                mBinding.residentEtSearch.setEditTextStr("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mBinding.residentTeamSignIndicator.onPageScrollStateChanged(state);
            }
        });
        // The pager starts on the first label.
        mBinding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onReload() {
        mHolderView.showLoadingView();
        viewModel.getLabelList();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the callback does not outlive the activity.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
        super.onDestroy();
    }
}
