/*
 * Backs a ViewPager with one page per list element: instantiateItem looks up the element and hands
 * it to the subclass's onInstantiateItem. That method must add the page view to the container and
 * return it, because destroyItem removes the returned object as a View and isViewFromObject
 * compares by identity.
 */
package com.elvonia.sq.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 分页适配器：one page per item of the list; onInstantiateItem builds a page and adds it to the
 * container.
 */
public abstract class BasicPagerAdapter<T> extends PagerAdapter {
    protected List<T> data;
    protected Context context;

    public BasicPagerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract Object onInstantiateItem(ViewGroup container, T item, int position);

    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // context stays null until the first page is built.
        context = container.getContext();
        return onInstantiateItem(container, data.get(position), position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
