/*
 * Supplies a fixed list of fragments and their titles to a ViewPager, replacing a null list with
 * an empty one.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PrescribeViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> broadenFragments;
    private ArrayList<String> titles;

    public PrescribeViewPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments,
                                     ArrayList<String> titles) {
        super(fragmentManager);
        initDatas(fragments, titles);
    }

    /**
     * The caller's lists are kept by reference, not copied, so later changes to them change what
     * the pager reports.
     */
    private void initDatas(ArrayList<Fragment> fragments, ArrayList<String> titles) {
        if (fragments == null) {
            broadenFragments = new ArrayList<Fragment>();
        } else {
            broadenFragments = fragments;
        }
        this.titles = titles == null
                ? new ArrayList<String>()
                : titles;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() minus one, indexing the fragments list.
        return broadenFragments.get(position);
    }

    @Override
    public int getCount() {
        return broadenFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
