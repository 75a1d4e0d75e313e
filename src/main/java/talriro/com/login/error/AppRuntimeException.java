/*
 * Unchecked exception with only a message; OkHttpServerClient.getInstance throws it until init has
 * run.
 */
package talriro.com.login.error;

public class AppRuntimeException extends RuntimeException {

  public AppRuntimeException(String msg) {
    super(msg);
  }
}
