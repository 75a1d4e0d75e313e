/*
 * Runs the sign-service confirmation screen. On create it reads the patient id list and deputy id
 * from the intent extras, posts them to /signservice/signconfirm, and fills in the doctor,
 * hospital, service time, signed users and any stored doctor signature from the reply. The user
 * can pick another team doctor, capture doctor and user signatures in SignatureActivity, open the
 * agreement page and tick it; those results come back through onActivityResult into signDoctorId,
 * doctorEleStr and userEleStr. Every click first passes through filterClick, which drops rapid
 * repeats before doClick dispatches by view id. Submitting validates the inputs and posts to
 * /signservice/add; on success, when the chosen doctor is the logged-in account, the new patients
 * are recorded locally and messaged before the finish screen opens.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SignServiceAddUser;
import com.elvonia.sq.doctor.bean.SignServiceConfirmVo;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.imp.PatientHistorySignDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;
import com.ixverel.bhc.base.ahwidget.ReboundScrollView;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so views can register this activity; the handling itself goes through
 * the join point path in onClick, filterClick and doClick.
 */
public class SignServiceConfirmActivity extends BaseSocketActivity implements View.OnClickListener {

    private ReboundScrollView rsContent;
    private Button btnFinish;//完成填写同意协议书和签名

    private TextView tvDoctorName;//医生姓名
    private TextView tvDoctorHospital;//医生医院
    private TextView tvSignTime;//服务时间
    private TextView tvSignUser;//签约用户
    private TextView tvDoctorEleLine;//签约网址上边线

    private ImageLoader loader;
    private ImageLoaderUtils loaderUtils;

    private TextView tvDoctorEle;
    private NetworkImageView nivDoctorEle;
    private TextView tvUserEle;
    private NetworkImageView nivUserEle;
    private RelativeLayout rlDoctorEle;

    private ImageView imDoctorEle;
    private ImageView imUserEle;

    private LinearLayout llServiceUrlChoose;
    private ImageView imServiceUrlChoose;
    private TextView tvSignServiceUrl;
    private ImageView imServiceUrlMore;

    /**
     * Tick state of the agreement box. It starts false, each click on the agreement row flips it,
     * and submitData refuses to send while it is false.
     */
    private boolean selectAgreement;//是否选中

    /**
     * Signature paths taken from SignatureActivity's "picpath" extra; doctorEleStr may instead be
     * seeded from the server's doctorEleSignPath. An empty value blocks submission.
     */
    private String doctorEleStr;
    private String userEleStr;
    /**
     * 1 means the doctor signature and 2 the user signature. doClick sets it just before launching
     * SignatureActivity, because both launches share one request code and onActivityResult can
     * only tell them apart through this field.
     */
    private int picType;

    /**
     * Read in bundleData from "deputy_pid" (default empty) and "pid_s". Both go into the confirm
     * request and the add request.
     */
    private String deputyPid;
    private ArrayList<String> pidS;

    private SignServiceConfirmVo signServiceConfirmVo;
    private SignServiceAddUser signServiceAddUser;
    /**
     * Doctor the service is signed with. It is first taken from the confirm reply and replaced by
     * the picker result. It is compared with the account uid to decide whether the doctor signs on
     * this screen and whether local patient records are written.
     */
    private int signDoctorId;

    /**
     * Created in onCreate and used by saveAndSendPatient to write sign records, clear history
     * entries and update read marks.
     */
    private PatientSignDbOperator patientSignDbOperator;
    private PatientHistorySignDbOperator patientHistorySignDbOperator;
    private ReadMarkDbOperator readMarkDbOperator;

    /**
     * Each click is wrapped in a join point for this method and handed to filterClick together
     * with the ClickFilterHook aspect instance. The same point object serves as both the plain and
     * the proceeding join point.
     */
    @Override public void onClick(View view) {
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
        filterClick(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Static description of onClick used to build each join point. initJoinPoints fills it once in
     * the static initializer, so it exists before any click arrives.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The factory ties the join point to this class. The makeMethodSig arguments spell out
        // public ("1") void onClick(android.view.View view).
        Factory factory = new Factory("SignServiceConfirmActivity.java", SignServiceConfirmActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignServiceConfirmActivity", "android.view.View", "view", "", "void"), 295);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_service_confirm);
        // bundleData must run before requestData, because the request body is built from pidS and
        // deputyPid. initView must run before setListener and before any reply arrives, because
        // both use the view fields.
        bundleData();
        initView();

        patientSignDbOperator = new PatientSignDbOperator(this);
        patientHistorySignDbOperator = new PatientHistorySignDbOperator(this);
        readMarkDbOperator = new ReadMarkDbOperator(this);

        bindMessageService();
        requestData();
        setListener();
    }

    // 过滤快速重复点击，放行的点击交给 doClick 处理
    private static final void filterClick(SignServiceConfirmActivity activity, View view, JoinPoint thisJoinPoint,
            ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // proceeded records whether doClick has already run. The catch block then calls doClick
        // only when an exception struck before dispatch, so a failing filter neither swallows the
        // click nor runs it twice.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            // When the hook finds no View among the join point's arguments, the click goes through
            // unfiltered.
            View clickedView = ClickFilterHook.getViewFromArgs(hook, args);
            if (clickedView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(activity, view, joinPoint);
                return;
            }
            switch (clickedView.getId()) {
                // 这些view不做快速点击过滤
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer: {
                    proceeded = true;
                    doClick(activity, view, joinPoint);
                    return;
                }
                default: {
                    // The last accepted click time is stored on the view itself under
                    // R.string.single_click_key, so each view has its own throttle. A missing tag
                    // means this is the first click.
                    Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        doClick(activity, view, joinPoint);
                        return;
                    }
                    // canClick decides from the stored time whether enough time has passed. The
                    // tag is refreshed only when a click is accepted, so the interval is measured
                    // from the last accepted click, not from the last attempt.
                    if (ClickFilterHook.canClick(hook, lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        doClick(activity, view, joinPoint);
                        return;
                    }
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
                    // A rejected click leaves the switch without calling doClick and without
                    // touching the tag.
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                doClick(activity, view, joinPoint);
            }
        }
    }

    private void bundleData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, pidS and deputyPid keep their null defaults, and requestData still
        // sends.
        if (bundle == null) return;
        pidS = bundle.getStringArrayList("pid_s");
        deputyPid = bundle.getString("deputy_pid", "");
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.title_sign_service_confirm);
        headerView.setTitle(R.string.sign_service_confirm_title);
        errorView = (ErrorView) findViewById(R.id.error_view_sign_service_user_idcard);
        rsContent = (ReboundScrollView) findViewById(R.id.rs_sign_service_confirm);

        tvDoctorName = (TextView) findViewById(R.id.tv_sign_service_confirm_doctor_name);
        tvDoctorHospital = (TextView) findViewById(R.id.tv_sign_service_confirm_hospital);
        tvSignTime = (TextView) findViewById(R.id.tv_sign_service_confirm_time);
        tvSignUser = (TextView) findViewById(R.id.tv_sign_service_confirm_user);
        rlDoctorEle = (RelativeLayout) findViewById(R.id.rl_sign_service_confirm_doctor_ele);

        nivDoctorEle = (NetworkImageView) findViewById(R.id.niv_doctor_electronic_signature);
        nivUserEle = (NetworkImageView) findViewById(R.id.niv_user_electronic_signature);

        tvDoctorEle = (TextView) findViewById(R.id.tv_doctor_electronic_signature);
        tvUserEle = (TextView) findViewById(R.id.tv_user_electronic_signature);
        imDoctorEle = (ImageView) findViewById(R.id.im_doctor_ele_more);
        imUserEle = (ImageView) findViewById(R.id.im_user_ele_more);

        llServiceUrlChoose = (LinearLayout) findViewById(R.id.ll_sign_service_url_choose);
        imServiceUrlChoose = (ImageView) findViewById(R.id.im_sign_service_url_choose);
        imServiceUrlMore = (ImageView) findViewById(R.id.im_sign_service_url_more);

        btnFinish = (Button) findViewById(R.id.btn_sign_service_confirm_finish);
        tvDoctorEleLine = (TextView) findViewById(R.id.line_sign_service_confirm_doctor_ele);
        tvSignServiceUrl = (TextView) findViewById(R.id.tv_sign_service_url);

        // The user signature starts as the tap-to-sign text. The image replaces it only after a
        // signature returns in onActivityResult.
        tvUserEle.setVisibility(View.VISIBLE);
        nivUserEle.setVisibility(View.GONE);

        loader = ImageLoader.getInstance();
        loaderUtils = ImageLoaderUtils.getInstance();
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override public void onRetryRequest() {
                // Retry sets isInited so that requestData swaps the content for the loading state
                // before it resends.
                isInited = true;
                requestData();
            }
        });

        // All these views route to onClick. tvDoctorName only fires while parseSignConfirm leaves
        // it enabled, which is the team case.
        tvDoctorName.setOnClickListener(this);
        nivDoctorEle.setOnClickListener(this);
        nivUserEle.setOnClickListener(this);
        tvDoctorEle.setOnClickListener(this);
        tvUserEle.setOnClickListener(this);
        imDoctorEle.setOnClickListener(this);
        imUserEle.setOnClickListener(this);
        llServiceUrlChoose.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        tvSignServiceUrl.setOnClickListener(this);
        imServiceUrlMore.setOnClickListener(this);
    }

    private void requestData() {
        // When isInited is true, which is always the case on retry, the content is hidden and the
        // error view shows loading until a reply arrives.
        if (isInited) {
            rsContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        try {
            // The body is {"pid":[...],"deputyPid":...}. It is serialized, passed through
            // Encryption.encrypt3DES and sent as the single "param" field, and the SIGN_CONFIRM
            // flag routes the reply to parseSignConfirm.
            JSONArray pToJsonArray = new JSONArray(pidS);
            JSONObject paramJson = new JSONObject();
            paramJson.put("pid", pToJsonArray);
            paramJson.put("deputyPid", deputyPid);

            call = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/signservice/signconfirm"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(paramJson.toString()))
                    .flag(SIGN_CONFIRM)
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request flags. onSuccess and onError switch on them to pick a handler; the read-mark request
     * uses its own flag, which neither switch handles.
     */
    private static final String SIGN_CONFIRM = "signConfirm";
    private static final String ADD_USER = "add";

    /**
     * A reply with a null flag or any other flag gets only the base class handling.
     */
    @Override protected void onSuccess(String url, String flag, Object[] warps, final JSONObject response) {
        super.onSuccess(url, flag, warps, response);
        if (flag != null) {
            switch (flag) {
                case SIGN_CONFIRM: {
                    parseSignConfirm(response);
                    break;
                }
                case ADD_USER: {
                    // Only the add request opened a loading dialog (in submitData), so only it
                    // dismisses one.
                    dismissLoadingDialog();
                    parseAddUser(response);
                    break;
                }
            }
        }
    }

    @Override protected void onError(String url, String flag, Object[] warps, RequestException e) {
        if (flag != null) {
            switch (flag) {
                case SIGN_CONFIRM: {
                    // A confirm failure is rewrapped as ERROR_RESPONSE with the original message
                    // and handed to ResponseErrorRunnable on the UI thread, along with the current
                    // isInited.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
                    break;
                }
                case ADD_USER: {
                    dismissLoadingDialog();
                    ToastUtils.popUpToast(e.getMessage());
                    break;
                }
            }
        }
    }

    private void parseSignConfirm(JSONObject response) {
        try {
            final BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
            // Status 1 means success, and data is then parsed with fastjson into
            // SignServiceConfirmVo. Any other status shows the server's msg through
            // ResponseErrorRunnable, and an exception shows the jsonException text instead.
            if (baseParseResponse.getStatus() == 1) {
                signServiceConfirmVo = JSON.parseObject(baseParseResponse.getData(), SignServiceConfirmVo.class);
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        rsContent.setVisibility(View.VISIBLE);

                        // View updates run inside runOnUiThread, because this parser is called
                        // from the network callback.
                        signDoctorId = signServiceConfirmVo.getDoctorInfo().getDoctorId();

                        // isTeam 0 disables the doctor name and strips its drawables so no other
                        // doctor can be picked. isTeam 1 enables it, which lets doClick open the
                        // team doctor picker. Any other value leaves the view unchanged.
                        if (signServiceConfirmVo.getIsTeam() == 0) {
                            tvDoctorName.setEnabled(false);
                            tvDoctorName.setCompoundDrawables(null, null, null, null);
                        } else if (signServiceConfirmVo.getIsTeam() == 1) {
                            tvDoctorName.setEnabled(true);
                        }

                        tvDoctorName.setText(signServiceConfirmVo.getDoctorInfo().getDoctorName());
                        tvDoctorHospital.setText(signServiceConfirmVo.getDoctorInfo().getHospitalName());
                        tvSignTime.setText(signServiceConfirmVo.getSignTime());

                        // Each person is appended as name(relation) followed by a comma, and the
                        // last comma is cut off. For example, A with relation x and B with
                        // relation y gives "A(x),B(y),", which becomes "A(x),B(y)". An empty
                        // population leaves the text untouched.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < signServiceConfirmVo.getPopulation().size(); i++) {
                            stringBuilder.append(signServiceConfirmVo.getPopulation().get(i).getName());
                            stringBuilder.append("(").append(signServiceConfirmVo.getPopulation().get(i).getRelationType()).append("),");
                        }
                        if (!TextUtils.isEmpty(stringBuilder)) {
                            tvSignUser.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                        }

                        doctorEleStr = signServiceConfirmVo.getDoctorInfo().getDoctorEleSignPath();
                        // No stored path means the doctor must sign here, so the prompt text and
                        // arrow are shown. With a stored path, the image and arrow are disabled so
                        // the stored signature cannot be replaced, and doctorEleStr already
                        // satisfies submitData.
                        if (TextUtils.isEmpty(doctorEleStr)) {
                            tvDoctorEle.setVisibility(View.VISIBLE);
                            nivDoctorEle.setVisibility(View.GONE);
                            imDoctorEle.setVisibility(View.VISIBLE);
                        } else {
                            tvDoctorEle.setVisibility(View.GONE);
                            nivDoctorEle.setVisibility(View.VISIBLE);
                            nivDoctorEle.setEnabled(false);
                            imDoctorEle.setVisibility(View.INVISIBLE);
                            imDoctorEle.setEnabled(false);
                            // The picture shown comes from getDoctorEleSignImg, while doctorEleStr
                            // keeps the path that submitData sends.
                            loader.displayImage(signServiceConfirmVo.getDoctorInfo().getDoctorEleSignImg(), nivDoctorEle, loaderUtils.getGalleryAvatarDisplatOption());
                        }
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    private void parseAddUser(JSONObject response) {
        try {
            final BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
            // On status 1 the reply is kept in signServiceAddUser for saveAndSendPatient. Local
            // records and chat messages are written only when the chosen doctor is the logged-in
            // account; in every case the finish screen opens with from=2, and its OK result closes
            // this screen.
            if (baseParseResponse.getStatus() == 1) {
                signServiceAddUser = JSON.parseObject(baseParseResponse.getData(), SignServiceAddUser.class);
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (signDoctorId == app.getAccountUid()) {
                            saveAndSendPatient();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 2);
                        goActivityForResult(SignServiceUserComplainFinishActivity.class, ElvoniaResultContants.REQUEST_ID_CARD_COMPLAIN_FINISH, bundle);

                    }
                });
            } else {
                // A non-success status shows the server message. Exceptions are only printed; the
                // loading dialog was already dismissed in onSuccess.
                ToastUtils.popUpToast(response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches accepted clicks by view id. It is static and reaches fields through activity
     * because the static filter calls it.
     */
    private static final void doClick(SignServiceConfirmActivity activity, View view, JoinPoint point) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_sign_service_confirm_doctor_name: {
                bundle.putInt("doctoruid", activity.signDoctorId);
                // Request code 189 is matched in onActivityResult, which reads selectDoctorId,
                // selectDoctorName and selectDoctorHospital from the picker.
                activity.goActivityForResult(PatientSelectDoctorActivity.class, 189, bundle);
                break;
            }
            case R.id.niv_doctor_electronic_signature:
            case R.id.tv_doctor_electronic_signature:
            case R.id.im_doctor_ele_more: {
                // Both signature branches use REQUEST_ELECTRONIC_SIGNATURE and the same extras
                // apart from the hint, so picType is the only record of which signature was
                // requested.
                bundle.putInt("from_type", 1);
                activity.picType = 1;
                bundle.putString("signature_next_btn", activity.getString(R.string.finish));
                bundle.putString("signature_hint", activity.getString(R.string.signatrue_doctor));
                activity.goActivityForResult(SignatureActivity.class, IntentResultConstant.REQUEST_ELECTRONIC_SIGNATURE, bundle);
                break;
            }
            case R.id.niv_user_electronic_signature:
            case R.id.tv_user_electronic_signature:
            case R.id.im_user_ele_more: {
                bundle.putInt("from_type", 1);
                activity.picType = 2;
                bundle.putString("signature_next_btn", activity.getString(R.string.finish));
                bundle.putString("signature_hint", activity.getString(R.string.signatrue_patient));
                activity.goActivityForResult(SignatureActivity.class, IntentResultConstant.REQUEST_ELECTRONIC_SIGNATURE, bundle);
                break;
            }
            case R.id.tv_sign_service_url:
            case R.id.im_sign_service_url_more: {
                bundle.putString("activity_title", activity.getString(R.string.patitent_agreement));
                // The page URL is the server-given url with the encrypted doctor id appended
                // directly. It therefore depends on signServiceConfirmVo from a successful confirm
                // reply.
                bundle.putString("loading_weburl", activity.signServiceConfirmVo.getUrl() + Encryption.encrypt3DES(String.valueOf(activity.signDoctorId)));
                bundle.putBoolean("reset_title", true);
                activity.goActivity(bundle, WebActivity.class);
                break;
            }
            case R.id.ll_sign_service_url_choose: {
                // The icon is chosen from the old state before the flag flips. For example, when
                // unticked (false) the ticked icon is set and the flag becomes true.
                if (activity.selectAgreement) {
                    activity.imServiceUrlChoose.setImageResource(R.drawable.ic_consult_hour_default);
                } else {
                    activity.imServiceUrlChoose.setImageResource(R.drawable.ic_consult_hour_choosed);
                }
                activity.selectAgreement = !activity.selectAgreement;
                break;
            }
            case R.id.btn_sign_service_confirm_finish: {
                activity.submitData();
                break;
            }
        }

    }

    private void submitData() {
        // The doctor's signature row is hidden when another team doctor is chosen; that doctor's
        // signing needs none from here.
        boolean doctorSigns = rlDoctorEle.getVisibility() == View.VISIBLE;
        // The checks run in order: doctor signature, user signature, agreement. The first failure
        // shows a toast and returns before any dialog or request.
        if (doctorSigns && TextUtils.isEmpty(doctorEleStr)) {
            ToastUtils.popUpToast("请完成医生签名");
            return;
        }
        if (TextUtils.isEmpty(userEleStr)) {
            ToastUtils.popUpToast("请完成签约代表签名");
            return;
        }
        if (!selectAgreement) {
            ToastUtils.popUpToast("请勾选用户协议");
            return;
        }
        try {
            // This dialog is dismissed by onSuccess or onError in their ADD_USER branches.
            showLoadingDialog(getString(R.string.subminting_tip));

            JSONArray pToJsonArray = new JSONArray(pidS);
            JSONObject paramJson = new JSONObject();
            paramJson.put("pid", pToJsonArray);
            paramJson.put("deputyPid", deputyPid);
            // doctorId is the current signDoctorId, so a picker choice overrides the doctor from
            // the confirm reply.
            paramJson.put("doctorId", signDoctorId);
            paramJson.put("userElesignImg", userEleStr);
            // While the doctor row is hidden, an empty doctor signature is sent even if one was
            // captured earlier.
            paramJson.put("doctorElesignImg", doctorSigns ? doctorEleStr : "");
            ElvoNiaLog.e("-----------", paramJson.toString());

            call = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/signservice/add"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(paramJson.toString()))
                    .flag(ADD_USER)
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so leaving the picker or the signature screen without
        // confirming keeps the previous state.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ElvoniaResultContants.REQUEST_ID_CARD_COMPLAIN_FINISH: {
                // Finishing with OK passes the success on to whoever opened this screen.
                setResult(RESULT_OK);
                finish();
                break;
            }
            case 189: {
                Bundle bundle = data.getExtras();
                // Choosing the logged-in doctor shows the doctor signature row and its divider.
                // Any other doctor hides them, which makes submitData skip the doctor signature.
                signDoctorId = bundle.getInt("selectDoctorId");
                if (signDoctorId == app.getAccountUid()) {
                    rlDoctorEle.setVisibility(View.VISIBLE);
                    tvDoctorEleLine.setVisibility(View.VISIBLE);
                } else {
                    rlDoctorEle.setVisibility(View.GONE);
                    tvDoctorEleLine.setVisibility(View.GONE);
                }
                tvDoctorName.setText(bundle.getString("selectDoctorName"));
                tvDoctorHospital.setText(bundle.getString("selectDoctorHospital"));
                break;
            }
            case IntentResultConstant.REQUEST_ELECTRONIC_SIGNATURE: {
                Bundle bundle = data.getExtras();
                // picpath is kept for submission and picurl is only displayed. The prompt text is
                // swapped for the image.
                if (picType == 1) {
                    doctorEleStr = bundle.getString("picpath");
                    loader.displayImage(bundle.getString("picurl"), nivDoctorEle, loaderUtils.getGalleryAvatarDisplatOption());
                    tvDoctorEle.setVisibility(View.GONE);
                    nivDoctorEle.setVisibility(View.VISIBLE);
                } else if (picType == 2) {
                    userEleStr = bundle.getString("picpath");
                    loader.displayImage(bundle.getString("picurl"), nivUserEle, loaderUtils.getGalleryAvatarDisplatOption());
                    tvUserEle.setVisibility(View.GONE);
                    nivUserEle.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    private void saveAndSendPatient() {
        // Each signed person becomes a PatientItem of type "add" stamped with the reply's start
        // time. The module is then overwritten to "user" or "family" according to userType before
        // insertion.
        for (int index = 0; index < signServiceAddUser.getSignInfo().size(); index++) {
            SignServiceAddUser.SignInfo signInfo = signServiceAddUser.getSignInfo().get(index);
            PatientItem item = new PatientItem();
            item.module = "sign";
            item.type = "add";
            item.time = signServiceAddUser.getStartTime();
            item.real_name = signInfo.getName();
            item.user_id = String.valueOf(signInfo.getUid());
            // userType 0 is looked up in the sign history by (uid, 0); any other type uses (0,
            // uid), and the delete uses the same key order.
            if (signInfo.getUserType() == 0) {
                item.module = "user";
                patientSignDbOperator.insertSignPatient(item, true, true);
                //如果已经有了该条历史，则delete掉，并传送给服务端（阅读标记接口）
                if (patientHistorySignDbOperator.queryPatientHistorySignExists(signInfo.getUid(), 0)) {
                    patientHistorySignDbOperator.deletePatientHistorySignItem(signInfo.getUid(), 0);
                    // After a history entry is deleted, if no unread history entries remain and
                    // the (2, 6) read mark is still 1, the mark is cleared on the server through
                    // setMarkIsShow and locally through updatePointStatus.
                    int isHistoryMark = readMarkDbOperator.queryReadMark(2, 6);
                    int size = patientHistorySignDbOperator.queryHistorySignIsReadStatusSize();
                    // 历史签约去掉的时候判断是否有未读，如果没了有就设置成已读
                    if (size == 0 && isHistoryMark == 1) {
                        setMarkIsShow();
                        readMarkDbOperator.updatePointStatus(2, 6, 0);
                    }
                }
                // Only user-type entries get a chat message, and only when a connector exists and
                // the network state is nonzero. A not-connected socket exception is printed and
                // the loop goes on.
                if (newChatConnector != null && app.getNetWorkState() != 0) {//给新增用户发送消息
                    try {
                        IMessageRebuild iMessage = new IMessageRebuild();
                        // dateline is milliseconds times ten (1,700 ms gives 17,000) and doubles
                        // as the message cid. The sender is the logged-in doctor with type 3, and
                        // the receiver is the patient uid with type 1.
                        iMessage.dateline = System.currentTimeMillis() * 10;
                        iMessage.cid = iMessage.dateline;
                        iMessage.fromUsername = app.getAccount().doctorname;
                        iMessage.fromUid = app.getAccount().doctoruid;
                        iMessage.fromType = 3;
                        iMessage.toUid = signInfo.getUid();
                        iMessage.toType = 1;
                        // The text is the patient's name, a comma, then the send_user_add_massage
                        // template filled with the doctor's name.
                        iMessage.message = signInfo.getName()+"," + String.format(getString(R.string.send_user_add_massage),app.getAccount().doctorname);
                        iMessage.owner = iMessage.fromUid;
                        newChatConnector.sendMessage(iMessage, false);
                    } catch (WebsocketNotConnectedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                item.module = "family";
                patientSignDbOperator.insertSignPatient(item, false, true);

                //如果已经有了该条历史，则delete掉，并传送给服务端（阅读标记接口）
                if (patientHistorySignDbOperator.queryPatientHistorySignExists(0, signInfo.getUid())) {
                    patientHistorySignDbOperator.deletePatientHistorySignItem(0, signInfo.getUid());
                    int isHistoryMark = readMarkDbOperator.queryReadMark(2, 6);
                    int size = patientHistorySignDbOperator.queryHistorySignIsReadStatusSize();
                    // 历史签约去掉的时候判断是否有未读，如果没了有就设置成已读
                    if (size == 0 && isHistoryMark == 1) {
                        setMarkIsShow();
                        readMarkDbOperator.updatePointStatus(2, 6, 0);
                    }
                }
            }
        }

        //更新医生端消息列表最新消息
        int index = signServiceAddUser.getSignInfo().size();
        // Message list entry (2, 2) is set to the remind template filled with the last signed
        // person's name, and the reply's start time is used as its time.
        readMarkDbOperator.updateContent(2, 2, String.format(getString(R.string.remind_message_myself_sign_content),
                signServiceAddUser.getSignInfo().get(index - 1).getName()), signServiceAddUser.getStartTime());
    }

    // 阅读历史未读传送给服务端
    private void setMarkIsShow() {
        // Posts leveltype 2, levelvalue 6 and levelstatus 0, the same pair that saveAndSendPatient
        // clears locally, without encryption. Its doctorReadmark flag matches no case in onSuccess
        // or onError, so the reply gets only base class handling.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/readmark/setdoctorreadmark/"))
                .flag("doctorReadmark")
                .addParams("leveltype", String.valueOf(2))
                .addParams("levelvalue", String.valueOf(6))
                .addParams("levelstatus", String.valueOf(0))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }
}
