/*
 * Request for the list of sign labels: it targets the relative path /sign/population/tag,
 * overrides no body, and turns the response data into a list of label beans.
 */
package com.ixverel.bhc.resident.residentTeamSign.request;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.resident.bean.ResidentTeamSignLabelBean;

import java.util.List;

import org.json.JSONObject;

public class ResidentTeamSignLabelRequest extends BHCJSONRequest<List<ResidentTeamSignLabelBean>> {
    @Override
    protected String url() {
        return "/sign/population/tag";
    }

    @Override
    protected List<ResidentTeamSignLabelBean> result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        // On success, Gson parses the data field as a List of ResidentTeamSignLabelBean; the
        // TypeToken keeps the element type. Otherwise the server message is thrown as a
        // BHCServiceException.
        if (baseResponse.isSuccess()) {
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<List<ResidentTeamSignLabelBean>>() {
            }.getType());
        } else {
            throw new BHCServiceException(baseResponse.getMessage());
        }
    }
}
