/*
 * Hosts a single PatientFragment in the patitent_ly container and reuses one the FragmentManager
 * already holds, such as after recreation, instead of adding a second copy. Each onResume takes
 * the header from that fragment, shows its left component and refreshes the fragment's data.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.PatientFragment;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * 患者模块
 */
public class PatientActivity extends BaseFragmentActivity{
	
	private  FragmentManager fragmentManager;
	private PatientFragment patientFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patitent);
		
		fragmentManager = getSupportFragmentManager();
		patientFragment = (PatientFragment) fragmentManager.findFragmentById(R.id.patitent_ly);
		if (patientFragment == null) {
			patientFragment = new PatientFragment();
			fragmentManager.beginTransaction().add(R.id.patitent_ly,patientFragment).commit();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate has set patientFragment, so the fragment is always assigned
		// here.
		headerView =patientFragment.getHeaderView();
		headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.VISIBLE);
		patientFragment.refreshData();
	}
}
