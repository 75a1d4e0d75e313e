/*
 * Request variant of BaseHeaderRequest that supplies a single space as its delimiter and adds no
 * headers of its own.
 */
package com.talriro.wypermitsdk.server;

import androidx.annotation.NonNull;

import com.talriro.wypermitsdk.net.BaseHeaderRequest;

import okhttp3.Headers;

/**
 * 使用空格（" "）作为分隔符的请求
 */
public class BlankSeparatorRequest extends BaseHeaderRequest {

    @NonNull
    @Override
    public String getDelimiter() {
        return " ";
    }

    @NonNull
    @Override
    public Headers buildHeaders(@NonNull Object requestTag, @NonNull String evenegId) {
        Headers.Builder headersBuilder = new Headers.Builder();
        return headersBuilder.build();
    }
}
