/*
 * Logs each OkHttp request before it is sent and each response after it returns, through WDNetLog
 * under a tag that falls back to "OkHttp" when blank. intercept calls logForRequest, proceeds down
 * the chain, then passes the result to logForResponse, which returns the response it was given.
 * Both helpers swallow every exception, so a failure while formatting only loses the log text and
 * never reaches the caller. Response bodies are printed only when mShowResponse is true and the
 * media type counts as text.
 */
package com.ixverel.bhc.kotlin.net.interceptor

import android.text.TextUtils

import com.ixverel.bhc.kotlin.net.log.WDNetLog

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response

import okio.Buffer
import okio.GzipSource

class WDNetLoggerInterceptor(
    tag: String?,
    private val mShowResponse: Boolean = true
) : Interceptor {
    private val mTag: String

    init {
        // TextUtils.isEmpty is true for null, so the !! branch only ever sees a non-empty tag.
        mTag = if (TextUtils.isEmpty(tag)) {
            TAG
        } else tag!!
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logForRequest(request)
        var response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // Anything other than an IOException is wrapped, keeping the original as the cause, so
            // callers only see the declared exception type.
            throw if (e is IOException) e else IOException(e)
        }
        response = logForResponse(response)
        return response
    }

    private fun logForRequest(request: Request) {
        try {
            // Stays UTF-8 unless a POST or PUT body names a charset in its content type;
            // charset(UTF8) falls back to UTF8, so the later !! holds.
            var charset: Charset? = UTF8
            val builder = StringBuilder()
            builder.append("++++++++++++++++++++++++++++++++++++   OKHttp request log     ++++++++++++++++++++++++++++++++++++")
            builder.append("\n")
            builder.append("method: " + request.method())
            builder.append("\n")
            builder.append("url: " + request.url())
            builder.append("\n")
            val headers = request.headers()
            if (headers.size() > 0) {
                builder.append("headers: " + formatHeader(headers))
            }
            val requestBody = request.body()
            // Only POST and PUT bodies are printed; bodies sent with other methods are not logged.
            if ("POST".equals(request.method(), ignoreCase = true) ||
                "PUT".equals(request.method(), ignoreCase = true)
            ) {
                var contentType: MediaType? = null
                if (requestBody != null) {
                    contentType = requestBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF8)
                    }
                }
                val buffer = Buffer()
                // Writes the body into a local buffer to read its text; a null body leaves the
                // buffer empty, so the content line is blank.
                requestBody?.writeTo(buffer)
                builder.append("${requestBody?.toString()}: \n\t")
                builder.append("\t")
                builder.append("contentType: ${contentType?.toString()}\n")
                builder.append("\t\t")
                builder.append("contentLength: ${requestBody?.contentLength()}\n")
                builder.append("\t\t")
                builder.append("content:" + buffer.readString(charset!!) + "\n")
            }
            builder.append('\n')
            WDNetLog.d(mTag, builder.toString())
        } catch (ex: Exception) {
        }
    }

    private fun logForResponse(response: Response): Response {
        try {
            val builder = StringBuilder()
            builder.append("************************************* OKHttp response log *************************************")
            builder.append("\n")
            builder.append("url: " + response.request().url())
            builder.append("\n")
            builder.append("code: " + response.code())
            builder.append("\n")
            builder.append("protocol: " + response.protocol())
            builder.append("\n")
            if (!TextUtils.isEmpty(response.message())) {
                builder.append("message: " + response.message() + "\n")
            }
            if (mShowResponse) {
                val body = response.body()
                if (body != null) {
                    val mediaType = body.contentType()
                    if (mediaType != null) {
                        builder.append("responseBody's contentType: $mediaType\n")
                        if (isText(mediaType)) {
                            val source = body.source()
                            // Buffers the whole body, then reads only clones, so the source still
                            // holds every byte when the caller reads the body later.
                            source.request(java.lang.Long.MAX_VALUE)
                            var buffer = source.buffer()
                            // A gzip body is unzipped from a clone into a fresh buffer, so the
                            // logged text and length refer to the unzipped bytes while the
                            // response keeps its compressed data.
                            if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                                    buffer = Buffer()
                                    buffer.writeAll(gzippedResponseBody)
                                }
                            }

                            // Reads a clone so that buffer.size() below still reports the full
                            // length.
                            val content = buffer.clone()
                            val charset = mediaType.charset(UTF8)
                            val text = content.readString(charset ?: UTF8)
                            val stringBuilder = builder.append("responseBody's contentLength：" + buffer.size())
                                .append("\n")
                                .append("responseBody's content: $text")
                                .append("\n")
                            WDNetLog.d(mTag, stringBuilder.toString())
                            // Returns early because this builder has already been logged, skipping
                            // the trailing newline and second log call below.
                            return response
                        } else {
                            // A non-text body is never read; contentLength() is -1 when the length
                            // is unknown.
                            builder.append("responseBody's contentLength：" + body.contentLength())
                            builder.append("\n")
                            builder.append("responseBody's content:  maybe [file part] , too large too print , ignored!")
                            builder.append("\n")
                        }
                    }
                }
            }
            builder.append('\n')
            WDNetLog.d(mTag, builder.toString())
        } catch (e: Exception) {
        }
        return response
    }

    private fun isText(mediaType: MediaType): Boolean {
        return if (mediaType.type() == "text") {
            true
        } else when (mediaType.subtype()) {
            "json", "xml", "html", "webviewhtml" -> true
            else -> false
        }
    }

    /**
     * Puts one "name: value" per line and indents every line after the first by two tabs, e.g. two
     * headers give "A: 1\n\t\tB: 2\n".
     */
    private fun formatHeader(headers: Headers): String {
        val builder = StringBuilder()
        val size = headers.size()
        for (i in 0 until size) {
            builder.append(headers.name(i))
            builder.append(": ")
            builder.append(headers.value(i))
            builder.append("\n")
            if (i != size - 1) {
                builder.append("\t\t")
            }
        }
        return builder.toString()
    }

    companion object {
        private const val TAG = "OkHttp"
        private val UTF8 = Charset.forName("UTF-8")
    }
}
