/*
 * Hosts two tabs of follow-up lists, one for pending follow-ups and one for those waiting to be
 * confirmed. Each tab is a FollowPendingListFragment that gets a source code and an endpoint path
 * in its arguments. initData builds the tab labels and title views, and initViews gives them and
 * the fragments to MagicIndicatorUtils to link the indicator and the view pager. setLabelsNum
 * later swaps each title for a text with a count and colours the count red when it is above zero.
 */
package com.ixverel.bhc.health.follow;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.MagicIndicatorUtils;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityFollowPendingBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 待随访页面
 */
@Route(path = "/health/FollowPendingActivity")
public class FollowPendingActivity extends BaseBindingActivity<ActivityFollowPendingBinding> {
    private List<Fragment> mFragments;
    /**
     * Holds exactly two labels, in the same order as the two fragments added in initViews.
     */
    private String[] mLabels = new String[2];

    protected String pendingFollowText;
    protected String beConfirmedFollowText;

    /**
     * The title views are kept as fields so setLabelsNum can change their text after the indicator
     * is set up.
     */
    private SimplePagerTitleView pendingFollowTv;
    private SimplePagerTitleView beConfirmedFollowTv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_pending;
    }

    @Override
    public void initData() {
        pendingFollowText = BHCContextCompat.getString(R.string.pending_follow);
        beConfirmedFollowText = BHCContextCompat.getString(R.string.be_confirmed_follow);

        mLabels[0] = pendingFollowText;
        mLabels[1] = beConfirmedFollowText;

        // The title views are created here, before initViews passes them to the indicator, so they
        // already exist when it is built.
        pendingFollowTv = new ColorFlipPagerTitleView(getApplicationContext());
        beConfirmedFollowTv = new ColorFlipPagerTitleView(getApplicationContext());
    }

    @Override
    public void initViews() {
        FollowPendingListFragment pendingFollowFragment = new FollowPendingListFragment();
        Bundle followPendingListBundle = new Bundle();
        // Source 1 with the waiting-follow-up path feeds the pending tab; source 2 with the
        // no-confirm path feeds the second tab.
        followPendingListBundle.putInt("follow_pending_from", 1);
        followPendingListBundle.putString("follow_pending_url", "/followup/waitingfollowup");
        pendingFollowFragment.setArguments(followPendingListBundle);

        FollowPendingListFragment beConfirmedFollowFragment = new FollowPendingListFragment();
        Bundle followBeConfirmedListBundle = new Bundle();
        followBeConfirmedListBundle.putInt("follow_pending_from", 2);
        followBeConfirmedListBundle.putString("follow_pending_url", "/followup/noConfirmList");
        beConfirmedFollowFragment.setArguments(followBeConfirmedListBundle);

        // The list is reused and emptied if it already exists, so running initViews again still
        // leaves exactly two fragments.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else if (!mFragments.isEmpty()) {
            mFragments.clear();
        }

        mFragments.add(pendingFollowFragment);
        mFragments.add(beConfirmedFollowFragment);
        MagicIndicatorUtils.init(mBinding.mFollowPendingIndicator, mBinding.mFollowPendingVp, mLabels, getSupportFragmentManager(), mFragments, new SimplePagerTitleView[]{pendingFollowTv, beConfirmedFollowTv});
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }


    /**
     * Each title is rebuilt from its count format string. Only positive counts get a span, and it
     * covers just the text between the first "(" and the first ")".
     */
    public void setLabelsNum(int pendingFollowNum, int beConfirmedFollowNum) {
        if (pendingFollowTv != null) {
            String pendingFollow = BHCContextCompat.getString(R.string.pending_follow_num, pendingFollowNum);
            if (pendingFollowNum > 0) {
                SpannableString s = new SpannableString(pendingFollow);
                // For example, if the formatted text is "Pending(3)", the span runs from just
                // after "(" up to ")", so only "3" turns red.
                s.setSpan(new ForegroundColorSpan(BHCContextCompat.getColor(R.color.red_click)), pendingFollow.indexOf("(") + 1, pendingFollow.indexOf(")"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pendingFollowTv.setText(s);
            } else {
                // A zero or negative count sets plain text, which drops any red span from an
                // earlier call.
                pendingFollowTv.setText(pendingFollow);
            }
        }

        if (beConfirmedFollowTv != null) {
            String beConfirmedFollow = BHCContextCompat.getString(R.string.be_confirmed_follow_num, beConfirmedFollowNum);
            if (beConfirmedFollowNum > 0) {
                SpannableString s = new SpannableString(beConfirmedFollow);
                s.setSpan(new ForegroundColorSpan(BHCContextCompat.getColor(R.color.red_click)), beConfirmedFollow.indexOf("(") + 1, beConfirmedFollow.indexOf(")"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                beConfirmedFollowTv.setText(s);
            } else {
                beConfirmedFollowTv.setText(beConfirmedFollow);
            }

        }
    }

}
