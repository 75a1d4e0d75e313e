/*
 * Builds a request that removes family members from a relation. It posts the deputy pid together
 * with a JSON array of the member pids to remove.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员移除请求
 */
public class ResidentDeletePopulationRelationRequest extends BHCJSONRequest<BHCBaseResponse> {

    private String deputyPid;
    private ArrayList<String> mPid;

    /**
     * The constructor is package-private, so only code in this package can create the request.
     */
    ResidentDeletePopulationRelationRequest(String deputyPid, ArrayList<String> pid) {
        this.deputyPid = deputyPid;
        this.mPid = pid;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("deputyPid", this.deputyPid);
        JSONArray jsonArray = new JSONArray();
        // The pids are copied in order, and duplicates are kept. For example, deputyPid "d1" with
        // pids ["a","b"] produces {"deputyPid":"d1","pid":["a","b"]}. A null list throws here.
        for (String pid: mPid) {
            jsonArray.put(pid);
        }
        object.put("pid", jsonArray);
        return object.toString();
    }

    @Override
    protected String url() {
        return "/api/population/delete-population-relation";
    }
}
