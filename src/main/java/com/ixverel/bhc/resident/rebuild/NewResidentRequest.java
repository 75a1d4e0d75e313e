/*
 * Builds the JSON body for the recent-residents list request from a pkid, a cursor code and a page
 * number, and names its endpoint on the PHP domain.
 */
package com.ixverel.bhc.resident.rebuild;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.resident.response.NewResidentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 请求最近三天的居民列表请求
 * @包 com.ixverel.bhc.resident.rebuild
 */
public class NewResidentRequest extends BHCJSONRequest<NewResidentResponse> {

    private static final String TAG = "NewResidentRequest";
    private String pkid;
    private String nextCursorCode;
    private int pageNumber;

    public NewResidentRequest(String pkid, String nextCursorCode, int pageNumber) {
        this.pkid = pkid;
        this.nextCursorCode = nextCursorCode;
        this.pageNumber = pageNumber;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pkid", pkid);
        // An empty or null cursor becomes "*" and is stored back in the field, so later bodies
        // send "*" too. Example: pkid "", cursor "" and page 1 give
        // {"pkid":"","nextCursorCode":"*","pageNumber":1}. A null pkid is left out, because
        // org.json removes a key put with null.
        if (TextUtils.isEmpty(nextCursorCode)) {
            nextCursorCode = "*";
        }
        jsonObject.put("nextCursorCode", nextCursorCode);
        jsonObject.put("pageNumber", pageNumber);
        String paramJson = jsonObject.toString();
        ElvoNiaLog.i(TAG, "请求最近3天的居民列表传的json:" + paramJson);
        return paramJson;
    }

    /**
     * These setters let a built request take new paging values before its body is made.
     */
    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setNextCursorCode(String nextCursorCode) {
        this.nextCursorCode = nextCursorCode;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    protected String url() {
        return "/api/population/manage-list";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
