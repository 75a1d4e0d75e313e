/*
 * Builds the POST to /signservice/add from the commit bean the screen fills. All fields go into
 * one JSON object, whose string passes through Encryption.encrypt3DES and is sent under the single
 * key param. The template also asks for the response to be decrypted before it is parsed into
 * SignSuccessInfoBean.
 */
package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import com.ixverel.bhc.base.net.ahnet.RequestTemplateOption;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignConfirmInfoCommitRequest extends BHCJSONRequest<SignSuccessInfoBean> {
    private SignConfirmCommitInfoBean signConfirmCommitInfoBean;

    public SignConfirmInfoCommitRequest(SignConfirmCommitInfoBean signConfirmCommitInfoBean) {
        this.signConfirmCommitInfoBean = signConfirmCommitInfoBean;
    }

    @Override
    protected String url() {
        return "/signservice/add";
    }

    @Override
    protected String body() throws JSONException {

        // The pid list becomes a JSON array, so a single resident still goes as a one-element
        // array.
        JSONArray pidsJsonArray = new JSONArray(signConfirmCommitInfoBean.pidS);

        JSONObject paramJsonObject = new JSONObject();
        paramJsonObject.put("pid", pidsJsonArray);
        paramJsonObject.put("deputyPid", signConfirmCommitInfoBean.deputyPid);
        paramJsonObject.put("doctorId", signConfirmCommitInfoBean.doctorId);
        paramJsonObject.put("userElesignImg", signConfirmCommitInfoBean.userEleSignImg);
        paramJsonObject.put("doctorElesignImg", signConfirmCommitInfoBean.doctorEleSignImg);
        paramJsonObject.put("agreement", signConfirmCommitInfoBean.agreement);
        paramJsonObject.put("signPicture", signConfirmCommitInfoBean.signPicture);
        // teamId is the int held in the bean, taken from the load reply or replaced by the team
        // picker.
        paramJsonObject.put("teamId", signConfirmCommitInfoBean.teamId);

        JSONObject jsonObject = new JSONObject();
        // Only the encrypted string leaves the device; the plain object is used just to build it.
        jsonObject.put("param", Encryption.encrypt3DES(paramJsonObject.toString()));
        return jsonObject.toString();
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

    @Override
    protected RequestTemplateOption customRequestTemplateOption() {
        return new RequestTemplateOption.Builder().post().decryptResponse().build();
    }
}
