/*
 * Copies code and message from a reply into public fields that are also exposed by getters.
 * isSuccess compares code with "0".
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class MessageResponse extends JsonResponseHolder {
    public String code;
    public String message;

    public MessageResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        this.message = obj.optString("message");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        // The literal on the left keeps this from throwing if code is later set to null through
        // the public field.
        return "0".equals(code);
    }
}
