package com.talriro.jupiter.client;

import org.json.JSONObject;

/**
 * A custom message: an app-defined type with free content, from one user to another.
 */
public class WDCustomMessage {
    public String sid;
    public String rid;
    public int type;
    public String content;
    public long ts;

    public static WDCustomMessage parserByJsonObj(JSONObject json) {
        WDCustomMessage message = new WDCustomMessage();
        message.sid = json.optString("sid");
        message.rid = json.optString("rid");
        message.type = json.optInt("type");
        message.content = json.optString("content");
        message.ts = json.optLong("ts");
        return message;
    }

    @Override
    public String toString() {
        return "WDCustomMessage{sid='" + sid + "', rid='" + rid + "', type=" + type + ", content='"
                + content + "', ts=" + ts + "}";
    }
}
