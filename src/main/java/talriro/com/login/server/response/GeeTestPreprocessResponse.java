/*
 * Parses the reply of a GeeTest preprocessing call. Code and message are always read. On code "0"
 * the data field is parsed as a nested JSON string into success, new_captcha, challenge, gt and
 * geetestOnOff. The on/off checks read geetestOnOff, which stays 0 when that parse is skipped, so
 * isGeetestOff is true for a failed reply.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;
import talriro.com.login.server.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GeeTestPreprocessResponse extends JsonResponseHolder{

    private String code;
    private String message;
    private String data;// 极验预置状态
    private boolean newCaptcha; // 是否是新的验证码,true-是新的，false-是老的
    private String challenge;
    private String gt;
    private int geetestOnOff; // geetestOnOff 0 表示关闭，2 表示开启
    /**
     * Starts at -1 and keeps it when the nested parse is skipped, fails, or finds no success key,
     * so -1 means no value was read.
     */
    private int success = -1;

    public GeeTestPreprocessResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        LogUtil.info("WYGeePreprocessResponse", obj.toString());
        code = obj.optString("code");
        message = obj.optString("message");
        if ("0".equals(code)) {
            data = obj.optString("data");
            try {
                JSONObject dataJson = new JSONObject(data);
                success = dataJson.optInt("success", -1);
                newCaptcha = dataJson.optBoolean("new_captcha");
                challenge = dataJson.optString("challenge");
                gt = dataJson.optString("gt");
                // Any geetestOnOff value other than 0 or 2 makes both isGeetestOff and isGeetestOn
                // return false.
                geetestOnOff = dataJson.optInt("geetestOnOff");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getData() {
        return data;
    }

    public String getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }

    public boolean hasChallenge(){
        // challenge is "" rather than null when the parsed data lacks the key, so this turns false
        // only on a non-"0" code or a failed nested parse.
        return "0".equals(code)&&challenge!=null;
    }

    public boolean isGeetestOff(){
        return (geetestOnOff==0);
    }

    public boolean isGeetestOn(){
        return (geetestOnOff==2);
    }

}
