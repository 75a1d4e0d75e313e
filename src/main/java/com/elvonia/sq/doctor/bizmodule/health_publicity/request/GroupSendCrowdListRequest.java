/*
 * Fetches the tags of people who can receive a group send for a given area, from the PHP-domain
 * tag-list path. The area text is encrypted as given and sent under "areaLevel". On success the
 * reply's data array is parsed into SendTypeBean objects.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSendCrowdListRequest extends BHCJSONRequest<List<SendTypeBean>> {

    private String areaJson;

    public GroupSendCrowdListRequest(String areaJson) {
        this.areaJson = areaJson;
    }

    @Override
    protected String url() {
        return "/api/health-education/tag-list";
    }

    /**
     * This is the only request in this set that overrides usePhpDomain.
     */
    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Unlike the other requests here, there is no "param" key and no inner object: areaJson is
        // expected to be JSON text already and is encrypted unchanged.
        jsonObject.put("areaLevel", Encryption.encrypt3DES(areaJson));
        return jsonObject.toString();
    }

    @Override
    protected List<SendTypeBean> result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);

        if (baseResponse.isSuccess()) {
            // The anonymous TypeToken subclass keeps the List's element type, so Gson builds
            // SendTypeBean objects rather than generic maps.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<List<SendTypeBean>>() {
            }.getType());
        }

        throw new BHCServiceException(baseResponse.getMessage());
    }
}
