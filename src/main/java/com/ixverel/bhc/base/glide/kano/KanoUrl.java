package com.ixverel.bhc.base.glide.kano;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.ixverel.bhc.base.utils.BHCKanoUrlUtils;

/**
 * The address of a picture in the kano file store. Its token changes from session to session, so
 * Glide caches the picture under its kano id (or the address without the token) instead.
 */
public class KanoUrl extends GlideUrl {
    private final String mKanoId;

    public KanoUrl(String url, String kanoId) {
        super(url);
        mKanoId = kanoId;
    }

    @Override
    public String getCacheKey() {
        return TextUtils.isEmpty(mKanoId) ? BHCKanoUrlUtils.removeTokenParam(toStringUrl()) : mKanoId;
    }
}
