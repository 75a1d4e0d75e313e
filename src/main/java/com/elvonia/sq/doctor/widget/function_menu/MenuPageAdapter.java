/*
 * Serves a fixed list of RecyclerView pages to a ViewPager. Each page is added to the container
 * when instantiated and removed when destroyed, and the page view itself serves as the key object.
 */
package com.elvonia.sq.doctor.widget.function_menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class MenuPageAdapter extends PagerAdapter {

    private List<RecyclerView> mList;

    public MenuPageAdapter(List<RecyclerView> list) {
        mList = list;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds the same stored RecyclerView instance each time, so destroyItem must remove a page
        // before it is instantiated again, since adding a view that already has a parent throws.
        container.addView(mList.get(position));
        return mList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mList.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
