/*
 * Downloads one voice file from a full url into the app's voice disk cache directory under a name
 * the caller chooses, so requests with the same name write the same file. It sends no body, uses
 * the Elvonia protocol and gives an empty server prefix.
 */
package com.ixverel.bhc.im.voice;

import com.ixverel.bhc.base.net.expand.BHCDownloadFileRequest;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;

import org.json.JSONException;

class ChatVoiceDownloadRequest extends BHCDownloadFileRequest {
    private String mUrl;
    private String mSaveFileName;

    public ChatVoiceDownloadRequest(String url, String saveFileName) {
        mUrl = url;
        mSaveFileName = saveFileName;
    }

    @Override
    protected String saveFilePath() {
        return ElvoniaStorageUtils.getDiskCachePath_Voice(BHCAppHolder.getApp());
    }

    @Override
    public String saveFileName() {
        return mSaveFileName;
    }

    @Override
    protected String url() {
        return mUrl;
    }

    @Override
    protected String body() throws JSONException {
        return null;
    }

    @Override
    protected boolean headerAppendCustomAccept() {
        return false;
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

    @Override
    protected String serverUrl() {
        return "";
    }
}
