/*
 * A Runnable that deletes everything at cachePath and then checks the path itself to choose
 * between success and failure on the callback.
 */
package com.elvonia.sq.doctor.activity.action;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.callback.AsyncLoadCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCFileUtils;

import java.io.File;

/**
 * Deletes the cache directory and reports the outcome to the callback on the thread that runs it.
 */
public class ClearCacheAction implements Runnable {
    private final String cachePath;
    private final AsyncLoadCallback<String> callback;

    public ClearCacheAction(String cachePath, AsyncLoadCallback<String> callback) {
        this.cachePath = cachePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        BHCFileUtils.deleteFileDir(cachePath);
        // Success is judged by the path no longer existing, not by any result of the delete, so a
        // path that was already missing also counts as cleared.
        if (!new File(cachePath).exists()) {
            callback.onLoadSuccess(BHCContextCompat.getString(R.string.setting_clear_cache_success));
        } else {
            // Failure carries ERROR_IO with a localized message.
            callback.onLoadFailure(new RequestException(ErrorCode.ERROR_IO, BHCContextCompat.getString(R.string.setting_clear_cache_fail)));
        }
    }
}
