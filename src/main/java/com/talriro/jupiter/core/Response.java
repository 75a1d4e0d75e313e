package com.talriro.jupiter.core;

import org.json.JSONObject;

/**
 * One message pushed by the service: {"msgType":n,"data":"..."}. data is JSON text whose form
 * depends on msgType (see BinderManager.dealChatMsgReceived).
 */
public class Response {

    private int msgType;
    private String data;

    public int getMsgType() {
        return msgType;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Response{msgType=" + msgType + ", data='" + data + "'}";
    }

    public static class Builder {
        private final String text;

        public Builder(String text) {
            this.text = text;
        }

        /**
         * Text that is not JSON gives msgType 0 and null data.
         */
        public Response build() {
            Response response = new Response();
            try {
                JSONObject json = new JSONObject(text);
                response.msgType = json.optInt("msgType");
                response.data = json.isNull("data") ? null : json.optString("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
}
