/*
 * Asks the server for a fresh address of a stored voice file by its kanoId, sending the JSON body
 * {"kanoId": id}. The reply is read as a list of RefreshVoiceKanoResponse, of which the downloader
 * uses the first entry's url.
 */
package com.ixverel.bhc.im.voice;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.im.module.UrlManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshVoiceKanoTokenRequest extends BHCJSONRequest<List<RefreshVoiceKanoResponse>> {

    private String kanoId;

    public RefreshVoiceKanoTokenRequest(String kanoId) {
        this.kanoId = kanoId;
    }

    @Override
    protected String url() {
        return UrlManager.REFRESH_VOICE_KANO_ID_TOKEN;
    }

    @Override
    protected String body() throws JSONException {
        return new JSONObject().put("kanoId", kanoId).toString();
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

}
