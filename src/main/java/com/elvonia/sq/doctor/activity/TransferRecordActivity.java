/*
 * Hosts two fragment pages in a ViewPager with a two-tab navigation bar above it: transfer records
 * at index 0 and outpatient arrangements at index 1. onCreate binds the views, builds the fragment
 * list, hands it to the adapter and then registers this activity for page changes. Tapping a tab
 * only moves the pager. onPageSelected then recolours the tab text and underline and disables the
 * tab for the page now shown, so the tabs follow the pager whether the change came from a tap or a
 * swipe. Nothing here sets the tab look at start, so before the first page change it is whatever
 * the layout defines.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.OutPatientsFragment;
import com.elvonia.sq.doctor.activity.fragment.TransferRecordFragment;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 转诊记录
 */
public class TransferRecordActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private LinearLayout mLlTransfer;//转诊记录导航栏
    private LinearLayout mLlOutPatients;//出诊安排导航栏
    private TextView mTvTransferLine;//转诊记录下划线
    private TextView mTvTransfer;//转诊记录导航文字
    private TextView mTvOutPatientLine;//出诊安排下划线
    private TextView mTvOutPatients;//出诊安排导航文字
    private ViewPager mViewPager;
    /**
     * The order of this list is the index used by onClick, setViewEnable and setCheckedColor: 0 is
     * transfer records and 1 is outpatient arrangements.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
        initView();
        // Must run before setViewpagerAdapter, because the adapter is built from whatever list the
        // field holds at that moment.
        initFragments();
        setViewpagerAdapter();
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * 页卡内容适配器
     */
    private void setViewpagerAdapter() {
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // Replaces the list made at field initialisation; the adapter is created afterwards, so it
        // receives this new list.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new TransferRecordFragment());
        mFragmentList.add(new OutPatientsFragment());
    }

    /**
     * 初始化view
     */
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_transfer_record_headerView);
        mLlTransfer = (LinearLayout) findViewById(R.id.ll_transfer);
        mLlOutPatients = (LinearLayout) findViewById(R.id.ll_outpatients);
        mTvTransfer = (TextView) findViewById(R.id.tv_transfer);
        mTvOutPatients = (TextView) findViewById(R.id.tv_outpatients);
        mTvTransferLine = (TextView) findViewById(R.id.tv_navigation_transfer);
        mTvOutPatientLine = (TextView) findViewById(R.id.tv_navigation_outpatients);
        mViewPager = (ViewPager) findViewById(R.id.vp_transfer);
        mLlTransfer.setOnClickListener(this);
        mLlOutPatients.setOnClickListener(this);
    }

    /**
     * 设置按钮是否可点击
     *
     * @param index 选中项
     */
    private void setViewEnable(int index) {
        // Only the tab whose page is not showing stays clickable. For example, index 0 enables the
        // outpatient tab and disables the transfer tab, and index 1 does the reverse.
        mLlOutPatients.setEnabled(index == 0);
        mLlTransfer.setEnabled(index != 0);
    }

    /**
     * 设置导航栏字体下划线颜色
     *
     * @param index 选中项
     */
    private void setCheckedColor(int index) {
        int checkColor = getResources().getColor(R.color.app_color);
        int unCheckedColor = getResources().getColor(R.color.listview_title_color);
        int unCheckedNavigationColor = getResources().getColor(R.color.transparent);
        // Any index other than 0 is treated as the second tab. The unselected underline is painted
        // transparent rather than hidden, so the bar's layout does not shift.
        mTvTransfer.setTextColor(index == 0 ? checkColor : unCheckedColor);
        mTvOutPatients.setTextColor(index == 0 ? unCheckedColor : checkColor);
        mTvTransferLine.setBackgroundColor(index == 0 ? checkColor : unCheckedNavigationColor);
        mTvOutPatientLine.setBackgroundColor(index == 0 ? unCheckedNavigationColor : checkColor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_transfer://我的转诊
                // Only moves the pager; the tab colours and enabled state are updated by
                // onPageSelected once the page changes.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_outpatients://出诊安排
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Enabled state and colours are both driven from the pager position, which keeps them in
        // step for taps and swipes alike.
        setViewEnable(position);
        setCheckedColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
