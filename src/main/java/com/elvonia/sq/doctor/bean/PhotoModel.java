/*
 * Passes each constructor straight to the superclass and adds no fields or behaviour, so instances
 * act exactly as the superclass does.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 相册里的一张图片（或照相入口），同 {@link com.ixverel.bhc.base.ahbase.picture.PhotoModel}
 */
public class PhotoModel extends com.ixverel.bhc.base.ahbase.picture.PhotoModel {

    public PhotoModel(String originalPath, boolean isChecked) {
        super(originalPath, isChecked);
    }

    /** 照相入口 */
    public PhotoModel(boolean camera) {
        super(camera);
    }

    public PhotoModel() {
        super();
    }
}
