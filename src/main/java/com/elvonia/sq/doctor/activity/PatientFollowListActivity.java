/*
 * Hosts two follow-up lists in a swipeable pager, each a PatientFollowDealListFragment built with
 * a "type" argument of 0 or 1, under two header tabs. onCreate builds the views and fragments,
 * attaches the adapter, then wires the listeners. Tapping a tab and swiping a page both end in
 * setCheckedColor and setViewEnable, so the tabs' highlighting and clickability follow the visible
 * page. Pending counts are passed in through the public setters and drawn by setNum each time a
 * tab is highlighted. OK results for request codes 180 and 185 reload the matching fragment.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.PatientFollowDealListFragment;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;
import java.util.List;

public class PatientFollowListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout llWaitForVisit;
    private LinearLayout llConfirmedVisit;
    private TextView tvWaitForVisit;
    private TextView tvWaitForVisitDesc;
    private TextView tvNavigationVisitWait;
    private TextView tvConfirmedVisit;
    private TextView tvConfirmedVisitDesc;
    private TextView tvNavigationConfirmedVisit;

    private ViewPager pager;
    private List<Fragment> mFragments;
    /**
     * Count texts shown in the tab titles; they stay null until the setters are called, and setNum
     * leaves a title unchanged while its count is null or empty.
     */
    private String waitingFollowUpCount;
    private String waitingConfirmFollowUpCount;

    // Rapid repeated clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wait_for_visit_container:
                // Pages 0 and 1 match the order in which initView adds the fragments, so each
                // container opens its own list.
                pager.setCurrentItem(0);
                setCheckedColor(0);
                setViewEnable(0);
                break;
            case R.id.ll_be_confirmed_visit_container:
                pager.setCurrentItem(1);
                setCheckedColor(1);
                setViewEnable(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_follow_list);
        // Order matters: initView fills mFragments and finds the pager before setViewpagerAdapter
        // hands both to the adapter. No tab is highlighted here, so both tabs keep their layout
        // colors until a page is selected or a tab is tapped.
        initView();
        setViewpagerAdapter();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.patient_follow_list_title);
        headerView.setTitle(R.string.visit_feedback_title);
        llWaitForVisit = (LinearLayout) findViewById(R.id.ll_wait_for_visit_container);
        llConfirmedVisit = (LinearLayout) findViewById(R.id.ll_be_confirmed_visit_container);
        tvWaitForVisit = (TextView) findViewById(R.id.tv_wait_for_visit);
        tvWaitForVisitDesc = (TextView) findViewById(R.id.tv_wait_for_visit_desc);
        tvNavigationVisitWait = (TextView) findViewById(R.id.tv_navigation_wait_for_visit);
        tvConfirmedVisit = (TextView) findViewById(R.id.tv_be_confirmed_visit);
        tvConfirmedVisitDesc = (TextView) findViewById(R.id.tv_be_confirmed_visit_desc);
        tvNavigationConfirmedVisit = (TextView) findViewById(R.id.tv_navigation_be_confirmed_visit);
        pager = (ViewPager) findViewById(R.id.patient_follow_list_pager);
        // The list is created only when absent and the fragments are appended, so index 0 holds
        // the type-0 fragment and index 1 the type-1 fragment; onActivityResult relies on this
        // order.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        PatientFollowDealListFragment waitForFollowFragment = new PatientFollowDealListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 0);
        waitForFollowFragment.setArguments(bundle1);
        mFragments.add(waitForFollowFragment);

        PatientFollowDealListFragment beConfirmedVisitFragment = new PatientFollowDealListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        beConfirmedVisitFragment.setArguments(bundle2);
        mFragments.add(beConfirmedVisitFragment);
    }

    private void setListener() {
        llWaitForVisit.setOnClickListener(this);
        llConfirmedVisit.setOnClickListener(this);
        // Swipes land here; only the settled page selection matters, so the scroll callbacks are
        // left empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCheckedColor(position);
                setViewEnable(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setViewpagerAdapter() {
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments);
        pager.setAdapter(commonViewPagerAdapter);
    }

    /**
     * type = 0 待随访，type = 1 待确认回访
     */
    public void setCheckedColor(int type) {
        // A type of 0 highlights the first tab's two texts and its underline view; any other value
        // highlights the second tab. Ending with setNum refreshes both count titles each time the
        // selection changes.
        int appColor = getResources().getColor(R.color.app_color);
        int unCheckedColor = getResources().getColor(R.color.listview_title_color);
        int transparentColor = getResources().getColor(R.color.transparent);
        tvWaitForVisit.setTextColor(type == 0 ? appColor : unCheckedColor);
        tvWaitForVisitDesc.setTextColor(type == 0 ? appColor : unCheckedColor);
        tvNavigationVisitWait.setBackgroundColor(type == 0 ? appColor : transparentColor);
        tvConfirmedVisit.setTextColor(type == 0 ? unCheckedColor : appColor);
        tvConfirmedVisitDesc.setTextColor(type == 0 ? unCheckedColor : appColor);
        tvNavigationConfirmedVisit.setBackgroundColor(type == 0 ? transparentColor : appColor);
        setNum();
    }

    public void setNum() {
        String s1 = getString(R.string.transfer_doctor_date_week, getWaitingFollowUpCount());
        String s2 = getString(R.string.transfer_doctor_date_week, getWaitingConfirmFollowUpCount());
        SpannableString spannableString1 = new SpannableString(s1);
        SpannableString spannableString2 = new SpannableString(s2);
        // The check compares against the exact string "0", so a null count still gets the span.
        // The span covers every character except the first and the last: for a 5-character result
        // it covers indices 1 to 3.
        if (!"0".equals(getWaitingFollowUpCount())) {
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#da6f6f")), 1, s1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!"0".equals(getWaitingConfirmFollowUpCount())) {
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#da6f6f")), 1, spannableString2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A title is overwritten only once its count is non-empty, so the layout text stays while
        // a count is null or empty.
        if (!TextUtils.isEmpty(getWaitingFollowUpCount())) {
            tvWaitForVisit.setText(spannableString1);
        }
        if (!TextUtils.isEmpty(getWaitingConfirmFollowUpCount())) {
            tvConfirmedVisit.setText(spannableString2);
        }
    }

    private void setViewEnable(int type) {
        // The container for the shown page is disabled and stops delivering clicks, so only the
        // other tab can be tapped. For example, type 0 disables the first container and enables
        // the second.
        llWaitForVisit.setEnabled(type != 0);
        llConfirmedVisit.setEnabled(type == 0);
    }

    public String getWaitingFollowUpCount() {
        return waitingFollowUpCount;
    }

    public void setWaitingFollowUpCount(String waitingFollowUpCount) {
        this.waitingFollowUpCount = waitingFollowUpCount;
    }

    public String getWaitingConfirmFollowUpCount() {
        return waitingConfirmFollowUpCount;
    }

    public void setWaitingConfirmFollowUpCount(String waitingConfirmFollowUpCount) {
        this.waitingConfirmFollowUpCount = waitingConfirmFollowUpCount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as cancelling the launched screen, leaves both lists as they
        // are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 180:
                // Code 180 reloads the type-0 list at index 0, and 185 reloads the type-1 list at
                // index 1. The casts hold because initView adds only PatientFollowDealListFragment
                // instances.
                PatientFollowDealListFragment fragmentWaitForVisit = (PatientFollowDealListFragment) mFragments.get(0);
                fragmentWaitForVisit.requestData(1,true,true);
                break;
            case 185:
                PatientFollowDealListFragment fragmentConfirmedVisit = (PatientFollowDealListFragment) mFragments.get(1);
                fragmentConfirmedVisit.requestData(1,true,true);
                break;
        }
    }
}
