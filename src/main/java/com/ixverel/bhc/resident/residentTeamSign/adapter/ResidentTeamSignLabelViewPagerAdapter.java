/*
 * Pager adapter that creates one ResidentTeamSignFragment per label in the list it was given,
 * passing that label's code and type to the fragment as arguments.
 */
package com.ixverel.bhc.resident.residentTeamSign.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixverel.bhc.resident.bean.ResidentTeamSignLabelBean;
import com.ixverel.bhc.resident.residentTeamSign.ResidentTeamSignFragment;

import java.util.List;

public class ResidentTeamSignLabelViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<ResidentTeamSignLabelBean> mTitleDataList;

    public ResidentTeamSignLabelViewPagerAdapter(FragmentManager fm, List<ResidentTeamSignLabelBean> titleDataList) {
        super(fm);
        mTitleDataList = titleDataList;
    }

    @Override
    public int getCount() {
        // A null label list gives zero pages rather than failing.
        return mTitleDataList == null ? 0 : mTitleDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        ResidentTeamSignFragment fragment = new ResidentTeamSignFragment();
        Bundle bundle = new Bundle();
        // The keys key_resident_code and key_resident_type must match what the fragment reads. A
        // new fragment is built on every call because the state pager adapter asks again for pages
        // it has dropped.
        bundle.putString("key_resident_code", mTitleDataList.get(position).getCode());
        bundle.putString("key_resident_type", mTitleDataList.get(position).getType());
        fragment.setArguments(bundle);
        return fragment;
    }
}
