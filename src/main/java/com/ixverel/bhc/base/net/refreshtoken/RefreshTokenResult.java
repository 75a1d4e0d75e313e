/*
 * Plain holder for the fields of a token refresh reply; userId is boxed, so it can be null.
 */
package com.ixverel.bhc.base.net.refreshtoken;

public class RefreshTokenResult {
    public String accessToken;
    public Long userId;
    public long expiresIn;
    public String tokenType;
    public String refreshToken;
    public String openId;
    public String cookie;
}
