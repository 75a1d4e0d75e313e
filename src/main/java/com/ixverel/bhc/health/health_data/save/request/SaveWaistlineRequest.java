/*
 * Carries one waist-perimeter reading for a resident and passes pid, inspect type and time to the
 * base constructor.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the waist perimeter beside the common inspect fields.
 */
public class SaveWaistlineRequest extends BaseSaveRequest {
    private float perimeter;

    public SaveWaistlineRequest(String pid, int inspectType, long inspectTime, float perimeter) {
        super(pid, inspectType, inspectTime);
        this.perimeter = perimeter;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call, holding just this reading, with the float boxed as
        // Float.
        Map<String, Object> params = new HashMap<>();
        params.put("perimeter", perimeter);
        return params;
    }
}
