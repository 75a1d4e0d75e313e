/*
 * Hosts two tabs, each a PhysiqueUserBindingListFragment: the first gets physique_type 1 and the
 * un_physical label, and the second gets physique_type 0 and the physical_all label.
 * MagicIndicatorUtils ties the indicator, the view pager, the labels and the two title views
 * together. initViews uses the labels and title views that initData creates. After loading, a
 * child fragment calls setLabelsNum to append both totals to the tab titles, and any positive
 * count is colored red.
 */
package com.elvonia.sq.doctor.bizmodule.physique_search.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueUserListBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.MagicIndicatorUtils;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/app/PhysiqueUserActivity")
public class PhysiqueUserActivity extends BaseBindingActivity<ActivityPhysiqueUserListBinding> {


    private List<Fragment> mFragments;

    /**
     * Index 0 is the first tab and index 1 the second, in the same order the fragments are added
     * in initViews.
     */
    private String[] mLabels = new String[2];
    /**
     * Each title view is kept in a field so setLabelsNum can rewrite its text later. The plain
     * label string is kept beside it so the count is appended to the base text, not to text that
     * already has a count.
     */
    private SimplePagerTitleView mUnPhysiqueSptv;
    private String mUnPhysiqueText;

    private SimplePagerTitleView mAllPhysiqueSptv;
    private String mAllPhysiqueText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physique_user_list;
    }

    @Override
    public void initData() {
        mBinding.mPhysiqueAhv.setTitle(R.string.physique);
        mUnPhysiqueText = BHCContextCompat.getString(R.string.un_physical);
        mAllPhysiqueText = BHCContextCompat.getString(R.string.physical_all);
        mLabels[0] = mUnPhysiqueText;
        mLabels[1] = mAllPhysiqueText;

        mUnPhysiqueSptv = new ColorFlipPagerTitleView(getApplicationContext());
        mAllPhysiqueSptv = new ColorFlipPagerTitleView(getApplicationContext());
    }

    @Override
    public void initViews() {
        PhysiqueUserBindingListFragment unPhysiqueFragment = new PhysiqueUserBindingListFragment();
        Bundle unPhysiqueBundle = new Bundle();
        unPhysiqueBundle.putInt("physique_type", 1);
        unPhysiqueFragment.setArguments(unPhysiqueBundle);

        PhysiqueUserBindingListFragment allPhysiqueFragment = new PhysiqueUserBindingListFragment();
        Bundle allPhysiqueBundle = new Bundle();
        allPhysiqueBundle.putInt("physique_type", 0);
        allPhysiqueFragment.setArguments(allPhysiqueBundle);

        // Reusing an existing list and clearing it keeps exactly two fragments if initViews runs
        // again on this instance.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else if (!mFragments.isEmpty()) {
            mFragments.clear();
        }
        mFragments.add(unPhysiqueFragment);
        mFragments.add(allPhysiqueFragment);

        // The two title views are passed in the same order as mLabels and mFragments, so index 0
        // is the first tab throughout.
        MagicIndicatorUtils.init(mBinding.mPhysiqueIndicator, mBinding.mPhysiqueVp, mLabels, getSupportFragmentManager(), mFragments, mUnPhysiqueSptv, mAllPhysiqueSptv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header gets this activity again on every start, not only on creation.
        mBinding.mPhysiqueAhv.setActivity(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }

    /**
     * The null checks cover calls made before initData has created the title views. Example: with
     * base text "X" and unPhysique 5, the text becomes "X(5)", and the span runs from just after
     * "(" up to ")", so only "5" is red. A count of 0 or less is set as plain text.
     */
    public void setLabelsNum(int unPhysique, int allPhysique) {
        if (mUnPhysiqueSptv != null) {
            String unPhysiqueStr = mUnPhysiqueText + "(" + unPhysique + ")";
            if (unPhysique > 0) {
                SpannableString spannableString = new SpannableString(unPhysiqueStr);
                spannableString.setSpan(new ForegroundColorSpan(BHCContextCompat.getColor(R.color.red_click)),
                        unPhysiqueStr.indexOf("(") + 1, unPhysiqueStr.indexOf(")"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mUnPhysiqueSptv.setText(spannableString);
            } else {
                mUnPhysiqueSptv.setText(unPhysiqueStr);
            }
        }

        // Same formatting for the second tab, using allPhysique.
        if (mAllPhysiqueSptv != null) {
            String allPhysiqueStr = mAllPhysiqueText + "(" + allPhysique + ")";
            if (allPhysique > 0) {
                SpannableString spannableString = new SpannableString(allPhysiqueStr);
                spannableString.setSpan(new ForegroundColorSpan(BHCContextCompat.getColor(R.color.red_click)),
                        allPhysiqueStr.indexOf("(") + 1, allPhysiqueStr.indexOf(")"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAllPhysiqueSptv.setText(spannableString);
            } else {
                mAllPhysiqueSptv.setText(allPhysiqueStr);
            }
        }
    }
}
