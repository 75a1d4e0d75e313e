/*
 * Configures the Universal Image Loader singleton and hands out shared DisplayImageOptions
 * presets, each with one placeholder drawable used while loading, for an empty URI and on failure.
 * initImageLoader sets the memory and disk caches, thread pool and logging, so it has to run
 * before ImageLoader displays anything. The option getters do not depend on that setup. Each
 * preset is built on its first request and kept in a static field, so every caller gets the same
 * object for the life of the process. clearCache empties the memory cache and, when asked, the
 * disk cache.
 */
package com.elvonia.sq.doctor.utils;

import android.graphics.Bitmap;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

public class ImageLoaderUtils {
    private static ImageLoaderUtils loaderUtils = null;
    /**
     * Each preset field stays null until its getter first runs; from then on that getter returns
     * the stored object without rebuilding it.
     */
    private static DisplayImageOptions patient_options = null;
    private static DisplayImageOptions peer_options = null;
    private static DisplayImageOptions edu_options = null;
    private static DisplayImageOptions gallery_options = null;
    private static DisplayImageOptions ads_options = null;
    private static DisplayImageOptions service_options = null;

    /**
     * Creates the holder on the first call and returns that same object afterwards; the object has
     * no fields of its own, since all state is static, so it only serves as the receiver for the
     * instance methods.
     */
    public static ImageLoaderUtils getInstance() {
        if (loaderUtils == null) {
            loaderUtils = new ImageLoaderUtils();
        }
        return loaderUtils;
    }

    /**
     * 初始化ImageLoader
     */
    public void initImageLoader() {
        DoctorApplication context = DoctorApplication.getApp();
        int[] screenSize = SysUtils.getScreenSize(context);
        // Bitmaps kept in memory and re-saved to disk are capped at a third of screenSize[0] and
        // screenSize[1] with integer division, e.g. 1080 and 1920 give 360 and 640. Three worker
        // threads run one step below normal priority. LIFO order starts the most recently
        // requested image first. Only one decoded size per URI is kept in memory. The LRU memory
        // cache holds 16 * 1024 * 1024 = 16,777,216 bytes. The disk cache has no size limit, names
        // files by the hash code of the URI, and has a second directory passed as its reserve
        // location.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(screenSize[0] / 3, screenSize[1] / 3)
                .diskCacheExtraOptions(screenSize[0] / 3, screenSize[1] / 3, null)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(16 * 1024 * 1024))
                .diskCache(new UnlimitedDiskCache(new File(ElvoniaStorageUtils.getDiskCachePath_Image(context)), new File(ElvoniaStorageUtils.getDiskCachePath(context)), new HashCodeFileNameGenerator()))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();

        ImageLoader.getInstance().init(config);
        // Library logging follows the application's debug-mode flag.
        L.writeLogs(context.isDebugMode());
    }

    /**
     * Passing true also deletes the cached files on disk; the memory cache is cleared either way.
     */
    public void clearCache(boolean desk_cache) {
        if (desk_cache)
            ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();

    }

    /**
     * Honors EXIF orientation and decodes at an integer sample size. It blanks the view before
     * each load so a reused view does not keep showing its old image. Results are cached in memory
     * and on disk, and the default patient avatar covers the loading, empty-URI and failure cases.
     */
    public DisplayImageOptions getPatientAvatarDisplatOption() {
        if (patient_options == null) {
            patient_options = new DisplayImageOptions.Builder()
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .resetViewBeforeLoading(true)
                    .delayBeforeLoading(0)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .showImageOnLoading(R.drawable.ic_avatar_patient_default)
                    .showImageForEmptyUri(R.drawable.ic_avatar_patient_default)
                    .showImageOnFail(R.drawable.ic_avatar_patient_default)
                    .build();
        }
        return patient_options;
    }

    /**
     * Same settings as the patient preset, but the placeholder is the default doctor avatar.
     */
    public DisplayImageOptions getPeerAvatarDisplatOption() {
        if (peer_options == null) {
            peer_options = new DisplayImageOptions.Builder()
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .resetViewBeforeLoading(true)
                    .delayBeforeLoading(0)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .showImageOnLoading(R.drawable.ic_avatar_doctor_default)
                    .showImageForEmptyUri(R.drawable.ic_avatar_doctor_default)
                    .showImageOnFail(R.drawable.ic_avatar_doctor_default)
                    .build();
        }
        return peer_options;
    }

    /**
     * Same settings as the patient preset, with the patient-education default drawable as the
     * placeholder.
     */
    public DisplayImageOptions getEduAvatarDisplatOption() {
        if (edu_options == null) {
            edu_options = new DisplayImageOptions.Builder()
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .resetViewBeforeLoading(true)
                    .delayBeforeLoading(0)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .showImageOnLoading(R.drawable.icon_patient_edu_defulat)
                    .showImageForEmptyUri(R.drawable.icon_patient_edu_defulat)
                    .showImageOnFail(R.drawable.icon_patient_edu_defulat)
                    .build();
        }
        return edu_options;
    }

    /**
     * Decodes to RGB_565, which uses 2 bytes per pixel where ARGB_8888 uses 4, so memory is halved
     * and transparency is lost. It ignores EXIF and caches neither in memory nor on disk, so every
     * display fetches and decodes the image again.
     */
    public DisplayImageOptions getGalleryAvatarDisplatOption() {
        if (gallery_options == null) {
            gallery_options = new DisplayImageOptions.Builder()
                    .considerExifParams(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .resetViewBeforeLoading(true)
                    .delayBeforeLoading(0)
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .displayer(new SimpleBitmapDisplayer())
                    .showImageOnLoading(R.drawable.empty_photo)
                    .showImageForEmptyUri(R.drawable.empty_photo)
                    .showImageOnFail(R.drawable.empty_photo)
                    .build();
        }
        return gallery_options;
    }

    /**
     * Same settings as the patient preset, with the ads drawable as the placeholder.
     */
    public DisplayImageOptions getADSAvatarDisplatOption() {
        if (ads_options == null) {
            ads_options = new DisplayImageOptions.Builder()
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .resetViewBeforeLoading(true)
                    .delayBeforeLoading(0)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .showImageOnLoading(R.drawable.ic_ads)
                    .showImageForEmptyUri(R.drawable.ic_ads)
                    .showImageOnFail(R.drawable.ic_ads)
                    .build();
        }
        return ads_options;
    }

    /**
     * Same uncached RGB_565 settings as the gallery preset, with the service default drawable as
     * the placeholder.
     */
    public DisplayImageOptions getServiceAvatarDisplatOption() {
        if (service_options == null) {
            service_options = new DisplayImageOptions.Builder()
                    .considerExifParams(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .resetViewBeforeLoading(true)
                    .delayBeforeLoading(0)
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .displayer(new SimpleBitmapDisplayer())
                    .showImageOnLoading(R.drawable.ic_vip_service_default)
                    .showImageForEmptyUri(R.drawable.ic_vip_service_default)
                    .showImageOnFail(R.drawable.ic_vip_service_default)
                    .build();
        }
        return service_options;
    }
}
