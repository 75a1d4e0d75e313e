/*
 * Copies only the top-level code and message of a reply into public fields, with no success check,
 * so callers compare code themselves.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class SimpleResponse extends JsonResponseHolder {
    public String code;
    public String message;

    public SimpleResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        this.message = obj.optString("message");
    }
}
