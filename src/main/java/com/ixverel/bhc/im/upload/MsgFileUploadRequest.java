/*
 * Builds one upload of a chat image or voice file for the file request base class and turns the
 * server reply into an UploadResponseBean. The bean's fileType picks the endpoint and whether the
 * image is compressed and formatted. A caller runs the request through schedule for callbacks or
 * through execute for a blocking result, and the reply is parsed in result.
 */
package com.ixverel.bhc.im.upload;

import com.talriro.jupiter.bean.FileContentBean;
import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCFileRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgFileUploadRequest extends BHCFileRequest<UploadResponseBean> {
    private FileContentBean mFileContentBean;
    /**
     * Passed to the base class in the constructor as the compression threshold; it only matters
     * for images, since isCompressImage is false for every other type.
     */
    private static final int IMAGE_COMPRESS_THRESHOLD = 500;

    public MsgFileUploadRequest(FileContentBean contentBean) {
        mFileContentBean = contentBean;
        filePath = contentBean.filePath;
        setImageCompressThreshold(IMAGE_COMPRESS_THRESHOLD);
    }

    @Override
    public boolean isCompressImage() {
        if (mFileContentBean == null) return false;
        return mFileContentBean.fileType == MsgType.TYPE_IMG.getValue();
    }

    @Override
    protected String url() {
        if (mFileContentBean == null) return "";
        String partUrl = "";
        // Only the image type goes to the image endpoint; voice and any other fileType fall
        // through to the voice path.
        if (mFileContentBean.fileType == MsgType.TYPE_IMG.getValue()) {
            partUrl = "/upload/chatImage";
        } else {
            partUrl = "/upload/voice/";
        }
        return partUrl;
    }

    @Override
    protected JSONObject fromBody() {
        try {
            // The form carries type set to "1" whatever the file type; null is returned only if
            // put throws.
            return new JSONObject().put("type", "1");
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
        return null;
    }

    @Override
    public boolean formatImage() {
        return mFileContentBean != null && mFileContentBean.fileType == MsgType.TYPE_IMG.getValue();
    }

    @Override
    public void schedule(BHCNetResponseListener<UploadResponseBean> listener) {
        if (mFileContentBean == null) {
            // With no bean the failure goes straight to the listener with code "4000" and nothing
            // is sent.
            listener.onFailed(new NetResponseInfo("4000", "参数错误"));
        } else {
            super.schedule(listener);
        }
    }

    @Override
    public UploadResponseBean execute() throws Exception {
        if (mFileContentBean == null) {
            throw new IllegalArgumentException("参数错误");
        } else {
            return super.execute();
        }
    }

    @Override
    protected UploadResponseBean result(JSONObject jsonObject) throws Exception {
        BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
        // Success is judged against the app-wide status processor, not a fixed value. The data
        // part is then mapped to UploadResponseBean, and any other status becomes a
        // BHCServiceException with code "6000" and the server's message.
        if (baseParseResponse.getStatus() == OkHttpController.getGlobalStatusProcessor().successStatus()) {
           return JsonUtils.parseJson2Bean(baseParseResponse.getData(), UploadResponseBean.class);
        } else {
            throw new BHCServiceException("6000", baseParseResponse.getMsg());
        }
    }

    @Override
    protected boolean headerAppendCustomAccept() {
        return false;
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }
}
