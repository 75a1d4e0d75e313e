/*
 * Declares a keyed value store that callers tell apart by a tag string, which generalTag builds
 * from a base name and an integer such as a user id. Values go in through a single put that takes
 * any Object and reports success as a boolean. They come back through typed getters.
 */
package com.ixverel.bhc.base.store;

import android.os.Parcelable;

import java.util.Set;

public interface IStore {

    /**
     * 构建特定的tag,常用于唯一性区分不同存储器的标记
     * @param base
     * @param tagStubID 通用到子类标记，例如：当存储到不同用户的时候 传入对应的用户id
     * @return
     */
    String generalTag(String base, int tagStubID);

    /**
     * 该存储器的标记，用户区分不同的存储器
     * @return
     */
    String tag();

    /**
     * Which value types are accepted is left to the implementation, since put takes a plain
     * Object.
     */
    boolean put(String key, Object value);

    boolean containsKey(String key);

    void remove(String key);

    void clear();

    /**
     * Every typed getter except getBytes has an overload with a caller-supplied default. What the
     * one-argument forms return for a missing key is up to the implementation.
     */
    float getFloat(String key, float defaultValue);

    float getFloat(String key);

    double getDouble(String key, double defaultValue);

    double getDouble(String key);

    int getInt(String key, int defaultValue);

    int getInt(String key);

    long getLong(String key, long defaultValue);

    long getLong(String key);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key, String defaultValue);

    String getString(String key);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    Set<String> getStringSet(String key);

    byte[] getBytes(String key);

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz, T defaultValue);

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);
}
