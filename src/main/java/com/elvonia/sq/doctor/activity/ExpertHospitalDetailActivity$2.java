package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ExpertHospitalDetailActivity$2 implements AdapterView.OnItemClickListener {
    final ExpertHospitalDetailActivity activity;

    ExpertHospitalDetailActivity$2(ExpertHospitalDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Bundle bundle = new Bundle();
        bundle.putString("patientuid", this.activity.patientId);
        bundle.putString("patientname", this.activity.patientName);
        bundle.putString("department_id", this.activity.departmentId);
        bundle.putString("hospital_id", this.activity.hospitalDetail.hospitalid);
        // position indexes expertServiceVos directly, the same list that backs the adapter rows.
        bundle.putString("service_id", this.activity.expertServiceVos.get(position).id);
        // Only a value of 1 opens the web form. Any other value, including 0 for a missing key,
        // goes to booking.
        if (this.activity.expertServiceVos.get(position).form_url_isopen == 1) {
            bundle.putString("loading_weburl", this.activity.expertServiceVos.get(position).form_url);
            bundle.putString("web_title", this.activity.expertServiceVos.get(position).name);
            // from_type 2 tells the web screen where it was opened from.
            bundle.putInt("from_type", 2);
            this.activity.goActivity(bundle, ExpertServiceWebActivity.class);
        } else {
            this.activity.goActivity(bundle, ExpertBookingInforActivity.class);
        }
    }
}
