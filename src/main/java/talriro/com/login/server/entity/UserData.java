/*
 * Serializable holder for a signed-in user's phone number and token data: the access token, its
 * lifetime, the refresh token, a user identifier and the token type. Values are set only through
 * the full constructor and read through getters. The no-argument constructor leaves every field
 * null or zero.
 */
package talriro.com.login.server.entity;

import java.io.Serializable;

public class UserData implements Serializable {

    /**
     * A fixed serialVersionUID lets stored instances deserialize as long as later field changes
     * stay compatible.
     */
    private static final long serialVersionUID = -6482341662048225488L;
    /**用户手机号*/
    private String phoneNo;
    /**访问Token*/
    private String accessToken;
    /**accessToken的过期时长*/
    private long expiresIn;
    /**用于更新accessToken的Token*/
    private String refreshToken;
    /**用户标识*/
    private String openId;
    /**Token类型*/
    private String tokenType;

    public UserData() {
    }

    public UserData(String phoneNo, String accessToken, long expiresIn, String refreshToken, String openId, String tokenType) {
        this.phoneNo = phoneNo;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.openId = openId;
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

}
