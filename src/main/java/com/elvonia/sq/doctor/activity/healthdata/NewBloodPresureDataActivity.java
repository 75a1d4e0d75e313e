/*
 * Configures the shared health data list screen for blood pressure by filling in the template
 * hooks of NewBaseHealthDataActivity. setActivityTitle sets mHealthDataType to BLOOD_PRESURE,
 * which the add and item listeners switch on to open AddBloodPresureActivity or
 * NewBloodPresureDetailActivity.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * blood presure
 */
public class NewBloodPresureDataActivity extends NewBaseHealthDataActivity {

    @Override
    protected void setActivityTitle() {
        ElvoNiaLog.i(TAG, " NewBloodPresureDataActivity setActivityTitle(). ");
        mHealthDataType = HEALTHDATA_TYPE.BLOOD_PRESURE;
        mTitle = "血压";
        mUnit = "mmHg";
        headerView.setTitle(getString(R.string.health_data_history_reocord, mTitle));

        mBtnAdd.setText(getString(R.string.health_data_add_text, mTitle));
        mDbpCollectionView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLineColor() {
        
        return 0;
    }

    @Override
    protected void initTopTab() {
        
    }

    /**
     * The flag selects between two blood pressure endpoints under commonServerUrl: true gives the
     * indexn path, false gives the alllistsv2 path.
     */
    @Override
    protected String getHealthDataTypeRequestUrl(boolean isDypeToday) {

        return isDypeToday ? commonServerUrl + "/bloodpressuresr/indexn/" : commonServerUrl + "/bloodpressuresr/alllistsv2/";
    }

    @Override
    protected int setcontentLayoutid() {
        return R.layout.activity_newblood_presure_statistic;
    }
}
