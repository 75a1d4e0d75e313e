/*
 * String keys that name the two scan-result callbacks, one for sample codes and one for resident
 * information.
 */
package com.ixverel.bhc.base.scan;

public class ScanConstant {

    /**
     * 采样码扫码结果回调
     */
    public static final String NUCLEIC_SAMPLE = "nucleic_sample";

    /**
     * 居民信息扫码码结果回调
     */
    public static final String RESIDENT_INFO = "resident_info";
}
