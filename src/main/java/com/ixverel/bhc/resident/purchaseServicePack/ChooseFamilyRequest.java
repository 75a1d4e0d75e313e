/*
 * Asks for the family sign list of a person: it sends the pid in a JSON body to the population
 * endpoint on the PHP domain and expects a list of ChooseFamilyBean back.
 */
package com.ixverel.bhc.resident.purchaseServicePack;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 选择服务包家属请求
 * @包 com.ixverel.bhc.resident.purchaseServicePack
 */
public class ChooseFamilyRequest extends BHCJSONRequest<List<ChooseFamilyBean>> {
    private String pid;

    public ChooseFamilyRequest(String pid) {
        this.pid = pid;
    }

    /**
     * A null pid leaves the key out, since org.json removes a key put with null.
     */
    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", pid);
        return jsonObject.toString();
    }

    @Override
    protected String url() {
        return "/api/population/get-family-sign-list";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
