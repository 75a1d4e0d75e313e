/*
 * Parses the server's permission groups and reports each group's grant state back as JSON. parse
 * turns the array text into PermListItemBean objects. toPermitStates checks each group's
 * permissions on this device, sets the item's state and writes the group out again with that
 * state. The output fields mirror the input ones, plus state.
 */
package com.talriro.wypermitsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.talriro.wypermitsdk.permit.bean.PermListItemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission groups that the SDK's pages list, and the state of each on this device: 1 when
 * every permission of its keyList is granted, else 0.
 */
public class PermitListParser {

    /**
     * A JSON array of groups (conciseDesc, keyList, permissionDetail, permissionGroupId,
     * permissionGroupName); an unreadable text gives an empty list.
     */
    public static ArrayList<PermListItemBean> parse(String data) {
        // Items are added as they are read, so a JSONException midway returns the groups read
        // before it.
        ArrayList<PermListItemBean> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object, which ends the parse
                // at that element.
                JSONObject object = array.getJSONObject(i);
                PermListItemBean item = new PermListItemBean();
                item.conciseDesc = object.optString("conciseDesc");
                item.permissionDetail = object.optString("permissionDetail");
                // A missing id reads as 0 and missing texts as "".
                item.permissionGroupId = object.optInt("permissionGroupId");
                item.permissionGroupName = object.optString("permissionGroupName");
                item.keyList = new ArrayList<>();
                JSONArray keys = object.optJSONArray("keyList");
                for (int k = 0; keys != null && k < keys.length(); k++) {
                    item.keyList.add(keys.getString(k));
                }
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Note that it sets state on the given items themselves as well as writing it into the
     * returned array.
     */
    public static JSONArray toPermitStates(Context context, List<PermListItemBean> items) {
        JSONArray array = new JSONArray();
        // A null list gives an empty array.
        if (items == null) {
            return array;
        }
        for (PermListItemBean item : items) {
            // Starts granted and drops to 0 on any denied key. With CAMERA granted and
            // RECORD_AUDIO denied the state is 0; an empty or null keyList stays 1.
            item.state = 1;
            for (String key : item.keyList == null ? new ArrayList<String>() : item.keyList) {
                if (ContextCompat.checkSelfPermission(context, key) != PackageManager.PERMISSION_GRANTED) {
                    item.state = 0;
                }
            }
            try {
                JSONObject object = new JSONObject();
                object.put("conciseDesc", item.conciseDesc);
                // A null keyList is written as an empty array, so the page always gets an array.
                object.put("keyList", new JSONArray(item.keyList == null ? new ArrayList<String>() : item.keyList));
                object.put("permissionDetail", item.permissionDetail);
                object.put("permissionGroupId", item.permissionGroupId);
                object.put("permissionGroupName", item.permissionGroupName);
                object.put("state", item.state);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }
}
