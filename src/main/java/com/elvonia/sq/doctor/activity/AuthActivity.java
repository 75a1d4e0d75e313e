/*
 * Runs a doctor identity-verification form in three modes, chosen by the auth_type extra: new
 * registration, completing an unfinished profile, and viewing or amending an existing
 * verification. In browse mode the form is filled from a certification-detail response parsed into
 * an AuthDetail. Fields the server flagged are highlighted, and while they still hold their old
 * values they are tracked through the isModifiy slots and the unPasscount counter. Photos are
 * picked, cropped with UCrop when needed, and uploaded, and the paths the server returns are kept
 * for the final submission. Submitting first runs checkInputData, then a phone-state permission
 * request whose bundle names the method that phoneStateDelegate runs, and onSuccess and onError
 * route each response by its request flag.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.AuthDetail;
import com.elvonia.sq.doctor.contants.HealthDataConstants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.utils.UriUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.CommonListDialog;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimePicker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册身份认证
 * 1.注册身份认证            AUTHTYPE.REGISTER
 * 2.信息补充       AUTHTYPE.UNFINISHED
 * 3.查看身份认证         AUTHTYPE.BROWSE修改认证信息
 */
public class AuthActivity extends BaseFragmentActivity implements View.OnClickListener, DateTimePicker.OnDateTimeSelectedListener {
    private LinearLayout ll_container, ll_avatar_container, ll_certificatin_photo_Container, ll_certificatin_photo_tips, ll_btns_container, ll_signature_container;
    private ImageView iv_avatar_more, iv_avatar_error, iv_realname_error, iv_hospital_error
            , iv_department_error, iv_working_time_error, iv_certification_photo_error,iv_electronic_signature_error;
    ImageView iv_professional_error;
    private TextView tv_avatar_tips, tv_certification_photo_tips, tv_doctor_working_time, tv_electronic_signature,tv_auth_signature_pic_tips;
    TextView tv_doctor_level, tv_error_tips;
    private RelativeLayout rl_signature_pic;
    private EditText et_realname, et_hospital_name, et_department_name, et_creadit_card, et_department_phone;
    private NetworkImageView niv_certification,niv_electronic_signature;
    private CircleImageView civ_avatar;
    private ImageView iv_certification_more;
    private Button finishRegisterBtn, afterFinishRegisterBtn;

    //认证状态（1：认证通过）
    private int authStatus;
    private String phoneStr;
    /**
     * Starts empty so the register and perfectlater payloads carry an empty string when the
     * launching intent passes no password extra.
     */
    private String passwordStr = "";



    /**
     * Referring doctor uid from the extras, set to empty when absent; only the register payload
     * and the perfectlater payload send it.
     */
    private String strDocUid;

    /**
     * The mode picks the endpoint and payload in submitData, the behaviour of the header's right
     * button in setViewListener, and the buttons in showNoticeDialog.
     */
    public enum AUTHTYPE {REGISTER, BROWSE, UNFINISHED}

    CommonListDialog commonListDialog;

    /**
     * Stays BROWSE when no auth_type extra arrives; in that case initViewStatusAndData is never
     * called, so no detail request is made at start.
     */
    private AUTHTYPE authType = AUTHTYPE.BROWSE;
    private ImageLoader loader;
    private ImageLoaderUtils loaderUtils;
    private DateTimePicker mDateTimePicker;


    /**
     * Request codes 117 and 118 differ from REQUEST_CROP (110) and REQUEST_ELEC_SIGNATURE (161),
     * so onActivityResult can tell which picker or cropper returned.
     */
    private static final int CHOICE_AVATAR_REQUEST = 117;
    private static final int CHOICE_CERTIFICATION_REQUEST = 118;
    //裁剪图片
    private static final int REQUEST_CROP = 110;
    /**
     * Full image URLs for display and submission. avatarUrlStr and workPhotoUrlStr are compared
     * with authInfo to build the browse-mode "type" code; signatureUrlStr is required by
     * checkInputData.
     */
    private String avatarUrlStr = "", workPhotoUrlStr = "", signatureUrlStr="";

    AuthDetail authInfo;

    private MessageDialog messageDialog;
    /**
     * Used only in browse mode: false means the next tap on the header's right button unlocks the
     * form, and true means the tap validates and submits.
     */
    private boolean isEditAuth;

    private final int GRAY_COLOR = Color.parseColor("#979797");
    final int BLACK_COLOR = Color.parseColor("#000000");
    final int ERROR_COLOR = Color.parseColor("#f37c7c");

    /**
     * Tells which image is in flight: 1 is the avatar, 2 the certification photo, and 3 the
     * signature branch of submitImage. onActivityResult sets it, and the crop result and
     * submitImage read it.
     */
    private int picType = 1;
    /**
     * The gallery paths are the files the user picked. The crop paths are the UCrop output files
     * that startPhotoZoom names, and they are cleared whenever a result is not RESULT_OK.
     */
    private String avatarGallerySelectPath = "", workPhotoGallerySeletePath = "";
    private String avatarCropPicPath = "", workPhotoCropPicPath = "";

    private static final int REQUEST_ELEC_SIGNATURE = 161;

    /**
     * Snapshots of the text fields, refreshed by checkInputData; submitData reads these, not the
     * views, so validation must run first.
     */
    private String realnameStr = "", hospitalNameStr = "", departmentNameStr = "", departmentePhoneStr = "", creaditCardNum = "";

    /**
     * Working start time in seconds. The date picker sets it from milliseconds divided by 1000,
     * and initData2View copies the server value into it; 0 means unset.
     */
    private long workingTime;


    /**
     * Server-side paths returned by the upload endpoints. submitData prefers them over the URL
     * fields when non-empty, and a successful submit clears them.
     */
    private String avatarUploadSucNoPrefixPath = "", workPhotoUploadSucNoPrefixPath = "";
    private String workingTimeStr;

    /**
     * -1 means no title has been chosen, which checkInputData rejects. A loaded detail sets it to
     * the server level, and the list dialog sets it to the tapped position.
     */
    int doctorLevelIndex = -1;


    /**
     * One slot per reviewable field: 0 avatar, 1 name, 2 title, 3 hospital, 4 department, 5
     * certification photo, 6 working time, 7 signature. A true slot means a flagged field still
     * equals its server value, and any true slot triggers the reminder dialog before a browse
     * submit.
     */
    boolean[] isModifiy = new boolean[8];
    /**
     * Count of flagged fields still unchanged. Each handler lowers or raises it as a value moves
     * away from or back to the server value, and the error tip banner shows only while it is
     * non-zero.
     */
    int unPasscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so the lower
        // fields stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_new_auth);
        loader = ImageLoader.getInstance();
        loaderUtils = ImageLoaderUtils.getInstance();
        // The views must be bound before the extras are read, because initViewStatusAndData
        // changes their visibility right away.
        initView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey("accout_auth_status")) {
                authStatus = bundle.getInt("accout_auth_status");
            }

            if (bundle.containsKey("mobile")) {
                phoneStr = bundle.getString("mobile");
            }
            if (bundle.containsKey("password")) {
                passwordStr = bundle.getString("password");
            }
            if (bundle.containsKey("recdoctoruid")) {
                strDocUid = bundle.getString("recdoctoruid");
            } else {
                strDocUid = "";
            }
            if (bundle.containsKey("auth_type")) {
                // The mode travels as a Serializable extra; the enum casts it back, and
                // initViewStatusAndData sets up the matching layout, which in browse mode also
                // starts the detail request.
                authType = (AUTHTYPE) bundle.getSerializable("auth_type");
                initViewStatusAndData(authType);
            }

        }


        // Listeners are attached after the mode is known, because the header handler captures
        // authType when it is registered.
        setViewListener(authType);


    }


    /**
     * Binds every view once by id. The right header component starts hidden; initViewStatusAndData
     * or setAuthInfo2View shows or relabels it later.
     */
    private void initView() {

        headerView = (ActivityHeaderView) findViewById(R.id.headerview_activity_auth);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        ll_container = (LinearLayout) findViewById(R.id.ll_activity_auth_container);
        tv_error_tips = (TextView) findViewById(R.id.tv_activity_auth_error_tips);
        ll_avatar_container = (LinearLayout) findViewById(R.id.ll_auth_avatar_container);
        ll_certificatin_photo_Container = (LinearLayout) findViewById(R.id.ll_auth_certificatin_photo_container);
        ll_certificatin_photo_tips = (LinearLayout) findViewById(R.id.ll_activity_auth_certification_photo_tips);//上传从业证件照片
        iv_avatar_more = (ImageView) findViewById(R.id.iv_auth_avatar_more);
        iv_certification_more = (ImageView) findViewById(R.id.iv_auth_certification_more);
        civ_avatar = (CircleImageView) findViewById(R.id.civ_activity_auth_doc_avatar);
        tv_avatar_tips = (TextView) findViewById(R.id.tv_activity_auth_doc_avatar_tips);

        et_realname = (EditText) findViewById(R.id.et_activity_auth_realname);
        tv_doctor_level = (TextView) findViewById(R.id.tv_activity_auth_professional_title);
        et_hospital_name = (EditText) findViewById(R.id.et_activity_auth_hospital_name);
        et_department_name = (EditText) findViewById(R.id.et_activity_auth_department_name);
        tv_doctor_working_time = (TextView) findViewById(R.id.et_activity_auth_working_time);
        et_department_phone = (EditText) findViewById(R.id.et_activity_auth_department_phone);

        niv_certification = (NetworkImageView) findViewById(R.id.niv_activity_auth_certification_photo);
        tv_certification_photo_tips = (TextView) findViewById(R.id.tv_activity_auth_certification_photo_tips);

        errorView = (ErrorView) findViewById(R.id.errorview_activity_auth);
        ll_btns_container = (LinearLayout) findViewById(R.id.button_commit_ll);
        finishRegisterBtn = (Button) findViewById(R.id.commit_finish_register_btn);


        iv_avatar_error = (ImageView) findViewById(R.id.iv_avatar_error);
        iv_realname_error = (ImageView) findViewById(R.id.iv_realname_error);
        iv_professional_error = (ImageView) findViewById(R.id.iv_professional_error);
        iv_hospital_error = (ImageView) findViewById(R.id.iv_hospital_error);
        iv_working_time_error = (ImageView) findViewById(R.id.iv_working_time_error);
        iv_department_error = (ImageView) findViewById(R.id.iv_department_error);
        iv_certification_photo_error = (ImageView) findViewById(R.id.iv_certification_photo_error);

        afterFinishRegisterBtn = (Button) findViewById(R.id.after_finish_register_btn);

        et_creadit_card = (EditText) findViewById(R.id.et_activity_auth_card_number);

        ll_signature_container =(LinearLayout)findViewById(R.id.ll_auth_electronic_signature_container);
        tv_electronic_signature = (TextView) findViewById(R.id.tv_auth_electronic_signature);
        niv_electronic_signature = (NetworkImageView) findViewById(R.id.niv_auth_electronic_signature);
        tv_auth_signature_pic_tips = (TextView) findViewById(R.id.tv_auth_signature_pic_tips);
        iv_electronic_signature_error = (ImageView) findViewById(R.id.iv_electronic_signature_error);
        rl_signature_pic = (RelativeLayout) findViewById(R.id.rl_auth_electronic_signature_pic);


    }


    /**
     * Sets up the screen per mode. Register shows the bottom buttons and a Submit header item,
     * unfinished hides the "later" button and relabels the finish button, and browse hides the
     * buttons and loads the detail from the server.
     */
    private void initViewStatusAndData(AUTHTYPE authType) {
        switch (authType) {

            case REGISTER:
                ll_btns_container.setVisibility(View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.submit);
                headerView.setEnabled(ActivityHeaderView.Component.RIGHT, true);
                ll_container.setVisibility(View.VISIBLE);
                break;

            case UNFINISHED:

                ll_btns_container.setVisibility(View.VISIBLE);
                afterFinishRegisterBtn.setVisibility(View.GONE);
                finishRegisterBtn.setText(getResources().getText(R.string.commit_finish_register_hint));
                // Clears any loading or error state so the form is shown directly, since
                // unfinished mode loads nothing.
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                ll_container.setVisibility(View.VISIBLE);
                break;

            case BROWSE:
                ll_btns_container.setVisibility(View.GONE);
                // In browse mode the form stays as it is until the certification-detail response
                // arrives and parseAuthInfoData fills it.
                requestAuthInfoData();
                break;

            default:
                break;
        }
    }


    /**
     * Posts the certification-detail request. Its response reaches onSuccess or onError under the
     * flag "certificationDetail".
     */
    private void requestAuthInfoData() {
        // When isInited is true, as on a retry from the error view, the form is hidden and the
        // loading state shown; parseAuthInfoData resets the flag to false once data arrives.
        if (isInited) {
            ll_container.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/certificationdetail/"))
                .flag("certificationDetail")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    /**
     * Sends the form to one of three endpoints chosen by authType. It reads only the snapshot
     * fields filled by checkInputData, so every caller validates first or goes through the
     * reminder dialog that follows validation.
     */
    private void submitData() {


        try {

            // The loading dialog opened here is closed by postDismissDialog in the "submitData"
            // branches of onSuccess and onError.
            showLoadingDialog(R.string.subminting_tip);
            String requestUrl = "";
            switch (authType) {

                case REGISTER:
                    requestUrl += "/doctoruser/newregister/";
                    break;
                case UNFINISHED:
                    requestUrl += "/doctoruser/newperfectinfo";
                    break;
                case BROWSE:
                    requestUrl += "/doctoruser/updatecertification/";
                    break;
            }

            BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl(requestUrl))
                    .flag("submitData");

            // The register and unfinished modes serialize these fields to JSON and send them
            // encrypted as a single "user" parameter; browse mode sends plain form parameters
            // instead.
            JSONObject jsonObject = new JSONObject();
            switch (authType) {
                case REGISTER:
                    jsonObject.put("deviceid", SysUtils.getDeviceId());
                    jsonObject.put("mobile", phoneStr);
                    jsonObject.put("password", passwordStr);
                    jsonObject.put("doctorname", realnameStr);
                    // The title index is sent as a string; after validation it is never -1.
                    jsonObject.put("doclevelid", doctorLevelIndex + "");
                    jsonObject.put("hospitalname", hospitalNameStr);
                    jsonObject.put("departmentname", departmentNameStr);
                    jsonObject.put("departmentphone", departmentePhoneStr);
                    jsonObject.put("creaditcard", creaditCardNum);
                    jsonObject.put("recdoctoruid", strDocUid);
                    jsonObject.put("worktime", workingTimeStr);
                    // A freshly uploaded avatar's returned path wins over the URL; otherwise the
                    // URL loaded from the server or from an earlier upload is sent.
                    jsonObject.put("avatarpath", TextUtils.isEmpty(avatarUploadSucNoPrefixPath) ? avatarUrlStr : avatarUploadSucNoPrefixPath);
                    jsonObject.put("workphotopath", TextUtils.isEmpty(workPhotoUploadSucNoPrefixPath) ? workPhotoUrlStr : workPhotoUploadSucNoPrefixPath);
                    jsonObject.put("doctor_elesign_img", signatureUrlStr);
                    // encrypt3DES turns the JSON text into the value of the "user" parameter; the
                    // unfinished branch below does the same without password and referrer.
                    baseRequest.addParams("user", Encryption.encrypt3DES(jsonObject.toString()));
                    break;

                case UNFINISHED:
                    jsonObject.put("deviceid", SysUtils.getDeviceId());
                    jsonObject.put("mobile", phoneStr);
                    jsonObject.put("doctorname", realnameStr);
                    jsonObject.put("doclevelid", doctorLevelIndex + "");
                    jsonObject.put("hospitalname", hospitalNameStr);
                    jsonObject.put("departmentname", departmentNameStr);
                    jsonObject.put("departmentphone", departmentePhoneStr);
                    jsonObject.put("creaditcard", creaditCardNum);
                    jsonObject.put("worktime", workingTimeStr);
                    jsonObject.put("avatarpath", TextUtils.isEmpty(avatarUploadSucNoPrefixPath) ? avatarUrlStr : avatarUploadSucNoPrefixPath);
                    jsonObject.put("workphotopath", TextUtils.isEmpty(workPhotoUploadSucNoPrefixPath) ? workPhotoUrlStr : workPhotoUploadSucNoPrefixPath);
                    jsonObject.put("doctor_elesign_img", signatureUrlStr);
                    baseRequest.addParams("user", Encryption.encrypt3DES(jsonObject.toString()));
                    break;

                case BROWSE:

                    // Browse mode reads authInfo, so this branch relies on parseAuthInfoData
                    // having run; browse submissions only come from the header, which is
                    // relabelled only after the detail loads.
                    baseRequest.addParams("doctorname", realnameStr);
                    baseRequest.addParams("doclevelid", doctorLevelIndex + "");
                    baseRequest.addParams("hospitalname", hospitalNameStr);
                    baseRequest.addParams("departmentname", departmentNameStr);
                    baseRequest.addParams("departmentphone", departmentePhoneStr);
                    baseRequest.addParams("creaditcard", creaditCardNum);
                    baseRequest.addParams("worktime", workingTimeStr);
                    baseRequest.addParams("avatarpath", TextUtils.isEmpty(avatarUploadSucNoPrefixPath) ? avatarUrlStr : avatarUploadSucNoPrefixPath);
                    baseRequest.addParams("workphotopath", TextUtils.isEmpty(workPhotoUploadSucNoPrefixPath) ? workPhotoUrlStr : workPhotoUploadSucNoPrefixPath);
                    baseRequest.addParams("doctor_elesign_img", signatureUrlStr);

                    // The type code says which images changed against the loaded detail. For
                    // example, an unchanged avatar URL with a new certification URL fails the
                    // first two tests and yields "2"; both unchanged yields "3", and both changed
                    // yields "0".
                    if (avatarUrlStr.equals(authInfo.avatar) && workPhotoUrlStr.equals(authInfo.certification_photo))
                        baseRequest.addParams("type", "3");//头像和从业证件照片都没有修改
                    else if (!avatarUrlStr.equals(authInfo.avatar) && workPhotoUrlStr.equals(authInfo.certification_photo))
                        baseRequest.addParams("type", "1");//修改头像
                    else if (avatarUrlStr.equals(authInfo.avatar) && !workPhotoUrlStr.equals(authInfo.certification_photo))
                        baseRequest.addParams("type", "2");// 修改从业证件照片
                    else
                        baseRequest.addParams("type", "0");// 头像和从业证件照片都有修改
                    break;

            }

            // Uses the same callback as the detail request; the "submitData" flag set above
            // selects the branch in onSuccess and onError.
            call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
            addCall(call);

        } catch (JSONException e) {
            // A JSON failure only prints the stack trace; the loading dialog shown above stays
            // open in that case.
            e.printStackTrace();
        }
    }


    /**
     * 完成注册
     */
    private void submit() {

        showLoadingDialog(R.string.registering_tip);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceid", SysUtils.getDeviceId());
            jsonObject.put("mobile", phoneStr);
            jsonObject.put("password", passwordStr);
            jsonObject.put("recdoctoruid", strDocUid);

            call = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/doctoruser/perfectlater/"))
                    .flag("perfectlater")
                    .addParams("user", Encryption.encrypt3DES(jsonObject.toString()))
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes network successes by flag. View work is posted through runOnUiThread, and toasts and
     * dialog dismissals go through the post helpers.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Requests made without a flag are handled by the superclass alone.
        if (flag != null) {
            JSONObject dataJsonObject = null;
            switch (flag) {
                case "certificationDetail":

                    try {
                        // A status of 1 means success; the break inside that branch leaves the
                        // switch, so the error runnable below runs only for other statuses.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            dataJsonObject = jsonObject.getJSONObject("data");
                            parseAuthInfoData(dataJsonObject);
                            break;
                        } else {
                            // Hands the server message to ResponseErrorRunnable together with
                            // isInited, so the error display can depend on whether this was a
                            // first load.
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                    }

                    break;

                case "submitData":
                    postDismissDialog(-3);
                    try {
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            // Clearing the upload paths makes a later submit send the URL fields,
                            // not stale upload paths.
                            workPhotoUploadSucNoPrefixPath = "";
                            avatarUploadSucNoPrefixPath = "";

                            // After registration the returned uid, avatar and name form the saved
                            // account; initPref runs before saveAccount only in this branch, then
                            // the app logs in.
                            if (authType == AUTHTYPE.REGISTER) {
                                dataJsonObject = jsonObject.getJSONObject("data");
                                Account account = new Account();
                                account.doctoruid = dataJsonObject.optInt("uid");
                                account.avatar = dataJsonObject.optString("avatar");
                                account.doctorname = dataJsonObject.optString("doctorname");
                                app.getParamManager().setLastUser(account.doctoruid);
                                app.getAccountKeeper().initPref();
                                app.getAccountKeeper().saveAccount(account);
                                app.login(true);

                            }

                            if (authType == AUTHTYPE.UNFINISHED) {


                                dataJsonObject = jsonObject.getJSONObject("data");
                                Account account = new Account();
                                account.doctoruid = dataJsonObject.optInt("uid");
                                account.avatar = dataJsonObject.optString("avatar");
                                account.doctorname = dataJsonObject.optString("doctorname");
                                app.getParamManager().setLastUser(account.doctoruid);
                                app.getAccountKeeper().saveAccount(account);
                                app.login(true);
                            }

                            // An amendment leaves the current login in place: an account whose
                            // status is not 1 is marked with authentication status 2, while an
                            // account with status 1 gets its modify status set to 2.
                            if (authType == AUTHTYPE.BROWSE) {


                                Account account = app.getAccount();

                                if (account.authentication_status != 1) {
                                    app.getAccountKeeper().setAuthenticationStatus(2);
                                } else {
                                    app.getAccountKeeper().setModifyAuthenticationStatus(2);
                                }

                            }


                            // Whatever the mode, the header switches to the auditing label, the
                            // form is locked and the confirmation dialog opens.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.auditing);
                                    setAllViewEnable(false);
                                    showNoticeDialog();
                                }
                            });


                        } else {
                            postToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postToast(e.getMessage());
                    }
                    break;

                case "perfectlater":

                    postDismissDialog(-3);
                    try {
                        // The server message is shown before the status is checked, so the user
                        // sees it on success too.
                        postToast(jsonObject.optString("msg"));
                        int status = jsonObject.getInt("status");
                        if (status == 1) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A one-button dialog confirms that the account was created
                                    // without details; pressing it returns RESULT_OK to the
                                    // caller, opens the login screen and closes this activity.
                                    final MessageDialog msgDialog = new MessageDialog(AuthActivity.this);
                                    msgDialog.setMessage(R.string.auth_submint_btn_tips_after_finish);
                                    setMsgDialogCancelable(false);
                                    msgDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
                                    msgDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                                        @Override
                                        public void onClick(boolean isConfirm) {
                                            AuthActivity.this.setResult(RESULT_OK);
                                            goActivity(IxveRelLoginActivity.class);
                                            msgDialog.dismiss();
                                            closeSoftKeyboard(et_realname);
                                            AuthActivity.this.finish();
                                        }
                                    });
                                    msgDialog.show();
                                }
                            });
                        } else {
                            postToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postToast(e.getMessage());
                    }

                    break;

            }
        }
    }

    /**
     * Failures only surface the error message; the two submit flags also close the loading dialog
     * their request opened.
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {

            switch (flag) {
                case "certificationDetail":

                    postToast(e.getMessage());
                    break;

                case "submitData":
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;


                case "perfectlater":

                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    /**
     * Copies the detail JSON into a new AuthDetail. optInt gives 0 and optString gives an empty
     * string for missing keys, so a missing *_pass key reads as not flagged, since flagged fields
     * carry the value 2.
     */
    private void parseAuthInfoData(final JSONObject dataJsonObject) {

        authInfo = new AuthDetail();

        authInfo.status = dataJsonObject.optInt("status");
        authInfo.avatar = dataJsonObject.optString("avatar");
        authInfo.avatar_pass = dataJsonObject.optInt("avatar_pass");
        authInfo.avatar_tips = dataJsonObject.optString("avatar_tips");

        authInfo.doctorname = dataJsonObject.optString("doctorname");
        authInfo.doctorname_pass = dataJsonObject.optInt("doctorname_pass");
        authInfo.doctorname_tips = dataJsonObject.optString("doctorname_tips");

        authInfo.doctor_level = dataJsonObject.optInt("doctor_level");
        authInfo.doctor_level_pass = dataJsonObject.optInt("doctor_level_pass");
        authInfo.doctor_level_tips = dataJsonObject.optString("doctor_level_tips");

        authInfo.hospital_name = dataJsonObject.optString("hospital_name");
        authInfo.hospital_name_pass = dataJsonObject.optInt("hospital_name_pass");
        authInfo.hospital_name_tips = dataJsonObject.optString("hospital_name_tips");

        authInfo.department_name = dataJsonObject.optString("department_name");
        authInfo.department_name_pass = dataJsonObject.optInt("department_name_pass");
        authInfo.department_name_tips = dataJsonObject.optString("department_name_tips");

        authInfo.department_phone = dataJsonObject.optString("department_phone");
        authInfo.department_phone_pass = dataJsonObject.optInt("department_phone_pass");
        authInfo.department_phone_tips = dataJsonObject.optString("department_phone_tips");

        authInfo.certification_photo = dataJsonObject.optString("certification_photo");
        authInfo.certification_photo_pass = dataJsonObject.optInt("certification_photo_pass");
        authInfo.certification_photo_tips = dataJsonObject.optString("certification_photo_tips");

        authInfo.creadit_card = dataJsonObject.optString("creadit_card");

        // The start time is read from "work_start_time" and later compared directly with the
        // seconds value the date picker produces.
        authInfo.working_time = dataJsonObject.optLong("work_start_time");
        authInfo.working_time_pass = dataJsonObject.optInt("work_start_time_pass");
        authInfo.working_time_tips = dataJsonObject.optString("work_start_time_tips");

        authInfo.doctor_elesign_img = dataJsonObject.optString("doctor_elesign_img");
        authInfo.doctor_elesign_img_pass = dataJsonObject.optInt("doctor_elesign_img_pass");
        authInfo.doctor_elesign_img_tips = dataJsonObject.optString("doctor_elesign_img_tips");

        // Filling the views must happen on the UI thread; clearing isInited first means later
        // reloads leave the form visible rather than showing the loading state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isInited = false;
                setAuthInfo2View(authInfo);
            }
        });


    }


    /**
     * Fills the views before applying the status rules, so setViewStatusByStatus colours and locks
     * the loaded values; then it reveals the form and the header action.
     */
    private void setAuthInfo2View(AuthDetail authInfo) {
        if (authInfo == null)
            return;
        initData2View(authInfo);
        setViewStatusByStatus(authInfo.status);
        ll_container.setVisibility(View.VISIBLE);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);

    }

    /**
     * Locks everything first, then unlocks per status: 1 offers "modify" with the form locked, 2
     * shows a disabled auditing label, and 3 unlocks the form for editing and marks the rejected
     * fields.
     */
    private void setViewStatusByStatus(int byStatus) {
        setAllViewEnable(false);
        switch (byStatus) {
            case 1:
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.modify_auth);
                headerView.setEnabled(ActivityHeaderView.Component.RIGHT, true);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                isEditAuth = false;
                break;
            case 2:
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.auditing);
                headerView.setEnabled(ActivityHeaderView.Component.RIGHT, false);

                break;
            // setAllViewEnable(true) hides the error banner, so showErrorTips must run after it to
            // show the banner again when any field is flagged.
            case 3:
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.submit);
                headerView.setEnabled(ActivityHeaderView.Component.RIGHT, true);
                isEditAuth = true;
                setAllViewEnable(true);
                showErrorTips(authInfo);
                break;

        }
    }

    /**
     * Resets the counter, then for each field whose pass value is 2 applies the error colour,
     * enables it, shows its error icon, counts it and sets its isModifiy slot. For example, a
     * rejected name and a rejected photo give unPasscount 2 with slots 1 and 5 true.
     */
    private void showErrorTips(AuthDetail authInfo) {
        unPasscount = 0;

        if (authInfo.avatar_pass == 2) {
            tv_avatar_tips.setTextColor(ERROR_COLOR);
            ll_avatar_container.setEnabled(true);
            civ_avatar.setEnabled(true);
            iv_avatar_more.setVisibility(View.VISIBLE);
            setErrorIconEnableAndVisiable(iv_avatar_error, true);
            unPasscount++;
            isModifiy[0] = true;
        }


        if (authInfo.doctorname_pass == 2) {
            et_realname.setTextColor(ERROR_COLOR);
            et_realname.setEnabled(true);
            unPasscount++;
            isModifiy[1] = true;
            setErrorIconEnableAndVisiable(iv_realname_error, true);
        }

        //认证通过后姓名框不可编辑
        if (authStatus == 1) {

            // For an already approved account the name stays locked and its slot is cleared, so
            // the name alone never triggers the reminder dialog.
            setNameEnable(true);
            isModifiy[1] = false;

        }


        if (authInfo.doctor_level_pass == 2) {
            tv_doctor_level.setTextColor(ERROR_COLOR);
            tv_doctor_level.setEnabled(true);
            unPasscount++;
            isModifiy[2] = true;
            setErrorIconEnableAndVisiable(iv_professional_error, true);
        }


        if (authInfo.hospital_name_pass == 2) {
            et_hospital_name.setTextColor(ERROR_COLOR);
            et_hospital_name.setEnabled(true);
            unPasscount++;
            isModifiy[3] = true;
            setErrorIconEnableAndVisiable(iv_hospital_error, true);
        }

        if (authInfo.department_name_pass == 2) {
            et_department_name.setTextColor(ERROR_COLOR);
            et_department_name.setEnabled(true);
            unPasscount++;
            isModifiy[4] = true;
            setErrorIconEnableAndVisiable(iv_department_error, true);
        }


        if (authInfo.certification_photo_pass == 2) {
            tv_certification_photo_tips.setTextColor(ERROR_COLOR);
            ll_certificatin_photo_Container.setEnabled(true);
            niv_certification.setEnabled(true);
            iv_certification_more.setVisibility(View.VISIBLE);

            unPasscount++;
            isModifiy[5] = true;
            setErrorIconEnableAndVisiable(iv_certification_photo_error, true);
        }


        if (authInfo.working_time_pass == 2) {
            tv_doctor_working_time.setTextColor(ERROR_COLOR);
            tv_doctor_working_time.setEnabled(true);
            unPasscount++;
            isModifiy[6] = true;
            setErrorIconEnableAndVisiable(iv_working_time_error, true);
        }


        if(authInfo.doctor_elesign_img_pass == 2){

            ll_signature_container.setEnabled(true);
            niv_electronic_signature.setEnabled(true);

            unPasscount++;
            isModifiy[7] = true;
            setErrorIconEnableAndVisiable(iv_electronic_signature_error, true);

        }


        // The banner is visible only when at least one field was flagged.
        if (unPasscount == 0)
            tv_error_tips.setVisibility(View.GONE);
        else
            tv_error_tips.setVisibility(View.VISIBLE);


    }

    /**
     * Despite the name, this hides and disables all eight error icons; it runs when the user
     * confirms the reminder dialog.
     */
    private void setAllErrorIconEnable() {
        setErrorIconEnableAndVisiable(iv_avatar_error, false);
        setErrorIconEnableAndVisiable(iv_realname_error, false);
        setErrorIconEnableAndVisiable(iv_professional_error, false);
        setErrorIconEnableAndVisiable(iv_hospital_error, false);
        setErrorIconEnableAndVisiable(iv_department_error, false);
        setErrorIconEnableAndVisiable(iv_certification_photo_error, false);
        setErrorIconEnableAndVisiable(iv_working_time_error, false);
        setErrorIconEnableAndVisiable(iv_electronic_signature_error, false);
    }

    /**
     * An enabled icon is also made visible and a disabled one removed from layout, so the two
     * states always travel together.
     */
    final void setErrorIconEnableAndVisiable(View errorView, boolean enable) {
        errorView.setEnabled(enable);
        if (enable)
            errorView.setVisibility(View.VISIBLE);
        else
            errorView.setVisibility(View.GONE);
    }


    /**
     * Toggles the whole form. Editing also shows the picker arrows and black text, while locking
     * uses gray text.
     */
    private void setAllViewEnable(boolean enable) {
        tv_error_tips.setVisibility(View.GONE);
        if (enable) {
            iv_avatar_more.setVisibility(View.VISIBLE);
            iv_certification_more.setVisibility(View.VISIBLE);
        } else {
            iv_avatar_more.setVisibility(View.GONE);
            iv_certification_more.setVisibility(View.GONE);
        }


        ll_avatar_container.setEnabled(enable);
        ll_certificatin_photo_Container.setEnabled(enable);
        ll_signature_container.setEnabled(enable);
        // The image views get the opposite state: when locked they are enabled and a tap opens the
        // picture viewer, and when editable the containers take taps and open the picker.
        civ_avatar.setEnabled(!enable);
        niv_certification.setEnabled(!enable);
        niv_electronic_signature.setEnabled(!enable);
        et_realname.setEnabled(enable);
        tv_doctor_level.setEnabled(enable);
        et_hospital_name.setEnabled(enable);
        et_department_name.setEnabled(enable);
        et_department_phone.setEnabled(enable);
        et_creadit_card.setEnabled(enable);
        tv_doctor_working_time.setEnabled(enable);
        tv_electronic_signature.setEnabled(enable);

        if (enable) {
            tv_avatar_tips.setTextColor(BLACK_COLOR);
            tv_certification_photo_tips.setTextColor(BLACK_COLOR);
            et_realname.setTextColor(BLACK_COLOR);
            tv_doctor_level.setTextColor(BLACK_COLOR);
            et_hospital_name.setTextColor(BLACK_COLOR);
            et_department_name.setTextColor(BLACK_COLOR);
            et_department_phone.setTextColor(BLACK_COLOR);
            et_creadit_card.setTextColor(BLACK_COLOR);
            tv_doctor_working_time.setTextColor(BLACK_COLOR);
            tv_electronic_signature.setTextColor(BLACK_COLOR);
        } else {
            tv_avatar_tips.setTextColor(GRAY_COLOR);
            tv_certification_photo_tips.setTextColor(GRAY_COLOR);
            et_realname.setTextColor(GRAY_COLOR);
            tv_doctor_level.setTextColor(GRAY_COLOR);
            et_hospital_name.setTextColor(GRAY_COLOR);
            et_department_name.setTextColor(GRAY_COLOR);
            et_department_phone.setTextColor(GRAY_COLOR);
            et_creadit_card.setTextColor(GRAY_COLOR);
            tv_doctor_working_time.setTextColor(GRAY_COLOR);
            tv_electronic_signature.setTextColor(GRAY_COLOR);

        }
    }

    /**
     * Copies server values into the views and working fields. avatarUrlStr is set here, so an
     * untouched avatar matches authInfo.avatar in submitData's type check.
     */
    private void initData2View(AuthDetail authInfo) {

        //头像
        avatarUrlStr = authInfo.avatar;
        loader.displayImage(authInfo.avatar, civ_avatar, loaderUtils.getPeerAvatarDisplatOption());

        //真实姓名
        et_realname.setText(authInfo.doctorname);

        // The stored level fills doctorLevelIndex directly; values 1 to 11 map to title strings,
        // and anything else falls back to the "other" label.
        doctorLevelIndex = authInfo.doctor_level;

        //职称
        switch (authInfo.doctor_level) {

            case 1:
                tv_doctor_level.setText(R.string.archiater);
                break;
            case 2:
                tv_doctor_level.setText(R.string.deputy_archiater);
                break;
            case 3:
                tv_doctor_level.setText(R.string.visiting_staff);
                break;
            case 4:
                tv_doctor_level.setText(R.string.qualified_doctor);
                break;
            case 5:
                tv_doctor_level.setText(R.string.other);
                break;
            case 6:
                tv_doctor_level.setText(R.string.nurse);
                break;
            case 7:
                tv_doctor_level.setText(R.string.assistant_doctor);
                break;
            case 8:
                tv_doctor_level.setText(R.string.head_nurse);
                break;
            case 9:
                tv_doctor_level.setText(R.string.associate_nurse);
                break;
            case 10:
                tv_doctor_level.setText(R.string.charge_nurse);
                break;
            case 11:
                tv_doctor_level.setText(R.string.senior_nurse);
                break;
            default:
                tv_doctor_level.setText(R.string.other);
                break;
        }

        //单位
        et_hospital_name.setText(authInfo.hospital_name);
        //科室
        et_department_name.setText(authInfo.department_name);

        //医生执业证件照片
        if (!TextUtils.isEmpty(authInfo.certification_photo)) {
            // The certification URL is kept only when present, and the upload prompt is hidden
            // once an image is shown.
            workPhotoUrlStr = authInfo.certification_photo;
            loader.displayImage(authInfo.certification_photo, niv_certification, loaderUtils.getGalleryAvatarDisplatOption());
            ll_certificatin_photo_tips.setVisibility(View.GONE);
        }

        //科室电话
        et_department_phone.setText(authInfo.department_phone);

        //银行卡号
        if (!TextUtils.isEmpty(authInfo.creadit_card) && !"null".equals(authInfo.creadit_card)) {
            // Both an empty value and the literal text "null", which optString can return for a
            // JSON null, leave the field blank.
            et_creadit_card.setText(authInfo.creadit_card);
        }

        //参加工作时间
        if (authInfo.working_time != 0) {
            // A start time of 0 means none was saved, leaving workingTime at its previous value
            // and the view unset.
            workingTime = authInfo.working_time;
            tv_doctor_working_time.setText(DateTimeUtils.millions2Date(authInfo.working_time));

        }


        //医生电子签名
        if(!TextUtils.isEmpty(authInfo.doctor_elesign_img)){

            // With a signature, its image replaces the text prompt; without one, the prompt shows
            // and the image area is hidden.
            signatureUrlStr = authInfo.doctor_elesign_img;
            loader.displayImage(authInfo.doctor_elesign_img, niv_electronic_signature, loaderUtils.getGalleryAvatarDisplatOption());
            tv_electronic_signature.setVisibility(View.GONE);
            rl_signature_pic.setVisibility(View.VISIBLE);
            tv_auth_signature_pic_tips.setVisibility(View.GONE);

        }else{
            tv_electronic_signature.setVisibility(View.VISIBLE);
            rl_signature_pic.setVisibility(View.GONE);
        }




    }

    /**
     * true locks the name field in gray and hides its error icon; false unlocks it in black.
     */
    private void setNameEnable(boolean isAuthPass) {
        if (isAuthPass) {
            et_realname.setEnabled(false);
            et_realname.setTextColor(GRAY_COLOR);
            setErrorIconEnableAndVisiable(iv_realname_error, false);
        } else {
            et_realname.setEnabled(true);
            et_realname.setTextColor(BLACK_COLOR);
        }
    }




    /**
     * Opts this screen in to the phone-state permission flow, whose results arrive in
     * phoneStateDelegate.
     */
    @Override
    protected boolean usePhoneStateDelegate() {
        return true;
    }

    /**
     * Runs the action named by the "method" key of the bundle passed to
     * requestPhoneStatePermissions: "submitData" sends the form and "submit" registers without
     * details. A missing key falls back to an empty string, which matches no case.
     */
    @Override
    protected void phoneStateDelegate(Bundle bundle) {
        super.phoneStateDelegate(bundle);
        if (bundle != null) {
            String method = bundle.getString("method", "");
            switch (method) {
                case "submitData":
                    submitData();
                    break;
                case "submit":

                    submit();
                    break;
            }

        }
    }

    /**
     * authType is final so the anonymous header handler can capture it. Unfinished mode has no
     * branch here, so its header button does nothing and the finish button submits instead.
     */
    private void setViewListener(final AUTHTYPE authType) {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        // Registration validates, then asks for the permission that leads to
                        // submitData.
                        if (authType == AUTHTYPE.REGISTER) {
                            if (checkInputData()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("method", "submitData");
                                requestPhoneStatePermissions(bundle);

                            }

                        } else if (authType == AUTHTYPE.BROWSE) {
                            // The first tap in browse mode unlocks the form and turns the label
                            // into Submit; the name is kept locked when the account is already
                            // approved.
                            if (!isEditAuth) {
                                isEditAuth = true;
                                setAllViewEnable(true);
                                setNameEnable(authStatus == 1);
                                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.submit);
                            } else {
                                if (checkInputData()) {
                                    // Counts true isModifiy slots. Any flagged field still holding
                                    // its old value opens the reminder dialog instead of
                                    // submitting, and the break leaves the switch.
                                    int unModifyCount = 0;
                                    for (int i = 0; i < 8; i++) {
                                        if (isModifiy[i]) {
                                            unModifyCount++;
                                        }
                                    }
                                    if (unModifyCount > 0) {
                                        showNotModiTipDailog();
                                        break;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("method", "submitData");
                                    requestPhoneStatePermissions(bundle);
                                }
                            }
                        }
                        break;
                }
            }
        });
        // Retry sets isInited so requestAuthInfoData shows the loading state again.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                requestAuthInfoData();
            }
        });

        // The "finish later" path skips validation and calls submit through the permission flow.
        afterFinishRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("method", "submit");
                requestPhoneStatePermissions(bundle);
            }
        });
        // The containers, images, title, date, error icons and signature views share this
        // activity's onClick, which switches on the view id.
        ll_avatar_container.setOnClickListener(this);
        ll_certificatin_photo_Container.setOnClickListener(this);
        civ_avatar.setOnClickListener(this);
        niv_certification.setOnClickListener(this);
        tv_doctor_level.setOnClickListener(this);
        tv_doctor_working_time.setOnClickListener(this);
        finishRegisterBtn.setOnClickListener(this);
        iv_avatar_error.setOnClickListener(this);
        iv_realname_error.setOnClickListener(this);
        iv_professional_error.setOnClickListener(this);
        iv_hospital_error.setOnClickListener(this);
        iv_department_error.setOnClickListener(this);
        iv_working_time_error.setOnClickListener(this);
        iv_certification_photo_error.setOnClickListener(this);
        iv_electronic_signature_error.setOnClickListener(this);
        ll_signature_container.setOnClickListener(this);
        niv_electronic_signature.setOnClickListener(this);




        // The watchers on name, hospital and department keep unPasscount in step with edits.
        // Before each change one unchanged field is discounted, and after the change it is counted
        // again only if the text still equals the server value.
        et_realname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (authInfo != null) {
                    if (authInfo.doctorname_pass == 2) {
                        et_realname.setTextColor(BLACK_COLOR);
                        setErrorIconEnableAndVisiable(iv_realname_error, false);
                        // If the text still matches the server value before the edit, this field
                        // is currently counted, so it is discounted here; afterTextChanged adds it
                        // back when the new text matches too.
                        if (authInfo.doctorname.equals(et_realname.getText().toString().trim())) {
                            unPasscount--;
                        }
                    }
                }


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (authInfo != null) {
                    if (authInfo.doctorname_pass == 2) {
                        // Trimmed comparison, so adding only spaces around the old name still
                        // counts as unchanged and re-flags the field.
                        boolean isUnmodify = authInfo.doctorname.equals(et_realname.getText().toString().trim());

                        if (isUnmodify) {
                            et_realname.setTextColor(ERROR_COLOR);
                            setErrorIconEnableAndVisiable(iv_realname_error, true);
                            isModifiy[1] = true;
                            unPasscount++;
                        } else {
                            isModifiy[1] = false;
                            et_realname.setTextColor(BLACK_COLOR);
                            setErrorIconEnableAndVisiable(iv_realname_error, false);
                        }
                        tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

                    }
                }
            }
        });

        // Same counting scheme as the name watcher, for the hospital field and isModifiy slot 3.
        et_hospital_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (authInfo != null) {
                    if (authInfo.hospital_name_pass == 2) {
                        et_hospital_name.setTextColor(BLACK_COLOR);
                        setErrorIconEnableAndVisiable(iv_hospital_error, false);
                        if (authInfo.hospital_name.equals(et_hospital_name.getText().toString().trim()))
                            unPasscount--;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (authInfo != null) {
                    if (authInfo.hospital_name_pass == 2) {
                        boolean isUnmodify = authInfo.hospital_name.equals(et_hospital_name.getText().toString().trim());
                        if (isUnmodify) {
                            et_hospital_name.setTextColor(ERROR_COLOR);
                            setErrorIconEnableAndVisiable(iv_hospital_error, true);
                            isModifiy[3] = true;
                            unPasscount++;
                        } else {
                            isModifiy[3] = false;
                            et_hospital_name.setTextColor(BLACK_COLOR);
                            setErrorIconEnableAndVisiable(iv_hospital_error, false);
                        }
                        tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

                    }
                }
            }
        });


        // Same counting scheme as the name watcher, for the department field and isModifiy slot 4.
        et_department_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (authInfo != null) {
                    if (authInfo.department_name_pass == 2) {
                        et_department_name.setTextColor(BLACK_COLOR);
                        setErrorIconEnableAndVisiable(iv_department_error, false);
                        if (authInfo.department_name.equals(et_department_name.getText().toString().trim()))
                            unPasscount--;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (authInfo != null) {
                    if (authInfo.department_name_pass == 2) {
                        boolean isUnmodify = authInfo.department_name.equals(et_department_name.getText().toString().trim());
                        if (isUnmodify) {
                            et_department_name.setTextColor(ERROR_COLOR);
                            setErrorIconEnableAndVisiable(iv_department_error, true);
                            isModifiy[4] = true;
                            unPasscount++;
                        } else {
                            isModifiy[4] = false;
                            et_department_name.setTextColor(BLACK_COLOR);
                            setErrorIconEnableAndVisiable(iv_department_error, false);
                        }
                        tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

                    }
                }
            }
        });


    }

    /**
     * Warns that flagged fields are unchanged. Confirming hides every error icon and submits
     * anyway; cancelling only closes the dialog.
     */
    private void showNotModiTipDailog() {
        messageDialog = new MessageDialog(this);
        messageDialog.setTitle(R.string.reminder);
        messageDialog.setMessage(R.string.no_modify);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                if (isConfirm) {
                    setAllErrorIconEnable();
                    Bundle bundle = new Bundle();
                    bundle.putString("method", "submitData");
                    requestPhoneStatePermissions(bundle);
                } else {
                    messageDialog.dismiss();
                }

            }
        });
        messageDialog.show();
    }

    /**
     * 显示已提交审核消息弹出框
     */
    private void showNoticeDialog() {
        // Confirms that the data went to review. The dialog is not cancelable, so the button is
        // the only way forward.
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(R.string.auth_submint_tips);
        messageDialog.setCanceledOnTouchOutside(false);

        setMsgDialogCancelable(false);
        switch (authType) {
            // REGISTER falls through to UNFINISHED, so both get the same button label and, below,
            // the same navigation.
            case REGISTER:

            case UNFINISHED:
                messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.auth_submint_btn_tips);
                break;
            case BROWSE:
                messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
                break;
        }
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                switch (authType) {

                    case REGISTER:
                    case UNFINISHED:
                        goActivity(MainActivity.class);
                        closeSoftKeyboard(et_realname);
                        finish();
                        break;
                    // In browse mode, confirming reloads the detail so the form shows the new
                    // review state.
                    case BROWSE:
                        if (isConfirm) {
                            requestAuthInfoData();
                        }
                        break;
                }
                messageDialog.dismiss();
            }

        });
        messageDialog.show();
    }

    /**
     * One handler for all registered views. The bundle is built up front, though only the viewer,
     * signature and submit cases use it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_auth_avatar_container:
                goGalleryActivityBySingle(CHOICE_AVATAR_REQUEST);
                break;


            case R.id.ll_auth_certificatin_photo_container:
                goGalleryActivityBySingle( CHOICE_CERTIFICATION_REQUEST);
                break;
            case R.id.civ_activity_auth_doc_avatar:

                // When a crop path exists, the viewer opens the originally picked gallery file;
                // otherwise it falls back to the server URL, and does nothing when neither is set.
                if (!TextUtils.isEmpty(avatarCropPicPath)) {
                    bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                    ArrayList<String> picList = new ArrayList<String>(1);
                    picList.add(avatarGallerySelectPath);
                    bundle.putStringArrayList("picture_viewer_pics", picList);
                    goActivity(bundle, PictureViewerActivity.class);
                } else {
                    if (!TextUtils.isEmpty(avatarUrlStr)) {
                        bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                        ArrayList<String> picList = new ArrayList<String>(1);
                        picList.add(avatarUrlStr);
                        bundle.putStringArrayList("picture_viewer_pics", picList);
                        goActivity(bundle, PictureViewerActivity.class);
                    }
                }


                break;
            case R.id.niv_activity_auth_certification_photo:

                if (!TextUtils.isEmpty(workPhotoCropPicPath)) {
                    bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                    ArrayList<String> picList = new ArrayList<String>(1);
                    picList.add(workPhotoGallerySeletePath);
                    bundle.putStringArrayList("picture_viewer_pics", picList);
                    goActivity(bundle, PictureViewerActivity.class);
                } else {
                    if (!TextUtils.isEmpty(workPhotoUrlStr)) {
                        bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                        ArrayList<String> picList = new ArrayList<String>(1);
                        picList.add(workPhotoUrlStr);
                        bundle.putStringArrayList("picture_viewer_pics", picList);
                        goActivity(bundle, PictureViewerActivity.class);
                    }
                }

                break;
            // The error icons are visible only after showErrorTips, so authInfo is loaded whenever
            // these tips are read.
            case R.id.iv_avatar_error:
                postToast(authInfo.avatar_tips);
                break;
            case R.id.iv_realname_error:
                postToast(authInfo.doctorname_tips);
                break;
            case R.id.iv_professional_error:
                postToast(authInfo.doctor_level_tips);
                break;
            case R.id.iv_hospital_error:
                postToast(authInfo.hospital_name_tips);
                break;
            case R.id.iv_department_error:
                postToast(authInfo.department_name_tips);
                break;
            case R.id.iv_working_time_error:
                postToast(authInfo.working_time_tips);
                break;
            // The working-time view is tapped, not edited; the date picker is the only way to set
            // workingTime.
            case R.id.et_activity_auth_working_time:
                showDatePicker();

                break;
            case R.id.iv_certification_photo_error:
                postToast(authInfo.certification_photo_tips);
                break;
            case R.id.iv_electronic_signature_error:
                postToast(authInfo.doctor_elesign_img_tips);
                break;
            // Opens the signature screen with a finish label and a hint; the resulting image URL
            // comes back under "picurl" with REQUEST_ELEC_SIGNATURE.
            case R.id.ll_auth_electronic_signature_container:
                bundle.putInt("from_type", 1);
                bundle.putString("signature_next_btn", getString(R.string.finish));
                bundle.putString("signature_hint",getString(R.string.signatrue_doctor));
                goActivityForResult(SignatureActivity.class, REQUEST_ELEC_SIGNATURE, bundle);
                break;
            case R.id.niv_auth_electronic_signature:

                // With no signature yet, tapping the image does nothing; both branches end the
                // case.
                if(!TextUtils.isEmpty(signatureUrlStr)){
                    bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                    ArrayList<String> picList = new ArrayList<String>(1);
                    picList.add(signatureUrlStr);
                    bundle.putStringArrayList("picture_viewer_pics", picList);
                    goActivity(bundle, PictureViewerActivity.class);
                    break;
                }else{
                    break;
                }


            case R.id.tv_activity_auth_professional_title:
                // The title dialog is built once and reused, so its item listener is set only the
                // first time.
                if (commonListDialog != null) {
                    commonListDialog.show();
                } else {
                    commonListDialog = new CommonListDialog(AuthActivity.this);
                    commonListDialog.setTitle(R.string.professional_title_hint);
                    String[] doctorLevel = getResources().getStringArray(R.array.doctor_level);
                    List<String> datas = Arrays.asList(doctorLevel);
                    commonListDialog.setData(datas);
                    commonListDialog.setOnListDialogItemClick(new CommonListDialog.OnListDialogItemClick() {
                        @Override
                        public void onItemClick(int position, String item) {
                            // Stores the tapped list position as the title index; the label text
                            // comes from the same array row.
                            doctorLevelIndex = position;
                            tv_doctor_level.setText(item);


                            if (authInfo != null) {
                                if (authInfo.doctor_level_pass == 2) {
                                    tv_doctor_level.setTextColor(BLACK_COLOR);
                                    setErrorIconEnableAndVisiable(iv_professional_error, false);
                                    // If the title was counted as unchanged, it is discounted
                                    // first. Picking a position equal to the stored level counts
                                    // it again and re-flags it; any other pick clears the flag.
                                    if (isModifiy[2]) {
                                        unPasscount--;
                                    }
                                    if (authInfo.doctor_level == doctorLevelIndex) {
                                        unPasscount++;
                                        isModifiy[2] = true;
                                        tv_doctor_level.setTextColor(ERROR_COLOR);
                                        setErrorIconEnableAndVisiable(iv_professional_error, true);
                                    } else {
                                        isModifiy[2] = false;
                                    }

                                    tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

                                }
                            }
                        }
                    });

                    commonListDialog.show();
                }
                break;

            // The bottom finish button validates, then submits through the permission flow like
            // the header.
            case R.id.commit_finish_register_btn:
                if (checkInputData()) {
                    bundle.putString("method", "submitData");
                    requestPhoneStatePermissions(bundle);
                }

                break;
        }
    }


    /**
     * Copies trimmed inputs into the snapshot fields that submitData sends, then checks required
     * items in order: avatar, name, title, hospital, department, working time, certification
     * photo, signature. The first gap shows a toast and returns false; phone and card number are
     * optional.
     */
    public boolean checkInputData() {
        realnameStr = et_realname.getText().toString().trim();
        hospitalNameStr = et_hospital_name.getText().toString().trim();
        departmentNameStr = et_department_name.getText().toString().trim();
        departmentePhoneStr = et_department_phone.getText().toString().trim();
        creaditCardNum = et_creadit_card.getText().toString().trim();

        // An unset working time becomes "0", which the time check below rejects.
        workingTimeStr = String.valueOf(workingTime);
        //头像 姓名 职称 单位 科室 工作时间
        if (TextUtils.isEmpty(avatarUrlStr) && TextUtils.isEmpty(avatarGallerySelectPath)) {

            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_img), getString(R.string.doc_avatar)));
            return false;
        }

        if (TextUtils.isEmpty(realnameStr)) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.real_name)));
            return false;
        }

        if (doctorLevelIndex < 0) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.professional_title)));
            return false;
        }

        if (TextUtils.isEmpty(hospitalNameStr)) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.in_hospital)));
            return false;
        }

        if (TextUtils.isEmpty(departmentNameStr)) {
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_text), getString(R.string.in_department)));
            return false;
        }


        if (TextUtils.isEmpty(workingTimeStr) || workingTimeStr.equals("0")) {
            ToastUtils.popUpToast(getString(R.string.woring_time_text));
            return false;
        }


        if(TextUtils.isEmpty(workPhotoUrlStr) && TextUtils.isEmpty(workPhotoGallerySeletePath)){
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_img), getString(R.string.certification)));
            return false;
        }

        // Only a server URL counts here, because signatures come back from the signature screen as
        // a URL.
        if(TextUtils.isEmpty(signatureUrlStr)){
            ToastUtils.popUpToast(String.format(getString(R.string.input_warning_img), getString(R.string.electronic_signature)));
            return false;
        }


        return true;
    }


    /**
     * Shows the local file at once as a preview, then uploads it to the endpoint for its kind. A
     * response with status 1 goes to parseAuthReturnData.
     */
    private void submitImage(final String imgPath) {
        String serverUrl = "";

        // picType is copied into a final local because the response arrives later, after another
        // pick may have changed the field.
        final int type = picType;
        if (picType == 1) {
            serverUrl += "/upload/doctortempavatar/";
            loader.displayImage("file://" + imgPath, civ_avatar, loaderUtils.getPeerAvatarDisplatOption());
        } else if (picType == 2) {
            serverUrl += "/upload/doctortempworkphoto/";
            loader.displayImage("file://" + imgPath, niv_certification, loaderUtils.getGalleryAvatarDisplatOption());
        }else if (picType == 3) {
            serverUrl += "/upload/doctorsignatureimg/";
            loader.displayImage("file://" + imgPath, niv_electronic_signature, loaderUtils.getGalleryAvatarDisplatOption());
        }

        showLoadingDialog(R.string.uploading_tip);
        call = OkHttpController.getUploadFileRequest().uploadFile(SysUtils.compressUploadImage(imgPath, true)).post()
                .url(getGeneralUrl(serverUrl))
                .builder()
                .enqueue(new RequestCallback<JSONObject>() {
                    @Override
                    public void onBefore(String url, Call call) {

                    }

                    @Override
                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {

                    }

                    @Override
                    public void onSuccess(String url, String flag, JSONObject jsonObject) {
                        postDismissDialog(-3);
                        try {
                            postToast(jsonObject.optString("msg"));
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                final JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                // Only the data object and the type captured before the upload are
                                // passed on; failures show the server message or a network
                                // warning.
                                parseAuthReturnData(dataJsonObject, type);


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            postToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String url, String flag, RequestException e) {
                        postDismissDialog(-3);
                        postToast(e.getMessage());
                    }

                    @Override
                    public void onNetworkError(String url, String flag) {
                        postDismissDialog(-3);
                        postToast(R.string.offline_warn);
                    }

                    @Override
                    public void onVerifyFail(String url, RequestException e) {

                    }

                    @Override
                    public void onCheckNewVersion(String url, JSONObject jsonObject) {

                    }

                });
        addCall(call);
    }

    /**
     * Applies an upload result on the UI thread. Types 1 and 2 store the returned path and URL,
     * redisplay the image and rerun the unchanged-value check for a flagged field.
     */
    private void parseAuthReturnData(final JSONObject dataJsonObject, final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    switch (type) {
                        case 1:
                            // The path without prefix is what submitData sends; the full URL is
                            // used for display and for the type comparison with authInfo.
                            avatarUploadSucNoPrefixPath = dataJsonObject.optString("avatarpath");
                            avatarUrlStr = dataJsonObject.optString("avatar");
                            loader.displayImage(avatarUrlStr, civ_avatar, loaderUtils.getPeerAvatarDisplatOption());

                            //作对比
                            if (authInfo != null) {

                                if (authInfo.avatar_pass == 2) {
                                    // The earlier unchanged count is removed first, so
                                    // re-uploading the same image never counts it twice; an equal
                                    // URL then counts it again.
                                    if (isModifiy[0]) {
                                        unPasscount--;
                                        isModifiy[0] = false;
                                        tv_avatar_tips.setTextColor(getResources().getColor(R.color.listview_content_color));
                                    }
                                    if (authInfo.avatar.equals(avatarUrlStr)) {
                                        unPasscount++;
                                        isModifiy[0] = true;
                                        tv_avatar_tips.setTextColor(ERROR_COLOR);
                                        setErrorIconEnableAndVisiable(iv_avatar_error, true);
                                    } else {
                                        tv_avatar_tips.setTextColor(getResources().getColor(R.color.listview_content_color));
                                        setErrorIconEnableAndVisiable(iv_avatar_error, false);
                                        isModifiy[0] = false;
                                    }

                                    tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

                                }
                            }


                            break;

                        case 2:
                            // The certification response uses the keys "workphotopath" and
                            // "workphoto", not the avatar keys, and the upload prompt is hidden
                            // once an image exists.
                            workPhotoUploadSucNoPrefixPath = dataJsonObject.optString("workphotopath");
                            workPhotoUrlStr = dataJsonObject.optString("workphoto");
                            loader.displayImage(workPhotoUrlStr, niv_certification, loaderUtils.getGalleryAvatarDisplatOption());
                            ll_certificatin_photo_tips.setVisibility(View.GONE);

                            //作对比

                            if (authInfo != null) {
                                if (authInfo.certification_photo_pass == 2) {
                                    if (isModifiy[5]) {
                                        unPasscount--;
                                        isModifiy[5] = false;
                                        tv_certification_photo_tips.setTextColor(getResources().getColor(R.color.listview_content_color));
                                    }
                                    if (authInfo.certification_photo.equals(workPhotoUrlStr)) {
                                        unPasscount++;
                                        isModifiy[5] = true;
                                        tv_certification_photo_tips.setTextColor(ERROR_COLOR);
                                        setErrorIconEnableAndVisiable(iv_certification_photo_error, true);
                                    } else {
                                        tv_certification_photo_tips.setTextColor(getResources().getColor(R.color.listview_content_color));
                                        setErrorIconEnableAndVisiable(iv_certification_photo_error, false);
                                        isModifiy[5] = false;
                                    }

                                    tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

                                }
                            }


                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.popUpToast(e.getMessage());
                }

            }


        });
    }

    /**
     * Any result other than RESULT_OK clears both crop paths, so the image views fall back to
     * their server URLs when tapped.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            workPhotoCropPicPath = "";
            avatarCropPicPath = "";
            return;
        }
        // On RESULT_OK the intent and its extras are expected to be present; the gallery returns
        // its picks as a string list under "data".
        Bundle bundle = data.getExtras();
        switch (requestCode) {
            case CHOICE_AVATAR_REQUEST:
                picType = 1;
                if (bundle.containsKey("data")) {
                    // Only the first selected path is used, and a missing or deleted file stops
                    // the flow with a toast.
                    avatarGallerySelectPath = bundle.getStringArrayList("data").get(0);
                    if (TextUtils.isEmpty(avatarGallerySelectPath) || !new File(avatarGallerySelectPath).exists()) {
                        ToastUtils.popUpToast(R.string.get_photo_fail);
                        return;
                    }
                    // Avatars go through a square crop before upload.
                    startPhotoZoom(avatarGallerySelectPath, picType, true);

                } else {
                    ToastUtils.popUpToast(R.string.get_photo_fail);
                    break;
                }
                break;
            case CHOICE_CERTIFICATION_REQUEST:
                picType = 2;
                if (bundle.containsKey("data")) {
                    workPhotoGallerySeletePath = bundle.getStringArrayList("data").get(0);
                    if (TextUtils.isEmpty(workPhotoGallerySeletePath) || !new File(workPhotoGallerySeletePath).exists()) {
                        ToastUtils.popUpToast(R.string.get_photo_fail);
                        return;
                    }

                    // Certification photos are uploaded as picked, without cropping.
                    submitImage(workPhotoGallerySeletePath);
                } else {
                    ToastUtils.popUpToast(R.string.get_photo_fail);
                    break;
                }
                break;

            case REQUEST_CROP:
                // The crop result has no extras of its own; picType tells which destination path
                // startPhotoZoom prepared.
                if (picType == 1) {
                    if (TextUtils.isEmpty(avatarCropPicPath) || !new File(avatarCropPicPath).exists()) {
                        postToast(R.string.get_photo_fail);
                        return;
                    }
                    submitImage(avatarCropPicPath);
                } else if (picType == 2) {
                    if (TextUtils.isEmpty(workPhotoCropPicPath) || !new File(workPhotoCropPicPath).exists()) {
                        postToast(R.string.get_photo_fail);
                        return;
                    }

                    submitImage(workPhotoCropPicPath);
                }
                break;

            case REQUEST_ELEC_SIGNATURE:
                // The signature screen returns an already hosted URL, so nothing is uploaded here.
                signatureUrlStr = bundle.getString("picurl");
                loader.displayImage(signatureUrlStr, niv_electronic_signature, loaderUtils.getGalleryAvatarDisplatOption());
                tv_electronic_signature.setVisibility(View.GONE);
                rl_signature_pic.setVisibility(View.VISIBLE);
                tv_auth_signature_pic_tips.setVisibility(View.GONE);

                if (authInfo!=null) {
                    if (authInfo.doctor_elesign_img_pass == 2) {

                        // Same counting scheme as the uploads: discount the earlier unchanged
                        // state, then count again only if the new URL equals the rejected one.
                        if (isModifiy[7]) {
                            unPasscount--;
                            isModifiy[7] = false;
                        }

                        if (authInfo.doctor_elesign_img.equals(signatureUrlStr)) {
                            unPasscount++;
                            isModifiy[7] = true;
                            setErrorIconEnableAndVisiable(iv_electronic_signature_error, true);

                        } else {

                            setErrorIconEnableAndVisiable(iv_electronic_signature_error, false);
                            isModifiy[7] = false;
                        }

                        tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

                    }
                }


                break;

        }
    }

    /**
     * Names the crop output next to the source file and launches UCrop with REQUEST_CROP. Both
     * crop paths are cleared first, so only the current kind's path is set when the result
     * returns.
     */
    public void startPhotoZoom(String path, int pictype, boolean clip) {
        Uri destUri;
        try {

            workPhotoCropPicPath = "";
            avatarCropPicPath = "";

            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                postToast(R.string.get_photo_fail);
                return;
            }
            if (pictype == 1) {

                // The source's directory is kept and the file name replaced; for example, a source
                // of /x/y/pic.png gives /x/y/ followed by the current millisecond count and .jpg.
                avatarCropPicPath = new StringBuffer(path.substring(0, path.lastIndexOf(File.separator) + 1)).append(System.currentTimeMillis()).append(".jpg").toString();
                destUri = Uri.fromFile(new File(avatarCropPicPath));


            } else {

                workPhotoCropPicPath = new StringBuffer(path.substring(0, path.lastIndexOf(File.separator) + 1)).append(System.currentTimeMillis()).append(".jpg").toString();
                destUri = Uri.fromFile(new File(workPhotoCropPicPath));

            }

            Intent intent = getCropIntent(path, clip, destUri);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.popUpToast(e.getMessage());
        }
    }

    /**
     * Builds the UCrop intent with the bottom controls hidden and a circular dim overlay. The
     * source file URI goes through UriUtils for newer Android versions.
     */
    public Intent getCropIntent(String path, boolean clip, Uri destUri) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setCircleDimmedLayer(true);
        options.setToolbarColor(getResources().getColor(R.color.black_dark));
        options.setStatusBarColor(getResources().getColor(R.color.black_dark));
        UCrop uCrop = UCrop.of(UriUtils.getUriCompatibleN(getApplicationContext(), new File(path)), destUri);
        // A clipped crop is locked to 1:1; otherwise the output is capped at 1080 by 1920 pixels
        // with a free ratio.
        if (clip) {
            uCrop.withAspectRatio(1, 1);
        } else {

            options.withMaxResultSize(1080, 1920);
        }
        return uCrop.withOptions(options).getIntent(getApplicationContext());
    }

    /**
     * Opens the date picker, prefilled from the current label when one exists, after closing the
     * soft keyboard.
     */
    private void showDatePicker() {
        mDateTimePicker = new DateTimePicker(this);
        mDateTimePicker.setOnDateTimeSelectedListener(this);
        //隐藏时、分选择
        mDateTimePicker.setVisibility(4, View.GONE);
        mDateTimePicker.setVisibility(5, View.GONE);
        String dateTimeStr = tv_doctor_working_time.getText().toString().trim();
        if (!TextUtils.isEmpty(dateTimeStr)) {
            // The label must be at least 11 characters in the form the selection callback writes:
            // a four-digit year plus suffix fills indices 0 to 4, a two-digit month plus suffix 5
            // to 7, and a two-digit day plus suffix 8 to 10.
            mDateTimePicker.setInitData(dateTimeStr.substring(0, 5), dateTimeStr.substring(5, 8), dateTimeStr.substring(8, 11));
        }
        if (SysUtils.isSoftKeyboardShow()) HealthDataConstants.hideSoftInput(this);
        mDateTimePicker.showAtLocation(root, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Converts the picked date to seconds, rejects future dates, and updates the label and the
     * unchanged-value tracking for a flagged working time.
     */
    @Override
    public void onDateTimeSelectedListener(String year, String month, String day, String hour, String min) {


        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // Year, month and day each carry a trailing suffix character, which is removed before
        // parsing; the month is made zero-based for Calendar. Hour and minute have no suffix.
        cal2.set(Calendar.YEAR, Integer.parseInt(year.substring(0, year.length() - 1)));
        cal2.set(Calendar.MONTH, Integer.parseInt(month.substring(0, month.length() - 1)) - 1);
        cal2.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.substring(0, day.length() - 1)));
        cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        cal2.set(Calendar.MINUTE, Integer.parseInt(min));

        // A picked moment later than now is rejected, and workingTime keeps its old value.
        if (cal1.compareTo(cal2) < 0) {
            postToast(R.string.choice_time_must_less);
            return;
        }
        // Stored in seconds, the same unit the equality check below uses against the server's
        // start time.
        workingTime = cal2.getTimeInMillis() / 1000L;

        workingTimeStr = String.valueOf(workingTime);

        // The label is written from the raw suffixed parts, the layout that showDatePicker later
        // slices by index.
        tv_doctor_working_time.setText(year + month + day);
        mDateTimePicker = null;

        if (authInfo != null ) {
            if(authInfo.working_time_pass == 2){
                tv_doctor_working_time.setTextColor(BLACK_COLOR);
                // If the time was counted as unchanged, it is discounted first; an equal value
                // then counts it again with the error colour, and any other value clears the flag.
                if (isModifiy[6]) {
                    unPasscount--;
                }
                if (workingTime == authInfo.working_time) {
                    unPasscount++;

                    isModifiy[6] = true;
                    tv_doctor_working_time.setTextColor(ERROR_COLOR);
                    setErrorIconEnableAndVisiable(iv_working_time_error, true);
                } else {
                    tv_doctor_working_time.setTextColor(BLACK_COLOR);
                    setErrorIconEnableAndVisiable(iv_working_time_error, false);
                    isModifiy[6] = false;
                }

                tv_error_tips.setVisibility(unPasscount == 0 ? View.GONE : View.VISIBLE);

            }
        }



    }

}
