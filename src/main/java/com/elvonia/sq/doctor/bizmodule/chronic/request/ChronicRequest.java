/*
 * Asks for one page of a patient's chronic prescriptions by posting pid and page as JSON to the
 * list endpoint, and parses the reply into ChronicBeanContainer.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.request;

import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBeanContainer;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChronicRequest extends BHCNewPhpJSONRequest<ChronicBeanContainer> {
    private static final String TAG = ChronicRequest.class.getSimpleName();

    /**
     * Holds 0 until setPage is called, and body() sends whatever value it holds.
     */
    private int page;
    private String pid;

    @Override
    protected String url() {
        return "/api/chronic/get-prescription-list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        // With org.json, putting a null pid removes the key, so the body then carries only page.
        object.put("pid", pid);
        object.put("page", page);
        return object.toString();
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
