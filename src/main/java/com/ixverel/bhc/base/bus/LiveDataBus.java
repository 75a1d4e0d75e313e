package com.ixverel.bhc.base.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels: one LiveData per key, created on first use and shared by every sender
 * and observer of that key.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            mBus.put(key, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
