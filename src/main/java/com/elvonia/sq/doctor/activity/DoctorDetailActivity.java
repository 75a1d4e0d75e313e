/*
 * Shows a doctor's profile, fetched with a "getProFile" POST and parsed into a Peer that fills the
 * views on the UI thread. Viewers can send follow or unfollow requests, open a peer chat or file a
 * complaint. On one's own profile the page also edits the intro, specialty and achievements
 * through CommonInputActivity and manages tags through DoctorDetailLabelActivity and a tag dialog.
 * Each request sets a string flag, and the shared callback routes the reply back into onSuccess or
 * onError. State the reply needs, such as followType, deleIndex, changeIndex and changeAdd, is
 * stored before the request is sent. Click handlers read doctor, so they depend on the profile
 * having loaded first.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.SubmitType;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.dialog.DialogOfTagSetting;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDetailActivity extends BaseFragmentActivity implements View.OnClickListener, DialogOfTagSetting.TagSettingListener {

    private CircleImageView civDoctorAvatar;
    private TextView tvDoctorName;
    private TextView tvNoData;
    private ImageView tvLabelOpen;
    private TextView tvElvoniaCode;
    private TextView tvDoctorDepartment;
    private TextView tvInHospital;
    private TextView tvDoctorLevel;
    private TextView tvGoodAt;
    private TextView tvBriefIntroduce;
    private Button btAddOrLaunchChat;
    private Button btDeleteFriend;
    private LinearLayout llDoctorDetailContainer;

    private TextView tvLabelTitle;
    private TextView tvDoctorIntroduce;
    private TextView tvDoctorAcademicAchievements;
    private TextView tvDoctorAcademicAchievementsTitle;
    private ImageView imgSpecialSigned;

    /**
     * Uid of the profile shown, read from the "doctoruid" extra and 0 if absent. It is compared
     * with the account uid to pick the own-profile layout and is sent as a request param unless it
     * is -1.
     */
    private int doctoruid;
    /**
     * Row position from the caller. setContactResult returns it unchanged so the caller can update
     * that row.
     */
    private int position;
    /**
     * Caller tag from the extras. "transferTime" keeps the add/chat button hidden, and
     * "userdetail" makes back press return a perfectNum result instead of the follow status.
     */
    private String from;
    /**
     * Index into doctor.labels of the self tag whose delete request is in flight. The
     * delSelfTagByDoctor success branch removes that entry.
     */
    private int deleIndex;

    /**
     * True when the shown uid equals the account uid. It enables the tag title and the tag views
     * drawn by creatLabels.
     */
    private boolean isMe = false;
    private TextView labelAdd;
    /**
     * doPositive scans this list for a name equal to the one typed and rejects the entry if it
     * finds one.
     */
    private ArrayList<PatientLabel> newLabels = new ArrayList<>();

    /**
     * Stays 0 unless setBackResult finds all three profile texts filled, in which case it becomes
     * 3.
     */
    private int perfectNum;
    private TextView tvFan;
    private TextView tvServiceCount;
    private TextView tvArticleCount;
    private TextView tvGoodAtTitle;
    private FlowLayout flowLayout;
    private LinearLayout llDoctorTagAll;
    /**
     * -1 means the tag dialog is adding a new self tag. Any other value is the doctor.labels index
     * being edited, and doPositive then sends a modify request instead of an add.
     */
    private int editMark = -1;
    private DialogOfTagSetting dialogOfTagSetting;
    private String oldTag;
    private LinearLayout llStatisticsData;
    private TextView workingTimeTV;
    private boolean isMyIntroduce;
    private TextView tvDoctorIdentificate;

    /**
     * Labels drawn by creatLabels. It is rebuilt from the tags with ishave == 1 on each profile
     * parse and replaced by the list returned from the label screen.
     */
    private ArrayList<PatientLabel> doctorOptLabels = new ArrayList<>();
    /**
     * Null until the first successful profile parse. Button, edit and tag handlers dereference it
     * directly.
     */
    Peer doctor;
    private MessageDialog messageDialog;
    /**
     * 1 for a follow request and 0 for an unfollow. It is set before the request is enqueued and
     * read by the followDoctor success branch to choose what to update.
     */
    private int followType;
    private MyPeerDbOperator myPeerDbOperator;
    /**
     * Pixel sizes computed once in onCreate and reused for every tag view's margins and padding.
     */
    private int dp10;
    private int dp4;
    private int dp2;

    /**
     * Auth status read once in onCreate. Only 1 lets the user add, chat or complain; 3 selects a
     * different toast from any other value.
     */
    int account_status;
    /**
     * Read from "is_chat_skip". When set, refreshButton hides both buttons and the chat action
     * finishes this page instead of opening PeerChatActivity.
     */
    boolean isChatSkip;
    /**
     * True only while the dialog is open for an existing self tag, so its negative button deletes.
     * For a new tag the negative button deletes nothing.
     */
    boolean deleteTag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        // Converted once here so creatLabels does not repeat the conversion for every label.
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp2 = (int) SysUtils.convertDpToPixel(2);
        // Because the status is read only here, a change while the page is open is not seen until
        // it is recreated.
        account_status = app.getAccountKeeper().getAuthStatus();
        messageDialog = new MessageDialog(this);
        myPeerDbOperator = new MyPeerDbOperator(this);
        // With no extras every field keeps its default: doctoruid 0, from null, and isMe false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            doctoruid = bundle.getInt("doctoruid", 0);
            from = bundle.getString("from");
            isMyIntroduce = bundle.getBoolean("ismyintroduce", false);
            isChatSkip = bundle.getBoolean("is_chat_skip", false);
            position = bundle.getInt("position", 0);
            if (doctoruid == app.getAccountUid()) {
                isMe = true;
            }
        }
        // initView must run before initListener, since the listeners attach to views it looks up.
        // Both rely on the extras read above.
        initView();
        initListener();

        // The profile request is sent last. Until its reply arrives, the name and code views stay
        // invisible and doctor stays null.
        requestDoctorDetailData();
    }

    private void initListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        onBackPressed();
                        break;
                    case RIGHT:
                        // Complaints share the add and chat gate: any status other than 1 shows a
                        // certification toast instead.
                        if (account_status != 1) {
                            if (account_status == 3) {
                                postToast(R.string.add_request_in_certification_tips_no);
                            } else {
                                postToast(R.string.add_request_in_certification_tips);
                            }
                        } else if (flag) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("report_uid", doctoruid);
                            bundle.putInt("report_type", 3);
                            bundle.putString("report_username", doctor.doctorname);
                            goActivity(bundle, ComplainActivity.class);
                        }
                        break;
                }
            }
        }, true);
        // Retry from the error view simply resends the profile request.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                requestDoctorDetailData();
            }
        });

        btAddOrLaunchChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same certification gate as the header's complaint button.
                if (account_status != 1) {
                    if (account_status == 3) {
                        postToast(R.string.add_request_in_certification_tips_no);
                    } else {
                        postToast(R.string.add_request_in_certification_tips);
                    }
                } else {
                    // Example: status 2 sends a follow request; on success onSuccess sets it to 3
                    // and refreshButton relabels this button to start a chat.
                    switch (doctor.followstatus) {
                        case 0:
                        case 2:
                            requestAddOrCancle("/doctoruser/followdoctor/", 1);
                            break;
                        case 1:
                            postToast(R.string.request_sended);
                            break;
                        case 3:
                            // When skipping back to chat, finishing returns to the chat that
                            // opened this page instead of stacking a new one.
                            if (isChatSkip) {
                                finish();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("doctoruid", doctor.doctoruid);
                            bundle.putString("doctorname", doctor.doctorname);
                            goActivity(bundle, PeerChatActivity.class);
                            break;
                    }
                }
            }
        });

        btDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePeer();
            }
        });
    }

    /**
     * Asks for confirmation first. Confirming sends the unfollow request with followType 0, and
     * cancelling only closes the dialog.
     */
    protected void deletePeer() {
        messageDialog.setTitle(R.string.reminder);
        messageDialog.setMessage(R.string.hint_dele_peer);
        // Outside touches do not close it, so the dialog ends only through one of its two buttons.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                if (isConfirm) {
                    requestAddOrCancle("/doctoruser/unfollowdoctor/", 0);
                } else {
                    messageDialog.dismiss();
                }
            }
        });
        messageDialog.show();
    }

    /**
     * POSTs to the given follow or unfollow path with the doctor uid, tagged "followDoctor". The
     * loading dialog shown here is closed by postDismissDialog(-3) in both onSuccess and onError.
     */
    final void requestAddOrCancle(String URL, int i) {
        // Must be stored before enqueueing, because the asynchronous reply reads followType to
        // know which action succeeded.
        followType = i;
        showLoadingDialog(R.string.subminting_tip);
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl(URL));
        // A uid of -1 sends no doctoruid param. The default of 0 still does.
        if (doctoruid != -1) {
            baseRequest.addParams("doctoruid", String.valueOf(doctoruid));
        }
        // The call is kept and registered through addCall, which the base activity is given to
        // track it.
        call = baseRequest.flag("followDoctor").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void initView() {
        errorView = (ErrorView) findViewById(R.id.ev_doctor_detail);
        headerView = (ActivityHeaderView) findViewById(R.id.hv_doctor_detail);
        // By default the header's right button is the complaint action. The own-profile branch
        // below hides it again.
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.complain);
        if (isMyIntroduce) {
            headerView.setTitle(R.string.my_introduce);
        } else {
            headerView.setTitle(R.string.doctor_detail_introduce);
        }

        llDoctorTagAll = (LinearLayout) findViewById(R.id.ll_see_all_label);
        llDoctorTagAll.setOnClickListener(this);
        llDoctorDetailContainer = (LinearLayout) findViewById(R.id.ll_doctor_detail_container);
        civDoctorAvatar = (CircleImageView) findViewById(R.id.civ_doctor_detail_doctor_avatar);
        tvDoctorIdentificate = (TextView) findViewById(R.id.tv_details_doctor_idenfication);
        tvDoctorName = (TextView) findViewById(R.id.tv_doctor_detail_doctor_name);
        tvLabelOpen = (ImageView) findViewById(R.id.tv_label_num);
        tvElvoniaCode = (TextView) findViewById(R.id.tv_doctor_detail_elvonia_code);
        tvLabelTitle = (TextView) findViewById(R.id.tv_label_title);
        tvNoData = (TextView) findViewById(R.id.tv_no_doctor_tags);
        workingTimeTV = (TextView) findViewById(R.id.tv_working_time);
        tvLabelTitle.setOnClickListener(this);
        tvDoctorName.setVisibility(View.INVISIBLE);
        tvElvoniaCode.setVisibility(View.INVISIBLE);
        tvDoctorDepartment = (TextView) findViewById(R.id.tv_doctor_detail_department);
        tvInHospital = (TextView) findViewById(R.id.tv_doctor_detail_in_hospital);
        tvDoctorLevel = (TextView) findViewById(R.id.tv_doctor_detail_doctor_level);
        tvGoodAt = (TextView) findViewById(R.id.tv_doctor_detail_good_at);
        tvDoctorIntroduce = (TextView) findViewById(R.id.tv_doctor_introduce);
        tvBriefIntroduce = (TextView) findViewById(R.id.tv_doctor_detail_brief_introduce);
        tvDoctorAcademicAchievements = (TextView) findViewById(R.id.tv_doctor_academic_achievements);
        btAddOrLaunchChat = (Button) findViewById(R.id.bt_add_or_launch_chat);
        btDeleteFriend = (Button) findViewById(R.id.bt_delete_friend);
        imgSpecialSigned = (ImageView) findViewById(R.id.tv_details_doctor_is_vip);

        // On another doctor's profile the tag title loses its icon and is disabled, so the label
        // editing screen cannot be opened.
        if (!isMe) {
            tvLabelTitle.setCompoundDrawables(null, null, null, null);
            tvLabelTitle.setEnabled(false);
        }

        // Pages opened with "transferTime" never show the add/chat button. refreshButton keeps
        // this by skipping its VISIBLE step for that tag.
        if ("transferTime".equals(from)) {
            btAddOrLaunchChat.setVisibility(View.GONE);
        }

        tvFan = (TextView) findViewById(R.id.tv_patient_fans_count);
        tvServiceCount = (TextView) findViewById(R.id.tv_service_count);
        tvArticleCount = (TextView) findViewById(R.id.tv_article_conut);
        tvGoodAtTitle = (TextView) findViewById(R.id.tv_good_at_title);
        tvDoctorAcademicAchievementsTitle = (TextView) findViewById(R.id.tv_academic_achievements_title);
        llStatisticsData = (LinearLayout) findViewById(R.id.ll_statistics_data);
        flowLayout = (FlowLayout) findViewById(R.id.flowly_doctor_detail_label);
        // Request codes 113, 112 and 138 set here are matched in onActivityResult to decide which
        // field the returned text updates.
        if (doctoruid == app.getAccountUid()) { // 查看自己的信息时可修改简介、专长和学术成就
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
            llStatisticsData.setVisibility(View.GONE);
            tvDoctorIntroduce.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_more), null);
            tvGoodAtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_more), null);
            tvDoctorAcademicAchievementsTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_more), null);
            tvDoctorIntroduce.setEnabled(true);
            tvGoodAtTitle.setEnabled(true);
            tvDoctorAcademicAchievementsTitle.setEnabled(true);

            // Current text is passed as "activity_content" only when present, so an empty intro
            // opens a blank input. Submit_Intro tells CommonInputActivity which field it submits.
            tvDoctorIntroduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", getString(R.string.brief_introduce));
                    bundle.putString("activity_hint", getString(R.string.brief_introduce));
                    bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_SUBMIT);
                    if (!TextUtils.isEmpty(doctor.intro)) {
                        bundle.putString("activity_content", doctor.intro);
                    }
                    bundle.putBoolean("needSubmit", true);
                    bundle.putSerializable("submitType", SubmitType.Submit_Intro);
                    goActivityForResult(CommonInputActivity.class, 113, bundle);
                }
            });

            // Same pattern as the intro editor, for the specialty field with Submit_Specialty and
            // request code 112.
            tvGoodAtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", getString(R.string.good_at));
                    bundle.putString("activity_hint", getString(R.string.good_at));
                    bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_SUBMIT);
                    if (!TextUtils.isEmpty(doctor.specialty)) {
                        bundle.putString("activity_content", doctor.specialty);
                    }
                    bundle.putBoolean("needSubmit", true);
                    bundle.putSerializable("submitType", SubmitType.Submit_Specialty);
                    goActivityForResult(CommonInputActivity.class, 112, bundle);

                }
            });

            // Same pattern again, for academic achievements with Submit_Achivement and request
            // code 138.
            tvDoctorAcademicAchievementsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", getString(R.string.academic_achievements));
                    bundle.putString("activity_hint", getString(R.string.academic_achievements));
                    bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_SUBMIT);
                    if (!TextUtils.isEmpty(doctor.academicAchievements)) {
                        bundle.putString("activity_content", doctor.academicAchievements);
                    }
                    bundle.putBoolean("needSubmit", true);
                    bundle.putSerializable("submitType", SubmitType.Submit_Achivement);
                    goActivityForResult(CommonInputActivity.class, 138, bundle);
                }
            });
        } else {
            // Other doctors' pages show the statistics row and no edit arrows. Their three text
            // views are not given click listeners here.
            headerView.setVisibility(View.VISIBLE);
            llStatisticsData.setVisibility(View.VISIBLE);
            tvDoctorIntroduce.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvGoodAtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvDoctorAcademicAchievementsTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * isInited is a base-class flag that parseDoctorDetailData clears after a successful load. The
     * loading state, which hides the content container, is shown only while it is still set.
     */
    private void requestDoctorDetailData() {
        if (isInited) {
            llDoctorDetailContainer.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctoruser/getProFile/"));
        // Fixed "people" value sent with every profile request.
        baseRequest.addParams("people", "3");
        if (doctoruid != -1) {
            baseRequest.addParams("doctoruid", String.valueOf(doctoruid));
        }
        // The "getProFile" flag routes the reply to parseDoctorDetailData via onSuccess.
        call = baseRequest.flag("getProFile").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Runs from the network callback, which is why view work is posted with runOnUiThread. Each
     * call builds a fresh Peer, and missing optional keys fall back to 0 or an empty string.
     */
    protected void parseDoctorDetailData(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        doctor = new Peer();
        doctor.doctoruid = jsonObject.optInt("doctoruid");
        doctor.ID_identification = jsonObject.optInt("is_community_doctor");
        doctor.doctorname = jsonObject.optString("doctorname");
        doctor.hospital_name = jsonObject.optString("hospital_name");
        doctor.doctor_level = jsonObject.optInt("doctor_level");
        doctor.department_name = jsonObject.optString("department_name");
        doctor.specialty = jsonObject.optString("specialty");
        doctor.intro = jsonObject.optString("intro");
        // The server key "achieve" fills academicAchievements, and work_start_time is kept as a
        // long. A missing value becomes 0, which setData shows as not filled.
        doctor.academicAchievements = jsonObject.optString("achieve");
        doctor.followstatus = jsonObject.optInt("followstatus");
        doctor.followers = jsonObject.optInt("follownum");
        doctor.praises = jsonObject.optInt("praises");
        doctor.unpraises = jsonObject.optInt("unpraises");
        doctor.answers = jsonObject.optInt("answers");
        doctor.serviceCount = jsonObject.optInt("servicenum");
        doctor.articleCount = jsonObject.optInt("edunum");
        doctor.workingTmie = jsonObject.optLong("work_start_time");
        doctor.specialSigned = jsonObject.optInt("special_signed");
        doctor.labels = new ArrayList<>();
        // Cleared first so that reloading after a tag edit or retry does not duplicate labels.
        doctorOptLabels.clear();
        // getJSONArray and the getString calls below throw if "tag", "tid" or "name" is missing.
        // The getProFile branch of onSuccess turns that into an encode error.
        JSONArray jsonLabelsArray = jsonObject.getJSONArray("tag");
        for (int j = 0; j < jsonLabelsArray.length(); j++) {
            PatientLabel label = new PatientLabel();
            JSONObject jsonObject1 = jsonLabelsArray.getJSONObject(j);
            label.tid = jsonObject1.getString("tid");
            label.name = jsonObject1.getString("name");
            label.issys = jsonObject1.optInt("issys");
            label.ishave = jsonObject1.optInt("ishave");

            doctor.labels.add(label);

            // Only tags the doctor holds (ishave == 1) are drawn. doctor.labels keeps the full
            // list for the label screen.
            if (label.getIshave() == 1) {
                doctorOptLabels.add(label);
            }
        }

        // Enables the complaint button and clears isInited, so later reloads no longer switch to
        // the loading view.
        flag = true;
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llDoctorDetailContainer.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setData();
            }
        });
    }

    /**
     * Fills every view from doctor. Empty text fields show the has_not_fill string, which
     * setBackResult later treats as unfilled.
     */
    private void setData() {
        if (doctor == null)
            return;
        // The avatar URL is built from the activity's doctoruid, with the default doctor image
        // shown while loading and on error.
        if (doctor.doctoruid != -1) {
            civDoctorAvatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            civDoctorAvatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            civDoctorAvatar.setImageUrl(true, FileUtils.getDoctorHeadImageById(doctoruid));
        }
        SysUtils.setAvatarTag(tvDoctorIdentificate, doctor.ID_identification, false);

        if (!TextUtils.isEmpty(doctor.doctorname)) {
            tvDoctorName.setVisibility(View.VISIBLE);
            tvDoctorName.setText(doctor.doctorname);

        }

        tvElvoniaCode.setVisibility(View.VISIBLE);
        // Formats the uid into the elvonia_code string resource and makes the view visible, since
        // initView hid it.
        tvElvoniaCode.setText(String.format(getResources().getString(R.string.elvonia_code), String.valueOf(doctor.doctoruid)));
        tvFan.setText(doctor.followers + "");
        tvServiceCount.setText(doctor.serviceCount + "");
        tvArticleCount.setText(doctor.articleCount + "");
        if (doctor.specialSigned == 1) {
            imgSpecialSigned.setVisibility(View.VISIBLE);
        } else {
            imgSpecialSigned.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(doctor.department_name)) {
            tvDoctorDepartment.setText(doctor.department_name);
        }
        if (!TextUtils.isEmpty(doctor.hospital_name)) {
            tvInHospital.setText(doctor.hospital_name);

        }
        // Levels 1 to 11 map to titles. Level 5 and any unlisted value, including 0 from a missing
        // key, both show "other".
        switch (doctor.doctor_level) {
            case 1:
                tvDoctorLevel.setText(R.string.archiater);
                break;
            case 2:
                tvDoctorLevel.setText(R.string.deputy_archiater);
                break;
            case 3:
                tvDoctorLevel.setText(R.string.visiting_staff);
                break;
            case 4:
                tvDoctorLevel.setText(R.string.qualified_doctor);
                break;
            case 5:
                tvDoctorLevel.setText(R.string.other);
                break;
            case 6:
                tvDoctorLevel.setText(R.string.nurse);
                break;
            case 7:
                tvDoctorLevel.setText(R.string.assistant_doctor);
                break;
            case 8:
                tvDoctorLevel.setText(R.string.head_nurse);
                break;
            case 9:
                tvDoctorLevel.setText(R.string.associate_nurse);
                break;
            case 10:
                tvDoctorLevel.setText(R.string.charge_nurse);
                break;
            case 11:
                tvDoctorLevel.setText(R.string.senior_nurse);
                break;
            default:
                tvDoctorLevel.setText(R.string.other);
                break;
        }
        if (!TextUtils.isEmpty(doctor.specialty)) {
            tvGoodAt.setText(doctor.specialty);
        } else {
            tvGoodAt.setText(getResources().getString(R.string.has_not_fill));
        }
        if (!TextUtils.isEmpty(doctor.intro)) {
            tvBriefIntroduce.setText(doctor.intro);
        } else {
            tvBriefIntroduce.setText(getResources().getString(R.string.has_not_fill));
        }

        if (!TextUtils.isEmpty(doctor.academicAchievements)) {
            tvDoctorAcademicAchievements.setText(doctor.academicAchievements);
        } else {
            tvDoctorAcademicAchievements.setText(getResources().getString(R.string.has_not_fill));
        }

        // workingTmie of 0 means no start time was sent. Otherwise DateTimeUtils.millions2Date
        // formats it.
        if (doctor.workingTmie != 0) {
            workingTimeTV.setText(DateTimeUtils.millions2Date(doctor.workingTmie));
        } else {
            workingTimeTV.setText(getResources().getString(R.string.has_not_fill));
        }

        // With no held tags the "no tags" text replaces the flow layout. Otherwise the labels
        // start collapsed to 3 lines.
        if (doctorOptLabels.size() <= 0) {
            tvNoData.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            creatLabels(isMe, 3);
        }

        // Button state depends on followstatus, so it is refreshed after each parse.
        refreshButton();

    }

    /**
     * Rebuilds every tag view from doctorOptLabels and limits the flow to maxLine rows. Callers
     * pass 3 for the collapsed view and 100 for the expanded one.
     */
    private void creatLabels(boolean isMe, final int maxLine) {
        if (flowLayout == null)
            return;
        flowLayout.removeAllViews();
        flowLayout.setMaxLines(maxLine);
        for (int i = 0; i < doctorOptLabels.size(); i++) {
            TextView tvMarker = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp4, dp4, dp4, dp4);
            tvMarker.setText(doctorOptLabels.get(i).getName());
            // System tags are blue only when held; unheld system tags use the default background.
            // Non-system tags are always blue. After a profile parse every drawn tag is held, but
            // the list from the label screen can hold others.
            if(doctorOptLabels.get(i).getIssys() == 1){
                if (doctorOptLabels.get(i).getIshave() == 1) {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(Color.WHITE);
                } else {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                }
            }else{
                tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tvMarker.setTextColor(Color.WHITE);
            }

            // Each view's id equals its index in doctorOptLabels. onClick matches view ids against
            // label indexes.
            tvMarker.setId(i);
            tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvMarker.setPadding(dp10, dp2, dp10, dp2);
            tvMarker.setGravity(Gravity.CENTER);
            tvMarker.setLayoutParams(params);
            // Tag views are enabled only on one's own profile.
            if (isMe) {
                tvMarker.setEnabled(true);
            } else {
                tvMarker.setEnabled(false);
            }

            tvMarker.setVisibility(View.VISIBLE);
            flowLayout.addView(tvMarker);
        }
        // Posted so the check runs after the flow has laid out its children. A true result from
        // getMaxLines shows the see-all row, with the down arrow only in 3-line mode. A false
        // result in 3-line mode hides the row.
        flowLayout.post(new Runnable() {
            @Override
            public void run() {
                if (flowLayout.getMaxLines()) {
                    llDoctorTagAll.setVisibility(View.VISIBLE);
                    tvLabelOpen.setVisibility(View.VISIBLE);
                    if (maxLine == 3) {
                        tvLabelOpen.setImageResource(R.drawable.icon_tag_down);
                    }
                } else if (maxLine == 3) {
                    llDoctorTagAll.setVisibility(View.GONE);
                }
            }
        });
        // Closes a soft keyboard left open, for example after the tag dialog.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
    }

    /**
     * Own profile or chat-skip mode hides both buttons. Otherwise the label and the delete button
     * follow followstatus.
     */
    private void refreshButton() {
        if (doctoruid != app.getAccountUid() && !isChatSkip) {
            if (!"transferTime".equals(from)) {
                btAddOrLaunchChat.setVisibility(View.VISIBLE);
            }

            // Statuses 0, 1 and 2 all read "add peer", and only 3 offers chat and delete. Any
            // other value leaves the buttons as they were.
            switch (doctor.followstatus) {
                case 0:
                case 1:
                case 2:
                    btAddOrLaunchChat.setText(R.string.add_peer);
                    btDeleteFriend.setVisibility(View.GONE);
                    break;
                case 3:
                    btAddOrLaunchChat.setText(R.string.start_chat);
                    btDeleteFriend.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            btAddOrLaunchChat.setVisibility(View.GONE);
            btDeleteFriend.setVisibility(View.GONE);
        }
    }

    /**
     * Toggled on each successful follow or unfollow. Example: one add sets it to true, and a later
     * delete in the same visit sets it back to false, so no result is returned.
     */
    private boolean isStatusChange = false;


    @Override
    public void onBackPressed() {
        // "userdetail" callers get the completeness result, and setBackResult finishes without
        // calling super. Other callers get the follow status only if it changed.
        if ("userdetail".equals(from)) {
            setBackResult();
        } else {
            if (isStatusChange) {
                setContactResult();
            }
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Returns the caller's row position with the current followstatus. It is reached only after a
     * follow request succeeded, so doctor is loaded.
     */
    private void setContactResult() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("followstatus", doctor.followstatus);
        setResult(RESULT_OK, intent);
    }

    /**
     * Reads the displayed texts rather than doctor's fields. A view showing the has_not_fill
     * string counts as empty. Example: intro and achievements filled but specialty unfilled leaves
     * perfectNum at 0; all three filled gives 3.
     */
    private void setBackResult() {
        String none = getResources().getString(R.string.has_not_fill);
        String strInfro = tvBriefIntroduce.getText().toString().trim();
        String strGood = tvGoodAt.getText().toString().trim();
        String strAchiviment = tvDoctorAcademicAchievements.getText().toString().trim();
        if (!TextUtils.isEmpty(strInfro)
                && !TextUtils.isEmpty(strGood)
                && !TextUtils.isEmpty(strAchiviment)
                && !strInfro.equals(none)
                && !strGood.equals(none)
                && !strAchiviment.equals(none)) {
            perfectNum = 3;
        }
        Intent intent = new Intent();
        intent.putExtra("perfectNum", perfectNum);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Specialty result: the view, doctor and the account keeper are all updated. An empty
            // result is ignored, so this path cannot clear the field.
            case 112:
                if (data != null && data.getExtras() != null) {
                    String content = data.getExtras().getString("resultString");
                    if (!TextUtils.isEmpty(content)) {
                        tvGoodAt.setText(content);
                        this.doctor.specialty = content;
                        app.getAccountKeeper().setSpecial(content);
                    }
                }
                break;
            // Intro result, handled the same way as specialty.
            case 113:
                if (data != null && data.getExtras() != null) {
                    String content = data.getExtras().getString("resultString");
                    if (!TextUtils.isEmpty(content)) {
                        tvBriefIntroduce.setText(content);
                        this.doctor.intro = content;
                        app.getAccountKeeper().setIntro(content);
                    }
                }
                break;
            // Academic achievements result, handled the same way.
            case 138:
                if (data != null && data.getExtras() != null) {
                    String content = data.getExtras().getString("resultString");
                    if (!TextUtils.isEmpty(content)) {
                        tvDoctorAcademicAchievements.setText(content);
                        this.doctor.academicAchievements = content;
                        app.getAccountKeeper().setAchivement(content);
                    }
                }
                break;
            // The label screen returns the chosen tags under "Tags". They replace the drawn list
            // at once, and the see-all and empty views are hidden. A full profile reload follows,
            // which rebuilds the labels from the server.
            case 134:
                if (data == null || data.getExtras() == null) {
                    return;
                } else {
                    Bundle bundle = data.getExtras();
                    ArrayList<PatientLabel> tagList = new ArrayList<>();
                    tagList = (ArrayList<PatientLabel>) bundle.get("Tags");
                    doctorOptLabels.clear();
                    doctorOptLabels.addAll(tagList);
                    creatLabels(isMe, 3);
                    llDoctorTagAll.setVisibility(View.GONE);
                    tvLabelOpen.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                    requestDoctorDetailData();
                }
                break;
        }
    }

    /**
     * isOpen records whether the tag flow is expanded. flag turns true after the first profile
     * parse and gates the complaint action.
     */
    private boolean isOpen = false;
    private boolean flag = false;

    /**
     * Handles the tag title, the see-all toggle and tag taps. After the switch, a tap is also
     * checked against the add-tag id (-1) and against each label index, since tag views use their
     * list position as id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the full label list, held and unheld, to the label screen under request code
            // 134.
            case R.id.tv_label_title:
                Bundle bundle = new Bundle();
                bundle.putSerializable("Tags", doctor.labels);
                goActivityForResult(DoctorDetailLabelActivity.class, 134, bundle);
                break;
            case R.id.ll_see_all_label:
                // Expanding redraws with 100 lines and an up arrow. Collapsing redraws with 3
                // lines, and the posted check in creatLabels restores the down arrow.
                if (!isOpen) {
                    isOpen = true;
                    creatLabels(isMe, 100);
                    llDoctorTagAll.setVisibility(View.VISIBLE);
                    tvLabelOpen.setImageResource(R.drawable.icon_tag_up);
                } else {
                    isOpen = false;
                    creatLabels(isMe, 3);
                }
                break;
        }
        // Id -1 means add: editMark -1 and deleteTag false make the dialog's positive button add a
        // new self tag and its negative button delete nothing.
        if (v.getId() == -1) {
            if (dialogOfTagSetting == null) {
                dialogOfTagSetting = new DialogOfTagSetting(this);
            }
            editMark = -1;
            deleteTag = false;
            dialogOfTagSetting.setTitle(getString(R.string.patitent_label_name))
                    .setPositiveBtn(getString(R.string.confirm))
                    .setNegativeBtn(getString(R.string.cancel))
                    .setMessage("").show();
            labelAdd.setVisibility(View.VISIBLE);
        }
        // System tags toggle immediately through the add or delete system-tag endpoints with add
        // false, so parseDataLabel updates that entry in place. Self tags open the dialog with
        // their name, tid and index for editing or deleting.
        if (doctor.labels.size() > 0) {
            for (int i = 0; i < doctor.labels.size() + 1; i++) {
                if (v.getId() == i) {

                    if (doctor.labels.get(i).getIssys() == 1) {
                        if (doctor.labels.get(i).getIshave() == 1) {
                            operateLable(doctor.labels.get(i).getName(), doctor.labels.get(i).getTid(), i, "/tag/delSysTagByDoctor/", false);
                        } else {
                            operateLable(doctor.labels.get(i).getName(), doctor.labels.get(i).getTid(), i, "/tag/addSysTagByDoctor/", false);
                        }
                    } else {
                        if (dialogOfTagSetting == null) {
                            dialogOfTagSetting = new DialogOfTagSetting(this);
                        }
                        editMark = i;
                        oldTag = doctor.labels.get(i).getName();
                        dialogOfTagSetting.setTitle(getString(R.string.patitent_label_name))
                                .setPositiveBtn(getString(R.string.patitent_label_name_update))
                                .setNegativeBtn(getString(R.string.delete))
                                .setMessage(oldTag)
                                .getTid(doctor.labels.get(i).getTid())
                                .getIndex(i)
                                .show();
                        deleteTag = true;
                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard first. A name found in newLabels is rejected with a toast: ishave 0 gives
     * the system-label message, anything else the already-exists message.
     */
    @Override
    public void doPositive(EditText dialog, String string, String tid, int i) {
        SysUtils.showSoftKeyboard(dialog, false);
        for (int j = 0; j < newLabels.size(); j++) {
            if (newLabels.get(j).getName().equals(string)) {
                if (newLabels.get(j).getIshave() == 0) {
                    ToastUtils.popUpToast(getString(R.string.syetem_label));
                } else {
                    ToastUtils.popUpToast(getString(R.string.patitent_label_exist));
                }
                return;
            }
        }
        // editMark -1 adds with an empty tid and add true, which appends the reply. Otherwise it
        // modifies the tid at index i with add false, which updates that entry in place.
        if (editMark == -1) {
            operateLable(string, "", 0, "/tag/addSelfTagByDoctor/", true);
        } else {
            operateLable(string, tid, i, "/tag/modSelfTagByDoctor/", false);
        }
    }

    /**
     * The negative button deletes only when the dialog was opened for an existing self tag.
     */
    @Override
    public void doNegative(String tid, int index) {
        if (deleteTag) {
            deleLable(tid, index);
        }
    }

    /**
     * Stores the index before sending, because the success branch removes doctor.labels at
     * deleIndex once the server confirms.
     */
    public void deleLable(String tid, int index) {
        deleIndex = index;
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/tag/delSelfTagByDoctor/"))
                .addParams("tid", String.valueOf(tid)).flag("delSelfTagByDoctor").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Dispatches replies by the flag set at send time, after the base class has handled them. View
     * work is posted to the UI thread, and toasts and dialog dismissal go through the post
     * helpers.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "followDoctor":
                try {
                    // The loading dialog from requestAddOrCancle is dismissed before the status is
                    // checked.
                    postDismissDialog(-3);
                    if (response.optInt("status") == 1) {
                        // Unfollow success: status becomes 2, the peer entry is moved with
                        // convertPeerList2PeerAddList, and the stored chat records and snapshot
                        // for this doctor are deleted.
                        if (followType == 0)//取消好友
                        {
                            doctor.followstatus = 2;
                            postToast(R.string.success_delete);
                            myPeerDbOperator.convertPeerList2PeerAddList(doctor.doctoruid);
                            IMessageRecordDbOperatorRebuild iMessageRecordDbOperatorRebuild = new IMessageRecordDbOperatorRebuild(this);
                            iMessageRecordDbOperatorRebuild.deleteIMessageRecordByParameters(ChatType.Peer_Family_Family_Chat, doctor.doctoruid, 0, 0);
                            new IMessageSnapShotDbOperatorRebuild(this).deleteIMessageSnapshotByParameters(ChatType.Peer_Family_Family_Chat, doctor.doctoruid, 0);
                        } else if (followType == 1)//申请好友
                        {
                            // Follow success: statuses 0 and 1 only toast that the request was
                            // sent and keep the status. Status 2 becomes 3, and any stored peer
                            // row is replaced by a fresh one built from the profile.
                            switch (doctor.followstatus) {
                                case 0:
                                case 1:
                                    postToast(R.string.request_sended);

                                    break;
                                case 2:
                                    doctor.followstatus = 3;
                                    postToast(R.string.success_add);
                                    myPeerDbOperator.deletePeer(doctor.doctoruid);
                                    Peer peer = new Peer();
                                    peer.doctoruid = doctor.doctoruid;
                                    peer.doctorname = doctor.doctorname;
                                    peer.department_name = doctor.department_name;
                                    peer.avatar = FileUtils.getDoctorHeadImageById(doctoruid);
                                    peer.hospital_name = doctor.hospital_name;
                                    peer.isRead = 0;
                                    peer.isPeerAddRequest = 0;
                                    peer.followstatus = 3;
                                    myPeerDbOperator.insertPeer(peer);
                                    break;
                            }
                        }
                        // Flips the change marker described at its field, then relabels the
                        // buttons on the UI thread.
                        isStatusChange = !isStatusChange ? true : false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshButton();
                            }
                        });
                    } else {
                        postDismissDialog(-3);
                        postToast(response.getString("msg"));
                    }
                } catch (Exception e) {
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                }
                break;
            // Delete-tag success removes the stored index from doctor.labels and redraws. A non-1
            // status or a parse failure goes to ResponseErrorRunnable.
            case "delSelfTagByDoctor":
                try {
                    postDismissDialog(-3);
                    int status = response.getInt("status");
                    if (status == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doctor.labels.remove(deleIndex);
                                creatLabels(isMe, 3);
                            }
                        });
                    } else {
                        String msg = response.optString("msg");
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, msg)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
            // Profile success parses "data". A non-1 status, or a parse exception such as a
            // missing "tag" array, is reported through ResponseErrorRunnable with the current
            // isInited.
            case "getProFile":
                try {
                    int status = response.optInt("status");
                    if (status == 1) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        parseDoctorDetailData(jsonObject);
                    } else {
                        String msg = response.optString("msg");
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, msg)));
                    }

                } catch (Exception e) {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
            // Tag add, modify and toggle replies use the index and add flag stored by the latest
            // operateLable call. Only JSONException is caught in this branch.
            case "changeType":
                postDismissDialog(-3);
                try {
                    int status = response.getInt("status");
                    if (status == 1) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        parseDataLabel(jsonObject, changeIndex, changeAdd);
                    } else {
                        String msg = response.optString("msg");
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, msg)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
        }
    }

    /**
     * Transport failures close the loading dialog for follow and tag requests. A profile failure
     * only toasts, because that request shows no loading dialog.
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "followDoctor":
                postDismissDialog(-3);
                postToast(e.getErrorMsg());
                break;
            case "delSelfTagByDoctor":
            case "changeType":
                postDismissDialog(-3);
                postToast(e.getErrorMsg());
                break;
            case "getProFile":
                postToast(e.getErrorMsg());
                break;
        }
    }

    /**
     * These hold the values from the latest operateLable call. The changeType reply reads whatever
     * is stored when it arrives.
     */
    private int changeIndex;
    private boolean changeAdd;

    /**
     * The json parameter carries the tag's tid. Both tid and name are POSTed to the given endpoint
     * under the shared "changeType" flag.
     */
    public void operateLable(String label, String json, final int index, String operation, boolean add) {
        changeIndex = index;
        changeAdd = add;
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl(operation))
                .addParams("tid", String.valueOf(json))
                .addParams("name", String.valueOf(label)).flag("changeType").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * add true appends a label built from the reply. Otherwise the label at index has all four
     * fields overwritten. Either way the flow is redrawn in collapsed 3-line mode on the UI
     * thread.
     */
    protected void parseDataLabel(JSONObject jsonObject, int index, boolean add) throws JSONException {
        if (add) {
            PatientLabel patientLabel = new PatientLabel();
            patientLabel.setTid(jsonObject.getString("tid"));
            patientLabel.setIshave(jsonObject.optInt("ishave"));
            patientLabel.setIssys(jsonObject.optInt("issys"));
            patientLabel.setName(jsonObject.optString("name"));
            doctor.labels.add(patientLabel);
        } else {

            doctor.labels.get(index).setTid(jsonObject.getString("tid"));
            doctor.labels.get(index).setIshave(jsonObject.optInt("ishave"));
            doctor.labels.get(index).setIssys(jsonObject.optInt("issys"));
            doctor.labels.get(index).setName(jsonObject.optString("name"));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                creatLabels(isMe, 3);
            }
        });
    }
}
