/*
 * Supplies sugarType and sugarAmount for an add-inspect request. They are boxed as Integer and
 * Float, so both take the Number branch of BaseSaveRequest.body(). For example, sugarType 2 is
 * written as "sugarType":2, not as a string.
 */
package com.ixverel.bhc.health.health_data.save.request;

import java.util.HashMap;
import java.util.Map;

public class SaveGLURequest extends BaseSaveRequest {
    private int sugarType;
    private float sugarAmount;

    public SaveGLURequest(String pid, int inspectType, long inspectTime, int sugarType, float sugarAmount) {
        super(pid, inspectType, inspectTime);
        this.sugarType = sugarType;
        this.sugarAmount = sugarAmount;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("sugarType", sugarType);
        params.put("sugarAmount", sugarAmount);
        return params;
    }
}
