/*
 * Carries one heart-rate reading for a resident and passes pid, inspect type and time to the base
 * constructor.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the heart rate beside the common inspect fields.
 */
public class SaveHeartRateRequest extends BaseSaveRequest {
    private int heartRate;

    public SaveHeartRateRequest(String pid, int inspectType, long inspectTime, int heartRate) {
        super(pid, inspectType, inspectTime);
        this.heartRate = heartRate;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call, holding just this reading, with the int boxed as
        // Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("heartRate", heartRate);
        return params;
    }
}
