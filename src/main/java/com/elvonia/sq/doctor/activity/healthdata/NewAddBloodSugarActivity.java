/*
 * Blood sugar version of NewAddBaseActivity. It sets the data type and the period choices, shows
 * the period row, and supplies the layout, title, mmol/L value format and blood sugar endpoint.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;

/**
 * 添加血糖记录：标尺取值（mmol/L），按测量时间选餐段
 */
public class NewAddBloodSugarActivity extends NewAddBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set whenever the
        // base setup runs.
        mHealthDataType = HEALTHDATA_TYPE.BLOOD_SUGAR;
        mPeriodArray = getResources().getStringArray(R.array.time_during);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only this add screen makes the period row and its divider visible.
        mLlNotePeriodContainer.setVisibility(View.VISIBLE);
        mTvDividerPeriod.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_new_add_health_data;
    }

    @Override
    protected void setAddHealthDataTypeTextMessage() {
        headerView.setTitle(getString(R.string.health_data_add_text, "血糖"));
    }

    @Override
    protected void setTextValue(float value) {
        // The float is concatenated as is: 6.5f shows as "6.5mmol/L".
        mTvShowValue.setText(value + "mmol/L");
    }

    @Override
    protected String setAddRecordUrl() {
        return "/bloodsugarer/adds/";
    }
}
