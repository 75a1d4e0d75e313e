/*
 * Plain holder for the three fields parsed from a token refresh response.
 */
package talriro.com.login.token;

/**
 *  刷新token回调信息
 */
public class TokenInfo {
    public String authentication;
    public long expiresIn;
    public String refreshToken;
}
