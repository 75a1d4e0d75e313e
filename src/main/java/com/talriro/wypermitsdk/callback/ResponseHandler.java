/*
 * Contract for checking a parsed JSON response; an implementation signals a failed response by
 * throwing one of the three declared exceptions.
 */
package com.talriro.wypermitsdk.callback;

import com.talriro.wypermitsdk.exception.ApiException;
import com.talriro.wypermitsdk.exception.ErrorResponse;
import com.talriro.wypermitsdk.exception.NetworkException;

import org.json.JSONObject;

public interface ResponseHandler {
    void handle(JSONObject response) throws ApiException, ErrorResponse, NetworkException;
}
