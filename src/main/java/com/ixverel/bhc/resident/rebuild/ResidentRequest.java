/*
 * Builds the JSON body for the paged resident-list request. Unset values get defaults: a "*"
 * cursor and page 1.
 */
package com.ixverel.bhc.resident.rebuild;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.resident.response.ResidentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentRequest extends BHCJSONRequest<ResidentResponse> {

    private static final String TAG = "ResidentRequest";

    /**
     * 搜索内容
     */
    private String content;

    /**
     * 最后一个加载的id
     */
    private String pkid;

    /**
     * 游标校验字段，为空时传 *
     */
    private String nextCursorCode;

    /**
     * 第几页，为0时传1
     */
    private int pageNumber;

    /**
     * 排序方式
     */
    private int sort;

    /**
     * 区域id
     */
    private int areaId;

    public ResidentRequest() {

    }

    /**
     * Page number and sort are taken in a different order here than in the JSON body, so
     * positional callers must match this signature.
     */
    public ResidentRequest(String content, String pkid, String nextCursorCode, int sort, int pageNumber, int areaId) {
        this.content = content;
        this.pkid = pkid;
        this.nextCursorCode = nextCursorCode;
        this.sort = sort;
        this.pageNumber = pageNumber;
        this.areaId = areaId;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // An empty or null search text leaves the key out of the body entirely.
        if (!TextUtils.isEmpty(content))
            jsonObject.put("content", content);

        // A null pkid is not sent, because putting a null value into a JSONObject removes the key
        // rather than storing null.
        jsonObject.put("pkid", pkid);

        // The default is written back into the field itself, so after the first body() call the
        // request keeps "*" until setNextCursorCode or resetAllField changes it.
        if (TextUtils.isEmpty(nextCursorCode)) {
            nextCursorCode = "*";
        }
        jsonObject.put("nextCursorCode", nextCursorCode);

        jsonObject.put("sort", sort);

        jsonObject.put("areaId", areaId);

        // Likewise rewritten in place: a page number of 0 is sent and then kept as 1.
        if (pageNumber == 0) {
            pageNumber = 1;
        }
        jsonObject.put("pageNumber", pageNumber);

        String jsonStr = jsonObject.toString();
        ElvoNiaLog.i(TAG, "请求居民列表传的json:" + jsonStr);
        return jsonStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setNextCursorCode(String nextCursorCode) {
        this.nextCursorCode = nextCursorCode;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * Clears the search state back to the first-page defaults. A null cursor still goes out as "*"
     * when the body is next built.
     */
    public void resetAllField() {
        content = null;
        pkid = null;
        nextCursorCode = null;
        pageNumber = 1;
        sort = 0;
        areaId = 0;
    }

    @Override
    protected String url() {
        // 病友列表
        return "/api/population/population-list";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
