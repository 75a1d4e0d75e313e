/*
 * Face detection screen that, after a successful detection, picks the highest-scoring source
 * image, saves it as a JPEG temp file and passes the file path to the IntentUtils singleton before
 * finishing with RESULT_OK. On a detection timeout it instead shows the background view and a
 * toast, and the screen stays open.
 */
package com.elvonia.sq.doctor.face;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceDetectExpActivity extends FaceDetectActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String,ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);
         // Needs both the OK status and the superclass's mIsCompletion flag; statuses other than
         // the timeout are left to the superclass.
         if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageCropMap,base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            BHCToastUtils.popUpToast("采集超时");
        }
    }

    private void getBestImage(HashMap<String, ImageInfo> base64ImageCropMap,HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> cropList = new ArrayList<>(base64ImageCropMap.entrySet());
            Collections.sort(cropList, (entry, other) -> {
                String score = entry.getKey().split("_")[2];
                String otherScore = other.getKey().split("_")[2];
                return Float.valueOf(otherScore).compareTo(Float.valueOf(score));
            });
        }
        String tem = "";
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            // 按分数从高到低排序，取分数最高的原图
            List<Map.Entry<String, ImageInfo>> srcList = new ArrayList<>(base64ImageSrcMap.entrySet());
            // Sorts in descending order by the float after the second underscore of each key. For
            // keys a_b_0.8 and a_b_0.95, 0.95 comes first, so index 0 is the best image. A key
            // with fewer than three parts, or a third part that is not a number, throws.
            Collections.sort(srcList, (entry, other) -> {
                String score =entry.getKey().split("_")[2];
                String otherScore = other.getKey().split("_")[2];
                return Float.valueOf(otherScore).compareTo(Float.valueOf(score));
            });
            Bitmap bitmapSrc = FileUtil.base64ToBitmap(srcList.get(0).getValue().getBase64());
            try {
                File temFile = File.createTempFile("face", ".jpg");
                FileOutputStream fos = new FileOutputStream(temFile);
                // Writes a JPEG at quality 80; the temp file is created in the default temporary
                // directory.
                bitmapSrc.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();
                tem = temFile.getAbsolutePath();
            } catch (IOException e) {
                Log.e("exception_log",e.toString());
            }
        }
        // tem stays empty when the source map is null or empty or the write fails, and RESULT_OK
        // is still set in that case.
        IntentUtils.getInstance().setBitmap(tem);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
