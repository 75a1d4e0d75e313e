/*
 * Carries one HbA1c reading for a resident and passes pid, inspect type and time to the base
 * constructor.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the HbA1c value beside the common inspect fields.
 */
public class SaveHbAlcRequest extends BaseSaveRequest {
    private float hbalc;

    public SaveHbAlcRequest(String pid, int inspectType, long inspectTime, float hbalc) {
        super(pid, inspectType, inspectTime);
        this.hbalc = hbalc;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call, holding only the reading, with the float boxed as
        // Float.
        Map<String, Object> params = new HashMap<>();
        params.put("hbalc", hbalc);
        return params;
    }
}
