/*
 * Receives the new token, its expiry and the new refresh token once a refresh completes.
 */
package talriro.com.login.token;

public interface TokenListener {
	void onTokenRefreshed(String token, long expiresIn, String refreshToken);
}
