/*
 * Creates and caches the app's key-value stores on top of MMKV. init must run first, because every
 * store opens its MMKV instance in its constructor; the helper methods then return one cached
 * DefaultStore, or one CustomStore per id and mode pair, so repeated calls share the same object.
 */
package com.ixverel.bhc.base.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

/**
 * @Desc:缓存工具,基于mmkv
 */
public class BHCStoreUtils {

    private static final String TAG = "BHCStoreUtils";
    /**
     * Cache key for custom stores is CustomStore followed by id and mode, the same text
     * CustomStore.tag returns; the default store uses DefaultStore.
     */
    private static HashMap<String, IStore> mStoreHashMap = new HashMap<>();

    public static void init(Context context) {
        String rootDir = MMKV.initialize(context);
        MMKV.registerHandler(new DefaultMMKVHandler());
        Log.i(TAG, "mmkv initialize root: " + rootDir);
    }

    public static IStore defaultStore() {
        String key = "DefaultStore";
        if (mStoreHashMap.containsKey(key)) {
            return mStoreHashMap.get(key);
        }
        IStore store = new DefaultStore();
        mStoreHashMap.put(key, store);
        return store;
    }

    public static IStore userDataStore() {
        return customStore(BHCStoreConstant.USER_DATA, MMKV.SINGLE_PROCESS_MODE);
    }

    public static IStore appPvStore() {
        return customStore(BHCStoreConstant.APP_PV_SID, MMKV.SINGLE_PROCESS_MODE);
    }


    public static IStore cookieStore() {
        return customStore(BHCStoreConstant.ELVONIA_COOKIE, MMKV.SINGLE_PROCESS_MODE);
    }


    public static IStore tokenStore() {
        return customStore(BHCStoreConstant.USER_TOKEN, MMKV.SINGLE_PROCESS_MODE);
    }

    /**
     * @param mmapId 自定义名称，用于区分数据
     */
    public static IStore customStore(String mmapId) {
        return customStore(mmapId, MMKV.SINGLE_PROCESS_MODE);
    }

    public static IStore customStore(String mmapId, int mode) {
        if (TextUtils.isEmpty(mmapId)) {
            // An empty id yields null rather than a store, so callers passing a computed id must
            // check the result.
            return null;
        }
        String key = "CustomStore" + mmapId + mode;
        if (mStoreHashMap.containsKey(key)) {
            return mStoreHashMap.get(key);
        }
        IStore store = new CustomStore(mmapId, mode);
        mStoreHashMap.put(key, store);
        return store;
    }

}
