/*
 * Shows the screen for adding peers: a tab strip loaded from the server, each tab backed by a list
 * fragment in a pager, plus a search box that lays a separate search-result fragment over the
 * tabs. initData creates the view model; initListener wires the search box, observes the view
 * model, then shows the loading view and requests the tabs. A non-empty result builds the
 * indicator and the pager from the same list, so tab positions and pages line up. While a search
 * fragment is shown the tab area is hidden; the back key or a blank keyword brings it back.
 */
package com.ixverel.bhc.peer.add_peer;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseFragmentPagerAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCMeasureUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.add_peer.fragment.PeerAddListFragment;
import com.ixverel.bhc.peer.databinding.PeerActivityAddPeerBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @desc: 同行添加主页
 */
@Route(path = "/peer/PeerAddActivity")
public class PeerAddActivity extends BaseBindingActivity<PeerActivityAddPeerBinding> {
    /**
     * Tag under which the search fragment is added, so onSearch can find it again and choose
     * between creating, popping or reusing it.
     */
    private static final String SEARCH_FRAGMENT_TAG = "search_fragment_tag";

    private PeerAddTabViewModel mAddPeerTabViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.peer_activity_add_peer;
    }

    @Override
    public void initData() {
        // initListener observes and calls this view model, so it must exist before that method
        // runs.
        mAddPeerTabViewModel = ViewModelProviders.of(this).get(PeerAddTabViewModel.class);
    }

    @Override
    public void initViews() {
        mBinding.peerEtAddPeerSearch.setActivity(this);
        mBinding.peerEtAddPeerSearch.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        mBinding.peerEtAddPeerSearch.setEditTextHint(R.string.peer_please_input_doctor_name);
    }

    @Override
    public void initListener() {
        // Cancel only clears the text and drops focus; this listener changes no fragment or
        // container visibility itself.
        mBinding.peerEtAddPeerSearch.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                mBinding.peerEtAddPeerSearch.getEditText().setText("");
                mBinding.peerEtAddPeerSearch.getEditText().clearFocus();
            }
        });

        mBinding.peerEtAddPeerSearch.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // The tagged fragment picks the branch: none and a blank keyword does nothing,
                // none and a keyword creates it, an existing one with a blank keyword is popped,
                // and an existing one with a keyword reruns the search.
                PeerAddListFragment fragment = (PeerAddListFragment) getSupportFragmentManager()
                        .findFragmentByTag(SEARCH_FRAGMENT_TAG);
                if (fragment == null) {
                    if (BHCStringUtils.isBlank(keyword)) return;

                    // A synthetic tab marks the fragment as a search list; menuOrder "1" makes
                    // needLocation() false, since only "5" returns true.
                    PeerAddTab t = new PeerAddTab();
                    t.name = "搜索";
                    t.id = "0";
                    t.menuOrder = "1";
                    t.isSearch = true;

                    Bundle data = new Bundle();
                    data.putParcelable("add_peer_tab_key", t);
                    fragment = (PeerAddListFragment)
                            PeerAddListFragment.instantiate(
                                    PeerAddActivity.this,
                                    PeerAddListFragment.class.getCanonicalName(),
                                    data);
                    fragment.setSearchKey(keyword);
                    // Registers the fragment through setFragmentBackListener; dispatchKeyEvent
                    // checks getFragmentBackListener before handling the back key.
                    setFragmentBackListener(fragment);
                    mBinding.bhcCmWidgetIdHolderView.setVisibility(View.GONE);
                    mBinding.peerRlSearchContainer.setVisibility(View.VISIBLE);
                    // The back-stack entry is what popBackStack in the blank-keyword branch
                    // removes; commitAllowingStateLoss commits even after the activity state is
                    // saved, though the change can then be lost on restore.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.peer_rl_search_container, fragment, SEARCH_FRAGMENT_TAG)
                            .show(fragment)
                            .addToBackStack(fragment.getClass().getName())
                            .commitAllowingStateLoss();
                } else if (BHCStringUtils.isBlank(keyword)) {
                    // A blank keyword while a search is showing returns to the tabs by popping the
                    // last back-stack entry.
                    mBinding.bhcCmWidgetIdHolderView.setVisibility(View.VISIBLE);
                    mBinding.peerRlSearchContainer.setVisibility(View.GONE);
                    getSupportFragmentManager().popBackStack();
                } else {
                    fragment.setSearchKey(keyword);
                    setFragmentBackListener(fragment);
                    mBinding.bhcCmWidgetIdHolderView.setVisibility(View.GONE);
                    mBinding.peerRlSearchContainer.setVisibility(View.VISIBLE);
                    // The fragment is reused, so loadData is called to rerun the search with the
                    // new key; each such search pushes another back-stack entry.
                    fragment.loadData();
                    getSupportFragmentManager().beginTransaction()
                            .show(fragment)
                            .addToBackStack(fragment.getClass().getName())
                            .commitAllowingStateLoss();
                }
            }
        });

        mAddPeerTabViewModel.observe(this, new BaseObserver<List<PeerAddTab>>() {
            @Override
            public void onSuccess(List<PeerAddTab> data) {
                // A null or empty list is treated as failure because there is no tab to show; a
                // fixed message is used instead of a server one.
                if (data == null || data.size() == 0) {
                    mBinding.bhcCmWidgetIdHolderView.setErrorMsg("获取同行标签失败");
                    mBinding.bhcCmWidgetIdHolderView.showFailView();
                    return;
                }
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                // Both are built from the same list, so index i in the indicator matches page i in
                // the pager.
                initMagicIndicator(data);
                initViewPagerAdapter(data);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(error);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });
        // The observer above replaces this loading view with the content or the fail view.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mAddPeerTabViewModel.getAddPeerTab();
    }

    /**
     * Builds the scrollable tab strip; it follows the pager only through the calls forwarded by
     * the page-change listener in initViewPagerAdapter.
     */
    private void initMagicIndicator(final List<PeerAddTab> addPeerTabs) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Width shared by every tab, computed once on the first getTitleView call; zero means
            // not computed yet.
            private int singleTabWidth;

            @Override
            public int getCount() {
                return addPeerTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(BHCContextCompat.getColor(R.color.color_999999));
                colorTransitionPagerTitleView.setSelectedColor(BHCContextCompat.getColor(R.color.color_5770e6));
                // An out-of-range position gets an empty title instead of throwing.
                String tabName = position >= addPeerTabs.size() ? "" : addPeerTabs.get(position).name;
                colorTransitionPagerTitleView.setText(tabName);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab switches the page and clears the search text, as
                        // onPageSelected also does.
                        mBinding.peerViewPager.setCurrentItem(position);
                        mBinding.peerEtAddPeerSearch.setEditTextStr("");
                    }
                });

                // 计算宽度
                if (singleTabWidth == 0) {
                    // Width is the longest tab name measured at size 16, but never less than a
                    // fifth of the screen width. On a 1080-pixel screen the floor is 216: a
                    // longest name measuring 180 gives 216, one measuring 250 gives 250, so no
                    // more than five tabs fit across at once.
                    String maxLengthStr = null;
                    for (PeerAddTab tab : addPeerTabs) {
                        if (maxLengthStr == null || maxLengthStr.length() < tab.name.length()) {
                            maxLengthStr = tab.name;
                        }
                    }
                    float maxLengthWidth = BHCMeasureUtils.measureTextLength(maxLengthStr, 16);
                    singleTabWidth = (int) Math.max(BHCScreenUtils.getScreenWidth() * 1.0f / 5, maxLengthWidth);
                }
                colorTransitionPagerTitleView.setWidth(singleTabWidth);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(BHCContextCompat.getColor(R.color.color_5770e6));
                int leftRightPadding = BHCDensityUtils.dip2px(8);
                indicator.setXOffset(-leftRightPadding);
                indicator.setLineWidth(BHCDensityUtils.dip2px(2));
                return indicator;
            }
        });
        mBinding.peerMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Creates one list fragment per tab, in tab order, each with its tab parcelled under
     * add_peer_tab_key, and hands both lists to the adapter.
     */
    private void initViewPagerAdapter(List<PeerAddTab> addPeerTabs) {
        List<PeerAddListFragment> peerAddListFragments = new ArrayList<>(addPeerTabs.size());
        for (PeerAddTab addPeerTab : addPeerTabs) {
            // each fragment needs its own arguments bundle
            Bundle data = new Bundle();
            data.putParcelable("add_peer_tab_key", addPeerTab);
            PeerAddListFragment f = new PeerAddListFragment();
            f.setArguments(data);
            peerAddListFragments.add(f);
        }
        AddPeerViewPagerAdapter addPeerViewPagerAdapter
                = new AddPeerViewPagerAdapter(getSupportFragmentManager(), peerAddListFragments, addPeerTabs);
        mBinding.peerViewPager.setAdapter(addPeerViewPagerAdapter);
        // Scroll, selection and state changes are forwarded to the indicator here so it tracks the
        // pager; selecting a page also clears the search text.
        mBinding.peerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mBinding.peerMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mBinding.peerMagicIndicator.onPageSelected(position);
                mBinding.peerEtAddPeerSearch.setEditTextStr("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mBinding.peerMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        mBinding.peerViewPager.setCurrentItem(0);
    }

    @Override
    public void onReload() {
        // Retry path: repeats the initial load, and the observer registered in initListener
        // handles the result.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mAddPeerTabViewModel.getAddPeerTab();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is checked, and only when a back listener is set and
        // reports that it intercepts; then the search is cleared, the tabs are shown again, the
        // listener is notified, and the event is consumed so default back handling does not run.
        // The matching up event and every other key go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && getFragmentBackListener() != null
                && getFragmentBackListener().isInterception()) {
            mBinding.peerEtAddPeerSearch.getEditText().setText("");
            mBinding.peerEtAddPeerSearch.getEditText().clearFocus();
            mBinding.bhcCmWidgetIdHolderView.setVisibility(View.VISIBLE);
            mBinding.peerRlSearchContainer.setVisibility(View.GONE);
            getFragmentBackListener().onBackForward();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Pager adapter over prebuilt fragments; titles come from the tab list passed alongside, which
     * must be in the same order.
     */
    class AddPeerViewPagerAdapter extends BaseFragmentPagerAdapter<PeerAddListFragment> {

        private List<PeerAddTab> addPeerTabs;

        public AddPeerViewPagerAdapter(FragmentManager fm, List<PeerAddListFragment> peerAddListFragments,
                                       List<PeerAddTab> addPeerTabs) {
            super(fm, peerAddListFragments);
            this.addPeerTabs = addPeerTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position >= addPeerTabs.size() ? "" : addPeerTabs.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment at this position rather than creating one.
            return getFragments().get(position);
        }
    }

}
