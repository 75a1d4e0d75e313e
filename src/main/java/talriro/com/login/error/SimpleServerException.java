/*
 * ServerException with only a message, so it has code 0 and type 1; OkHttpServerClient throws it
 * for a cacheable request whose config path is null.
 */
package talriro.com.login.error;

public class SimpleServerException extends ServerException{
  public SimpleServerException(String message) {
    super(message);
  }
}
