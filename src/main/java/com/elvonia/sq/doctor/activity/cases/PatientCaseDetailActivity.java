/*
 * Shows one patient case: it fetches the case by id with a POST request, parses the JSON reply
 * into a PatientCaseDetail, then fills the doctor header, visit time, labels, visibility text,
 * seven text sections with picture rows, and a row of other attachments. Editing is allowed only
 * when the intent extras isme and patientSign are both 1. In that case the section titles open an
 * editing screen, the edit icons and the who-can-see row are shown, and labels can be tapped.
 * Replies are routed in onSuccess and onError by flag strings ("getUserCaseDetail",
 * "lableChange"). Parsing runs on the callback's thread, and view updates are posted with
 * runOnUiThread. A label tap posts a toggle request, and a successful reply flips that label's
 * local ishave and rebuilds the labels. Returning from editing with mCache equal to
 * "from_edit_case" makes onResume fetch the case again.
 */
package com.elvonia.sq.doctor.activity.cases;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.cases.bean.PatientCaseDetail;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.ahwidget.ReboundScrollView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.widget.BHCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户病例详情
 */
public class PatientCaseDetailActivity extends BaseFragmentActivity implements View.OnClickListener  {
    /** 病例id */
    private int mCaseId = -1;

    /** 医生信息 */
    private TextView mTvDoctorName;
    /**
     * Shows only the hospital name, not a type; setData hides it when the hospital string is
     * empty.
     */
    private TextView mTvDoctorHospitalAndType;
    /**
     * Shows the department and carries the first-visit or revisit icon as its right compound
     * drawable, chosen in setData from caseType.
     */
    private TextView mTvDoctorDepartment;

    /** 就诊时间 */
    private TextView mTvVisitTime;

    /** 可见 */
    private TextView mTvWhoCanSee;

    /** 标签容器 */
    private BHCFlowLayout mFlowLayout;

    /** 主诉 */
    private TextView mTvChiefComplaint;
    /** 现病史 */
    private TextView mTvCurillnessHistory;
    /** 既往史 */
    private TextView mTvPastHistory;
    /** 体检 */
    private TextView mTvCheckBody;
    /** 检查 */
    private TextView mTvCheck;
    /** 诊断 */
    private TextView mTvDiagnose;
    /** 医嘱 */
    private TextView mTvAdvice;

    /** 主诉界面图片展示容器 */
    private LinearLayout mLlChiefComplaintPicContainer;
    /** 现病史界面图片展示容器 */
    private LinearLayout mLlCurillnessHistoryPicContainer;
    /** 既往史界面图片展示容器 */
    private LinearLayout mLlPastHistoryPicContainer;
    /** 体检界面图片展示容器 */
    private LinearLayout mLlCheckBodyPicContaier;
    /** 检查界面图片展示容器 */
    private LinearLayout mLlCheckPicContainer;
    /** 诊断界面图片展示容器 */
    private LinearLayout mLlDiagnosePicContainer;
    /** 医嘱界面图片展示容器 */
    private LinearLayout mLlAdvicePicContainer;
    /** 其他附件界面图片展示容器 */
    private LinearLayout mLlOtherAttachmentPicContainer;

    /** 内容滚动容器 */
    private ReboundScrollView mReboundScrollView;

    /** 编辑图标展示容器 */
    private ImageView mImgChiefComplaint;
    /**
     * Edit icons are made visible only in setViewVisable's editable branch; the read-only branch
     * leaves them as the layout defines them.
     */
    private ImageView mImgCurillnessHistory;
    private ImageView mImgPastHistory;
    private ImageView mImgCheckBody;
    private ImageView mImgCheck;
    private ImageView mImgDiagnose;
    private ImageView mImgAdvice;
    private ImageView mImgOtherAttachment;

    /** 主诉内容容器 */
    private LinearLayout mLlChiefComplaintContent;
    /** 现病史内容容器 */
    private LinearLayout mLlCurillnessHistoryContent;
    /** 既往史内容容器 */
    private LinearLayout mLlPastHistoryContent;
    /** 体检内容容器 */
    private LinearLayout mLlCheckBodyContent;
    /** 检查内容容器 */
    private LinearLayout mLlCheckContent;
    /** 诊断内容容器 */
    private LinearLayout mLlDiagnoseContent;
    /** 医嘱内容容器 */
    private LinearLayout mLlAdviceContent;
    /** 其他附件内容容器 */
    private LinearLayout mLlOtherAttachmentContent;

    /** 标题展示容器 */
    private LinearLayout mLlDiseaseDescTitle;
    /**
     * Title rows act as edit buttons: setListener gives all eight the same click handler, and
     * setViewEditable enables or disables them as a group.
     */
    private LinearLayout mLlCurillnessHistoryTitle;
    private LinearLayout mLlPastHistoryTitle;
    private LinearLayout mLlCheckBodyTitle;
    private LinearLayout mLlCheckTitle;
    private LinearLayout mLlDiagnoseTitle;
    private LinearLayout mLlAdviceTitle;
    private LinearLayout mLlOtherAttachmentTitle;

    /** 病例详情数据 */
    private PatientCaseDetail mPatientCaseDetail;

    /** 头像 */
    private ImageView mImgDoctorAvatar;

    /** 谁可以看容器 */
    private LinearLayout mLlWhoCanSee;
    /** 谁可以看上面横线 */
    private TextView mTvWhoCanSeeDividerTop;
    /** 谁可以看下面横线 */
    private TextView mTvWhoCanSeeDividerBottom;

    /** 权限 1所有人可见 2自己可见 3朋友可见 */
    private int mAuthority = 1;

    /** 作者标记，与mPatientSign同为1时可编辑 */
    private int mAuthorTag;

    /** 病人标记，与mAuthorTag同为1时可编辑 */
    private int mPatientSign;

    /** 是否编辑 */
    private boolean isEdit;

    /**
     * 标签点击切换标签状态，标题点击进入对应项的编辑页面
     */
    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        // 编辑标签
        if (v.getId() < 100) {
            // Labels react only when both flags are exactly 1, the same rule setLabels uses to
            // decide whether a label gets a click listener at all.
            if ((mAuthorTag == 1 && mPatientSign == 1) && mPatientCaseDetail.labels.size() > 0) {
                for (int i = 0; i < mPatientCaseDetail.labels.size(); i++) {
                    // setLabels gives each label view its list index as its id, so an id of 3
                    // selects the fourth label and its tid goes into the toggle request.
                    if (v.getId() == i) {
                        // The reply arrives under the flag "lableChange" with the tag's index as
                        // its wrap. It flips that tag's local ishave; the case is not fetched again.
                        operateLable(i, mPatientCaseDetail.labels.get(i).getTid(), "/Newcase/makeCaseTags");
                    }
                }
            }
            // Returning here keeps label taps from falling through to the title switch and opening
            // the editor.
            return;
        }
        // 编辑病例各项内容
        Bundle mBundle = new Bundle();
        // index stays 0 when the clicked id matches none of the titles; sections 1 to 7 map to the
        // seven text sections in page order and 11 to other attachments, so tapping the advice
        // title sends itemTag 7.
        int index = 0;
        switch (v.getId()) {
        case R.id.ll_disease_desc_title:
            index = 1;
            break;
        case R.id.ll_curillness_history_title:
            index = 2;
            break;
        case R.id.ll_past_history_title:
            index = 3;
            break;
        case R.id.ll_check_body_title:
            index = 4;
            break;
        case R.id.ll_check_title:
            index = 5;
            break;
        case R.id.ll_diagnose_title:
            index = 6;
            break;
        case R.id.ll_advice_title:
            index = 7;
            break;
        case R.id.ll_other_attachment_title:
            index = 11;
            break;
        default:
            break;
        }

        // The editor receives the section number, the case id and, once a load has succeeded, the
        // parsed model, so it can start from the current values.
        mBundle.putInt("itemTag", index);
        mBundle.putInt("caseid", mCaseId);
        if (mPatientCaseDetail != null) {
            mBundle.putParcelable("caseDetail", mPatientCaseDetail);
        }
        // Request code 150 is ignored in onActivityResult; fresh data after editing comes from
        // onResume when mCache holds "from_edit_case".
        goActivityForResult(CommonEditCaseContentActivity.class, 150, mBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because every field there is looked up with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_case_detail);
        // Without extras, mCaseId stays -1 and both flags stay 0, so the page loads read-only and
        // the request sends "-1" as caseid.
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
        // initView must run before setViewVisable and setListener, since both dereference the
        // views it assigns; the first load passes false, so the header's right component is shown
        // on success.
        initView();
        setViewVisable(mAuthorTag);
        requestCaseDetaliData(false);
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing mCache first makes the reload happen once per return; isInited true makes the
        // request show the loading view, and isEdit true hides the header's right component after
        // the reload.
        if (mCache != null && mCache.equals("from_edit_case")) {
            // 编辑病例返回后重新加载数据
            mCache = null;
            isInited = true;
            requestCaseDetaliData(true);
        }
    }

    /**
     * 根据作者标记和病人标记设置是否可编辑
     */
    private void setViewVisable(int mAuthorTag) {
        // Both values must equal 1; for example isme 1 with patientSign 0 gives the read-only
        // branch.
        if (mAuthorTag == 1 && mPatientSign == 1) {
            setViewEditable(true);

            // Visibility is only ever raised here; nothing in this class hides these icons again.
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

            // The read-only branch hides the who-can-see row together with its two divider lines.
            mLlWhoCanSee.setVisibility(View.GONE);
            mTvWhoCanSeeDividerTop.setVisibility(View.GONE);
            mTvWhoCanSeeDividerBottom.setVisibility(View.GONE);
        }

    }

    /**
     * 设置事件监听
     */
    private void setListener() {
        // A retry sets isInited so the request switches the error view to loading mode, and passes
        // false so the header's right component is shown on success.
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                isInited = true;
                requestCaseDetaliData(false);
            }
        });
        // All titles share this activity as listener; onClick tells them apart by resource id, and
        // disabled titles do not deliver clicks.
        mLlDiseaseDescTitle.setOnClickListener(this);
        mLlCurillnessHistoryTitle.setOnClickListener(this);
        mLlPastHistoryTitle.setOnClickListener(this);
        mLlCheckBodyTitle.setOnClickListener(this);
        mLlCheckTitle.setOnClickListener(this);
        mLlDiagnoseTitle.setOnClickListener(this);
        mLlAdviceTitle.setOnClickListener(this);
        mLlOtherAttachmentTitle.setOnClickListener(this);

    }

    /**
     * Enables or disables the eight title rows together, which decides whether tapping a title can
     * open the editor.
     */
    private void setViewEditable(boolean editable) {
        mLlDiseaseDescTitle.setEnabled(editable);
        mLlCurillnessHistoryTitle.setEnabled(editable);
        mLlPastHistoryTitle.setEnabled(editable);
        mLlCheckBodyTitle.setEnabled(editable);
        mLlCheckTitle.setEnabled(editable);
        mLlDiagnoseTitle.setEnabled(editable);
        mLlAdviceTitle.setEnabled(editable);
        mLlOtherAttachmentTitle.setEnabled(editable);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 负责页面状态监视
        mErrorview = (ErrorView) findViewById(R.id.case_detail_errorView);
        // 负责头部控件的状态控制
        mHeaderView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        // The scroll view holds all case content; requestCaseDetaliData hides it while loading and
        // parseCaseData shows it again.
        mReboundScrollView = (ReboundScrollView) findViewById(R.id.reboundScrollView1);
        mFlowLayout = (BHCFlowLayout) findViewById(R.id.flowly_case_label_container);
        mTvDoctorName = (TextView) findViewById(R.id.tv_case_detail_doctorname);
        mTvVisitTime = (TextView) findViewById(R.id.tv_case_visit_time);
        mTvWhoCanSee = (TextView) findViewById(R.id.tv_case_detail_who_can_see);

        // 头像
        mImgDoctorAvatar = (ImageView) findViewById(R.id.civ_case_doctor_vartar);
        mTvDoctorDepartment = (TextView) findViewById(R.id.tv_case_department);
        mTvDoctorHospitalAndType = (TextView) findViewById(R.id.tv_case_hospital_and_type);

        // 谁的可见
        mLlWhoCanSee = (LinearLayout) findViewById(R.id.ll_who_can_see);
        mTvWhoCanSeeDividerTop = (TextView) findViewById(R.id.tv_who_can_see_above_divider);
        mTvWhoCanSeeDividerBottom = (TextView) findViewById(R.id.tv_who_can_see_below_divider);

        // 各项内容容器
        mLlChiefComplaintContent = (LinearLayout) findViewById(R.id.ll_disease_desc_content);
        mLlCurillnessHistoryContent = (LinearLayout) findViewById(R.id.ll_curillness_history_content);
        mLlPastHistoryContent = (LinearLayout) findViewById(R.id.ll_past_history_content);
        mLlCheckBodyContent = (LinearLayout) findViewById(R.id.ll_check_body_content);
        mLlCheckContent = (LinearLayout) findViewById(R.id.ll_check_content);
        mLlDiagnoseContent = (LinearLayout) findViewById(R.id.ll_diagnose_content);
        mLlAdviceContent = (LinearLayout) findViewById(R.id.ll_advice_content);
        mLlOtherAttachmentContent = (LinearLayout) findViewById(R.id.ll_other_attachment_content);

        // 各项内容文字
        mTvChiefComplaint = (TextView) findViewById(R.id.tv_case_detail_disease_desc);
        mTvCurillnessHistory = (TextView) findViewById(R.id.tv_case_detail_curillness_history);
        mTvPastHistory = (TextView) findViewById(R.id.tv_case_detail_past_history);
        mTvCheckBody = (TextView) findViewById(R.id.tv_case_detail_check_body);
        mTvCheck = (TextView) findViewById(R.id.tv_case_detail_check);
        mTvDiagnose = (TextView) findViewById(R.id.tv_case_detail_diagnose);
        mTvAdvice = (TextView) findViewById(R.id.tv_case_detail_advice);

        // 各项列表Title
        mLlDiseaseDescTitle = (LinearLayout) findViewById(R.id.ll_disease_desc_title);
        mLlCurillnessHistoryTitle = (LinearLayout) findViewById(R.id.ll_curillness_history_title);
        mLlPastHistoryTitle = (LinearLayout) findViewById(R.id.ll_past_history_title);
        mLlCheckBodyTitle = (LinearLayout) findViewById(R.id.ll_check_body_title);
        mLlCheckTitle = (LinearLayout) findViewById(R.id.ll_check_title);
        mLlDiagnoseTitle = (LinearLayout) findViewById(R.id.ll_diagnose_title);
        mLlAdviceTitle = (LinearLayout) findViewById(R.id.ll_advice_title);
        mLlOtherAttachmentTitle = (LinearLayout) findViewById(R.id.ll_other_attachment_title);

        // 图片展示区域容器
        mLlChiefComplaintPicContainer = (LinearLayout) findViewById(R.id.ll_chief_complaint_pic_container);
        mLlCurillnessHistoryPicContainer = (LinearLayout) findViewById(R.id.ll_curillness_history_pic_container);
        mLlPastHistoryPicContainer = (LinearLayout) findViewById(R.id.ll_past_history_pic_container);
        mLlCheckBodyPicContaier = (LinearLayout) findViewById(R.id.ll_check_body_pic_container);
        mLlCheckPicContainer = (LinearLayout) findViewById(R.id.ll_check_pic_container);
        mLlDiagnosePicContainer = (LinearLayout) findViewById(R.id.ll_diagnose_pic_container);
        mLlAdvicePicContainer = (LinearLayout) findViewById(R.id.ll_advice_pic_container);
        mLlOtherAttachmentPicContainer = (LinearLayout) findViewById(R.id.ll_other_attachment_pic_container);

        // 编辑标志
        mImgChiefComplaint = (ImageView) findViewById(R.id.iv_chief_complaint);
        mImgCurillnessHistory = (ImageView) findViewById(R.id.iv_curillness_history);
        mImgPastHistory = (ImageView) findViewById(R.id.iv_past_history);
        mImgCheckBody = (ImageView) findViewById(R.id.iv_check_body);
        mImgCheck = (ImageView) findViewById(R.id.iv_check);
        mImgDiagnose = (ImageView) findViewById(R.id.iv_diagnose);
        mImgAdvice = (ImageView) findViewById(R.id.iv_advice);
        mImgOtherAttachment = (ImageView) findViewById(R.id.iv_other_attachment);
    }

    /**
     * 获取用户病例详情信息
     */
    private void requestCaseDetaliData(boolean isEdit) {
        // Stored in a field so onSuccess can tell whether this load follows an edit; a later call
        // overwrites the value before an earlier reply arrives.
        this.isEdit = isEdit;
        // When isInited is set, the content is hidden behind the error view's loading mode;
        // parseCaseData clears the flag after a successful parse.
        if (isInited) {
            mReboundScrollView.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The reply comes back to onSuccess or onError with flag "getUserCaseDetail", which
        // selects the parsing branch there.
        mCall =
                OkHttpController.getJsonObjectRequest().post()
                        .url(UrlManager.getGeneralUrl("/Newcase/getUserCaseDetail"))
                        .flag("getUserCaseDetail")
                        .addParams("caseid", String.valueOf(mCaseId)).builder()
                        .enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }

    @Override
    protected void onSuccess(String requestUrl, String flag, Object[] tag, JSONObject response) {
        // The superclass handles the reply first; replies without a flag are then ignored.
        super.onSuccess(requestUrl, flag, tag, response);
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
            case "getUserCaseDetail":
                // 获取病例详情
                if (response.getInt("status") == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the header's right component depends on isEdit: it is hidden
                            // after a reload that follows editing and shown otherwise.
                            if (isEdit) {
                                mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
                            } else {
                                mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                            }
                        }
                    });
                    // parseCaseData builds the model on the current thread and posts its own UI
                    // update, so only the header change is posted here.
                    parseCaseData(response.getJSONObject("data"));
                } else {
                    runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(
                            ErrorCode.ERROR_RESPONSE, response.getString("msg"))));
                }
                break;

            case "lableChange":
                // tag[0] is the label index that operateLable passed through wraps, unboxed back
                // to an int.
                final int changedIndex = (Integer) tag[0];
                // The loading dialog is dismissed before the status check, so both success and
                // failure close it.
                dismissLoadingDialog();
                if (response.getInt("status") == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flip turns ishave 1 into 0 and any other value into 1; for
                            // example, a label with ishave 0 becomes 1 and is redrawn in the
                            // selected style.
                            if (mPatientCaseDetail.labels != null) {
                                mPatientCaseDetail.labels.get(changedIndex).ishave =
                                        mPatientCaseDetail.labels.get(changedIndex).ishave == 1 ? 0 : 1;
                            }
                            // The whole label row is rebuilt so the changed label picks up its new
                            // background and text color.
                            setLabels((mAuthorTag == 1 && mPatientSign == 1) ? true : false);
                        }
                    });
                } else {
                    // optString gives an empty message instead of throwing when msg is missing,
                    // unlike the branch above.
                    runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(
                            ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            // A JSON error in either branch is logged and shown with the generic jsonException
            // text.
            ElvoNiaLog.logException(e);
            runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, BHCContextCompat
                    .getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String requestUrl, String flag, Object[] tag, RequestException e) {
        // The superclass runs first; both known flags then only post the error message as a toast.
        super.onError(requestUrl, flag, tag, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
        case "getUserCaseDetail":
            postToast(e.getMessage());
            break;

        case "lableChange":
            postToast(e.getMessage());
            break;
        default:
            break;
        }
    }

    /**
     * 填充病例数据
     * @param response
     * @throws JSONException
     */
    protected void parseCaseData(JSONObject response) throws JSONException {
        // A new model replaces any previous one on each load, and its labels list is always
        // created, so setLabels never sees a null list after a parse.
        mPatientCaseDetail = new PatientCaseDetail();
        mPatientCaseDetail.doctorName = response.optString("doctorname");
        mPatientCaseDetail.doctorAvatar = response.optString("avatar");
        mPatientCaseDetail.doctorDepartment = response.optString("department_name");
        mPatientCaseDetail.doctorHospital = response.optString("hospital_name");
        mPatientCaseDetail.visitTime = response.optString("dateline");
        mPatientCaseDetail.imgurl = response.optString("imgurl");
        mPatientCaseDetail.labels = new ArrayList<PatientLabel>();

        // 用户类型标签
        JSONArray jsonArray = response.optJSONArray("tags");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                PatientLabel label = new PatientLabel();
                label.tid = object.optString("tid");
                label.name = object.optString("name");
                label.ishave = object.optInt("ishave");
                label.issys = 1;
                mPatientCaseDetail.labels.add(label);
            }
        }
        // power becomes limit, which setLimit reads as 1 public, 2 private or 3 friends; type
        // becomes caseType, where 1 and 2 select the header icon.
        mPatientCaseDetail.limit = response.optInt("power");

        mPatientCaseDetail.caseType = response.optInt("type");

        // Each section pairs a text key with an _img array key; when the array key is missing or
        // not an array, the picture field stays null and setData treats the section as having no
        // pictures.
        mPatientCaseDetail.chiefComplaint = response.optString("disease_desc");
        JSONArray chiefComplaintPicArray = response.optJSONArray("disease_desc_img");
        if (chiefComplaintPicArray != null) {
            mPatientCaseDetail.chiefComplaintPics = new String[chiefComplaintPicArray.length()];
            fillPicDatas(chiefComplaintPicArray, mPatientCaseDetail.chiefComplaintPics);
        }

        mPatientCaseDetail.illnessHistory = response.optString("curillness_history");
        JSONArray illnessHistoryPicArray = response.optJSONArray("curillness_history_img");
        if (illnessHistoryPicArray != null) {
            mPatientCaseDetail.illnessHistoryPics = new String[illnessHistoryPicArray.length()];
            fillPicDatas(illnessHistoryPicArray, mPatientCaseDetail.illnessHistoryPics);
        }

        mPatientCaseDetail.pastHistory = response.optString("history");
        JSONArray pastHistoryPicArray = response.optJSONArray("history_img");
        if (pastHistoryPicArray != null) {
            mPatientCaseDetail.pastHistoryPics = new String[pastHistoryPicArray.length()];
            fillPicDatas(pastHistoryPicArray, mPatientCaseDetail.pastHistoryPics);
        }

        mPatientCaseDetail.checkBody = response.optString("checkbody");
        JSONArray checkBodyPicArray = response.optJSONArray("checkbody_img");
        if (checkBodyPicArray != null) {
            mPatientCaseDetail.checkBodyPics = new String[checkBodyPicArray.length()];
            fillPicDatas(checkBodyPicArray, mPatientCaseDetail.checkBodyPics);
        }

        mPatientCaseDetail.check = response.optString("check");
        JSONArray checkPicArray = response.optJSONArray("check_img");
        if (checkPicArray != null) {
            mPatientCaseDetail.checkPics = new String[checkPicArray.length()];
            fillPicDatas(checkPicArray, mPatientCaseDetail.checkPics);
        }

        // The JSON keys are spelled dignose and dignose_img, and this code reads them under those
        // exact names.
        mPatientCaseDetail.diagnose = response.optString("dignose");
        JSONArray diagnosePicArray = response.optJSONArray("dignose_img");
        if (diagnosePicArray != null) {
            mPatientCaseDetail.diagnosePics = new String[diagnosePicArray.length()];
            fillPicDatas(diagnosePicArray, mPatientCaseDetail.diagnosePics);
        }

        mPatientCaseDetail.advice = response.optString("advice");
        JSONArray advicePicArray = response.optJSONArray("advice_img");
        if (advicePicArray != null) {
            mPatientCaseDetail.advicePics = new String[advicePicArray.length()];
            fillPicDatas(advicePicArray, mPatientCaseDetail.advicePics);
        }

        // Other attachments have pictures but no text field.
        JSONArray otherPicArray = response.optJSONArray("other_img");
        if (otherPicArray != null) {
            mPatientCaseDetail.otherPics = new String[otherPicArray.length()];
            fillPicDatas(otherPicArray, mPatientCaseDetail.otherPics);
        }
        // 更新UI
        isInited = false;
        // Switching back to normal mode and showing the scroll view must come before setData, or
        // the filled content would stay hidden.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mReboundScrollView.setVisibility(View.VISIBLE);
                setData();
            }
        });

    }

    /**
     * 获取图片数据
     * 
     * @param jsonArray
     * @throws JSONException
     */
    private void fillPicDatas(JSONArray jsonArray, String[] picArray) throws JSONException {
        // The picture array was sized to jsonArray.length(), so indices line up; each entry is the
        // imgurl prefix plus the element, for example prefix "P" and element "a/b.jpg" give
        // "Pa/b.jpg".
        for (int i = 0; i < jsonArray.length(); i++) {
            picArray[i] = mPatientCaseDetail.imgurl + jsonArray.getString(i);
        }
    }

    /***
     * 将病例数据显示到页面
     */
    protected void setData() {
        // setData can be called before any successful load, when there is nothing to show.
        if (mPatientCaseDetail == null) {
            return;
        }

        // 头像
        BHCImageUtils.showDoctorAvatar60(mImgDoctorAvatar, mPatientCaseDetail.doctorAvatar);

        // 医生姓名
        if (!TextUtils.isEmpty(mPatientCaseDetail.doctorName)) {
            mTvDoctorName.setText(mPatientCaseDetail.doctorName);
        } else {
            mTvDoctorName.setText(R.string.unknown);
        }

        // 医院
        if (!TextUtils.isEmpty(mPatientCaseDetail.doctorHospital)) {
            // Hospital and department are hidden when empty; this method only hides them and never
            // sets them back to visible.
            mTvDoctorHospitalAndType.setText(mPatientCaseDetail.doctorHospital);
        } else {
            mTvDoctorHospitalAndType.setVisibility(View.GONE);
        }

        // 科室
        if (!TextUtils.isEmpty(mPatientCaseDetail.doctorDepartment)) {
            mTvDoctorDepartment.setText(mPatientCaseDetail.doctorDepartment);
        } else {
            mTvDoctorDepartment.setVisibility(View.GONE);
        }

        // 就诊时间
        if (!TextUtils.isEmpty(mPatientCaseDetail.visitTime)) {
            // dateline is parsed as a long and formatted with the pattern yyyy-MM-dd HH:mm.
            mTvVisitTime.setText(BHCDateTimeUtils.seconds2yyyyMMdd__HHmmss(
                    Long.parseLong(mPatientCaseDetail.visitTime), "yyyy-MM-dd HH:mm"));
        } else {
            mTvVisitTime.setVisibility(View.GONE);
        }

        // 首诊图标
        Drawable firstDiagnoseDrawable = BHCContextCompat.getDrawable(R.drawable.icon_first_diagnose);
        if (firstDiagnoseDrawable != null) { // 设置边界，否则画面不显示图标
            firstDiagnoseDrawable.setBounds(0, 0, firstDiagnoseDrawable.getMinimumWidth(),
                    firstDiagnoseDrawable.getMinimumHeight());
        }
        // 复诊图标
        Drawable revisitDrawable = BHCContextCompat.getDrawable(R.drawable.icon_revisit);
        if (revisitDrawable != null) { // 设置边界，否则画面不显示图标
            revisitDrawable.setBounds(0, 0, revisitDrawable.getMinimumWidth(), revisitDrawable.getMinimumHeight());
        }

        // 根据类型设置复诊图标还是首诊图标
        switch (mPatientCaseDetail.caseType) {
        case 1:
            mHeaderView.setTitle(R.string.case_detail);/**首诊**/
            mTvDoctorDepartment.setCompoundDrawables(null, null, firstDiagnoseDrawable, null);
            break;
        case 2:
            mHeaderView.setTitle(R.string.case_detail);/**复诊**/
            mTvDoctorDepartment.setCompoundDrawables(null, null, revisitDrawable, null);
        }

        // 设置主诉/病例简介
        if (!TextUtils.isEmpty(mPatientCaseDetail.chiefComplaint)) {
            mTvChiefComplaint.setVisibility(View.VISIBLE);
            mTvChiefComplaint.setText(mPatientCaseDetail.chiefComplaint);
        } else {
            mTvChiefComplaint.setVisibility(View.GONE);
        }

        // The container is emptied before thumbnails are added, so a reload after editing does not
        // duplicate pictures; each thumbnail is built by createNIV with its own index.
        if (mPatientCaseDetail.chiefComplaintPics != null && mPatientCaseDetail.chiefComplaintPics.length > 0) {
            mLlChiefComplaintContent.setVisibility(View.VISIBLE);
            mLlChiefComplaintPicContainer.removeAllViews();
            mLlChiefComplaintContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.chiefComplaintPics.length; i++) {
                mLlChiefComplaintPicContainer.addView(createNIV(mPatientCaseDetail.chiefComplaintPics, i));
            }
        } else {
            // Without pictures, the section stays visible only if it has text; for example, empty
            // text and no images hide the whole chief complaint block.
            mLlChiefComplaintPicContainer.removeAllViews();
            mLlChiefComplaintContent.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mPatientCaseDetail.chiefComplaint)) {
                mLlChiefComplaintContent.setVisibility(View.VISIBLE);
            } else {
                mLlChiefComplaintContent.setVisibility(View.GONE);
            }
        }

        // 设置现病史/起病原因
        if (!TextUtils.isEmpty(mPatientCaseDetail.illnessHistory)) {
            mTvCurillnessHistory.setVisibility(View.VISIBLE);
            mTvCurillnessHistory.setText(mPatientCaseDetail.illnessHistory);
        } else {
            mTvCurillnessHistory.setVisibility(View.GONE);
        }

        // A section shows its pictures whenever the array is non-empty, even if its text is empty.
        if (mPatientCaseDetail.illnessHistoryPics != null && mPatientCaseDetail.illnessHistoryPics.length > 0) {
            mLlCurillnessHistoryPicContainer.setVisibility(View.VISIBLE);
            mLlCurillnessHistoryPicContainer.removeAllViews();
            mLlCurillnessHistoryContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.illnessHistoryPics.length; i++) {
                mLlCurillnessHistoryPicContainer.addView(createNIV(mPatientCaseDetail.illnessHistoryPics, i));
            }
        } else {
            mLlCurillnessHistoryPicContainer.removeAllViews();
            mLlCurillnessHistoryPicContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mPatientCaseDetail.illnessHistory)) {
                mLlCurillnessHistoryContent.setVisibility(View.VISIBLE);
            } else {
                mLlCurillnessHistoryContent.setVisibility(View.GONE);
            }
        }

        // Past history (history and history_img) uses the same text and picture rules.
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
            if (!TextUtils.isEmpty(mPatientCaseDetail.pastHistory)) {
                mLlPastHistoryContent.setVisibility(View.VISIBLE);
            } else {
                mLlPastHistoryContent.setVisibility(View.GONE);
            }
        }

        // The body check section (checkbody and checkbody_img) uses the same text and picture
        // rules.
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
            if (!TextUtils.isEmpty(mPatientCaseDetail.checkBody)) {
                mLlCheckBodyContent.setVisibility(View.VISIBLE);
            } else {
                mLlCheckBodyContent.setVisibility(View.GONE);
            }
        }

        // The check section (check and check_img) uses the same text and picture rules.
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
            if (!TextUtils.isEmpty(mPatientCaseDetail.check)) {
                mLlCheckContent.setVisibility(View.VISIBLE);
            } else {
                mLlCheckContent.setVisibility(View.GONE);
            }
        }

        // The diagnosis section uses the same text and picture rules.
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
                mLlDiagnosePicContainer.addView(createNIV(mPatientCaseDetail.diagnosePics, i));
            }
        } else {
            mLlDiagnosePicContainer.removeAllViews();
            mLlDiagnosePicContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mPatientCaseDetail.diagnose)) {
                mLlDiagnoseContent.setVisibility(View.VISIBLE);
            } else {
                mLlDiagnoseContent.setVisibility(View.GONE);
            }
        }

        // The advice section uses the same text and picture rules.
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
                mLlAdvicePicContainer.addView(createNIV(mPatientCaseDetail.advicePics, i));
            }
        } else {
            mLlAdvicePicContainer.removeAllViews();
            mLlAdvicePicContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mPatientCaseDetail.advice)) {
                mLlAdviceContent.setVisibility(View.VISIBLE);
            } else {
                mLlAdviceContent.setVisibility(View.GONE);
            }
        }

        // Other attachments have no text, so their block is shown only when there is at least one
        // picture.
        if (mPatientCaseDetail.otherPics != null && mPatientCaseDetail.otherPics.length > 0) {
            mLlOtherAttachmentPicContainer.removeAllViews();
            mLlOtherAttachmentContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPatientCaseDetail.otherPics.length; i++) {
                mLlOtherAttachmentPicContainer.addView(createNIV(mPatientCaseDetail.otherPics, i));
            }
        } else {
            mLlOtherAttachmentPicContainer.removeAllViews();
            mLlOtherAttachmentContent.setVisibility(View.GONE);
        }

        // mAuthority is kept in step with the model so onWhoCanSeeClick passes the current
        // visibility to the chooser.
        mAuthority = mPatientCaseDetail.limit;
        setLimit(mAuthority);
        // Labels are rebuilt last, editable only when both flags are 1.
        setLabels((mAuthorTag == 1 && mPatientSign == 1) ? true : false);
    }

    /**
     * 设置标签
     */
    private void setLabels(boolean editable) {
        // Old label views are removed first so rebuilding after a toggle does not duplicate them.
        if (mFlowLayout != null) {
            mFlowLayout.removeAllViews();
        }
        // The loop works on a copy of the model's list.
        List<PatientLabel> labels = new ArrayList<PatientLabel>();
        labels.addAll(mPatientCaseDetail.labels);
        // Labels get 10 dp of horizontal padding, 2 dp of vertical padding and a 4 dp margin on
        // every side.
        int padding = BHCDensityUtils.dip2px(10);
        int margin = BHCDensityUtils.dip2px(4);
        int topMargin = BHCDensityUtils.dip2px(2);
        for (int i = 0; i < labels.size(); i++) {
            TextView tvLable = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            tvLable.setText(labels.get(i).getName());
            // A system label is blue with white text when ishave is 1 and uses the default
            // background otherwise; a non-system label is always blue.
            if (labels.get(i).getIssys() == 1) {
                if (labels.get(i).getIshave() == 1) {
                    tvLable.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvLable.setTextColor(Color.WHITE);
                } else {
                    tvLable.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvLable.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                }
            } else {
                tvLable.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tvLable.setTextColor(Color.WHITE);
            }
            // 标签的id即其下标，点击时据此区分标签与标题
            tvLable.setId(i);
            tvLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvLable.setPadding(padding, topMargin, padding, topMargin);
            tvLable.setGravity(Gravity.CENTER);
            tvLable.setLayoutParams(lp);
            // Read-only labels are disabled and get no listener, so tapping them does nothing.
            if (editable) {
                tvLable.setEnabled(true);
                tvLable.setOnClickListener(this);
            } else {
                tvLable.setEnabled(false);
            }

            tvLable.setVisibility(View.VISIBLE);
            mFlowLayout.addView(tvLable);
            // Invalidating after each add asks the flow layout to redraw with the labels added so
            // far.
            mFlowLayout.invalidate();
        }
    }

    /**
     * 标签点击回调 标签总控制器
     * @param index 标签位置（在标签栏的位置）
     * @param tid 标签ID
     * @param url 请求链接
     */
    public void operateLable(final int index, String tid, String url) {

        // Posts tid and caseid to the given path; the "lableChange" flag and the index passed
        // through wraps let onSuccess find which label to flip. String.valueOf turns a null tid
        // into "null".
        mCall =
                OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl(url))
                        .addParams("tid", String.valueOf(tid))
                        .addParams("caseid", String.valueOf(mCaseId)).flag("lableChange").wraps(index).builder()
                        .enqueue(simpleWrapsRequestCallback);
        addCall(mCall);

    }

    /**
     * 设置权限文字
     * 
     * @param limit
     */
    private void setLimit(int limit) {
        // A limit outside 1 to 3 leaves the visibility text as it was.
        switch (limit) {
        case 1:
            mTvWhoCanSee.setText(R.string.limit_public);
            break;
        case 2:
            mTvWhoCanSee.setText(R.string.limit_private);
            break;
        case 3:
            mTvWhoCanSee.setText(R.string.limit_friends);
            break;
        }
    }

    /**
     * 创建图片展示控件
     * 
     * @return
     */
    private ImageView createNIV(final String[] pics, final int index) {
        // Three thumbnails share the screen width minus 40 dp; for example, if dip2px(40) is 120
        // on a 1080-pixel-wide screen, each thumbnail is (1080 - 120) / 3 = 320 pixels square.
        int mWidth = (BHCScreenUtils.getScreenWidth() - BHCDensityUtils.dip2px(40)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
        params.leftMargin = BHCDensityUtils.dip2px(3);
        ImageView niv = new ImageView(this);
        niv.setLayoutParams(params);
        niv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every "middle" in the URL is replaced with "big" inside the shared array itself, so the
        // model's array and the viewer both receive the changed URLs.
        if (pics[index].contains("middle")) {
            pics[index] = pics[index].replace("middle", "big");
        }
        BHCImageUtils.showGalleryAvatar(niv, pics[index]);
        // Tapping a thumbnail opens the picture viewer in browse mode with all of this section's
        // pictures, starting at the tapped one.
        niv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);

                // 要显示的图片的URL
                ArrayList<String> mPic_names = new ArrayList<String>(pics.length);
                for (int i = 0; i < pics.length; i++)
                    mPic_names.add(pics[i]);
                mBundle.putStringArrayList("picture_viewer_pics", mPic_names);

                // 显示图片的下标
                mBundle.putInt("picture_viewer_index", index);

                goActivity(mBundle, PictureViewerActivity.class);
            }
        });
        return niv;
    }

    /**
     * 点击谁可以看
     * @param view
     */
    public void onWhoCanSeeClick(View view) {
        // The chooser receives the current visibility as visit along with the case id; its result
        // returns under request code 115.
        Bundle mBundle1 = new Bundle();
        mBundle1.putInt("visit", mAuthority);
        mBundle1.putInt("caseid", mCaseId);
        goActivityForResult(HasAccessToCaseActivity.class, 115, mBundle1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
        // Edit results are ignored here; the refresh after editing happens in onResume.
        case 150:
            break;
        case 115: // 可见保存
            if (data == null) {
                return;
            }
            // chooseId becomes the new visibility; Bundle.getInt gives 0 when the key is absent,
            // and setLimit then leaves the text unchanged.
            Bundle bundle = data.getExtras();
            mAuthority = bundle.getInt("chooseId");
            // The model is updated too, so a later edit bundle carries the chosen visibility.
            if (mPatientCaseDetail != null) {
                mPatientCaseDetail.limit = mAuthority;
            }
            setLimit(mAuthority);
            break;
        default:
            break;
        }
    }

}
