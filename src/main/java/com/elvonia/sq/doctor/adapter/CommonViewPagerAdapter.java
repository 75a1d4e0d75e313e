/*
 * Supplies fragments to a ViewPager from a fixed list, either as-is or as an endless loop. In loop
 * mode getCount reports Integer.MAX_VALUE, and getItem and getItemId fold each position back onto
 * the list with a modulo of the size taken at construction.
 */
package com.elvonia.sq.doctor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentList;
    /**
     * A snapshot of the list size taken in the constructor, so later changes to the list do not
     * affect the modulo.
     */
    private int count;
    private boolean isLoop;

    public CommonViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList,boolean isLoop) {
        super(fm);
        this.fragmentList = fragmentList;
        this.count = fragmentList.size();
        this.isLoop = isLoop;
    }
    public CommonViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.count = fragmentList.size();
        this.isLoop = false;
    }

    @Override
    public Fragment getItem(int position) {
        if (!isLoop) {
            return fragmentList.get(position);
        }
        // With three fragments, position 7 gives 7 % 3 = 1, while positions below count pass
        // through unchanged.
        int i = position >= count && count > 0?position % count:position;
        return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList.get(i);
    }

    /**
     * FragmentPagerAdapter finds existing fragments by this id, so with three pages positions 1, 4
     * and 7 share id 1.
     */
    @Override
    public long getItemId(int position) {
        // 循环模式下位置对实际页数取模
        return isLoop?position >= count?position % count:position:position;
    }
    @Override
    public int getCount() {
        if (!isLoop) {
            return fragmentList.size();
        }
        return fragmentList == null || fragmentList.size() == 0?0:isLoop?Integer.MAX_VALUE:fragmentList.size();
    }
}
