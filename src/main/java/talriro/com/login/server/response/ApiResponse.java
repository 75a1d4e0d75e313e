/*
 * Wraps a server JSON reply by copying its top-level code and message strings into public fields.
 * Success means the code is exactly the string "0".
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class ApiResponse extends JsonResponseHolder {

    public String code;
    public String message;

    public ApiResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        // optString yields an empty string rather than null for a missing key, so code and message
        // are non-null after construction.
        this.code = obj.optString("code");
        this.message = obj.optString("message");
    }


    public boolean isSuccess() {

        if ("0".equals(code)) {
            return true;
        } else {
            return false;
        }
    }
}
