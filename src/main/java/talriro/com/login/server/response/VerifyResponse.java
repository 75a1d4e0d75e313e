/*
 * Reads code, message and a boolean data field from a verification reply. isValid needs both code
 * "0" and data true.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class VerifyResponse extends JsonResponseHolder {
    private String code;// 响应码
    private String message;// 响应信息说明
    private boolean valid;// 是否成功

    public VerifyResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        this.message = obj.optString("message");
        // optBoolean also accepts the strings "true" and "false" in any case and gives false for
        // anything else, including a missing key.
        this.valid = obj.optBoolean("data");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return "0".equals(code) && valid;
    }
}
