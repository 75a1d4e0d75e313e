/*
 * Links a MagicIndicator tab strip with a FixedViewPager of fragments. The full init builds a
 * CommonNavigator whose adapter makes one title per label plus a line indicator. It then installs
 * a fragment pager adapter over the given list and registers a page-change listener that passes
 * scroll and selection events on to the indicator. Title clicks work in the other direction by
 * setting the pager's current item. The shorter overloads pass null title views and/or -1 as the
 * width, which means default titles and a full-width line. The tab count comes from labels and the
 * pages from fragments, so the two lists are expected to line up.
 */
package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseFragmentPagerAdapter;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;
import com.ixverel.bhc.base.widget.FixedViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MagicIndicatorUtils {

    /**
     * Uses default title views and a line that spans the full title width.
     */
    public static void init(MagicIndicator magicIndicator, FixedViewPager fixedViewPager, String[] labels, FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        init(magicIndicator, fixedViewPager, labels, fragmentManager, fragments, null, -1);
    }

    /**
     * The varargs title views are used only if there is one per label; otherwise the defaults
     * apply.
     */
    public static <ChildFragment extends Fragment> void init(MagicIndicator magicIndicator, FixedViewPager fixedViewPager, String[] labels, FragmentManager fragmentManager, List<ChildFragment> fragments, SimplePagerTitleView... simplePagerTitleViews) {
        init(magicIndicator, fixedViewPager, labels, fragmentManager, fragments, simplePagerTitleViews, -1);
    }

    /**
     * Uses default title views with a line of the given fixed width.
     */
    public static <ChildFragment extends Fragment> void init(MagicIndicator magicIndicator, FixedViewPager fixedViewPager, String[] labels, FragmentManager fragmentManager, List<ChildFragment> fragments, int indicatorLineWidth) {
        init(magicIndicator, fixedViewPager, labels, fragmentManager, fragments, null, indicatorLineWidth);
    }

    public static <ChildFragment extends Fragment> void init(MagicIndicator magicIndicator, FixedViewPager fixedViewPager, String[] labels, FragmentManager fragmentManager, List<ChildFragment> fragments, SimplePagerTitleView[] simplePagerTitleViews, int indicatorLineWidth) {
        CommonNavigator mCommonNavigator = new CommonNavigator(magicIndicator.getContext());
        mCommonNavigator.setBackgroundColor(Color.TRANSPARENT);
        // Adjust mode spreads the tabs evenly across the navigator's width instead of letting them
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return labels.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView;
                // Supplied views are used only when there is exactly one per label; any mismatch
                // in count makes every tab get a fresh view, not just the missing ones.
                if (null == simplePagerTitleViews || simplePagerTitleViews.length != labels.length) {
                    simplePagerTitleView = new ColorFlipPagerTitleView(context);
                } else {
                    simplePagerTitleView = simplePagerTitleViews[index];
                }
                // Every title, supplied or not, gets the same text, colours and 16sp size, so
                // supplied views can only change behaviour that these setters leave alone.
                simplePagerTitleView.setText(labels[index]);
                simplePagerTitleView.setNormalColor(BHCContextCompat.getColor(R.color.color_333333));
                simplePagerTitleView.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(BHCContextCompat.getColor(R.color.app_color));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
                // A tab click selects its page, and the indicator then follows through the
                // page-change listener registered below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fixedViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The value -1 marks full-width mode; any other value is used directly as the line
                // width in pixels.
                if (indicatorLineWidth == -1) {
                    // 指示线铺满标题宽度
                    indicator.setMode(0);
                } else {
                    indicator.setLineWidth(indicatorLineWidth);
                    // 使用固定的指示线宽度
                    indicator.setMode(2);
                }
                // The line is 2 dp high with square ends, since the corner radius is 0.
                indicator.setLineHeight(BHCDensityUtils.dip2px(2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                // The start edge speeds up and the end edge slows down, so the line stretches and
                // then shrinks as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(BHCContextCompat.getColor(R.color.app_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        fixedViewPager.setAdapter(new BaseFragmentPagerAdapter<ChildFragment>(fragmentManager, fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Pages beyond the end of labels get an empty title instead of an index error.
                return position >= labels.length ? "" : labels[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Pages come from the adapter's stored list by position, so the order of fragments
                // sets the page order.
                return getFragments().get(position);
            }
        });
        // Each pager event is passed on unchanged to the indicator; without this listener, swipes
        // would change pages but leave the tab highlight behind.
        fixedViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                magicIndicator.onPageScrollStateChanged(state);
            }

        });
    }
}
