/*
 * Requests the options for creating a new salt-control record, sending the pid as JSON to
 * /api/salt/createcontrolsaltlist on the PHP domain and expecting a list of CreateSaltListBean.
 */
package com.ixverel.bhc.health.controlSalt;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.bean.CreateSaltListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateSaltListRequest extends BHCJSONRequest<List<CreateSaltListBean>> {

    private String pid;

    CreateSaltListRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/salt/createcontrolsaltlist";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // With pid "123" the body is {"pid":"123"}; org.json removes a key whose value is null, so
        // a null pid gives {}.
        jsonObject.put("pid", pid);
        return jsonObject.toString();
    }
}
