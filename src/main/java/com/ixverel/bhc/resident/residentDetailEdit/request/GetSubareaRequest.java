/*
 * Fetches the areas under an area id for a given level, parsed into AreaListModel. Unlike the
 * plain-JSON requests, it posts an envelope whose only key, param, holds the 3DES-encrypted JSON
 * of pid and level. Its template option asks for the response to be decrypted.
 */
package com.ixverel.bhc.resident.residentDetailEdit.request;

import com.ixverel.bhc.base.net.ahnet.RequestTemplateOption;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.AreaListModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取区县信息
 * <p>
 */
public class GetSubareaRequest extends BHCJSONRequest<AreaListModel> {
    private String mPid;
    private int mLevel;

    public GetSubareaRequest(String pid, int level) {
        super();
        this.mPid = pid;
        this.mLevel = level;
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
        return "/populationsign/getsubarea";
    }

     @Override
    protected String body() throws JSONException {
        // For example, pid "12" and level 2 first serialize to {"pid":"12","level":2}, which is
        // then encrypted as a whole and wrapped as {"param":<cipher text>}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", mPid);
        jsonObject.put("level", mLevel);
        JSONObject originJson = new JSONObject();
        originJson.put("param", Encryption.encrypt3DES(jsonObject.toString()));
        return originJson.toString();
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

}
