/*
 * Fetches one page of received friend applications from /friend/apply/list, with a body built from
 * an optional cursor.
 */
package com.ixverel.bhc.peer.add_request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.peer.bean.CursorPageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PeerAddRequestListRequest extends BHCJSONRequest<CursorPageBean<PeerAddBean>> {

    private String mOrderNo;

    public PeerAddRequestListRequest(final String orderNo) {
        mOrderNo = orderNo;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject json = new JSONObject();
        // With a non-blank cursor the body is {"param": ...}, where the value is the JSON
        // {"lntOrderNo": cursor} passed through Encryption.encrypt3DES; with a null or blank
        // cursor the body is the plain "{}".
        if (BHCStringUtils.isNotBlank(mOrderNo)) {
            json.put("lntOrderNo", mOrderNo);
            return new JSONObject().put("param", Encryption.encrypt3DES(json.toString())).toString();
        } else {
            return json.toString();
        }
    }

    @Override
    protected String url() {
        return "/friend/apply/list";
    }
}
