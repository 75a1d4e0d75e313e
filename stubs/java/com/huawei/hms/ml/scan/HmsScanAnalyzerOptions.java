/*
 * Stand-in for Huawei ScanKit's HmsScanAnalyzerOptions (com.huawei.hms.ml.scan): which code types
 * to look for.
 */
package com.huawei.hms.ml.scan;

/**
 * ScanKit scans only these types; here nothing reads them, so every format is decoded.
 */
public class HmsScanAnalyzerOptions {
    final int[] scanTypes;

    private HmsScanAnalyzerOptions(int[] scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int[] mScanTypes = {HmsScan.ALL_SCAN_TYPE};

        public Creator setHmsScanTypes(int... scanTypes) {
            mScanTypes = scanTypes;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mScanTypes);
        }
    }
}
