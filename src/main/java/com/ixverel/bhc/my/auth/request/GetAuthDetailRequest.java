/*
 * Fetches the doctor's saved certification details from the certification endpoint and parses them
 * as an AuthBean.
 */
package com.ixverel.bhc.my.auth.request;

import com.ixverel.bhc.base.ahbean.AuthBean;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

public class GetAuthDetailRequest extends BHCJSONRequest<AuthBean> {
    @Override
    protected String url() {
        return "/doctor/get_certification/";
    }
}
