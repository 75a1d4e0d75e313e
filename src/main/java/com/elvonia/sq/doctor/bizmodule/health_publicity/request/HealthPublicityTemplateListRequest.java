/*
 * Requests one page of templates from the new list endpoint. The page number and size are set
 * through setters, placed in an inner object, encrypted and sent under "param". Parsing the reply
 * into HealthPublicityTemplateListBean items is left to BHCJSONRequest, since result() is not
 * overridden.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthPublicityTemplateListRequest extends BHCJSONRequest<List<HealthPublicityTemplateListBean>> {
    private static final String TAG = "HealthPublicityTemplateListRequest";
    /**
     * There is no constructor, so page and pageSize stay 0 unless setPage and setPageSize are
     * called before body() runs.
     */
    private int page;
    private int pageSize;

    @Override
    protected String url() {
        return "/health/education/new/list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonData = new JSONObject();
        jsonData.put("page", page);
        jsonData.put("pageSize", pageSize);
        // The values are logged in plain text before encryption, which shows exactly what the page
        // request carried.
        ElvoNiaLog.i(TAG, "page=" + page + ",pageSize=" + pageSize);
        jsonObject.put("param", Encryption.encrypt3DES(jsonData.toString()));
        return jsonObject.toString();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
