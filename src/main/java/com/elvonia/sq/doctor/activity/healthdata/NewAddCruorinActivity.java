/*
 * Cruorin version of NewAddBaseActivity. It sets the type before the base setup and supplies the
 * layout, title, percent format and hemoglobin endpoint.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.os.Bundle;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;

/**
 * 添加糖化血红蛋白记录：标尺取值（%）
 */
public class NewAddCruorinActivity extends NewAddBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the type is already known during the base setup.
        mHealthDataType = HEALTHDATA_TYPE.CRUORIN;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_new_add_health_data;
    }

    @Override
    protected void setAddHealthDataTypeTextMessage() {
        headerView.setTitle(getString(R.string.health_data_add_text, "糖化血红蛋白"));
    }

    @Override
    protected void setTextValue(float value) {
        // The float keeps its decimals: 6.2f shows as "6.2%".
        mTvShowValue.setText(value + "%");
    }

    @Override
    protected String setAddRecordUrl() {
        return "/hemoglobin/adds/";
    }
}
