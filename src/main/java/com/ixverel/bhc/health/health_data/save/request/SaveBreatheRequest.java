/*
 * Carries one breathing-rate reading for a resident and passes pid, inspect type and time to the
 * base constructor.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the breathing rate beside the common inspect fields.
 */
public class SaveBreatheRequest extends BaseSaveRequest {
    private int breathe;

    public SaveBreatheRequest(String pid, int inspectType, long inspectTime, int breathe) {
        super(pid, inspectType, inspectTime);
        this.breathe = breathe;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call, holding only the reading, with the int boxed as
        // Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("breathe", breathe);
        return params;
    }
}
