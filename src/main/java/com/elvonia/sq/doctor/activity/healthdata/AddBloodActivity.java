/*
 * Forwards the launch to one of four add screens and then closes itself. The int "type" extra is
 * compared with each HEALTHDATA_TYPE value's getValue(), and the caller's extras are copied onto
 * the new intent unchanged.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;

/**
 * The statistics screens' add button: opens the add screen of the intent's "type" (a
 * HEALTHDATA_TYPE value) with the same extras, as AddHealthDataClickListener picks it, and closes.
 */
public class AddBloodActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" reads as 0. If 0 matches none of the four values, target stays null,
        // nothing starts, and the screen just closes.
        int type = getIntent().getIntExtra("type", 0);
        Class<? extends Activity> target = null;
        if (type == HEALTHDATA_TYPE.HEART.getValue()) {
            target = NewAddHeartActivity.class;
        } else if (type == HEALTHDATA_TYPE.BLOOD_SUGAR.getValue()) {
            target = NewAddBloodSugarActivity.class;
        } else if (type == HEALTHDATA_TYPE.BLOOD_PRESURE.getValue()) {
            target = AddBloodPresureActivity.class;
        } else if (type == HEALTHDATA_TYPE.CRUORIN.getValue()) {
            target = NewAddCruorinActivity.class;
        }
        if (target != null) {
            Intent intent = new Intent(this, target);
            // Extras are copied only when present, so the target receives exactly the keys the
            // caller sent.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        // finish runs on every path, so going back from the target screen skips this activity.
        finish();
    }
}
