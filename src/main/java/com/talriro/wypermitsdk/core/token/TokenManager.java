package com.talriro.wypermitsdk.core.token;

import com.talriro.wypermitsdk.net.NetConfig;

/**
 * The token that a request carries. The SDK's requests are signed and hold no refresh token, so
 * the current token is handed back as it is, before (retryCount 1) and after (2) a send.
 */
public class TokenManager {

    private static final TokenManager instance = new TokenManager();

    public static TokenManager getInstance() {
        return instance;
    }

    public synchronized String refresh(int retryCount, String tag) {
        return NetConfig.token;
    }
}
