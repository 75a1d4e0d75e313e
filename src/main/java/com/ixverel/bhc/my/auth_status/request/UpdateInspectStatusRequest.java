/*
 * Sends the inspect-status update to the relative path "/doctor/inspect_status" and expects an
 * UpdateInspectStatusResponse.
 */
package com.ixverel.bhc.my.auth_status.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.my.auth.bean.UpdateInspectStatusResponse;

public class UpdateInspectStatusRequest extends BHCJSONRequest<UpdateInspectStatusResponse> {

    @Override
    protected String url() {
        return "/doctor/inspect_status";
    }
}
