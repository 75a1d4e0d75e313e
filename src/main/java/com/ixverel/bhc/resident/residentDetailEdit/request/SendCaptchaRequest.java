/*
 * Wraps the captcha-sending call as a request object. It carries pid, mobile, isHouseHolder and
 * isSign, posts them 3DES-encrypted inside a param envelope, and asks for the response to be
 * decrypted before it is parsed into SendCaptchaBean. The payload keys match those the view
 * model's sendCaptchaRequest builds by hand, though here isHouseHolder is a constructor argument
 * rather than a fixed 1.
 */
package com.ixverel.bhc.resident.residentDetailEdit.request;

import com.ixverel.bhc.base.net.ahnet.RequestTemplateOption;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.SendCaptchaBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码
 * <p>
 */
public class SendCaptchaRequest extends BHCJSONRequest<SendCaptchaBean> {
    private String mPid;
    private String mMobile;
    private int isHouseHolder;
    private int isSign;

    public SendCaptchaRequest(String pid,String mobile,int isHouseHolder,int isSign) {
        super();
        this.mPid = pid;
        this.mMobile = mobile;
        this.isHouseHolder = isHouseHolder;
        this.isSign = isSign;
    }


    @Override
    protected RequestTemplateOption customRequestTemplateOption() {
        return new RequestTemplateOption.Builder()
                .post()
                .decryptResponse()
                .build();
    }

    @Override
    protected String url() {
        return "/populationsign/sendcaptcha";
    }

     @Override
    protected String body() throws JSONException {
        // The inner JSON is encrypted as a whole, so the server sees only the param string. For
        // example, isHouseHolder 0 and isSign 1 travel inside that cipher text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mMobile);
        jsonObject.put("pid", mPid);
        jsonObject.put("isHouseHolder", isHouseHolder);
        jsonObject.put("isSign", isSign);
        JSONObject originJson = new JSONObject();
        originJson.put("param", Encryption.encrypt3DES(jsonObject.toString()));
        return originJson.toString();
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

}
