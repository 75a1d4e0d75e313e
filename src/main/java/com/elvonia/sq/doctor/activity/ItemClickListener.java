/*
 * Routes taps from two screens. On EditPersonalPhotoActivity's grid, the add cell opens the
 * multi-picker and an image opens the viewer outside edit mode. On PatientFollowedActivity, a
 * tapped row opens ParticipationDetailActivity for its visit.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.bean.PatientVisit;

/**
 * A photo cell's click on the personal photo page, and a visit row's click on the followed-patient
 * page (each constructor serves one of them).
 */
class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    final EditPersonalPhotoActivity activity;
    final int position;
    final PatientFollowedActivity followedActivity;

    /**
     * Each constructor leaves the other activity null, so each instance serves only the callback
     * matching its constructor.
     */
    ItemClickListener(EditPersonalPhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        this.followedActivity = null;
    }

    ItemClickListener(PatientFollowedActivity activity) {
        this.activity = null;
        this.position = -1;
        this.followedActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cell after the last image is the add cell. 30 and 116 are passed to
        // goGalleryActivityByMulte, and 116 is the request code that
        // EditPersonalPhotoActivity.onActivityResult handles.
        if (position == activity.adapterPicList.size()) {
            activity.goGalleryActivityByMulte(30, 116);
        }else{
            // In edit mode a tap on an image does nothing; otherwise the viewer opens at this
            // position with the full shown list.
            if (!activity.edit){
                Bundle bundle = new Bundle();
                bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                bundle.putInt("picture_viewer_index", position);
                bundle.putStringArrayList("picture_viewer_pics", activity.adapterPicList);
                activity.goActivity(bundle, PictureViewerActivity.class);
            }
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// This position is the row's, supplied by the AdapterView, not the field set by the
		// constructor.
		PatientVisit patientvisit = followedActivity.mPatientVisitList.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("doctoruid", patientvisit.doctoruid);
		bundle.putString("visitid", patientvisit.visitId);
		bundle.putString("visitname", patientvisit.visitName);
		bundle.putInt("followed_patient_type", followedActivity.mMyType);
		bundle.putString("from_follow", "from_patient_detail");
		bundle.putString("uid", String.valueOf(followedActivity.mPatientId));
		followedActivity.goActivity(bundle, ParticipationDetailActivity.class);
	}
}
