/*
 * Sets up the shared health-data detail screen for blood sugar. It sets the data type and header
 * title, and supplies the detail layout and the record and advice endpoints, both under the
 * server's /bloodsugarer/ path.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class NewBloodSugarDetailActivity extends NewBaseHealthDataDetailActivity {

	@Override
	protected void setActivityTitle() {
		ElvoNiaLog.i(TAG, " NewBloodSugarDetailActivity setActivityTitle(). ");
		mHealthDataType = HEALTHDATA_TYPE.BLOOD_SUGAR;
		headerView.setTitle(getString(R.string.new_health_data_detail,
				"血糖"));
	}

	@Override
	protected String getRequetRecordUrl() {
		// Appends the record path to commonServerUrl, the same base that getDealWithUrl uses.
		return commonServerUrl + "/bloodsugarer/appoint/";
	}

	@Override
	protected String getDealWithUrl() {
		// Logs the full advice URL, then builds the same string again to return it.
		ElvoNiaLog.i(TAG, " NewBloodSugarDetailActivity getDealWithUrl : "
				+ (commonServerUrl + "/bloodsugarer/add_advice/"));
		return commonServerUrl + "/bloodsugarer/add_advice/";
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_new_bloodsugar_detail;
	}

}
