/*
 * Configures the shared detail screen for blood pressure records, which
 * HealthDataItemClickListener opens with record_type 2 and the row id in the bundle. The hooks
 * supply its data type, header title and layout. They also supply two endpoints under
 * commonServerUrl: the appoint path from getRequetRecordUrl and the add_advice path from
 * getDealWithUrl.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * blood presure detail
 */
public class NewBloodPresureDetailActivity extends NewBaseHealthDataDetailActivity {
    @Override
    protected void setActivityTitle() {
        ElvoNiaLog.i(TAG, " NewBloodPresureDetailActivity setActivityTitle(). ");
        mHealthDataType = HEALTHDATA_TYPE.BLOOD_PRESURE;
        headerView.setTitle(getString(R.string.new_health_data_detail, "血压"));

    }

    @Override
    protected String getDealWithUrl() {
        ElvoNiaLog.i(TAG, " NewBloodPresureDetailActivity getDealWithUrl :" + commonServerUrl
                + "/bloodpressuresr/add_advice/");
        return commonServerUrl + "/bloodpressuresr/add_advice/";
    }

    @Override
    protected int getContentViewId() {
        
        return R.layout.activity_new_bloodsugar_detail;
    }

    @Override
    protected String getRequetRecordUrl() {
        
        return commonServerUrl
                + "/bloodpressuresr/appoint/";
    }
}
