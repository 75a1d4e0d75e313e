/*
 * Fetches the certificate type list as ResudentCertificateTypeBean items, with no body override,
 * usePhpDomain on, and parsing left to the base class.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.ResudentCertificateTypeBean;

import java.util.List;

public class ResidentCertificateTypeRequest extends BHCJSONRequest<List<ResudentCertificateTypeBean>> {

    @Override
    protected String url() {
        return "/api/population/get-children-code-auth";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
