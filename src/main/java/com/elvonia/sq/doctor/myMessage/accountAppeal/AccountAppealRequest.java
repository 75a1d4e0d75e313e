/*
 * Builds the network request for one page of appeal records. The page number and page size are
 * packed into JSON, encrypted with 3DES and sent under the key "param" to the appeal list path.
 * The response is decrypted before it becomes a list of beans.
 */
package com.elvonia.sq.doctor.myMessage.accountAppeal;

import com.ixverel.bhc.base.net.ahnet.BHCOldPhpJSONRequest;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号申诉请求类
 */

class AccountAppealRequest extends BHCOldPhpJSONRequest<List<AccountAppealBean>> {

    private int pageNumber;
    private int pageSize;

    public AccountAppealRequest(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    protected String url() {
        return "/populationsign/appealList";
    }

    @Override
    protected String body() throws JSONException {

        JSONObject param = new JSONObject();
        JSONObject postJSONObject = new JSONObject();

        param.put("page", pageNumber);
        param.put("pageSize", pageSize);

        // 加密
        postJSONObject.put("param", Encryption.encrypt3DES(param.toString()));
        return postJSONObject.toString();
    }

    @Override
    protected boolean isDecryptResponse() {
        // Returning true makes the base request decrypt the response body before parsing it.
        return true;
    }

}
