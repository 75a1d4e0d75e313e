/*
 * Default error policy. It turns a throwable into a message for the user, and decides whether the
 * throwable counts as retryable; BaseRequest2 reports only errors that are not retryable.
 */
package talriro.com.login.error;

import talriro.com.login.facade.LoginSdk;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.ParseException;

import org.json.JSONException;

public class ErrorUtils {

  public static String getErrorMessage(Throwable ex) {
    if (ex instanceof ServerException) {
      return ((ServerException) ex).getMessage();
    }
    // A JSON parse failure produces an empty message.
    if (ex instanceof JSONException) {
      return "";
    }
    // Any IOException maps to one fixed message, including the ProtocolException that
    // OkHttpServerClient throws for a non-200 status.
    if (ex instanceof IOException) {
      return "网络读取超时";
    }
    if (ex instanceof ParseException) {
      return "日期格式出错";
    }
    // Concatenation turns a null message into the text null, so the method never returns null
    // here.
    return ""+ex.getMessage();
  }

  public static boolean isRetryableError(Throwable ex) {
    if (ex instanceof ServerException) {
      int code = ((ServerException) ex).getCode();
      // Codes -6, -4, -96, -97 and -2 are always retryable, while the other listed codes are
      // retryable only while LoginSdk reports no login. Example: code -3 counts as retryable when
      // logged out, but not when logged in.
      return code == -6
          || code == -4
          || code == -96
          || code == -97
          ||code==-2
          || (!LoginSdk.getInstance().isLogin()
          && (code == -3
              || code == -5
              || code == -7
              || code == -8
              || code == -9
              || code == -98
              || code == -99));
    }
    if (ex instanceof InterruptedIOException) {
      return true;
    }
    if (ex instanceof NullPointerException) {
      return true;
    }
    if (ex instanceof TokenExpiredException) {
      return true;
    }
    return false;
  }
}
