package com.ixverel.bhc.js_bridge;

public final class R {

    private R() {
    }
}
