/*
 * Builds the JSON request for a person's salt-control list: the body carries only the pid, the
 * path is /api/salt/saltlist on the PHP domain, and the API version is set to v2, which
 * CreateSaltListRequest does not override.
 */
package com.ixverel.bhc.health.controlSalt;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.bean.SaltListBeanContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class SaltListRequest extends BHCJSONRequest<SaltListBeanContainer> {
    private String pid;

    SaltListRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String getApiVersion() {
        return "v2";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/salt/saltlist";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", pid);
        return jsonObject.toString();
    }


}
