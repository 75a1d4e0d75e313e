/*
 * Screen that shows workload statistics as five swipeable fragment pages under a MagicIndicator
 * tab strip. initData picks the statistics range, either from the signed-in account or from intent
 * extras, and fills two parallel lists of pages and tab titles. initViews then sets up the toolbar
 * and wires the tabs and the pager to each other. A tab click moves the pager, and pager scroll
 * events are forwarded back to the indicator, so both stay in step. The toolbar's right text, when
 * shown, opens RegionalDetailsActivity.
 */
package com.ixverel.bhc.health.workloadStatistics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahadapter.CommonViewPagerAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityWorkloadStatisticsBinding;
import com.ixverel.bhc.health.workloadStatistics.electronicArchives.ElectronicArchivesFragment;
import com.ixverel.bhc.health.workloadStatistics.healthFollowUp.HealthFollowUpFragment;
import com.ixverel.bhc.health.workloadStatistics.managerSurvey.ManagerSurveyFragment;
import com.ixverel.bhc.health.workloadStatistics.otherwork.OtherWorkFragment;
import com.ixverel.bhc.health.workloadStatistics.regionalDetails.RegionalDetailsActivity;
import com.ixverel.bhc.health.workloadStatistics.signingSituation.SigningSituationFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/health/WorkloadStatisticsActivity")
public class WorkloadStatisticsActivity extends BaseBindingActivity<ActivityWorkloadStatisticsBinding> {

    /**
     * Public and static, so these fields outlive the activity and any class can read them without
     * a reference to it. A new instance overwrites them in initData only when it finds a value.
     */
    public static String mAuthRangeType;
    public static String mAuthRangeCode;

    /**
     * Parallel to mTitleDataList: the title at index i selects the page at index i. Both lists
     * must therefore keep the same order and length, five each.
     */
    private List<Fragment> mFragmentArrayList = new ArrayList<>();
    private List<SimplePagerTitleView> mTitleDataList = new ArrayList<>();

    /**
     * Cleared when the screen is opened with an explicit statistics type, which hides the regional
     * details entry.
     */
    private boolean mIsShowRegionalDetails = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workload_statistics;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // No extras means the signed-in account's own range is used. With extras, each key
        // overrides only its own field, so a missing key leaves the static value from an earlier
        // instance, or null.
        if (bundle == null || bundle.isEmpty()) {
            mAuthRangeType = AccountServiceManager.getInstance().getAccount().authRangeType;
            mAuthRangeCode = AccountServiceManager.getInstance().getAccount().authRangeCode;
        } else {
            if (bundle.containsKey("key_statistics_type")) {
                mAuthRangeType = bundle.getString("key_statistics_type");
                mIsShowRegionalDetails = false;
            }
            if (bundle.containsKey("key_statistics_globalId")) {
                mAuthRangeCode = bundle.getString("key_statistics_globalId");
            }
        }

        ManagerSurveyFragment managerSurveyFragment = new ManagerSurveyFragment();
        mFragmentArrayList.add(managerSurveyFragment);

        ElectronicArchivesFragment electronicArchivesFragment = new ElectronicArchivesFragment();
        mFragmentArrayList.add(electronicArchivesFragment);

        SigningSituationFragment signingSituationFragment = new SigningSituationFragment();
        mFragmentArrayList.add(signingSituationFragment);

        HealthFollowUpFragment healthFollowUpFragment = new HealthFollowUpFragment();
        mFragmentArrayList.add(healthFollowUpFragment);

        OtherWorkFragment otherWorkFragment = new OtherWorkFragment();
        mFragmentArrayList.add(otherWorkFragment);

        // Title views are built once here and handed back by the navigator adapter on every
        // request. Styling applied in getTitleView therefore lands on these same objects.
        SimplePagerTitleView simplePagerTitleView1 = new SimplePagerTitleView(this);
        simplePagerTitleView1.setText(getString(R.string.workload_statistics_Survey));
        mTitleDataList.add(simplePagerTitleView1);

        SimplePagerTitleView simplePagerTitleView2 = new SimplePagerTitleView(this);
        simplePagerTitleView2.setText(getString(R.string.workload_statistics_electronic_archives));
        mTitleDataList.add(simplePagerTitleView2);

        SimplePagerTitleView simplePagerTitleView3 = new SimplePagerTitleView(this);
        simplePagerTitleView3.setText(getString(R.string.workload_statistics_signed_status));
        mTitleDataList.add(simplePagerTitleView3);

        SimplePagerTitleView simplePagerTitleView4 = new SimplePagerTitleView(this);
        simplePagerTitleView4.setText(getString(R.string.workload_statistics_health_follow_up));
        mTitleDataList.add(simplePagerTitleView4);

        SimplePagerTitleView simplePagerTitleView5 = new SimplePagerTitleView(this);
        simplePagerTitleView5.setText(getString(R.string.workload_statistics_other_work));
        mTitleDataList.add(simplePagerTitleView5);
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        // initViews shows this right text for doctorAuthority "1" when regional details are
        // enabled, and hides it for any other authority.
        goActivity(RegionalDetailsActivity.class);
    }

    @Override
    public void initViews() {

        mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.workload_statistics));

        String DoctorAuthority = AccountServiceManager.getInstance().getAccount().doctorAuthority;
        // With authority "1" but regional details disabled, the right text's visibility is left as
        // the layout sets it. A null or any other authority hides it.
        if (DoctorAuthority != null && DoctorAuthority.equals("1")) {
            if (mIsShowRegionalDetails) {
                mBinding.BHCToolbar.getBHCRightTextView().setVisibility(View.VISIBLE);
                mBinding.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.workload_statistics_regional_details));
            }
        } else {
            mBinding.BHCToolbar.getBHCRightTextView().setVisibility(View.GONE);
        }

        // Needs the lists already filled by initData; empty lists would give zero tabs and zero
        // pages.
        initMagicIndicatorAndViewPager();

    }

    private void initMagicIndicatorAndViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The index comes from the navigator and matches the pager position, so clicking a
                // title selects the fragment at the same index.
                SimplePagerTitleView simplePagerTitleView = mTitleDataList.get(index);
                simplePagerTitleView.setNormalColor(BHCContextCompat.getColor(R.color.color_f3f3f3));
                simplePagerTitleView.setSelectedColor(BHCContextCompat.getColor(R.color.color_ffffff));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // A fixed white line, 34 dp by 2 dp, with square ends. The accelerate and
                // decelerate interpolators shape how its two ends follow a page swipe.
                indicator.setLineWidth(UIUtil.dip2px(context, 34));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(BHCContextCompat.getColor(R.color.color_ffffff));
                return indicator;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        // The adapter is given the page list built by initData, so page order follows the order
        // the fragments were added.
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragmentArrayList);
        mBinding.viewPager.setAdapter(commonViewPagerAdapter);
        // Each pager callback is passed to the indicator, so the highlighted tab and its line
        // follow swipes as well as clicks.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mBinding.magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mBinding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }

    /**
     * Lets other code replace the title that initViews sets.
     */
    public void setBHCTitle(String title) {
        mBinding.BHCToolbar.setBHCTitle(title);
    }
}
