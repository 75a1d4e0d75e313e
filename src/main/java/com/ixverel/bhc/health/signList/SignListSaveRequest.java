/*
 * Serializes the HealthInformationVo with Gson, attaches the signature rows as a signatureData
 * array, and posts the result to a caller-supplied URL with usePhpDomain enabled.
 */
package com.ixverel.bhc.health.signList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.List;

/**
 * 保存签字
 */
public class SignListSaveRequest extends BHCJSONRequest<BHCBaseResponse> {

    private List<SignListVo> signListVo;
    private String interfaceUrl;

    private HealthInformationVo healthInformationVo;

    SignListSaveRequest(String interfaceUrl, HealthInformationVo healthInformationVo, List<SignListVo> signListVo) {
        this.interfaceUrl = interfaceUrl;
        this.healthInformationVo = healthInformationVo;
        this.signListVo = signListVo;
    }

    @Override
    protected String url() {
        return interfaceUrl;
    }

    @Override
    protected String body() {
        JsonElement signModelToJsonTree = JsonUtils.getGson().toJsonTree(healthInformationVo);
        // The vo must serialize to a JSON object. A null vo becomes JsonNull, and getAsJsonObject
        // then throws.
        JsonObject obj = signModelToJsonTree.getAsJsonObject();

        // The TypeToken keeps the List<SignListVo> element type, so each row is serialized with
        // its fields.
        JsonElement signListToJsonTree = JsonUtils.getGson().toJsonTree(signListVo, new TypeToken<List<SignListVo>>() {}.getType());
        JsonArray signatureData = signListToJsonTree.getAsJsonArray();
        // JsonObject.add replaces any signatureData field the vo already produced.
        obj.add("signatureData",signatureData);
        // Every forward slash is escaped, including those inside URLs, so a/b becomes a\/b. JSON
        // decodes this escape back to the same character.
        String jsonString = obj.toString().replace("/", "\\/");

        ElvoNiaLog.i("最终保存json","最终保存json："+jsonString);
        return jsonString;

    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

}
