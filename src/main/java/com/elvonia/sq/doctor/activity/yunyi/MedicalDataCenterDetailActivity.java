/*
 * Shows one medical record of a kind chosen by the titleRsid extra, loaded one record at a time
 * from a yunyi endpoint. onCreate reads the extras and binds the views. getData then maps the id
 * to a header title and endpoint URL and calls getDataList, which posts the encrypted record keys
 * plus the 1-based mIndex. The response reaches parseGetDataList through onSuccess; it decodes the
 * first array element into the bean class for that id and stores it in mData, and setData rebuilds
 * the row list with the matching renderer. The same id drives three switches, in getData,
 * parseGetDataList and setData, so they must change together. mIndex and mAllMum are
 * package-visible because the next and previous click listeners read and change them and then call
 * getDataList again.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.yunyi.bean.AnalysisReportBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.Emergen;
import com.elvonia.sq.doctor.activity.yunyi.bean.InitialDeseaseRecord;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientDoctorsAdviceBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientInformationBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientRegNum;
import com.elvonia.sq.doctor.activity.yunyi.bean.InspectionReportBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.OutpatientMedicalAdviceBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.OutpatientsBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.RegistrationInformationBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.TheDoctorsPrescriptionBean;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONObject;

/**
 * mHeaderView, mErrorview, mCall and simpleWrapsRequestCallback are not declared in this class and
 * are inherited from BaseFragmentActivity; initView assigns the first two before any request is
 * made.
 */
public class MedicalDataCenterDetailActivity extends BaseFragmentActivity{
    /**
     * Holds the generated rows. setData empties it before each render, so moving to another record
     * replaces the rows instead of appending to them.
     */
    private LinearLayout mLlContent;
    /**
     * String resource id from the titleRsid extra, used as the key that selects endpoint, bean
     * class and renderer, not only as title text. It is 0 when the extras are missing, and 0
     * matches none of the R.string cases.
     */
    private int mTitleRsid;
    /**
     * Record keys taken from the extras; getDataList sends each of them 3DES-encrypted with every
     * request, page changes included.
     */
    private String mRegnumber;
    private String mInpatientnum;
    private String mPrescribeNo;
    /**
     * Endpoint picked by getData; it stays null when mTitleRsid matches no case there, because the
     * default branch assigns nothing.
     */
    private String mGeneralUrl;
    /**
     * Current record parsed from the response. Every bean class assigned here in parseGetDataList
     * is a subtype of InpatientRegNum, and each renderer casts it back to the class that
     * parseGetDataList picked for the same id, so the two switches must agree or the cast throws
     * ClassCastException.
     */
    private InpatientRegNum mData;
    /**
     * Wrapper around the record rows; it is hidden during a full load and shown again on success.
     */
    private LinearLayout mLlContainer;
    /**
     * Paging bar holding the total and the up and down buttons; getData makes it visible for
     * inpatient doctors' advice, inpatient prescription and the inpatient lab and inspection
     * reports.
     */
    private LinearLayout mLlBottom;
    /**
     * Shows the record total; only the renderers that read COUNT update it, so for other record
     * types it keeps its previous text.
     */
    private TextView mTvAllMum;
    private TextView mTvUp;
    private TextView mTvDown;
    /**
     * 当前笔数
     */
    int mIndex;
    /**
     * 当前数据总条数
     */
    int mAllMum;
    /**
     * Static, so it is shared by every instance of this screen; onDestroy sets it to null, which
     * releases it for all of them at once.
     */
    public static List mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_data_center_detail);
        // Order matters: the extras must be read before getData picks an endpoint, and initView
        // must bind the views and set mIndex to 1 before getData touches the header and paging bar
        // and the first request goes out.
        getExtrasData();
        initView();
        getData();
        setListener();
    }

    private void getData() {
        // Sets the header title shown while loading and the endpoint for this record type, with
        // several ids sharing one branch. The renderers set the title again once data arrives, so
        // the visible title can change after the load.
        switch (mTitleRsid) {
            case R.string.medical_data_center_initial_desease_record:
                //首次分析病历
                mHeaderView.setTitle(R.string.medical_data_center_initial_desease_record);
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryfirstcourseinfo/");
                break;
            case R.string.medical_data_center_outpatients:
            case R.string.medical_data_center_outpatients_info:
                //门诊就诊信息
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientvisit/");
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_detail));
                break;
            case R.string.medical_data_center_registration_information:
            case R.string.medical_data_center_clinic_registration_information:
                //门诊挂号信息
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.registration_detail));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientregister/");
                break;
            case R.string.medical_data_center_clinic_prescription:
            case R.string.medical_data_center_the_doctors_prescription:
            case R.string.medical_data_center_the_doctors_prescription_info:
            case R.string.medical_data_center_the_clinic_doctors_prescription:
                //门诊医生处方信息
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_doctor_advice_prescription));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientorderdetial/");
                break;
            case R.string.medical_data_center_analysis_report:
                //门诊化验结果
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.report_detail));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryoutlabreport/");
                break;
            case R.string.medical_data_center_inspection_report:
                //门诊检查结果
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.report_detail));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryoutexamreport/");
                break;
            case R.string.medical_data_center_inpatient_information:
            case R.string.medical_data_center_inpatient_register_information:
                //住院信息
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_detail));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryinpatientregister/");
                break;
            case R.string.medical_data_center_inpatient_doctors_advice:
            case R.string.medical_data_center_inpatient_doctors_advice_info:
                //住院医生医嘱
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_doctor_advice_detail));
                // The inpatient branches show the paging bar so the user can step through the
                // records counted by the response's COUNT.
                mLlBottom.setVisibility(View.VISIBLE);
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryinpatientorder/");
                break;
            case R.string.medical_data_center_inpatient_prescription:
                //住院处方
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_doctor_advice_prescription));
                mLlBottom.setVisibility(View.VISIBLE);
                // Inpatient prescriptions call the same endpoint as inpatient doctors' advice, are
                // parsed into the same bean, and differ only in the fields
                // setInpatientPrescription shows.
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryinpatientorder/");
                break;
            case R.string.medical_data_center_inpatient_analysis_report:
                //住院化验报告
                mLlBottom.setVisibility(View.VISIBLE);
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.report_detail));
                // Outpatient and inpatient lab reports call different endpoints but share
                // AnalysisReportBean and setAnalysisReport.
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/querylabreport/");
                break;
            case R.string.medical_data_center_inpatient_inspection_report:
                //住院检查报告
                mLlBottom.setVisibility(View.VISIBLE);
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.report_detail));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryexamreport/");
                break;
            case R.string.medical_data_center_emergency:
            case R.string.medical_data_center_emergency_info:
                //急诊就医详情
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.emergency_treatment_detail));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryemergencyvisit/");
                break;
            case R.string.medical_data_center_outpatient_medical_advice:
            case R.string.medical_data_center_outpatient_medical_advice_info:
                //门诊医嘱信息
                mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_doctor_advice_detail));
                mGeneralUrl = UrlManager.getGeneralUrl("/yunyi/queryoutpatientorder/");
                break;
            default:
                break;
        }
        // The first load hides the record area until the response arrives; mIndex is 1 at this
        // point, set by initView.
        getDataList(true);
    }

    /**
     *
     * @param showProgressDialog
     *              为 true 时请求前先隐藏内容区域
     */
    final void getDataList(boolean showProgressDialog) {
        // Switches the error view to loading on every request, page changes included, so progress
        // shows even while the old rows stay on screen.
        mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        // Paging calls pass false, which keeps the previous record visible until setData replaces
        // it; the first load and retries pass true.
        if (showProgressDialog) {
            mLlContainer.setVisibility(View.GONE);
        }
        JSONObjectRequest request = OkHttpController.getJsonObjectRequest();
        // Posts the three encrypted keys and the 1-based record index. For example, with a total
        // of 3 and mIndex 2, index=2 asks for the second record. The flag lets onSuccess route the
        // reply to parseGetDataList, and the pending call is kept in mCall.
        mCall = request.post().url(mGeneralUrl)
                .addParams("regnumber", Encryption.encrypt3DES(mRegnumber))
                .addParams("inpatientnum", Encryption.encrypt3DES(mInpatientnum))
                .addParams("prescribe_no", Encryption.encrypt3DES(mPrescribeNo))
                .addParams("index", String.valueOf(mIndex))
                .flag("getDataList").builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[]
            wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);

        // Replies are routed by the flag set on the request; any other flag, or null, is left to
        // the base class call above.
        if (flag != null) {
            switch (flag) {
                case "getDataList":
                    parseGetDataList(jsonObject);
                    break;
                default:
                    break;
            }
        }
    }

    private void parseGetDataList(JSONObject jsonObject) {

        try {
            // Wraps the raw JSON. A status of 1 counts as success; any other status becomes an
            // error that carries the server message.
            BaseParseResponse r = new BaseParseResponse().fromJSONObject(jsonObject);
            if (r.getStatus() == 1) {
                // The payload must be decoded before getData is read, because the parseArray calls
                // below need JSON array text.
                r.decodeData();

                // Picks the bean class for this id and keeps only element 0 of the array. An empty
                // array makes get(0) throw, and the catch below turns that into an error view. An
                // id missing from this switch leaves mData unchanged.
                switch (mTitleRsid) {
                    case R.string.medical_data_center_initial_desease_record:
                        //首次分析病历
                        mData = JSON.parseArray(r.getData(), InitialDeseaseRecord.class).get(0);
                        break;
                    case R.string.medical_data_center_the_doctors_prescription:
                    case R.string.medical_data_center_clinic_prescription:
                    case R.string.medical_data_center_the_doctors_prescription_info:
                        mData = JSON.parseArray(r.getData(), TheDoctorsPrescriptionBean.class).get(0);
                        break;
                    case R.string.medical_data_center_analysis_report:
                    case R.string.medical_data_center_inpatient_analysis_report:
                        mData = JSON.parseArray(r.getData(), AnalysisReportBean.class).get(0);
                        break;
                    case R.string.medical_data_center_clinic_registration_information:
                    case R.string.medical_data_center_registration_information:
                        mData = JSON.parseArray(r.getData(), RegistrationInformationBean.class).get(0);
                        break;
                    case R.string.medical_data_center_emergency:
                    case R.string.medical_data_center_emergency_info:
                        mData = JSON.parseArray(r.getData(), Emergen.class).get(0);
                        break;
                    case R.string.medical_data_center_outpatient_medical_advice:
                    case R.string.medical_data_center_outpatient_medical_advice_info:
                        mData = JSON.parseArray(r.getData(), OutpatientMedicalAdviceBean.class).get(0);
                        break;
                    case R.string.medical_data_center_inpatient_information:
                    case R.string.medical_data_center_inpatient_register_information:
                        mData = JSON.parseArray(r.getData(), InpatientInformationBean.class).get(0);
                        break;
                    case R.string.medical_data_center_outpatients:
                    case R.string.medical_data_center_outpatients_info:
                        mData = JSON.parseArray(r.getData(), OutpatientsBean.class).get(0);
                        break;
                    case R.string.medical_data_center_inpatient_doctors_advice:
                    case R.string.medical_data_center_inpatient_doctors_advice_info:
                    case R.string.medical_data_center_inpatient_prescription:
                        mData = JSON.parseArray(r.getData(), InpatientDoctorsAdviceBean.class).get(0);
                        break;
                    case R.string.medical_data_center_inpatient_inspection_report:
                    case R.string.medical_data_center_inspection_report:
                        mData = JSON.parseArray(r.getData(), InspectionReportBean.class).get(0);
                        break;
                }
                // View changes are posted with runOnUiThread so they run on the UI thread
                // whichever thread delivers the callback; the container is made visible before
                // setData fills it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mLlContainer.setVisibility(View.VISIBLE);
                        setData();
                    }
                });
            } else {
                // Non-success status: the server message is shown through the same error runnable
                // that handles request failures.
                runOnUiThread(new ResponseErrorRunnable(true,
                        new RequestException(ErrorCode.ERROR_RESPONSE, r.getMsg())));
            }
        } catch (Exception e) {
            // Any failure while parsing, such as a bad payload, an empty array or a failed decode,
            // is logged and shown as a response error instead of propagating out of the callback.
            ElvoNiaLog.logException(e);
            runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[]
            wraps, RequestException ex) {
        super.onError(url, flag, wraps, ex);
        // Request errors reach the same error runnable as bad replies, and the retry listener from
        // setListener then reloads the current index.
        runOnUiThread(new ResponseErrorRunnable(true, ex));
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[]
            wraps) {
        super.onNetworkError(url, flag, wraps);
        // Connection failures are reported through ResponseErrorRunnable's two-boolean constructor
        // and are retried the same way.
        runOnUiThread(new ResponseErrorRunnable(true, true));
    }

    private void setData() {
        // Clears the previous record's rows first, because every add call appends to mLlContent.
        mLlContent.removeAllViews();
        // Must list the same ids as parseGetDataList, each with the renderer that casts to the
        // same bean; an id missing here leaves the cleared list empty.
        switch (mTitleRsid) {
            case R.string.medical_data_center_initial_desease_record:
                //首次分析病历
                setInitialDeseaseRecord();
                break;
            case R.string.medical_data_center_the_doctors_prescription:
            case R.string.medical_data_center_clinic_prescription:
            case R.string.medical_data_center_the_doctors_prescription_info:
                setDoctorsPrescription();
                break;
            case R.string.medical_data_center_analysis_report:
            case R.string.medical_data_center_inpatient_analysis_report:
                setAnalysisReport();
                break;
            case R.string.medical_data_center_registration_information:
            case R.string.medical_data_center_clinic_registration_information:
                setRegistrationInformation();
                break;
            case R.string.medical_data_center_emergency:
            case R.string.medical_data_center_emergency_info:
                setEmergency();
                break;
            case R.string.medical_data_center_outpatient_medical_advice:
            case R.string.medical_data_center_outpatient_medical_advice_info:
                setMedicalAdvice();
                break;
            case R.string.medical_data_center_inpatient_information:
            case R.string.medical_data_center_inpatient_register_information:
                setInpatientInformation();
                break;
            case R.string.medical_data_center_outpatients:
            case R.string.medical_data_center_outpatients_info:
                setOutpatients();
                break;
            case R.string.medical_data_center_inpatient_doctors_advice:
            case R.string.medical_data_center_inpatient_doctors_advice_info:
                setInpatientDoctorsAdvice();
                break;
            case R.string.medical_data_center_inpatient_prescription:
                setInpatientPrescription();
                break;
            case R.string.medical_data_center_inspection_report:
            case R.string.medical_data_center_inpatient_inspection_report:
                setInspectionReport();
                break;
        }
    }

    private void setInitialDeseaseRecord() {
        // Uses the resource-id overload of setTitle, where the other renderers pass an already
        // resolved string.
        mHeaderView.setTitle(R.string.medical_data_center_initial_desease_record);
        // The cast relies on parseGetDataList having stored an InitialDeseaseRecord for this id.
        InitialDeseaseRecord data = (InitialDeseaseRecord) mData;
        // One-argument calls add shaded section headers and two-argument calls add label and value
        // rows, appended in display order.
        addCenterRowData("病程信息");
        addCenterRowData("主诉", data.getCHIEF_COMPLAINTS());
        addCenterRowData("病例特点", data.getCASE_CHARACTE());
        addCenterRowData("观察结果", data.getTCM_OBSERVE());
        addCenterRowData("诊断依据", data.getDIAGNOSIS_BASIS());
        addCenterRowData("诊疗计划", data.getDIAG_TREAT_PLAN());
        addCenterRowData("治则治法", data.getTHERAPEUTIC_PRINCIPLES());
        addCenterRowData("备注", data.getNOTES());
        addCenterRowData("归档日期", data.getLAST_DATE());

        addCenterRowData("住院信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("住院流水号", data.getINPATIENT_NUMBER());
        addCenterRowData("住院号", data.getINPATIENT_NO());
        addCenterRowData("住院次数", data.getINTIMES());
        addCenterRowData("病案号", data.getCASE_NO());
        addCenterRowData("住院记录表编号", data.getINPAT_FORM_NO());
        addCenterRowData("科室名称", data.getDEPT_NAME());
        addCenterRowData("病区名称", data.getWARD_NAME());
        addCenterRowData("病房号", data.getDEPT_ROOM());
        addCenterRowData("记录时间", data.getOPERATION_RECORD_TIME());
        addCenterRowData("住院医师", data.getRESIDENT_DOCTOR_NAME());
        addCenterRowData("上级医师", data.getSUPERIOR_PHYSICIAN_NAME());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());

        addCenterRowData("其他信息");
        addCenterRowData("文档", data.getDOCTEXT());
    }

    private void setDoctorsPrescription() {
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_doctor_advice_prescription));
        TheDoctorsPrescriptionBean data = (TheDoctorsPrescriptionBean) mData;
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("处方编号", data.getPRESCRIBE_NO());
        addCenterRowData("处方名称", data.getITEM_NAME());
        addCenterRowData("处方标志", data.getDRUG_FLAG());
        addCenterRowData("药品类别", data.getDRUG_TYPE_NAME());
        addCenterRowData("药品剂型", data.getDOSAGEFORM_NAME());
        addCenterRowData("处方项目规格", data.getSPEC());
        addCenterRowData("处方项目单价", data.getPRICE());
        addCenterRowData("处方项目数量", data.getQUANTITY());
        addCenterRowData("处方项目单位", data.getUNIT());
        addCenterRowData("处方项目费用", data.getAMOUNT());
        // String.format turns each part into text, so dose "2" and unit "mg" give "2 mg", and a
        // missing part shows as the word null next to the other one.
        addCenterRowData("使用次剂量", String.format("%s %s",data.getDOSE(),data.getDOSE_UNIT()));
        addCenterRowData("使用频次", String.format("%s",data.getUSING_FREQ_NAME()));
        addCenterRowData("用药天数", String.format("%s",data.getUSING_DAYS()));
        addCenterRowData("用药途径", String.format("%s",data.getDRUG_ROUTE_NAME()));
        addCenterRowData("中药饮片处方", data.getPIEC_PRESCRIBE());
        addCenterRowData("中药饮片剂数", data.getPIEC_DOSE_COUNT());
        addCenterRowData("中药饮片煎煮方法", data.getPIEC_DOSE_METHOD());
        addCenterRowData("中药用药途径", data.getMDRUG_ROUTE_NAME());
        addCenterRowData("治则治法", data.getTHERAPE_PRINCIPLE());
        addCenterRowData("用药说明", data.getNOTES());
        addCenterRowData("抗菌药物标志", data.getANTIBACTERIAL_FLAG());
        addCenterRowData("药物不良反应情况", data.getDRUG_ADVERSE_REACTION());

        // COUNT is the total number of records the index can step through; NextClickListener
        // compares mIndex against this value.
        mAllMum = data.getCOUNT();
        // The all_data string is formatted with the total as its only argument.
        mTvAllMum.setText(BHCContextCompat.getString(R.string.all_data, mAllMum));
    }

    private void setMedicalAdvice() {
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_doctor_advice_detail));
        OutpatientMedicalAdviceBean data = (OutpatientMedicalAdviceBean) mData;
        addCenterRowData("诊断信息");
        addCenterRowData("西医诊断名称", data.getDIAGNOSIS_NAME());
        addCenterRowData("中医病名名称", data.getMIDDIAG_NAME());
        addCenterRowData("中医证候名称", data.getSYNDROME_NAME());

        addCenterRowData("处方信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("门诊病历号", data.getOUTMEDI_CARDNO());
        addCenterRowData("处方编号", data.getPRESCRIBE_NO());
        addCenterRowData("开立日期", data.getAPPLY_DATE());
        addCenterRowData("开立科室", data.getAPPLY_DEPT_NAME());
        addCenterRowData("开立医生", data.getAPPLY_DOCT_NAME());
        addCenterRowData("审核医生", data.getAUDIT_DOCT_NAME());
        addCenterRowData("调配药剂医生", data.getDISTR_DOCT_NAME());
        addCenterRowData("核对医生", data.getCHECK_DOCT_NAME());
        addCenterRowData("发药医生", data.getDISP_DOCT_NAME());
        addCenterRowData("执行科室", data.getPERFORM_DEPT_NAME());
        addCenterRowData("执行医生", data.getPERFORM_DOCT_NAME());
        addCenterRowData("有效天数", data.getTERM_COUNT());
        addCenterRowData("处方说明", data.getPRES_DESCRIBE());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());

        addCenterRowData("其他信息");
        addCenterRowData("总费用", data.getCOST());
        addCenterRowData("收费日期", data.getFEE_DATE());
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the non-empty status flags with spaces; for example, FEE_FLAG "A" and an empty
        // INVALID_FLAG give " A", and two empty flags give an empty status value.
        appendStr(stringBuilder, data.getFEE_FLAG());
        appendStr(stringBuilder, data.getINVALID_FLAG());
        addCenterRowData("状态", stringBuilder.toString());
    }

    private void setInpatientInformation() {
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_detail));
        InpatientInformationBean data = (InpatientInformationBean) mData;
        addCenterRowData("诊断信息");
        addCenterRowData("诊断名称", data.getPRI_DIAG_NAME());
        addCenterRowData("其他诊断名称", data.getOTH_DIAG_NAME());

        addCenterRowData("住院信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("住院流水号", data.getINPATIENT_NUMBER());
        addCenterRowData("住院号", data.getINPATIENT_NO());
        addCenterRowData("住院次数", data.getINTIMES());
        addCenterRowData("病案号", data.getCASE_NO());
        addCenterRowData("入院日期", data.getADMISSION_DATE());
        addCenterRowData("入科日期", data.getDEPTOFDATE());
        addCenterRowData("入院科室", data.getIN_DEPT_NAME());
        addCenterRowData("入院病区", data.getIN_AREA_NAME());
        addCenterRowData("入院床位号", data.getBED_NO());
        addCenterRowData("入院途径", data.getINWAY_NAME());
        addCenterRowData("入院方式", data.getINMODE_NAME());
        addCenterRowData("入院情况", data.getIN_SITUATION_NAME());
        addCenterRowData("主治医生", data.getCHARGE_DOCT_NAME());
        addCenterRowData("主任医生", data.getCHIEF_DOCT_NAME());
        addCenterRowData("管床医生", data.getBED_DOCT_NAME());
        addCenterRowData("当前科室", data.getCURDEPT_NAME());
        addCenterRowData("当前病区", data.getCURAREA_NAME());
        addCenterRowData("当前床位号", data.getCURBED_NO());
        addCenterRowData("预出院日期", data.getPLAN_OUTDATE());
        addCenterRowData("出院日期", data.getDISCHARGE_DATE());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());
        addCenterRowData("医保类型", data.getSEC_TYPE_NAME());
        addCenterRowData("联系人姓名", data.getLINKMAN());
        addCenterRowData("联系人电话", data.getLINKTEL());

        addCenterRowData("其他信息");
        StringBuilder stringBuilder = new StringBuilder();
        // Five inpatient flags are combined into one status row; empty or null flags are skipped,
        // so they leave no extra spaces behind.
        appendStr(stringBuilder, data.getOPERATION_FLAG());
        appendStr(stringBuilder, data.getNURS_GRADE_NAME());
        appendStr(stringBuilder, data.getRESCUE_FLAG());
        appendStr(stringBuilder, data.getINFECTION_FLAG());
        appendStr(stringBuilder, data.getBLOOD_FLAG());
        addCenterRowData("状态", stringBuilder.toString());
    }

    /**
     * Appends a space and then str only when str is neither null nor empty, so the result starts
     * with a space whenever anything was added: "A", null, "B" yields " A B". Returns the builder
     * it was given.
     */
    private StringBuilder appendStr(StringBuilder stringBuilder, String str) {
        if (!TextUtils.isEmpty(str)) {
            stringBuilder.append(" ");
            stringBuilder.append(str);
        }
        return stringBuilder;
    }

    private void setInspectionReport() {
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.report_detail));
        InspectionReportBean data = (InspectionReportBean) mData;
        addCenterRowData("检查结论", data.getCONCLUSION());
        addCenterRowData("检查信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("住院流水号", data.getINPATIENT_NUMBER());
        addCenterRowData("住院号", data.getINPATIENT_NO());
        addCenterRowData("住院次数", data.getINTIMES());
        addCenterRowData("申请单编号", data.getAPPLY_NO());
        addCenterRowData("检查日期", data.getEXAM_DATE());
        addCenterRowData("检查项目", data.getITEM_NAME());
        addCenterRowData("项目类别", data.getITEM_TYPE_NAME());
        addCenterRowData("检查方式", data.getEXAM_MODE_NAME());
        addCenterRowData("检查部位", data.getEXAM_PART_NAME());
        addCenterRowData("检查设备", data.getEXAM_DEVICE_NAME());
        addCenterRowData("检查科室", data.getEXAM_DEPT_NAME());
        addCenterRowData("检查医生", data.getEXAM_DOCT_NAME());
        addCenterRowData("影像所见描述", data.getIMAGE_DESCR());
        addCenterRowData("报告医生", data.getREPORT_DOCT_NAME());
        addCenterRowData("报告日期", data.getREPORT_DATE());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());

        addCenterRowData("其他信息");
        StringBuilder stringBuilder = new StringBuilder();
        appendStr(stringBuilder, data.getCRITICAL_FLAG());
        addCenterRowData("状态", stringBuilder.toString());
        // Inspection reports read COUNT for both the outpatient and the inpatient id, although
        // getData makes the paging bar visible for the inpatient id only.
        mAllMum = data.getCOUNT();
        mTvAllMum.setText(BHCContextCompat.getString(R.string.all_data, mAllMum));
    }


    private void setAnalysisReport() {
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.report_detail));
        AnalysisReportBean data = (AnalysisReportBean) mData;
        addCenterRowData("检查结论", data.getCONCLUSION());
        addCenterRowData("检查信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("住院流水号", data.getINPATIENT_NUMBER());
        addCenterRowData("住院号", data.getINPATIENT_NO());
        addCenterRowData("住院次数", data.getINTIMES());
        addCenterRowData("申请单编号", data.getAPPLY_NO());
        addCenterRowData("试管条码号", data.getBARCODE_NO());
        addCenterRowData("项目名称", data.getITEM_NAME());
        addCenterRowData("项目类别", data.getITEM_TYPE_NAME());
        addCenterRowData("子项目名称", data.getCLASS_NAME());
        addCenterRowData("检验科室", data.getLAB_DEPT_NAME());
        addCenterRowData("检验医生", data.getLAB_DOCT_NAME());
        // The reference range joins the low and high limits with a dash, so 3.5 and 5.5 give
        // 3.5-5.5; the result row is value, space, unit.
        addCenterRowData("参考值", String.format("%s-%s",data.getNORM_LOW_LIMIT(),data.getNORM_UP_LIMIT()));
        addCenterRowData("结果值", String.format("%s %s",data.getRESULT_VALUE(),data.getRESULT_UNIT()));
        addCenterRowData("报告医生", data.getREPORT_DOCT_NAME());
        addCenterRowData("报告日期", data.getREPORT_DATE());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());

        // The total is set the same way as in the other paged renderers, so the up and down
        // buttons work on lab reports.
        mAllMum = data.getCOUNT();
        mTvAllMum.setText(BHCContextCompat.getString(R.string.all_data, mAllMum));
    }

    private void setInpatientDoctorsAdvice() {
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_doctor_advice_detail));
        InpatientDoctorsAdviceBean data = (InpatientDoctorsAdviceBean) mData;
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("住院流水号", data.getINPATIENT_NUMBER());
        addCenterRowData("住院号", data.getINPATIENT_NO());
        addCenterRowData("住院次数", data.getINTIMES());
        addCenterRowData("医嘱单号", data.getORDER_NO());
        addCenterRowData("电子申请单号", data.getAPPLYNO());
        addCenterRowData("科室名称", data.getDEPT_NAME());
        addCenterRowData("病区名称", data.getAREA_NAME());
        addCenterRowData("开立医生", data.getAPPLY_DOCT_NAME());
        addCenterRowData("开立科室", data.getAPPLY_DEPT_NAME());
        addCenterRowData("开立日期", data.getAPPLY_DATE());
        addCenterRowData("项目类型", data.getITEM_TYPE_NAME());
        addCenterRowData("项目名称", data.getITEM_NAME());
        addCenterRowData("医嘱标志", data.getORDER_TYPE());
        addCenterRowData("频次名称", data.getORDER_FREQ_NAME());
        addCenterRowData("药品名称", data.getDRUG_NAME());
        addCenterRowData("药品标志", data.getPRIMARY_FLAG());
        addCenterRowData("药品剂型名称", data.getDOSAGEFORM_NAME());
        addCenterRowData("药品单价", data.getPRICE());
        addCenterRowData("药品规格", data.getSPEC());
        // Total and per-use dose each join amount and unit with one space, and a missing part
        // prints as null.
        addCenterRowData("药品使用总剂量", String.format("%s %s",data.getTOTAL_DOSE(),data.getTOTAL_DOSE_UNIT()));
        addCenterRowData("药品使用次剂量", String.format("%s %s",data.getPER_DOSE(),data.getPER_DOSE_UNIT()));
        addCenterRowData("使用频次", data.getUSING_FREQ_NAME());
        addCenterRowData("用药途径", data.getDRUG_ROUTE_NAME());
        addCenterRowData("开始日期", data.getORDER_BEGIN_DATE());
        addCenterRowData("结束日期", data.getORDER_END_DATE());
        addCenterRowData("执行开始日期", data.getEXEC_BEGIN_DATE());
        addCenterRowData("执行完成日期", data.getEXEC_END_DATE());
        addCenterRowData("审核医生", data.getAUDIT_DOCT_NAME());
        addCenterRowData("核对护士", data.getAUDIT_NURSE_NAME());
        addCenterRowData("核对日期", data.getAUDIT_DATE());
        addCenterRowData("审核日期", data.getCHECK_DATE());
        addCenterRowData("执行科室", data.getEXEC_DEPT_NAME());
        addCenterRowData("执行护士", data.getEXEC_NURSE_NAME());
        addCenterRowData("医嘱停止医生", data.getSTOP_DOCT_NAME());
        addCenterRowData("停止日期", data.getSTOP_DATE());
        addCenterRowData("医嘱作废医生", data.getCANCEL_DOCT_NAME());
        addCenterRowData("作废日期", data.getCANCEL_DATE());
        addCenterRowData("备注信息", data.getCANCEL_BAK());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());
        addCenterRowData("医保类型", data.getSEC_TYPE_NAME());

        // Updating mAllMum here is what lets NextClickListener move past the first inpatient
        // order.
        mAllMum = data.getCOUNT();
        mTvAllMum.setText(BHCContextCompat.getString(R.string.all_data, mAllMum));
    }

    private void setInpatientPrescription() {
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_doctor_advice_prescription));
        // The cast matches parseGetDataList, which maps inpatient_prescription to
        // InpatientDoctorsAdviceBean.
        InpatientDoctorsAdviceBean data = (InpatientDoctorsAdviceBean) mData;
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("住院流水号", data.getINPATIENT_NUMBER());
        addCenterRowData("住院号", data.getINPATIENT_NO());
        addCenterRowData("住院次数", data.getINTIMES());
        addCenterRowData("医嘱单号", data.getORDER_NO());
        addCenterRowData("药品名称", data.getDRUG_NAME());
        addCenterRowData("药品标志", data.getPRIMARY_FLAG());
        addCenterRowData("药品剂型", data.getDOSAGEFORM_NAME());
        addCenterRowData("药品单价", data.getPRICE());
        addCenterRowData("药品规格", data.getSPEC());
        addCenterRowData("药品使用总剂量", String.format("%s %s",data.getTOTAL_DOSE(),data.getTOTAL_DOSE_UNIT()));
        addCenterRowData("药品使用次剂量", String.format("%s %s",data.getPER_DOSE(),data.getPER_DOSE_UNIT()));
        addCenterRowData("使用频次", data.getUSING_FREQ_NAME());
        addCenterRowData("用药途径", data.getDRUG_ROUTE_NAME());
        addCenterRowData("医嘱开始日期", data.getORDER_BEGIN_DATE());
        addCenterRowData("医嘱结束日期", data.getORDER_END_DATE());

        mAllMum = data.getCOUNT();
        mTvAllMum.setText(BHCContextCompat.getString(R.string.all_data, mAllMum));
    }

    /**
     * Adds a white label and value row with its divider shown. The row is inflated against
     * mLlContent with attachToRoot false, so it takes that parent's layout params, and is then
     * attached by the addView call at the end.
     */
    private void addCenterRowData(String label, String desc) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_medical_detail_center, mLlContent,false);
        view.setBackgroundColor(Color.WHITE);
        TextView tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvLabel.setText(label);
        tvDesc.setText(desc);
        View ivDivider = view.findViewById(R.id.iv_divider);
        ivDivider.setVisibility(View.VISIBLE);
        mLlContent.addView(view);
    }
    /**
     * Adds a section header row from the same layout, with the light divider colour as background,
     * the text in the label slot, an empty value and the divider hidden.
     */
    private void addCenterRowData(String desc) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_medical_detail_center, mLlContent,false);
        view.setBackgroundColor(BHCContextCompat.getColor(R.color.divider_line_light_color));
        TextView tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvLabel.setText(desc);
        tvDesc.setText("");
        View ivDivider = view.findViewById(R.id.iv_divider);
        ivDivider.setVisibility(View.GONE);
        mLlContent.addView(view);
    }


    //门诊就诊信息
    private void setOutpatients() {
        // This title differs from the outpatient_service_detail title set in getData, so the
        // header text changes when the record arrives.
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_clinic_detail));
        OutpatientsBean data = (OutpatientsBean) mData;
        addCenterRowData("诊断信息");
        addCenterRowData("诊断名称", data.getPRI_DIAG_NAME());
        addCenterRowData("其他诊断名称", data.getOTH_DIAG_NAME());

        addCenterRowData("急诊就医信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("就诊日期", data.getVISI_DATE());
        addCenterRowData("科室名称", data.getVISI_DEPT_NAME());
        addCenterRowData("医生姓名", data.getVISI_DOCT_NAME());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());

        addCenterRowData("其他信息");
        StringBuilder stringBuilder = new StringBuilder();
        appendStr(stringBuilder, data.getSUBVISI_FLAG());
        appendStr(stringBuilder, data.getFEVER_FLAG());
        appendStr(stringBuilder, data.getINFECT_FLAG());
        appendStr(stringBuilder, data.getBABAY_FLAG());
        addCenterRowData("状态", stringBuilder.toString());
    }

    /**
     * 急诊就医
     */
    private void setEmergency() {
        // A literal title, not a resource lookup, replaces the emergency_treatment_detail title
        // shown while loading.
        mHeaderView.setTitle("急诊就医详情");
        Emergen data = (Emergen) mData;
        addCenterRowData("诊断信息");
        addCenterRowData("诊断名称", data.getDIAG_NAME());
        addCenterRowData("离室日期", data.getLEAVEDATE());

        addCenterRowData("急诊就医信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("急诊日期", data.getVISIDATE());
        addCenterRowData("科室名称", data.getVISI_DEPT_NAME());
        addCenterRowData("医生姓名", data.getVISI_DOCT_NAME());
        addCenterRowData("护士姓名", data.getVISI_NURSE_NAME());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());
    }

    /**
     * 门诊挂号详情
     */
    private void setRegistrationInformation() {
        // A literal title replaces the registration_detail title that getData set while loading.
        mHeaderView.setTitle("挂号详情");
        RegistrationInformationBean data = (RegistrationInformationBean)mData;
        // A non-empty BACKDATE marks a cancelled registration; the notice row with the back date
        // is placed above every other row.
        if (!TextUtils.isEmpty(data.getBACKDATE())) {
            addCenterRowData("该挂号信息已取消", String.format("退号日期 %s",data.getBACKDATE()));
        }
        addCenterRowData("挂号信息");
        addCenterRowData("医疗机构", data.getORG_NAME());
        addCenterRowData("挂号流水号", data.getREG_NUMBER());
        addCenterRowData("挂号日期", data.getREG_DATE());
        addCenterRowData("科室名称", data.getREG_DEPT_NAME());
        addCenterRowData("医生姓名", data.getREG_DOCT_NAME());
        addCenterRowData("挂号费用", data.getREG_FEE());

        addCenterRowData("就诊者信息");
        addCenterRowData("就诊卡号", data.getVISICARDNO());
        addCenterRowData("就诊者姓名", data.getPATIENT_NAME());
        addCenterRowData("性别", data.getSEX_NAME());
        addCenterRowData("出生日期", data.getBIRTHDATE());
        addCenterRowData("医保类型", data.getSEC_TYPE_NAME());

        addCenterRowData("其他信息");
        addCenterRowData("就诊状态", data.getVISI_STATE());
        // Three registration flags form one status value, skipping empty ones as appendStr does.
        StringBuilder stringBuilder = new StringBuilder();
        appendStr(stringBuilder, data.getSUBSEQ_FLAG());
        appendStr(stringBuilder, data.getORDER_FLAG());
        appendStr(stringBuilder, data.getEMERG_FLAG());
        addCenterRowData("状态", stringBuilder.toString());
    }

    private void getExtrasData() {
        // Without extras, every key keeps its field default: mTitleRsid 0 and the three record
        // keys null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras are present, a missing key falls back to 0 or to an empty string.
            mTitleRsid = extras.getInt("titleRsid", 0);
            mRegnumber = extras.getString("regnumber", "");
            mInpatientnum = extras.getString("inpatientnum", "");
            mPrescribeNo = extras.getString("prescribe_no","");
        }
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.header_view);
        mErrorview = (ErrorView)findViewById(R.id.error_view);
        mLlContent = (LinearLayout) findViewById(R.id.llContent);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mTvAllMum = (TextView) findViewById(R.id.tv_all_mum);
        mTvUp = (TextView) findViewById(R.id.tv_up);
        mTvDown = (TextView) findViewById(R.id.tv_down);
        // The record index is 1-based, and PreviousClickListener refuses to go below 1.
        mIndex = 1;
    }

    private void setListener() {
        // Retry reloads with the current mIndex and hides the record area, so a failed page change
        // retries that same page.
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                getDataList(true);
            }
        });
        // Both listeners hold this activity and change mIndex before requesting again; the
        // displayed record changes only when the response arrives.
        mTvUp.setOnClickListener(new PreviousClickListener(this));
        mTvDown.setOnClickListener(new NextClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static list; because it is static, this clears it for any other instance of
        // the screen too.
        mDataList = null;
    }
}
