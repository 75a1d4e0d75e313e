/*
 * Keeps menu entries as raw strings in a private SharedPreferences file, one per entry key, and
 * rebuilds them on read. Each stored value is parsed as JSON into a name and a list of
 * sub-buttons. saveData and clearData write, and getSecretart reads everything back.
 */
package com.elvonia.sq.doctor;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvonia.sq.doctor.bean.ElvoniaSecretaryItem;
import com.elvonia.sq.doctor.bean.ElvoniaSecretarySubItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 聊天页“安好秘书”菜单的本地缓存：服务端 /bottombar/getList 返回的每一项以 key -> JSON 保存。
 * 一项为 {"name": ..., "sub_button": [{"name": ..., "url": ...}]}
 */
public class ElvoniaSecretaryKeeper {

    private static final String PREF_NAME = "elvonia_secretary";

    private final SharedPreferences pref;

    public ElvoniaSecretaryKeeper(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveData(String key, String value) {
        // apply() writes in the background. Saving an existing key replaces its earlier value.
        pref.edit().putString(key, value).apply();
    }

    public void clearData() {
        pref.edit().clear().apply();
    }

    /** 缓存的菜单项，按 key 排序；没有缓存时为空列表 */
    public List<ElvoniaSecretaryItem> getSecretart() {
        List<ElvoniaSecretaryItem> items = new ArrayList<>();
        // Copying into a TreeMap sorts entries by string key order, so "10" comes before "2".
        for (Map.Entry<String, ?> entry : new TreeMap<>(pref.getAll()).entrySet()) {
            ElvoniaSecretaryItem item = new ElvoniaSecretaryItem();
            item.key = entry.getKey();
            // String.valueOf turns a value of any stored type into text before parsing.
            String value = String.valueOf(entry.getValue());
            JSONObject json = new JSONObject();
            try {
                json = new JSONObject(value);
            } catch (Exception e) {
                item.name = value;
            }
            if (json.has("name")) {
                item.name = json.optString("name");
            }
            // When sub_button is missing, sub_buttonStr and subItems are left unset.
            item.sub_buttonArray = json.optJSONArray("sub_button");
            if (item.sub_buttonArray != null) {
                item.sub_buttonStr = item.sub_buttonArray.toString();
                item.subItems = new ArrayList<>();
                for (int i = 0; i < item.sub_buttonArray.length(); i++) {
                    JSONObject sub = item.sub_buttonArray.optJSONObject(i);
                    // Array elements that are not JSON objects are skipped, so subItems can be
                    // shorter than the array.
                    if (sub == null) {
                        continue;
                    }
                    ElvoniaSecretarySubItem subItem = new ElvoniaSecretarySubItem();
                    subItem.name = sub.optString("name");
                    subItem.url = sub.optString("url");
                    item.subItems.add(subItem);
                }
            }
            items.add(item);
        }
        return items;
    }
}
