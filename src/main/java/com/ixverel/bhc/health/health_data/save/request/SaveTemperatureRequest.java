/*
 * Carries one temperature reading and an int code for where it was taken, and passes pid, inspect
 * type and time to the base constructor.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends where the temperature was taken and the temperature beside the common inspect fields.
 */
public class SaveTemperatureRequest extends BaseSaveRequest {
    private int from;
    private float temperature;

    public SaveTemperatureRequest(String pid, int inspectType, long inspectTime, int from, float temperature) {
        super(pid, inspectType, inspectTime);
        this.from = from;
        this.temperature = temperature;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call; from is boxed as Integer and temperature as Float.
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        params.put("temperature", temperature);
        return params;
    }
}
