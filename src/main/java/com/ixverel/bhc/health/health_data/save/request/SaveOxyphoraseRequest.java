/*
 * Carries one blood-oxygen reading for a resident and passes pid, inspect type and time to the
 * base constructor.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the blood oxygen value beside the common inspect fields.
 */
public class SaveOxyphoraseRequest extends BaseSaveRequest {
    private float oxyphorase;

    public SaveOxyphoraseRequest(String pid, int inspectType, long inspectTime, float oxyphorase) {
        super(pid, inspectType, inspectTime);
        this.oxyphorase = oxyphorase;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call, holding just this reading, with the float boxed as
        // Float.
        Map<String, Object> params = new HashMap<>();
        params.put("oxyphorase", oxyphorase);
        return params;
    }
}
