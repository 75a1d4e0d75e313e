/*
 * Requests certificate information as JSON from the get-certificate endpoint, parsed into
 * CertificateInfo.
 */
package com.ixverel.bhc.base.ssl;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

public class CertificateInfoRequest extends BHCNewPhpJSONRequest<CertificateInfo> {
    @Override
    protected String url() {
        return "/api/app/get-certificate";
    }
}
