package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/**
 * Stand-in for Baidu face SDK's face capture screen (camera preview, not served). This host has no
 * camera, so no face is ever seen: it reports {@link FaceStatusNewEnum#DetectRemindCodeTimeout}
 * once the configured detection time has passed.
 */
public class FaceDetectActivity extends Activity {

    /** Whether a face was captured. */
    protected boolean mIsCompletion;
    /** The cover shown over the preview when detection stops. */
    protected View mViewBg;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onDetectCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "timeout", null, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mViewBg = new View(this);
        mViewBg.setBackgroundColor(0xFF000000);
        mViewBg.setVisibility(View.GONE);
        root.addView(mViewBg);
        setContentView(root);
        handler.postDelayed(timeout, FaceSDKManager.getInstance().getFaceConfig().getTimeDetectModule());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }

    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
    }
}
