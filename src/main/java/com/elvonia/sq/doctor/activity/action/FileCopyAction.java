/*
 * A Runnable that copies srcPath to destPath and reports the result to the callback.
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
 * Copies a file to a destination path; the callback gets the destination path, or the failure.
 */
public class FileCopyAction implements Runnable {
    private final String srcPath;
    private final String destPath;
    private final AsyncLoadCallback<String> callback;

    public FileCopyAction(String srcPath, String destPath, AsyncLoadCallback<String> callback) {
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The result depends only on copyFile's boolean. On success the callback's value is
        // destPath itself.
        if (BHCFileUtils.copyFile(srcPath, destPath, true)) {
            callback.onLoadSuccess(destPath);
        } else {
            // The message holds only the destination's file name; for a/b/report.pdf it is
            // report.pdf.
            callback.onLoadFailure(new RequestException(ErrorCode.ERROR_IO, BHCContextCompat.getString(R.string.file_save_error, new File(destPath).getName())));
        }
    }
}
