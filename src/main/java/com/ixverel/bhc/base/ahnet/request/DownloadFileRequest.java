/*
 * Streams an HTTP response body into a file and reports the saved path through the request
 * callback. The directory and file name come from saveFilePath and saveFileName when they are set
 * before the response arrives. Otherwise they come from the app's download cache directory and a
 * name taken from the URL. With progress enabled, throttled updates are posted to the UI executor
 * through one shared ProgressRunnable before onSuccess. The finally block closes the body and both
 * streams after success or failure.
 */
package com.ixverel.bhc.base.ahnet.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.ProgressRunnable;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadFileRequest extends BaseRequest<DownloadFileRequest, String> {

    /**
     * Target directory. When it is empty at response time, the download cache path is stored here
     * and reused by later responses on this request.
     */
    private String saveFilePath;
    /**
     * Name of the file inside saveFilePath. When it is empty, it is filled from the URL and stays
     * set afterwards.
     */
    private String saveFileName;

    public DownloadFileRequest saveFilePath(String path) {
        this.saveFilePath = path;
        return this;
    }

    public DownloadFileRequest saveFileName(String fileName) {
        this.saveFileName = fileName;
        return this;
    }

    /**
     * A single instance is refilled with the latest numbers and resubmitted to the UI executor for
     * each update.
     */
    private ProgressRunnable progressRunnable = new ProgressRunnable();

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        // Without a URL the method returns before reading the body, so no file is written and no
        // callback fires.
        if (url == null) {
            return;
        }
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();

            if (TextUtils.isEmpty(saveFilePath)) {
                saveFilePath = ElvoniaStorageUtils.getDiskCachePath_Download(BHCAppHolder.getApp());
            }
            File dir = new File(saveFilePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (TextUtils.isEmpty(saveFileName)) {
                saveFileName = BHCFileUtils.getFileName(url);
            }
            File file = new File(dir, saveFileName);
            // Deleting first means the new content replaces any earlier file of the same name.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            // With no callback the body is copied and flushed, but nobody is told whether it
            // succeeded or failed.
            if (wrapsRequestCallback == null) {
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } else {
                if (!enableProgress) {

                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    wrapsRequestCallback.onSuccess(url, flag, wraps, file.getAbsolutePath());
                } else {
                    progressRunnable.setRequestCallback(wrapsRequestCallback);
                    // 总长度
                    long total = response.body().contentLength();
                    int current = 0;
                    double lastFlag = 0;

                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        current += len;
                        // 控制执行次数
                        double progress = current / (double) total;
                        // Updates fire only when progress has grown by more than half a percent,
                        // which caps them near 200 per download. For example, with total 1,000,000
                        // and full 2048-byte reads, progress goes 0.002048, 0.004096, 0.006144.
                        // The first update therefore fires on the third read, and lastFlag becomes
                        // 0.006144.
                        if (progress - lastFlag > 0.005) {
                            progressRunnable.progress(progress, current, total, false);
                            OkHttpController.getUIExecutor().execute(progressRunnable);
                            lastFlag = progress;
                        }
                    }
                    fos.flush();
                    wrapsRequestCallback.onSuccess(url, flag, wraps, file.getPath());
                }
            }

        } catch (Exception e) {
            // Exceptions from creating the directory, writing or a callback become onError with
            // ERROR_RESPONSE. If onError itself throws, that is only logged, so the original
            // exception is still logged below.
            try {
                if (wrapsRequestCallback != null) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
                }
            } catch (Exception e1) {
                ElvoNiaLog.logException(e1);
            }

            ElvoNiaLog.logException(e);
        } finally {
            // The body is closed even when writing failed. Errors while closing the streams are
            // logged, not rethrown.
            response.body().close();
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                ElvoNiaLog.logException(e);
            }
        }
    }
}
