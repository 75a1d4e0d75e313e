/*
 * Opens the shared text-input screen so the user can enter the disease name, passing a confirm
 * button type, title, hint and the current name as prefilled content. The result comes back to the
 * activity's onActivityResult under request code 165.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ButtonType;

class ExpertBookingDiseaseClickListener implements View.OnClickListener{

    final ExpertBookingInforActivity activity;

    ExpertBookingDiseaseClickListener(ExpertBookingInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_CONFIRM);
        bundle.putString("activity_title", activity.getString(R.string.look_expert_disease_name));
        bundle.putString("activity_hint", activity.getString(R.string.look_expert_disease_name_tips));
        // The current name can be null here after an OK result 165 that returned no text.
        bundle.putString("activity_content", activity.diseaseName);
        activity.goActivityForResult(CommonInputActivity.class, 165, bundle);
    }
}
