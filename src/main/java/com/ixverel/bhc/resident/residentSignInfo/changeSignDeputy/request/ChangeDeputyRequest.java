/*
 * Posts a deputy change for a resident to the change-deputy path. The four constructor strings are
 * kept unchanged, and body() writes them under pid, deputyPid, relationType and relationDesc. The
 * reply is parsed as a ResidentDeputyBasicBean.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyBasicBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 更换被代人代理人接口
 */
public class ChangeDeputyRequest extends BHCJSONRequest<ResidentDeputyBasicBean> {

    /**
     * All four values are strings, so relationType goes out as a JSON string, for example "2" for
     * a spouse rather than the number 2.
     */
    private String mPid,mDeputyPid,mRelationType,mRelationDesc;

    public ChangeDeputyRequest(String pid,String deputyPid,String relationType,String relationDesc){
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
        return "/api/sign/change-deputy";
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
