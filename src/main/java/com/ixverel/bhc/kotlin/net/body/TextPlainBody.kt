/*
 * Builds a request body by the same conversion as JsonRequestBody, except that the media type is
 * text/plain in UTF-8.
 */
package com.ixverel.bhc.kotlin.net.body

import com.ixverel.bhc.kotlin.net.gson.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

object TextPlainBody {
    /**
     * Other objects go through JsonUtils.parseBean2json, so the text sent is still JSON.
     */
    fun from(any: Any): RequestBody = when (any) {
        is String -> create(any)
        is JSONObject -> create(any.toString())
        is JSONArray -> create(any.toString())
        is Map<*, *> -> create(JSONObject(any).toString())
        else -> create(JsonUtils.parseBean2json(any, true))
    }

    private fun create(json: String): RequestBody = RequestBody.create(
        MediaType.get("text/plain; charset=utf-8"), json
    )
}
