/*
 * Streams a response body into a file on disk and can report progress to the callback on the UI
 * executor. The builder setters saveFilePath and saveFileName choose the folder and file name.
 * When either is empty at response time, onResponse fills it in (a download cache folder, or a
 * name taken from the url) and stores it back in the field. One ProgressRunnable is created per
 * request and reused for every progress post. Exceptions while writing go to onError when a
 * callback is set, and the finally block closes the body and both streams.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.ProgressRunnable;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.okhttputils.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Function: ok http 下载文件的请求
 */
public class DownloadFileRequest extends BaseRequest<DownloadFileRequest, String> {
    /**
     * The same instance is posted for every update, so each post carries whatever values the
     * latest progress() call set.
     */
    private ProgressRunnable progressRunnable;
    /**
     * An empty value is replaced during onResponse, and the replacement stays in the field for any
     * later use of this request.
     */
    private String saveFilePath;
    private String saveFileName;

    public DownloadFileRequest() {
        super();
        progressRunnable = new ProgressRunnable();
    }

    /**
     * 保存文件夹的路径
     */
    public DownloadFileRequest saveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
        return this;
    }

    /**
     * 文件名
     */
    public DownloadFileRequest saveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
        return this;
    }

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        // With no url, nothing is written and no callback fires.
        if (null == url) {
            return;
        }
        InputStream inputStream = null;
        // Each read moves at most 2048 bytes into the file.
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        try {
            inputStream = response.body().byteStream();
            //检查文件
            if (TextUtils.isEmpty(saveFilePath)) {
                saveFilePath = ElvoniaStorageUtils.getDiskCachePath_Download(DoctorApplication.getApp());
            }
            File dirFile = new File(saveFilePath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            if (TextUtils.isEmpty(saveFileName)) {
                saveFileName = FileUtils.getFileName(url);
            }
            File file = new File(dirFile, saveFileName);
            // A file with the same name is removed before a fresh stream is opened on it.
            if (file.exists()) {
                file.delete();
            }
            //保存文件
            fos = new FileOutputStream(file);
            // Without a callback the bytes are still saved, but no success or failure is reported.
            if (wrapsRequestCallback == null) {
                //如果未设置回调函数，就无需显示进度了
                int len = 0;
                while ((len = inputStream.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } else {
                if (!enableProgress) {
                    //未开启进度监听
                    int len = 0;
                    while ((len = inputStream.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //下载完成
                    wrapsRequestCallback.onSuccess(url, flag, wraps, file.getAbsolutePath());
                } else {
                    //开启进度监听，并持续推送进度条百分比
                    progressRunnable.setRequestCallback(wrapsRequestCallback);

                    int totalNum = 0;
                    // The total size reported by the response body is the denominator for every
                    // progress value below.
                    long totalLength = response.body().contentLength();
                    int len = 0;
                    double progress = 0;
                    double oldProgress = 0;
                    while ((len = inputStream.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        //进度
                        totalNum += len;
                        progress = totalNum / (double) totalLength;
                        // A post happens only when progress has grown by more than 0.005 since the
                        // last post. With totalLength 1,000,000 and 2048-byte reads, 4096 bytes
                        // gives 0.004096 and is skipped. 6144 bytes gives 0.006144, is posted and
                        // becomes the new oldProgress.
                        if (progress - oldProgress > 0.005) {
                            //变化大于0.5%才发送
                            oldProgress = progress;
                            progressRunnable.progress(progress, totalNum, totalLength, false);
                            // The runnable runs on the UI executor while this thread keeps
                            // reading.
                            OkHttpController.getUIExecutor().execute(progressRunnable);
                        }
                    }
                    fos.flush();
                    //下载完成
                    wrapsRequestCallback.onSuccess(url, flag, wraps, file.getPath());
                }
            }
        } catch (Exception e) {
            //处理失败
            try {
                // The exception message becomes the RequestException text under ERROR_RESPONSE. A
                // throw inside onSuccess also lands here, so onError can follow onSuccess, and a
                // throw from onError is caught so the finally block still runs.
                if (wrapsRequestCallback != null) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            //关闭流
            response.body().close();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
