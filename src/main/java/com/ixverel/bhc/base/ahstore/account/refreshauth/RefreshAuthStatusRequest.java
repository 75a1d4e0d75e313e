/*
 * Fetches a status record from the path below, parses a successful reply's data into a
 * RefreshAuth, and turns an unsuccessful reply into a service error carrying the server's message.
 */
package com.ixverel.bhc.base.ahstore.account.refreshauth;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONObject;

public class RefreshAuthStatusRequest
        extends BHCJSONRequest<RefreshAuth> {
    @Override
    protected String url() {
        return "/doctor/get_doctor_status";
    }

    @Override
    protected RefreshAuth result(JSONObject json) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(json);
        // Only the success branch parses data, so a failed reply never reaches the JSON-to-bean
        // step.
        if (response.isSuccess()) {
            return JsonUtils.parseJson2Bean(response.getData(), RefreshAuth.class);
        } else {
            throw new BHCServiceException(response.getMessage());
        }

    }

}
