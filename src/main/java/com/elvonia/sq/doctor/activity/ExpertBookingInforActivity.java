/*
 * Collects the details for booking an expert: patient, disease name, description, optional expert
 * and up to eight pictures, then posts a purchase order. onCreate binds the views, reads the
 * launching extras, queues a request for the user's service patients and wires the listeners; a
 * successful load shows the form and preselects the first patient. The click listeners in this
 * package open side screens whose answers return through onActivityResult under codes 164, 165 and
 * 166, with gallery picks under 100. Submitting validates the form, optionally uploads pictures
 * through the picture container, then posts the order; both network replies reach onSuccess or
 * onError and are told apart by their flag string.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.bean.ServicePatientVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.PictureContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertBookingInforActivity extends BaseFragmentActivity {
    /**
     * Cap on pictures, used both as the container's item limit and as the gallery's multi-select
     * limit, so the two agree.
     */
    private final int PICTURE_MAX_NUMBER = 8;

    /** 滚动视图 */
    private ScrollView svCount;

    /** 添加就诊人 */
    private LinearLayout llAddFamilyNumber;

    /** 就诊人 */
    private TextView tvPatientName;

    /** 就诊人姓名 */
    private TextView tvPatientInforName;

    /** 就诊人身份证标识 */
    private TextView tvPatientInforIdentityName;

    /** 就诊人身份证 */
    private TextView tvPatientInforIdentity;

    /** 联系人 */
    private TextView tvContactPerson;

    /** 病症名称 */
    private RelativeLayout llDiseaseName;

    private TextView tvDiseaseName;

    /** 病情描述 */
    private EditText etDescIllness;

    /**
     * Package-visible so the disease listener can prefill the input screen; starts empty, is
     * replaced or set to null by result 165, and verifyInfor rejects both empty and null.
     */
    String diseaseName = "";

    /**
     * Filled only inside verifyInfor from the description field, so commitData sends the text read
     * during the validation that came before it.
     */
    private String diseaseDescription;

    /** 指定专家 */
    private RelativeLayout llExclusiveDoctor;

    private TextView tvExclusiveDoctor;

    /** 提交购买 */
    private TextView tvNext;

    /** 图片容器 */
    PictureContainer pictureContainer;

    //就诊人信息
    ServicePatientVo selePatient;

    /**
     * parseData fills the cache list first and then appends all of it here; only the element at
     * index 0 is read, as the default selection.
     */
    private ArrayList<ServicePatientVo> servicePatientVos; //台账 保存全部数据
    private ArrayList<ServicePatientVo> cacheservicePatientVos; //临时变量

    String departmentId;//选择科室的ID
    String hospitalidId;//选择的医院ID
    /**
     * Package-visible for the doctor listener; set from the launching extras or result 166.
     * commitData sends a custom doctor name when expertDoctorType is 2 and a name is present,
     * otherwise doctoruid as expert_id.
     */
    ExpertVo expertVo; //指定专家

    /**
     * Sent as user_id when loading service patients; stays null if the launching extras lack
     * patientuid.
     */
    private String patientId;
    private String patientName;//传递单个就诊人过来
    private String serverId;//套餐id
    /**
     * Taken from data.order_info.order_id of a successful order reply and handed to the payment
     * screen under the service_id key.
     */
    private String orderId;//订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expert_booking_infor);

        //隐藏键盘,并在键盘弹出时调整布局大小

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Both lists must exist before the patient request is queued, because parseData appends to
        // them.
        servicePatientVos = new ArrayList<>();
        cacheservicePatientVos = new ArrayList<>();

        // Views are bound first because bundleData writes to the patient and expert labels.
        initView();

        bundleData();

        // Needs patientId, which bundleData has just read.
        requestPatientInfo();

        setListener();
    }

    @Override
    protected void onResume(){
        super.onResume();

        llAddFamilyNumber.setFocusable(true);
        llAddFamilyNumber.setFocusableInTouchMode(true);
    }

    private void bundleData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            patientId = bundle.getString("patientuid");
            patientName = bundle.getString("patientname");

            // An expert passed in is marked type 1 and selected, so commitData sends its doctoruid
            // as expert_id rather than a custom name.
            if (bundle.containsKey("select_expert_doctor")) {
                expertVo = (ExpertVo) bundle.getSerializable("select_expert_doctor");
                expertVo.expertDoctorType = 1;
                expertVo.isSelect = true;
            }
            if(bundle.containsKey("department_id")){
                departmentId = bundle.getString("department_id");
            }
            if(bundle.containsKey("hospital_id")){
                hospitalidId = bundle.getString("hospital_id");
            }
            if(bundle.containsKey("service_id")){
                serverId = bundle.getString("service_id");
            }
        }

        // This label shows the name from the caller; the default patient chosen in parseData does
        // not change it, only result 164 does.
        tvPatientName.setText(getString(R.string.select_book_patient, patientName));

        // Without an expert name the label keeps its layout text.
        if (expertVo != null && !TextUtils.isEmpty(expertVo.doctorname)) {
            tvExclusiveDoctor.setText(getString(R.string.select_expert_placeholder, expertVo.doctorname));
        }

    }

    private void requestPatientInfo() {
        // The retry handler sets isInited before calling here, so a retry hides the form and shows
        // the loading mode until the reply arrives.
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    svCount.setVisibility(View.INVISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }

        // The flag getServiceUser routes the reply to the matching case in onSuccess and onError.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/service/getserviceuser/"))
                .addParams("user_id",patientId)
                .addParams("user_type","0")
                .addParams("is_self","1")
                .flag("getServiceUser")
                .builder()
                .enqueue(simpleWrapsRequestCallback);

        addCall(call);


    }

    /**
     * Called from onSuccess with the data array of a status 1 reply; builds one patient per
     * element, then updates the views on the UI thread.
     */
    public void parseData(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            ServicePatientVo servicePatientVo = new ServicePatientVo();
            // The opt getters return 0 or an empty string for absent keys, so a missing field does
            // not throw.
            servicePatientVo.uid = jsonObject.optInt("uid");
            servicePatientVo.fid = jsonObject.optInt("fid");
            servicePatientVo.realname = jsonObject.optString("realname");
            servicePatientVo.gender = jsonObject.optString("gender");
            servicePatientVo.type = jsonObject.optString("type");
            servicePatientVo.age = jsonObject.optInt("age");
            servicePatientVo.birthday = jsonObject.optString("birthday");
            servicePatientVo.avatar = jsonObject.optString("avatar");
            servicePatientVo.mobile = jsonObject.optString("mobile");
            servicePatientVo.idcard = jsonObject.optString("idcard");
            servicePatientVo.idcardtype = jsonObject.optInt("idcardtype");
            servicePatientVo.familymark = jsonObject.optInt("familymark");
            servicePatientVo.ischild = jsonObject.optString("ischild");
            servicePatientVo.provinceid = jsonObject.optString("provinceid");
            servicePatientVo.cityid = jsonObject.optString("cityid");
            servicePatientVo.contacts_name = jsonObject.optString("contacts_name");
            servicePatientVo.contacts_mobile = jsonObject.optString("contacts_mobile");
            cacheservicePatientVos.add(servicePatientVo);
        }
        servicePatientVos.addAll(cacheservicePatientVos);


        // Shows the form and hides the loader; with an empty list selePatient stays null, so
        // verifyInfor blocks submitting until a patient is picked.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                svCount.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                if (!servicePatientVos.isEmpty()) {
                    selePatient = servicePatientVos.get(0);//默认选第一个
                    setPatientInfor(selePatient);
                }
            }
        });

    }

    private void setPatientInfor(ServicePatientVo patient) {
        String sex = "";
        int gender;
        // gender arrives as a string; a non-numeric value becomes 0, which matches no case and
        // leaves the sex text empty. For example "2" shows the female label and "x" shows none.
        try {
            gender = Integer.parseInt(patient.gender);
        } catch (NumberFormatException e) {
            gender = 0;
        }
        switch (gender) {
            case 1://男
                sex = getResources().getString(R.string.sex_man);
                break;
            case 2://女
                sex = getResources().getString(R.string.sex_woman);
                break;
        }

        // Age is turned into a string before being formatted into the age text.
        tvPatientInforName.setText(getString(R.string.look_expert_patient_infor_value,
                patient.realname, sex,getString(R.string.age_placeholder, "" + patient.age)));

        // Middle and tail default to empty so a short number is shown with no asterisks.
        String cardNum,cardNumTop,cardNumMiddle = "",cardNumafter = "";
        // The ID type and number are read from selePatient, not the patient argument; both callers
        // in this class pass selePatient, so the two agree.
        switch (selePatient.idcardtype) {
            case 0://证件为空
                tvPatientInforIdentityName.setText(getString(R.string.look_expert_patient_infor_identity));
                tvPatientInforIdentity.setText(getString(R.string.none));
                break;

            case 1://身份证
                tvPatientInforIdentityName.setText(getString(R.string.look_expert_patient_infor_identity));
                // Longer numbers keep the first six characters and the last one and mask the rest:
                // an 18-character number shows 6 characters, 11 asterisks and 1 character.
                if(selePatient.idcard.length() > 6){
                    //将身份证号码中间的数字换成*
                    cardNumTop = selePatient.idcard.substring(0,6);
                    cardNumMiddle = selePatient.idcard.substring(6,selePatient.idcard.length()-1);
                    cardNumafter = selePatient.idcard.substring(selePatient.idcard.length()-1,selePatient.idcard.length());
                }else {
                    // Six characters or fewer are shown whole.
                    cardNumTop = selePatient.idcard;
                }

                String newstart = "*";
                cardNum = "";
                if (!TextUtils.isEmpty(cardNumMiddle)){
                    // One asterisk per hidden character, so the masked text keeps the original
                    // length.
                    for(int i=0;i<cardNumMiddle.length();i++){
                        cardNum=cardNum+newstart;
                    }
                }
                tvPatientInforIdentity.setText(cardNumTop+cardNum+cardNumafter);
                break;

            // Type 2 uses a second label and shows the number unmasked; any other type leaves both
            // ID views unchanged.
            case 2:
                tvPatientInforIdentityName.setText(getString(R.string.look_expert_patient_infor_identity1));
                tvPatientInforIdentity.setText(selePatient.idcard);
                break;
        }

        // Formats the contact's name and mobile with the parentheses format string.
        tvContactPerson.setText(getString(R.string.parentheses_placeholder, patient.contacts_name,
                patient.contacts_mobile));
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.hv_booking_infor);
        headerView.setTitle(R.string.look_expert_booking_infor_title);

        svCount = (ScrollView) findViewById(R.id.scroll_booking_infor);
        llAddFamilyNumber = (LinearLayout) findViewById(R.id.ll_booking_infor_add_patient);

        tvPatientName = (TextView) findViewById(R.id.tv_booking_infor_patient_name);
        tvPatientInforName = (TextView) findViewById(R.id.look_expert_patient_name_value);
        tvPatientInforIdentityName = (TextView) findViewById(R.id.look_expert_patient_identity);
        tvPatientInforIdentity = (TextView) findViewById(R.id.look_expert_patient_identity_value);
        tvContactPerson = (TextView) findViewById(R.id.look_expert_patient_tel_value);

        llDiseaseName = (RelativeLayout) findViewById(R.id.ll_booking_infor_disease_name);
        tvDiseaseName = (TextView) findViewById(R.id.tv_ll_booking_infor_disease_tips);

        etDescIllness = (EditText) findViewById(R.id.et_booking_infor_desc_illness);

        llExclusiveDoctor = (RelativeLayout) findViewById(R.id.ll_look_expert_exclusive_doctor);
        tvExclusiveDoctor = (TextView) findViewById(R.id.tv_look_expert_exclusive_doctor);

        tvNext = (TextView) findViewById(R.id.tv_next);

        errorView = (ErrorView) findViewById(R.id.booking_infor_errorView);

        // Pictures are compressed before upload and sent to the common server's upload path with
        // type 2 as an extra parameter.
        pictureContainer = (PictureContainer) findViewById(R.id.pictureContainer);
        pictureContainer.setItemMaxNumber(PICTURE_MAX_NUMBER);
        pictureContainer.setNeedCompress(true);
        pictureContainer.setUploadURL(commonServerUrl + "/upload/uploadAli");
        Map<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("type", "2");
        pictureContainer.setUploadParams(paramsMap);
    }

    private void setListener() {
        // 添加就诊人
        llAddFamilyNumber.setOnClickListener(new ExpertBookingPatientClickListener(this));


        llDiseaseName.setOnClickListener(new ExpertBookingDiseaseClickListener(this));

        llExclusiveDoctor.setOnClickListener(new ExpertBookingDoctorClickListener(this));

        pictureContainer.setOnPictureContainerItemClickListener(
                new PictureContainer.OnPictureContainerItemClickListener() {
                    @Override
                    public void onClick(int position, boolean isLastItem) {
                        // The trailing item opens the gallery for up to the picture cap, its
                        // result returning as request code 100; any other item opens the browse
                        // viewer at that position over the container's current pictures.
                        if (isLastItem) {
                            goGalleryActivityByMulte(PICTURE_MAX_NUMBER, 100);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("picture_viewer_type",
                                    PictureViewerActivity.ViewerType.Picture_Browse);
                            bundle.putStringArrayList("picture_viewer_pics", pictureContainer.getContainerData());
                            bundle.putInt("picture_viewer_index", position);
                            goActivity(bundle, PictureViewerActivity.class);
                        }
                    }

                    @Override
                    public void onRemove(int position, String removePicture) {
                        // Keeps mSelectedList in step with the container, because the submit
                        // listener uses mSelectedList to decide whether to upload.
                        if (mSelectedList != null) {
                            mSelectedList.remove(removePicture);
                        }
                    }
                });

        // The upload is the first half of submitting: on success commitData posts the order with
        // the remote absolute paths; on failure the loading dialog shown by the submit listener is
        // closed and the error message is toasted.
        pictureContainer.setUploadEventListener(new PictureContainer.PictureContainerUploadEventListener() {
            @Override
            public void onSuccess(List<String> remoteUrlList, List<String> remoteAbsPathList) {
                commitData(remoteAbsPathList);
            }

            @Override
            public void onFail(Exception e) {
                dismissLoadingDialog();
                postToast(e.getMessage());
            }
        });

        // 提交购买
        tvNext.setOnClickListener(new ExpertBookingSubmitClickListener(this));

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestPatientInfo show the loading state for this retry.
                isInited = true;
                requestPatientInfo();
            }
        });
    }

    /**
     * 验证信息是否为空
     */
    final boolean verifyInfor() {
        // Checks run in the order patient, disease name, description; the first missing one toasts
        // its hint and stops.
        if (selePatient == null) {
            postToast(R.string.please_choose_family);
            return false;
        }

        // isEmpty covers both the initial empty value and the null set by result 165 when it
        // carries no text.
        if (TextUtils.isEmpty(diseaseName)) {
            postToast(R.string.look_expert_disease_name_tips);
            return false;
        }

        // The description is captured here, so commitData must run after a passing check to send
        // it.
        diseaseDescription = etDescIllness.getText().toString();
        if (TextUtils.isEmpty(diseaseDescription)) {
            postToast(R.string.look_expert_disease_description_tips1);
            return false;
        }

        return true;
    }

    /**
     * 提交数据
     */
    final void commitData(List<String> remoteAbsPathList) {

        BaseRequest builder = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/service/buyindividual/"));
        // A patient with a nonzero uid is sent as user_type 0 with that uid, otherwise as
        // user_type 1 with fid; uid 0 and fid 57 give user_type 1 and user_id 57.
        builder.addParams("user_type",selePatient.uid != 0 ? "0" : "1");
        builder.addParams("user_id",selePatient.uid != 0 ? String.valueOf(selePatient.uid):String.valueOf(selePatient.fid));
        builder.addParams("discasename", diseaseName);
        builder.addParams("discasedesc", diseaseDescription);
        //指定医生
        if (expertVo != null) {
            // A custom doctor with a name goes by name; any other expert, including the type 1 set
            // in bundleData, goes by doctoruid.
            if (expertVo.expertDoctorType == 2 && !TextUtils.isEmpty(expertVo.doctorname)) {
                builder.addParams("custom_doctor", expertVo.doctorname);
            } else {
                builder.addParams("expert_id", expertVo.doctoruid);
            }
        }
        // Optional IDs are sent only when non-empty.
        if(!TextUtils.isEmpty(serverId))
            builder.addParams("service_id", serverId);
        if(!TextUtils.isEmpty(hospitalidId))
            builder.addParams("hospital_id",hospitalidId);
        if(!TextUtils.isEmpty(departmentId))
            builder.addParams("department_id",departmentId);
        // Remote paths go as one JSON array string, for example ["a.jpg","b.jpg"]; a null or empty
        // list sends no picture parameter, as on the submit path without pictures.
        if (remoteAbsPathList != null && remoteAbsPathList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String remoteAbsPath : remoteAbsPathList) {
                jsonArray.put(remoteAbsPath);
            }
            builder.addParams("discaseimg", jsonArray.toString());
        }
        builder.addParams("source","4");

        // The flag buyIndividual routes the reply to the matching case in onSuccess and onError.
        call = builder
                .builder()
                .flag("buyIndividual")
                .enqueue(simpleWrapsRequestCallback);

        addCall(call);
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);

        // Dispatches on the flag of each request; any other flag gets only the base class handling
        // above.
        if (flag != null) {
            switch (flag) {
                case "buyIndividual":
                    dismissLoadingDialog();
                    try {
                        // Any status other than 1 shows the server msg in a dialog; a reply
                        // without data or order_info throws JSONException, which the catch below
                        // also shows as a dialog.
                        if (jsonObject.optInt("status") == 1) {
                            orderId =jsonObject.getJSONObject("data").getJSONObject("order_info").optString("order_id");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Asks app to finish the helper screens of this flow, then
                                    // opens the payment screen with the order ID and pay_push set.
                                    app.finishActivity(ExpertSelectExpertActivity.class,
                                            CommonInputActivity.class,
                                            ExpertServicePatientActivity.class,
                                            PictureViewerActivity.class,
                                            GalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("service_id",orderId);
                                    bundle.putBoolean("pay_push",true);
                                    goActivity(bundle, ExpertBuyActivity.class);
                                }
                            });
                        } else {
                            postMessageDialog(jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        postMessageDialog(e.getMessage());
                    }
                    break;

                case "getServiceUser":
                    try {
                        // Status 1 loads the patient list; status 0 only shows the form with no
                        // patient preselected; any other status hands the server msg to
                        // ResponseErrorRunnable. A missing status or data array lands in the catch
                        // as an encode error.
                        if (jsonObject.getInt("status") == 1) {//请求就诊人信息成功后
                            parseData(jsonObject.getJSONArray("data"));
                        } else if (jsonObject.getInt("status") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    svCount.setVisibility(View.VISIBLE);
                                    errorView.setVisibility(View.GONE);
                                }
                            });
                        }else{
                            runOnUiThread(
                                    new ResponseErrorRunnable(isInited,
                                            new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        runOnUiThread(new ResponseErrorRunnable(isInited,
                                new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                    }
                    break;
            }
        }

    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);

        if (flag != null) {
            switch (flag) {
                case "buyIndividual":
                    // A failed order closes the loading dialog and shows the error in a dialog; a
                    // failed patient load only toasts.
                    dismissLoadingDialog();
                    postMessageDialog(e.getErrorMsg());
                    break;
                case "getServiceUser":
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results leave the form as it was, including the current patient, disease name
        // and expert.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 164://选择的就诊人数据传递回来
                if (data != null) {
                    // The picked patient replaces the selection, and both the name label and the
                    // detail rows are refreshed.
                    selePatient = (ServicePatientVo) data.getSerializableExtra("patient_info");
                    tvPatientName.setText(getString(R.string.select_book_patient, selePatient.realname));
                    setPatientInfor(selePatient);
                }
                break;

            case 165:// 病症名称返回的

                if (data != null && data.getStringExtra("resultString") != null) {
                    diseaseName = data.getStringExtra("resultString");
                    tvDiseaseName.setText(diseaseName);
                } else {
                    // An OK result without text clears the disease name to null and shows the
                    // not-filled label, so verifyInfor then refuses to submit.
                    diseaseName = null;
                    tvDiseaseName.setText(R.string.not_filled);
                }
                break;

            case 166://选择专家返回的
                if (data != null && data.getExtras().containsKey("select_expert_doctor")) {
                    expertVo = (ExpertVo) data.getExtras().getSerializable("select_expert_doctor");
                    // A custom doctor shows the name only; a listed expert shows the name with its
                    // level.
                    if (expertVo.expertDoctorType == 2) {
                        tvExclusiveDoctor.setText(getString(R.string.select_expert_placeholder, expertVo.doctorname));
                    } else {
                        tvExclusiveDoctor.setText(getString(R.string.parentheses_placeholder, expertVo.doctorname,
                                expertVo.doctor_level_name));
                    }
                } else {
                    // Without a selection the expert is cleared, so no expert parameter goes with
                    // the order.
                    expertVo = null;
                    tvExclusiveDoctor.setText(R.string.look_expert_unexclusive);
                }
                break;

            case 100:
                if (data != null) {
                    // The gallery pick replaces the container's pictures; onRemove then keeps
                    // mSelectedList in step as pictures are removed.
                    mSelectedList = data.getStringArrayListExtra("data");
                    if (mSelectedList != null) {
                        pictureContainer.setContainerData(mSelectedList);
                    }
                }
                break;
        }
    }
}
