/*
 * Supplies a fragment pager with pages from a fixed fragment list, optionally as an endless loop.
 * In loop mode, getCount reports Integer.MAX_VALUE, and getItem and getItemId fold each position
 * back onto the list with a modulo. Because folded positions share an item id,
 * FragmentPagerAdapter reuses one fragment instance for every position that maps to the same
 * index.
 */
package com.ixverel.bhc.base.ahadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentList;
    /**
     * List size captured at construction and used for the loop-mode modulo, so items added to the
     * list later are not reached in loop mode.
     */
    private int count;
    private boolean isLoop;

    public CommonViewPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> list, boolean isLoop) {
        super(fragmentManager);
        fragmentList = list;
        count = fragmentList.size();
        this.isLoop = isLoop;
    }

    public CommonViewPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> list) {
        super(fragmentManager);
        fragmentList = list;
        count = fragmentList.size();
        this.isLoop = false;
    }

    @Override
    public Fragment getItem(int position) {
        if(!isLoop){
            return fragmentList.get(position);
        }
        // Wraps a virtual position onto the list. For example, with 3 fragments, position 7 gives
        // 7 % 3 = 1, the second fragment.
        int index = position >= count ? position % count : position;
        return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList.get(index);
    }


    @Override
    public long getItemId(int position) {
        if(!isLoop) {
            return position;
        }

        // Returns the same folded index as getItem, so positions 1, 4 and 7 over 3 fragments all
        // get id 1 and share a fragment.
        return position >= count ? position % count : position;
    }

    @Override
    public int getCount() {
        if(!isLoop) return fragmentList.size();
        // In loop mode, a non-null list reports Integer.MAX_VALUE pages, so the pager can be
        // scrolled practically without end.
        return fragmentList == null ? 0 : isLoop ? Integer.MAX_VALUE : fragmentList.size();
    }
}
