/*
 * Shows clinic and inpatient prescriptions as two tabs, each a MedicalDataCenterListFragment
 * inside a ViewPager. onCreate inflates the layout, initView finds the header, tabs and pager and
 * calls initIndicator, and initIndicator builds the fragments and the PrescribeViewPagerAdapter
 * and links the tabs to the pager.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;

/*
 处方
 */
public class PrescribeActivity extends BaseFragmentActivity {
    private TabLayout activityHealthNewsTabs;
    private ViewPager activityHealthNewsViewpager;

    /**
     * The adapter reads this same list object; its order must match the titles list built
     * alongside it.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescribe);
        initView();
        setListener();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.head_view);
        activityHealthNewsTabs = (TabLayout) findViewById(R.id.activity_health_news_tabs);
        activityHealthNewsViewpager = (ViewPager) findViewById(R.id.activity_health_news_viewpager);

        initIndicator(activityHealthNewsTabs);
    }

    private void setListener() {
        activityHealthNewsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Each fragment gets its own copy of the launching extras, so it keeps the id_no and
     * patient_name passed from PatientDataCentre while titleRsid is replaced by its tab title.
     * Copying means the two fragments never share one Bundle.
     */
    private void initIndicator(TabLayout mainNewsTab) {
        fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<String>();

        MedicalDataCenterListFragment clinicPrescriptionFragment = new MedicalDataCenterListFragment();
        Bundle clinicPrescriptionBundle = new Bundle(getIntent().getExtras());
        clinicPrescriptionBundle.putInt("titleRsid", R.string.medical_data_center_clinic_prescription);
        clinicPrescriptionFragment.setArguments(clinicPrescriptionBundle);
        fragments.add(clinicPrescriptionFragment);
        titles.add(BHCContextCompat.getString(R.string.medical_data_center_clinic_prescription));

        MedicalDataCenterListFragment inpatientPrescriptionFragment = new MedicalDataCenterListFragment();
        Bundle inpatientPrescriptionBundle = new Bundle(getIntent().getExtras());
        inpatientPrescriptionBundle.putInt("titleRsid", R.string.medical_data_center_inpatient_prescription);
        inpatientPrescriptionFragment.setArguments(inpatientPrescriptionBundle);
        fragments.add(inpatientPrescriptionFragment);
        titles.add(BHCContextCompat.getString(R.string.medical_data_center_inpatient_prescription));


        PrescribeViewPagerAdapter itemAdapter = new PrescribeViewPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        activityHealthNewsViewpager.setAdapter(itemAdapter);
        // The manual tabs take titles in fragment order. setupWithViewPager then rebuilds the tab
        // strip from the adapter's page titles and keeps the selected tab and page in step.
        TabLayout.Tab tab = mainNewsTab.newTab().setText(titles.get(0));
        mainNewsTab.addTab(tab);
        TabLayout.Tab tab1 = mainNewsTab.newTab().setText(titles.get(1));
        mainNewsTab.addTab(tab1);
        mainNewsTab.setupWithViewPager(activityHealthNewsViewpager);
    }

}
