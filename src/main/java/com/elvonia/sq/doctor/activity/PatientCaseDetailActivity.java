/*
 * Shows one patient case loaded from the server, and lets the case be edited when two intent flags
 * allow it. onCreate reads the case id and the isme and patientSign extras, binds the views and
 * posts a detail request. onSuccess routes the reply by its flag to parseCaseData, which builds a
 * PatientCaseDetail and then posts setData to the UI thread to fill the sections, thumbnails,
 * labels and visibility text. Only when both flags equal 1 are section titles and labels
 * clickable: a title opens the section editor and a label sends a toggle request. A reload happens
 * in onResume when the inherited cache holds from_edit_case, and the visibility chooser reports
 * back through onActivityResult.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientCaseDetail;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.ixverel.bhc.base.ahwidget.ReboundScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for the section title rows and for the generated label views;
 * onClick tells the two apart by view id.
 */
public class PatientCaseDetailActivity extends BaseFragmentActivity implements View.OnClickListener{

    private LinearLayout mLlWhoCanSee;
    private TextView mTvDoctorName;
    private TextView mTvVisitTime;
    private TextView mTvWhoCanSee;
    private CircleImageView mImgDoctorAvatar;
    private TextView mTvDoctorDepartment;
    private ImageView mImgChiefComplaint;
    private TextView mTvDoctorHospitalAndType;
    private TextView mTvWhoCanSeeDividerTop;
    private TextView mTvWhoCanSeeDividerBottom;
    /**
     * Outer block of each section; setData hides a block when its section has neither text nor
     * pictures.
     */
    private LinearLayout mLlChiefComplaintContent;
    private LinearLayout mLlCurillnessHistoryContent;
    private LinearLayout mLlPastHistoryContent;
    private LinearLayout mLlCheckBodyContent;
    private LinearLayout mLlCheckContent;
    private LinearLayout mLlDiagnoseContent;
    private LinearLayout mLlAdviceContent;
    private LinearLayout mLlOtherAttachmentContent;
    private TextView mTvChiefComplaint;
    private TextView mTvCurillnessHistory;
    private TextView mTvPastHistory;
    private TextView mTvCheckBody;
    private TextView mTvCheck;
    private TextView mTvDiagnose;
    private TextView mTvAdvice;
    /**
     * Section edit icons. setViewVisable shows them, together with mImgChiefComplaint, only in
     * edit mode; otherwise it leaves them as the layout sets them.
     */
    private ImageView mImgCurillnessHistory;
    private ImageView mImgPastHistory;
    private ImageView mImgCheckBody;
    private ImageView mImgCheck;
    private ImageView mImgDiagnose;
    private ImageView mImgAdvice;
    private ImageView mImgOtherAttachment;

    /**
     * Title rows of the eight sections. Each is enabled only in edit mode and sends its click to
     * onClick, which maps the row's id to the itemTag passed to the editor.
     */
    private LinearLayout mLlDiseaseDescTitle;
    private LinearLayout mLlCurillnessHistoryTitle;
    private LinearLayout mLlPastHistoryTitle;
    private LinearLayout mLlCheckBodyTitle;
    private LinearLayout mLlCheckTitle;
    private LinearLayout mLlDiagnoseTitle;
    private LinearLayout mLlAdviceTitle;
    private LinearLayout mLlOtherAttachmentTitle;

    /**
     * One thumbnail row per section; setData empties and refills each row from scratch with views
     * from createNIV.
     */
    private LinearLayout mLlChiefComplaintPicContainer;
    private LinearLayout mLlCurillnessHistoryPicContainer;
    private LinearLayout mLlPastHistoryPicContainer;
    private LinearLayout mLlCheckBodyPicContaier;
    private LinearLayout mLlCheckPicContainer;
    private LinearLayout mLlDiagnosePicContainer;
    private LinearLayout mLlAdvicePicContainer;
    private LinearLayout mLlOtherAttachmentPicContainer;

    // 权限设置
    private int mAuthority = 1;

    /**
     * Assigned only by parseCaseData, so it is null until the first successful load; setData and
     * the editor launch in onClick check for null before using it.
     */
    private PatientCaseDetail mPatientCaseDetail;

    /**
     * Stays -1 when the intent has no caseid extra; in that case every request sends the string
     * -1.
     */
    private int mCaseId = -1;

    /**
     * Copy of the isme extra; it and mPatientSign must both equal 1 for titles and labels to be
     * clickable.
     */
    private int mAuthorTag;
    private int mPatientSign;
    private FlowLayout mFlowLayout;
    private ReboundScrollView mReboundScrollView;
    /**
     * Holds the argument of the latest requestCaseDetaliData call, so the success handler can hide
     * the header's right component after a reload started by an edit and show it otherwise.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_case_detail);
        // Each extra is read only if present. A missing key keeps the field default: -1 for the
        // case id and 0 for both flags, and 0 for either flag means read-only mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("caseid")) {
                mCaseId = bundle.getInt("caseid");
            }
            if (bundle.containsKey("isme")) {
                mAuthorTag = bundle.getInt("isme");
            }
            if (bundle.containsKey("patientSign")) {
                mPatientSign = bundle.getInt("patientSign", 0);
            }
        }
        // initView must run first because setViewVisable, setListener and the request's loading
        // state all use the bound views.
        initView();
        setViewVisable(mAuthorTag);
        requestCaseDetaliData(false);
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the inherited cache holds from_edit_case, the user has come back from the editor.
        // Clearing it first makes the reload happen only once. Setting isInited makes
        // requestCaseDetaliData show the loading state while it refetches with the edit flag set.
        if (cache != null && cache.equals("from_edit_case")) {
            cache = null;
            isInited = true;
            requestCaseDetaliData(true);
        }
    }

    /**
     * description: 动态隐藏view
     *
     * @param isMe
     */
    private void setViewVisable(int isMe) {
        // Edit mode needs both isme and patientSign to equal 1. For example, isme 1 with
        // patientSign 0 takes the else branch, which disables the titles and hides the visibility
        // row and its dividers but leaves the edit icons untouched.
        if (isMe == 1 && mPatientSign == 1) {
            setViewEditable(true);
            mImgChiefComplaint.setVisibility(View.VISIBLE);
            mImgCurillnessHistory.setVisibility(View.VISIBLE);
            mImgPastHistory.setVisibility(View.VISIBLE);
            mImgCheckBody.setVisibility(View.VISIBLE);
            mImgCheck.setVisibility(View.VISIBLE);
            mImgDiagnose.setVisibility(View.VISIBLE);
            mImgAdvice.setVisibility(View.VISIBLE);
            mImgOtherAttachment.setVisibility(View.VISIBLE);
            mLlWhoCanSee.setVisibility(View.VISIBLE);
            mTvWhoCanSeeDividerTop.setVisibility(View.VISIBLE);
            mTvWhoCanSeeDividerBottom.setVisibility(View.VISIBLE);
        } else {
            setViewEditable(false);
            mLlWhoCanSee.setVisibility(View.GONE);
            mTvWhoCanSeeDividerTop.setVisibility(View.GONE);
            mTvWhoCanSeeDividerBottom.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        // A retry after a failed load sets isInited, so the scroll view is hidden and the loading
        // state is shown, then refetches without the edit flag.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                requestCaseDetaliData(false);
            }
        });
        // All title rows share this activity as their listener; whether they react depends on the
        // enabled state that setViewEditable sets, since disabled views get no click callbacks.
        mLlDiseaseDescTitle.setOnClickListener(this);
        mLlCurillnessHistoryTitle.setOnClickListener(this);
        mLlPastHistoryTitle.setOnClickListener(this);
        mLlCheckBodyTitle.setOnClickListener(this);
        mLlCheckTitle.setOnClickListener(this);
        mLlDiagnoseTitle.setOnClickListener(this);
        mLlAdviceTitle.setOnClickListener(this);
        mLlOtherAttachmentTitle.setOnClickListener(this);
    }

    private void setViewEditable(boolean b) {
        mLlDiseaseDescTitle.setEnabled(b);
        mLlCurillnessHistoryTitle.setEnabled(b);
        mLlPastHistoryTitle.setEnabled(b);
        mLlCheckBodyTitle.setEnabled(b);
        mLlCheckTitle.setEnabled(b);
        mLlDiagnoseTitle.setEnabled(b);
        mLlAdviceTitle.setEnabled(b);
        mLlOtherAttachmentTitle.setEnabled(b);
    }

    private void initView() {
        // errorView and headerView are inherited fields and are bound here, before any other
        // method uses them.
        errorView = (ErrorView) findViewById(R.id.case_detail_errorView);
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        mReboundScrollView = (ReboundScrollView) findViewById(R.id.reboundScrollView1);
        mFlowLayout = (FlowLayout) findViewById(R.id.flowly_case_label_container);
        mTvDoctorName = (TextView) findViewById(R.id.tv_case_detail_doctorname);
        mTvVisitTime = (TextView) findViewById(R.id.tv_case_visit_time);
        mTvWhoCanSee = (TextView) findViewById(R.id.tv_case_detail_who_can_see);
        mImgDoctorAvatar = (CircleImageView) findViewById(R.id.civ_case_doctor_vartar);
        mTvDoctorDepartment = (TextView) findViewById(R.id.tv_case_department);
        mTvDoctorHospitalAndType = (TextView) findViewById(R.id.tv_case_hospital_and_type);
        mLlWhoCanSee = (LinearLayout) findViewById(R.id.ll_who_can_see);
        mTvWhoCanSeeDividerTop = (TextView) findViewById(R.id.tv_who_can_see_above_divider);
        mTvWhoCanSeeDividerBottom = (TextView) findViewById(R.id.tv_who_can_see_below_divider);
        mLlChiefComplaintContent = (LinearLayout) findViewById(R.id.ll_disease_desc_content);
        mLlCurillnessHistoryContent = (LinearLayout) findViewById(R.id.ll_curillness_history_content);
        mLlPastHistoryContent = (LinearLayout) findViewById(R.id.ll_past_history_content);
        mLlCheckBodyContent = (LinearLayout) findViewById(R.id.ll_check_body_content);
        mLlCheckContent = (LinearLayout) findViewById(R.id.ll_check_content);
        mLlDiagnoseContent = (LinearLayout) findViewById(R.id.ll_diagnose_content);
        mLlAdviceContent = (LinearLayout) findViewById(R.id.ll_advice_content);
        mLlOtherAttachmentContent = (LinearLayout) findViewById(R.id.ll_other_attachment_content);
        mTvChiefComplaint = (TextView) findViewById(R.id.tv_case_detail_disease_desc);
        mTvCurillnessHistory = (TextView) findViewById(R.id.tv_case_detail_curillness_history);
        mTvPastHistory = (TextView) findViewById(R.id.tv_case_detail_past_history);
        mTvCheckBody = (TextView) findViewById(R.id.tv_case_detail_check_body);
        mTvCheck = (TextView) findViewById(R.id.tv_case_detail_check);
        mTvDiagnose = (TextView) findViewById(R.id.tv_case_detail_diagnose);
        mTvAdvice = (TextView) findViewById(R.id.tv_case_detail_advice);

        mLlDiseaseDescTitle = (LinearLayout) findViewById(R.id.ll_disease_desc_title);
        mLlCurillnessHistoryTitle = (LinearLayout) findViewById(R.id.ll_curillness_history_title);
        mLlPastHistoryTitle = (LinearLayout) findViewById(R.id.ll_past_history_title);
        mLlCheckBodyTitle = (LinearLayout) findViewById(R.id.ll_check_body_title);
        mLlCheckTitle = (LinearLayout) findViewById(R.id.ll_check_title);
        mLlDiagnoseTitle = (LinearLayout) findViewById(R.id.ll_diagnose_title);
        mLlAdviceTitle = (LinearLayout) findViewById(R.id.ll_advice_title);
        mLlOtherAttachmentTitle = (LinearLayout) findViewById(R.id.ll_other_attachment_title);

        mLlChiefComplaintPicContainer = (LinearLayout) findViewById(R.id.ll_chief_complaint_pic_container);
        mLlCurillnessHistoryPicContainer = (LinearLayout) findViewById(R.id.ll_curillness_history_pic_container);
        mLlPastHistoryPicContainer = (LinearLayout) findViewById(R.id.ll_past_history_pic_container);
        mLlCheckBodyPicContaier = (LinearLayout) findViewById(R.id.ll_check_body_pic_container);
        mLlCheckPicContainer = (LinearLayout) findViewById(R.id.ll_check_pic_container);
        mLlDiagnosePicContainer = (LinearLayout) findViewById(R.id.ll_diagnose_pic_container);
        mLlAdvicePicContainer = (LinearLayout) findViewById(R.id.ll_advice_pic_container);
        mLlOtherAttachmentPicContainer = (LinearLayout) findViewById(R.id.ll_other_attachment_pic_container);

        mImgChiefComplaint = (ImageView) findViewById(R.id.iv_chief_complaint);
        mImgCurillnessHistory = (ImageView) findViewById(R.id.iv_curillness_history);
        mImgPastHistory = (ImageView) findViewById(R.id.iv_past_history);
        mImgCheckBody = (ImageView) findViewById(R.id.iv_check_body);
        mImgCheck = (ImageView) findViewById(R.id.iv_check);
        mImgDiagnose = (ImageView) findViewById(R.id.iv_diagnose);
        mImgAdvice = (ImageView) findViewById(R.id.iv_advice);
        mImgOtherAttachment = (ImageView) findViewById(R.id.iv_other_attachment);

    }

    private void requestCaseDetaliData(boolean isEdit) {
        this.isEdit = isEdit;
        // The content is swapped for the loading state only while isInited is true. parseCaseData
        // clears the flag after a successful parse, and the retry and resume paths set it again
        // before calling here.
        if (isInited) {
            mReboundScrollView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The getUserCaseDetail flag is what onSuccess and onError switch on to tell this reply
        // from a label toggle; the enqueued call is stored in call and passed to addCall.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Newcase/getUserCaseDetail"))
                .flag("getUserCaseDetail")
                .addParams("caseid", String.valueOf(mCaseId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Builds a new PatientCaseDetail from the data object. optString and optInt give an empty
     * string or 0 for a missing key, while a missing or non-array picture key leaves that
     * section's array null. A tag entry that is not an object makes getJSONObject throw, and the
     * caller turns that into the JSON error message.
     */
    protected void parseCaseData(JSONObject jsonObject) throws JSONException {
        mPatientCaseDetail = new PatientCaseDetail();
        mPatientCaseDetail.doctorName = jsonObject.optString("doctorname");
        mPatientCaseDetail.doctorAvatar = jsonObject.optString("avatar");
        mPatientCaseDetail.doctorDepartment = jsonObject.optString("department_name");
        mPatientCaseDetail.doctorHospital = jsonObject.optString("hospital_name");
        mPatientCaseDetail.visitTime = jsonObject.optString("dateline");
        // Must be read before the picture arrays, because fillPicDatas puts it in front of every
        // picture path.
        mPatientCaseDetail.imgurl = jsonObject.optString("imgurl");

        mPatientCaseDetail.labels = new ArrayList<PatientLabel>();
        final JSONArray jsonLabelsArray = jsonObject.optJSONArray("tags");
        if (jsonLabelsArray != null) {
            for (int j = 0; j < jsonLabelsArray.length(); j++) {
                final JSONObject tagsObject = jsonLabelsArray.getJSONObject(j);
                PatientLabel label = new PatientLabel();
                label.tid = tagsObject.optString("tid");
                label.name = tagsObject.optString("name");
                label.ishave = tagsObject.optInt("ishave");
                // Every tag from the server is marked as a system label, so setLabels colours each
                // one by its ishave value.
                label.issys = 1;
                mPatientCaseDetail.labels.add(label);
            }
        }

        // power later feeds the visibility text through setLimit, and type selects the header icon
        // in setData.
        mPatientCaseDetail.limit = jsonObject.optInt("power");
        mPatientCaseDetail.caseType = jsonObject.optInt("type");
        mPatientCaseDetail.chiefComplaint = jsonObject.optString("disease_desc");
        // Every section follows the same pattern: its text sits under one key, and its picture
        // paths sit under a key ending in _img. The paths are copied into an array of the same
        // length as full URLs.
        JSONArray arrayPic1 = jsonObject.optJSONArray("disease_desc_img");
        if (arrayPic1 != null) {
            mPatientCaseDetail.chiefComplaintPics = new String[arrayPic1.length()];
            fillPicDatas(arrayPic1,mPatientCaseDetail.chiefComplaintPics);
        }

        mPatientCaseDetail.illnessHistory = jsonObject.optString("curillness_history");
        JSONArray arrayPic2 = jsonObject.optJSONArray("curillness_history_img");
        if (arrayPic2 != null) {
            mPatientCaseDetail.illnessHistoryPics = new String[arrayPic2.length()];
            fillPicDatas(arrayPic2,mPatientCaseDetail.illnessHistoryPics);
        }

        mPatientCaseDetail.pastHistory = jsonObject.optString("history");
        JSONArray arrayPic3 = jsonObject.optJSONArray("history_img");
        if (arrayPic3 != null) {
            mPatientCaseDetail.pastHistoryPics = new String[arrayPic3.length()];
            fillPicDatas(arrayPic3,mPatientCaseDetail.pastHistoryPics);
        }

        mPatientCaseDetail.checkBody = jsonObject.optString("checkbody");
        JSONArray arrayPic4 = jsonObject.optJSONArray("checkbody_img");
        if (arrayPic4 != null) {
            mPatientCaseDetail.checkBodyPics = new String[arrayPic4.length()];
            fillPicDatas(arrayPic4,mPatientCaseDetail.checkBodyPics);
        }

        mPatientCaseDetail.check = jsonObject.optString("check");
        JSONArray arrayPic5 = jsonObject.optJSONArray("check_img");
        if (arrayPic5 != null) {
            mPatientCaseDetail.checkPics = new String[arrayPic5.length()];
            fillPicDatas(arrayPic5,mPatientCaseDetail.checkPics);
        }

        mPatientCaseDetail.diagnose = jsonObject.optString("dignose");
        JSONArray arrayPic6 = jsonObject.optJSONArray("dignose_img");
        if (arrayPic6 != null) {
            mPatientCaseDetail.diagnosePics = new String[arrayPic6.length()];
            fillPicDatas(arrayPic6,mPatientCaseDetail.diagnosePics);
        }

        mPatientCaseDetail.advice = jsonObject.optString("advice");
        JSONArray arrayPic7 = jsonObject.optJSONArray("advice_img");
        if (arrayPic7 != null) {
            mPatientCaseDetail.advicePics = new String[arrayPic7.length()];
            fillPicDatas(arrayPic7, mPatientCaseDetail.advicePics);
        }

        // The other-attachment section has pictures only, with no text key.
        JSONArray arrayPic8 = jsonObject.optJSONArray("other_img");
        if (arrayPic8 != null) {
            mPatientCaseDetail.otherPics = new String[arrayPic8.length()];
            fillPicDatas(arrayPic8, mPatientCaseDetail.otherPics);
        }
        // Cleared before the UI update, so the next request shows the loading state only if its
        // caller sets the flag again.
        isInited = false;
        // Parsing runs on the caller's thread. The view work is posted with runOnUiThread, which
        // shows the content again before setData fills it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mReboundScrollView.setVisibility(View.VISIBLE);
                setData();
            }
        });
    }

    /**
     * Writes the full URLs into the given array in place: for imgurl P and path x, the entry
     * becomes Px. The target must already have the JSON array's length, which each caller in
     * parseCaseData ensures by allocating it right before the call.
     */
    private void fillPicDatas(JSONArray arrayPic1, String[] picDatas) throws JSONException {
        for (int j = 0; j < arrayPic1.length(); j++) {
            picDatas[j] = mPatientCaseDetail.imgurl + arrayPic1.getString(j);
        }
    }

    protected void setData() {
        // Does nothing before the first successful parse.
        if (mPatientCaseDetail == null) {
            return;
        }
        // 头像
        if (!TextUtils.isEmpty(mPatientCaseDetail.doctorAvatar)) {
            // Both placeholder images are set before the URL, so the default avatar shows while
            // loading and on failure; an empty avatar skips the view entirely.
            mImgDoctorAvatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
            mImgDoctorAvatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
            mImgDoctorAvatar.setImageUrl(mPatientCaseDetail.doctorAvatar);
        }
        // 医生名字
        if (!TextUtils.isEmpty(mPatientCaseDetail.doctorName)) {
            mTvDoctorName.setText(mPatientCaseDetail.doctorName);
        } else {
            mTvDoctorName.setText(R.string.unknown);
        }
        // 医生所在医院
        if (!TextUtils.isEmpty(mPatientCaseDetail.doctorHospital)) {
            mTvDoctorHospitalAndType.setText(mPatientCaseDetail.doctorHospital);
        } else {
            mTvDoctorHospitalAndType.setVisibility(View.GONE);
        }

        // 医生科室
        if (!TextUtils.isEmpty(mPatientCaseDetail.doctorDepartment)) {
            mTvDoctorDepartment.setText(mPatientCaseDetail.doctorDepartment);
        } else {
            mTvDoctorDepartment.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPatientCaseDetail.visitTime)) {
            // dateline is parsed as a long and formatted as year-month-day hour:minute; a
            // non-numeric value makes Long.parseLong throw NumberFormatException.
            mTvVisitTime.setText(DateTimeUtils.millionsToDateFormat(Long.parseLong(mPatientCaseDetail.visitTime),
                    "yyyy-MM-dd HH:mm"));
        } else {
            mTvVisitTime.setVisibility(View.GONE);
        }

        // setCompoundDrawables draws each drawable within its own bounds, so each icon first gets
        // bounds of its minimum size.
        Drawable drawable_first_diagnose = getResources().getDrawable(R.drawable.icon_first_diagnose);
        if (drawable_first_diagnose != null) {
            drawable_first_diagnose.setBounds(0, 0, drawable_first_diagnose.getMinimumWidth(), drawable_first_diagnose
                    .getMinimumHeight());
        }
        Drawable drawable_revisit = getResources().getDrawable(R.drawable.icon_revisit);
        if (drawable_revisit != null) {
            drawable_revisit.setBounds(0, 0, drawable_revisit
                    .getMinimumWidth(), drawable_revisit.getMinimumHeight());
        }

        // type 1 puts the first-visit icon to the right of the department and type 2 the revisit
        // icon; any other value leaves the title and icons as they were.
        switch (mPatientCaseDetail.caseType) {
            case 1:
                headerView.setTitle(R.string.case_detail);
                mTvDoctorDepartment.setCompoundDrawables(null, null, drawable_first_diagnose, null);// 设置右图标
                break;
            case 2:
                headerView.setTitle(R.string.case_detail);
                mTvDoctorDepartment.setCompoundDrawables(null, null, drawable_revisit, null);// 设置右图标
                break;
            default:
                break;
        }
        /* 主要信息数据填充 */
        if (!TextUtils.isEmpty(mPatientCaseDetail.chiefComplaint)) {
            mTvChiefComplaint.setVisibility(View.VISIBLE);
            mTvChiefComplaint.setText(mPatientCaseDetail.chiefComplaint);
        } else {
            mTvChiefComplaint.setVisibility(View.GONE);
        }
        // For the chief complaint, this toggles the content block rather than the thumbnail row;
        // with no pictures the block stays visible only when there is text.
        if (mPatientCaseDetail.chiefComplaintPics != null && mPatientCaseDetail.chiefComplaintPics.length > 0) {
            mLlChiefComplaintContent.setVisibility(View.VISIBLE);
            mLlChiefComplaintPicContainer.removeAllViews();
            mLlChiefComplaintContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.chiefComplaintPics.length; i++) {
                mLlChiefComplaintPicContainer.addView(createNIV(mPatientCaseDetail.chiefComplaintPics,i));
            }
        } else {
            mLlChiefComplaintPicContainer.removeAllViews();
            mLlChiefComplaintContent.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPatientCaseDetail.chiefComplaint)) {
                mLlChiefComplaintContent.setVisibility(View.GONE);
            } else {
                mLlChiefComplaintContent.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mPatientCaseDetail.illnessHistory)) {
            mTvCurillnessHistory.setVisibility(View.VISIBLE);
            mTvCurillnessHistory.setText(mPatientCaseDetail.illnessHistory);
        } else {
            mTvCurillnessHistory.setVisibility(View.GONE);
        }
        // Example: empty text with two pictures shows the block with only its two thumbnails; text
        // with no pictures hides the row but keeps the block; neither hides the whole block. The
        // sections below follow the same rules.
        if (mPatientCaseDetail.illnessHistoryPics != null && mPatientCaseDetail.illnessHistoryPics.length > 0) {
            mLlCurillnessHistoryPicContainer.setVisibility(View.VISIBLE);
            mLlCurillnessHistoryPicContainer.removeAllViews();
            mLlCurillnessHistoryContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.illnessHistoryPics.length; i++) {
                mLlCurillnessHistoryPicContainer.addView(createNIV(mPatientCaseDetail.illnessHistoryPics,i));
            }
        } else {
            mLlCurillnessHistoryPicContainer.removeAllViews();
            mLlCurillnessHistoryPicContainer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPatientCaseDetail.illnessHistory)) {
                mLlCurillnessHistoryContent.setVisibility(View.GONE);
            } else {
                mLlCurillnessHistoryContent.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mPatientCaseDetail.pastHistory)) {
            mTvPastHistory.setVisibility(View.VISIBLE);
            mTvPastHistory.setText(mPatientCaseDetail.pastHistory);
        } else {
            mTvPastHistory.setVisibility(View.GONE);
        }
        if (mPatientCaseDetail.pastHistoryPics != null && mPatientCaseDetail.pastHistoryPics.length > 0) {
            mLlPastHistoryPicContainer.setVisibility(View.VISIBLE);
            mLlPastHistoryPicContainer.removeAllViews();
            mLlPastHistoryContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.pastHistoryPics.length; i++) {
                mLlPastHistoryPicContainer.addView(createNIV(mPatientCaseDetail.pastHistoryPics, i));
            }

        } else {
            mLlPastHistoryPicContainer.removeAllViews();
            mLlPastHistoryPicContainer.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mPatientCaseDetail.pastHistory)) {
                mLlPastHistoryContent.setVisibility(View.GONE);
            } else {
                mLlPastHistoryContent.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mPatientCaseDetail.checkBody)) {
            mTvCheckBody.setVisibility(View.VISIBLE);
            mTvCheckBody.setText(mPatientCaseDetail.checkBody);
        } else {
            mTvCheckBody.setVisibility(View.GONE);
        }
        if (mPatientCaseDetail.checkBodyPics != null && mPatientCaseDetail.checkBodyPics.length > 0) {
            mLlCheckBodyPicContaier.setVisibility(View.VISIBLE);
            mLlCheckBodyPicContaier.removeAllViews();
            mLlCheckBodyContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.checkBodyPics.length; i++) {
                mLlCheckBodyPicContaier.addView(createNIV(mPatientCaseDetail.checkBodyPics, i));
            }
        } else {
            mLlCheckBodyPicContaier.removeAllViews();
            mLlCheckBodyPicContaier.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPatientCaseDetail.checkBody)) {
                mLlCheckBodyContent.setVisibility(View.GONE);
            } else {
                mLlCheckBodyContent.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mPatientCaseDetail.check)) {
            mTvCheck.setVisibility(View.VISIBLE);
            mTvCheck.setText(mPatientCaseDetail.check);
        } else {
            mTvCheck.setVisibility(View.GONE);
        }
        if (mPatientCaseDetail.checkPics != null && mPatientCaseDetail.checkPics.length > 0) {
            mLlCheckPicContainer.setVisibility(View.VISIBLE);
            mLlCheckPicContainer.removeAllViews();
            mLlCheckContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.checkPics.length; i++) {
                mLlCheckPicContainer.addView(createNIV(mPatientCaseDetail.checkPics, i));
            }
        } else {
            mLlCheckPicContainer.removeAllViews();
            mLlCheckPicContainer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPatientCaseDetail.check)) {
                mLlCheckContent.setVisibility(View.GONE);
            } else {
                mLlCheckContent.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mPatientCaseDetail.diagnose)) {
            mTvDiagnose.setVisibility(View.VISIBLE);
            mTvDiagnose.setText(mPatientCaseDetail.diagnose);
        } else {
            mTvDiagnose.setVisibility(View.GONE);
        }
        if (mPatientCaseDetail.diagnosePics != null && mPatientCaseDetail.diagnosePics.length > 0) {
            mLlDiagnosePicContainer.setVisibility(View.VISIBLE);
            mLlDiagnosePicContainer.removeAllViews();
            mLlDiagnoseContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.diagnosePics.length; i++) {
                mLlDiagnosePicContainer.addView(createNIV(mPatientCaseDetail.diagnosePics,i));
            }
        } else {
            mLlDiagnosePicContainer.removeAllViews();
            mLlDiagnosePicContainer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPatientCaseDetail.diagnose)) {
                mLlDiagnoseContent.setVisibility(View.GONE);
            } else {
                mLlDiagnoseContent.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mPatientCaseDetail.advice)) {
            mTvAdvice.setVisibility(View.VISIBLE);
            mTvAdvice.setText(mPatientCaseDetail.advice);
        } else {
            mTvAdvice.setVisibility(View.GONE);
        }
        if (mPatientCaseDetail.advicePics != null && mPatientCaseDetail.advicePics.length > 0) {
            mLlAdvicePicContainer.setVisibility(View.VISIBLE);
            mLlAdvicePicContainer.removeAllViews();
            mLlAdviceContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.advicePics.length; i++) {
                mLlAdvicePicContainer.addView(createNIV(mPatientCaseDetail.advicePics,i));
            }
        } else {
            mLlAdvicePicContainer.removeAllViews();
            mLlAdvicePicContainer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPatientCaseDetail.advice)) {
                mLlAdviceContent.setVisibility(View.GONE);
            } else {
                mLlAdviceContent.setVisibility(View.VISIBLE);
            }
        }

        // Other attachments have no text, so the block is shown exactly when there is at least one
        // picture.
        if (mPatientCaseDetail.otherPics!= null && mPatientCaseDetail.otherPics.length > 0) {
            mLlOtherAttachmentPicContainer.removeAllViews();
            mLlOtherAttachmentContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.otherPics.length; i++) {
                mLlOtherAttachmentPicContainer.addView(createNIV(mPatientCaseDetail.otherPics,i));
            }
        } else {
            mLlOtherAttachmentPicContainer.removeAllViews();
            mLlOtherAttachmentContent.setVisibility(View.GONE);
        }

        // 权限设置
        mAuthority = mPatientCaseDetail.limit;
        // The server's power value has just replaced mAuthority, so onWhoCanSeeClick will send it.
        // Labels become clickable under the same two-flag rule as the titles.
        setLimit(mAuthority);
        setLabels(mAuthorTag == 1 && mPatientSign == 1);
    }

    /**
     * Rebuilds the label chips in mFlowLayout from the case's labels, giving each chip its list
     * index as view id. With false, the chips are created disabled and with no listener.
     */
    private void setLabels(boolean b) {
        if (mFlowLayout != null) {
            mFlowLayout.removeAllViews();
        }
        // Iterates a copy of the label list rather than the list itself.
        List<PatientLabel> cacheLabels = new ArrayList<PatientLabel>();

        cacheLabels.addAll(mPatientCaseDetail.labels);
        // Horizontal padding of 10dp, vertical padding of 2dp and a 4dp margin on every side,
        // converted to pixels once before the loop.
        int leftRightPaddding = (int) SysUtils.convertDpToPixel(10);
        int magin = (int) SysUtils.convertDpToPixel(4);
        int topBottomPadding = (int) SysUtils.convertDpToPixel(2);
        for (int i = 0; i < cacheLabels.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(magin, magin, magin, magin);

            tv.setText(cacheLabels.get(i).getName());
            // System labels are blue with white text when ishave is 1 and use the default
            // background otherwise; non-system labels are always blue.
            if (cacheLabels.get(i).getIssys() == 1) {
                if (cacheLabels.get(i).getIshave() == 1) {
                    tv.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tv.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                }
            } else {
                tv.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tv.setTextColor(Color.WHITE);

            }
            // the label index doubles as the view id so onClick can find the label
            tv.setId(i);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tv.setPadding(leftRightPaddding, topBottomPadding, leftRightPaddding, topBottomPadding);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(lp);
            if (b) {
                tv.setEnabled(true);
                tv.setOnClickListener(this);
            } else {
                tv.setEnabled(false);
            }
            tv.setVisibility(View.VISIBLE);
            mFlowLayout.addView(tv);
            mFlowLayout.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Label chips carry their list index as id, while title rows use generated R.id values,
        // which are large numbers; ids below 100 are therefore handled as labels.
        if (v.getId() < 100) {
            if (mAuthorTag == 1 && mPatientSign == 1 && mPatientCaseDetail.labels.size() > 0) {

                // Finds the label whose index equals the view id and posts the toggle request for
                // that label's tid.
                for (int i = 0; i < mPatientCaseDetail.labels.size(); i++) {
                    if (v.getId() == i) {
                        operateLable(i, mPatientCaseDetail.labels.get(i).getTid(), "/Newcase/makeCaseTags");
                    }
                }
            }
        } else {
            Bundle bundle = new Bundle();
            int itemTag = 0;
            // Maps the title row to the section number sent as itemTag: 1 to 7 for the sections in
            // the order bound in initView, and 11 for other attachments. An unmatched id leaves 0.
            switch (v.getId()) {
                case R.id.ll_disease_desc_title:
                    itemTag = 1;
                    break;
                case R.id.ll_curillness_history_title:
                    itemTag = 2;
                    break;
                case R.id.ll_past_history_title:
                    itemTag = 3;
                    break;
                case R.id.ll_check_body_title:
                    itemTag = 4;
                    break;
                case R.id.ll_check_title:
                    itemTag = 5;
                    break;
                case R.id.ll_diagnose_title:
                    itemTag = 6;
                    break;
                case R.id.ll_advice_title:
                    itemTag = 7;
                    break;
                case R.id.ll_other_attachment_title:
                    itemTag = 11;
                    break;
            }
            bundle.putInt("itemTag", itemTag);
            bundle.putInt("caseid", mCaseId);
            // Passes the parsed case as a Parcelable when it exists, so the editor can start from
            // the current content; the editor is opened with REQUEST_EDITDETAIL.
            if (mPatientCaseDetail != null) {
                bundle.putParcelable("caseDetail", mPatientCaseDetail);
            }
            goActivityForResult(CommonEditCaseContentActivity.class, ElvoniaResultContants.REQUEST_EDITDETAIL, bundle);
        }
    }

    /**
     * Posts the label toggle for one tid of this case to the given path. wraps(index) attaches the
     * label's position, so onSuccess can read it back from wraps[0] and flip that label locally.
     */
    public void operateLable(int index, String tid, String url) {
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl(url))
                .addParams("tid", String.valueOf(tid))
                .addParams("caseid", String.valueOf(mCaseId))
                .flag("lableChange")
                .wraps(index)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Replies are dispatched by the flag their request set; a JSONException in either branch
        // ends in the shared JSON error message.
        if (flag != null) {
            try {
                switch (flag) {
                    case "lableChange":
                        // The label's index comes back as the request's only wrap.
                        final int changedIndex = (Integer) wraps[0];
                        // The dialog is dismissed before the status check, so it closes on both
                        // success and failure.
                        postDismissDialog(-3);
                        if (jsonObject.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // On status 1, the chosen label's ishave flips between 1 and 0
                                    // without a refetch, and the chips are rebuilt to show the new
                                    // colour.
                                    if (mPatientCaseDetail.labels != null) {
                                        mPatientCaseDetail.labels.get(changedIndex).ishave = (mPatientCaseDetail.labels
                                                .get(changedIndex).ishave == 1) ? 0 : 1;
                                    }
                                    setLabels(mAuthorTag == 1 && mPatientSign == 1);
                                }
                            });
                        } else {
                            // optString gives an empty message instead of throwing when msg is
                            // missing, unlike getString in the detail branch below.
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                                    jsonObject.optString("msg"))));
                        }
                        break;
                    case "getUserCaseDetail":
                        if (jsonObject.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // isEdit is true only for the reload started from onResume, so
                                    // after returning from the editor the header's right component
                                    // is hidden.
                                    if (isEdit) {
                                        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
                                    } else {
                                        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                                    }
                                }
                            });
                            // parseCaseData runs on this callback's thread and posts setData
                            // itself; a missing data object throws and is caught below.
                            JSONObject data = jsonObject.getJSONObject("data");
                            parseCaseData(data);
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                                    jsonObject.getString("msg"))));
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                        getString(R.string.jsonException))));
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            // Both request kinds only show the failure message as a toast and change no state, so
            // a failed label toggle leaves the chip as it was.
            switch (flag) {
                case "lableChange":
                    postToast(e.getMessage());
                    break;
                case "getUserCaseDetail":
                    postToast(e.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置可以看到的人
     *
     * @param visit
     */
    private void setLimit(int visit) {
        // Values 1, 2 and 3 select the public, private and friends texts; any other value leaves
        // the previous text, such as the layout's own text before the first load.
        switch (visit) {
            case 1:
                mTvWhoCanSee.setText(R.string.limit_public);
                break;
            case 2:
                mTvWhoCanSee.setText(R.string.limit_private);
                break;
            case 3:
                mTvWhoCanSee.setText(R.string.limit_friends);
                break;

            default:
                break;

        }

    }

    /**
     * Builds one square thumbnail for picDatas[index]. For example, with element 0 of
     * getScreenSize equal to 1080 and convertDpToPixel(40) returning 120, the side is (1080 - 120)
     * / 3 = 320 pixels, plus a 3dp left margin.
     */
    private NetworkImageView createNIV(String[] picDatas,int index) {
        int itemWidth = (int) ((SysUtils.getScreenSize(this)[0] - SysUtils.convertDpToPixel(40)) / 3.0F);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        gridParams.leftMargin = (int) SysUtils.convertDpToPixel(3);

        NetworkImageView networkImageView = new NetworkImageView(this);
        networkImageView.setLayoutParams(gridParams);
        networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        networkImageView.setLoadImageId(R.drawable.icon_default_pic_data);
        networkImageView.setErrorImageId(R.drawable.icon_default_pic_data);
        // the array is updated too so the picture viewer also gets the big image
        if (picDatas[index].contains("middle")) {
            picDatas[index] = picDatas[index].replace("middle", "big");
        }
        networkImageView.setImageUrl(picDatas[index]);
        // The listener keeps the shared array. setData builds every thumbnail of a section before
        // any tap can reach the UI thread, so the viewer receives the rewritten URLs.
        networkImageView.setOnClickListener(new CaseDetailPicClickListener(this,picDatas,index));
        return networkImageView;
    }

    /**
     * Opens the visibility chooser with the current authority and case id. The choice comes back
     * to onActivityResult under REQUEST_CASELIMIT.
     */
    public void onWhoCanSeeClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("visit", mAuthority);
        bundle.putInt("caseid", mCaseId);
        goActivityForResult(HasAccessToCaseActivity.class, ElvoniaResultContants.REQUEST_CASELIMIT, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The chosen value from chooseId updates both the field and the loaded case, so a
            // later editor or chooser launch sees it, and the row text is refreshed.
            case ElvoniaResultContants.REQUEST_CASELIMIT:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mAuthority = bundle.getInt("chooseId");
                    if (mPatientCaseDetail != null) {
                        mPatientCaseDetail.limit = mAuthority;
                    }
                    setLimit(mAuthority);
                }
                break;
            default:
                break;
        }
    }

}
