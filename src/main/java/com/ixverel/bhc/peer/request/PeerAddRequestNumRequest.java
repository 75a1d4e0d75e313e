/*
 * Fetches a count from /friend/apply/count and returns the number field of the response data as an
 * Integer.
 */
package com.ixverel.bhc.peer.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONObject;

/**
 * 添加同行的请求数量
 */
public class PeerAddRequestNumRequest extends BHCJSONRequest<Integer> {

    @Override
    protected String url() {
        return "/friend/apply/count";
    }

    @Override
    protected Integer result(JSONObject jsonObject) throws Exception {
        // Stays 0 when the base response is not a success. If the number field is missing, getInt
        // throws and the exception propagates out of result().
        Integer requestNum = 0;
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {//如果接口返回成功
            JSONObject data = new JSONObject(baseResponse.getData());
            requestNum = data.getInt("number");
        }
        return requestNum;
    }
}
