/*
 * Uploads a message's file at most once at a time per message id, through a process-wide singleton
 * that keeps the keys of uploads in flight. uploadFile records the key and schedules a
 * MsgFileUploadRequest. On either outcome it drops the key again and reports to the
 * FileUploadListener; on success it first writes the returned server id and url into the
 * listener's bean.
 */
package com.ixverel.bhc.im.upload;

import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.module.ModuleConstants;

import java.util.ArrayList;
import java.util.List;

public class MsgFileUploadUtils {
    private static final String TAG = ModuleConstants.getClassLogTag(MsgFileUploadUtils.class);
    private static volatile MsgFileUploadUtils mInstance = null;
    /**
     * Keys are msgId plus "_", so 42 becomes "42_"; a key is present from scheduling until the
     * first callback, so a message can be uploaded again after success or failure.
     */
    private List<String> uploadList = new ArrayList<>();

    public static MsgFileUploadUtils getInstance() {
        if (mInstance == null) {
            synchronized (MsgFileUploadUtils.class) {
                if (mInstance == null) {
                    mInstance = new MsgFileUploadUtils();
                }
            }
        }
        return mInstance;
    }

    private MsgFileUploadUtils() {
    }

    public synchronized void uploadFile(final Integer msgId, final FileUploadListener listener) {
        // A second call for an id that is still uploading is dropped with only a log line, and its
        // listener is never told.
        if (uploadList.contains(msgId + "_")) {
            ElvoNiaLog.e(TAG, "uploadFile Failed because of uploadList.contains(msgId) is true");
            return;
        }

        if (listener == null || listener.getBean() == null) {
            ElvoNiaLog.e(TAG, "uploadFile failed because of listener == null || listener.getBean() == null");
            return;
        }
        ElvoNiaLog.e(TAG, "filePath:" + listener.getBean().filePath);
        uploadList.add(msgId + "_");
        new MsgFileUploadRequest(listener.getBean()).schedule(new BHCNetResponseListener<UploadResponseBean>() {
            @Override
            public void onSuccess(UploadResponseBean result) {
                ElvoNiaLog.e("WDChatManager", TAG + "uploadFile==onSuccess result:" + result);
                uploadList.remove(String.valueOf(msgId) + "_");
                // The bean is filled before onUploadFileSuccess so the listener receives it with
                // kanoFileId and fileUrl set; width and height go onto the listener itself.
                listener.getBean().kanoFileId = result.kanoId;
                listener.getBean().fileUrl = result.kanoUrl;
                listener.setWidth(result.width);
                listener.setHeight(result.height);
                listener.onUploadFileSuccess(listener.getBean());
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                uploadList.remove(String.valueOf(msgId) + "_");
                listener.onUploadFileFailed(listener.getBean(), info.getMessage());
            }
        });
    }
}
