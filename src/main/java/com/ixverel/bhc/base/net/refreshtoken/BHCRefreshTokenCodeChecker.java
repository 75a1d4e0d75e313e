/*
 * Checks the server's reply to a token refresh request through one shared instance and sorts the
 * reply code into three outcomes. Code "0" is only logged. AUTH_11, any code starting with AUTH_12
 * or BHC_, and -13 are passed to CodeCheckDelegate.checkResponse. Any other code throws
 * TokenRefreshFailedException while retries remain, then calls triggerLogin once the budget of
 * five is used up. reset() restores that budget.
 */
package com.ixverel.bhc.base.net.refreshtoken;

import com.talvetor.talriro.common.server.exception.TokenRefreshFailedException;
import com.talvetor.talriro.common.server.module.ICodeCheck;
import com.talvetor.talriro.common.server.okhttp.CodeCheckDelegate;
import com.ixverel.bhc.base.exception.RefreshTokenThrowable;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONObject;

/**
 * 刷新token的响应校验
 */
public class BHCRefreshTokenCodeChecker implements ICodeCheck {
  private static final String TAG = "BHCRefreshTokenCodeChecker";

  private final int RETRY_MAX_COUNT = 5;
  /**
   * Shared retry budget, counted down only by unrecognised codes and refilled only by reset().
   */
  private volatile int retryCount = RETRY_MAX_COUNT;

  private static BHCRefreshTokenCodeChecker sInstance;

  public synchronized static BHCRefreshTokenCodeChecker getInstance() {
    if (null == sInstance) {
      sInstance = new BHCRefreshTokenCodeChecker();
    }
    return sInstance;
  }

  private BHCRefreshTokenCodeChecker() {

  }

  public void reset() {
    retryCount = RETRY_MAX_COUNT;
  }

  @Override
  public void checkGlobalCode(JSONObject jsonObject) throws Exception {
    // A missing code becomes the empty string, which falls through to the retry branch.
    String code = jsonObject.optString("code", "");
    String msg = jsonObject.optString("message", "刷新token失败，服务器返回未知参数:" + code);
    ElvoNiaLog.e("RefreshToken",
        TAG + " retryCount:" + retryCount + " checkGlobalCode：" + jsonObject);
    if (code.equals("0")) {
      ElvoNiaLog.logAndUploadException(TAG, "刷新token成功",
          RefreshTokenThrowable.getThrowable("刷新token成功====checkGlobalCode()-->jsonObject:" + jsonObject));
    } else if (code.equals("AUTH_11") || code.startsWith("AUTH_12") || code.startsWith("BHC_") || code
        .equals("-13")) {
      ElvoNiaLog.logAndUploadException(TAG, "刷新token响应失败",
          RefreshTokenThrowable
              .getThrowable("刷新token响应失败====checkGlobalCode()-->CodeCheckDelegate.getInstance().checkGlobalCode()-->jsonObject:"
                  + jsonObject));
      CodeCheckDelegate.getInstance().checkResponse(jsonObject, false);
    } else {
      boolean retry;
      // Test and decrement happen under one lock, so two concurrent replies cannot both take the
      // last retry: with retryCount 1, the first caller drops it to 0 and throws, and the next one
      // triggers login.
      synchronized (this) {
        retry = retryCount > 0;
        if (retry) {
          retryCount--;
        }
      }
      if (retry) {
        ElvoNiaLog.logAndUploadException(TAG, "刷新token响应失败",
            RefreshTokenThrowable
                .getThrowable("刷新token响应失败====checkGlobalCode()-->retryCount:" + retryCount + "-->jsonObject:"
                    + jsonObject));
        // The exception message is the server's message, or a fallback text with the code
        // appended.
        throw new TokenRefreshFailedException(msg);
      } else {
        // 重试超过次数，登录
        ElvoNiaLog.logAndUploadException(TAG, "刷新token失败,重新登录",
            RefreshTokenThrowable.getThrowable("刷新token失败,重新登录====checkGlobalCode()-->triggerLogin()-->jsonObject:"+jsonObject));
        CodeCheckDelegate.getInstance().triggerLogin();
      }
    }
  }

  @Override
  public void checkFrameworkException(Throwable throwable) throws Exception {

  }
}
