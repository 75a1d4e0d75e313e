/*
 * Submits the filled-in authentication form: the constructor passes the UpdateAuthBean to the base
 * request, which sends it to the submit path and yields an UpdateAuthResponse.
 */
package com.ixverel.bhc.my.auth.request;

import com.ixverel.bhc.base.net.expand.BHCSimpleRequest;
import com.ixverel.bhc.my.auth.bean.UpdateAuthBean;
import com.ixverel.bhc.my.auth.bean.UpdateAuthResponse;

public class UpdateAuthRequest extends BHCSimpleRequest<UpdateAuthResponse> {

    public UpdateAuthRequest(UpdateAuthBean bean) {
        super(bean);
    }

    @Override
    protected String url() {
        return "/doctor/submit_auth";
    }
}
