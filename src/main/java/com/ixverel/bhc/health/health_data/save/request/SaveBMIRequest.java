/*
 * Carries one height, weight and BMI reading for a resident and passes pid, inspect type and time
 * to the base constructor. bmi is stored as given and is not worked out from height and weight
 * here.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends height, weight and BMI beside the common inspect fields.
 */
public class SaveBMIRequest extends BaseSaveRequest {
    private float height;
    private float weight;
    private float bmi;

    public SaveBMIRequest(String pid, int inspectType, long inspectTime, float height, float weight, float bmi) {
        super(pid, inspectType, inspectTime);
        this.height = height;
        this.weight = weight;
        this.bmi = bmi;
    }

    @Override
    protected Map<String, Object> getParams() {
        // A new map is built on each call, and the float values are boxed as Float.
        Map<String, Object> params = new HashMap<>();
        params.put("height", height);
        params.put("weight", weight);
        params.put("bmi", bmi);
        return params;
    }
}
