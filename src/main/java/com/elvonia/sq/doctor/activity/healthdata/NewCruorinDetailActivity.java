/*
 * Sets up the shared health-data detail screen for glycated hemoglobin. It sets the data type and
 * header title and supplies the record and advice endpoints under /hemoglobin/.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class NewCruorinDetailActivity extends NewBaseHealthDataDetailActivity {

	@Override
	protected void setActivityTitle() {
		ElvoNiaLog.i(TAG, " NewCruorinDetailActivity setActivityTitle(). ");
		mHealthDataType = HEALTHDATA_TYPE.CRUORIN;
		headerView.setTitle(getString(R.string.new_health_data_detail,
				"糖化血红蛋白"));
	}

	@Override
	protected String getRequetRecordUrl() {
		return commonServerUrl + "/hemoglobin/appoint/";
	}

	@Override
	protected String getDealWithUrl() {
		ElvoNiaLog.i(TAG, " NewCruorinDetailActivity getDealWithUrl : "
				+ (commonServerUrl + "/hemoglobin/add_advice/"));
		// The logged string and the returned string are the same URL.
		return commonServerUrl + "/hemoglobin/add_advice/";
	}

	@Override
	protected int getContentViewId() {
		// Shares the blood sugar detail layout.
		return R.layout.activity_new_bloodsugar_detail;
	}

}
