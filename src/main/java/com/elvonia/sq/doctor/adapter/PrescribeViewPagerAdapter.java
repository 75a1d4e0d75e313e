/*
 * Supplies a set of fragments and their tab titles to a ViewPager through FragmentPagerAdapter.
 */
package com.elvonia.sq.doctor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PrescribeViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> broadenFragments;
	private ArrayList<String> titles;

	public PrescribeViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
			ArrayList<String> titles) {
		super(fm);
		// A null fragment list or title list becomes an empty list, so getCount returns 0 instead
		// of failing.
		initDatas(fragments, titles);
	}

	private void initDatas(ArrayList<Fragment> fragments, ArrayList<String> titles) {
		if (fragments == null) {
			broadenFragments = new  ArrayList<Fragment>();
		} else {
			broadenFragments = fragments;
		}
		this.titles = titles == null ? new ArrayList<String>() : titles;
	}

	@Override
	public Fragment getItem(int position) {
		return broadenFragments.get(position);
	}

	@Override
	public int getCount() {
		return broadenFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles may be fewer than fragments; a position past the last title falls back to the
		// superclass title, which PagerAdapter leaves null.
		if (this.titles != null && position < this.titles.size()) {
			return this.titles.get(position);
		}
		return super.getPageTitle(position);
	}

}
