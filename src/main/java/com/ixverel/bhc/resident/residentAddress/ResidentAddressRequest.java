/*
 * Builds the lookup for one area's child areas: a JSON body with areaId and a fixed isAll of 0,
 * sent to the area subs path, with the reply decoded as ResidentAddressBean.
 */
package com.ixverel.bhc.resident.residentAddress;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentAddressRequest extends BHCNewPhpJSONRequest<ResidentAddressBean> {

    private int areaId;

    /**
     * Package-private, so only this package, such as the view model, can build one.
     */
    ResidentAddressRequest(int areaId){
        this.areaId = areaId;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("areaId",areaId);
        jsonObject.put("isAll",0);
        return jsonObject.toString();
    }

    @Override
    protected String url() {
        return "/api/area/subs";
    }
}
