/*
 * Shows one doctor team's details, fetched by team id, and offers actions that depend on the entry
 * mode passed in the "from" extra: apply to join, cancel, invite doctors, or accept or refuse an
 * invitation. onCreate reads the extras, builds the views and calls requestData. Each reply
 * reaches onSuccess through the shared callback and is routed by its flag: "teamDetails",
 * "doctorToTeam" or "teamConsent". parseData fills the header and the member list, then on the UI
 * thread chooses which buttons to show from "from" and the status strings. The two click listeners
 * pass each tap through a throttle and then call doctorToTeam or teamToDoctor, whose success
 * finishes the activity with RESULT_OK.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.TeamDoctorDetail;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的团队详情
 */
public class MyDoctorTeamDetailActivity extends BaseSocketActivity {
    /**
     * Used only in onDealServiceModuleMsg, to reset read-mark points when the screen was opened
     * with from equal to 4.
     */
    private ReadMarkDbOperator readMarkDbOperator;
    private LinearLayout llTeam;
    private ListView listView;
    /**
     * Backs the adapter: setAdapter hands this same list object to it, and parseData appends each
     * freshly parsed batch to it.
     */
    private ArrayList<TeamDoctorDetail> teamDoctorDetails;
    /**
     * Scratch list that parseData clears and refills before copying its contents into
     * teamDoctorDetails.
     */
    private ArrayList<TeamDoctorDetail> cacheTeamDoctorDetails;
    private CommonListViewAdapter adapter;
    /**
     * teamid comes from the "team_id" extra and is sent in every request; the other strings come
     * from the reply's "team" object and fill the list header.
     */
    private String teamid, teamName, teamIntroduce, teamLeaderAvatar,
            teamServiceNum;
    /**
     * doctorStatus and teamStatus are server strings that parseData compares with "2" to "5".
     * applyStatus keeps the status last sent by teamToDoctor so the success handler can pick the
     * matching toast.
     */
    private String doctorStatus, teamStatus, applyStatus;
    // 申请加入还是申请解散的标识
    private int toTeamStatus;
    /**
     * llApplyTeam wraps the tip and the buttons. llApplyTeamBtn holds only the buttons, so it can
     * be hidden alone when just the tip should show.
     */
    private LinearLayout llApplyTeam, llApplyTeamBtn;
    /**
     * applyTeam is the main action (apply, cancel or refuse). applyTeam1 is the accept action and
     * is shown only in mode 4.
     */
    private TextView applyTeamTip, applyTeam, applyTeam1;
    // 从哪个页面进入
    int from;
    private CircleImageView teamAvatar;
    private TextView tvTeamName, tvTeamIntroduce, tvTeamServiceNum;
    /**
     * Row added above the member list, holding the team avatar, name, introduction and service
     * count.
     */
    private View listViewHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_detail);
        // Without extras, teamid stays null and from stays 0, which matches no case in parseData,
        // so no action is configured.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teamid = bundle.getString("team_id");
            from = bundle.getInt("from");
        }
        readMarkDbOperator = new ReadMarkDbOperator(this);
        teamDoctorDetails = new ArrayList<TeamDoctorDetail>();
        cacheTeamDoctorDetails = new ArrayList<TeamDoctorDetail>();
        bindMessageService();
        // Views must exist before requestData, because the reply handlers write to them.
        initView();
        setListener();
        requestData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.my_doctor_team_detail_headerView);
        headerView.setTitle(getString(R.string.doctor_team));
        listView = (ListView) findViewById(R.id.my_doctor_team_detail);
        errorView = (ErrorView) findViewById(R.id.my_doctor_team_detail_error_view);
        llTeam = (LinearLayout) findViewById(R.id.my_doctor_team);
        llApplyTeam = (LinearLayout) findViewById(R.id.ll_apply_team);
        llApplyTeamBtn = (LinearLayout) findViewById(R.id.apply_team_11_btn);
        applyTeamTip = (TextView) findViewById(R.id.apply_team_tips);
        applyTeam = (TextView) findViewById(R.id.apply_team);
        applyTeam1 = (TextView) findViewById(R.id.apply_team1);
        // Inflated without a parent so it can be passed to addHeaderView; its child views are
        // found on this view, not on the activity.
        listViewHead = LayoutInflater.from(this).inflate(
                R.layout.activity_my_doctor_team_detail_head, null);
        teamAvatar = (CircleImageView) listViewHead
                .findViewById(R.id.item_team_head_avatar);
        tvTeamName = (TextView) listViewHead
                .findViewById(R.id.item_team_head_name);
        tvTeamIntroduce = (TextView) listViewHead
                .findViewById(R.id.item_team_head_specialty);
        tvTeamServiceNum = (TextView) listViewHead
                .findViewById(R.id.item_team_head_fraction);
        // The header is added before setAdapter is called, which ListView requires on older
        // platform versions.
        listView.addHeaderView(listViewHead);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                // The right image becomes visible only in mode 3 when teamStatus is "2"; tapping
                // it opens the invite screen for this team.
                case RIGHT_IMAGE:
                    Bundle bundle = new Bundle();
                    bundle.putString("team_id", teamid);
                    goActivity(bundle, MyDoctorTeamInviteDocActivity.class);
                    break;
                default:
                    break;
                }

            }
        });
        errorView
                .addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
                    @Override
                    public void onRetryRequest() {
                        // With isInited set, requestData hides the team layout and shows the
                        // loading state while it retries.
                        isInited = true;
                        requestData();
                    }
                });
        
        // Both listeners keep a reference to this activity and send each tap through the click
        // throttle before acting.
        applyTeam.setOnClickListener(new ApplyTeamClickListener(this));
        
        //同意加入团队
        applyTeam1.setOnClickListener(new AgreeJoinClickListener(this));
        
    }

    private void requestData() {
        // The loading state is shown only when isInited is true. runOnUiThread runs the block at
        // once if the caller is already on the UI thread.
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	llTeam.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        // Posts the encrypted team id. The "teamDetails" flag is what onSuccess matches to send
        // the reply to parseData.
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/team/team_details"))
                .flag("teamDetails")
                .addParams("teamid", Encryption.encrypt3DES(teamid)).builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析数据
     */
    private void parseData(JSONObject jsonObject) throws JSONException {
        // getJSONObject and getJSONArray throw if "team", "list" or any member's "servicelist" is
        // missing, and onSuccess turns that into an encoding error. Fields read with opt default
        // to an empty string or 0.
        JSONObject jsonTeam = jsonObject.getJSONObject("team");
        teamName = jsonTeam.optString("name");
        teamIntroduce = jsonTeam.optString("introduce");
        teamLeaderAvatar = jsonTeam.optString("leader_avatar");
        teamServiceNum = jsonTeam.optString("ServiceNum");
        doctorStatus = jsonTeam.optString("doctor_status");
        teamStatus = jsonTeam.optString("team_status");
        cacheTeamDoctorDetails.clear();
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            TeamDoctorDetail teamDoctorDetail = new TeamDoctorDetail();
            teamDoctorDetail.setDoctoruid(obj.optInt("doctoruid"));
            teamDoctorDetail.setDoctorname(obj.optString("doctorname"));
            teamDoctorDetail.setDoctor_level(obj.optString("doctor_level"));
            teamDoctorDetail.setHospital_name(obj.optString("hospital_name"));
            teamDoctorDetail.setService_number(obj.optString("service_number"));
            teamDoctorDetail
                    .setDepartment_name(obj.optString("department_name"));
            teamDoctorDetail.setSpecialty(obj.optString("specialty"));
            teamDoctorDetail.setAvatar(obj.optString("avatar"));
            teamDoctorDetail.setIsleader(obj.optString("isleader"));
            teamDoctorDetail.setFraction(obj.optString("fraction"));
            JSONArray arrayprof = obj.getJSONArray("servicelist");
            // The array has the same length as the JSON list, for example 3 for ["a","b","c"],
            // even though a row shows at most the first two entries.
            String[] prof = new String[arrayprof.length()];
            for (int j = 0; j < arrayprof.length(); j++) {
                prof[j] = arrayprof.optString(j);
            }
            teamDoctorDetail.setServicelist(prof);

            cacheTeamDoctorDetails.add(teamDoctorDetail);
        }
        // Appends to the list the adapter already holds, so the same list object keeps backing the
        // adapter.
        teamDoctorDetails.addAll(cacheTeamDoctorDetails);
        // Every view change is posted to the UI thread, the same way onSuccess posts its own view
        // work.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Entry mode chooses the actions. 1 shows the apply button. 2 shows the cancel
                // button only when doctorStatus is "2". 3 shows the invite icon when teamStatus is
                // "2". 4 shows refuse and accept when doctorStatus is "3", and only the tip when
                // it is "5". Other values leave the action area as the layout defines it.
                switch (from) {
                case 1:
                    llApplyTeam.setVisibility(View.VISIBLE);
                    applyTeam1.setVisibility(View.GONE);
                    applyTeamTip
                            .setText(getString(R.string.doctor_team_apply_tips));
                    applyTeam.setText(getResources().getString(
                            R.string.doctor_team_apply));
                    break;
                case 2:
                    if ("2".equals(doctorStatus)) {
                        llApplyTeam.setVisibility(View.VISIBLE);
                        applyTeam1.setVisibility(View.GONE);
                        applyTeamTip
                                .setText(getString(R.string.doctor_team_apply_tips));
                        applyTeam.setText(getResources().getString(
                                R.string.doctor_team_apply_cancel));
                    } else if ("4".equals(doctorStatus)) {
                        llApplyTeam.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if ("2".equals(teamStatus)) {
                        llApplyTeam.setVisibility(View.GONE);
                        headerView
                                .setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE,
                                        View.VISIBLE);
                        headerView
                                .setImage(ActivityHeaderView.Component.RIGHT_IMAGE,
                                        R.drawable.bg_patient_fragment_add);
                    } else {
                        llApplyTeam.setVisibility(View.GONE);
                        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE,
                                View.GONE);
                    }
                    break;
                case 4:
                    if ("3".equals(doctorStatus)) {
                        llApplyTeam.setVisibility(View.VISIBLE);
                        applyTeamTip.setVisibility(View.GONE);
                        applyTeam.setVisibility(View.VISIBLE);
                        applyTeam1.setVisibility(View.VISIBLE);
                        applyTeam.setText(getString(R.string.video_refuse));
                        applyTeam1.setText(getString(R.string.accept));
                    } else if ("4".equals(doctorStatus)) {
                        llApplyTeam.setVisibility(View.GONE);
                    } else if ("5".equals(doctorStatus)) {
                        llApplyTeam.setVisibility(View.VISIBLE);
                        // Only the tip text stays visible; both buttons are hidden together
                        // through their container.
                        llApplyTeamBtn.setVisibility(View.GONE);
                        applyTeamTip.setVisibility(View.VISIBLE);
                        applyTeamTip
                        .setText(getString(R.string.doctor_team_cancel1));                        
                    }
                    break;
                default:
                    break;
                }
                // Clearing the flag means later error reports pass isInited as false to
                // ResponseErrorRunnable, and the next requestData skips the loading screen.
                isInited = false;
                llTeam.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                teamAvatar.setImageUrl(teamLeaderAvatar);
                tvTeamName.setText(teamName);
                // An empty or null introduction hides the line instead of showing a blank row.
                if (TextUtils.isEmpty(teamIntroduce)) {
                    tvTeamIntroduce.setVisibility(View.GONE);
                } else {
                    tvTeamIntroduce.setVisibility(View.VISIBLE);
                    tvTeamIntroduce.setText(teamIntroduce);
                }
                // The service count string is inserted into a formatted resource, so an empty
                // value still shows the surrounding text.
                tvTeamServiceNum.setText(getString(
                        R.string.doctor_team_service_number, teamServiceNum));
                setAdapter();
            }
        });
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        // After the first parse the adapter already exists and shares teamDoctorDetails, so
        // notifying it is enough to show the new rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // initView looks up each row's views once and keeps them in a ServiceHolder; initData
        // fills that holder for each item.
        adapter = new CommonListViewAdapter<TeamDoctorDetail, ServiceHolder>(
                this, R.layout.item_doctor_team_member, teamDoctorDetails) {

            @Override
            public ServiceHolder initView(View view) {
                ServiceHolder sHolder = new ServiceHolder();
                sHolder.avatar = (CircleImageView) view
                        .findViewById(R.id.item_team_detail_avatar);
                sHolder.tvName = (TextView) view
                        .findViewById(R.id.item_team_detail_name);
                sHolder.tvdepartment = (TextView) view
                        .findViewById(R.id.item_team_detail_department);
                sHolder.tvhospital = (TextView) view
                        .findViewById(R.id.item_team_detail_hospital);
                sHolder.tvId = (TextView) view
                        .findViewById(R.id.item_team_detail_id);
                sHolder.tvservice = (TextView) view
                        .findViewById(R.id.item_team_detail_service);
                sHolder.tvservice1 = (TextView) view
                        .findViewById(R.id.item_team_detail_service1);
                sHolder.tvspecialty = (TextView) view
                        .findViewById(R.id.item_team_detail_specialty);
                sHolder.tvfraction = (TextView) view
                        .findViewById(R.id.item_team_detail_fraction);
                sHolder.tvTitle = (TextView) view
                        .findViewById(R.id.item_team_title);
                sHolder.tvTitle1 = (TextView) view
                        .findViewById(R.id.item_team_title1);
                sHolder.llservice = (LinearLayout) view
                        .findViewById(R.id.item_team_detail_service_ll);
                return sHolder;
            }

            @Override
            public void initData(int position, ServiceHolder holder,
                    TeamDoctorDetail item) {
                // The section titles appear only on the item at position 0, so they show once at
                // the top of the member list.
                if (position == 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle1.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.tvTitle1.setVisibility(View.GONE);
                }
                holder.avatar.setImageUrl(item.getAvatar());
                // The leader flag is the string "1"; for the leader, the leader suffix is appended
                // to the name.
                if ("1".equals(item.getIsleader())) {
                    holder.tvName.setText(item.getDoctorname() + getString(R.string.doctor_team_leaders));
                } else {
                    holder.tvName.setText(item.getDoctorname());
                }
                
                holder.tvdepartment.setText(getString(
                        R.string.select_doctor_department,
                        item.getDepartment_name(), item.getDoctor_level()));
                holder.tvhospital.setText(item.getHospital_name());
                // The integer uid is turned into text before formatting, for example 1024 becomes
                // "1024" inside the service id string.
                holder.tvId.setText(getString(R.string.doctor_team_service_id,
                        String.valueOf(item.getDoctoruid())));
                if (TextUtils.isEmpty(item.getSpecialty())) {
                    holder.tvspecialty.setVisibility(View.GONE);
                } else {
                    holder.tvspecialty.setVisibility(View.VISIBLE);
                    holder.tvspecialty.setText(item.getSpecialty());
                }               
                holder.tvfraction.setText(getString(R.string.doctor_team_service_number1, item.getService_number(),item.getFraction()));
                // At most two services are shown. An empty list hides the row, one entry fills
                // only tvservice, and two or more fill both views. For example, ["A","B","C"]
                // shows A and B.
                if (item.getServicelist().length == 0) {
                    holder.llservice.setVisibility(View.GONE);
                } else {
                    holder.llservice.setVisibility(View.VISIBLE);
                    if (item.getServicelist().length == 1) {
                        holder.tvservice.setVisibility(View.VISIBLE);
                        holder.tvservice.setText(getString(R.string.doctor_team_service,item.getServicelist()[0]));
                        holder.tvservice1.setVisibility(View.GONE);
                    } else {
                        holder.tvservice.setVisibility(View.VISIBLE);
                        holder.tvservice1.setVisibility(View.VISIBLE);
                        holder.tvservice.setText(getString(R.string.doctor_team_service,item.getServicelist()[0]));
                        holder.tvservice1.setText(getString(R.string.doctor_team_service,item.getServicelist()[1]));
                    }
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * 同意或拒绝加入团队
     * 
     * @param status
     *            2-同意 3 -拒绝
     */
    final void teamToDoctor(String status) {
        // Stored before sending so the "teamConsent" success handler knows whether this was an
        // accept ("2") or a refuse ("3").
        applyStatus = status;
        try {
            // The whole body, including type 3 and the logged-in doctor's uid, is serialised and
            // encrypted into the single "info" parameter.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("teamid", teamid);
            jsonObject.put("status", status);
            jsonObject.put("type", 3);
            jsonObject.put("doctoruid", app.getAccount().doctoruid);
            call = OkHttpController
                    .getJsonObjectRequest().post()
                    .url(getGeneralUrl("/team/team_consent"))
                    .flag("teamConsent")
                    .addParams("info",
                            Encryption.encrypt3DES(jsonObject.toString()))
                    .builder().enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            // On a JSON error only the stack trace is printed; no request is sent and the user
            // sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * 申请加入团队或解散团队
     * 
     * @param url
     *            请求地址
     * @param status
     *            0-申请加入 1-申请解散
     */
    final void doctorToTeam(String url, int status) {
        // The "doctorToTeam" success handler reads this value. 0 finishes with a plain RESULT_OK;
        // 1 also returns team_status 3.
        toTeamStatus = status;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("teamid", teamid);
            // Only a join request (status 0) carries status and type 2. For status 1 the body
            // holds teamid alone.
            if (status == 0) {
                jsonObject.put("status", status);
                jsonObject.put("type", 2);
            }
            // The caller supplies the path: "/team/apply" for joining, "/team/team_cancel" for
            // status 1.
            call = OkHttpController
                    .getJsonObjectRequest().post().url(getGeneralUrl(url))
                    .flag("doctorToTeam")
                    .addParams("info",
                            Encryption.encrypt3DES(jsonObject.toString()))
                    .builder().enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps,
            JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Replies without a flag are left to the base class handling above.
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
            case "teamDetails":
                // The "data" field is decrypted and parsed before the status is checked, so text
                // that is not valid JSON reaches the JSONException path even when the status is
                // not 1.
                JSONObject data = new JSONObject(
                        Encryption.decrypt3DES(jsonObject.optString("data"), ""));
                // Status 1 parses the team. Status 0 shows the no-data picture. Any other value
                // shows the server's "msg" as an error.
                if (jsonObject.getInt("status") == 1) {
                    ElvoNiaLog.e("--------团队详情-------------", data.toString());
                    parseData(data);
                } else if (jsonObject.getInt("status") == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorView
                                    .setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                    return;
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited,
                            new RequestException(ErrorCode.ERROR_RESPONSE,
                                    jsonObject.optString("msg"))));
                    return;
                }
                break;
            case "doctorToTeam":
                // Only status 1 counts as success; otherwise the server message is shown and the
                // activity stays open.
                if (jsonObject.getInt("status") == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (toTeamStatus == 0) {
                                ToastUtils
                                        .popUpToast(getString(R.string.doctor_team_apply_success));
                                // 申请加入成功，返回界面刷新
                                setResult(RESULT_OK);
                                finish();
                            } else if (toTeamStatus == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("team_status", 3);
                                ToastUtils
                                        .popUpToast(getString(R.string.doctor_team_apply_cancel_success));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited,
                            new RequestException(ErrorCode.ERROR_RESPONSE,
                                    jsonObject.optString("msg"))));
                }
                break;
            case "teamConsent":
                if (jsonObject.getInt("status") == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent =new Intent();
                            // An accept ("2") returns team_status 2 with a success toast. A refuse
                            // ("3") shows its toast and returns an intent with no extras.
                            if("2".equals(applyStatus)){
                            	intent.putExtra("team_status", 2);
                                ToastUtils
                                .popUpToast(getString(R.string.doctor_team_success));
                            }else if("3".equals(applyStatus)){
                            	 ToastUtils
                                 .popUpToast(getString(R.string.doctor_team_cancel1));
                            }                  
                            // 操作成功，返回界面刷新
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited,
                            new RequestException(ErrorCode.ERROR_RESPONSE,
                                    jsonObject.optString("msg"))));
                }
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            // A JSONException from any branch, such as a missing "status", "team" or "list", is
            // reported as an encoding error using the jsonException string.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE,
                            getString(R.string.jsonException))));
        }
    }

    /**
     * Holds one row's views so initData can fill them without looking them up again.
     */
    private class ServiceHolder {
        private CircleImageView avatar;
        private TextView tvName, tvdepartment, tvhospital, tvId, tvservice,
                tvspecialty, tvfraction, tvTitle, tvTitle1, tvservice1;
        private LinearLayout llservice;
    }

    @Override
    public void onDealServiceModuleMsg(String optionValue, Object Object) {
        // optionValue must not be null, since equals is called on it. Only the team message type
        // is handled; all other messages are ignored.
        if (optionValue
                .equals(MessageOptionValue.Community_Doctor_Family_Doctor_Team)) {
            ElvoNiaLog.e("-----------MyDoctorTeamDetailActivity-------",
                    "Community_Doctor_Family_Doctor_Team");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isAssignableFrom is true when the top activity's class is this class or one
                    // of its superclasses. Only then, and only when opened with from 4, are the
                    // three read-mark entries reset to 0 with the arguments as written.
                    Activity topActivity = app.getTopActivity();
                    if (topActivity != null
                            && topActivity
                                    .getClass()
                                    .isAssignableFrom(
                                            MyDoctorTeamDetailActivity.class)) {
                        if (from == 4) {
                            readMarkDbOperator.updatePointStatus(1, 1, 0);
                            readMarkDbOperator.updatePointStatus(2, 12, 0);
                            readMarkDbOperator.updatePointStatus(2, 13, 0);
                        }
                    }
                }
            });
        }

    }

    /**
     * Sends the main action button through the click throttle. onClick builds a join point,
     * onClickAdvice decides whether the tap runs, and onClickBody performs the action chosen by
     * from.
     */
    static class ApplyTeamClickListener implements View.OnClickListener {
    	/**
    	 * Built once in the static initializer; it describes this class's onClick so
    	 * Factory.makeJP can build a join point for each click.
    	 */
    	private static JoinPoint.StaticPart joinPointStaticPart = null;
    	final MyDoctorTeamDetailActivity activity;

    	static {
    		initJoinPoints();
    	}

    	private static void initJoinPoints() {
    		Factory factory = new Factory(
    				"MyDoctorTeamDetailActivity.java",
    				ApplyTeamClickListener.class);
    		joinPointStaticPart = factory.makeSJP("method-execution",
    				factory.makeMethodSig("1", "onClick",
    						"com.elvonia.sq.doctor.activity.MyDoctorTeamDetailActivity$ApplyTeamClickListener",
    						"android.view.View", "v", "", "void"), 137);
    	}

    	/**
    	 * Each click creates a join point whose arguments hold the clicked view; getViewFromArgs
    	 * reads the view back from those arguments.
    	 */
    	public void onClick(View v) {
    		JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this,
    				v);
    		onClickAdvice(this, v, point,
    				ClickFilterHook.aspectOf(),
    				(ProceedingJoinPoint) point);
    	}

    	/**
    	 * Runs onClickBody at most once per tap, or drops the tap when it follows the last
    	 * accepted click on the same view too closely.
    	 */
    	private static final void onClickAdvice(
    			ApplyTeamClickListener listener,
    			View v, JoinPoint thisJoinPoint,
    			ClickFilterHook aspectOf, ProceedingJoinPoint joinPoint) {

    		Long cacheTag;
    		boolean proceeded = false;
    		try {
    			View view = ClickFilterHook.getViewFromArgs(
    					aspectOf, joinPoint.getArgs());
    			// When no view can be found in the arguments, the throttle cannot key on a view,
    			// so the body runs without filtering.
    			if (view == null) {
    				Log.d("ClickFilterHook",
    						"unknown type method, so proceed it");
    				proceeded = true;
    				onClickBody(listener, v,
    						joinPoint);
    				return;
    			}
    			// The listed tab and album ids skip the throttle. The buttons on this screen have
    			// other ids and fall to the default branch.
    			switch (view.getId()) {
    			case R.id.main_rb_message:
    			case R.id.main_rb_patient:
    			case R.id.main_rb_peer:
    			case R.id.main_rb_energize:
    			case R.id.layout_ablum_gridview_item:
    			case R.id.layout_message:
    			case R.id.layout_patient:
    			case R.id.layout_peer:
    			case R.id.layout_energize:
    				proceeded = true;
    				onClickBody(listener,
    						v, joinPoint);
    				return;
    			default:
    				// The time of the last accepted click is stored on the view under
    				// single_click_key. The first click stores the time and runs. A later click
    				// runs only if canClick accepts the stored time, and then refreshes it.
    				cacheTag = (Long) view.getTag(R.string.single_click_key);
    				if (cacheTag == null) {
    					Log.d("ClickFilterHook", "第一次点击该view,直接执行");
    					view.setTag(R.string.single_click_key,
    							Long.valueOf(SystemClock.elapsedRealtime()));
    					proceeded = true;
    					onClickBody(listener,
    							v, joinPoint);
    					return;
    				} else {
    					if (ClickFilterHook.canClick(
    							aspectOf, cacheTag)) {
    						Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
    						view.setTag(R.string.single_click_key,
    								Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						onClickBody(listener,
    								v, joinPoint);
    						return;
    					}
    					Log.e("ClickFilterHook", "拦截快速点击事件, view id = "
    							+ view.getId());
    				}

    				// A throttled click leaves the switch without calling the body, so that tap
    				// does nothing.
    				break;
    			}
    		} catch (Throwable e) {
    			e.printStackTrace();
    			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
    			// proceeded stops the body from running twice when the exception came from the
    			// body itself. An exception thrown before that point still lets the tap through.
    			if (!proceeded) {
    				onClickBody(listener, v,
    						joinPoint);
    			}
    			return;
    		}

    	}

    	ApplyTeamClickListener(MyDoctorTeamDetailActivity activity) {
    		this.activity = activity;
    	}

    	/**
    	 * from 1 sends a join request, from 2 sends a cancel through "/team/team_cancel", and from
    	 * 4 refuses with status "3". from holds a single value, so at most one of these checks
    	 * matches; mode 3 does nothing.
    	 */
    	private static final void onClickBody(ApplyTeamClickListener listener,
    			View v, JoinPoint point) {
    		if (listener.activity.from == 1) {
    			listener.activity.doctorToTeam("/team/apply", 0);
    		}

    		if (listener.activity.from == 2) {
    			listener.activity.doctorToTeam("/team/team_cancel", 1);
    		}
    		// 拒绝加入团队
    		if (listener.activity.from == 4)
    			listener.activity.teamToDoctor("3");
    	}
    }

    /**
     * Uses the same throttle as ApplyTeamClickListener but drives only the accept action.
     */
    static class AgreeJoinClickListener implements View.OnClickListener {
    	private static JoinPoint.StaticPart joinPointStaticPart = null;
    	final MyDoctorTeamDetailActivity activity;

    	static {
    		initJoinPoints();
    	}

    	private static void initJoinPoints() {
    		Factory factory = new Factory(
    				"MyDoctorTeamDetailActivity.java",
    				AgreeJoinClickListener.class);
    		joinPointStaticPart = factory.makeSJP("method-execution",
    				factory.makeMethodSig("1", "onClick",
    						"com.elvonia.sq.doctor.activity.MyDoctorTeamDetailActivity$AgreeJoinClickListener",
    						"android.view.View", "v", "", "void"), 150);
    	}

    	/**
    	 * Builds the join point for this click the same way ApplyTeamClickListener.onClick does.
    	 */
    	public void onClick(View v) {
    		JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this,
    				v);
    		onClickAdvice(this, v, point,
    				ClickFilterHook.aspectOf(),
    				(ProceedingJoinPoint) point);
    	}

    	/**
    	 * Applies the same rules as ApplyTeamClickListener.onClickAdvice: bypass ids, the per-view
    	 * time tag and the canClick check.
    	 */
    	private static final void onClickAdvice(
    			AgreeJoinClickListener listener,
    			View v, JoinPoint thisJoinPoint,
    			ClickFilterHook aspectOf, ProceedingJoinPoint joinPoint) {

    		Long cacheTag;
    		boolean proceeded = false;
    		try {
    			View view = ClickFilterHook.getViewFromArgs(
    					aspectOf, joinPoint.getArgs());
    			if (view == null) {
    				Log.d("ClickFilterHook",
    						"unknown type method, so proceed it");
    				proceeded = true;
    				onClickBody(listener, v,
    						joinPoint);
    				return;
    			}
    			switch (view.getId()) {
    			case R.id.main_rb_message:
    			case R.id.main_rb_patient:
    			case R.id.main_rb_peer:
    			case R.id.main_rb_energize:
    			case R.id.layout_ablum_gridview_item:
    			case R.id.layout_message:
    			case R.id.layout_patient:
    			case R.id.layout_peer:
    			case R.id.layout_energize:
    				proceeded = true;
    				onClickBody(listener,
    						v, joinPoint);
    				return;
    			default:
    				cacheTag = (Long) view.getTag(R.string.single_click_key);
    				if (cacheTag == null) {
    					Log.d("ClickFilterHook", "第一次点击该view,直接执行");
    					view.setTag(R.string.single_click_key,
    							Long.valueOf(SystemClock.elapsedRealtime()));
    					proceeded = true;
    					onClickBody(listener,
    							v, joinPoint);
    					return;
    				} else {
    					if (ClickFilterHook.canClick(
    							aspectOf, cacheTag)) {
    						Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
    						view.setTag(R.string.single_click_key,
    								Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						onClickBody(listener,
    								v, joinPoint);
    						return;
    					}
    					Log.e("ClickFilterHook", "拦截快速点击事件, view id = "
    							+ view.getId());
    				}

    				break;
    			}
    		} catch (Throwable e) {
    			e.printStackTrace();
    			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
    			// As in the other listener, the body runs from here only if it had not started
    			// before the exception.
    			if (!proceeded)
    				onClickBody(listener, v,
    						joinPoint);
    			return;
    		}

    	}

    	AgreeJoinClickListener(MyDoctorTeamDetailActivity activity) {
    		this.activity = activity;
    	}

    	/**
    	 * Sends an accept ("2") only in mode 4; parseData makes this button visible only in that
    	 * mode when doctorStatus is "3".
    	 */
    	private static final void onClickBody(AgreeJoinClickListener listener,
    			View v, JoinPoint point) {
    		// 同意加入团队
    		if (listener.activity.from == 4)
    			listener.activity.teamToDoctor("2");
    	}
    }
}
