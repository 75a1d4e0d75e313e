/*
 * Value pair of the caller's scan type and the decoded text, built by BHCScanActivity and posted
 * on the "cm_scan" channel; it has only getters.
 */
package com.ixverel.bhc.base.scan;

/**
 * 扫描结果
 */
public class ScanResult {
    /**
     * 扫码结果码
     */
    private int scanType;

    /**
     * 扫码结果
     */
    private String codeText;

    public ScanResult(int scanType, String codeText) {
        this.scanType = scanType;
        this.codeText = codeText;
    }

    public int getScanType() {
        return scanType;
    }

    public String getCodeText() {
        return codeText;
    }
}
