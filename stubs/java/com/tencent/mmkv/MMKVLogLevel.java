/*
 * Stand-in for MMKV's MMKVLogLevel (com.tencent.mmkv); MMKV's native library does not load on a JVM.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
