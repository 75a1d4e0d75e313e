/*
 * Holds a reply's code and message in public fields, reports success when code equals "0", and
 * renders both through toString for logging.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class CodeResponse extends JsonResponseHolder {

    public String code;
    public String message;

    public CodeResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        // Missing keys become empty strings, so isSuccess and toString never see null from parse.
        this.code = obj.optString("code");
        this.message = obj.optString("message");
    }

    public boolean isSuccess() {
        if ("0".equals(code)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "code:"+code+"  message:"+message;
    }
}
