/*
 * Fetches the rows to sign from a caller-supplied URL with usePhpDomain enabled. The body posts
 * the record id and, when present, the pid.
 */
package com.ixverel.bhc.health.signList;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.BHCStringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取签字页面
 */
public class SignListRequest extends BHCJSONRequest<List<SignListVo>> {

    private String pid;
    private String id;

    private String interfaceUrl;

    /**
     * Package-private, so it is built from within this package, as SignListViewModel does.
     */
    SignListRequest(String interfaceUrl, String pid, String id) {
        this.interfaceUrl = interfaceUrl;
        this.pid = pid;
        this.id = id;
    }

    @Override
    protected String url() {
        return this.interfaceUrl;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject param = new JSONObject();
        // The pid is optional and is dropped when BHCStringUtils.isNotNull rejects it. The id is
        // always put, but a null id still vanishes through JSONObject.put.
        if (BHCStringUtils.isNotNull(pid)) {
            param.put("pid",pid);
        }
        param.put("id",id);
        return param.toString();
    }



    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
