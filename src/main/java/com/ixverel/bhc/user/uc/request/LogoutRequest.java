/*
 * Declares only the logout path; body, sending and response parsing come from the base request
 * class.
 */
package com.ixverel.bhc.user.uc.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

/**
 * 注销
 */

public class LogoutRequest extends BHCJSONRequest<BHCBaseResponse> {
    @Override
    protected String url() {
        return "/common/logout";
    }
}
