/*
 * Implements IStore over a single MMKV instance, opened by default as MMKV's default instance with
 * the key field as its crypt key. put picks the MMKV encode overload from the value's runtime
 * type, and each getter checks for a missing instance or empty key before decoding, returning its
 * default, zero, false or null otherwise. CustomStore inherits all of this and only swaps the
 * instance in mmkv.
 */
package com.ixverel.bhc.base.store;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Iterator;
import java.util.Set;

/**
 * @Desc:接口实现
 */
public class DefaultStore implements IStore {

    private final String TAG = "DefaultStore";
    /**
     * Protected so CustomStore can replace it after this constructor runs.
     */
    protected MMKV mmkv;
    protected final String key = "IStore";

    public DefaultStore() {
        // Requires MMKV.initialize to have run, as BHCStoreUtils.init does; otherwise opening the
        // instance fails.
        mmkv = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, key);
    }


    @Override
    public String tag() {
        return "DefaultStore";
    }

    @Override
    public String generalTag(String id, int type) {
        // Ignores both arguments and appends the current time in milliseconds, so two calls a
        // millisecond apart give different tags.
        return tag() + System.currentTimeMillis();
    }


    @Override
    public boolean put(String key, Object object) {
        // Empty key or null value stores nothing and returns false; otherwise the result is MMKV's
        // own success flag.
        if (TextUtils.isEmpty(key) || null == object) {
            return false;
        }
        // Only these exact boxed types are accepted; a Short, Character, List or other object
        // falls through and returns false. Example: put("n", 5) autoboxes to Integer and is
        // encoded as an int, so it should be read back with getInt.
        if (object instanceof String) {
            String saveStr = (String) object;
            return mmkv.encode(key, saveStr);
        } else if (object instanceof Integer) {
            int saveInt = (Integer) object;
            return mmkv.encode(key, saveInt);
        } else if (object instanceof Long) {
            long saveLong = (Long) object;
            return mmkv.encode(key, saveLong);
        } else if (object instanceof Float) {
            float saveFLoat = (Float) object;
            return mmkv.encode(key, saveFLoat);
        } else if (object instanceof Double) {
            double saveDouble = (Double) object;
            return mmkv.encode(key, saveDouble);
        } else if (object instanceof Boolean) {
            boolean saveBool = (Boolean) object;
            return mmkv.encode(key, saveBool);
        } else if (object instanceof Parcelable) {
            Parcelable parcelable = (Parcelable) object;
            return mmkv.encode(key, parcelable);
        } else if (object instanceof byte[]) {
            byte[] bytes = (byte[]) object;
            return mmkv.encode(key, bytes);
        } else if (object instanceof Set) {
            // An empty set never enters the loop and so returns false without storing.
            Set stringSet = (Set) object;
            Iterator it = stringSet.iterator();
            while (it.hasNext()) {//只看第一个元素是否为string
                if (!(it.next() instanceof String)) {
                    return false;
                }
                return mmkv.encode(key, stringSet);
            }
        }
        return false;
    }

    @Override
    public String getString(String key) {
        // The no-default getters fall back to null, 0 or false here; the overloads with a default
        // return that default both here and when MMKV has no entry.
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeString(key);
        }
        return null;
    }

    @Override
    public String getString(String key, String defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeString(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public int getInt(String key) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeInt(key);
        }
        return 0;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeInt(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public long getLong(String key) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeLong(key);
        }
        return 0;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeLong(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public float getFloat(String key) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeFloat(key);
        }
        return 0;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeFloat(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public double getDouble(String key) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeDouble(key);
        }
        return 0;
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeDouble(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public boolean getBoolean(String key) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeBool(key);
        }
        return false;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeBool(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public byte[] getBytes(String key) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeBytes(key);
        }
        return null;
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> cz) {
        // A null class also returns null, since MMKV needs the class to rebuild the object.
        if (null != mmkv && !TextUtils.isEmpty(key) && cz != null) {
            return mmkv.decodeParcelable(key, cz);
        }
        return null;
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> cz, T defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key) && cz != null) {
            return mmkv.decodeParcelable(key, cz, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public Set<String> getStringSet(String key) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeStringSet(key);
        }
        return null;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.decodeStringSet(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void remove(String key) {
        // An empty key is ignored rather than passed to MMKV.
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            mmkv.removeValueForKey(key);
        }
    }

    @Override
    public void clear() {
        // Removes every entry of this instance, which for a CustomStore is its own named instance
        // only.
        mmkv.clear();
    }

    @Override
    public boolean containsKey(String key) {
        // Use this to tell a stored 0, false or empty value from a missing one, since the getters
        // return those same values for missing keys.
        if (null != mmkv && !TextUtils.isEmpty(key)) {
            return mmkv.containsKey(key);
        }
        return false;
    }


}
