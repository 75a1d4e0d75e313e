/*
 * Sends a JSON string that the caller has already built, unchanged, to the tag-save endpoint,
 * typed to SaveResidentLabelResponse.
 */
package com.ixverel.bhc.resident.residentDetailLable;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.response.SaveResidentLabelResponse;

import org.json.JSONException;

/**
 * 保存居民标签
 */
public class ResidentDetailLabelSaveRequest extends BHCJSONRequest<SaveResidentLabelResponse> {

    private String json;

    public ResidentDetailLabelSaveRequest(String residentToAddTag) {
        this.json = residentToAddTag;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        // Nothing checks or re-encodes the string here, so the caller must supply well-formed JSON
        // in the shape the endpoint expects.
        return json;
    }

    @Override
    protected String url() {
        return "/api/population/tagsave";
    }

}
