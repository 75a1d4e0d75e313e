/*
 * An okhttp interceptor that writes one log entry as a request goes out and another when its
 * response comes back. POST bodies are copied into a buffer and printed in full. Text-like
 * response bodies are printed in full, while for other types only the declared length is shown.
 * Errors while logging are caught and logged rather than thrown. The response passed on is either
 * the original or one rebuilt from the same bytes.
 */
package com.ixverel.bhc.base.net.interceptor;

import android.text.TextUtils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Logs each request and, optionally, its response through ElvoNiaLog under mTag. The tag becomes
 * "OkHttp" when the given tag is empty.
 */
public class BHCLoggerInterceptor implements Interceptor {

    private final String TAG = "OkHttp";
    private boolean mShowResponse;
    private String mTag;

    /**
     * Response bodies are shown by default.
     */
    public BHCLoggerInterceptor(String tag) {
        this(tag, true);
    }

    /**
     * With showResponse false, response entries hold only url, code, protocol and message.
     */
    public BHCLoggerInterceptor(String tag, boolean showResponse) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        mShowResponse = showResponse;
        mTag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        logForRequest(request);

        Response response = chain.proceed(request);

        return logForResponse(response);
    }

    private void logForRequest(Request request) {
        try {
            StringBuilder logBuffer = new StringBuilder();
            logBuffer.append("++++++++++++++++++++++++++++++++++++   OKHttp request log     ++++++++++++++++++++++++++++++++++++").append('\n');
            String method = request.method();
            logBuffer.append("method: ").append(method).append('\n');
            logBuffer.append("url: ").append(request.url().toString()).append('\n');

            Headers headers = request.headers();
            if (headers != null && headers.size() > 0) {
                logBuffer.append("headers: ").append(formatHeader(headers));
            }


            // Only POST bodies are printed; writeTo copies the whole body into an in-memory
            // Buffer, including any file parts, and it is decoded with the content type's charset
            // or UTF-8.
            if ("POST".equalsIgnoreCase(request.method())) {
                final RequestBody requestBody = request.body();
                MediaType contentType = requestBody.contentType();
                Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logBuffer.append(requestBody.toString()).append(": ").append('\n')
                        .append('\t').append('\t')
                        .append("contentType: ").append(String.valueOf(contentType)).append('\n')
                        .append('\t').append('\t')
                        .append("contentLength: ").append(requestBody.contentLength()).append('\n')
                        .append('\t').append('\t')
                        .append("content:").append(buffer.readString(charset))
                        .append('\n');
            }


            logBuffer.append('\n');

            ElvoNiaLog.e(mTag, logBuffer.toString());
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Returns the response to pass on: a rebuilt one when a text body was read, otherwise the one
     * given. Non-text bodies are never read; their declared contentLength is printed, which okhttp
     * gives as -1 when unknown.
     */
    private Response logForResponse(Response response) {
        try {
            StringBuilder logBuffer = new StringBuilder();
            logBuffer.append("************************************* OKHttp response log *************************************").append('\n');
            logBuffer.append("url: ").append(response.request().url()).append('\n');
            logBuffer.append("code: ").append(response.code()).append('\n');
            logBuffer.append("protocol: ").append(response.protocol()).append('\n');
            if (!TextUtils.isEmpty(response.message())) {
                logBuffer.append("message: ").append(response.message()).append('\n');
            }

            if (mShowResponse) {
                ResponseBody body = response.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        logBuffer.append("responseBody's contentType: ").append(mediaType.toString()).append('\n');
                        // peekBody reads a copy without consuming the body, so a failed read
                        // leaves the body for the caller. Once read, the body is closed and a new
                        // one is built from the same bytes and returned in a rebuilt response.
                        if (isText(mediaType)) {
                            // Long.MAX_VALUE lets peekBody copy the whole body with no size cap.
                            byte[] bytes = response.peekBody(Long.MAX_VALUE).bytes();
                            logBuffer.append("responseBody's contentLength：").append(bytes.length).append('\n');
                            // Decoded as UTF-8 whatever charset the media type names.
                            logBuffer.append("responseBody's content: ").append(new String(bytes, "UTF-8")).append('\n');
                            // Logged here because this branch returns before the shared log call
                            // below.
                            ElvoNiaLog.e(mTag, logBuffer.toString());

                            body.close();
                            body = ResponseBody.create(mediaType, bytes);
                            return response.newBuilder().body(body).build();
                        } else {
                            logBuffer.append("responseBody's contentLength：").append(body.contentLength()).append('\n');
                            logBuffer.append("responseBody's content: ").append(" maybe [file part] , too large too print , ignored!").append('\n');
                        }
                    }
                }
            }

            logBuffer.append('\n');

            ElvoNiaLog.e(mTag, logBuffer.toString());
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }

        return response;
    }

    /**
     * Text when the type is text, or the subtype is json, xml, html or webviewhtml; for example
     * text/plain and application/json count, image/png does not.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null
                && "text".equals(mediaType.type())) {
            return true;
        }
        if (mediaType.subtype() != null) {
            return "json".equals(mediaType.subtype())
                    || "xml".equals(mediaType.subtype())
                    || "html".equals(mediaType.subtype())
                    || "webviewhtml".equals(mediaType.subtype());
        }
        return false;
    }

    /**
     * 把header的结构化，换行输出
     */
    private String formatHeader(Headers headers) {
        // Every header ends with a newline, and every one but the last is followed by two tabs, so
        // two headers give "a: 1\n\t\tb: 2\n" and the second lines up under the first.
        StringBuilder buffer = new StringBuilder();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            buffer.append(name).append(": ")
                    .append(headers.value(i));
            buffer.append("\n");

            if (i != (count - 1)) {
                buffer.append("\t\t");
            }
        }

        return buffer.toString();
    }

    /**
     * Fallback charset when a request body has no content type or its content type names no
     * charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
}
