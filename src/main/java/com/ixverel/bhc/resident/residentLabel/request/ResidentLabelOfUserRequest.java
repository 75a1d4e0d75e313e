/*
 * Fetches one page of users under a label from /tag/user/list. The constructor captures the query.
 * body() packs it into a JSON object, encrypts that object's text with 3DES and sends it as the
 * single "param" field. result() checks the base response and converts its data into a
 * ResidentLabelOfUser.
 */
package com.ixverel.bhc.resident.residentLabel.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabelOfUser;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentLabelOfUserRequest extends BHCJSONRequest<ResidentLabelOfUser> {

    private int code;

    private int type;

    private String value;

    private int page;

    private int pageSize;

    private String keywords;

    public ResidentLabelOfUserRequest(int code, int type, String value, int page, int pageSize, String keywords) {
        this.code = code;
        this.type = type;
        this.value = value;
        this.page = page;
        this.pageSize = pageSize;
        this.keywords = keywords;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject body = new JSONObject();

        JSONObject param = new JSONObject();
        param.put("code", code);
        param.put("type", type);
        // value is left out entirely when null or empty, while code, type, page and pageSize are
        // always sent.
        if (!TextUtils.isEmpty(value))
            param.put("value", value);

        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("keywords", keywords);

        // Only the encrypted string of the whole param object is sent; none of the query fields go
        // out in plain form.
        body.put("param", Encryption.encrypt3DES(param.toString()));

        return body.toString();
    }

    @Override
    protected ResidentLabelOfUser result(JSONObject responseJo) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(responseJo);
        // A failed base response throws BHCServiceException with the server message instead of
        // returning a parsed page.
        if (!baseResponse.isSuccess()) {
            throw new BHCServiceException(baseResponse.getMessage());
        }
        // The data part is deserialized with the shared Gson instance; the TypeToken supplies the
        // target type.
        return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<ResidentLabelOfUser>() {}.getType());
    }

    @Override
    protected String url() {
        return "/tag/user/list";
    }
}
