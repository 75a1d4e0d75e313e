/*
 * Holds the three values parsed from a token refresh response.
 */
package com.talvetor.talriro.common.server.token;

public class RefreshInfo {
    public String authentication;
    public long expiresIn;
    public String refreshToken;

}
