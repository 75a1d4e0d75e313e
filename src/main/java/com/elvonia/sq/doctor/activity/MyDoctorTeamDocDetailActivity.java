/*
 * Shows one doctor's profile and lets the user invite that doctor into a team or accept or refuse
 * the doctor's request to join. onCreate reads the entry type and ids from the intent extras,
 * builds the views, wires the buttons and requests the profile. Every request is sent through the
 * shared callback, and onSuccess routes each reply by its flag string. Profile data is copied into
 * a TeamDoctorDetail and then rendered by setData, which picks the buttons from the entry type
 * and, for type 2, the team status. A socket team message can also reset read marks while this
 * screen is on top.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TeamDoctorDetail;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited state: headerView, errorView, call, isInited, app and
 * simpleWrapsRequestCallback are assigned or read here but not declared here.
 */
public class MyDoctorTeamDocDetailActivity extends BaseSocketActivity {
    private LinearLayout teamDocDetail;
    private CircleImageView teamDocDetailAvatar;
    private ImageView teamDocDetailIsVip;
    private TextView teamDocDetailName;
    private TextView teamDocDetailElvoniaCode;
    private TextView teamDocDetailLevel;
    private TextView teamDocDetailDepartment;
    private TextView teamDocDetailHospital;
    private TextView teamDocDetailIntroduce;
    private TextView teamDocDetailGoodAt;
    private TextView teamDocDetailAcademicAchievements;
    private TextView tvTeamDocDetailBtnTip;
    private LinearLayout llTeamDocDetailBtn;
    private LinearLayout llTeamDocDetailBtnll;
    private TextView tvTeamDocDetailBtn1;
    private TextView tvTeamDocDetailBtn2;

    /**
     * Used only by the socket message handler, to reset read-mark entries when a team message
     * arrives while a review is open.
     */
    private ReadMarkDbOperator readMarkDbOperator;

    /**
     * Value 1 makes the first button send an invite; value 2 makes the two buttons refuse or
     * accept a join request. Any other value leaves the buttons with no action and no branch in
     * setData.
     */
    int formType;//入口类型
    private int doctorType;
    private String doctorId;
    private String teamId;
    /**
     * Filled only after a successful profile reply, so it stays null until parseData runs.
     */
    private TeamDoctorDetail teamDoctorDetail;
    /**
     * Holds the status last sent by teamApplyData, so the teamConsent reply handler can pick its
     * toast after the request returns.
     */
    private int applyStatus;//申请状态（2:同意，3：拒绝）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_doc_detail);
        // Without extras every field keeps its default: 0 for the two types and null for both ids,
        // so no entry-type branch matches later.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            formType = bundle.getInt("from_type");
            doctorType = bundle.getInt("doctor_type");
            doctorId = bundle.getString("doctor_id");
            teamId = bundle.getString("team_id");
        }
        // The extras must be read first, because initView uses doctorType for the title and
        // requestData sends doctorId.
        readMarkDbOperator = new ReadMarkDbOperator(this);
        bindMessageService();
        initView();
        setListener();
        requestData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.team_doc_detail_headerView);
        teamDocDetail = (LinearLayout) findViewById(R.id.team_doc_detail);
        teamDocDetailAvatar = (CircleImageView) findViewById(R.id.team_doc_detail_avatar);
        teamDocDetailIsVip = (ImageView) findViewById(R.id.team_doc_detail_is_vip);
        teamDocDetailName = (TextView) findViewById(R.id.team_doc_detail_name);
        teamDocDetailElvoniaCode = (TextView) findViewById(R.id.team_doc_detail_elvonia_code);
        teamDocDetailLevel = (TextView) findViewById(R.id.team_doc_detail_level);
        teamDocDetailDepartment = (TextView) findViewById(R.id.team_doc_detail_department);
        teamDocDetailHospital = (TextView) findViewById(R.id.team_doc_detail_hospital);
        teamDocDetailIntroduce = (TextView) findViewById(R.id.team_doc_detail_introduce);
        teamDocDetailGoodAt = (TextView) findViewById(R.id.team_doc_detail_good_at);
        teamDocDetailAcademicAchievements = (TextView) findViewById(R.id.team_doc_detail_academic_achievements);
        llTeamDocDetailBtn = (LinearLayout) findViewById(R.id.ll_team_doc_detail_btn);
        llTeamDocDetailBtnll = (LinearLayout) findViewById(R.id.team_doc_detail_btn_ll);
        tvTeamDocDetailBtnTip = (TextView) findViewById(R.id.tv_team_doc_detail_btn);
        tvTeamDocDetailBtn1 = (TextView) findViewById(R.id.tv_team_doc_detail_btn1);
        tvTeamDocDetailBtn2 = (TextView) findViewById(R.id.tv_team_doc_detail_btn2);
        errorView = (ErrorView) findViewById(R.id.team_doc_detail_error_view);

        // Type 2 gets the doctor title and type 3 the expert title. Any other value keeps whatever
        // title the layout defines.
        if (doctorType == 2) {
            headerView.setTitle(getString(R.string.doctor_detail));
        } else if (doctorType == 3) {
            headerView.setTitle(getString(R.string.expert_detail));
        }
    }

    private void setListener() {
        tvTeamDocDetailBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button runs different requests by entry type: for type 1 it posts an
                // invite, and for type 2 it refuses with status 3.
                if (formType == 1) {
                    inviteData();//邀请加入团队
                } else if (formType == 2) {
                    teamApplyData(3);
                }
            }
        });
        tvTeamDocDetailBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button is only made visible in setData for entry type 2 with team
                // status 1, so this accept path with status 2 runs only there.
                teamApplyData(2);
            }
        });
    }

    /**
     * 邀请加入团队
     */
    final void inviteData() {
        // Builds a JSON body with the team id, type 3 and the doctor's uid, encrypts its text with
        // encrypt3DES, and posts it as the "info" parameter. The "teamApply" flag sends the reply
        // to the invite branch of onSuccess.
        try {
            JSONObject params = new JSONObject();
            params.put("teamid", teamId);
            params.put("type", 3);
            params.put("doctoruid", doctorId);
            call = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/team/apply"))
                    .flag("teamApply")
                    .addParams("info", Encryption.encrypt3DES(params.toString(), ""))
                    .builder().enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 团队申请
     */
    final void teamApplyData(int status) {
        // Stored before the request is sent, so a later tap overwrites it. The toast then follows
        // whichever status was chosen last.
        applyStatus = status;
        try {
            JSONObject params = new JSONObject();
            params.put("teamid", teamId);
            // Type 2 with a status marks this as a consent decision. The invite request sends type
            // 3 and no status.
            params.put("type", 2);
            params.put("status", status);
            params.put("doctoruid", doctorId);
            call = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/team/team_consent"))
                    .flag("teamConsent")
                    .addParams("info", Encryption.encrypt3DES(params.toString(), ""))
                    .builder().enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestData() {
        // While isInited is true, the content is hidden and a loading state is shown. parseData
        // clears the flag, so any later call skips this and keeps the current content on screen.
        if (isInited) {
            teamDocDetail.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // Unlike the other two requests, only the doctor id is encrypted, and it is sent as its
        // own "doctoruid" parameter rather than inside a JSON "info" body.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctor/doctordetails/"))
                .flag("doctorDetails")
                .addParams("doctoruid", Encryption.encrypt3DES(doctorId))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // A reply with no flag cannot be matched to a request, so it is ignored.
        if (null == flag) {
            return;
        }
        try {
            switch (flag) {
                case "doctorDetails":
                    // The payload is decrypted and parsed before status is checked, so a body that
                    // is not valid JSON goes to the JSONException handler below whatever the
                    // status is.
                    String jsonObjectString = Encryption.decrypt3DES(jsonObject.optString("data"), "");
                    JSONObject doctorDetail = new JSONObject(jsonObjectString);
                    ElvoNiaLog.e("------医生详情------", doctorDetail.toString());
                    // Status 1 renders the profile and status 0 shows the no-data picture. Any
                    // other status shows the server's "msg" through ResponseErrorRunnable.
                    if (jsonObject.getInt("status") == 1) {
                        parseData(doctorDetail);
                    } else if (jsonObject.getInt("status") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            }
                        });
                    } else {
                        // Passing isInited lets the error runnable act on whether the first load
                        // has finished yet.
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                                jsonObject.optString("msg"))));
                    }
                    break;
                /*邀请加入团队*/
                case "teamApply":
                    if (jsonObject.getInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.popUpToast(getString(R.string.doctor_team_apply_success1));
                                // RESULT_OK is set before finishing only after an invite succeeds,
                                // which tells the caller that something changed. The consent
                                // branch below finishes without setting a result.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                                jsonObject.optString("msg"))));
                    }
                    break;
                /*申请同意/拒绝*/
                case "teamConsent":
                    if (jsonObject.getInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: tapping accept stores applyStatus 2, and a reply with
                                // status 1 shows doctor_team_cancel_success1 and then closes the
                                // screen. A refusal stores 3 and shows doctor_team_cancel2.
                                if (applyStatus == 2) {
                                    ToastUtils.popUpToast(getString(R.string.doctor_team_cancel_success1));
                                } else if (applyStatus == 3) {
                                    ToastUtils.popUpToast(getString(R.string.doctor_team_cancel2));
                                }
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                                jsonObject.optString("msg"))));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    /**
     * Runs on the thread that called onSuccess. The model is built there, and only the view
     * updates are posted to the UI thread.
     */
    private void parseData(JSONObject doctorDetail) throws JSONException {
        teamDoctorDetail = new TeamDoctorDetail();
        teamDoctorDetail.setAvatar(doctorDetail.optString("avatar"));
        // optInt returns 0 when doctoruid is missing or not a number, so the code line then shows
        // 0.
        teamDoctorDetail.setDoctoruid(doctorDetail.optInt("doctoruid"));
        teamDoctorDetail.setExpert(doctorDetail.optString("expert"));
        teamDoctorDetail.setSpecial_signed(doctorDetail.optString("special_signed"));
        teamDoctorDetail.setDoctorname(doctorDetail.optString("doctorname"));
        teamDoctorDetail.setHospital_name(doctorDetail.optString("hospital_name"));
        teamDoctorDetail.setDepartment_name(doctorDetail.optString("department_name"));
        teamDoctorDetail.setSpecialty(doctorDetail.optString("specialty"));
        teamDoctorDetail.setDoctor_level(doctorDetail.optString("doctor_level_name"));
        teamDoctorDetail.setSpecialty(doctorDetail.optString("specialty"));
        teamDoctorDetail.setIntro(doctorDetail.optString("intro"));
        teamDoctorDetail.setAchievement(doctorDetail.optString("achievement"));
        teamDoctorDetail.setTeamStatus(doctorDetail.optString("team_status"));

        // Clearing isInited here marks the first load as done. This changes how requestData and
        // the error runnables behave later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isInited = false;
                teamDocDetail.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                setData(teamDoctorDetail);
            }
        });
    }

    private void setData(TeamDoctorDetail teamDoctorDetail) {
        teamDocDetailAvatar.setImageUrl(teamDoctorDetail.getAvatar());
        // The VIP badge shows only when special_signed is the string "1". Any other value,
        // including an empty one, hides it.
        if ("1".equals(teamDoctorDetail.getSpecial_signed())) {
            teamDocDetailIsVip.setVisibility(View.VISIBLE);
        } else {
            teamDocDetailIsVip.setVisibility(View.GONE);
        }
        teamDocDetailName.setText(teamDoctorDetail.getDoctorname());
        // The uid is turned into a string and put into the elvonia_code format resource.
        teamDocDetailElvoniaCode.setText(String.format(getResources().getString(R.string.elvonia_code), String.valueOf(teamDoctorDetail.getDoctoruid())));
        teamDocDetailLevel.setText(teamDoctorDetail.getDoctor_level());
        teamDocDetailDepartment.setText(teamDoctorDetail.getDepartment_name());
        teamDocDetailHospital.setText(teamDoctorDetail.getHospital_name());
        teamDocDetailIntroduce.setText(teamDoctorDetail.getIntro());
        teamDocDetailGoodAt.setText(teamDoctorDetail.getSpecialty());
        teamDocDetailAcademicAchievements.setText(teamDoctorDetail.getAchievement());
        // Type 1 always shows the tip and the invite button, and hides the second button. Type 2
        // chooses the button layout from the doctor's team status.
        switch (formType) {
            case 1:
                llTeamDocDetailBtn.setVisibility(View.VISIBLE);
                tvTeamDocDetailBtnTip.setVisibility(View.VISIBLE);
                tvTeamDocDetailBtn2.setVisibility(View.GONE);
                // An expert value of "9" or "1" picks one of two tips. Any other value leaves the
                // tip text as it was.
                if ("9".equals(teamDoctorDetail.getExpert())) {
                    tvTeamDocDetailBtnTip.setText(getString(R.string.doctor_team_apply_tips2));
                } else if ("1".equals(teamDoctorDetail.getExpert())) {
                    tvTeamDocDetailBtnTip.setText(getString(R.string.doctor_team_apply_tips1));
                }
                tvTeamDocDetailBtn1.setText(getString(R.string.invite));

                break;
            case 2:
                // Expects team_status to hold an integer string, because Integer.parseInt runs
                // outside any handler for NumberFormatException. A value outside 0 to 3 changes no
                // views.
                switch (Integer.parseInt(teamDoctorDetail.getTeamStatus())) {//团队状态
                    // Status 0 shows only the tip and hides the button row.
                    case 0:
                        llTeamDocDetailBtn.setVisibility(View.VISIBLE);
                        llTeamDocDetailBtnll.setVisibility(View.GONE);
                        tvTeamDocDetailBtnTip.setVisibility(View.VISIBLE);
                        tvTeamDocDetailBtnTip.setText(getString(R.string.doctor_team_cancel3));
                        break;
                    // Status 1 is the only state with both buttons, labelled refuse and accept,
                    // and it is the only state that shows the second button.
                    case 1:
                        llTeamDocDetailBtn.setVisibility(View.VISIBLE);
                        tvTeamDocDetailBtnTip.setVisibility(View.GONE);
                        tvTeamDocDetailBtn2.setVisibility(View.VISIBLE);
                        tvTeamDocDetailBtn1.setText(getString(R.string.video_refuse));
                        tvTeamDocDetailBtn2.setText(getString(R.string.accept));
                        break;
                    // Status 2 hides the whole button area, so no action is offered.
                    case 2:
                        llTeamDocDetailBtn.setVisibility(View.GONE);
                        break;
                    // Status 3 shows the same tip-only layout as status 0, with the
                    // doctor_team_cancel2 text.
                    case 3:
                        llTeamDocDetailBtn.setVisibility(View.VISIBLE);
                        llTeamDocDetailBtnll.setVisibility(View.GONE);
                        tvTeamDocDetailBtnTip.setVisibility(View.VISIBLE);
                        tvTeamDocDetailBtnTip.setText(getString(R.string.doctor_team_cancel2));
                        break;
                }
                break;
        }
    }

    @Override
    public void onDealServiceModuleMsg(String optionValue, Object object) {
        // Only the family-doctor-team option is handled here. All other socket options are
        // ignored.
        if (optionValue.equals(MessageOptionValue.Community_Doctor_Family_Doctor_Team)) {
            ElvoNiaLog.e("-----------MyDoctorTeamDocDetailActivity-------", "Community_Doctor_Family_Doctor_Team");
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Activity activity = app.getTopActivity();
                    // Passes when the top activity's class is this class or one of its
                    // superclasses. The check runs on the UI thread, just before the read marks
                    // change.
                    if (activity != null && activity.getClass().isAssignableFrom(MyDoctorTeamDocDetailActivity.class)) {
                        // Only the review entry (type 2) clears read marks. The three
                        // updatePointStatus calls reset three fixed entries, each to 0.
                        if (formType == 2) {
                            readMarkDbOperator.updatePointStatus(1, 1, 0);
                            readMarkDbOperator.updatePointStatus(2, 12, 0);
                            readMarkDbOperator.updatePointStatus(2, 13, 0);
                        }
                    }
                }
            });
        }
    }
}
