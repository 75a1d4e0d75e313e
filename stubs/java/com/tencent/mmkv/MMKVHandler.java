/*
 * Stand-in for MMKV's MMKVHandler (com.tencent.mmkv): what to do with a damaged file, and where
 * MMKV's log goes.
 */
package com.tencent.mmkv;

public interface MMKVHandler {
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String func, String message);
}
