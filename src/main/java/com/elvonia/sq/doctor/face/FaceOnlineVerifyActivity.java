/*
 * Face verification screen. The user picks one liveness action, a liveness activity captures an
 * image, and the image is uploaded with encrypted identifying parameters for comparison on the
 * server. onCreate initializes the face SDK, reads pid, createType and, if present, id and type
 * from the intent, and wires the start, skip and back views. Every click passes through
 * onClickWithFilter, which throttles repeated taps before onClickBody acts. A server status of 1,
 * or a skip, posts FollowFaceEvent and finishes with RESULT_OK; any other status opens a dialog to
 * retry or skip.
 */
package com.elvonia.sq.doctor.face;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.UploadFileRequest;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.event.FollowFaceEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reachable by this ARouter path; the intent extras read in onCreate decide which parameters are
 * uploaded.
 */
@Route(path = "/app/FaceOnlineVerifyActivity")
public class FaceOnlineVerifyActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Request code used by both the picker launch and the retry dialog launch, and matched in
     * onActivityResult.
     */
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;
    public static final long TIME_INTERVAL = 1000L;// 不可重复点击时间间隔
    /**
     * Wall-clock time of the last accepted start-button click; starting at 0 makes the first click
     * always pass.
     */
    private long mLastClickTime = 0;

    /**
     * Path of the captured image, read in onActivityResult and later removed by delete().
     */
    private String filePath;

    private String pid;
    private String createType;
    private String id;
    /**
     * id and type stay null unless the intent has those extras; they are uploaded only when
     * createType is 2.
     */
    private String type;
    /**
     * One builder is reused for every failure dialog, and alertIdentificaiton sets its title,
     * message and buttons again before each show().
     */
    private AlertDialog.Builder alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_online_check);
        // SDK initialization starts before the views are set up; its outcome is only shown as a
        // toast and does not block the flow.
        initFaceSDK();
        Intent intent = getIntent();
        if (intent != null) {
            pid = intent.getStringExtra("pid");
            createType = intent.getStringExtra("createType");
            if (intent.hasExtra("id")){
                id= intent.getStringExtra("id");
            }
            if (intent.hasExtra("type")){
                type= intent.getStringExtra("type");
            }
        }
        alertDialog = new AlertDialog.Builder(this);

        Button btn = findViewById(R.id.face_btn);
        TextView no = findViewById(R.id.face_tv_no);
        ImageView iv_back =(ImageView)findViewById(R.id.face_iv_back);
        iv_back.setOnClickListener(this);
        no.setOnClickListener(this);
        btn.setOnClickListener(this);
        // With createType 2 the skip link is hidden, so face_tv_no cannot be clicked and the user
        // must verify or go back.
        if ("2".equals(createType)){
            no.setVisibility(View.GONE);
        }

        // Camera access is requested with code 1 without waiting for the answer; onCreate
        // continues right away.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Built once in the static block and reused on every click as the static part of the join
     * point passed to the click filter.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FaceOnlineVerifyActivity.java", FaceOnlineVerifyActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.face.FaceOnlineVerifyActivity", "android.view.View", "v", "", "void"), 108);
    }

    @Override
    public void onClick(View v){
        // Builds a join point holding this activity and the clicked view, then routes the click
        // through the filter instead of acting directly.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickWithFilter(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 过滤快速重复点击，部分控件不做过滤
    private static final void onClickWithFilter(FaceOnlineVerifyActivity activity, View v, JoinPoint joinPoint, ClickFilterHook aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Records whether onClickBody has been entered, so the catch block runs it only if the
        // failure came before that point; otherwise a throw from inside onClickBody would run the
        // click twice.
        boolean proceeded = false;
        try {
            // When no view is found in the arguments, the click runs without throttling.
            View clickedView = ClickFilterHook.getViewFromArgs(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(activity, v, proceedingJoinPoint);
                return;
            }
            switch (clickedView.getId()){
                // The listed view IDs skip throttling and always run at once.
                case R.id.iv_keyDelete:
                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_zero:
                case R.id.my_iv_land_line_input_delete:
                case R.id.layout_ablum_gridview_item:
                case R.id.rl_resident_label_group:
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                    proceeded = true;
                    onClickBody(activity, v, proceedingJoinPoint);
                    return;
                default:
                    // Each view stores its last accepted click time as a Long tag under
                    // R.string.single_click_key. The time comes from elapsedRealtime, so changes
                    // to the wall clock do not affect it.
                    Long previousClickTimestamp = (Long) clickedView.getTag(R.string.single_click_key);
                    if (previousClickTimestamp == null) {
                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                        clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        onClickBody(activity, v, proceedingJoinPoint);
                        return;
                    }
                    // ClickFilterHook.canClick decides whether enough time has passed since the
                    // stored time. The tag is refreshed only on accepted clicks, so rejected taps
                    // do not extend the wait.
                    boolean canClick = ClickFilterHook.canClick(aspect, previousClickTimestamp);
                    if (canClick) {
                        ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        onClickBody(activity, v, proceedingJoinPoint);
                        return;
                    }
                    ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
                    return;
            }
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                onClickBody(activity, v, proceedingJoinPoint);
            }
        }
    }

    private static final void onClickBody(FaceOnlineVerifyActivity activity,View v, JoinPoint joinPoint) {
        // The start button has a second guard based on wall-clock time. Clicks at 5000 ms and 5800
        // ms give an interval of 800, which is not above 1000, so the second is ignored; an
        // interval of exactly 1000 is ignored too.
        if (v.getId() == R.id.face_btn){
            long currentTime = System.currentTimeMillis();
            long intervalTime = currentTime - activity.mLastClickTime;
            if (intervalTime > TIME_INTERVAL) {
                activity.mLastClickTime = currentTime;
                activity.showPickView();
            }
        }
        if ( v.getId() == R.id.face_iv_back){
            activity.finish();
        }else if ( v.getId() == R.id.face_tv_no){
            // Skipping posts the same FollowFaceEvent and RESULT_OK as a successful verification,
            // so the result code alone does not tell them apart.
            RxBus.getInstance().post(new FollowFaceEvent());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void showPickView() {
        // List positions 0 to 5 match the cases in setFaceConfig; for example, position 2, turning
        // the head left, selects HeadLeft.
        List<String> faceList = new ArrayList<>();
        faceList.add("眨眨眼");
        faceList.add("张张嘴");
        faceList.add("向左缓慢转头");
        faceList.add("向右缓慢转头");
        faceList.add("缓慢抬头");
        faceList.add("缓慢低头");
        // 实例化构建器

        PickerOptions pickerBuilder = new PickerOptions(1);
        pickerBuilder.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);//取消按钮文字
        pickerBuilder.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);//确定按钮文字
        pickerBuilder.textContentTitle ="选择一个识别动作";      //标题文字
        pickerBuilder.context = this;
        pickerBuilder.textColorCancel =BHCContextCompat.getColor(R.color.app_color);      //取消按钮文字颜色
        pickerBuilder.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);      //确定按钮文字颜色
        pickerBuilder.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);     //标题文字颜色
        pickerBuilder.textSizeSubmitCancel = 14;          //确定、取消按钮文字大小(sp)
        pickerBuilder.textSizeTitle = 16; //标题文字大小(sp)
        // Only the first column index is used, and the SDK config is set before the liveness
        // activity is started.
        pickerBuilder.optionsSelectListener = (options1, option2, options3, view) -> {
            setFaceConfig(options1);

            Intent intent = new Intent(this, OfflineFaceLivenessActivity.class);
            startActivityForResult(intent, OFFLINE_FACE_LIVENESS_REQUEST);

        };
        // 根据配置构建pickerView
        OptionsPickerView pickerView = new OptionsPickerView(pickerBuilder);

        pickerView.setPicker(faceList);
        pickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled capture also reaches this branch; an empty
        // path from IntentUtils stops here with a toast and no upload.
        if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST) {
            filePath = IntentUtils.getInstance().getBitmap();
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(this, "离线活体图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            faceIdentificaiton(filePath);
        }
    }

    /**
     * 上传人脸图片进行比对
     */
    private void faceIdentificaiton(String filePaths) {
        // Shows the loading dialog before the params are built; only onSuccess, onNetworkError and
        // onError dismiss it.
        showLoadingDialog(BHCContextCompat.getString(R.string.loading_tip));
        try {
            JSONObject params = new JSONObject();
            params.put("pid",pid);
            params.put("createType",createType);
            // id and type are sent only for createType 2, even when the intent carried them for
            // another type.
            if ("2".equals(createType)){
                params.put("type",type);
                params.put("id",id);
            }
            // The JSON params are sent as one 3DES-encrypted string under the key param, alongside
            // the file; the call is kept in mCall and registered through addCall.
            mCall = OkHttpController.getUploadFileRequest()
                    .uploadFile(filePaths)
                    .post()
                    .url(UrlManager.getGeneralUrl("/facerecognition/imageContrast"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(params.toString()))
                    .flag("imageContrast")
                    .builder()
                    .enqueue(new RequestCallback<JSONObject>() {

                @Override
                public void onBefore(String flag, Call call) {

                }

                @Override
                public void onSuccess(String flag, String build, JSONObject reponse) {
                    dismissLoadingDialog();
                    // The image file is deleted on every successful response, whatever the status;
                    // a status other than 1 shows the server message in the retry dialog.
                    delete();
                    try {
                        // getInt throws JSONException when status is missing or not numeric, and
                        // that case ends in a toast of the exception message.
                        if (reponse.getInt("status") == 1) {
                            // runOnUiThread runs the toast, the event post and finish on the main
                            // thread, whichever thread delivers the callback.
                            runOnUiThread(() -> {
                                postToast(reponse.optString("msg"));
                                RxBus.getInstance().post(new FollowFaceEvent());
                                setResult(Activity.RESULT_OK);
                                finish();
                            });

                        } else {
                            alertIdentificaiton(reponse.optString("msg"));
                        }
                    } catch (JSONException e) {
                        Log.e("exception_log", e.toString());
                        postToast(e.getMessage());
                    }
                }

                @Override
                public void onNetworkError(String flag, String build) {
                    // A network failure only dismisses the dialog and shows the offline warning;
                    // the user can tap the start button to try again.
                    dismissLoadingDialog();
                    postToast(R.string.offline_warn);
                }

                @Override
                public void onProgress(double progress, long current, long total, boolean isUpload) {
                }

                @Override
                public void onError(String flag, String build, RequestException exception) {
                    dismissLoadingDialog();
                    postToast(exception.getMessage());

                }

                @Override
                public void onVerifyFail(String flag, RequestException exception) {

                }

                @Override
                public void onCheckNewVersion(String s, JSONObject jsonObject) {

                }
            });
            addCall(mCall);

        } catch (JSONException e) {
            Log.e("exception_log", e.toString());
        }

    }

    /**
     * Shows the server message on the main thread. Retry relaunches the liveness capture with the
     * same request code and keeps the SDK config from the last picker choice; the negative button
     * follows the skip path.
     */
    private void alertIdentificaiton(String message){
        runOnUiThread(() -> {
            alertDialog.
                    setTitle("认证结果")
                    .setMessage(message)
                    .setPositiveButton("重新认证", (dialog, which) -> {
                        Intent intent = new Intent(this, OfflineFaceLivenessActivity.class);
                        startActivityForResult(intent, OFFLINE_FACE_LIVENESS_REQUEST);
                    })
                    .setNegativeButton("暂不认证", (dialog, which) -> {

                        RxBus.getInstance().post(new FollowFaceEvent());
                        setResult(Activity.RESULT_OK);
                        finish();
                    })
                    .show();
        });
    }

    /**
     * Deletes the file at filePath on the main thread; filePath is the one set by the most recent
     * onActivityResult.
     */
    private void delete() {
        runOnUiThread(() -> {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        });
    }

    /**
     * 初始化SDK
     */
    private void initFaceSDK() {
        // Uses the license ID and file name from Config; both callbacks only show a toast, so a
        // failed init does not stop the screen.
        FaceSDKManager.getInstance().initialize(this, Config.LICENSE_ID, Config.LICENSE_FILE_NAME,
                new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        runOnUiThread(() -> BHCToastUtils.popUpToast("初始化成功"));
                    }

                    @Override
                    public void initFailure(int errCode, String errMsg) {
                        runOnUiThread(() -> BHCToastUtils.popUpToast("初始化失败"));
                    }
                });

    }

    /**
     * 设置人脸检测配置
     */
    private void setFaceConfig(int position) {
        // Changes the SDK's current config object and stores it back. The thresholds are fixed;
        // only the liveness action depends on position.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 模糊度阈值
        config.setBlurnessValue(0.7F);

        // 光照阈值
        config.setBrightnessValue(82.0F);

        // 头部姿态角度阈值
        config.setHeadPitchValue(8);
        config.setHeadRollValue(8);
        config.setHeadYawValue(8);

        config.setCacheImageNum(3);

        // 最小人脸尺寸
        config.setMinFaceSize(200);

        // 非人脸阈值
        config.setNotFaceValue(0.6F);
        // 遮挡阈值
        config.setOcclusionValue(0.5F);

        config.setScale(1.0F);

        // The crop size is 480 wide by 640 high, set as height first, then width.
        config.setCropHeight(640);
        config.setCropWidth(480);

        // 检测超时时间
        config.setTimeDetectModule(15000L);
        // 人脸过远比例阈值
        config.setFaceFarRatio(0.4F);
        // 人脸过近比例阈值
        config.setFaceClosedRatio(1.0F);
        // 检测过程中语音开关
        config.setSound(true);

        // 活体检测设置
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // Each position adds exactly one action; a position outside 0 to 5 would leave the list
        // empty, though the picker offers only those six.
        switch (position) {
            case 0:
                livenessList.add(LivenessTypeEnum.Eye);
                break;
            case 1:
                livenessList.add(LivenessTypeEnum.Mouth);
                break;
            case 2:
                livenessList.add(LivenessTypeEnum.HeadLeft);
                break;
            case 3:
                livenessList.add(LivenessTypeEnum.HeadRight);
                break;
            case 4:
                livenessList.add(LivenessTypeEnum.HeadUp);
                break;
            case 5:
                livenessList.add(LivenessTypeEnum.HeadDown);
                break;
        }

        // 设置需要的活体动作
        config.setLivenessTypeList(livenessList);

        // 设置动作活体是否随机
        config.setLivenessRandom(false);
        // Stores the config back on the SDK manager once every setting has been made.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

}
