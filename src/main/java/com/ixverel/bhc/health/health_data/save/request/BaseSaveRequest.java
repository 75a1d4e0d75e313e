/*
 * Shared base for requests that post one inspection record as JSON to /api/inspect/add-inspect on
 * API version v2. The constructor fixes pid, inspectType and inspectTime. body() writes those
 * three, then adds each entry of the subclass's getParams() map, so a subclass supplies only its
 * reading-specific fields.
 */
package com.ixverel.bhc.health.health_data.save.request;

import com.google.gson.JsonObject;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import java.util.Map;

import org.json.JSONException;

public abstract class BaseSaveRequest extends BHCNewPhpJSONRequest<Object> {
    private String pid;
    private int inspectType;
    private long inspectTime;

    public BaseSaveRequest(String pid, int inspectType, long inspectTime) {
        this.pid = pid;
        this.inspectType = inspectType;
        this.inspectTime = inspectTime;
    }

    @Override
    protected String url() {
        return "/api/inspect/add-inspect";
    }

    @Override
    protected String body() throws JSONException {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pid", pid);
        jsonObject.addProperty("inspectType", inspectType);
        jsonObject.addProperty("inspectTime", inspectTime);
        // Entries whose value is not a String, Number, Boolean or Character are dropped without
        // error, and this includes null. A key equal to pid, inspectType or inspectTime replaces
        // the base value, because addProperty overwrites an existing member.
        for (Map.Entry<String, Object> entry : getParams().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                jsonObject.addProperty(key, (String) value);
            } else if (value instanceof Number) {
                jsonObject.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                jsonObject.addProperty(key, (Boolean) value);
            } else if (value instanceof Character) {
                jsonObject.addProperty(key, (Character) value);
            }
        }
        return jsonObject.toString();
    }

    @Override
    protected String getApiVersion() {
        return "v2";
    }

    protected abstract Map<String, Object> getParams() throws JSONException;
}
