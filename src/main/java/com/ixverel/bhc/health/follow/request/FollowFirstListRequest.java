/*
 * Builds a request whose URL is given by the caller and whose JSON body carries pid, plus
 * visitType only when from is 1; the response is typed as a FollowFirstBean list.
 */
package com.ixverel.bhc.health.follow.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.follow.bean.FollowFirstBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowFirstListRequest extends BHCJSONRequest<List<FollowFirstBean>> {

    private String url;
    private String pid;
    private String visitType;
    private int from;

    /**
     * Package-private, so only classes in this package can create it.
     */
    FollowFirstListRequest(int from, String url, String pid, String visitType) {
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
        object.put("pid", pid);
        // Any from other than 1, for example 2, sends only the pid key.
        if (from == 1) {
            object.put("visitType", visitType);
        }

        return object.toString();
    }
}
