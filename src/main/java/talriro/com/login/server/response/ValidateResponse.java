/*
 * Copies a validation reply's code and message into public fields and reports success only when
 * code equals "0".
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class ValidateResponse extends JsonResponseHolder {
    public String code;
    public String message;

    public ValidateResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        // Missing keys give empty strings, so a reply without code is not a success.
        this.message = obj.optString("message");
    }

    public boolean isSuccess() {
        if ("0".equals(code)) {
            return true;
        }
        return false;
    }
}
