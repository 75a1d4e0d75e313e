/*
 * Opens the picture viewer in browse mode when a thumbnail is clicked. The activity builds one
 * instance per thumbnail and passes the section's full URL array and that thumbnail's index, so
 * the viewer gets every picture of the section and starts at the tapped one.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * 查看图片
 */
class CaseDetailPicClickListener implements View.OnClickListener {
    final PatientCaseDetailActivity activity;
    final String[] pics;
    final int index;

    CaseDetailPicClickListener(PatientCaseDetailActivity activity, String[] pics, int index) {
        this.activity = activity;
        this.pics = pics;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
        ArrayList<String> arrayList = new ArrayList<>(pics.length);
        for (int i = 0; i < pics.length; i++) {
            arrayList.add(pics[i]);
        }
        bundle.putStringArrayList("picture_viewer_pics", arrayList);
        bundle.putInt("picture_viewer_index", index);
        activity.goActivity(bundle, PictureViewerActivity.class);
    }
}
