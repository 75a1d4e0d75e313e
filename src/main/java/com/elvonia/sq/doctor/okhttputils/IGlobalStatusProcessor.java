/*
 * Declares the success status code and a hook that handles a status with its JSON.
 */
package com.elvonia.sq.doctor.okhttputils;

import org.json.JSONObject;

public interface IGlobalStatusProcessor {

    int successStatus();

    void onProcessor(int statusCode, JSONObject jsonObjectData);

}
