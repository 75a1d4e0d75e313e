package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.bean.PatientVisit;

/*package*/ class ItemClickListener implements AdapterView.OnItemClickListener{
	final PatientFollowedActivity activity;
	ItemClickListener(PatientFollowedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		// Position indexes the list directly, since the adapter shows the same list in the same
		// order.
		PatientVisit patientvisit = activity.mPatientVisitList.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("doctoruid", patientvisit.doctoruid);
		bundle.putString("visitid", patientvisit.visitId);
		bundle.putString("visitname", patientvisit.visitName);
		bundle.putInt("followed_patient_type", activity.mMyType);
		bundle.putString("from_follow", "from_patient_detail");
		// Sent as "uid" even when the id came from "patientFid"; mytype tells them apart.
		bundle.putString("uid", String.valueOf(activity.mPatientId));
		activity.goActivity(bundle, ParticipationDetailActivity.class);
	}
}
