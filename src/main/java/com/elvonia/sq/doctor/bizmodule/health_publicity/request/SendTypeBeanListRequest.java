/*
 * Fetches the list of message send types from the message/type endpoint. It sends no body of its
 * own. On success the data array is parsed into SendTypeBean objects, the same element type
 * GroupSendCrowdListRequest yields.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import java.util.List;

import org.json.JSONObject;

public class SendTypeBeanListRequest extends BHCJSONRequest<List<SendTypeBean>> {
    @Override
    protected String url() {
        return "/health/education/message/type";
    }

    @Override
    protected List<SendTypeBean> result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            // The TypeToken keeps the List's element type, so Gson creates SendTypeBean objects.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<List<SendTypeBean>>() {
            }.getType());
        }

        // A false success flag is raised as a BHCServiceException carrying the server's message.
        throw new BHCServiceException(baseResponse.getMessage());
    }
}
