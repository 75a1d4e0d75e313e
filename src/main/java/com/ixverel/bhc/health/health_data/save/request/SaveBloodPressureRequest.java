/*
 * Supplies sbpLevel and dbpLevel as the extra fields of an add-inspect request. The floats are
 * boxed to Float in the map, so BaseSaveRequest.body() takes its Number branch and writes them as
 * JSON numbers.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

public class SaveBloodPressureRequest extends BaseSaveRequest {
    private float sbpLevel;
    private float dbpLevel;

    public SaveBloodPressureRequest(String pid, int inspectType, long inspectTime, float sbpLevel, float dbpLevel) {
        super(pid, inspectType, inspectTime);
        this.sbpLevel = sbpLevel;
        this.dbpLevel = dbpLevel;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("sbpLevel", sbpLevel);
        params.put("dbpLevel", dbpLevel);
        return params;
    }
}
