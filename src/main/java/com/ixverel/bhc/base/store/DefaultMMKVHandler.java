/*
 * Receives MMKV callbacks installed by BHCStoreUtils.init: it turns MMKV's own log level off,
 * discards a file's data when MMKV reports a CRC or file length error, and forwards MMKV log lines
 * to Android logging.
 */
package com.ixverel.bhc.base.store;

import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * @Desc:MMKV配置
 * MMKVHandler() 实现了必要接口,用于log重定向 以及 错误接管。
 */
public class DefaultMMKVHandler implements MMKVHandler {

    private final String TAG = "DefaultMMKVHandler";

    public DefaultMMKVHandler() {
        // The level is a global MMKV setting, applied when init constructs this handler.
        MMKV.setLogLevel(MMKVLogLevel.LevelNone);
    }

    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        // Discarding means a corrupted store opens empty instead of being recovered.
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String func, String message) {
        String log = "<" + file + ":" + line + "::" + func + "> " + message;
        switch (level) {
            case LevelDebug:
                Log.d(TAG, "MMKV redirect logging->" + log);
                break;
            case LevelError:
                Log.e(TAG, "MMKV redirect logging->" + log);
                break;
            case LevelInfo:
                Log.i(TAG, "MMKV redirect logging->" + log);
                break;
            case LevelNone:
                Log.e(TAG, "MMKV redirect logging->" + log);
                break;
            case LevelWarning:
                Log.w(TAG, "MMKV redirect logging->" + log);
                break;
        }
    }

    /**
     * true=自由log重定向; false=使用默认log重定向
     */
    @Override
    public boolean wantLogRedirecting() {
        return true;
    }
}
