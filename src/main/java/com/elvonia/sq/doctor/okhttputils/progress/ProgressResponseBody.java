/*
 * Wraps a ResponseBody so that reading through source() counts bytes and reports download progress
 * to a RequestCallback on the UI executor. Content type and length pass through from the wrapped
 * body. Each progress update is posted as its own ProgressRunnable.
 */
package com.elvonia.sq.doctor.okhttputils.progress;

import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.ProgressRunnable;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度
 */
public class ProgressResponseBody extends ResponseBody {

    //实际的待包装响应体
    private final ResponseBody responseBody;
    //进度回调接口
    private final RequestCallback requestCallback;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;
    /**
     * Last reported fraction, shared by every read on the one wrapped source.
     */
    private double oldProgress;

    /**
     * 构造函数，赋值
     * @param responseBody 待包装的响应体
     * @param wrapsRequestCallback 回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody, RequestCallback wrapsRequestCallback) {
        this.responseBody = responseBody;
        this.requestCallback = wrapsRequestCallback;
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
        // The counting source is built once and reused, so repeated source() calls continue one
        // running total.
        if (bufferedSource == null) {
            //包装
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // With no callback the bytes pass through uncounted.
                if (requestCallback == null) return bytesRead;
                //获取contentLength()
                if (contentLength == 0) {
                    contentLength = responseBody.contentLength();
                }
                //读取完成后会返回-1,此处需要判断
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调接口，在主线程
                double progress = totalBytesRead / (double)contentLength;
                // Posts on each step of at least 0.01; the else branch catches the end of the
                // stream (read returns -1) or an exact 1.0 short of a full step, and reports
                // progress 1 with done set.
                if (progress - oldProgress >= 0.01){
                    oldProgress = progress;
                    post(progress,totalBytesRead,contentLength,bytesRead==-1);
                }else if (progress == 1.0 || bytesRead == -1) {
                    oldProgress = 1;
                    post(1,totalBytesRead,contentLength,true);
                }
                return bytesRead;
            }
        };
    }

    /**
     * Unlike the upload side, each update gets a new ProgressRunnable, so a queued update keeps
     * its own values when a later one is posted.
     */
    private void post(double progress, long totalBytesRead, long contentLength, boolean done) {
        ProgressRunnable runnable = new ProgressRunnable();
        runnable.setRequestCallback(requestCallback);
        runnable.progress(progress, totalBytesRead, contentLength, done);
        OkHttpController.getUIExecutor().execute(runnable);
    }
}
