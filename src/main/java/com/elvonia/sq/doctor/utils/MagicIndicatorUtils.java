/*
 * Connects a MagicIndicator tab strip to a FixedViewPager. It builds a CommonNavigator whose
 * adapter makes one title per label and a line indicator, and it gives the pager a fragment
 * adapter over the supplied list. It then forwards the pager's scroll callbacks to the indicator
 * so the two move together. Tapping a title moves the pager to that title's index. Titles come
 * from labels and pages come from list, so the two are matched by index. Each call adds one more
 * page-change listener to the pager.
 */
package com.elvonia.sq.doctor.utils;

import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;
import com.elvonia.sq.doctor.widget.FixedViewPager;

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
     * Passes null for the title views, so every title is created fresh.
     */
    public static void init(final MagicIndicator magicIndicator, final FixedViewPager fixedViewPager
            , final String[] labels, FragmentManager fragmentManager, List<Fragment> list) {
        init(magicIndicator, fixedViewPager, labels, fragmentManager, list, null);
    }

    /**
     * When simplePagerTitleViews has exactly one entry per label, those views are reused and
     * restyled in place of new ColorFlipPagerTitleView instances.
     */
    public static void init(final MagicIndicator magicIndicator, final FixedViewPager fixedViewPager
            , final String[] labels, FragmentManager fragmentManager, List<Fragment> list
            , final SimplePagerTitleView[] simplePagerTitleViews) {
        // 自定义导航栏
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        //设置导航栏的背景色
        commonNavigator.setBackgroundColor(Color.TRANSPARENT);
        //是否均分
        commonNavigator.setAdjustMode(true);
        //设置数据适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows labels, not the size of the fragment list.
                return labels.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //对于复用的情况，外面传进来直接使用
                SimplePagerTitleView simplePagerTitleView;
                // The length check keeps index inside the array. A null array, or a mismatched one
                // such as 3 views for 4 labels, makes every title a new view.
                if (simplePagerTitleViews != null && simplePagerTitleViews.length == labels.length)
                    simplePagerTitleView = simplePagerTitleViews[index];
                else //初次使用只能自己new
                    simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(labels[index]);
                // The normal and selected colors drive the title color as pages change. The text
                // color set next gives the title its starting look before any selection callback
                // arrives.
                simplePagerTitleView.setNormalColor(magicIndicator.getContext().getResources().getColor(R.color.listview_title_color));
                simplePagerTitleView.setTextColor(magicIndicator.getContext().getResources().getColor(R.color.listview_title_color));
                simplePagerTitleView.setSelectedColor(magicIndicator.getContext().getResources().getColor(R.color.app_color));
                // The size is 16 in scaled-pixel units, so it follows the user's font scale.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @ClickFilter
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own index, so a tap selects the page at that
                        // label's position.
                        fixedViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MATCH_EDGE stretches the line across the full width of the title. The line
                // height of 3 is in pixels, not dp.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(3);
                // dip2px of 0 is 0, so the line has square ends.
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                // The accelerating start edge and the decelerating end edge (factor 2) make the
                // line stretch and shrink while it travels between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(magicIndicator.getContext().getResources().getColor(R.color.app_color));
                return indicator;
            }
        });
        //设置导航栏
        magicIndicator.setNavigator(commonNavigator);
        //设置ViewPager的适配器
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(fragmentManager, list);
        // The adapter pages over the supplied fragment list through fragmentManager.
        fixedViewPager.setAdapter(commonViewPagerAdapter);
        //ViewPager滑动时同步导航栏
        fixedViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // All three callbacks are forwarded, so the indicator tracks a drag in progress
                // rather than only jumping when a page is selected.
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
