/*
 * Shows a PictureContainer capped at 12 pictures. Tapping its add slot opens the multi-select
 * gallery with request code 100, and the gallery result replaces both the container's pictures and
 * mSelectedList. Tapping a picture opens PictureViewerActivity at that index, and removing one
 * drops it from mSelectedList.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.PictureContainer;

public class TestActivity extends BaseFragmentActivity {

    private PictureContainer pictureContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test);
        initView();
    }
    protected void initView(){
        pictureContainer = (PictureContainer) findViewById(R.id.pictureContainer);
        pictureContainer.setItemMaxNumber(12);
        pictureContainer.setOnPictureContainerItemClickListener(new PictureContainer.OnPictureContainerItemClickListener() {
            @Override
            public void onClick(int index, boolean isAddPicture) {
                // 12 matches the container's cap, and 100 is the request code handled in
                // onActivityResult.
                if (isAddPicture) {
                    //跳转到相册
                    goGalleryActivityByMulte(12, 100);
                } else {
                    //预览图片
                    Bundle extras = new Bundle();
                    // The viewer gets the container's full picture list plus the tapped index, so
                    // it opens on that picture.
                    extras.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                    extras.putStringArrayList("picture_viewer_pics", pictureContainer.getContainerData());
                    extras.putInt("picture_viewer_index", index);
                    goActivity(extras, PictureViewerActivity.class);
                }
            }

            @Override
            public void onRemove(int index, String remove) {
                // The null check covers a removal made before mSelectedList has been assigned.
                if(mSelectedList!=null){
                    mSelectedList.remove(remove);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the container unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:
                // The returned list replaces both mSelectedList and the container contents rather
                // than being added to them.
                mSelectedList = data.getStringArrayListExtra("data");
                if(mSelectedList!=null){
                    pictureContainer.setContainerData(mSelectedList);
                }

                break;
        }
    }
}
