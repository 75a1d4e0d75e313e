/*
 * Glide module that sets an 800 MiB internal disk cache and asks for ARGB_8888 decoding by
 * default.
 */
package com.ixverel.bhc.base.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfiguration extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 800 is 838,860,800 bytes, kept in a folder named GlideImgCache under the
        // app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "GlideImgCache", 1024 * 1024 * 800));
        // PREFER_ARGB_8888 decodes at 4 bytes per pixel by default, and each request can still
        // override it with its own options.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }

    /**
     * Returning false stops Glide from searching the AndroidManifest for other modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
