/*
 * Carries one bridge message and turns it into, and back from, the JSON that the bridge's js reads
 * and writes. dispatchMessage sends toJson's text to js, and toArrayList parses the queue that js
 * returns. All five fields are strings, and any of them may be null.
 */
package com.ixverel.bhc.js_bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message between js and native: a call (handlerName, data, callbackId) or the reply to one
 * (responseId, responseData).
 */
public class Message {

    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so js sees only the fields that are
            // set.
            json.putOpt(CALLBACK_ID, callbackId);
            json.putOpt(RESPONSE_ID, responseId);
            json.putOpt(RESPONSE_DATA, responseData);
            json.putOpt(DATA, data);
            json.putOpt(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The messages of a js queue, a JSON array; none when the text is not one.
     */
    static List<Message> toArrayList(String jsonArray) {
        List<Message> list = new ArrayList<Message>();
        // A parse error stops the loop, and the messages read before it are still returned. If the
        // third item is the first one that is not an object, two messages come back; text that is
        // not an array gives none.
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Message m = new Message();
                // optString with a null fallback keeps an absent key null instead of turning it
                // into an empty string.
                m.callbackId = json.optString(CALLBACK_ID, null);
                m.responseId = json.optString(RESPONSE_ID, null);
                m.responseData = json.optString(RESPONSE_DATA, null);
                m.data = json.optString(DATA, null);
                m.handlerName = json.optString(HANDLER_NAME, null);
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
