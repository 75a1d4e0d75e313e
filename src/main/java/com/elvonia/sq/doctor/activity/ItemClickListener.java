package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final EditPersonalPhotoActivity activity;
    final int position;

    ItemClickListener(EditPersonalPhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cell at position == size is the add cell. It opens the multi-picker with a limit of
        // 30 and request code 116.
        if (position == activity.adapterPicList.size()) {
            activity.goGalleryActivityByMulte(30, 116);
        }else{
            // In edit mode, tapping a photo does nothing. Deletion happens only through the delete
            // icon.
            if (!activity.edit){
                Bundle bundle = new Bundle();
                bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                bundle.putInt("picture_viewer_index", position);
                // Passes the adapter's live list itself rather than a copy.
                bundle.putStringArrayList("picture_viewer_pics", activity.adapterPicList);
                activity.goActivity(bundle, PictureViewerActivity.class);
            }
        }
    }
}
