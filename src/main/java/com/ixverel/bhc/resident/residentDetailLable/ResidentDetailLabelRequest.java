/*
 * Asks the server for the labels a resident already has and turns the reply into a
 * ResidentDetailLabelBean. body() builds the posted JSON from the pid and source given at
 * construction, and url() names the endpoint. result() unwraps the reply: on success it parses the
 * data with Gson, and on failure it throws the server's message.
 */
package com.ixverel.bhc.resident.residentDetailLable;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.resident.bean.ResidentDetailLabelBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询居民已有标签
 */
public class ResidentDetailLabelRequest extends BHCJSONRequest<ResidentDetailLabelBean> {

    private String mPid;
    private int mSource;

    public ResidentDetailLabelRequest(String pid, int source) {
        this.mPid = pid;
        this.mSource = source;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        // With org.json, a null pid removes the key, so it is left out of the body. For example,
        // pid "p1" and source 2 produce {"pid":"p1","source":2}.
        object.put("pid", this.mPid);
        object.put("source", this.mSource);
        return object.toString();
    }

    @Override
    protected String url() {
        return "/api/population/populationtag";
    }

    @Override
    protected ResidentDetailLabelBean result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            // The anonymous TypeToken gives Gson the full target type, which here is just
            // ResidentDetailLabelBean.
            ResidentDetailLabelBean datas = JsonUtils.getGson().fromJson(baseResponse.getData(),
                    new TypeToken<ResidentDetailLabelBean>() {}.getType());
            return datas;
        } else {
            // A failed reply is reported through the exception, carrying the server's message, not
            // through a null result.
            throw new BHCServiceException(baseResponse.getMessage());
        }
    }
}
