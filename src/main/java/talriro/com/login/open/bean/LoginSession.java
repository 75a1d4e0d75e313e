/*
 * Carries the result of a successful login, handed to LoginCallback.onLoginSuccess: identifiers,
 * access and refresh tokens, an expiry time, a phone number and a logged-in flag. Every field is a
 * plain mutable value with no checks, so strings start as null, expireTime as 0 and loggedIn as
 * false.
 */
package talriro.com.login.open.bean;

public class LoginSession {
    private String sessionId;
    private String userId;
    private String accessToken;
    private String refreshToken;

    /**
     * Stored and returned unchanged; the class applies no unit or clock to it, so whoever sets and
     * reads it must agree on what the number means.
     */
    private long expireTime;
    private String phoneNumber;
    private boolean loggedIn;

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
