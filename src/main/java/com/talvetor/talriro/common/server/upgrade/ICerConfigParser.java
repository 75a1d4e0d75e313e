package com.talvetor.talriro.common.server.upgrade;

import org.json.JSONObject;

/**
 * Builds the CerConfig that CerConfigRequest returns from its response.
 */
public interface ICerConfigParser {
    CerConfig parse(JSONObject args);
}
