/*
 * Wraps another RequestBody and counts bytes as OkHttp writes them, reporting upload progress
 * through a WrapsRequestCallback on the UI executor. Content type and length come from the wrapped
 * body, while writeTo routes its output through a ForwardingSink that tallies bytes and posts a
 * shared ProgressRunnable. setRequestCallback has to be called before writing starts, because with
 * no callback the sink only forwards data.
 */
package com.elvonia.sq.doctor.okhttputils.progress;

import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.ProgressRunnable;
import com.elvonia.sq.doctor.okhttputils.callback.WrapsRequestCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 实现RequestBody中的writeTo()方法,在此方法中实现对上传进度的监听
 */
public class ProgressRequestBody extends RequestBody {

    private BufferedSink bufferedSink;
    /**
     * Fraction last reported, from 0 to 1; an update is posted only when the fraction moves at
     * least 0.01 past it.
     */
    private double oldProgress;
    private WrapsRequestCallback wrapsRequestCallback;
    //实际的待包装请求体
    private final RequestBody requestBody;

    /**
     * One runnable is reused for every update: progress() overwrites its values right before each
     * execute.
     */
    private ProgressRunnable progressRunnable = new ProgressRunnable();

    public ProgressRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestCallback(WrapsRequestCallback wrapsRequestCallback){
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
        // The wrapped sink is built afresh on every writeTo call.
        //包装完成的BufferedSink
        bufferedSink = Okio.buffer(sink(sink));
        // Reset so a second writeTo, such as a retried request, reports from zero again; the
        // counters in the new ForwardingSink also start at zero.
        oldProgress = 0;
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * 写入，回调进度接口
     * @param sink Sink
     * @return Sink
     */
    private Sink sink(Sink sink){
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (wrapsRequestCallback == null)return;
                // The length is fetched once, on the first write that has a callback; a body whose
                // length is 0 asks again on every write.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                //回调，执行在主线程
                double progress = bytesWritten / (double)contentLength;
                // Example: with 200000 bytes a 0.01 step is 2000 bytes, so 512-byte writes post
                // about every fourth write; reaching exactly 1.0 with less than a full step still
                // posts a final update through the else branch.
                if (progress - oldProgress >= 0.01){
                    oldProgress = progress;
                    progressRunnable.progress(progress,bytesWritten,contentLength,bytesWritten==contentLength);
                    OkHttpController.getUIExecutor().execute(progressRunnable);
                }else if (progress == 1.0) {
                    oldProgress = 1;
                    progressRunnable.progress(1,bytesWritten,contentLength,true);
                    OkHttpController.getUIExecutor().execute(progressRunnable);
                }
            }
        };
    }
}
