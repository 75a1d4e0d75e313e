package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

/**
 * Stand-in for Baidu's face liveness SDK entry (com.baidu.idl.face.platform, not served). The real
 * SDK checks its licence with the vendor before it starts; no licence is had here, so
 * {@link #initialize} always reports a failure. The face configuration is kept as given.
 */
public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(-1, "license " + licenseId + " not verified");
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        this.faceConfig = config;
    }
}
