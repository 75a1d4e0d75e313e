/*
 * Query for signing records posted to /api/im/query: the constructor stores paging and type, and
 * body() writes them as JSON, so page 1 of 20 with type 0 gives
 * {"pageSize":20,"pageNumber":1,"type":0}.
 */
package com.elvonia.sq.doctor.signingRecord;

import com.elvonia.sq.doctor.bean.SigningRecordBean;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SigningRecordRequest extends BHCNewPhpJSONRequest<SigningRecordBean> {
    private int pageNumber;
    private int pageSize;
    private int type;

    public SigningRecordRequest(int pageNumber, int pageSize, int type) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.type = type;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("pageNumber", pageNumber);
        // Carries the view model's msgType.
        jsonObject.put("type", type);
        return jsonObject.toString();
    }

    @Override
    protected String url() {
        return "/api/im/query";
    }
}
