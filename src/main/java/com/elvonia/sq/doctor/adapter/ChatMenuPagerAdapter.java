/*
 * Pages a ViewPager through a fixed list of prebuilt views, adding a view when its page is created
 * and removing it when destroyed, so each view is reused rather than rebuilt.
 */
package com.elvonia.sq.doctor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 聊天更多功能的分页：each page is one of the given views.
 */
public class ChatMenuPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public ChatMenuPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws if the view still has a parent, so destroyItem must have removed it
        // first.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
