package com.ixverel.bhc.base.net.interceptor;

import com.ixverel.bhc.base.net.body.ProgressResponseBody;
import com.ixverel.bhc.base.net.expand.BHCDownloadFileRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body so the download request hears how much of it has been read.
 */
public class ResponseProgressInterceptor implements Interceptor {
    private final BHCDownloadFileRequest mDownloadFileRequest;

    public ResponseProgressInterceptor(BHCDownloadFileRequest downloadFileRequest) {
        mDownloadFileRequest = downloadFileRequest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), mDownloadFileRequest)).build();
    }
}
