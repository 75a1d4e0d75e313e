/*
 * Reads a reply's code and message into private fields with getters. Code "0" is treated as
 * success, and toString formats both in brackets for logs.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;

import org.json.JSONObject;

public class ResultResponse extends JsonResponseHolder {
    private String code;// 响应码
    private String message;// 响应信息说明

    public ResultResponse(JSONObject obj) {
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
        return "0".equals(code);
    }

    /**
     * Yields for example [code:0    message:ok], with four spaces between the parts; a missing
     * message prints as empty.
     */
    @Override
    public String toString() {
        return "[" + "code:" + code + "    " + "message:" + message +
                "]";
    }
}
