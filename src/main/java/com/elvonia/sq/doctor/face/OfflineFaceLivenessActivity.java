/*
 * Extends the SDK's liveness screen to save the best-scoring face capture as a JPEG and pass its
 * path on before closing. When liveness completes OK, getBestImage ranks the original images by
 * the score in their keys and writes the top one to a temp file. It then stores the path in
 * IntentUtils and finishes with RESULT_OK. A collection timeout instead shows a non-cancelable
 * dialog whose button returns bestImagePath in the result Intent.
 */
package com.elvonia.sq.doctor.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸识别类
 */
public class OfflineFaceLivenessActivity extends FaceLivenessActivity {

    private AlertDialog.Builder alertDialog;
    /**
     * Stays empty until a JPEG is written, so the timeout dialog returns an empty path when
     * nothing was saved.
     */
    private String bestImagePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialog = new AlertDialog.Builder(this);
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> base64ImageMap2, int currentLivenessCount) {
        // Base handling runs first; besides an OK status, the base class's mIsCompletion flag must
        // be set. Statuses other than OK and timeout do nothing here.
        super.onLivenessCompletion(status, message, base64ImageMap, base64ImageMap2, currentLivenessCount);
        //采集活体检测图片不超时情况下
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            //检测成功
            getBestImage(base64ImageMap, base64ImageMap2);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            //采集活体检测超时
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            alertText("检测结果", "活体检测采集超时");
        }
    }

    /**
     * 选择质量最好的图片，进行人脸对比
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> base64ImageMap2) {
        //取比对成功照片
        if (base64ImageMap != null && base64ImageMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageMap.entrySet());
            Collections.sort(list, (entry, other) -> {
                String score = entry.getKey().split("_")[2];
                String otherScore = other.getKey().split("_")[2];
                return Float.valueOf(otherScore).compareTo(Float.valueOf(score));
            });
        }

        //取原图
        if (base64ImageMap2 != null && base64ImageMap2.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageMap2.entrySet());
            Collections.sort(list, (entry, other) -> {
                // Keys are split on underscores and the third part is parsed as a float. Comparing
                // other to entry sorts descending, so scores 0.91 and 0.87 put the 0.91 image
                // first; a key with fewer than three parts throws.
                String score = entry.getKey().split("_")[2];
                String otherScore = other.getKey().split("_")[2];
                return Float.valueOf(otherScore).compareTo(Float.valueOf(score));
            });
            // Only the highest-scoring original image is decoded and saved.
            Bitmap bitmap = FileUtil.base64ToBitmap(list.get(0).getValue().getBase64());

            try {
                // Created in the default temp directory with a generated name, then written as
                // JPEG at quality 80.
                File file = File.createTempFile("face", ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();
                // Set only after the stream closes, so it names a fully written file.
                bestImagePath = file.getAbsolutePath();
            } catch (IOException e) {
                Log.e("exception_log", e.toString());
            }
        }

        // The path goes out through the IntentUtils instance, not the result Intent; it is empty
        // if there was no original image or the write failed.
        IntentUtils.getInstance().setBitmap(bestImagePath);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void alertText(String title, String message) {
        // Non-cancelable, so only the button closes it; a timeout therefore also reports
        // RESULT_OK, with bestimage_path in the Intent.
        runOnUiThread(() -> alertDialog
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.putExtra("bestimage_path", bestImagePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }).show());
    }
}
