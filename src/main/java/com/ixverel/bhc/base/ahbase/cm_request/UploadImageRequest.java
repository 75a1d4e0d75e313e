/*
 * Builds the same form fields as UploadImagePHPRequest, a string bizCode plus an optional numeric
 * type, but on BHCFileRequest and for a different upload path; the file itself comes from the
 * inherited filePath.
 */
package com.ixverel.bhc.base.ahbase.cm_request;

import com.ixverel.bhc.base.net.feature.BHCFileRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片
 */
public class UploadImageRequest extends BHCFileRequest<UploadImageResponse> {

    private int bizCode;
    /**
     * -1 means no type was given, and the key is then left out of the form body.
     */
    private int type = -1;

    public UploadImageRequest(int bizCode,String filePath) {
        this.bizCode = bizCode;
        this.filePath = filePath;
    }

    public UploadImageRequest(int bizCode,int type, String filePath) {
        this.bizCode = bizCode;
        this.type = type;
        this.filePath = filePath;
    }

    protected int getBizcode() {
        return bizCode;
    }

    @Override
    protected JSONObject fromBody() {
        JSONObject object = new JSONObject();
        try {
            if (type != -1) {
                object.put("type", type);
            }
            // bizCode is concatenated into a string, so 5 is sent as "5".
            object.put("bizCode", bizCode + "");
        } catch (JSONException e) {
            // A JSON error is only logged, and the partly filled object is still returned.
            ElvoNiaLog.logException(e);
        }
        return object;
    }

    @Override
    protected String url() {
        return "/php/upload/file";
    }
}
