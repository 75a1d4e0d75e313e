/*
 * Paged request for a resident's service-record timeline at /timeline/lists. It is parsed into a
 * ServiceRecordBean through the old PHP JSON request base.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import com.ixverel.bhc.base.net.ahnet.BHCOldPhpJSONRequest;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRecordRequest extends BHCOldPhpJSONRequest<ServiceRecordBean> {

    private int pageNumber;
    private int pageSize;
    private String mPid;
    private int mFid;

    public ServiceRecordRequest(int pageNumber, int pageSize, String pid, int fid) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.mPid = pid;
        this.mFid = fid;
    }

    @Override
    protected String url() {
        return "/timeline/lists";
    }

    @Override
    protected boolean isDecryptResponse() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        // fid and pid are each passed through Encryption.encrypt3DES, while page and limit go as
        // plain numbers. fid is turned into its decimal string first, so 0 is encrypted as "0".
        object.put("fid", Encryption.encrypt3DES(String.valueOf(mFid)));
        object.put("pid", Encryption.encrypt3DES(mPid));
        // page is the 1-based page the ViewModel asks for and limit the page size. For example,
        // page 2 with size 10 sends "page":2 and "limit":10.
        object.put("page", pageNumber);
        object.put("limit", pageSize);

        return object.toString();
    }
}
