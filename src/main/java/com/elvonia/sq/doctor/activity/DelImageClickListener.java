/*
 * Handles a tap on a grid cell's delete badge by asking EditPersonalPhotoActivity to delete the
 * URL and attachment id stored at that cell's position.
 */
package com.elvonia.sq.doctor.activity;

import android.view.View;

class DelImageClickListener implements View.OnClickListener {

    final EditPersonalPhotoActivity activity;
    final int position;

    DelImageClickListener(EditPersonalPhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.delImg(activity.urlAllList.get(position), activity.listAttachment.get(position).id,position);
    }
}
