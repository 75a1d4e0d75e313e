/*
 * Checked exception for failures reported by the server, with a code that defaults to 0 and a type
 * that defaults to 1. The constructors chain, so each longer constructor keeps the fields set by
 * the shorter one it calls.
 */
package talriro.com.login.error;

import org.json.JSONObject;

public class ServerException extends Exception {

  private int code = 0;
  private int type = 1;
  private JSONObject data;

  public ServerException(String message) {
    super(message);
  }

  public ServerException(String message, int code, int type) {
    this(message);
    this.code = code;
    this.type = type;
  }

  /**
   * Wraps an ApiException, keeping its message, code, type and data.
   */
  public ServerException(ApiException ex) {
    this(ex.getMessage(), ex.getCode(), ex.getType(), ex.getData());
  }

  public ServerException(String message, int code, int type, JSONObject data) {
    this(message, code, type);
    this.data = data;
  }

  public int getCode() {
    return code;
  }
}
