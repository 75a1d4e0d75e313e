package com.talvetor.talriro.common.server.okhttp;

import android.os.Environment;

public class CompatibilityImageUtils {
    /**
     * Resolved once when the class loads. For example, a storage root of /sdcard gives
     * /sdcard/talriro/image/localcache.
     */
    public static final String LOCAL_CACHE_PATH = Environment.getExternalStorageDirectory() + "/talriro/image/localcache";

}
