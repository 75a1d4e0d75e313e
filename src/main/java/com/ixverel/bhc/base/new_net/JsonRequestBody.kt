/*
 * Builds an OkHttp JSON request body (application/json; charset=utf-8) from a String, JSONObject,
 * JSONArray, Map or any other object, the last serialized through JsonUtils.
 */
package com.ixverel.bhc.base.new_net

import com.ixverel.bhc.kotlin.net.gson.JsonUtils

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

object JsonRequestBody {

    fun from(any: Any): RequestBody =
            when (any) {
                is String -> {
                    // A String is sent as given, without quoting or validation, so it must already
                    // be JSON text.
                    create(any)
                }
                is JSONObject -> {
                    create(any.toString())
                }
                is JSONArray -> {
                    create(any.toString())
                }
                is Map<*, *> -> {
                    // The map goes through JSONObject's constructor, so non-string keys take their
                    // string form.
                    val json = JSONObject(any).toString()
                    create(json)
                }
                else -> {
                    val json = JsonUtils.parseBean2json(any, true)
                    create(json)
                }
            }

    private fun create(json: String): RequestBody {
        val mediaType = MediaType.get("application/json; charset=utf-8")
        return RequestBody.create(mediaType, json)
    }
}
