/*
 * Sets up the shared health-data list screen for glycated hemoglobin, in percent. It has no top
 * tabs, uses an opaque reddish chart line, and takes its endpoints from the /hemoglobin/ path.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.graphics.Color;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class NewCruorinDataActivity extends NewBaseHealthDataActivity {

	@Override
	protected void setActivityTitle() {
		ElvoNiaLog.i(TAG, " NewCruorinDataActivity setActivityTitle(). ");
		mHealthDataType = HEALTHDATA_TYPE.CRUORIN;
		mTitle = "糖化血红蛋白";
		mUnit = "%";
		headerView.setTitle(getString(R.string.health_data_history_reocord,
				"糖化血红蛋白"));
		mBtnAdd.setText(getString(R.string.health_data_add_text, "糖化血红蛋白"));
	}

	@Override
	protected int setcontentLayoutid() {
		// Reuses the blood pressure statistics layout instead of a layout of its own.
		return R.layout.activity_newblood_presure_statistic;
	}

	@Override
	protected int getLineColor() {
		return Color.argb(255, 243, 118, 119);
	}

	@Override
	protected String getHealthDataTypeRequestUrl(boolean isRequestToday) {
		// true picks the index endpoint, false the alllistsv2 list.
		return isRequestToday ? (commonServerUrl + "/hemoglobin/index/")
				: (commonServerUrl + "/hemoglobin/alllistsv2/");
	}

	/**
	 * Left empty, so this screen builds no meal-period tabs.
	 */
	@Override
	protected void initTopTab() {
	}

}
