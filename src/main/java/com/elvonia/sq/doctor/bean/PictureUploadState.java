/*
 * Lists the states a PictureUpload can be in, from default through upload outcomes.
 */
package com.elvonia.sq.doctor.bean;

public enum PictureUploadState {
    State_Default,
    State_Uploading,
    State_Upload_Success,
    State_Upload_Fail,

    State_Upload_Cancel,
    State_Network_Picture;
}
