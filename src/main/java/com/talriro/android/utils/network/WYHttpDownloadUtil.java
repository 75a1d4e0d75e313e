/*
 * Declares a class that holds two nested listener interfaces, neither of which declares any
 * method.
 */
package com.talriro.android.utils.network;

public class WYHttpDownloadUtil {

    public interface WYPointContinueDownLoadListener {
    }

    public interface WYDownLoadListener {
    }
}
