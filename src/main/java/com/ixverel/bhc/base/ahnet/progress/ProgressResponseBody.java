/*
 * Wraps a ResponseBody so that download progress is reported as the body is read. source() lazily
 * builds one buffered forwarding source whose read counts bytes and, roughly every 1% of the
 * length, posts a new ProgressRunnable to the UI executor. Reaching the full length, or the end of
 * the stream, triggers one final report with progress 1 and done set. Content type and length come
 * from the wrapped body.
 */
package com.ixverel.bhc.base.ahnet.progress;

import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.ProgressRunnable;
import com.ixverel.bhc.base.ahnet.callback.RequestCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends okhttp3.ResponseBody {

    private final ResponseBody responseBody;
    private final RequestCallback requestCallback;
    private BufferedSource bufferedSource;
    private double oldProgress;

    public ProgressResponseBody(ResponseBody responseBody, RequestCallback requestCallback) {
        this.responseBody = responseBody;
        this.requestCallback = requestCallback;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching the source makes every caller read the same counted stream, so the counters
        // inside it keep accumulating.
        if (bufferedSource == null) {
            //包装完成的BufferedSource
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 读取，回调进度接口
     *
     * @param source Source
     * @return Source
     */
    private Source source(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;
            //是否已回调完成
            boolean doneReported = false;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                if (requestCallback != null) {
                    // read()返回的是已读取的字节数，如果已经读完了，返回-1
                    if (contentLength == 0) {
                        contentLength = responseBody.contentLength();
                    }
                    // At end of stream read returns -1, which adds 0 to the total instead of
                    // subtracting one.
                    totalBytesRead += (bytesRead != -1 ? bytesRead : 0);
                    // Example: with a length of 2048 and 512 bytes read so far, progress is 0.25.
                    double progress = (double) totalBytesRead / (double) contentLength;
                    if (progress - oldProgress >= 0.01) {//每隔1%回调一次进度
                        oldProgress = progress;
                        post(progress, totalBytesRead, contentLength, bytesRead == -1);
                    } else if ((progress == 1 || bytesRead == -1) && !doneReported) {
                        oldProgress = 1;
                        doneReported = true;
                        post(1, totalBytesRead, contentLength, true);
                    }
                }
                return bytesRead;
            }
        };
    }

    /**
     * Each report gets its own runnable, so a report still queued on the UI executor keeps its
     * values when later reads post more.
     */
    private void post(double progress, long totalBytesRead, long contentLength, boolean done) {
        ProgressRunnable runnable = new ProgressRunnable();
        runnable.setRequestCallback(requestCallback);
        runnable.progress(progress, totalBytesRead, contentLength, done);
        //回调下载进度
        OkHttpController.getUIExecutor().execute(runnable);
    }

}
