/*
 * Shows two tabs of the same list fragment, one created with relieve flag 0 and one with flag 1,
 * and binds them to a view pager with a title indicator. initViews relies on initData having run
 * first, because it passes on the labels and title views built there. The label, fragment and
 * title-view arrays go to MagicIndicatorUtils.init in matching index order.
 */
package com.ixverel.bhc.health.epidemicControl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.MagicIndicatorUtils;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityEpidemicControlBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 疫情防控
 */
public class EpidemicControlActivity extends BaseBindingActivity<ActivityEpidemicControlBinding> {


    private List<Fragment> mFragments;

    private SimplePagerTitleView mEpidemicObserversTv;
    private SimplePagerTitleView mEpidemicRelieveTv;

    private String[] mLabels;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epidemic_control;
    }

    @Override
    public void initData() {
        // Index 0 is the observing tab and index 1 the relieved tab. This order must match the
        // fragment list and the title-view array built in initViews.
        mLabels = new String[2];
        mLabels[0] = BHCContextCompat.getString(R.string.epidemic_observers);
        mLabels[1] = BHCContextCompat.getString(R.string.epidemic_relieve);
        mEpidemicObserversTv = new ColorFlipPagerTitleView(getApplicationContext());
        mEpidemicRelieveTv = new ColorFlipPagerTitleView(getApplicationContext());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {

        //观察中
        EpidemicControlListFragment epidemicControlListFragment = new EpidemicControlListFragment();
        Bundle epidemicObserversBundle = new Bundle();
        // EpidemicControlListFragment.initData reads this key. Flag 0 makes this the observing
        // tab, which is the only tab that shows the report button after a load.
        epidemicObserversBundle.putInt("epidemic_is_relieve", 0);
        epidemicControlListFragment.setArguments(epidemicObserversBundle);
        //已解除
        EpidemicControlListFragment epidemicRelieveFragment = new EpidemicControlListFragment();
        Bundle epidemicRelieveBundle = new Bundle();
        epidemicRelieveBundle.putInt("epidemic_is_relieve", 1);
        epidemicRelieveFragment.setArguments(epidemicRelieveBundle);

        // If initViews runs again, the old list is cleared and reused, so the pager gets exactly
        // two fragments and never four.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            if (!mFragments.isEmpty()) {
                mFragments.clear();
            }
        }

        mFragments.add(epidemicControlListFragment);
        mFragments.add(epidemicRelieveFragment);

        // All three arrays must have the same length and the same order. Index 0 of each belongs
        // to the observing tab and index 1 to the relieved tab.
        MagicIndicatorUtils.init(mBinding.mEpidemicListIndicator,
                mBinding.mEpidemicListVp,
                mLabels,
                getSupportFragmentManager(),
                mFragments,
                new SimplePagerTitleView[]{mEpidemicObserversTv, mEpidemicRelieveTv});
    }

    @Override
    public void onReload() {

    }

}
