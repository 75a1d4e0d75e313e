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
 * Stand-in for Baidu face SDK's liveness screen (camera preview plus on-device face tracking,
 * not served). This host has no camera, so no face is ever seen: like the real screen when no
 * face shows up, it reports {@link FaceStatusNewEnum#DetectRemindCodeTimeout} once the configured
 * detection time has passed.
 */
public class FaceLivenessActivity extends Activity {

    /** Whether the liveness actions were all completed. */
    protected boolean mIsCompletion;
    /** The cover shown over the preview when detection stops. */
    protected View mViewBg;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "timeout", null, null, 0);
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

    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
    }
}
