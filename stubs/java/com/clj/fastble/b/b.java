/*
 * Stand-in for FastBle's BleScanRuleConfig and its Builder (com.clj.fastble, not served), under the
 * names its callers use.
 */
package com.clj.fastble.b;

public class b {
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** Builder */
    public static class a {
        private final b config = new b();

        /** setAutoConnect */
        public a a(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        /** setScanTimeOut */
        public a a(long millis) {
            config.scanTimeOut = millis;
            return this;
        }

        /** build */
        public b a() {
            return config;
        }
    }
}
