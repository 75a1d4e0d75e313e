/*
 * Builds the family-member lookup call. The constructor stores an identity card number and a
 * related resident id, and body() writes them as JSON for the get-family-info path, with the
 * interaction type fixed. The reply is parsed as a ResidentDeputyInfoBean.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 以被代人的身份证查询家庭成员的身份证之后，递送新家庭成员信息及数据到被代人界面
 */
public class AddDeputyRequest extends BHCJSONRequest<ResidentDeputyInfoBean> {

    private String mIdentityCard,mRelationPid;

    public AddDeputyRequest(String identityCard,String relationPid){
        mIdentityCard = identityCard;
        mRelationPid = relationPid;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/get-family-info";
    }

    @Override
    protected String body() throws JSONException {
        // 居民身份证号
        JSONObject bodyjo = new JSONObject();
        // A null identity card or pid is left out of the body rather than sent as null, because
        // JSONObject.put with a null value removes the key.
        bodyjo.put("identityCard",mIdentityCard);
        // 居民人口学id
        bodyjo.put("relationPid",mRelationPid);
        //交互方式 0：身份证切换 1：直系亲属切换 2：添加同户家庭成员
        bodyjo.put("type",1);

        return bodyjo.toString();
    }
}
