/*
 * Shows a two-page list of personal health records, with a header row above the pager that acts as
 * tabs and shows a count for each page. initView builds both list fragments, setViewpagerAdapter
 * hands them to the pager, and setListener wires the header row, the pager and the header's right
 * button. Page changes and header-row clicks both go through setCheckedColor and setViewEnable to
 * recolour the row, refresh the counts and show or hide the right button. The pager index is the
 * key used throughout: index 0 is the fragment created with type 2, and index 1 is the one created
 * with type 1. Results from started activities are routed back to one of the two fragments by
 * request code.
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
import com.elvonia.sq.doctor.activity.fragment.PatientHealthRecordListFragment;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人档案
 */

public class HealthRecordPushActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Header-row widgets for page 0. The container is clickable and jumps the pager to page 0.
     */
    private LinearLayout llNoPerfect;
    private TextView tvNoPerfect;
    private TextView tvNoPerfectDesc;
    /**
     * Header-row widgets for page 1, mirroring the page 0 group.
     */
    private LinearLayout llIsPerfect;
    private TextView tvIsPerfect;
    private TextView tvIsPerfectDesc;
    private ViewPager pager;
    /**
     * Holds the two pages in pager order. setListener and onActivityResult look fragments up by
     * index 0 or 1, so the insertion order in initView must not change.
     */
    private List<Fragment> mFragments;
    private TextView tvNavigationNoPerfect;
    private TextView tvNavigationIsPerfect;
    /**
     * Formatted count texts and their styled copies. They are rebuilt on every setCheckedColor
     * call.
     */
    private String noPerfectNum;
    private String isPerfectNum;
    private SpannableString ssNoPerfect;
    private SpannableString ssIsPerfect;
    /**
     * Selection-mode flag toggled by the header's right button. It is pushed only to the page 0
     * fragment and decides whether that button reads cancel or choose.
     */
    private boolean mIsSelected;
    /**
     * Raw count strings read by setCheckedColor through the public getters. They stay null until
     * the setters are called, and the header-row text is left unchanged while they are null or
     * empty.
     */
    private String waitingNoPerfect;
    private String waitingIsPerfect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record_push);
        initView();
        setViewpagerAdapter();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.patient_health_list_title);
        headerView.setTitle(getString(R.string.personal_file));
        llNoPerfect = (LinearLayout) findViewById(R.id.ll_no_perfect_num_container);
        tvNoPerfect = (TextView) findViewById(R.id.tv_no_perfect_num);
        tvNoPerfectDesc = (TextView) findViewById(R.id.tv_no_perfect_num_desc);
        tvNavigationNoPerfect = (TextView) findViewById(R.id.tv_navigation_no_perfect);
        llIsPerfect = (LinearLayout) findViewById(R.id.ll_is_perfect_num_container);
        tvIsPerfect = (TextView) findViewById(R.id.tv_is_perfect_num);
        tvIsPerfectDesc = (TextView) findViewById(R.id.tv_is_perfect_num_desc);
        tvNavigationIsPerfect = (TextView) findViewById(R.id.tv_navigation_is_perfect_num);
        pager = (ViewPager) findViewById(R.id.patient_health_list_pager);
        // The null check keeps an existing list, so calling this again would append a second pair
        // of fragments after the first two.
        if (mFragments == null) {
            mFragments = new ArrayList<Fragment>();
        }
        Fragment fragment;
        Bundle args;
        // Page 0 gets a fragment whose arguments carry type 2.
        fragment = new PatientHealthRecordListFragment();
        args = new Bundle();
        args.putInt("type", 2);
        fragment.setArguments(args);

        mFragments.add(fragment);
        // Page 1 gets a fragment whose arguments carry type 1.
        fragment = new PatientHealthRecordListFragment();
        args = new Bundle();
        args.putInt("type", 1);
        fragment.setArguments(args);

        mFragments.add(fragment);

    }

    private void setViewpagerAdapter() {
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments);
        pager.setAdapter(commonViewPagerAdapter);
    }

    private void setListener() {
        llNoPerfect.setOnClickListener(this);
        llIsPerfect.setOnClickListener(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs when the user swipes and when setCurrentItem changes the page, so the
                // header row stays in step with the pager.
                setCheckedColor(position);
                setViewEnable(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        // Toggles selection mode on the page 0 fragment only, which is the only
                        // page on which setCheckedColor makes this button visible.
                        mIsSelected = !mIsSelected;
                        ((PatientHealthRecordListFragment) mFragments.get(0)).setmIsSelected(mIsSelected);
                        if (mIsSelected) {
                            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.cancel);
                        } else {
                            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.choose);
                        }
                        break;
                    // Other header components are ignored here.
                    default:
                        return;
                }

            }
        });
    }

    /**
     * Treats 0 as page 0 and any other value as page 1. The chosen side gets the app colour for
     * its texts and its indicator bar. The other side gets the title colour and a transparent bar.
     */
    public void setCheckedColor(int navigaytionType) {
        int color = getResources().getColor(R.color.app_color);
        int unColor = getResources().getColor(R.color.listview_title_color);
        int unNavigation = getResources().getColor(R.color.transparent);
        tvNoPerfect.setTextColor(navigaytionType == 0 ? color : unColor);
        tvNoPerfectDesc.setTextColor(navigaytionType == 0 ? color : unColor);
        tvNavigationNoPerfect.setBackgroundColor(navigaytionType == 0 ? color : unNavigation);
        tvIsPerfect.setTextColor(navigaytionType == 0 ? unColor : color);
        tvIsPerfectDesc.setTextColor(navigaytionType == 0 ? unColor : color);
        tvNavigationIsPerfect.setBackgroundColor(navigaytionType == 0 ? unNavigation : color);
        // Both counts are formatted with the same string resource. A null count is passed in as-is
        // and is caught later by the isEmpty checks.
        noPerfectNum = getString(R.string.transfer_doctor_date_week, getWaitingNoPerfect());
        isPerfectNum = getString(R.string.transfer_doctor_date_week, getWaitingIsPerfect());
        ssNoPerfect = new SpannableString(noPerfectNum);
        ssIsPerfect = new SpannableString(isPerfectNum);
        // When the count is not exactly "0", every character except the first and last is
        // coloured. For example, a 4-character formatted string gets indices 1 and 2 coloured. A
        // null count also passes this test, but its text is never applied below.
        if (!"0".equals(getWaitingNoPerfect())) {
            ssNoPerfect.setSpan(new ForegroundColorSpan(Color.parseColor("#da6f6f")), 1, noPerfectNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!"0".equals(getWaitingIsPerfect())) {
            ssIsPerfect.setSpan(new ForegroundColorSpan(Color.parseColor("#da6f6f")), 1, isPerfectNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The TextView is only updated when a count exists, so the layout's initial text stays
        // until setWaitingNoPerfect or setWaitingIsPerfect supplies a value.
        if (!TextUtils.isEmpty(getWaitingNoPerfect())) {
            tvNoPerfect.setText(ssNoPerfect);
        }
        if (!TextUtils.isEmpty(getWaitingIsPerfect())) {
            tvIsPerfect.setText(ssIsPerfect);
        }
        // The right button appears only on page 0, and its label is restored from mIsSelected so
        // it matches the fragment's current mode after switching back.
        if (navigaytionType == 0) {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            if (mIsSelected) {
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.cancel);
            } else {
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.choose);
            }
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
    }

    /**
     * Disables the container of the page being shown and enables the other. Until the first page
     * change or click, both containers keep their layout state.
     */
    private void setViewEnable(int navigaytionType) {
        llNoPerfect.setEnabled((navigaytionType != 0));
        llIsPerfect.setEnabled(navigaytionType == 0);
    }

    @Override
    public void onClick(View v) {
        // Moves the pager and updates the header row and enabled state directly, rather than
        // relying only on the page listener.
        switch (v.getId()) {
            case R.id.ll_no_perfect_num_container:
                pager.setCurrentItem(0);
                setCheckedColor(0);
                setViewEnable(0);
                break;
            case R.id.ll_is_perfect_num_container:
                pager.setCurrentItem(1);
                setCheckedColor(1);
                setViewEnable(1);
                break;
            default:
                break;
        }

    }

    public String getWaitingNoPerfect() {
        return waitingNoPerfect;
    }

    public void setWaitingNoPerfect(String waitingNoPerfect) {
        this.waitingNoPerfect = waitingNoPerfect;
    }

    public String getWaitingIsPerfect() {
        return waitingIsPerfect;
    }

    public void setWaitingIsPerfect(String waitingIsPerfect) {
        this.waitingIsPerfect = waitingIsPerfect;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no list reloads.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request codes 178 and 180 reload the page 0 list, and 181 reloads the page 1 list.
            // Each calls requestData(true).
            case 178:
                ((PatientHealthRecordListFragment) mFragments.get(0)).requestData(true);
                break;
            case 180:
                ((PatientHealthRecordListFragment) mFragments.get(0)).requestData(true);
                break;
            case 181:
                ((PatientHealthRecordListFragment) mFragments.get(1)).requestData(true);
                break;
            default:
                break;
        }

    }
}
