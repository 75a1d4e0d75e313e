/*
 * Pager adapter over a fragment list supplied by the caller; subclasses provide the items and page
 * titles. A page entering the pager is shown and a page leaving it is hidden rather than
 * destroyed, both through commits that allow state loss.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BaseFragmentPagerAdapter<W extends Fragment> extends FragmentPagerAdapter {
    protected List<W> fragments;
    private FragmentManager fragmentManager;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<W> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public abstract Fragment getItem(int position);

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // Showing is needed because destroyItem only hides fragments, so a revisited page would
        // otherwise stay hidden.
        fragmentManager.beginTransaction().show(f).commitAllowingStateLoss();
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is looked up in the list by position, and super.destroyItem is not called,
        // so the fragment stays attached and is only hidden.
        Fragment f = fragments.get(position);
        fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged re-place all pages
        // instead of keeping the old ones.
        return POSITION_NONE;
    }

    public List<W> getFragments() {
        return fragments;
    }

    @Override
    public abstract CharSequence getPageTitle(int position);

}
