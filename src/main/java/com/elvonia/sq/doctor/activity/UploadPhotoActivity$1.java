package com.elvonia.sq.doctor.activity;

import android.view.View;

class UploadPhotoActivity$1 implements View.OnClickListener {
   final UploadPhotoActivity activity;
   
    UploadPhotoActivity$1(UploadPhotoActivity activity) {
       this.activity = activity;
   }

    @Override
    public void onClick(View v) {
       // The picked paths come back in onActivityResult under request code 116.
       activity.goGalleryActivityByMulte(30, 116);
    }
}
