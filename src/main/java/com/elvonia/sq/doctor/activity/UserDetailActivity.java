/*
 * Shows the signed-in doctor's profile screen and routes taps on its rows to other screens.
 * getUserInfo posts a detail request flagged "doctorDetail". onSuccess sends that response to
 * parseData, which builds a new Account, saves it through the application's account keeper and
 * hands it to the UI thread; setUserInfo then fills every row from that cached account. Click
 * handlers check fields of the cached account, mostly authentication_status, before opening
 * sub-screens. onActivityResult patches the cached account by request code. A second request,
 * flagged "duibaAutoLogin", returns a URL that opens the points screen.
 */
package com.elvonia.sq.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的界面
 */
public class UserDetailActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener{

    //头像
    private CircleImageView mCivAvatar = null;

    //医生身份标识
    private TextView mDoctorIdentification = null;

    //姓名
    private TextView mTvName = null;

    //安好编号
    private TextView mTvElvoNiaCode = null;

    //科室
    private TextView mTvDepartment = null;

    //所在医院
    private TextView mTvInHospital = null;

    //医生等级
    private TextView mTvDoctorLevel = null;
    //家庭医生签约服务
    private TextView mTvFamilyDoctorService = null;
    //家庭医生签约服务new图标
    private ImageView imgDoctorServiceNew;

    //认证信息
    private TextView mTvAuthMsg = null;

    //我的账户
    private TextView mTvBankName = null;

    //密码管理
    private TextView mTvPasswordManagement = null;

    //医生积分
    private TextView mTvIntegral = null;

    //粉丝
    private TextView mTvFans;
    //访问量
    private TextView mTvDoctorService;
    //患教数
    private TextView mTvEdu;

    /**
     * 是否完善资料，int 1为已完善，0为未完善
     */
    private TextView mTvProfileStatues;

    /**
     * Cached profile that every row and click handler reads. It is null until the first successful
     * parse posts its result, and it is only replaced on the UI thread.
     */
    private Account account;

    private ImageView imgSpecialSigned;

    /**
     * Last values received from the service (141), education (148) and introduction (113)
     * sub-screens; they are written only in onActivityResult.
     */
    private String strService = "";
    private int eduSize = 0;
    private int perfectNum = 0;

    private LinearLayout llUserDetailContainer;

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        mContext = this;
        initView();
        setListener();
        getUserInfo();
    }
    @Override
    protected void onResume() {
        super.onResume();
        isInited = false;
        getUserInfo();
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo() {
        ImageLoader.getInstance().displayImage(account.avatar, mCivAvatar,
                ImageLoaderUtils.getInstance().getPeerAvatarDisplatOption());
        mTvName.setText(account.doctorname);

        // The doctor uid fills the elvonia_code format string.
        mTvElvoNiaCode.setText(String.format(getString(R.string.elvonia_code), String.valueOf(account.doctoruid)));
        mTvDepartment.setText(account.department_name);
        mTvInHospital.setText(account.hospital_name);

        // specialSigned values 0 to 3 mean unsigned, signed, applying and rejected. Only 1 shows
        // the signed badge.
        switch (account.specialSigned) {
            case 0:
                imgSpecialSigned.setVisibility(View.GONE);
                mTvFamilyDoctorService.setText(getString(R.string.family_doctor_service_unsigned));
                // The "new" badge appears only for unsigned doctors while the tips flag is set.
                // onFamilyDoctorServiceClick hides the badge and clears the flag.
                if(app.getParamManager().isShowDoctorServiceTips()){
                    imgDoctorServiceNew.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                imgSpecialSigned.setVisibility(View.VISIBLE);
                mTvFamilyDoctorService.setText(getString(R.string.authed));
                break;
            case 2:

                imgSpecialSigned.setVisibility(View.GONE);
                mTvFamilyDoctorService.setText(getString(R.string.family_doctor_service_signing));
                break;
            case 3:
                imgSpecialSigned.setVisibility(View.GONE);
                mTvFamilyDoctorService.setText(getString(R.string.family_doctor_service_sign_fail));
                break;
            // Any other value leaves the badge and the text as they were.
            default:
                break;
        }

        SysUtils.setAvatarTag(mDoctorIdentification, account.ID_identification,false);

        // Levels 1 to 11 each map to a title string. Any other value, for example 0 from a missing
        // field or 12, falls to default and shows "other", the same as level 5.
        switch (account.doctor_level) {
            case 1:
                mTvDoctorLevel.setText(R.string.archiater);
                break;
            case 2:
                mTvDoctorLevel.setText(R.string.deputy_archiater);
                break;
            case 3:
                mTvDoctorLevel.setText(R.string.visiting_staff);
                break;
            case 4:
                mTvDoctorLevel.setText(R.string.qualified_doctor);
                break;
            case 5:
                mTvDoctorLevel.setText(R.string.other);
                break;
            case 6:
                mTvDoctorLevel.setText(R.string.nurse);
                break;
            case 7:
                mTvDoctorLevel.setText(R.string.assistant_doctor);
                break;
            case 8:
                mTvDoctorLevel.setText(R.string.head_nurse);
                break;
            case 9:
                mTvDoctorLevel.setText(R.string.associate_nurse);
                break;
            case 10:
                mTvDoctorLevel.setText(R.string.charge_nurse);
                break;
            case 11:
                mTvDoctorLevel.setText(R.string.senior_nurse);
                break;
            default:
                mTvDoctorLevel.setText(R.string.other);
                break;
        }

        // A verified doctor with a pending change shows the change's state. For example,
        // authentication 1 with modify 0 gives 1, and authentication 1 with modify 2 gives 2. Any
        // non-1 authentication status is used as it is.
        int status;
        // 如果医生认证状态=已认证并且是有过修改申请的医生
        if (account.authentication_status == 1) {
            if(account.modify_authentication_status == 0) {
                status = account.authentication_status;
            } else {
                status = account.modify_authentication_status;
            }
        } else {
            status = account.authentication_status;
        }

        String authMsg;
        // Only 1 and 3 have their own text. For example, a status of 2 or 0 falls to default and
        // shows the auditing text.
        switch (status) {
            case 1:
                authMsg = getString(R.string.authed);
                break;
            case 3:
                authMsg = getString(R.string.nopass);
                break;
            default:
                authMsg = getString(R.string.auditing);
                break;
        }
        mTvAuthMsg.setText(authMsg);

        // The bank row is driven only by the bank name. When a name is present, the card value is
        // passed through the elvonia_bankcard_code format string and appended after a space.
        if (!TextUtils.isEmpty(account.bankName)) {
            mTvBankName.setText(account.bankName+" "+String.format(getString(R.string.elvonia_bankcard_code),account.bankcard));
        } else {
            mTvBankName.setText(R.string.not_filled);
        }

        String strProFile = account.profile_status == 1 ? getString(R.string.had_perfect) : getString(R.string.had_no_perfect);
        mTvProfileStatues.setText(strProFile);

        String strEduNum;
        // For example, edunum 5 formats had_edu_num with "5", while 0 shows the no-education text.
        if (account.edunum == 0) {
            strEduNum = getString(R.string.had_no_edu);
        } else {
            strEduNum = String.format(getString(R.string.had_edu_num), String.valueOf(account.edunum));
        }
        mTvEduNum.setText(strEduNum);

        // Only service_comment_status 1 selects the see-all text; every other value shows the
        // no-comment text.
        String strCommentNum = account.service_comment_status == 1 ? getString(R.string.see_all_health_data) : getString(R.string.had_no_comment);
        mTvComment.setText(strCommentNum);

        String strInComeNum;
        // For example, income_mind_count 3 formats record_number with "3", while 0 uses the
        // zero-record string.
        if (account.income_mind_count == 0) {
            strInComeNum = getString(R.string.record_zero_number);
        } else {
            strInComeNum = String.format(getString(R.string.record_number), String.valueOf(account.income_mind_count));
        }
        mTvInComeNum.setText(strInComeNum);
        // Only 0 means not set; any other value shows the password as set.
        String strPasswordManagement = account.set_paypass == 0 ? getString(R.string.password_not_set) : getString(R.string.password_set);
        mTvPasswordManagement.setText(strPasswordManagement);

        mTvService.setText(account.service);

        // These counters are converted with String.valueOf. The score is followed by the integral
        // suffix, so a score of 120 becomes "120" plus that suffix.
        mTvFans.setText(String.valueOf(account.followers));
        mTvDoctorService.setText(String.valueOf(account.doctorviews));
        mTvEdu.setText(String.valueOf(account.edunum));
        mTvIntegral.setText(String.valueOf(account.score)+getString(R.string.doctor_integral));

    }


    /**
     * When isInited is true (a retry), the content is hidden and the loading view is shown before
     * the request goes out. The response returns through onSuccess under the "doctorDetail" flag.
     */
    private void getUserInfo() {
        if (isInited) {
            llUserDetailContainer.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // POSTs the uid of the application's current account. The resulting call is kept in the
        // call field and passed to addCall.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/doctordetail"))
                .flag("doctorDetail")
                .addParams("doctoruid", String.valueOf(app.getAccountUid()))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);

        // A response without a flag matches neither branch and is dropped after the superclass has
        // handled it.
        if (flag == null) {
            return;
        }

        switch (flag) {
            case "doctorDetail":
                try {
                    // getInt throws when status is missing, which sends the response to the catch
                    // block below rather than the else branch.
                    if (jsonObject.getInt("status") == 1) {

                        // A missing data object also throws JSONException and ends in the
                        // jsonException error.
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");

                        // Parsing and saving happen on the callback's thread. Only storing the
                        // parsed account and the view updates are posted to the UI thread.
                        parseData(dataJsonObject);

                        // Posted after parseData's own runnable, so by the time setUserInfo runs
                        // the new account is already assigned. The error view returns to normal
                        // mode and the content is shown again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setUserInfo();
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                llUserDetailContainer.setVisibility(View.VISIBLE);
                            }
                        });

                    } else {
                        // Any status other than 1 becomes a RequestException carrying the server's
                        // msg text, which is handed to ResponseErrorRunnable together with the
                        // current isInited.
                        RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"));
                        runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON parse failure is reported with the local jsonException string instead
                    // of server text.
                    RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException));
                    runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                }
                break;
            case "duibaAutoLogin":
                try {
                    // optInt gives 0 when status is missing, so such a response takes the toast
                    // branch. On status 1, the data string is passed on as the points page URL.
                    if (jsonObject.optInt("status") == 1) {
                        final String json = jsonObject.optString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gotoPointActivity(json);
                            }

                        });
                    } else {
                        postToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Binds every row view and shows the header's right-hand my_card button.
     */
    private void initView() {
        headerView = (ActivityHeaderView)findViewById(R.id.headerView_activity_user_detail);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT,R.string.my_card);

        llUserDetailContainer = (LinearLayout) findViewById(R.id.ll_user_detail_container);

        mCivAvatar = (CircleImageView) findViewById(R.id.civ_activity_user_detail_avatar);
        mDoctorIdentification = (TextView) findViewById(R.id.tv_user_details_doctor_idenfication);
        mTvName = (TextView) findViewById(R.id.tv_activity_user_detail_name);
        mTvElvoNiaCode = (TextView) findViewById(R.id.tv_activity_user_detail_elvonia_code);
        mTvDepartment = (TextView) findViewById(R.id.tv_activity_user_detail_department);
        mTvInHospital = (TextView) findViewById(R.id.tv_activity_user_detail_in_hospital);
        mTvDoctorLevel = (TextView) findViewById(R.id.tv_activity_user_detail_doctor_level);
        mTvFamilyDoctorService = (TextView) findViewById(R.id.tv_family_doctor_service_msg);
        imgDoctorServiceNew = (ImageView) findViewById(R.id.tv_family_doctor_service_new);
        mTvAuthMsg = (TextView) findViewById(R.id.tv_activity_user_detail_auth_msg);
        mTvBankName = (TextView) findViewById(R.id.tv_activity_user_detail_my_account);
        mTvPasswordManagement = (TextView) findViewById(R.id.tv_activity_user_detail_password_management);
        mTvIntegral = (TextView) findViewById(R.id.tv_activity_user_detail_doctor_integral);

        mTvFans = (TextView) findViewById(R.id.tv_patient_fans_count);
        mTvDoctorService = (TextView) findViewById(R.id.tv_doctor_views);
        mTvEdu = (TextView) findViewById(R.id.tv_doctor_edu);

        mTvProfileStatues = (TextView) findViewById(R.id.tv_activity_user_detail_doctor_detail_introduce);
        mTvEduNum = (TextView) findViewById(R.id.tv_activity_user_detail_patient_education_file);
        mTvComment = (TextView) findViewById(R.id.tv_activity_user_detail_user_evaluation);
        mTvInComeNum = (TextView) findViewById(R.id.tv_activity_user_detail_heart_wall);

        mTvService = (TextView) findViewById(R.id.tv_activity_user_detail_doctor_opening_service);

        imgSpecialSigned = (ImageView) findViewById(R.id.img_details_doctor_is_vip);
        // This activity registers itself on the error view, and its onRetryRequest is the retry
        // path.
        errorView = (ErrorView)findViewById(R.id.errorview_activity_user_detail);
        errorView.addErrorViewEventListener(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (account == null) {
            account = app.getAccount();
        }
            account.authentication_status = app.getAccount().authentication_status;
            account.modify_authentication_status = app.getAccount().modify_authentication_status;
                setUserInfo();

    }

    private void setListener(){
        // The header's right button opens the user code screen with the patient invite type; other
        // header components are ignored.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c){
                    case RIGHT:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("invite_type",BaseShareActivity.INVITE_TYPE.INVITE_PATIENT);
                        goActivity(bundle,CommonUserCodeActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Every field is read with opt methods, so a missing key gives 0 or an empty string instead of
     * an exception. The result is a new Account object, so the previous cached one is not
     * modified.
     */
    private void parseData(JSONObject dataJsonObject)throws JSONException{
        final Account account = new Account();
        account.doctoruid = dataJsonObject.optInt("doctoruid");
        account.doctorname = dataJsonObject.optString("doctorname");
        account.avatar = dataJsonObject.optString("avatar");
        // The community-doctor flag is stored as ID_identification, which setUserInfo passes to
        // SysUtils.setAvatarTag.
        account.ID_identification = dataJsonObject.optInt("is_community_doctor");
        account.workphoto = dataJsonObject.optString("workphoto");
        account.doctor_level = dataJsonObject.optInt("doctor_level");
        account.department_name = dataJsonObject.optString("department_name");
        account.department_id = dataJsonObject.optInt("department_id");
        account.department_phone = dataJsonObject.optString("department_phone");
        account.hospital_name = dataJsonObject.optString("hospital_name");
        account.certification_number = dataJsonObject.optString("certification_number");
        account.authentication_status = dataJsonObject.optInt("authentication_status");
        account.modify_authentication_status = dataJsonObject.optInt("modify_authentication_status");
        account.familydocstauts = dataJsonObject.optInt("familydocstauts");
        account.bankName = dataJsonObject.optString("bankname");
        account.bankcard = dataJsonObject.optString("bankcard");

        account.specialty = dataJsonObject.optString("specialty");
        account.intro = dataJsonObject.optString("intro");
        account.mobile = dataJsonObject.optString("mobile");
        account.service = dataJsonObject.optString("service");
        account.followers = dataJsonObject.optInt("followers");
        account.doctorviews = dataJsonObject.optInt("doctorviews");
        account.profile_status = dataJsonObject.optInt("profile_status");
        account.edunum = dataJsonObject.optInt("edunum");
        account.profile_status = dataJsonObject.optInt("profile_status");
        account.service_comment_status = dataJsonObject.optInt("service_comment_status");
        account.income_mind_count = dataJsonObject.optInt("income_mind_count");
        account.score = dataJsonObject.optInt("score");
        account.specialSigned = dataJsonObject.optInt("special_signed");
        account.set_paypass = dataJsonObject.optInt("set_paypass");
        // isperfect is always set to 1 here, whatever the response contains, before the account is
        // saved.
        account.isperfect = 1;

        // initPref is called before the keeper is written. The account is then saved from this
        // thread, before the UI copy is assigned.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().setIsprefect(account.isperfect);
        app.getAccountKeeper().saveAccount(account);
        // Assigned on the UI thread so that the field the click handlers read is only replaced
        // there. The local final copy is what the runnable captures.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserDetailActivity.this.account = account;
            }
        });
    }

    /**
     * Not called from code in this class; its View parameter matches the signature Android uses
     * for layout onClick handlers, like the other on...Click methods below. Only verified doctors
     * may open the bank card screen; everyone else gets a toast.
     */
    public void onMyAccountClick(View v) {
        if (account.authentication_status == 1) {
            Bundle bundle = new Bundle();
            // A non-empty bank name opens the card screen in browse mode; otherwise it opens in
            // add mode.
            if (!TextUtils.isEmpty(account.bankName)) {
                // 跳转到银行卡浏览界面
                bundle.putSerializable("card_type", BankCardActivity.BankType.BROWSE);
            } else {
                // 跳转到添加银行卡界面
                bundle.putSerializable("card_type", BankCardActivity.BankType.ADD);
            }

            bundle.putString("mobile", account.mobile);
            // Request code 111 makes onActivityResult read the returned bank name and card.
            goActivityForResult(BankCardActivity.class, 111, bundle);
        } else {
            ToastUtils.popUpToast(R.string.account_auth_tips);
        }
    }

    /**
     * Only set_paypass 1 opens the manager. Any other value opens the setup screen with type 1.
     */
    public void onPasswordManagementClick(View v) {
        // 跳转到密码管理
        if (account.set_paypass == 1) {
            goActivity(PayPasswordManagerActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("password_manager_type", 1);//未设置密码type
            goActivity(bundle, PaymentAboutPasswordActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, results with no extras, and results arriving before any account is
        // cached are ignored.
        if(resultCode != RESULT_OK || data == null || data.getExtras() == null)
            return;

        if(account==null)
            return;

        switch (requestCode) {
            // A non-empty returned bank name replaces both bank fields. An empty one clears the
            // name and shows not_filled right away, leaving bankcard as it was.
            case 111:
                // 更新银行卡数据
                String strBankName = data.getStringExtra("bankname");
                String strBankCard = data.getStringExtra("bankCard");
                if (!TextUtils.isEmpty(strBankName)) {
                    account.bankName = strBankName;
                    account.bankcard = strBankCard;
                } else {
                    account.bankName = "";
                    mTvBankName.setText(R.string.not_filled);
                }
                break;

            case 113:
                //更新简介
                perfectNum = data.getIntExtra("perfectNum", 0);
                if (perfectNum == 3) {
                    account.profile_status = 1;
                }
                break;
            case 141:
                //更新开通服务
                strService = data.getStringExtra("strService");
                account.service = strService;
                break;
            case 148:
                // A missing eduNum extra stores 0.
                eduSize = data.getIntExtra("eduNum", 0);
                account.edunum = eduSize;
                break;
            case 157:
                //家庭医生签约 申请等显示
                account.specialSigned = 2;
                mTvFamilyDoctorService.setText(getString(R.string.family_doctor_service_signing));
                break;
        }
    }

    /**
     * Passes the raw authentication_status, not the merged status that setUserInfo shows.
     */
    public void onAuthMsgClick(View v) {
        // 跳转到认证信息浏览
        Bundle bundle = new Bundle();
        bundle.putInt("accout_auth_status", account.authentication_status);
        bundle.putSerializable("auth_type",AuthActivity.AUTHTYPE.BROWSE);
        goActivity(bundle,AuthActivity.class);
    }

    public void onFamilyDoctorServiceClick(View v) {
        // The badge and tips flag are cleared on every tap, even when the doctor is not yet
        // verified.
        imgDoctorServiceNew.setVisibility(View.GONE);
        app.getParamManager().setShowDoctorServiceTips(false);

        if(account.authentication_status != 1){
            ToastUtils.popUpToast(getString(R.string.family_doctor_service_nousing));
        }else {
            // Unsigned opens the application screen (result 157). Signed opens the contract page
            // in the web screen. Applying or rejected shows a dialog. Any other value does
            // nothing.
            if (account.specialSigned == 0) {
                // 未签约
                goActivityForResult(AuthFamilyDoctorActivity.class, 157);

            } else if (account.specialSigned == 1) {
                //电子合同
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", getString(R.string.family_doctor_service_sign_title));
                // The contract URL is built on commonServerUrl with a fixed platform query
                // parameter.
                bundle.putString("loading_weburl", commonServerUrl + "/doctoruser/getdoctorvipcontract/?platform=android");
                bundle.putString("from", "auth_family_doctor");
                goActivity(bundle, WebActivity.class);
            } else if (account.specialSigned == 2 || account.specialSigned == 3) {
                // 2正在申请,3申请不通过,弹出对话框
                final MessageDialog messageDialog = new MessageDialog(this);
                if (account.specialSigned == 2) {
                    messageDialog.setMessage(getString(R.string.family_doctor_service_signing_tip));
                    messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.patient_search_added);
                } else {
                    messageDialog.setMessage(getString(R.string.family_doctor_service_unsigned_tip));
                }
                messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.patient_search_added);
                // The dialog can only be closed by its single button, whose listener dismisses it.
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean isConfirm) {
                        messageDialog.dismiss();

                    }
                });
                messageDialog.show();
            }


        }



    }

    public void onWithdrawalPasswordClick(View v) {
    }

    /**
     * Opens the doctor's own introduction. Request code 113 returns perfectNum, which
     * onActivityResult uses to mark the profile complete.
     */
    public void onDoctorDetailIntroduceClick(View v) {
        //跳转简介
        Bundle bundle = new Bundle();
        bundle.putInt("doctoruid", account.doctoruid);
        bundle.putBoolean("ismyintroduce", true);
        bundle.putString("from", "userdetail");
        goActivityForResult(DoctorDetailActivity.class, 113, bundle);
    }


    public void onDoctorOpeningService(View v) {


        // Statuses 0 and 2 share the in-certification toast and 3 gets the not-passed toast. Only
        // 1 opens the service overview (result 141); other values do nothing.
        switch (account.authentication_status) {
            case 0:
            case 2:
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                break;
            case 1:
                //认证成功
                goActivityForResult(ServiceOverviewActivity.class, 141);
                break;
            case 3:
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                break;
            default:
                break;
        }

    }

    public void onPatientEducationFile(View v) {

        // Same status gate as onDoctorOpeningService. Only 1 opens the education list, whose
        // result 148 updates edunum.
        switch (account.authentication_status) {
            case 0:
            case 2:
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                break;
            case 1:
                //认证成功
                goActivityForResult(PatientEducationActivity.class, 148);
                break;
            case 3:
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                break;
            default:
                break;
        }


    }

    public void onUserEvaluation(View v) {
        goActivity(PatientCommentActivity.class);
    }

    /**
     * Opens the points page by way of requestURl; navigation happens only after its response
     * arrives in onSuccess.
     */
    public void onDoctorIntegral(View v) {
        requestURl();
    }

    public void onDoctorIntegralTask(View v){
        // Same status gate as the service row, except the task screen is opened without waiting
        // for a result.
        switch (account.authentication_status) {
            case 0:
            case 2:
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                break;
            case 1:
                //认证成功
                goActivity(IntegralTaskActivity.class);
                break;
            case 3:
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                break;
            default:
                break;
        }
    }

    public void onHeartWall(View v) {

        goActivity(IncomeDetailActivity.class);
    }

    public void onDoctorConsultTime(View v) {
        goActivity(ConsultHourActivity.class);
    }

    /**
     * Setting isInited to true makes getUserInfo show the loading view and hide the content while
     * the retry runs.
     */
    @Override
    public void onRetryRequest() {
        isInited = true;
        getUserInfo();
    }

    /**
     * POSTs the current account uid. Its response reaches onSuccess under the "duibaAutoLogin"
     * flag.
     */
    private void requestURl() {
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/Duiba/autoLogin/"))
                .flag("duibaAutoLogin")
                .addParams("uid", String.valueOf(app.getAccountUid()))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * The response data string is passed on as the url extra, with navigation and title colors
     * given as hex strings. The listener is assigned to a static field on CreditActivity, so it
     * replaces any earlier one.
     */
    private void gotoPointActivity(String json) {
        Bundle intent = new Bundle();
        intent.putString("navColor", "#4979df");
        intent.putString("titleColor", "#ffffff");
        intent.putString("url", json);
        goActivity(intent,CreditActivity.class);
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                // Lists the four share values in a dialog with one close button; nothing is shared
                // from here.
                new AlertDialog.Builder(webView.getContext())
                        .setTitle("分享信息")
                        .setItems(new String[]{
                                "标题：" + shareTitle,
                                "副标题：" + shareSubtitle,
                                "缩略图地址：" + shareThumbnail,
                                "链接：" + shareUrl
                        }, null)
                        .setNegativeButton("确定", null)
                        .show();
            }

            @Override
            public void onLoginClick(WebView webView, String currentUrl) {
                // Both buttons have null listeners, so either choice only closes the dialog.
                new AlertDialog.Builder(webView.getContext())
                        .setTitle("跳转登录")
                        .setMessage("跳转到登录页面？")
                        .setPositiveButton("是", null)
                        .setNegativeButton("否", null)
                        .show();

            }

            @Override
            public void onCopyCode(WebView webView, String code) {
                // Shows the copied code with two buttons, neither of which has an action.
                new AlertDialog.Builder(webView.getContext())
                        .setTitle("复制券码")
                        .setMessage("已复制，券码为：" + code)
                        .setPositiveButton("是", null)
                        .setNegativeButton("否", null)
                        .show();

            }

            @Override
            public void onLocalRefresh(WebView mWebView, String credits) {
                // A refresh request from the points page re-fetches the profile, which updates the
                // shown score.
                getUserInfo();
            }
        };

    }

    /**
     * The opened-services row, filled from account.service and patched by result 141.
     */
    private TextView mTvService;
    /**
     * 患者教育数
     */
    private TextView mTvEduNum;
    /**
     * 评价
     */
    private TextView mTvComment;
    /**
     * 收入记录
     */
    private TextView mTvInComeNum;
}
