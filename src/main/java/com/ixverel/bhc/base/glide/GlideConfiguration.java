package com.ixverel.bhc.base.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c.a;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.f;
import com.bumptech.glide.request.g;

public class GlideConfiguration extends a {
    @Override
    public void applyOptions(Context context, d_2 builder) {
        // 1024 * 1024 * 800 = 838,860,800 bytes, still within int range. A factor above 2047 would
        // overflow.
        builder.a(new f(context, "GlideImgCache", 1024 * 1024 * 800));
        // PREFER_ARGB_8888 favours four bytes per pixel.
        builder.a(g.formatOf(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull c_2 glide, @NonNull Registry registry) {

    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false means modules declared in the manifest are not read.
        return false;
    }
}
