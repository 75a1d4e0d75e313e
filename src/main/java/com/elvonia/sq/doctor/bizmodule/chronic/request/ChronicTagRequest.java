/*
 * Asks for the chronic tag list of one patient; the pid is fixed at construction and is sent as
 * the only JSON field.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.request;

import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicTagBeanContainer;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChronicTagRequest extends BHCNewPhpJSONRequest<ChronicTagBeanContainer> {
    private String pid;

    public ChronicTagRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String url() {
        return "/api/chronic/tag-list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("pid", pid);
        return object.toString();
    }
}
