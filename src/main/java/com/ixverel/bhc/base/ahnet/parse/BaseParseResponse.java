/*
 * Holds the status, msg and data of a response envelope, filled by the reflective parser in its
 * base class. A response counts as successful when status equals the global status processor's
 * success value. The data can be 3DES-decrypted in place with decodeData and then read as a
 * JSONObject with parse2JsonObject.
 */
package com.ixverel.bhc.base.ahnet.parse;

import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;

public class BaseParseResponse extends BaseParse<BaseParseResponse> {

    private int status;
    private String msg;
    private String data;

    public boolean isSuccess() {
        return status == OkHttpController.getGlobalStatusProcessor().successStatus();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Replaces data with its decrypted text, so each call decrypts whatever data currently holds;
     * run it once before parse2JsonObject.
     */
    public void decodeData() {
        String decodeData = Encryption.decrypt3DES(getData());
        ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + getClass().getSimpleName());
        setData(decodeData);
    }

    public JSONObject parse2JsonObject() {
        JSONObject jsonObject;
        try {
            // Any parse failure is logged and yields an empty JSONObject, so callers never receive
            // null.
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            jsonObject = new JSONObject();
        }

        return jsonObject;
    }

}
