/*
 * Sends an edited contact for a resident and chooses which fields to include from mobileType. pid
 * and mobileType are always sent, and the reply is parsed into ModifyContactResultBean.
 * checkUpdateInfo in the view model checks the same per-type fields.
 */
package com.ixverel.bhc.resident.residentDetailEdit.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.bean.ModifyContactBean;
import com.ixverel.bhc.resident.bean.ModifyContactResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新联系方式
 * <p>
 */
public class UpdateContactRequest extends BHCJSONRequest<ModifyContactResultBean> {
    private ModifyContactBean mModifyContactBean;

    public UpdateContactRequest(ModifyContactBean modifyContactBean) {
        this.mModifyContactBean = modifyContactBean;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/update-contacts";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject  = new JSONObject();

        jsonObject.put("pid",mModifyContactBean.pid);
        jsonObject.put("mobileType",mModifyContactBean.mobileType);
        // Type 0 adds nothing. Type 1 sends the family number as mobile, plus the relation fields
        // and mobileFromPid. Type 2 sends the own number as mobile, plus verifyCode and
        // isHouseholder 1. Types 3 and 4 send isHouseholder 0, and type 3 also sends areaCode and
        // otherContacts. Any other value sends only pid and mobileType.
        switch (mModifyContactBean.mobileType){
            case 0:
                break;
            case 1:
                jsonObject.put("relationType",mModifyContactBean.relationType);
                jsonObject.put("relationDesc",mModifyContactBean.relationDesc);
                jsonObject.put("mobileFromPid",mModifyContactBean.mobileFromPid);
                jsonObject.put("mobile",mModifyContactBean.mobileFamily);
                jsonObject.put("isHouseholder",0);
                break;
            case 2:
                jsonObject.put("isHouseholder",1);
                jsonObject.put("verifyCode",mModifyContactBean.verifyCode);
                jsonObject.put("mobile",mModifyContactBean.mobileSelf);
                break;
            case 3:
                jsonObject.put("isHouseholder",0);
                jsonObject.put("areaCode",mModifyContactBean.areaCode);
                jsonObject.put("otherContacts",mModifyContactBean.otherContacts);
                break;
            case 4:
                jsonObject.put("isHouseholder",0);
                break;
        }
        return jsonObject.toString();
    }
}
