/*
 * Callback that TokenChecker calls to request a refresh with the current refresh token.
 */
package com.talvetor.talriro.common.server.token;

public interface ValidTokenListener {
    void shouldRefresh(String refreshToken);
}
