/*
 * Shows one referral appointment and lets the doctor submit it and manage its picture attachments.
 * The "from" extra sets the mode. With "transfer_time" the detail arrives in the bundle, and the
 * doctor picks an institution and an assist doctor. Otherwise the detail is fetched by id and
 * shown read-only. Every JSON request shares simpleWrapsRequestCallback, and onSuccess and onError
 * route each reply by its flag string. After a successful submit the page switches to attachment
 * mode and a tip message goes to the patient over the chat connection. Attachments live in the
 * index-aligned lists urlAllList and listAttachment, which are copied into the grid adapter.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.AppointDoctorInfo;
import com.elvonia.sq.doctor.bean.Attachment;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.bean.TransferRecordDetailVo;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.Bimp;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the submit button and the three selection rows, and for retry events from
 * the error view.
 */
public class AppointmentDetailActivity extends BaseSocketActivity implements View.OnClickListener, ErrorView.ErrorViewEventListener {
    /**
     * Request codes passed to goActivityForResult and matched again in onActivityResult.
     */
    private final int REQUEST_SERVICE_DEPARTMENT = 0x101;
    private final int REQUEST_ASSIST_DOCTOR = 0x102;
    private LinearLayout mLlAllContainer;
    private TextView mTvAppointMentNotice;
    private CircleImageView mPatientAvator;
    private TextView mTvPatientName;
    private TextView mSeekDate;
    private TextView mSeekTime;
    private CircleImageView mProfessorAvator;
    private TextView mDoctorNameTv;
    private TextView mDoctorDepartmentTv;
    private TextView mDoctorLevelTv;
    private TextView mDoctorHospitalTv;
    private TextView mTvServiceDepartment;
    private TextView mTvAssistDoctor;
    private TextView mServiceGradeNumber;
    private TextView mUpLoadText;
    private TextView mDetailRemarkText;
    private Button mBtnCommit;
    private LinearLayout mLlPicturesContainer;
    private MyGridView mGridViewPictures;
    /**
     * Backing list of the grid adapter, replaced as a whole by addData; a grid position equal to
     * its size is the add-picture tile.
     */
    ArrayList<String> mAdapterPicList = new ArrayList<>();
    private MyGridiewAdapter adapter;
    /**
     * urlAllList and listAttachment must stay index-aligned, because a grid position indexes both
     * when a picture is deleted; every add and remove below touches both at the same position.
     */
    ArrayList<String> urlAllList = new ArrayList<>();
    List<Attachment> listAttachment = new ArrayList<>();
    private Bundle mBundle;
    private String mFrom;
    /**
     * Detail id used to load the page; after a successful submit it is replaced by the id returned
     * by the server, which upload and delete calls then send.
     */
    private int mAppointId;
    TransferRecordDetailVo mTransferRecordDetail = new TransferRecordDetailVo();
    private String mCityName;
    private int mCityId;
    private String mDepartmentName;
    /**
     * Stays -1 until the default hospital reply or the institution chooser sets it; it is sent as
     * institution_id on submit.
     */
    private int mDepartmentId = -1;
    private String mHospitalAddress;
    /**
     * Starts as the account's own uid in onCreate and is replaced by the chosen assist doctor or
     * by the first doctor of a newly chosen institution.
     */
    private int mAssistDoctorId = -1;
    /**
     * Grid position of the delete request in flight, read when the deleteAttachment reply arrives;
     * a second delete before that reply overwrites it.
     */
    private int delePosition;
    /**
     * Position in mSelectedList of the file currently being uploaded.
     */
    private int index;
    /**
     * Read from the "transferserver" extra; 5 makes the chat payload carry appointment_tpye 0, and
     * any other value carries 1.
     */
    private int mServer = 0;

    /**
     * Set only by dealWithAppointSubmit; once true, back and both header buttons return RESULT_OK
     * with type 0 and refresh true.
     */
    private boolean mIsCommited = false;

    private ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before initView because initView already branches on mFrom to decide
        // which rows are clickable.
        mBundle = getIntent().getExtras();
        if (mBundle != null && mBundle.containsKey("transferserver")) {
            mServer = mBundle.getInt("transferserver");
        }
        if (mBundle != null && mBundle.containsKey("from")) {
            mFrom = mBundle.getString("from");
        }
        // These account defaults are what submit sends if the doctor never changes the assist
        // doctor or the getDefaultHospital reply never arrives.
        mAssistDoctorId = app.getAccount().doctoruid;
        mDepartmentName = app.getAccount().hospital_name;
        initView();
        initListener();
        initData();
        // The default hospital is requested in both modes; in the transfer_time mode initData has
        // already sent this request once.
        getCityId();
        bindMessageService();
    }

    private void initListener() {
        // Both header buttons close the page, and after a submit they first set the same refresh
        // result as onBackPressed.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, final String... arg) {
                switch (c) {
                    case LEFT:
                    case RIGHT:
                        if (mIsCommited) {
                            Intent intent = new Intent();
                            intent.putExtra("type", 0);
                            intent.putExtra("refresh", true);
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }, true);
    }

    /**
     * 请求指导单详情信息
     */
    private void requestAppointMentInfo(int transfer_id) {
        // isInited marks a first load or a retry: the loading view covers the page, and
        // parseAppointDetailInfo clears the flag once content is shown.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mBtnCommit.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);
        }
        BaseRequest builder = OkHttpController.getJsonObjectRequest()
                        .post()
                        .url(getGeneralUrl("/appointment/consultationDetail/"))
                        .flag("consultationDetail");
        // The id goes as a string, and del_mark=1 is added only when the page was opened from the
        // transfer record list.
        builder.addParams("id", String.valueOf(transfer_id));
        if ("transfer_record".equals(mFrom)) {
            builder.addParams("del_mark", "1");
        }
        // The reply comes back through onSuccess or onError under the flag consultationDetail.
        call = builder.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析指导单信息
     */
    private void parseAppointDetailInfo(JSONObject data) throws JSONException {
        // A missing data object switches the error view to its no-data state and leaves the fields
        // unchanged.
        if (data == null) {
            setErrorMode(ErrorView.ErrorMode.MODE_NO_DATA, null);
            return;
        }
        if (mTransferRecordDetail == null) {
            mTransferRecordDetail = new TransferRecordDetailVo();
        }
        /**转诊单状态和标题*/
        mTransferRecordDetail.setStatus(data.optInt("status"));
        mTransferRecordDetail.setBlock_title(data.optString("block_title"));

        /**患者信息*/
        mTransferRecordDetail.setUser_id(data.optInt("user_id"));
        mTransferRecordDetail.setUser_type(data.optInt("user_type"));
        mTransferRecordDetail.setUser_name(data.optString("user_name"));
        mTransferRecordDetail.setUser_avatar(data.optString("user_avatar"));
        mTransferRecordDetail.setDoctor_id(data.optString("doctor_id"));

        /**推荐医生信息*/
        mTransferRecordDetail.setDoctor_avatar(data.optString("doctor_avatar"));
        mTransferRecordDetail.setDoctor_level_name(data.optString("doctor_level_name"));
        mTransferRecordDetail.setDoctor_name(data.optString("doctor_name"));
        mTransferRecordDetail.setDoctor_department(data.optString("doctor_department"));
        mTransferRecordDetail.setDoctor_hospital(data.optString("doctor_hospital"));
        mTransferRecordDetail.setDoctor_specialty(data.optString("doctor_specialty"));

        /**就诊时间*/
        mTransferRecordDetail.setVisit_date(data.optString("visit_date"));
        mTransferRecordDetail.setVisit_time(data.optString("visit_time"));

        /**转诊单备注*/
        mTransferRecordDetail.setRemarks(data.optString("remarks"));
        mTransferRecordDetail.setRemarks_font_color(data.optString("remarks_font_color"));

        /**选择转诊部分*/
        mTransferRecordDetail.setService_department(data.optString("institution_name"));
        mTransferRecordDetail.setAssist_doctor(data.optString("display_doctor_name"));//协助医生
        mTransferRecordDetail.setCost(data.optString("cost", "0"));

        //解析附件
        JSONArray array = data.optJSONArray("attachment");
        // Attachments are parsed into a local list first, so if getJSONObject throws partway
        // through the array, listAttachment keeps its previous contents.
        List<Attachment> attachementsCache = new ArrayList<>();
        attachementsCache.clear();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Attachment attachemtn = new Attachment();
                attachemtn.id = obj.optInt("id");
                attachemtn.url = obj.optString("url");
                attachementsCache.add(attachemtn);
            }
        }
        if (listAttachment == null)
            listAttachment = new ArrayList<>();
        listAttachment.clear();
        listAttachment.addAll(attachementsCache);

        //图片处理
        if (urlAllList == null) {
            urlAllList = new ArrayList<>();
        }
        urlAllList.clear();
        // urlAllList is rebuilt from listAttachment in the same order, so position i in both lists
        // refers to the same attachment.
        for (int i = 0; i < listAttachment.size(); i++) {
            urlAllList.add(listAttachment.get(i).url);
        }
        // View changes are posted to the UI thread because this runs from the network callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    mScrollView.setVisibility(View.VISIBLE);
                    mLlAllContainer.setVisibility(View.VISIBLE);
                    isInited = false;
                }
                // With no attachments the adapter is not refreshed, so the grid keeps whatever it
                // showed before, such as just the add tile.
                if (urlAllList.size() > 0)
                    adapter.addData(urlAllList);
                setTransferInfo(mTransferRecordDetail);
            }
        });
    }

    /**
     * 数据初始化界面
     */
    private void setTransferInfo(TransferRecordDetailVo transferRecordDetail) {
        // The notice is made visible only when a title is present; it is never hidden again here.
        if (!TextUtils.isEmpty(transferRecordDetail.getBlock_title())) {
            mTvAppointMentNotice.setVisibility(View.VISIBLE);
            mTvAppointMentNotice.setText(transferRecordDetail.getBlock_title());
        }
        mPatientAvator.setImageUrl(transferRecordDetail.getUser_avatar());
        mTvPatientName.setText(transferRecordDetail.getUser_name());
        mSeekDate.setText(transferRecordDetail.getVisit_date());
        mSeekTime.setText(transferRecordDetail.getVisit_time());
        mProfessorAvator.setImageUrl(transferRecordDetail.getDoctor_avatar());
        mDoctorNameTv.setText(transferRecordDetail.getDoctor_name());
        mDoctorDepartmentTv.setText(transferRecordDetail.getDoctor_department());
        mDoctorLevelTv.setText(transferRecordDetail.getDoctor_level_name());
        mDoctorHospitalTv.setText(transferRecordDetail.getDoctor_hospital());
        // The cost string, for example "0" when the key is absent, is placed into the
        // service_grade_number format resource.
        mServiceGradeNumber.setText(String.format(getResources().getString(R.string.service_grade_number), mTransferRecordDetail.getCost()));
        mTvServiceDepartment.setText(mTransferRecordDetail.getService_department());
        mTvAssistDoctor.setText(mTransferRecordDetail.getAssist_doctor());//协助医生
        // In the server-loaded mode the submit button always stays hidden.
        mBtnCommit.setVisibility(View.GONE);
        mDetailRemarkText.setVisibility(View.VISIBLE);
        showRemark(transferRecordDetail.getRemarks_font_color(), transferRecordDetail.getRemarks());
        // Status 3 or 6 hides the attachment area and its label, and every other status shows
        // them.
        if (mTransferRecordDetail.getStatus() == 3 || mTransferRecordDetail.getStatus() == 6) {
            mLlPicturesContainer.setVisibility(View.GONE);//状态三、六 隐藏附件区域
            mUpLoadText.setVisibility(View.GONE);
        } else {
            mUpLoadText.setVisibility(View.VISIBLE);
            mLlPicturesContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // In transfer_time mode the detail object comes serialized under "transfer_been" and no
        // detail request is made; the default hospital request is sent again here.
        if ("transfer_time".equals(mFrom)) {
            mAppointId = mBundle.getInt("id");
            mTransferRecordDetail = (TransferRecordDetailVo) mBundle.getSerializable("transfer_been");
            /**set data*/
            mPatientAvator.setImageUrl(mTransferRecordDetail.getUser_avatar());
            mProfessorAvator.setImageUrl(mTransferRecordDetail.getDoctor_avatar());
            mTvPatientName.setText(mTransferRecordDetail.getUser_name());
            mSeekDate.setText(mTransferRecordDetail.getVisit_date());
            mSeekTime.setText(mTransferRecordDetail.getVisit_time());

            mDoctorNameTv.setText(mTransferRecordDetail.getDoctor_name());
            mDoctorDepartmentTv.setText(mTransferRecordDetail.getDoctor_department());
            mDoctorLevelTv.setText(mTransferRecordDetail.getDoctor_level_name());
            mDoctorHospitalTv.setText(mTransferRecordDetail.getDoctor_hospital());
            mServiceGradeNumber.setText(String.format(getResources().getString(R.string.service_grade_number), mTransferRecordDetail.getCost()));
            headerView.setTitle(getString(R.string.transfer_record_detail));
            getCityId();
        } else {
            // In the other mode the id defaults to 0 when absent and the detail is fetched from
            // the server.
            mAppointId = getIntent().getExtras().getInt("id", 0);
            headerView.setTitle(getString(R.string.transfer_detail));
            requestAppointMentInfo(mAppointId);
        }

        adapter = new MyGridiewAdapter(this);
        mGridViewPictures.setAdapter(adapter);
    }

    private void initView() {
        setContentView(R.layout.activity_appointment);
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        mLlAllContainer = (LinearLayout) findViewById(R.id.appointment_ll_all_container);
        mTvAppointMentNotice = (TextView) findViewById(R.id.appointment_notice_tv);
        mPatientAvator = (CircleImageView) findViewById(R.id.appointment_patient_avator);
        mTvPatientName = (TextView) findViewById(R.id.appointment_tv_patient_name);
        mSeekDate = (TextView) findViewById(R.id.appointment_seek_date);
        mSeekTime = (TextView) findViewById(R.id.appointment_seek_time);
        mProfessorAvator = (CircleImageView) findViewById(R.id.appointment_professor_avator);
        mDoctorNameTv = (TextView) findViewById(R.id.appointment_doctor_name_tv);
        mDoctorDepartmentTv = (TextView) findViewById(R.id.appointment_doctor_department_tv);
        mDoctorLevelTv = (TextView) findViewById(R.id.appointment_doctor_level_tv);
        mDoctorHospitalTv = (TextView) findViewById(R.id.appointment_doctor_hospital_tv);
        mTvServiceDepartment = (TextView) findViewById(R.id.appointment_tv_service_department);
        mTvAssistDoctor = (TextView) findViewById(R.id.appointment_tv_assist_doctor);
        errorView = (ErrorView) findViewById(R.id.appointment_error);
        errorView.addErrorViewEventListener(this);
        mServiceGradeNumber = (TextView) findViewById(R.id.appointment_service_grade);
        mUpLoadText = (TextView) findViewById(R.id.tv_upload_accessory);
        mLlPicturesContainer = (LinearLayout) findViewById(R.id.out_patient_ll_picturies);
        mGridViewPictures = (MyGridView) findViewById(R.id.mygridview_transfer_container);
        mDetailRemarkText = (TextView) findViewById(R.id.tv_transfer_detail_remarks);

        mBtnCommit = (Button) findViewById(R.id.appointment_btn_submit);
        mScrollView = (ScrollView) findViewById(R.id.appointment_scrollView);
        mBtnCommit.setOnClickListener(this);
        headerView.setVisibility(ActivityHeaderView.Component.TITLE, View.VISIBLE);
        headerView.setTitle(getResources().getString(R.string.appointment_detail));
        // In transfer_time mode the three rows take clicks and their texts get 20dp right padding,
        // leaving room for the arrow icons; otherwise the rows are styled read-only, the same way
        // dealWithAppointSubmit styles them after a submit.
        if ("transfer_time".equals(mFrom)) {
            findViewById(R.id.appointment_professor_info_container).setOnClickListener(this);
            findViewById(R.id.appointment_rl_service_department).setOnClickListener(this);
            findViewById(R.id.appointment_rl_assist_doctor).setOnClickListener(this);

            mTvServiceDepartment.setPadding(0, 0, (int) SysUtils.convertDpToPixel(20), 0);
            mTvAssistDoctor.setPadding(0, 0, (int) SysUtils.convertDpToPixel(20), 0);
        } else {
            findViewById(R.id.appointment_professor_info_container).setSelected(false);
            findViewById(R.id.appointment_rl_service_department).setSelected(false);
            findViewById(R.id.appointment_rl_assist_doctor).setSelected(false);

            findViewById(R.id.appointment_professor_more).setVisibility(View.GONE);
            findViewById(R.id.appointment_service_department_more).setVisibility(View.GONE);
            findViewById(R.id.appointment_assist_doctor_more).setVisibility(View.GONE);

            mTvServiceDepartment.setGravity(Gravity.RIGHT);
            mTvAssistDoctor.setGravity(Gravity.RIGHT);
        }
    }

    // 快速重复点击由 ClickFilterHook 切面在编译期织入过滤
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appointment_btn_submit://提交转诊
                submitAppointMent();
                break;
            case R.id.appointment_professor_info_container://查看教授信息
                Bundle bundle = new Bundle();
                // The doctor id is kept as a string in the detail and parsed to an int for the
                // detail page.
                bundle.putInt("doctoruid", Integer.parseInt(mTransferRecordDetail.getDoctor_id()));
                bundle.putString("from", "userdetail");
                goActivity(bundle, DoctorDetailActivity.class);
                break;
            case R.id.appointment_rl_service_department://选择就诊机构
                Bundle extra = new Bundle();
                // department_id is fixed at 1, and the city comes from the getDefaultHospital
                // reply so the chooser lists institutions in that city.
                extra.putInt("department_id", 1);
                City city = new City();
                city.setName(mCityName);
                city.setCityid(mCityId);
                extra.putParcelable("query_city", city);
                goActivityForResult(ChooseServiceInstituteActivity.class, REQUEST_SERVICE_DEPARTMENT, extra);
                break;
            case R.id.appointment_rl_assist_doctor://选择协助医生
                Bundle extra_a = new Bundle();
                // The current institution id and name are passed so the assist doctor list belongs
                // to that institution.
                extra_a.putInt("hospital_id", mDepartmentId);
                extra_a.putString("hospital_name", mDepartmentName);
                goActivityForResult(ChoiceAssistDoctorActivity.class, REQUEST_ASSIST_DOCTOR, extra_a);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results are ignored, and that includes the picture request
        // handled below.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SERVICE_DEPARTMENT://切换选中服务科室
                mDepartmentName = data.getStringExtra("hospital_name");
                mDepartmentId = data.getIntExtra("hospital_id", -1);
                mTvServiceDepartment.setText(mDepartmentName);
                // Choosing an institution also replaces the assist doctor with that institution's
                // first doctor, through requestDoctorInfo and parseDoctorInfo.
                requestDoctorInfo(mDepartmentId);
                break;
            case REQUEST_ASSIST_DOCTOR://切换选中协助医生
                mAssistDoctorId = data.getIntExtra("doctor_id", -1);
                mTvAssistDoctor.setText(data.getStringExtra("doctorname"));
                break;
            default:
                break;
        }

        // The picture request code is not a case of the switch, so it is checked separately; the
        // returned paths replace mSelectedList and the upload chain restarts at the first file.
        if (requestCode == 116) {//选择图片
            mSelectedList = data.getExtras().getStringArrayList("data");
            if (mSelectedList == null) {
                mSelectedList = new ArrayList<>();
            }
            index = 0;
            upLoadImg();
        }
    }

    /**
     * 提交转诊预约
     */
    private void submitAppointMent() {
        // The loading dialog is closed in onSuccess or onError under submitGuidance.
        showLoadingDialog(getResources().getString(R.string.requesting));
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/appointment/submitguidance/"))
                .flag("submitGuidance")
                .addParams("api_version", "v2")
                .addParams("uid", String.valueOf(mTransferRecordDetail.getUser_id()))
                .addParams("doctor", mTransferRecordDetail.getDoctor_id())
                .addParams("date", mTransferRecordDetail.getVisit_date())
                .addParams("time", mTransferRecordDetail.getVisit_time())
                .addParams("server", "2")
                .addParams("qid", String.valueOf(mTransferRecordDetail.getProblem_id()))
                .addParams("institution_id", String.valueOf(mDepartmentId))
                .addParams("doctor_id", String.valueOf(mAssistDoctorId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 提交成功后的界面处理
     */
    private void dealWithAppointSubmit() {
        // Turns the page into attachment mode: the selection rows are disabled and lose their
        // arrows, and the submit button is hidden.
        mIsCommited = true;
        //上传附件
        mUpLoadText.setVisibility(View.VISIBLE);
        mGridViewPictures.setVisibility(View.VISIBLE);
        mLlPicturesContainer.setVisibility(View.VISIBLE);
        //提交信息
        mDetailRemarkText.setVisibility(View.VISIBLE);
        mBtnCommit.setVisibility(View.GONE);
        //就诊信息不可更改
        findViewById(R.id.appointment_professor_info_container).setSelected(false);
        findViewById(R.id.appointment_professor_info_container).setEnabled(false);

        findViewById(R.id.appointment_rl_service_department).setSelected(false);
        findViewById(R.id.appointment_rl_service_department).setEnabled(false);

        findViewById(R.id.appointment_rl_assist_doctor).setSelected(false);
        findViewById(R.id.appointment_rl_assist_doctor).setEnabled(false);

        findViewById(R.id.appointment_professor_more).setVisibility(View.GONE);
        findViewById(R.id.appointment_service_department_more).setVisibility(View.GONE);
        findViewById(R.id.appointment_assist_doctor_more).setVisibility(View.GONE);

        mTvServiceDepartment.setGravity(Gravity.RIGHT);
        mTvAssistDoctor.setGravity(Gravity.RIGHT);

        // Only the transfer_time mode gets a "finish" header button, which returns the refresh
        // result through the header listener.
        if ("transfer_time".equals(mFrom)) {
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
        // The success text always shows in the blue style.
        showRemark("blue", getResources().getString(R.string.appointment_success_message));
    }

    /**
     * 请求服务器的默认转诊机构信息
     */
    private void getCityId() {
        // The reply, flagged getDefaultHospital, sets the city used by the institution chooser and
        // the default institution id and name.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/appointment/get_default_hospital/"))
                .flag("getDefaultHospital")
                .addParams("api_version", "v1")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * "blue", "red" and "gray" pick the text colour and background; any other value updates only
     * the text and keeps the previous colours.
     */
    private void showRemark(String status, String remark) {
        mDetailRemarkText.setText(remark);
        if ("blue".equals(status)) {
            mDetailRemarkText.setTextColor(getResources().getColor(R.color.blue_deafult));
            mDetailRemarkText.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        } else if ("red".equals(status)) {
            mDetailRemarkText.setTextColor(getResources().getColor(R.color.red_default));
            mDetailRemarkText.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        } else if ("gray".equals(status)) {
            mDetailRemarkText.setTextColor(getResources().getColor(R.color.listview_content_color));
            mDetailRemarkText.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        }
    }

    /**
     * Posts to the UI thread so callback threads can call it; an empty message leaves the error
     * view's default text for that mode.
     */
    private void setErrorMode(final ErrorView.ErrorMode errorMode, final String mesage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mesage)) {
                    errorView.setMode(errorMode);
                } else {
                    errorView.setMode(errorMode, mesage);
                }
            }
        });
    }

    @Override
    public void onRetryRequest() {
        // Setting isInited first makes requestAppointMentInfo show the loading view again.
        isInited = true;
        requestAppointMentInfo(mAppointId);
    }

    /**
     * 转诊单上传附件
     */
    private void upLoadImg() {
        // Files upload one at a time. parseImageData advances index and calls back in here, so
        // each upload waits for the previous reply, and the chain stops once index passes the end
        // of the list.
        if (mSelectedList == null || index >= mSelectedList.size()) {
            index = 0;
            return;
        }

        // If compression gives no path, the dialog closes and the chain stops at this file without
        // resetting index.
        String filePath = SysUtils.compressUploadImage(mSelectedList.get(index), false);
        if (TextUtils.isEmpty(filePath)) {
            postDismissDialog(-3);
            postToast(R.string.get_photo_fail);
            return;
        }
        // The dialog stays open across the chain and closes on the last file's success or on any
        // failure.
        showLoadingDialog(R.string.submit_ing);
        call = OkHttpController.getUploadFileRequest()
                .uploadFile(filePath)
                .post()
                .url(getGeneralUrl("/appointment/addAttachment/"))
                .addParams("appointment", String.valueOf(mAppointId))
                .builder().enqueue(new RequestCallback<JSONObject>() {
                    @Override
                    public void onBefore(String url, Call call) {
                    }

                    @Override
                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {

                    }

                    @Override
                    public void onSuccess(String url, String flag, JSONObject jsonObject) {
                        // Example with 3 files: the replies for index 0 and 1 keep the dialog
                        // open, and the reply for index 2 (size - 1) closes it before parsing.
                        if (mSelectedList != null && index == mSelectedList.size() - 1) {
                            postDismissDialog(-3);
                        }
                        try {
                            String msg = jsonObject.optString("msg");
                            // Status 1 records the attachment and continues the chain; any other
                            // status shows the server message and stops it.
                            if (jsonObject.getInt("status") == 1) {
                                parseImageData(jsonObject.optJSONObject("data"));
                            } else {
                                postToast(msg);
                                postDismissDialog(-3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postDismissDialog(-3);
                            postToast(getString(R.string.jsonException));
                        }
                    }

                    @Override
                    public void onError(String url, String flag, RequestException e) {
                        // Network or server failures stop the chain, so the remaining selected
                        // files are not uploaded.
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
     * 解析转诊单添加附件返回的信息
     */
    private void parseImageData(final JSONObject object) {
        // The server returns the stored url and attachment id, which are appended at the same
        // index of both lists before the grid is refreshed on the UI thread.
        final String imgUrl = object.optString("url");
        final int id = object.optInt("attachment");
        Attachment attachemtn = new Attachment();
        attachemtn.url = imgUrl;
        attachemtn.id = id;
        listAttachment.add(attachemtn);
        urlAllList.add(imgUrl);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.addData(urlAllList);
            }
        });
        // Advancing index before the check is what moves the chain to the next selected file.
        index += 1;
        if (mSelectedList != null && index < mSelectedList.size()) {
            upLoadImg();
        }
    }

    /**
     * 切换服务科室之后，请求科室的主任医生信息
     */
    private void requestDoctorInfo(final int hospitalId) {
        // Only page 1 is requested, and parseDoctorInfo uses just its first entry.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/appointment/doctor/"))
                .flag("appointmentDoctor")
                .addParams("api_version", "v1")
                .addParams("hospital_id", String.valueOf(hospitalId))
                .addParams("page", String.valueOf(1))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析医生信息
     */
    private void parseDoctorInfo(JSONArray data) throws JSONException {
        // The first doctor returned becomes the assist doctor; an empty list puts the error view
        // in its no-data picture mode.
        if (data != null && data.length() > 0) {
            JSONObject doctorJson = data.getJSONObject(0);
            final AppointDoctorInfo appointDoctorInfo = new AppointDoctorInfo();
            appointDoctorInfo.setDoctoruid(doctorJson.optString("doctoruid"));
            appointDoctorInfo.setDoctorname(doctorJson.optString("doctorname"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvAssistDoctor.setText(appointDoctorInfo.getDoctorname());
                    mAssistDoctorId = Integer.parseInt(appointDoctorInfo.getDoctoruid());
                }
            });
        } else {
            setErrorMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE, null);
        }
    }

    /**
     * Shows the attachment pictures plus a trailing add tile. Example: 4 pictures give 5 cells
     * with the add tile at position 4, and 9 pictures give 9 cells with no add tile.
     */
    public class MyGridiewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * A null list is ignored; otherwise the contents are copied, so later changes to the
         * caller's list show only after another addData call.
         */
        public void addData(ArrayList<String> chooseImgList) {
            if (chooseImgList != null) {
                mAdapterPicList.clear();
                mAdapterPicList.addAll(chooseImgList);
                notifyDataSetChanged();
            }
        }

        public MyGridiewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (mAdapterPicList.size() == 9) {
                return mAdapterPicList.size();
            }
            return (mAdapterPicList.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A fresh view is inflated for every position, ignoring convertView, so no view state
            // carries over between rows.
            final ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_health_recode_img, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_item_image);
            holder.delImage = (ImageView) convertView.findViewById(R.id.iv_dele_img);
            holder.errorImg = (ImageView) convertView.findViewById(R.id.iv_error_img);

            // Status gates the grid: the add image appears for statuses 1, 2 and 7, while delete
            // icons and picking are allowed only for 2 and 7.
            int status = mTransferRecordDetail.getStatus();
            /**最后一项为添加图片按钮*/
            if (position == mAdapterPicList.size()) {
                if (status == 1 || status == 2 || status == 7) {
                    holder.image.setBackgroundResource(R.drawable.add_the_pic);
                }
            } else {
                if (status == 2 || status == 7) {//显示图片删除图标
                    holder.delImage.setVisibility(View.VISIBLE);
                }
                if (mAdapterPicList.get(position).contains("http:") || mAdapterPicList.get(position).contains("https:")) {//网络图片
                    ImageLoader.getInstance().displayImage(mAdapterPicList.get(position),
                            holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                } else {//本地新添加图片显示信息
                    ImageLoader.getInstance().displayImage("file:///" + mAdapterPicList.get(position),
                            holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                    try {
                        Bitmap bmBitmap = Bimp.revitionImageSize(mAdapterPicList.get(position));
                        holder.image.setImageBitmap(bmBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The delete handler uses the grid position as an index into urlAllList and
            // listAttachment, which relies on both staying aligned with mAdapterPicList.
            holder.delImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delImg(urlAllList.get(position), listAttachment.get(position).id, position);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mAdapterPicList.size()) {
                        int status = mTransferRecordDetail.getStatus();
                        if (status == 2 || status == 7) {//仅状态2、7允许选择图片
                            // 0x74 is 116, the request code onActivityResult checks to start
                            // uploading the chosen pictures. The gallery allows only as many as
                            // still fit in the grid of 9, and opens with none of the last pick
                            // ticked, since those are in the grid already.
                            mSelectedList = null;
                            goGalleryActivityByMulte(9 - mAdapterPicList.size(), 0x74);
                        } else {
                            postToast(R.string.transfer_sn_nopay_status);
                        }
                    } else {
                        // The viewer gets the whole picture list and starts at the tapped
                        // position.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                        bundle.putStringArrayList("picture_viewer_pics", mAdapterPicList);
                        bundle.putInt("picture_viewer_index", position);
                        goActivity(bundle, PictureViewerActivity.class);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the image views looked up for one grid cell in getView.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView delImage;
        public ImageView errorImg;
    }

    /**
     * 删除图片
     */
    final void delImg(String url, int id, int position) {
        // The position is only remembered here; the lists are trimmed after the server confirms
        // the delete.
        delePosition = position;
        showLoadingDialog(R.string.subminting_tip);
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/appointment/deleteAttachment/"))
                .flag("deleteAttachment")
                .addParams("appointment", String.valueOf(mAppointId))
                .addParams("attachment", String.valueOf(id))
                .addParams("url", url)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag == null)
            return;
        switch (flag) {
            case "getDefaultHospital"://服务科室
                try {
                    // getInt and getString throw on missing keys, which is caught and only logged,
                    // so a partial reply can leave some of these fields set and the rows
                    // unchanged.
                    if (jsonObject.getInt("status") == 1) {
                        final JSONObject data = jsonObject.getJSONObject("data");
                        mCityId = data.getInt("city_id");
                        mCityName = data.getString("city_name");
                        mHospitalAddress = data.getString("hospital_address");
                        mDepartmentName = data.getString("hospital_name");
                        mDepartmentId = data.getInt("hospital_id");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The hospital name is also written to the account, and the assist
                                // doctor row shows the account's own name as the default.
                                app.getAccount().hospital_name = mDepartmentName;
                                mTvServiceDepartment.setText(mDepartmentName);//您的服务科室
                                mTvAssistDoctor.setText(app.getAccount().doctorname);//您的协助医生
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "appointmentDoctor"://科室主任医生
                try {
                    if (jsonObject.getInt("status") == 1) {
                        //解析医生信息
                        parseDoctorInfo(jsonObject.getJSONArray("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "submitGuidance"://提交预约转诊成功
                // The dialog closes before parsing. Status 1 runs the submit flow, status 0 shows
                // the server message, and any other status does nothing further.
                dismissLoadingDialog();
                try {
                    if (jsonObject.getInt("status") == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The returned id replaces mAppointId before the chat message is
                                // built, so the message carries the new appointment id.
                                mAppointId = data.optInt("id");
                                dealWithAppointSubmit();

                                // The tip text names the sending doctor and the target doctor.
                                String transferMsg = getString(R.string.transfer_success_msg_placeholder,
                                        app.getAccount().doctorname, mTransferRecordDetail.getDoctor_name());
                                IMessageRebuild msg = createTransferTipMsg(transferMsg, mAppointId);
                                sendTransferMsg(msg);
                            }
                        });
                    } else if (jsonObject.getInt("status") == 0) {
                        postToast(jsonObject.getString("msg"));
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "consultationDetail"://请求转诊信息成功
                try {
                    if (jsonObject.getInt("status") == 1) {
                        // getJSONObject throws if "data" is absent, so parseAppointDetailInfo's
                        // null branch is not reached from here.
                        parseAppointDetailInfo(jsonObject.getJSONObject("data"));
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON failure is shown as an encode error through ResponseErrorRunnable,
                    // which receives the current isInited value.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
            case "deleteAttachment"://转诊单删除图片
                // The dialog closes before parsing the reply.
                postDismissDialog(-3);
                try {
                    if (jsonObject.getInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    // Removal happens on the UI thread at delePosition in both
                                    // lists, then the adapter copies the shortened url list.
                                    urlAllList.remove(delePosition);
                                    listAttachment.remove(delePosition);
                                    adapter.addData(urlAllList);
                                }
                            }
                        });
                        postToast(jsonObject.optString("msg"));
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

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null) return;
        switch (flag) {
            case "getDefaultHospital"://服务科室
                postToast(e.getMessage());
                break;
            case "appointmentDoctor"://科室主任医生
                // A failed doctor lookup puts the error view in its error mode.
                setErrorMode(ErrorView.ErrorMode.MODE_ERROR, null);
                break;
            case "submitGuidance"://提交预约转诊失败
                dismissLoadingDialog();
                postToast(e.getMessage());
                break;
            case "consultationDetail":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error view offers retry, which leads back through onRetryRequest.
                        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                });
                postToast(e.getMessage());
                break;
            case "deleteAttachment":
                postDismissDialog(-3);
                // Delete failures show an error dialog rather than a toast.
                postErrorDialog(e.getErrorMsg());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the same refresh result as the header buttons once a submit has succeeded.
        if (mIsCommited) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("refresh", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 创建转诊私单，发送给患者
     */
    private IMessageRebuild createTransferTipMsg (String title, int appointment_id) {
        // Builds a chat message from this doctor to the patient of the detail. dateline is the
        // current time in milliseconds times 10, and cid reuses that value.
        int owner = app.getAccountUid();
        IMessageRebuild msgItem = new IMessageRebuild();
        msgItem.dateline = System.currentTimeMillis() * 10;
        msgItem.cid = msgItem.dateline;
        msgItem.role = 0;
        msgItem.remoteId = 0;
        msgItem.pic = "";
        msgItem.voice = "";
        msgItem.voiceLength = 0;
        msgItem.method = 25;
        msgItem.msgStatus = 2;
        msgItem.qid = mTransferRecordDetail.getProblem_id();
        msgItem.fromUsername = account.doctorname;
        msgItem.fromUid = owner;
        msgItem.fromType = 3;
        msgItem.toUsername = mTransferRecordDetail.getUser_name();
        msgItem.toUid = mTransferRecordDetail.getUser_id();
        msgItem.toType = 1;
        msgItem.owner = owner;
        try {
            // The payload carries the tip text, appointment id and names; if building it throws,
            // the message body falls back to "{}".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("appointment_id", appointment_id);
            jsonObject.put("pay_msg", "待支付");
            jsonObject.put("patientName", mTransferRecordDetail.getUser_name());
            jsonObject.put("targetDoctorName", mTransferRecordDetail.getDoctor_name());
            // The chat rows read the type under the key "appointment_tpye", as the other senders
            // write it.
            if (mServer == 5) {
                jsonObject.put("appointment_tpye", 0);
            } else {
                jsonObject.put("appointment_tpye", 1);
            }
            msgItem.message = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            msgItem.message = "{}";
        }
        return msgItem;
    }

    /**
     * 通过聊天连接发送转诊提示消息
     */
    private void sendTransferMsg(IMessageRebuild msg) {
        // Without a connector nothing is sent, and a socket that is not connected brings up the
        // chat warning dialog on the UI thread.
        if (newChatConnector != null) {
            try {
                newChatConnector.sendMessage(msg, true);
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showChartWarringDialog();
                    }
                });
            }
        }
    }
}
