/*
 * Request that fetches the profile for the signed-in account by sending its uid in a JSON body. It
 * turns an unsuccessful response into a BHCServiceException carrying the server's message. It
 * turns a successful response's data into a MyIntro.
 */
package com.ixverel.bhc.my.intro;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntroRequest extends BHCJSONRequest<MyIntro> {

    @Override
    protected String url() {
        return "/doctor/get_profile";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The uid is read when the body is built, so it is always the account that is current at
        // that moment.
        jsonObject.put("uid", AccountServiceManager.getInstance().getAccountUid());
        return jsonObject.toString();
    }

    @Override
    protected MyIntro result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (!baseResponse.isSuccess()) {
            // Throwing here makes a server-side failure go down the failure path instead of
            // producing an empty profile.
            throw new BHCServiceException(baseResponse.getMessage());
        }
        return JsonUtils.parseJson2Bean(baseResponse.getData(), MyIntro.class);
    }
}
