/*
 * Turns one room push into its message texts, by copying each item of the push's "list" array into
 * a list of strings.
 */
package com.talriro.jupiter.response.live;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one room push, each as JSON text.
 */
public class RoomReceivedMessageData {
    public List<String> list = new ArrayList<>();

    /**
     * Appends to list rather than replacing it, so parsing twice into the same object keeps the
     * items of both pushes.
     */
    public RoomReceivedMessageData parse(JSONObject json) {
        JSONArray array = json.optJSONArray("list");
        // When "list" is missing or is not an array, list is left as it is: empty for a fresh
        // object.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return this;
    }
}
