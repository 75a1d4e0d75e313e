/*
 * Holds a path template under external storage, whose %1$s segment is filled in with
 * String.format.
 */
package com.talriro.android.utils;

import android.os.Environment;

public class WYFileUtils {

    //====================== SD卡路径 ======================//

    public static final String sourceImagePathTemplate = Environment.getExternalStorageDirectory() + "/%1$s/image/source";

    //====================== SD卡路径 ======================//
}
