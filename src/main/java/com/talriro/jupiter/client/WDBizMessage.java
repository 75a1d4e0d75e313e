/*
 * Eight fields are filled only through setters, and toString is the only way to read them back. It
 * builds a JSONObject with one key per field, named after the field.
 */
package com.talriro.jupiter.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A business message of the family-doctor service; toString() is the JSON sent to the service.
 */
public class WDBizMessage {
    private int type;
    private String content;
    private String sid;
    private String rid;
    private String bizId;
    private String bizCode;
    private String data;
    /**
     * Left unset it stays 0, and that 0 is still written under "ts".
     */
    private long ts;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        try {
            // JSONObject.put with a null value removes the key, so a string field that was never
            // set is missing from the output rather than written as null.
            return new JSONObject().put("type", type).put("content", content).put("sid", sid)
                    .put("rid", rid).put("bizId", bizId).put("bizCode", bizCode).put("data", data)
                    .put("ts", ts).toString();
        } catch (JSONException e) {
            // Any JSONException yields "{}", so callers always receive parseable JSON text.
            return "{}";
        }
    }
}
