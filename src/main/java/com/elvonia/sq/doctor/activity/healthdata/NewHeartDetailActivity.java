/*
 * Sets up the shared health-data detail screen for heart rate. It sets the data type and header
 * title and supplies the record and advice endpoints under /heartrate/.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class NewHeartDetailActivity extends NewBaseHealthDataDetailActivity {

	@Override
	protected void setActivityTitle() {
		ElvoNiaLog.i(TAG, " NewHeartDetailActivity setActivityTitle(). ");
		mHealthDataType = HEALTHDATA_TYPE.HEART;
		headerView.setTitle(getString(R.string.new_health_data_detail,
				"心率"));
	}

	@Override
	protected String getRequetRecordUrl() {
		return commonServerUrl + "/heartrate/appoint/";
	}

	@Override
	protected String getDealWithUrl() {
		ElvoNiaLog.i(TAG, " NewHeartDetailActivity getDealWithUrl : "
				+ (commonServerUrl + "/heartrate/add_advice/"));
		// Returns the same URL that was just logged.
		return commonServerUrl + "/heartrate/add_advice/";
	}

	@Override
	protected int getContentViewId() {
		// Shares the blood sugar detail layout.
		return R.layout.activity_new_bloodsugar_detail;
	}

}
