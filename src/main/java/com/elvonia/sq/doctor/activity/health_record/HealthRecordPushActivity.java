/*
 * Shows two paged lists of patient health records under tab headers, keeping tab colours, tab
 * enabled state and the header's right button in step with the visible page. onCreate builds the
 * header and two PatientHealthRecordListFragment instances and hands them to a pager adapter. It
 * then wires tab clicks and page changes to setCheckedColor and setViewEnable. The right header
 * button toggles a selection mode that applies only to the first page's fragment. Counts reach the
 * tab headers through setWaitingNoPerfect and setWaitingIsPerfect, and a successful result from a
 * launched screen makes the matching list reload.
 */
package com.elvonia.sq.doctor.activity.health_record;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.ixverel.bhc.base.ahadapter.CommonViewPagerAdapter;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案推送页面
 */

@Route(path = "/app/HealthRecordPushActivity")
public class HealthRecordPushActivity extends BaseFragmentActivity implements View.OnClickListener {

    private List<Fragment> mFragments;
    private ViewPager pager;
    private LinearLayout llNoPerfect;
    private LinearLayout llIsPerfect;
    private TextView tvNoPerfect;
    private TextView tvNoPerfectDesc;
    private TextView tvNavigationNoPerfect;
    private TextView tvIsPerfect;
    private TextView tvIsPerfectDesc;
    private TextView tvNavigationIsPerfect;
    /**
     * Selection mode of the first page's list; it is kept across page switches so the button label
     * can be restored on returning to page 0.
     */
    private boolean mIsSelected;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record_push);
        initView();
        setViewpagerAdapter();
        setListener();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView)findViewById(R.id.patient_health_list_title);
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.personal_file));
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        mHeaderView.setText(ActivityHeaderView.Component.RIGHT,R.string.choose);
        llNoPerfect = (LinearLayout) findViewById(R.id.ll_no_perfect_num_container);
        tvNoPerfect = (TextView) findViewById(R.id.tv_no_perfect_num);
        tvNoPerfectDesc = (TextView) findViewById(R.id.tv_no_perfect_num_desc);
        tvNavigationNoPerfect = (TextView) findViewById(R.id.tv_navigation_no_perfect);
        llIsPerfect = (LinearLayout) findViewById(R.id.ll_is_perfect_num_container);
        tvIsPerfect = (TextView) findViewById(R.id.tv_is_perfect_num);
        tvIsPerfectDesc = (TextView) findViewById(R.id.tv_is_perfect_num_desc);
        tvNavigationIsPerfect = (TextView) findViewById(R.id.tv_navigation_is_perfect_num);
        pager = (ViewPager) findViewById(R.id.patient_health_list_pager);
        if(mFragments == null){
            mFragments = new ArrayList<>();
        }
        // Page 0 lists records of type 2 and page 1 records of type 1. The order they are added
        // here sets the pager positions that onClick, setCheckedColor and onActivityResult rely
        // on.
        PatientHealthRecordListFragment patientHealthRecordListFragmentNoPerfect = new PatientHealthRecordListFragment();
        Bundle bundleNo = new Bundle();
        bundleNo.putInt("health_record_type", 2);
        patientHealthRecordListFragmentNoPerfect.setArguments(bundleNo);
        mFragments.add(patientHealthRecordListFragmentNoPerfect);
        PatientHealthRecordListFragment patientHealthRecordListFragmentIsPerfect = new PatientHealthRecordListFragment();
        Bundle bundleIs = new Bundle();
        bundleIs.putInt("health_record_type", 1);
        patientHealthRecordListFragmentIsPerfect.setArguments(bundleIs);
        mFragments.add(patientHealthRecordListFragmentIsPerfect);
    }

    private void setViewpagerAdapter() {
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(),mFragments);
        pager.setAdapter(commonViewPagerAdapter);
    }

    private void setListener() {
        llNoPerfect.setOnClickListener(this);
        llIsPerfect.setOnClickListener(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swiping updates the tabs the same way a tab click does.
            @Override
            public void onPageSelected(int position) {
                setCheckedColor(position);
                setViewEnable(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... value) {
                switch (component){
                    case RIGHT:
                        // Flips selection mode on the first page's fragment, showing cancel while
                        // it is on and choose while it is off.
                        mIsSelected = !mIsSelected;
                        ((PatientHealthRecordListFragment)mFragments.get(0)).setIsSelected(mIsSelected);
                        if(mIsSelected){
                            mHeaderView.setText(ActivityHeaderView.Component.RIGHT,R.string.cancel);
                        }else{
                            mHeaderView.setText(ActivityHeaderView.Component.RIGHT,R.string.choose);
                        }
                        break;
                }
            }
        });
    }
    /**
     * Highlights the tab for position with the app colour and its indicator bar, and dims the
     * other tab to the list title colour with a transparent bar. Any position other than 0 counts
     * as the second tab.
     */
    public void setCheckedColor(int position){
        int appColor =BHCContextCompat.getColor(R.color.app_color);
        int listViewTitleColor =BHCContextCompat.getColor(R.color.listview_title_color);
        int color00000000 =BHCContextCompat.getColor(R.color.color_00000000);
            tvNoPerfect.setTextColor(position == 0 ? appColor : listViewTitleColor);
            tvNoPerfectDesc.setTextColor(position == 0 ? appColor : listViewTitleColor);
            tvNavigationNoPerfect.setBackgroundColor(position == 0 ? appColor : color00000000);

            tvIsPerfect.setTextColor(position == 0 ? listViewTitleColor : appColor);
            tvIsPerfectDesc.setTextColor(position == 0 ? listViewTitleColor : appColor);
            tvNavigationIsPerfect.setBackgroundColor(position == 0 ? color00000000 : appColor);
        // The selection button exists only on page 0, so it is hidden elsewhere. Its label is
        // rebuilt from mIsSelected when page 0 comes back.
        if(position == 0){
            mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);
            if(mIsSelected){
                mHeaderView.setText(ActivityHeaderView.Component.RIGHT,R.string.cancel);
            }else{
                mHeaderView.setText(ActivityHeaderView.Component.RIGHT,R.string.choose);
            }
        }else{
            mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT,View.GONE);
        }
    }

    /**
     * Disables the tab of the page already shown, so tapping it again does nothing; only the other
     * tab accepts clicks.
     */
    private void setViewEnable(int position){
        llNoPerfect.setEnabled(position==0?false:true);
        llIsPerfect.setEnabled(position==0?true:false);
    }


    /**
     * Writes data into the first tab's count text through a format string.
     */
    public void setWaitingNoPerfect(String data){
        String str = BHCContextCompat.getString(R.string.transfer_doctor_date_week, data);
        SpannableString spannableString = new SpannableString(str);
        // Any value other than "0" is coloured with color_fd6363.
        if(!"0".equals(data)){
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(BHCContextCompat.getColor(R.color.color_fd6363));
            // The span covers every character except the first and last; for a 6-character result
            // it runs from index 1 up to, but not including, 5.
            spannableString.setSpan(foregroundColorSpan, 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Empty or null data leaves the current text unchanged, while "0" is shown without colour.
        if(!TextUtils.isEmpty(data)){
            tvNoPerfect.setText(spannableString);
        }
    }

    /**
     * Same formatting as setWaitingNoPerfect, written to the second tab's count instead.
     */
    public void setWaitingIsPerfect(String data){
        String str = BHCContextCompat.getString(R.string.transfer_doctor_date_week, data);
        SpannableString spannableString = new SpannableString(str);
        if(!"0".equals(data)){
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(BHCContextCompat.getColor(R.color.color_fd6363));
            spannableString.setSpan(foregroundColorSpan, 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(!TextUtils.isEmpty(data)){
            tvIsPerfect.setText(spannableString);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks move the pager and also refresh tab styling and enabled state directly.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results trigger a reload; any other result code leaves the lists as they
        // are.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            // Request codes 178 and 180 reload the first page with type 2, matching how that
            // fragment was created.
            case 178:
            case 180:
                //刷新未完成档案列表
                ((PatientHealthRecordListFragment)mFragments.get(0)).requestData(2);
                break;
            // Request code 181 reloads the second page with type 1.
            case 181:
                //刷新已完成档案列表
                ((PatientHealthRecordListFragment)mFragments.get(1)).requestData(1);
        }
    }
}
