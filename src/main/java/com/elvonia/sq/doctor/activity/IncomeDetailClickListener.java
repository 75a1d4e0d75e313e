/*
 * Opens EcgExaminationActivity from the income statistics screen. It passes a bundle holding a
 * from code of 2, the incomeDetail URL path and the screen's title, handing both the bundle and
 * the target class to the activity's inherited goActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;

class IncomeDetailClickListener implements View.OnClickListener {
    final MedicalIncomeStatisticsActivity activity;

    IncomeDetailClickListener(MedicalIncomeStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 2);
        bundle.putString("con_url", "/electrocardio/incomeDetail");
        // The title text is read from resources at click time, so it follows the current locale.
        bundle.putString("activity_title", activity.getString(R.string.income_statistics_title));
        activity.goActivity(bundle, EcgExaminationActivity.class);
    }
}
