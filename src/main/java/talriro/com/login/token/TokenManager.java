/*
 * Keeps the current access token and refresh token and hands a token to requests, refreshing it
 * when needed. getToken is synchronized, so concurrent requests are checked one at a time and a
 * refresh made for one is seen by the next. Count 1 is the check before a request and refreshes
 * once the local expiry window has passed. Count 2 is the check after a request and refreshes only
 * if the token is still the one that request used. With neither token, or at count 2 without a
 * refresh token, it triggers a login and throws TokenExpiredException.
 */
package talriro.com.login.token;

import talriro.com.login.error.ApiException;
import talriro.com.login.error.ServerException;
import talriro.com.login.error.TokenExpiredException;
import talriro.com.login.net.LoginRetryHandler;
import talriro.com.login.net.NetLog;

import java.io.IOException;

import org.json.JSONException;

public class TokenManager {

	private volatile String token;
	private TokenListener listener;
	/**
	 * tokenTime is when the last refresh finished and validTime that token's lifetime in ms; both
	 * start at 0, so the first validity check fails.
	 */
	private long tokenTime;
	private long validTime;
	private String refreshTokenValue;

	private static TokenManager instance;

	public static synchronized TokenManager getInstance() {
		if (instance == null) {
			instance = new TokenManager();
		}
		return instance;
	}

	private boolean isEmpty(String token) {
		return token == null || token.length() == 0;
	}

	private boolean isNotEmpty(String token) {
		return token != null && token.length() > 0;
	}

	private void refreshToken() throws ServerException,
			ApiException,
			TokenExpiredException,
			IOException,
			JSONException {
		// Without a refresh token there is nothing to send, so the stored values stay as they are.
		if (refreshTokenValue == null || refreshTokenValue.length() == 0) {
			return;
		}

        // Marked as not needing retry, which is the flag ServerClient checks before asking
        // getToken; its responses go through ErrorHandler's shared counter.
        TokenInfo tokenInfo = new RefreshTokenRequest2(refreshTokenValue)
				.setNeedRetry(false)
                .setJsonCallback(ErrorHandler.getInstance())
				.executeSync();

        NetLog.log("");

        token = tokenInfo.authentication;
        tokenTime = System.currentTimeMillis();
        // expiresIn is treated as seconds: 7200 becomes 7,200,000 ms.
        validTime = tokenInfo.expiresIn * 1000;
        refreshTokenValue = tokenInfo.refreshToken;
        if (listener != null) {
			listener.onTokenRefreshed(tokenInfo.authentication,
					tokenInfo.expiresIn, tokenInfo.refreshToken);
		}
	}

	public synchronized String getToken(int everyCount, String mark)
			throws ServerException,
			ApiException,
			TokenExpiredException,
			IOException, JSONException {
		// With neither token the session counts as logged out: a login is triggered and the call
		// fails.
		if (isEmpty(refreshTokenValue)
				&& isEmpty(token)) {
			LoginRetryHandler.getInstance().triggerLogin();
			throw new TokenExpiredException("当前已经退出登陆！");
		}

		// 请求前：没有refreshToken时直接使用当前token
		if (everyCount == 1) {
			// Without a refresh token, the current token is returned without the expiry check.
			if (isEmpty(refreshTokenValue)
					&& isNotEmpty(token)) {
				return token;
			}
		}

		// 请求后：没有refreshToken时无法刷新，直接抛出异常
		if (everyCount == 2) {
			if (isEmpty(refreshTokenValue)
					&& isNotEmpty(token)) {
				LoginRetryHandler.getInstance().triggerLogin();
				throw new TokenExpiredException("Token刷新失败，refreshToken为空！");
			}
		}

        // For counts 1 and 2 this point is reached only with a non-empty refresh token; any other
        // count matches neither case and returns the token as it stands.
        switch (everyCount) {
            case 1:
                NetLog.log("");
                if (!isTokenValid()) {
                    NetLog.log("本地校验时间未通过，刷新token");
                    refreshToken();
                }
                NetLog.log("请求前token确认完成");
                break;

            case 2:

                System.out.print("");
                NetLog.log("mCurTokenMark:" + (isEmpty(token) ? "" : "***"));
                NetLog.log("tokenMark:" + (isEmpty(mark) ? "" : "***"));

                // If the token no longer equals mark, an earlier call under this lock has already
                // refreshed it, so the newer token is returned without a second refresh.
                if (token == null || token.equals(mark)) {
                    refreshToken();
                }
                NetLog.log("请求后token确认完成");
                break;
        }
        return token;
	}


    public boolean isTokenValid() {
        NetLog.log("本地校验时间");
        NetLog.log("mTokenTime:" + tokenTime);
        NetLog.log("mValidTime:" + validTime);
        // Example: with expiresIn 3600, validTime is 3,600,000 ms, and the 300,000 ms margin makes
        // the token count as valid for 55 minutes after tokenTime.
        boolean valid = System.currentTimeMillis() - tokenTime < validTime - 5 * 60 * 1000;
        return valid;
    }
}
