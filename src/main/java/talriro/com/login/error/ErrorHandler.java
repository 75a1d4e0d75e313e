/*
 * Pluggable error policy; when BaseRequest2 has one set, it is consulted before
 * NetLog.loginListener and ErrorUtils.
 */
package talriro.com.login.error;

public interface ErrorHandler {

  String getErrorMessage(Throwable throwable);

  boolean isRetryableError(Throwable throwable);
}
