/*
 * Fetches the ImageCreator through getInstance, passing the application object as its Context.
 */
package com.elvonia.sq.doctor.okhttputils.image;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.okhttputils.image.cache.ImageCreator;

/**
 * 应用共用的图片加载器
 */
public class ImageLoaderManager {

    public static ImageCreator getImageLoader() {
        return ImageCreator.getInstance(DoctorApplication.getApp());
    }
}
