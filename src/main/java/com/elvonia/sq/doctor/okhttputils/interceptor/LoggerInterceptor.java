/*
 * Logs each OkHttp call in two blocks through ElvoNiaLog under one tag. intercept writes the
 * request block, lets the chain proceed, then hands the response to logForResponse and returns
 * whatever that method gives back. The request block holds method, url and headers, plus, for
 * POST, a form's fields or a multipart body's part content types and headers. The response block
 * holds url, code, protocol and message. When showResponse is set and isText accepts the content
 * type, it also holds the whole body, and the response is rebuilt so its body can still be read.
 */
package com.elvonia.sq.doctor.okhttputils.interceptor;

import android.text.TextUtils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Logs each request and its response through ElvoNiaLog. Logging failures are caught and printed, so
 * the call itself still proceeds.
 */
public class LoggerInterceptor implements Interceptor {
    /**
     * Fallback used when the constructor receives a null or empty tag.
     */
    private final String TAG = "OkHttp";
    /**
     * Controls only the response body part of the log; url, code, protocol and message are logged
     * regardless.
     */
    private boolean showResponse;
    private String tag = "OkHttp";

    public LoggerInterceptor(String tag, boolean showResponse) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        this.showResponse = showResponse;
        this.tag = tag;
    }

    /**
     * With this constructor, response bodies are shown.
     */
    public LoggerInterceptor(String tag) {
        this(tag, true);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is logged before it is sent and the response after it returns. The caller
        // receives whatever logForResponse returns, so that method must hand back a body that can
        // still be read.
        Request request = chain.request();
        logForRequest(request);
        Response response = chain.proceed(request);
        return logForResponse(response);
    }

    /**
     * 请求参数的log
     */
    private void logForRequest(Request request) {

        try {
            StringBuilder builder = new StringBuilder();
            builder.append("++++++++++++++++++++++++++++++++++++   OKHttp request log     ++++++++++++++++++++++++++++++++++++");
            builder.append('\n');
            String method = request.method();
            builder.append("method: ").append(method);
            builder.append('\n');
            builder.append("url: ").append(request.url().toString());
            builder.append('\n');
            Headers headers = request.headers();
            if (headers != null && headers.size() > 0) {
                // Headers.toString already ends each header with a newline, so nothing is appended
                // after it.
                builder.append("headers: ").append(headers.toString());
            }

            RequestBody requestBody = request.body();
            // Bodies are described only for POST, and only form or multipart bodies; any other
            // request logs just method, url and headers.
            if ("POST".equalsIgnoreCase(request.method())) {
                if (requestBody instanceof FormBody) {
                    FormBody body = (FormBody) requestBody;
                    MediaType mediaTypeHeader = body.contentType();
                    builder.append("FormBody: ");
                    builder.append("contentType: ").append(mediaTypeHeader.toString());
                    builder.append('\n');
                    builder.append("contentLength: ").append(body.contentLength());
                    builder.append('\n');
                    if (body.size() == 0) {
                        builder.append("no params");
                        builder.append('\n');
                    } else {
                        builder.append("params: ");
                        builder.append("{ ");
                        for (int i = 0; i < body.size(); i++) {
                            // Names and values are printed in their encoded form, as they go on
                            // the wire, as name=value pairs separated by spaces.
                            builder.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(" ");
                        }
                        builder.append("}");
                        builder.append('\n');
                    }
                } else if (requestBody instanceof MultipartBody) {
                    MultipartBody body = (MultipartBody) requestBody;
                    MediaType mediaTypeHeader = body.contentType();
                    builder.append("MultipartBody: ").append('\t');
                    builder.append("contentType: ").append(mediaTypeHeader.toString());
                    builder.append('\n');
                    // The tabs indent the continuation lines under the MultipartBody heading.
                    builder.append('\t').append('\t').append('\t').append('\t').append('\t');
                    builder.append("contentLength: ").append(body.contentLength());
                    builder.append('\n');
                    builder.append('\t').append('\t').append('\t').append('\t').append('\t');
                    if (body.size() == 0) {
                        builder.append("no MultipartBody");
                        builder.append('\n');
                    } else {
                        // Each part's headers and body are read through its declared fields,
                        // looked up once from the first part's class and reused for the rest. If
                        // those fields are absent, the exception ends the request log in the catch
                        // below without stopping the call.
                        Field headersF = null;
                        Field bodyF = null;
                        StringBuilder builderHeader = new StringBuilder();
                        StringBuilder builderBody = new StringBuilder();
                        for (MultipartBody.Part part : body.parts()) {
                            if (headersF == null) {
                                headersF = part.getClass().getDeclaredField("headers");
                                bodyF = part.getClass().getDeclaredField("body");
                                headersF.setAccessible(true);
                                bodyF.setAccessible(true);
                            }
                            RequestBody partBody = (RequestBody) bodyF.get(part);
                            // Only each part's content type is collected, never its bytes, so file
                            // parts are not read; parts without a type add nothing.
                            if (partBody.contentType() != null) {
                                builderBody.append(partBody.contentType());
                                builderBody.append(" ");
                            }
                            Headers partHeaders = (Headers) headersF.get(part);
                            if (partHeaders != null) {
                                builderHeader.append(partHeaders.toString());
                            }

                        }
                        // All parts' content types go on one line and all their headers on the
                        // next, without showing which belongs to which part.
                        builder.append("MultipartBody.Part ").append(builderBody);
                        builder.append('\n');
                        builder.append('\t').append('\t').append('\t').append('\t').append('\t');
                        builder.append("builderHeaders ").append(builderHeader);
                        builder.append('\n');
                    }
                }
            }

            // Nothing is logged if any step above throws; the catch only prints the exception.
            ElvoNiaLog.e(tag, builder.append('\n').toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a copy of the request, writes its body into an in-memory buffer and reads it back as
     * UTF-8. An IOException while writing yields a fixed message instead. The request must have a
     * body, since copy.body() is used directly.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }


    private Response logForResponse(Response response) {

        try {
            //===>response log
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("************************************* OKHttp response log *************************************");
            stringBuilder.append('\n');
            stringBuilder.append("url: ").append(response.request().url());
            stringBuilder.append('\n');
            stringBuilder.append("code: ").append(response.code());
            stringBuilder.append('\n');
            stringBuilder.append("protocol: ").append(response.protocol());
            stringBuilder.append('\n');
            if (!TextUtils.isEmpty(response.message())) {
                stringBuilder.append("message: ").append(response.message());
                stringBuilder.append('\n');
            }

            // With showResponse false, or with no body or no content type, only url, code,
            // protocol and message are logged.
            if (showResponse) {
                ResponseBody body = response.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        stringBuilder.append("responseBody's contentType: ").append(mediaType.toString());
                        stringBuilder.append('\n');
                        if (isText(mediaType)) {
                            // peekBody reads a copy without consuming the body, so a failed read
                            // leaves the body for the caller. Once read, the body is closed and
                            // rebuilt from the same bytes below for the caller to read.
                            byte[] resp = response.peekBody(Long.MAX_VALUE).bytes();
                            // This length counts the bytes actually read, not the Content-Length
                            // header.
                            stringBuilder.append("responseBody's contentLength：").append(resp.length);
                            stringBuilder.append('\n');
                            stringBuilder.append("responseBody's content: ").append(new String(resp, "UTF-8"));
                            stringBuilder.append('\n');
                            ElvoNiaLog.e(tag, stringBuilder.toString());
                            // This branch logs and returns on its own, skipping the shared log
                            // call at the end.
                            body.close();
                            body = ResponseBody.create(mediaType, resp);
                            return response.newBuilder().body(body).build();
                        } else {
                            // Non-text bodies are never read, so this is whatever the body
                            // reports, -1 when unknown.
                            stringBuilder.append("responseBody's contentLength：").append(body.contentLength());
                            stringBuilder.append('\n');
                            stringBuilder.append("responseBody's content: ").append(" maybe [file part] , too large too print , ignored!");
                            stringBuilder.append('\n');
                        }
                    }
                }
            }

            ElvoNiaLog.e(tag, stringBuilder.append('\n').toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for non-text bodies, hidden bodies and any failure, and returns the response as
        // it came from the chain.
        return response;
    }

    private boolean isText(MediaType mediaType) {
        // Any subtype under text counts, e.g. text/plain or text/css.
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            // Other types count only on an exact subtype match: application/json and
            // application/xml pass, while application/vnd.api+json and image/png do not.
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")
                    )
                return true;
        }
        return false;
    }


}
