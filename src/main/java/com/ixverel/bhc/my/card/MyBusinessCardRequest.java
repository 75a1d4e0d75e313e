/*
 * Fetches the current doctor's card from the relative path "/doctor/get_my_detail". The reply is
 * first wrapped in BHCBaseResponse, and only its data part is mapped onto a MyBusinessCard.
 */
package com.ixverel.bhc.my.card;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONObject;

/**
 * @类描述：名片请求
 **/
public class MyBusinessCardRequest extends BHCJSONRequest<MyBusinessCard> {
    @Override
    protected MyBusinessCard result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            return JsonUtils.parseJson2Bean(baseResponse.getData(), MyBusinessCard.class);
        } else {
            // A reply that is not a success becomes an exception that carries the server message,
            // so no card is returned for it.
            throw new BHCServiceException(baseResponse.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/doctor/get_my_detail";
    }
}
