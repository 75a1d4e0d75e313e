/*
 * Parses a captcha reply. The top-level code and message are always read. Only when code is "0" is
 * the data field, itself a JSON string, parsed a second time to pull out captcha and captchaId. A
 * malformed data string is printed and leaves those two fields null.
 */
package talriro.com.login.server.response;

import talriro.com.login.net.JsonResponseHolder;
import talriro.com.login.server.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaResponse extends JsonResponseHolder {

    private String code;
    private String message;
    private String data;
    private String captcha; // 验证码的字符串
    private String captchaId; // 验证码Id

    public CaptchaResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        LogUtil.info("WYGetCaptchaResponse", obj.toString());
        code = obj.optString("code");
        message = obj.optString("message");
        // Any code other than "0" skips the nested parse, so captcha stays null and hasCaptcha
        // returns false.
        if ("0".equals(code)) {
            data = obj.optString("data");
            try {
                JSONObject dataJson = new JSONObject(data);
                captcha = dataJson.optString("captcha");
                captchaId = dataJson.optString("captchaId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }

    public String getCaptcha(){ return captcha;}

    public String getCaptchaId(){ return captchaId;}

    public boolean hasCaptcha(){
        // Once code is "0" and data parsed, captcha is "" rather than null even when the key is
        // absent, so only a failed nested parse makes this false.
        return "0".equals(code)&&captcha!=null;
    }

}
