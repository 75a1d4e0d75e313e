/*
 * Holds a reply's code and message in public fields, reports success only for code "0", and
 * formats both for logs.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class StatusResponse extends JsonResponseHolder {

    public String code;
    public String message;

    public StatusResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        this.message = obj.optString("message");
    }


    public boolean isSuccess() {
        if ("0".equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * Produces [code:...    message:...] with four spaces between the parts; missing keys print as
     * empty text.
     */
    @Override
    public String toString() {
        return "[" + "code:" + code + "    " + "message:" + message +
                "]";
    }
}
