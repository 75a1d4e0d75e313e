/*
 * Builds one TextView tab per page of the bound ViewPager inside a horizontal scroll row, and
 * keeps the selection in sync both ways. A tab click calls setCurrentItem, which moves the pager;
 * page changes made on the pager come back through onPageSelected. setCurrentItem marks the chosen
 * tab, recolours every tab and scrolls the chosen one to the centre. The indicator registers
 * itself as the pager's listener and relays the three page callbacks to the listener given to
 * setOnPageChangeListener. setViewPager must come before setCurrentItem or notifyDataSetChanged,
 * since both read the pager.
 */
package com.elvonia.sq.doctor.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 页签指示器：one tab per page of the ViewPager, titled with the adapter's page titles (and
 * icons, for an IconPagerAdapter). A tab shows its page; the current page's tab is marked.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * The last selected index, kept across notifyDataSetChanged so that rebuilding the tabs
     * reselects the same page while it still exists.
     */
    private int selected;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            // Detaches from the previous pager so that pager no longer drives this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        // Builds the tabs from the new pager's adapter; the pager needs its adapter by now, or no
        // tabs are made.
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Moving the pager can call onPageSelected, which calls this method again with the same
        // item; that second pass only repeats the same marking and scroll.
        viewPager.setCurrentItem(item);
        selected = item;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == item);
            ((TextView) tab).setTextColor(i == item ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
            if (i == item) {
                // Lines up the tab's centre with the indicator's centre: a 100px tab at left 400
                // in a 300px indicator scrolls to 400 - (300 - 100) / 2 = 300.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp converted to px; tabs get this padding on the sides and half of it above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setText(adapter.getPageTitle(i));
            if (adapter instanceof IconPagerAdapter) {
                // Puts the icon on the tab's left; the three zero ids leave the other sides
                // without a drawable.
                tab.setCompoundDrawablesWithIntrinsicBounds(((IconPagerAdapter) adapter).getIconResId(i), 0, 0, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the kept selection into the new page range: selected 5 with 3 pages selects 2,
        // and with no pages it selects 0.
        setCurrentItem(Math.min(selected, Math.max(0, count - 1)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
