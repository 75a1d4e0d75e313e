package com.talriro.jupiter.response.live;

import org.json.JSONObject;

/**
 * A room message as pushed: its data is JSON text of a RoomReceivedMessageData.
 */
public class RoomReceivedMessage {
    public long roomId;
    public String data;

    public RoomReceivedMessage parse(JSONObject json) {
        roomId = json.optLong("roomId");
        data = json.optString("data");
        return this;
    }
}
