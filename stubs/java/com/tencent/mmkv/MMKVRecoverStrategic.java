/*
 * Stand-in for MMKV's MMKVRecoverStrategic (com.tencent.mmkv).
 */
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
