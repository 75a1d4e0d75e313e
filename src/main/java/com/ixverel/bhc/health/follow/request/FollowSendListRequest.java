/*
 * Builds a request to a caller-given URL with a JSON body chosen by from: 1 sends pid and
 * visitType, 2 sends the pid value under the key uid; the response is typed as a
 * FollowSendListBean list.
 */
package com.ixverel.bhc.health.follow.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.follow.bean.FollowSendListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowSendListRequest extends BHCJSONRequest<List<FollowSendListBean>> {

    private String url;
    private String pid;
    private String visitType;
    private int from;

    FollowSendListRequest(int from, String url, String pid, String visitType) {
        this.from = from;
        this.url = url;
        this.pid = pid;
        this.visitType = visitType;
    }

    @Override
    protected String url() {
        return this.url;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        // Any from other than 1 or 2 yields the empty object {}.
        if (from == 1) {
            object.put("pid", pid);
            object.put("visitType", visitType);
        } else if (from == 2) {
            // Same constructor argument under a different key, e.g. from 2 with pid "abc" gives
            // {"uid":"abc"}.
            object.put("uid", pid);
        }
        return object.toString();
    }
}
