/*
 * Network request that fetches one resident's detail record by pid and source. It sends both as
 * plain JSON fields, logs that body, and returns the response data converted into a
 * ResidentDetailBean.
 */
package com.ixverel.bhc.resident.residentDetail;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.resident.bean.ResidentDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class ResidentDetailRequest extends BHCJSONRequest<ResidentDetailBean> {

    private static final String TAG = "ResidentDetailRequest";

    private String pid;
    private String source;

    public ResidentDetailRequest(String pid, String source) {
        this.pid = pid;
        this.source = source;
    }

    @Override
    protected String url() {
        return "/api/population/population-detail";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("pid", pid);
        object.put("source", source);

        String toStr = object.toString();
        // The exact JSON body is logged before it is returned, so the parameters sent can be
        // checked in the log.
        ElvoNiaLog.i(TAG, "获取居民详情的参数:" + toStr);

        return toStr;
    }

    @Override
    protected ResidentDetailBean result(JSONObject jo) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jo);
        // A failed response is turned into a BHCServiceException carrying the server message, and
        // no parsing of data is attempted.
        if (!baseResponse.isSuccess()) {
            throw new BHCServiceException(baseResponse.getMessage());
        }

        // The anonymous TypeToken subclass captures the target Type for the Gson instance from
        // JsonUtils. That instance then maps the response's data field onto the bean's fields.
        Type type = new TypeToken<ResidentDetailBean>() {
        }.getType();

        return JsonUtils.getGson().fromJson(baseResponse.getData(), type);
    }

    /**
     * Returning true tells the base request to use its PHP domain setting for this endpoint
     * instead of the default.
     */
    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
