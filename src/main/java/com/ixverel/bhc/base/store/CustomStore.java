/*
 * Opens a named MMKV instance instead of the default one, reusing all DefaultStore reads and
 * writes.
 */
package com.ixverel.bhc.base.store;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class CustomStore extends DefaultStore {

    private final String TAG = "CustomStore";
    private String mId;
    private int mMode;

    public CustomStore(String id) {
        this(id, MMKV.SINGLE_PROCESS_MODE);
    }

    public CustomStore(String id, int mode) {
        if (TextUtils.isEmpty(id)) {
            // DefaultStore's constructor has already opened the default instance, so with an empty
            // id this store reads and writes that default instance.
            return;
        }
        mId = id;
        mMode = mode;
        mmkv = MMKV.mmkvWithID(id, mode, key);
    }

    @Override
    public String tag() {
        return "CustomStore" + mId + mMode;
    }

    @Override
    public String generalTag(String id, int type) {
        return "CustomStore" + id + type;
    }


}
