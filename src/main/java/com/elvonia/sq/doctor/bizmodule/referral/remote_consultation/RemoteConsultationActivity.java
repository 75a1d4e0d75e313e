/*
 * Shows remote consultations in three tabs, one fragment per tab, with a tab strip kept in step
 * with a view pager. initData builds the fragments and title views in matching order, and
 * initViews wires them to the navigator and pager. The pager, the titles and the page indicator
 * stay in step in both directions: a tap on a title changes the page, and the page-change
 * callbacks move the indicator. setLabelNum rewrites the title texts to include counts, which
 * works because the navigator reuses the same title view objects stored in the list.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityRemoteConsultationBinding;
import com.ixverel.bhc.base.ahadapter.CommonViewPagerAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RemoteConsultationActivity extends BaseBindingActivity<ActivityRemoteConsultationBinding> {

    /**
     * Filled in initData and read by the pager adapter, so its order must match mTitleDataList.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_consultation;
    }

    @Override
    public void initData() {
        // Fragment i gets orderStatus i as a string, so tab 0 gets "0", tab 1 gets "1" and tab 2
        // gets "2", pairing each tab with its title below.
        for (int i = 0; i < 3; i++) {
            RemoteConsultationFragment fragment = new RemoteConsultationFragment();

            Bundle bundle = new Bundle();
            bundle.putString("orderStatus",String.valueOf(i));

            fragment.setArguments(bundle);

            fragments.add(fragment);
        }


        SimplePagerTitleView titleAll = new SimplePagerTitleView(this);
        titleAll.setText(BHCContextCompat.getString(R.string.remote_consultation_all));

        SimplePagerTitleView titleToperfected = new SimplePagerTitleView(this);
        titleToperfected.setText(BHCContextCompat.getString(R.string.remote_consultation_to_be_perfected));

        SimplePagerTitleView titleCompleted = new SimplePagerTitleView(this);
        titleCompleted.setText(BHCContextCompat.getString(R.string.remote_consultation_completed));


        // The order added here sets the tab index that getTitleView and setLabelNum use: 0 is all,
        // 1 is to be perfected, 2 is completed.
        mTitleDataList.add(titleAll);
        mTitleDataList.add(titleToperfected);
        mTitleDataList.add(titleCompleted);

    }

    @Override
    public void initViews() {
        initMagicIndicatorAndViewPager();
    }

    @Override
    public void initListener() {

    }

    /**
     * Although declared here, its initializer runs when the activity is constructed, so initData
     * can add to it safely.
     */
    List<SimplePagerTitleView> mTitleDataList = new ArrayList<>();

    private void initMagicIndicatorAndViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // The tab count follows the number of title views, which is three after initData.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The stored view is returned rather than a new one, so later setText calls in
                // setLabelNum change the title on screen.
                SimplePagerTitleView simplePagerTitleView = mTitleDataList.get(index);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_5770e6));
                simplePagerTitleView.setTextSize(16);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked title's index is captured, so a tap on tab 2 moves the pager
                        // to page 2.
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            // the indicator type shares its short name with the imported view pager helper "c"
            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line uses the same color as the selected title text.
                indicator.setColors(getResources().getColor(R.color.color_5770e6));
                indicator.setMode(0);
                indicator.setLineHeight(3);

                return indicator;
            }


        });
        mBinding.magicIndicator.setNavigator(commonNavigator);

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(adapter);
        // Passes the pager's scroll, select and state callbacks to the indicator, so swiping pages
        // moves the highlight just as tapping a title does.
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

    /**
     * A zero count leaves that tab's current text unchanged rather than resetting it. For example,
     * setLabelNum(5, 0, 2) changes tabs 0 and 2 to their counted labels, and tab 1 keeps whatever
     * text it had. Indexes 0 to 2 assume initData has already filled the title list.
     */
    @SuppressLint("SetTextI18n")
    public void setLabelNum(int allNum,int toBePerfectedNum,int completedNum){


        if (allNum != 0){
            mTitleDataList.get(0).setText(BHCContextCompat.getString(R.string.remote_consultation_all_Num,allNum));
        }

        if (toBePerfectedNum != 0){
            mTitleDataList.get(1).setText(BHCContextCompat.getString(R.string.remote_consultation_to_be_perfected_num,toBePerfectedNum));
        }

        if (completedNum != 0){
            mTitleDataList.get(2).setText(BHCContextCompat.getString(R.string.remote_consultation_completed_num,completedNum));
        }


    }


    @Override
    public void onReload() {

    }
}
