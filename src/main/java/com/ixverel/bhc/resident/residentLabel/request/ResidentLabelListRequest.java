/*
 * Declares the /tag/list request typed to ResidentLabel, using the base class for body and result
 * handling.
 */
package com.ixverel.bhc.resident.residentLabel.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;

public class ResidentLabelListRequest extends BHCJSONRequest<ResidentLabel> {

    @Override
    protected String url() {
        return "/tag/list";
    }
}
