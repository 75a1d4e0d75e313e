/*
 * Hosts two PhysiqueUserListFragment tabs in a view pager with a MagicIndicator header. The first
 * tab passes type UN_PHYSIQUE and the second passes type 0. initViews relies on initData having
 * already filled mLabels and created both title views, since it hands all of them to
 * MagicIndicatorUtils.init. The fragments call setLabelsNum with totals from their results, so
 * each tab title shows a count that is highlighted when it is positive.
 */
package com.elvonia.sq.doctor.module.physique_search.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueUserListBinding;
import com.ixverel.bhc.base.utils.MagicIndicatorUtils;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;
import com.ixverel.common.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PhysiqueUserActivity extends BaseActivity<ActivityPhysiqueUserListBinding>  {

    private String mUnPhysiqueText;
    private String mAllPhysiqueText;
    /**
     * Index 0 holds the un-identified label and index 1 holds the "all" label, matching the order
     * of mFragments and of the title views passed to the indicator.
     */
    private String[] mLabels = new String[2];
    private List<Fragment> mFragments;
    private SimplePagerTitleView mAllPhysiqueSptv;
    private SimplePagerTitleView mUnPhysiqueSptv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_physique_user_list;
    }

    @Override
    public void initData() {
        mBinding.mPhysiqueAhv.setTitle(R.string.physique);

        mUnPhysiqueText = getString(R.string.un_physical);
        mAllPhysiqueText = getString(R.string.physical_all);
        mLabels[0] = mUnPhysiqueText;
        mLabels[1] = mAllPhysiqueText;

        // Both title views are kept in fields so that setLabelsNum can rewrite their text after
        // the indicator is built.
        mUnPhysiqueSptv = new ColorFlipPagerTitleView(getApplicationContext());
        mAllPhysiqueSptv = new ColorFlipPagerTitleView(getApplicationContext());
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initViews() {

        PhysiqueUserListFragment unPhysiqueUserListFragment = new PhysiqueUserListFragment();
        Bundle unPhysiqueBundle = new Bundle();
        unPhysiqueBundle.putInt("physique_type", PhysiqueUserListFragment.UN_PHYSIQUE);
        unPhysiqueUserListFragment.setArguments(unPhysiqueBundle);


        PhysiqueUserListFragment allPhysiqueUserListFragment = new PhysiqueUserListFragment();
        Bundle allPhysiqueBundle = new Bundle();
        // Type 0 differs from UN_PHYSIQUE (1), and the fragment passes it on to its search view
        // model.
        allPhysiqueBundle.putInt("physique_type", 0);
        allPhysiqueUserListFragment.setArguments(allPhysiqueBundle);

        // The list is reused and cleared if initViews runs again, so it always ends up holding
        // exactly two fragments to match the two labels.
        if(mFragments == null){
            mFragments = new ArrayList<>();
        }else if(!mFragments.isEmpty()){
            mFragments.clear();
        }
        mFragments.add(unPhysiqueUserListFragment);
        mFragments.add(allPhysiqueUserListFragment);

        // The labels, fragments and title views must be given in the same order so that each tab
        // title belongs to its page.
        MagicIndicatorUtils.init(mBinding.mPhysiqueIndicator, mBinding.mPhysiqueVp, mLabels, getSupportFragmentManager(), mFragments,mUnPhysiqueSptv,mAllPhysiqueSptv);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mBinding.mPhysiqueAhv.setActivity(this);
    }

    @Override
    public void onReload() {

    }

    /**
     * Builds "label(count)" for each tab and colours only the digits when the count is above zero.
     * For a label X and a count of 12, the text becomes "X(12)" and the span runs from the index
     * after "(" to the index of ")", covering "12". A count of zero or less is shown as plain
     * text. If initData has not created the title views yet, the call does nothing.
     */
    public void setLabelsNum(int unPysiqueTotal, int allPysiqueTotal) {
        if(mUnPhysiqueSptv!=null){
            String unPhysiqueStr = mUnPhysiqueText+"("+unPysiqueTotal+")";
            if(unPysiqueTotal>0){
                SpannableString unPhysiqueSpannableString = new SpannableString(unPhysiqueStr);
                unPhysiqueSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_click)),unPhysiqueStr.indexOf("(")+1,unPhysiqueStr.indexOf(")"),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mUnPhysiqueSptv.setText(unPhysiqueSpannableString);
            }else{
                mUnPhysiqueSptv.setText(unPhysiqueStr);
            }
        }

        if(mAllPhysiqueSptv!=null){
            String allPhysiqueStr = mAllPhysiqueText+"("+allPysiqueTotal+")";
            if(allPysiqueTotal>0){
                SpannableString allPhysiqueSpannableString = new SpannableString(allPhysiqueStr);
                allPhysiqueSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_click)),allPhysiqueStr.indexOf("(")+1,allPhysiqueStr.indexOf(")"),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAllPhysiqueSptv.setText(allPhysiqueSpannableString);
            }else{
                mAllPhysiqueSptv.setText(allPhysiqueStr);
            }
        }

    }
}
