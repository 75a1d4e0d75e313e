/*
 * Sets up the shared health-data list screen for heart rate, in beats per minute. It has no top
 * tabs, uses an opaque green chart line, and takes its endpoints from the /heartrate/ path.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.graphics.Color;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class NewHeartDataActivity extends NewBaseHealthDataActivity {

	@Override
	protected void setActivityTitle() {
		ElvoNiaLog.i(TAG, " NewHeartDataActivity setActivityTitle(). ");
		mHealthDataType = HEALTHDATA_TYPE.HEART;
		mTitle = "心率";
		mUnit = "次/分";
		headerView.setTitle(getString(R.string.health_data_history_reocord,
				"心率"));
		mBtnAdd.setText(getString(R.string.health_data_add_text, "心率"));
	}

	@Override
	protected int setcontentLayoutid() {
		// Reuses the blood pressure statistics layout, as the hemoglobin screen does.
		return R.layout.activity_newblood_presure_statistic;
	}

	@Override
	protected int getLineColor() {
		return Color.argb(255, 142, 191, 81);
	}

	@Override
	protected String getHealthDataTypeRequestUrl(boolean isRequestToday) {
		// true picks the index endpoint, false the alllistsv2 list.
		return isRequestToday ? (commonServerUrl + "/heartrate/index/")
				: (commonServerUrl + "/heartrate/alllistsv2/");
	}

	/**
	 * Left empty, so no tab row is built.
	 */
	@Override
	protected void initTopTab() {
	}
}
