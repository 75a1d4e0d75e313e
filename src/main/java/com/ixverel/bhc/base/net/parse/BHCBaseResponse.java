/*
 * Reads a JSON reply envelope's code, message and data as strings and treats a code of "0" as
 * success.
 */
package com.ixverel.bhc.base.net.parse;

import org.json.JSONObject;

public class BHCBaseResponse {

  private String code;
  private String message;
  private String data;

  public BHCBaseResponse(JSONObject object) {
    // With a null object all three fields stay null, so isSuccess() returns false.
    if (object == null) {
      return;
    }

    code = object.optString("code");
    message = object.optString("message");
    data = object.optString("data");
  }

  public boolean isSuccess() {
    return "0".equals(code);
  }

  public String getMessage() {
    return message;
  }

  public String getData() {
    return data;
  }

  public String getCode() {
    return code;
  }
}
