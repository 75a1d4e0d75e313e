/*
 * Captures the front of an identity card with the OCR SDK's camera screen and uploads the photo
 * for server-side checking. onCreate reads the launch extras, wires the three clickable views,
 * starts fetching an OCR access token and asks for camera permission. The capture button opens the
 * camera only once a token is present. The photo comes back through onActivityResult, which
 * uploads it with pid, createType, type and id packed into one encrypted param. The reply's status
 * picks a dialog that either re-opens the camera or moves on to FaceOnlineVerifyActivity with the
 * same four values.
 */
package com.elvonia.sq.doctor.face;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.event.FollowFaceEvent;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the router under this path so it can be opened by path; the capture button, back
 * arrow and skip link all share this class's onClick.
 */
@Route(path = "/app/IdCardActivity")
public class IdCardActivity extends BaseFragmentActivity implements View.OnClickListener {

    private final static int REQUEST_CODE_PICK_IMAGE = 100;
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;
    /**
     * Passed with the camera launch in scanIDCard; onActivityResult acts only on results carrying
     * this code.
     */
    public static final int REQUEST_CODE_CAMERA = 102;

    /**
     * The first four are launch extras read in getBundleData and forwarded unchanged to the upload
     * body and to the next screen; mFilePath is set when a photo returns and is the file delete
     * removes.
     */
    private String mCreateType, mId, mType, mPid, mFilePath;
    /**
     * One builder is reused for every result dialog; each call sets the title, message and both
     * buttons again before show().
     */
    private AlertDialog.Builder mAlertDialog;
    private Button mIdcardBtn;
    private ImageView mIdcardIvBack;
    private TextView mIdcardTvNo;

    /**
     * Minimum gap in milliseconds between two accepted taps on the capture button.
     */
    public static final long TIME_INTERVAL = 1000L;

    /**
     * Time of the last accepted capture tap; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    /**
     * Request code for the runtime camera permission prompt raised in onCreate.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    @Override
    public void onClick(View v) {
        // Dispatches on view id; taps on other views are ignored.
        if (v.getId() == R.id.idcard_btn) {
            // 防止重复点击
            long currentTimeMillis = System.currentTimeMillis();
            // Only gaps strictly longer than TIME_INTERVAL pass: taps at t, t+1000 and t+2001 ms
            // open the camera twice, because the second tap's gap of exactly 1000 fails the check.
            if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                mLastClickTime = currentTimeMillis;
                scanIDCard();
            }
        } else if (v.getId() == R.id.idcard_iv_back) {
            finish();
        } else if (v.getId() == R.id.idcard_tv_no) {
            // Skipping the card check still announces the face step on the bus and reports
            // RESULT_OK, the same result code the dialog's cancel button gives.
            RxBus.getInstance().post(new FollowFaceEvent());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView looks up views, and getBundleData runs before
        // findView because findView hides the skip link based on mCreateType.
        setContentView(R.layout.activity_idcard_layout);

        // Built early so it is ready whenever an upload reply arrives.
        mAlertDialog = new AlertDialog.Builder(this);

        // 获取传过来的参数
        getBundleData();

        // 初始化控件
        findView();

        // 控件添加点击事件监听器
        addListener();

        // 检查Token
        initOCRSDK();

        // Permission is asked only while it is denied; the answer arrives asynchronously, and
        // scanIDCard does not wait for it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
        }
    }

    /**
     * 获取传过来的参数
     */
    private void getBundleData() {
        // pid and createType are read directly, so they are null when absent; id and type are read
        // only when present and otherwise stay null on a fresh instance.
        Intent intent = getIntent();
        if (null != intent) {
            mPid = intent.getStringExtra("pid");
            mCreateType = intent.getStringExtra("createType");
            if (intent.hasExtra("id")) {
                mId = intent.getStringExtra("id");
            }
            if (intent.hasExtra("type")) {
                mType = intent.getStringExtra("type");
            }
        }
    }

    /**
     * 初始化控件
     */
    private void findView() {
        mIdcardBtn = findViewById(R.id.idcard_btn);
        mIdcardIvBack = findViewById(R.id.idcard_iv_back);
        ImageView mIdcardIvImage = findViewById(R.id.idcard_iv_image);
        mIdcardTvNo = findViewById(R.id.idcard_tv_no);
        TextView mIdcardTvContent = findViewById(R.id.idcard_tv_conent);
        // createType "2" hides the skip link, so on that path the user cannot bypass the card
        // check.
        if ("2".equals(mCreateType)) {
            mIdcardTvNo.setVisibility(View.GONE);
        }
    }

    /**
     * 控件添加点击事件监听器
     */
    private void addListener() {
        mIdcardBtn.setOnClickListener(this);
        mIdcardIvBack.setOnClickListener(this);
        mIdcardTvNo.setOnClickListener(this);
    }

    /**
     * 检查Token
     */
    private void initOCRSDK() {
        // Starts an asynchronous token fetch; scanIDCard reads the token back from the OCR
        // instance rather than from this callback, so a failed fetch shows up there as a missing
        // token.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError子类SDKError对象
            }
        }, getApplicationContext());
    }

    /**
     * 拍照扫描身份证
     */
    private void scanIDCard() {
        // A null or empty token means the fetch from onCreate has not finished or failed: another
        // fetch is started and the user is asked to retry instead of the camera opening.
        AccessToken accessToken = OCR.getInstance(this).getAccessToken();
        if (accessToken == null || TextUtils.isEmpty(accessToken.getAccessToken())) {
            initOCRSDK();
            Toast.makeText(this, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, CameraActivity.class);
        // The camera screen writes the photo to this file; onActivityResult rebuilds the path from
        // FileUtil rather than reading it from the result.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        // Asks for the front side; the result echoes this content type back, and onActivityResult
        // branches on it.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(this).getLicense());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, false);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 扫描发起识别
     */
    private void recIDCard(String IDCardSide, String filePath) {
        // The side argument is not sent, so front and back photos go through the same upload.
        uploadIdcardImage(filePath);
    }

    /**
     * 识别AlertDialog
     */
    private void alertIdentificaiton(String msg, String confirmBtn, String cancelBtn, int mode) {
        // Posted to the UI thread so it can be called from the upload callback. Mode 1 makes the
        // positive button re-open the camera; any other mode opens FaceOnlineVerifyActivity and
        // closes this screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlertDialog.setTitle("认证结果")
                        .setMessage(msg)
                        .setPositiveButton(confirmBtn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mode == 1) {
                                    scanIDCard();
                                } else {
                                    // Uses the same four keys as the incoming extras, so the next
                                    // screen receives what this one did.
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("pid", mPid);
                                    mBundle.putString("createType", mCreateType);
                                    mBundle.putString("type", mType);
                                    mBundle.putString("id", mId);
                                    goActivity(mBundle, FaceOnlineVerifyActivity.class);
                                    finish();
                                }
                            }
                        })
                        .setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining closes with RESULT_OK in either mode, so the caller
                                // sees the same result code as after a successful check.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).show();
            }
        });
    }

    /**
     * 上传身份证照片
     */
    private void uploadIdcardImage(String filePath) {
        // onSuccess, onError and onNetworkError dismiss this dialog.
        showLoadingDialog(BHCContextCompat.getString(R.string.uploading_tip));
        try {
            // The four launch values are built into JSON and 3DES-encrypted into one "param" field
            // sent with the file; a null value leaves its key out of the JSON.
            JSONObject object = new JSONObject();
            object.put("pid", mPid);
            object.put("createType", mCreateType);
            object.put("type", mType);
            object.put("id", mId);
            // The request is kept in mCall and handed to addCall once enqueued.
            mCall = OkHttpController
                    .getUploadFileRequest()
                    .uploadFile(filePath)
                    .post()
                    .url(UrlManager.getGeneralUrl("/facerecognition/uploadIdcardImage"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(object.toString()))
                    .flag("uploadIdcardImage")
                    .builder()
                    .enqueue(new RequestCallback<JSONObject>() {
                        @Override
                        public void onBefore(String flag, Call call) {

                        }

                        @Override
                        public void onCheckNewVersion(String flag, JSONObject jsonObject) {

                        }

                        @Override
                        public void onSuccess(String flag, String url, JSONObject jsonObject) {
                            // The photo is removed only when a reply arrives; the error callbacks
                            // below leave it on disk.
                            dismissLoadingDialog();
                            delete();
                            try {
                                // Status 1 means the card was accepted: the server message is
                                // toasted and the dialog offers face verification (mode 0). Any
                                // other status shows the server message with a retry button (mode
                                // 1). A missing status throws, and only the exception message is
                                // toasted, with no dialog.
                                if (jsonObject.getInt("status") == 1) {// 表示认证成功
                                    postToast(jsonObject.optString("msg"));
                                    alertIdentificaiton("是否继续人脸识别", "确认", "取消", 0);
                                } else {// 表示认证失败
                                    alertIdentificaiton(jsonObject.optString("msg"), "重新认证", "暂不认证", 1);
                                }
                            } catch (JSONException je) {
                                Log.e("exception_log", je.toString());
                                postToast(je.getMessage());
                            }
                        }

                        @Override
                        public void onVerifyFail(String flag, RequestException je) {

                        }

                        @Override
                        public void onNetworkError(String flag, String url) {
                            // Only hides the spinner and toasts, so the user can tap capture
                            // again.
                            dismissLoadingDialog();
                            postToast(R.string.offline_warn);
                        }

                        @Override
                        public void onError(String flag, String url, RequestException je) {
                            dismissLoadingDialog();
                            postToast(je.getMessage());
                        }

                        @Override
                        public void onProgress(double process, long current, long total, boolean isDone) {

                        }
                    });
            addCall(mCall);
        } catch (JSONException e) {
            // A failure while building the JSON is only logged, and no request is sent.
            Log.e("exception_log", e.toString());
        }
    }

    /**
     * 拍照成功回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures and null results are ignored; an empty or unrecognised content type
        // uploads nothing.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            // 获取路径
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            // Rebuilt from FileUtil, so it matches the output path given in scanIDCard only while
            // getSaveFile returns the same file.
            mFilePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard("front", mFilePath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard("back", mFilePath);
                }
            }
        }
    }

    /**
     * Runs on the UI thread and removes the photo at mFilePath if it exists; the boolean from
     * delete() is not checked.
     */
    private void delete() {
        runOnUiThread(new Runnable() {
            public void run() {
                File image = new File(mFilePath);
                if (image.exists()) {
                    image.delete();
                }
            }
        });
    }
}
