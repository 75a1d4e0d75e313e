/*
 * Saves a relation between a resident and a deputy through the save-population-relation path. It
 * sends the same four fields, in the same shape, as the deputy change call. The result type is
 * Object, so callers get no typed reply fields.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
更换被代人代理人接口
 */
public class SavePopulationRelationRequest extends BHCJSONRequest<Object> {

    /**
     * All four values are strings, so relationType goes out as a JSON string such as "3".
     */
    private String mPid,mDeputyPid,mRelationType,mRelationDesc;

    public SavePopulationRelationRequest(String pid,String deputyPid,String relationType,String relationDesc){
        mPid = pid;
        mDeputyPid = deputyPid;
        mRelationType = relationType;
        mRelationDesc = relationDesc;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/save-population-relation";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject bodyjo = new JSONObject();
        // 居民人口学id
        bodyjo.put("pid", mPid);
        // 代理人人口学id
        bodyjo.put("deputyPid",mDeputyPid);
        // 关系类型 1：本人 2：配偶 3：子女 4：父母 5：其他
        bodyjo.put("relationType",mRelationType);
        //关系描述
        bodyjo.put("relationDesc",mRelationDesc);

        return bodyjo.toString();
    }
}
