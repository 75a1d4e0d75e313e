/*
 * Heart rate version of NewAddBaseActivity. It sets the type before the base setup, switches the
 * rule to whole values, and supplies the layout, title, beats-per-minute format and heart rate
 * endpoint.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.os.Bundle;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;

/**
 * 添加心率记录：标尺取整数值（次/分）
 */
public class NewAddHeartActivity extends NewAddBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the type is in place during the base setup.
        mHealthDataType = HEALTHDATA_TYPE.HEART;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The rule's type is changed only after the base initView has run.
        super.initView();
        // type 1: the rule gives whole values
        mRuleView.type = 1;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_new_add_health_data;
    }

    @Override
    protected void setAddHealthDataTypeTextMessage() {
        headerView.setTitle(getString(R.string.health_data_add_text, "心率"));
    }

    @Override
    protected void setTextValue(float value) {
        // The cast truncates: 72.6f shows as "72次/分".
        mTvShowValue.setText((int) value + "次/分");
    }

    @Override
    protected String setAddRecordUrl() {
        return "/heartrate/adds/";
    }
}
