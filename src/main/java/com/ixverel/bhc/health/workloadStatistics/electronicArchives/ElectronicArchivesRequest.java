/*
 * Posts the authorization scope type and ID as JSON to the archive workload endpoint and turns a
 * successful reply's data into an ElectronicArchivesBean. body() builds the request from the two
 * constructor values, and result() rejects replies whose success flag is not set before handing
 * the data to Gson.
 */
package com.ixverel.bhc.health.workloadStatistics.electronicArchives;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.ElectronicArchivesBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicArchivesRequest extends BHCJSONRequest<ElectronicArchivesBean> {

    private String type;
    private String globalId;

    public ElectronicArchivesRequest(String type, String globalId) {
        this.type = type;//授权范围类型
        this.globalId = globalId;//授权范围ID
    }

    @Override
    protected String url() {
        return  "/api/doctor/workload/archive";
    }

    @Override
    protected boolean usePhpDomain() {
        // Returning true turns on the base request's PHP-domain option for this path.
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject json = new JSONObject();

        // A null argument makes org.json remove the key, so the server receives the body without
        // that field.
        json.put("type", type);
        json.put("globalId", globalId);

        return json.toString();
    }

    @Override
    protected ElectronicArchivesBean result(JSONObject jsonObject) throws Exception {

        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        //判断接口是否访问成功
        if (!baseResponse.isSuccess()) {
            // A failed reply is raised as an exception with the server message instead of yielding
            // a parsed bean.
            throw new BHCServiceException(baseResponse.getMessage());
        }

        // 转换对象返回对象
        return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<ElectronicArchivesBean>() {
        }.getType());
    }
}
