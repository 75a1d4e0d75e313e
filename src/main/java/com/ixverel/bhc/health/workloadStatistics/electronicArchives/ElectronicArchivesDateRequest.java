/*
 * Sends the authorization scope and a date range as a JSON body to the workload trend endpoint,
 * then turns a successful reply's data into an ElectronicArchivesDateBean. The constructor only
 * stores the five filters; body() serializes them when the base request asks for it, and result()
 * checks the reply's success flag before parsing.
 */
package com.ixverel.bhc.health.workloadStatistics.electronicArchives;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.ElectronicArchivesDateBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicArchivesDateRequest extends BHCJSONRequest<ElectronicArchivesDateBean> {
    private String type;
    private String globalId;
    /**
     * Kept as an int, so it is written to the body as a JSON number while the other four filters
     * are strings.
     */
    private int dateType;
    private String dateStart;
    private String dateEnd;

    public ElectronicArchivesDateRequest(String type, String globalId, int dateType, String dateStart, String dateEnd) {
        this.type = type;//授权范围类型
        this.globalId = globalId;//授权范围ID
        this.dateType = dateType;// 时间类型
        this.dateStart = dateStart;//开始时间
        this.dateEnd = dateEnd;//结束时间
    }

    @Override
    protected String url() {
        return  "/api/doctor/workload/trend";
    }

    @Override
    protected boolean usePhpDomain() {
        // Returning true turns on the base request's PHP-domain option; url() supplies only the
        // path.
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject json = new JSONObject();

        // org.json drops a key whose value is null, so a null type, globalId, dateStart or dateEnd
        // leaves that key out of the body entirely.
        json.put("type", type);
        json.put("globalId", globalId);
        json.put("dateType", dateType);
        json.put("dateStart", dateStart);
        json.put("dateEnd", dateEnd);

        return json.toString();
    }

    @Override
    protected ElectronicArchivesDateBean result(JSONObject jsonObject) throws Exception {

        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        //判断接口是否访问成功
        if (!baseResponse.isSuccess()) {
            // A reply that is not successful becomes an exception carrying the server's message,
            // so no bean is parsed from it.
            throw new BHCServiceException(baseResponse.getMessage());
        }

        // 转换对象返回对象
        return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<ElectronicArchivesDateBean>() {
        }.getType());
    }
}
