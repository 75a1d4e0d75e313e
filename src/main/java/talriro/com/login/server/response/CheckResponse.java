/*
 * Reads code, message and the boolean data field of a check reply. isValid holds only when code is
 * "0" and data is true.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class CheckResponse extends JsonResponseHolder {
    private String code;
    private String message;
    private boolean flag;

    public CheckResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        this.message = obj.optString("message");
        // optBoolean yields false when data is missing or not a boolean, so a malformed reply
        // counts as invalid.
        this.flag = obj.optBoolean("data");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return "0".equals(code) && flag;
    }
}
