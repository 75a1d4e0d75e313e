/*
 * Computes a layered HMAC-SHA256 signature for OkHttp requests. Request headers, plus a
 * content-type and a host entry, are normalized into a canonical block and a list of signed names.
 * These are joined with the method, path, query and a body hash into a canonical request, and that
 * request's SHA-256 hex digest follows the timestamp in the string to sign. A key derived from the
 * timestamp under clientId+salt then signs that string. All state and functions live in the
 * companion object, and the remaining helpers do hex encoding, hashing and nonce generation.
 */
package com.elvonia.sq.doctor.module.kotlinnet_config.sign

import android.text.TextUtils
import android.util.Log
import com.ixverel.bhc.base.utils.ElvoNiaLog
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Random
import java.util.TreeMap
import java.util.TreeSet
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Request
import okio.Buffer

/**
 * 生成签名工具类
 */
class WDSignUtils {

    companion object {

        /**
         * Separators: each canonical header line is key, colon, value, newline; each signed name
         * is followed by a semicolon; the canonical request fields are joined with newlines.
         */
        const val LINE_BREAK_JOINER = "\n"
        const val SEMICOLON_JOINER = ";"
        const val COLON_JOINER = ":"

        /**
         * Process-wide values set through injectValue and read on every getSecretSigning call, so
         * they must be injected before any request is signed.
         */
        var clientId = ""
        var salt = ""

        fun injectValue(clientId: String, salt: String) {
            this.clientId = clientId
            this.salt = salt
        }

        /**
         * Runs the pipeline in order: header strings, canonical request, string to sign,
         * per-timestamp key, final HMAC. milliseconds must be the exact string sent as the
         * timestamp header. Returns [signature, signedHeaders].
         */
        fun getSignatureInfo(
            request: Request,
            milliseconds: String,
            ignoreKeys: List<String>
        ): Array<String> {
            val canonicalAndSignedHeaders = getCanonicalAndSignedHeaders(request, ignoreKeys)
            val canonicalHeaders = canonicalAndSignedHeaders[0]
            val signedHeaders = canonicalAndSignedHeaders[1]
            ElvoNiaLog.i(
                "WDSignUtils",
                "canonicalHeaders:$canonicalHeaders"
            )
            ElvoNiaLog.i(
                "WDSignUtils",
                "signedHeaders:$signedHeaders"
            )

            val stringToSign = getStringToSign(request, canonicalHeaders, signedHeaders, milliseconds)
            val secretSigning = getSecretSigning(milliseconds)
            // The key here is the hex text from getSecretSigning, used as UTF-8 bytes rather than
            // as decoded binary.
            val signature = HMAC_SHA256(secretSigning, stringToSign)
            ElvoNiaLog.d(
                "signature",
                signature
            )

            return arrayOf(signature, signedHeaders)
        }

        /**
         * Builds both header strings from the request headers plus added content-type and host
         * entries, skipping ignoreKeys. Returns [canonicalHeaders, signedHeaders].
         */
        private fun getCanonicalAndSignedHeaders(
            request: Request,
            ignoreKeys: List<String>
        ): Array<String> {
            val requestBuilder = TreeSet<String>()
            var contentType = ""

            //优先取 body 的 contentType，为空时取请求头中的 content-type
            request.body()?.let {
                // With no body this block is skipped, and content-type is signed with an empty
                // value.
                contentType = it.contentType()?.toString() ?: ""
                val contentTypeHeader = request.header("content-type")
                if (TextUtils.isEmpty(contentType)) {
                    contentType = if (TextUtils.isEmpty(contentTypeHeader)) {
                        ""
                    } else {
                        contentTypeHeader!!
                    }
                }
            }

            //默认添加 content-type 和 host
            val sourceHeaders = request.headers()
                .newBuilder()
                .add("content-type", contentType)
                .add("host", request.url().host())
                .build()

            // names() yields each header name once regardless of case, so the added content-type
            // and any existing one become a single signed entry.
            for (key in sourceHeaders.names()) {
                if (!ignoreKeys.contains(key)) {
                    requestBuilder.add(key)
                }
            }

            val canonicalHeaders = StringBuffer()
            val signedHeaders = StringBuffer()
            // The TreeSet orders raw names with uppercase before lowercase, so "Bhc-Gateway-Nonce"
            // precedes "content-type" and "host"; lowercasing happens only on output. Each key
            // adds a line such as "bhc-gateway-nonce:ab12cd34ef" plus a newline, and an entry
            // "bhc-gateway-nonce;", so both strings end with a separator.
            for (key in requestBuilder) {
                val headerKey = key.lowercase(Locale.ROOT).trim()
                // A Headers lookup returns the last value for the name, so the content-type added
                // above wins over one already on the request.
                var headerValue = sourceHeaders[key]
                // The boundary is dropped: "multipart/form-data; boundary=abc" is signed as
                // "multipart/form-data".
                if (headerValue!!.contains("multipart/form-data")) {
                    headerValue = "multipart/form-data"
                }
                canonicalHeaders.append(headerKey).append(COLON_JOINER)
                    .append(headerValue.lowercase(Locale.ROOT).trim()).append(LINE_BREAK_JOINER)
                signedHeaders.append(headerKey).append(SEMICOLON_JOINER)
            }
            return arrayOf(canonicalHeaders.toString(), signedHeaders.toString())
        }

        /**
         * Produces two lines: the timestamp, then the 64-character lowercase hex SHA-256 of the
         * canonical request.
         */
        private fun getStringToSign(
            request: Request,
            canonicalHeaders: String,
            signedHeaders: String,
            timestamp: String
        ): String {
            val canonicalRequest = getCanonicalRequest(request, canonicalHeaders, signedHeaders);
            val hashedCanonicalRequest = sha256Then2HexThen2LowerCase(canonicalRequest)

            //使用 SHA256 算法为请求内容生成摘要，时间戳与请求摘要之间用回车（＼n）进行分隔：
            val StringToSign = StringBuffer().append(timestamp).append(LINE_BREAK_JOINER)
                .append(hashedCanonicalRequest).toString()
            ElvoNiaLog.d(
                "hashedCanonicalRequest",
                hashedCanonicalRequest
            )
            ElvoNiaLog.d(
                "stringToSign",
                StringToSign
            )
            return StringToSign
        }


        /**
         * Prepares a canonical request.
         *
         * @return A string representing the canonical request.
         */
        private fun getCanonicalRequest(
            request: Request,
            canonicalHeaders: String,
            signedHeaders: String
        ): String {
            val EMPTY = ""

            //生成请求摘要信息

            //Creates Request Body
            var hashedRequestPayload: String? = null
            val buffer = Buffer()
            try {
                // The whole body is serialized once to learn its size and, for text and raw
                // bodies, its bytes; multipart parts are serialized again one by one below.
                request.body()?.writeTo(buffer)
                if (buffer.size() != 0L) {
                    // A charset on the content type marks a text body, for example
                    // "application/json; charset=utf-8". It is decoded with that charset and its
                    // UTF-8 re-encoding is hashed.
                    if (request.body()?.contentType()?.charset() != null) {//判断为文本请求
                        var charset: Charset? = null
                        request.body()?.contentType()?.charset()?.let {
                            charset = request.body()?.contentType()?.charset()
                        }
                        val data = buffer.readString(charset!!)
                        hashedRequestPayload = sha256Then2HexThen2LowerCase(data)
                    } else {
                        // Without a charset, a multipart body is hashed as a sorted map of part
                        // names to part-body hashes, and any other body falls through to a hash of
                        // its raw bytes. The cast throws if the body is not a MultipartBody, and
                        // the catch below wraps that error.
                        if (request.body()?.contentType().toString().contains("multipart/form-data")) {
                            val multipartBody = request.body() as MultipartBody
                            val parts = multipartBody.parts()
                            val treeMap: TreeMap<String, String> = java.util.TreeMap()
                            if (parts.isNotEmpty()) {
                                for (part in parts) {
                                    var key = ""
                                    val headers: Headers? = part.headers()
                                    if (headers != null && headers.size() > 0) {
                                        // Only the part's first header is read. "form-data;
                                        // name=\"avatar\"; filename=\"a.jpg\"" loses its prefix
                                        // and quotes to become "avatar; filename=a.jpg", so the
                                        // key is "avatar". A part without that header keeps an
                                        // empty key.
                                        val contentDisposition: String = headers.value(0)
                                        if (contentDisposition.contains("form-data; name=")) {
                                            val substring: String =
                                                contentDisposition.replace("form-data; name=", "")
                                            val res: String = substring.replace("\"", "")
                                            val strings = res.split(";".toRegex()).toTypedArray()
                                            key = strings[0].lowercase()
                                        }
                                    }
                                    var value = ""
                                    val bodyIn = part.body()
                                    val bufferIn = Buffer()
                                    bodyIn.writeTo(bufferIn)
                                    value = sha256Then2HexThen2LowerCase(bufferIn.readByteArray())
                                    // The TreeMap sorts keys and keeps only the last part for a
                                    // repeated key.
                                    treeMap[key] = value
                                }
                            }
                            val stringBuilder = StringBuilder()
                            // Each entry in key order becomes "key:hash" plus a newline, and the
                            // joined text is hashed again.
                            for ((key, value) in treeMap) {
                                stringBuilder.append(key)
                                stringBuilder.append(COLON_JOINER)
                                    .append(value)
                                stringBuilder.append(LINE_BREAK_JOINER)
                            }
                            val data = "$stringBuilder"

                            hashedRequestPayload = sha256Then2HexThen2LowerCase(data);
                        } else {
                            val sourceData = buffer.readByteArray()
                            hashedRequestPayload = sha256Then2HexThen2LowerCase(sourceData)
                        }

                    }
                } else {
                    // An empty or absent body is hashed as the empty string.
                    hashedRequestPayload = sha256Then2HexThen2LowerCase(EMPTY)
                }
            } catch (e: Exception) {
                // Every failure above, including a failed cast or a missing charset, reaches the
                // interceptor chain as an IOException.
                throw IOException(e)
            }

            //生成规范请求，将请求方法、规范 URI、规范查询字符串、规范请求头、请求摘要通过回车符（＼n）进行拼接：
            //1.HTTP Method
            //2.Canonical URI
            //3.Canonical Query String
            //4.Canonical Headers
            //5.Signed Headers
            //6.hexEncode(hash256(RequestPayload))
            val canonicalString = StringBuffer()
                .append(request.method())
                .append(LINE_BREAK_JOINER)
                .append(request.url().encodedPath())
                .append(LINE_BREAK_JOINER)
                .append(if (!TextUtils.isEmpty(request.url().encodedQuery())) request.url().encodedQuery() else EMPTY)
                .append(LINE_BREAK_JOINER)
                .append(canonicalHeaders)
                .append(LINE_BREAK_JOINER)
                .append(signedHeaders)
                .append(LINE_BREAK_JOINER)
                .append(hashedRequestPayload)
                .toString()

            // The logged string has an empty line after the header block, because canonicalHeaders
            // already ends with a newline before the joiner is added. For a request with no query,
            // the third line is empty as well.
            ElvoNiaLog.d(
                "canonicalRequest",
                canonicalString
            )
            ElvoNiaLog.d(
                "signedHeaders",
                signedHeaders
            )

            return canonicalString
        }

        /**
         * Builds the same six-field canonical request with a different multipart rule: parts keep
         * body order, names are not lowercased, and each part's headers are scanned for the name.
         * Body write errors are printed and ignored, and a NullPointerException leaves the payload
         * hash as an empty string.
         */
        fun getCanonicalRequest2(
            request: Request,
            canonicalHeaders: String?,
            signedHeaders: String?
        ): String {
            val EMPTY = ""
            val SEMICOLON_JOINER = ";"

            // 生成请求摘要信息

            // Creates Request Body
            var hashedRequestPayload = ""
            val buffer = Buffer()
            try {
                if (request.body() != null) {
                    request.body()!!.writeTo(buffer)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                // A body with no content type makes the !! below throw, which lands in the
                // NullPointerException catch.
                hashedRequestPayload = if (buffer.size() == 0L) {
                    sha256Then2HexThen2LowerCase(EMPTY)
                } else if (request.body()!!.contentType()!!.charset() != null) {
                    var charset: Charset? = null
                    if (request.body() != null && request.body()!!.contentType() != null) {
                        charset = request.body()!!.contentType()!!.charset()
                    }
                    val data = buffer.readString(charset!!)
                    sha256Then2HexThen2LowerCase(data)
                } else if (request.body()!!.contentType().toString().contains("multipart/form-data")) {
                    // 判断是否是 FORM 表单提交数据，按 part 顺序拼接 name 与内容摘要
                    val stringBuilder = StringBuilder()
                    val multipartBody = request.body() as MultipartBody?
                    val parts = multipartBody!!.parts()
                    if (parts.isNotEmpty()) {
                        for (part in parts) {
                            // header
                            val headers = part.headers()!!
                            val names = headers.names()
                            // Stops at the first header value that carries the form-data name; a
                            // part with none contributes only a colon and its hash.
                            for (i in names.indices) {
                                val contentDisposition = headers.value(i)
                                if (contentDisposition.contains("form-data; name=")) {
                                    val substring =
                                        contentDisposition.replace("form-data; name=", "")
                                    val res = substring.replace("\"", "")
                                    val strings =
                                        res.split(SEMICOLON_JOINER.toRegex()).toTypedArray()
                                    stringBuilder.append(strings[0])
                                    break
                                }
                            }
                            // body
                            val bodyIn = part.body()
                            val bufferIn = Buffer()
                            try {
                                bodyIn.writeTo(bufferIn)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            // Each part ends as name, colon, body hash and newline, for example
                            // "avatar:<hash>" plus a newline.
                            stringBuilder
                                .append(COLON_JOINER)
                                .append(sha256Then2HexThen2LowerCase(bufferIn.readByteArray()))
                                .append(LINE_BREAK_JOINER)
                        }
                    }
                    val data = stringBuilder.toString()
                    val payload = sha256Then2HexThen2LowerCase(data)
                    Log.d("jas", "getCanonicalRequest: stringBuilder=$stringBuilder")
                    Log.d("jas", "getCanonicalRequest: hashedRequestPayload=$payload")
                    payload
                } else {
                    val sourceData = buffer.readByteArray()
                    sha256Then2HexThen2LowerCase(sourceData)
                }
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            }
            // 生成规范请求，将请求方法、规范 URI、规范查询字符串、规范请求头、请求摘要通过回车符（＼n）进行拼接：
            // HTTP Method
            // Canonical URI
            // Canonical Query String
            // Canonical Headers
            // Signed Headers
            // hexEncode(hash256(RequestPayload))
            val canonicalString = StringBuffer()
                .append(request.method())
                .append(LINE_BREAK_JOINER)
                .append(request.url().encodedPath())
                .append(LINE_BREAK_JOINER)
                .append(if (!TextUtils.isEmpty(request.url().encodedQuery())) request.url().encodedQuery() else EMPTY)
                .append(LINE_BREAK_JOINER)
                .append(canonicalHeaders)
                .append(LINE_BREAK_JOINER)
                .append(signedHeaders)
                .append(LINE_BREAK_JOINER)
                .append(hashedRequestPayload)
                .toString()

            return canonicalString
        }


        /**
         * 生成 SecretSigning
         */
        private fun getSecretSigning(timestamp: String): String {
            //返回生成的 SecretSigning
            val secretMessage = "$clientId$salt"
            // First-level HMAC: clientId+salt is the key and the timestamp is the message, so the
            // derived key changes with every timestamp.
            val secretSigning = HMAC_SHA256(secretMessage, timestamp)
            return secretSigning
        }

        /**
         * Encodes the text as UTF-8 and delegates to the byte version; returns an empty string
         * only if UTF-8 is unavailable.
         */
        fun sha256Then2HexThen2LowerCase(resource: String): String {
            var StringToSign = ""
            try {
                val sourceData = resource.toByteArray(charset("UTF-8"))
                StringToSign = sha256Then2HexThen2LowerCase(sourceData)
            } catch (e: UnsupportedEncodingException) {
            }
            return StringToSign
        }

        /**
         * A null array is hashed as zero bytes, so null and an empty array give the same digest.
         */
        fun sha256Then2HexThen2LowerCase(resource: ByteArray?): String {
            var StringToSign = ""
            try {
                val md = MessageDigest.getInstance("SHA-256")
                if (null != resource) {
                    md.update(resource)
                }
                StringToSign = byteArrayToHexString(md.digest())
            } catch (e: NoSuchAlgorithmException) {
            }
            return StringToSign
        }

        /**
         * Keyed with the UTF-8 bytes of secret. Any failure is logged and returns an empty string
         * instead of throwing.
         */
        private fun HMAC_SHA256(secret: String, message: String): String {
            var signature: String = ""
            try {
                val sha256HMAC = Mac.getInstance("HmacSHA256")
                val secretKey = SecretKeySpec(secret.toByteArray(charset("UTF-8")), "HmacSHA256")
                sha256HMAC.init(secretKey)
                val sb = sha256HMAC.doFinal(message.toByteArray(charset("UTF-8")))
                signature = byteArrayToHexString(sb)
            } catch (e: Exception) {
                ElvoNiaLog.e("HMAC_SHA256", "Error HmacSHA256 ===========" + e.message)
                signature = ""
            }
            return signature
        }


        /**
         * Writes two lowercase hex digits per byte. Masking with 0xFF turns byte -1 into 255,
         * giving "ff", and byte 10 gives "a", padded to "0a". A null array yields an empty string.
         */
        fun byteArrayToHexString(b: ByteArray?): String {
            val hs = StringBuilder()
            var stmp: String
            var n = 0
            while (b != null && n < b.size) {
                stmp = Integer.toHexString(b[n].toInt() and 0XFF)
                if (stmp.length == 1) hs.append('0')
                hs.append(stmp)
                n++
            }
            return hs.toString().lowercase(Locale.getDefault())
        }

        /**
         * Applies the same hex encoding to an MD5 digest, giving 32 characters; any exception
         * returns an empty string.
         */
        fun md5(message: String): String {
            return try {
                val sourceData: ByteArray = message.toByteArray(charset("UTF-8"))
                val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
                val messageDigestByte = messageDigest.digest(sourceData)
                val stringBuilder = StringBuilder()
                for (byte in messageDigestByte) {
                    val str = Integer.toHexString(0xFF and byte.toInt())
                    if (str.length == 1) {
                        stringBuilder.append("0")
                    }
                    stringBuilder.append(str)
                }
                stringBuilder.toString()
            } catch (e: java.lang.Exception) {
                ""
            }
        }

        /**
         * 获取随机字符串
         *
         * @param length 长度
         */
        fun getRandomString(length: Int): String {
            // Each character is drawn independently from these 62 symbols, and a length of 0 or
            // less gives an empty string.
            val base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val random = Random()
            val sb = StringBuffer()
            for (i in 0 until length) {
                val number = random.nextInt(base.length)
                sb.append(base[number])
            }
            return sb.toString()
        }
    }
}
