/*
 * Wraps another RequestBody so that upload progress is reported while OkHttp writes it. writeTo
 * wraps the given sink in a forwarding sink that counts bytes and, roughly every 1% of
 * contentLength, fills one shared ProgressRunnable and posts it on the UI executor. Content type
 * and length are passed through from the wrapped body. Nothing is counted or reported unless
 * setRequestCallback has set a callback before the write.
 */
package com.ixverel.bhc.base.ahnet.progress;

import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.ProgressRunnable;
import com.ixverel.bhc.base.ahnet.callback.WrapsRequestCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends okhttp3.RequestBody {

    private final RequestBody requestBody;
    private WrapsRequestCallback wrapsRequestCallback;
    private BufferedSink bufferedSink;
    /**
     * This single runnable is refilled and reposted for every report, rather than a new one being
     * made each time.
     */
    private ProgressRunnable progressRunnable = new ProgressRunnable();
    /**
     * Kept on the body rather than on the sink, and reset by each writeTo call.
     */
    private double oldProgress;

    public ProgressRequestBody(RequestBody requestBody) {
        super();
        this.requestBody = requestBody;
    }

    /**
     * Stores the callback both here, where it gates counting, and in the runnable, which delivers
     * it.
     */
    public void setRequestCallback(WrapsRequestCallback wrapsRequestCallback) {
        this.wrapsRequestCallback = wrapsRequestCallback;
        progressRunnable.setRequestCallback(wrapsRequestCallback);
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The sink passed in is wrapped afresh on every call.
        // 包装完成的BufferedSink
        bufferedSink = Okio.buffer(sink(sink));
        // The byte counters live in the sink created just above, so together with this reset every
        // write starts from zero.
        oldProgress = 0;

        // 写入
        requestBody.writeTo(bufferedSink);
        // 必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * 写入，回调进度接口
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            // 当前写入字节数
            long bytesWritten = 0L;
            // 总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (wrapsRequestCallback != null) {
                    // The length is fetched on the first counted write and then cached for later
                    // writes.
                    if (contentLength == 0) {
                        contentLength = contentLength();
                    }
                    // 增加当前写入的字节数
                    bytesWritten += byteCount;
                    // Example: with contentLength 1000, writes of 8 and then 5 bytes give 0.008,
                    // which is not reported, and then 0.013, which is 0.01 or more above 0, so it
                    // reports and sets oldProgress to 0.013.
                    double progress = (double) bytesWritten / (double) contentLength;
                    if (progress - oldProgress >= 0.01) {//每隔1%回调一次进度
                        oldProgress = progress;
                        //回调上传接口
                        progressRunnable.progress(progress, bytesWritten, contentLength, bytesWritten == contentLength);
                        OkHttpController.getUIExecutor().execute(progressRunnable);
                    } else if (progress == 1) {
                        oldProgress = 1;
                        //回调上传接口
                        progressRunnable.progress(1, bytesWritten, contentLength, true);
                        OkHttpController.getUIExecutor().execute(progressRunnable);
                    }
                }
            }
        };
    }
}
