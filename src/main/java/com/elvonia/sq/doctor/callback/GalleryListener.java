/*
 * Two separate deliveries, one for the whole AlbumModel list and one for the whole PhotoModel
 * list.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.bean.AlbumModel;
import com.elvonia.sq.doctor.bean.PhotoModel;

import java.util.List;

public interface GalleryListener {
    void onAlbumLoaded(List<AlbumModel> albumList);
    void onPhotoLoaded(List<PhotoModel> photoList);
}
