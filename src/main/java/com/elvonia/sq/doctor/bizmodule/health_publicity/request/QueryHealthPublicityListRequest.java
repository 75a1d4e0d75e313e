/*
 * Loads one page of the health publicity list, with the same body shape and parsing as the notice
 * request but a different endpoint. Page and size are fixed in the constructor. On success the
 * data array becomes HealthPublicityBean objects; otherwise the server's message is thrown.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryHealthPublicityListRequest extends BHCJSONRequest<List<HealthPublicityBean>> {

    private int mPage;

    private int mPageSize;

    public QueryHealthPublicityListRequest(int page, int pageSize) {
        this.mPage = page;
        this.mPageSize = pageSize;
    }

    @Override
    protected String url() {
        return "/health/education/list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonData = new JSONObject();
        // Both values are sent as JSON numbers inside the inner object. That object's JSON text is
        // what gets encrypted, and the ciphertext is the only value under "param".
        jsonData.put("page", mPage);
        jsonData.put("pageSize", mPageSize);
        jsonObject.put("param", Encryption.encrypt3DES(jsonData.toString()));
        return jsonObject.toString();
    }

    @Override
    protected List<HealthPublicityBean> result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);

        if (baseResponse.isSuccess()) {
            // Only the reply's data part is parsed. The TypeToken carries the element type so each
            // entry becomes a HealthPublicityBean.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<List<HealthPublicityBean>>() {
            }.getType());
        }

        // A false success flag ends here as a BHCServiceException holding the server's message.
        throw new BHCServiceException(baseResponse.getMessage());
    }
}
