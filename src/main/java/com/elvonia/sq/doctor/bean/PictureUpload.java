/*
 * Tracks one picture through an upload, from its local path and optional compressed copy to the
 * resulting URL and path, the progress value and a PictureUploadState. The two result getters
 * never return null, which lets callers use their values without checks. Equality depends only on
 * originalPath, so a list can find an entry for a given local file regardless of how far its
 * upload has gone.
 */
package com.elvonia.sq.doctor.bean;

import android.text.TextUtils;

public class PictureUpload {
    private String originalPath;
    private boolean needCompress = false;
    private String originalCompressPath;
    private String uploadSucURL;
    private String uploadSucPath;
    private float uploadProgress;
    private PictureUploadState uploadState;

    public PictureUpload() {

    }

    /**
     * uploadProgress is not a parameter and stays at 0.0f; set it separately with
     * setUploadProgress.
     */
    public PictureUpload(String originalPath, boolean needCompress, String originalCompressPath, String uploadSucURL, String uploadSucPath, PictureUploadState uploadState) {
        this.originalPath = originalPath;
        this.needCompress = needCompress;
        this.originalCompressPath = originalCompressPath;
        this.uploadSucURL = uploadSucURL;
        this.uploadSucPath = uploadSucPath;
        this.uploadState = uploadState;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public boolean isNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public String getOriginalCompressPath() {
        return originalCompressPath;
    }

    public void setOriginalCompressPath(String originalCompressPath) {
        this.originalCompressPath = originalCompressPath;
    }

    public String getUploadSucURL() {
        // Returns "" while no URL has been set.
        if (TextUtils.isEmpty(uploadSucURL)) {
            return "";
        }
        return uploadSucURL;
    }

    public void setUploadSucURL(String uploadSucURL) {
        this.uploadSucURL = uploadSucURL;
    }

    /**
     * Same rule as the URL getter: a null or empty path both come back as "", so callers never
     * receive null.
     */
    public String getUploadSucPath() {
        if (TextUtils.isEmpty(uploadSucPath)) {
            return "";
        }
        return uploadSucPath;
    }

    public void setUploadSucPath(String uploadSucPath) {
        this.uploadSucPath = uploadSucPath;
    }

    public PictureUploadState getPictureUploadState() {
        return uploadState;
    }

    public void setPictureUploadState(PictureUploadState uploadState) {
        this.uploadState = uploadState;
    }


    /**
     * No range is enforced; the value is whatever the last setUploadProgress call stored, 0.0f by
     * default.
     */
    public float getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    /**
     * Returns false when this or the other originalPath is null or when o is null; otherwise casts
     * o and compares the two paths with String.equals, so "/a.jpg" matches "/a.jpg" whatever the
     * upload state.
     */
    @Override
    public boolean equals(Object o) {
        if (this.originalPath == null || o == null) {
            return false;
        }
        PictureUpload equalObject = ((PictureUpload) o);
        if(equalObject.getOriginalPath()==null){
            return false;
        }
        return this.originalPath.equals(equalObject.getOriginalPath());
    }
}
