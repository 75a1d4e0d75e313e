/*
 * Returns the response as raw bytes instead of parsed data, sending a GET with the body "{}".
 */
package com.ixverel.bhc.base.net.feature;

import com.ixverel.bhc.base.net.ahnet.BHCPhpBaseRequest;

import java.nio.charset.Charset;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BHCByteRequest extends BHCPhpBaseRequest<byte[]> {

    @Override
    protected byte[] result(JSONObject json) throws Exception {
        // A JSON object handed to this method comes back as its text encoded in UTF-8.
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected byte[] convertResponseAndParse(Response response) throws Exception {
        // Reads the whole body into memory and returns it as is.
        return response.body().bytes();
    }

    @Override
    protected String body() throws JSONException {
        return "{}";
    }

    @Override
    protected String defaultMethod() {
        return "GET";
    }
}
