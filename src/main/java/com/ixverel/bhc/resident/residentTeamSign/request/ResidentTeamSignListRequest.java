/*
 * Request for one page of team-sign rows under a label, optionally narrowed by a keyword. body
 * builds a JSON parameter object from the constructor arguments, then encrypts and wraps it.
 * result unwraps the base response into a ResidentTeamSignListBean or throws the server's message.
 */
package com.ixverel.bhc.resident.residentTeamSign.request;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.ResidentTeamSignListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentTeamSignListRequest extends BHCJSONRequest<ResidentTeamSignListBean> {
    /**
     * 标签code
     */
    private String code;
    /**
     * 标签类型
     */
    private String type;
    /**
     * 当前页
     */
    private int page;
    /**
     * 每页个数
     */
    private int pageSize;
    /**
     * 搜索的关键字
     */
    private String keywords = "";

    /**
     * This four-argument form leaves keywords as the empty string, so body omits the keywords
     * field.
     */
    public ResidentTeamSignListRequest(String code, String type, int page, int pageSize) {
        this.code = code;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    public ResidentTeamSignListRequest(String code, String type, int page, int pageSize, String keywords) {
        this.code = code;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        this.keywords = keywords;
    }

    @Override
    protected String url() {
        return "/sign/team/list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject DataObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tagCode", code);
        jsonObject.put("tagType", type);
        jsonObject.put("page", page);
        jsonObject.put("pageSize", pageSize);
        // A null keyword passes this check and is put, but JSONObject.put with a null value
        // removes the key, so the field is left out either way.
        if (!"".equals(keywords)) {
            jsonObject.put("keywords", keywords);
        }

        // The plain parameter JSON is passed through Encryption.encrypt3DES. The returned string
        // is sent as the value of the single key param in the outer object.
        DataObj.put("param", Encryption.encrypt3DES(jsonObject.toString()));
        return DataObj.toString();
    }

    @Override
    protected ResidentTeamSignListBean result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            // Same unwrapping as the label request: on success Gson parses the data field into the
            // page bean, otherwise the server message is thrown as a BHCServiceException.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<ResidentTeamSignListBean>() {
            }.getType());
        } else {
            throw new BHCServiceException(baseResponse.getMessage());
        }
    }
}
