/*
 * Sends the pid and identityCard pair as a JSON body to the card-completion path, with
 * usePhpDomain returning true for the base request to use.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.bean.PrefectIdCardBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentPrefectIdCardRequest extends BHCJSONRequest<PrefectIdCardBean> {
    private String mPid;
    private String mIdentityCard;

    ResidentPrefectIdCardRequest(String pid, String identityCard){
        this.mPid = pid;
        this.mIdentityCard = identityCard;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject obj = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null pid or card is left out of
        // the body.
        obj.put("pid",mPid);
        obj.put("identityCard",mIdentityCard);
        return obj.toString();
    }

    @Override
    protected String url() {
        return "/api/population/perfect-population-card";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
