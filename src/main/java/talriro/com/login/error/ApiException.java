/*
 * Checked exception that carries a numeric code, a type and optional JSON data besides its
 * message. ServerException(ApiException) copies all four, and BaseRequest2 catches it to decide on
 * one token retry.
 */
package talriro.com.login.error;

import org.json.JSONObject;

public class ApiException extends Exception {

  private int code;
  private int type;
  private JSONObject data;

  public ApiException(String message, int code, int type, JSONObject data) {
    super(message);
    this.code = code;
    this.type = type;
    this.data = data;
  }

  public int getCode() {
    return code;
  }

  public int getType() {
    return type;
  }

  public JSONObject getData() {
    return data;
  }
}
