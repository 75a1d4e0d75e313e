/*
 * Opens the patient list for a tapped label: takes the name, type and code of the row at the
 * clicked position from the activity's labelItemList and starts PatientLabelItemListActivity with
 * request code 137, whose OK result makes the activity reload.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PatientLabelItemClickListener implements AdapterView.OnItemClickListener {
    final PatientLabelActivity activity;

    PatientLabelItemClickListener(PatientLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        bundle.putString("label_name", activity.labelItemList.get(i).getName());
        bundle.putInt("label_type", activity.labelItemList.get(i).getType());
        bundle.putInt("label_code", activity.labelItemList.get(i).getCode());
        activity.goActivityForResult(PatientLabelItemListActivity.class, 137, bundle);
    }

}
