/*
 * Shows one patient's detail page to a doctor, looking the patient up either by user id or by
 * family id as the isUid extra chooses. onCreate stores the launch extras and binds the views, and
 * each onResume posts a "detail" request; its reply reaches onSuccess, which passes the data
 * object to parseData. parseData fills the shared info field, then runs setData on the UI thread,
 * which picks the rows, counts and buttons to show from fromWhere, the sign status, the VIP flag
 * and the lookup mode. Row taps in onClick open other screens with extras taken from info. A few
 * of those screens report back through onActivityResult, which updates single row texts without a
 * new request.
 */
package com.elvonia.sq.doctor.activity;

import com.elvonia.sq.doctor.activity.health_record.PersonalFilesActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.healthdatarebuild.HealthDataListActivity;
import com.elvonia.sq.doctor.activity.yunyi.PatientDataCentre;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.module.physique_list.view.PhysiqueListActivity;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows and tag controls are handled in onClick. The conversation button uses
 * PatientDetailClickListener, which reads isUid and info directly.
 */
public class PatientDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Row containers whose visibility is switched by setData, setBaseView and setServiceView; most
	 * are also click targets routed through onClick.
	 */
	private LinearLayout patientLL, personalFileLL, prescriptionRecordLL, vaccineRecordLL,
			personalHealthExaminationLL, healthDataLL, patientDrugRecordsLL, visitSchemeLL,
			consultRecordLL, vipServiceRecordLL, patientFamilyLL, patientServiceRecordLL,
			patientCaseLL, dataCentreLL,
			patientMedicalRecordsLL, patientAgreementLL, labelPatientOfSelf, physiqueLL,
			removeContractLL, complainLL;
	/**
	 * Text views for header fields, per-row summaries and divider lines; the four *Line views are
	 * only ever hidden here, never given text.
	 */
	private TextView headName, headCode, patientSex, patientAge, patientEndTime, tvDrugCount,
			tvVisitCount, tvMedicalCount, tvCaseCount, tvProblemCount, tvPatientFamilyNum,
			tvHealthRecordStatus, tvPhysiqueResult, tvHealthExaminationStatus, tvHealthDataStatus, tvLabelForPatientTitle,
			tvLabelForPatientNoData, tvPrescriptionRecord, visitSchemeLine, consultRecordLine, vipServiceRecordLine1, vipServiceRecordLine2;
	private Button boundPatient;
	private CircleImageView headImg;
	private ImageView tvLabelPatientNum, imgIsVip;

	/**
	 * Working copy of info's tags, cleared and refilled by createPatientMark on each call; it is
	 * created in initView, so that must run first.
	 */
	private ArrayList<PatientLabel> patientTagsList;
	private FlowLayout labelForPatientFlowLayout;

	/**
	 * source stays 0 unless the launcher passes it, and requestData sends it only when nonzero.
	 */
	private int dp2, dp4, dp10, source;//标签、标记 间距 像素值
	/**
	 * Right-hand arrow shown on the tag title when it is clickable.
	 */
	private Drawable drawable;
    private int problemId = 0;

	/**
	 * Flipped by the expand row in onClick: true means the chips were last rebuilt with a 100-line
	 * limit, false with 3.
	 */
	private boolean isOpenOfPatient = false;//标签是否展开
	/**
	 * true:根据uid查询病人 false：根据familyId查询病人
	 */
	boolean isUid;
	
	/**
	 * Read only where setData decides whether the conversation button shows (fromWhere 2 with sign
	 * 1, and fromWhere 4).
	 */
	private  boolean isChatSkip;//是否可以跳转到聊天界面

	/**
	 * Ids from the launch extras; absent keys leave them at 0. requestData sends only the one that
	 * matches isUid.
	 */
	private int patientUid, patientFid;

	/**
	 * A value outside 1 to 4, including the default 0, skips the whole fromWhere block in setData,
	 * so only the remove-contract row is decided for it.
	 */
	private int fromWhere;//0、不显示和家庭成员相关信息发送插叙请求的 1、查询我的病人   2、查询我的患者   3、查询我的问题    4.查询我的团队
	/**
	 * Null until parseData handles the first successful reply; setData, onClick and
	 * PatientDetailClickListener all read it.
	 */
	PatientInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patitent);
		// Each extra is read only when present. A missing "isUid" key leaves the field false, so
		// the family-id endpoint is used, and the true default given to getBoolean never takes
		// effect.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("patientuid")) {
				patientUid = bundle.getInt("patientuid", 0);
			}
			if (bundle.containsKey("patientFid")) {
				patientFid = bundle.getInt("patientFid", 0);
			}
			if (bundle.containsKey("patientFrom")) {
				fromWhere = bundle.getInt("patientFrom", 0);
			}
			if (bundle.containsKey("isUid")) {
				isUid = bundle.getBoolean("isUid", true);
			}
			if (bundle.containsKey("is_chat_skip")) {
				isChatSkip = bundle.getBoolean("is_chat_skip", false);
			}
			    if (bundle.containsKey("problem_id")) {
                    problemId = bundle.getInt("problem_id", 0);
                }
                if(bundle.containsKey("source")){
                	source = bundle.getInt("source",0);
                }

		}
		// Views must be bound before setListener attaches handlers to them.
		initView();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set before each request so requestData swaps the content for the loading view; because
		// this runs on every resume, returning from any opened screen reloads the page.
		isInited = true;
		requestData(isUid);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void requestData(boolean isUid) {
		String url;
		// The same flag later decides which fields parseData reads and which id the header shows.
		if (isUid) {
			url = "/user/userDetail/";
		} else {
			url = "/familyer/familydetail/";
		}
		// Hides the content behind the loading view; the Runnable at the end of parseData makes it
		// visible again.
		if (isInited) {
			patientLL.setVisibility(View.GONE);
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		// The "detail" flag is what onSuccess and onError switch on to recognise this reply.
		BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(url)).flag("detail").needDecode(true);
		if (isUid) {
			// The user id is 3DES-encrypted before sending, while the family id below goes as a
			// plain decimal string.
			request.addParams("uid", Encryption.encrypt3DES(String.valueOf(patientUid)));
		} else {
			request.addParams("fid", String.valueOf(String.valueOf(patientFid)));
		}
		// A launch without a nonzero source sends no source parameter at all.
		if(source != 0){
			request.addParams("source", String.valueOf(source));
		}
		call = request.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject json) {
		super.onSuccess(url, flag, wraps, json);
		if (flag != null) {
			switch (flag) {
				case "detail":
					postDismissDialog(-3);
					try {
						// Status 1 fills the page, 0 shows the no-data view, and any other status
						// is reported with the server's "msg". A JSONException is reported the
						// same way.
						if (json.getInt("status") == 1) {
							// A missing "data" object throws JSONException and is reported by the
							// catch below, the same way as an unknown status.
							parseData(json.getJSONObject("data"));
						} else if (json.getInt("status") == 0) {
							// Only the error view changes here; patientLL stays hidden as
							// requestData left it.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
								}
							});
						} else {
							runOnUiThread(new ResponseErrorRunnable(isInited,
									new RequestException(ErrorCode.ERROR_RESPONSE, json.optString("msg"))));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						runOnUiThread(new ResponseErrorRunnable(isInited,
								new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
					}
					break;
			}
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException exception) {
		super.onError(url, flag, wraps, exception);
		if (flag != null) {
			switch (flag) {
				case "detail":
					postDismissDialog(-3);
					postToast(exception.getMessage());
					break;
			}
		}
	}

	/**
	 * Copies the reply into a new PatientInfo. Fields read with getString or getInt are required
	 * and throw JSONException when absent; opt fields fall back to an empty string or 0. Numeric
	 * strings such as "fid" and "is_vip" go through Integer.parseInt.
	 */
	protected void parseData(JSONObject object) throws JSONException {
		ElvoNiaLog.e("------", object.toString());
		// A fresh object replaces info on each reply, so a reload never mixes old and new fields.
		info = new PatientInfo();
		info.setFid(Integer.parseInt(object.getString("fid")));
		// Family-id replies are not read for uid or prescription_count, so those keep
		// PatientInfo's initial values.
		if (isUid) {
			info.setUid(Integer.parseInt(object.getString("uid")));
			info.setPrescription_count(Integer.parseInt(object.getString("prescription_count")));
		}
        info.setPid(object.optString("pid"));
		info.setIsVip(Integer.parseInt(object.getString("is_vip")));
		info.setAvatar(object.getString("avatar"));
		info.setRealname(object.getString("realname"));
		info.setUsername(object.getString("username"));
		info.setAge(object.getString("age"));
		info.setGender(object.getString("gender"));
		info.setEndtime(object.getString("endtime"));
		// sign later chooses the branch for fromWhere 2 and whether the remove-contract row shows.
		info.setSign(object.getInt("sign"));
		info.setFollow(object.getInt("follow"));
		info.setFamilynum(object.getString("familynum"));
		// When these counts are absent they become 0, which setData shows as the matching
		// empty-record text.
		info.setHealth_records_status(object.optInt("health_records_status"));
        info.setHealth_data_status(object.optInt("health_data_status"));
        info.setDrug_count(object.optInt("drug_count"));
        info.setVisit_count(object.optInt("visit_count"));
        info.setMedical_count(object.optInt("medical_count"));
        info.setCase_count(object.optInt("case_count"));
        info.setProblem_count(object.optInt("problem_count"));
        info.setReport_status(object.optInt("report_status"));
        info.setIschild(object.optInt("ischild"));
        info.setDeputy_realname(object.optString("deputy_realname"));
        info.setDeputy_id(object.optInt("deputy_id"));
        info.setIdcard(object.optString("idcard"));
        info.setBirth_number(object.optString("birth_number"));
        info.setAgreement_status(object.optInt("agreement_status"));
        info.setAgreement_url(object.optString("agreement_url"));
		ArrayList<PatientLabel> labelList = new ArrayList<>();
		// "usertags" is required; an empty array gives an empty tag list, which setData shows as
		// the no-tag text.
		for (int i = 0; i < object.getJSONArray("usertags").length(); i++) {
			PatientLabel tag = new PatientLabel();
			JSONObject tagJson = (JSONObject) object.getJSONArray("usertags").get(i);
			tag.setTid(tagJson.optString("tid"));
			tag.setCreatorid(tagJson.optString("creatorid"));
			tag.setName(tagJson.optString("name"));
			tag.setIshave(tagJson.optInt("ishave"));
			tag.setIssys(tagJson.optInt("issys"));
			labelList.add(tag);
		}
		info.setUsertags(labelList);
		info.setPhysique_result(object.getString("physique_result"));

		// View changes are posted to the UI thread. isInited is cleared after the content is
		// shown, and onResume or a retry sets it again before the next request.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isInited) {
					patientLL.setVisibility(View.VISIBLE);
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				}
				isInited = false;
				setData();
			}
		});
	}

	/**
	 * Renders info into the views. The first part fills the header and row texts the same way for
	 * every origin. The second part picks rows and buttons from fromWhere and the sign status, and
	 * the tag section comes last.
	 */
	private void setData() {
		ImageLoader.getInstance().displayImage(info.getAvatar(), headImg,
				ImageLoaderUtils.getInstance().getPatientAvatarDisplatOption());
		if (isUid) {
			// The header shows the user id for uid lookups and the family id otherwise, matching
			// the endpoint that was called.
			headCode.setText(getString(R.string.elvonia_code_colon, info.getUid()));
		} else {
			headCode.setText(getString(R.string.family_code_colon, info.getFid()));
		}
		// is_vip 1 shows both the badge and the VIP service row; any other value hides both, and
		// setServiceView hides the row again for non-VIP patients.
		if (info.isVip == 1) {
			imgIsVip.setVisibility(View.VISIBLE);
			vipServiceRecordLL.setVisibility(View.VISIBLE);
		} else {
			imgIsVip.setVisibility(View.GONE);
			vipServiceRecordLL.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(info.getRealname())) {
			headName.setText(info.getUsername());
		} else {
			headName.setText(info.getRealname());
		}
		// gender is a numeric string: 0 unknown, 1 male, 2 female. Another number leaves the view
		// visible with its previous text.
		if (TextUtils.isEmpty(info.getGender())) {
			patientSex.setVisibility(View.GONE);
		} else {
			patientSex.setVisibility(View.VISIBLE);
			switch (Integer.parseInt(info.getGender())) {
				case 0:
					patientSex.setText(getResources().getString(R.string.sex_unknow));
					break;
				case 1:
					patientSex.setText(getResources().getString(R.string.sex_man));
					break;
				case 2:
					patientSex.setText(getResources().getString(R.string.sex_woman));
					break;
			}
		}
		// Both status 1 and a URL are needed. For example, status 1 with an empty URL keeps the
		// row hidden, and onClick checks the URL again before opening it.
		if(info.getAgreement_status() != 1 || TextUtils.isEmpty(info.getAgreement_url())){
            patientAgreementLL.setVisibility(View.GONE);
        } else {
            patientAgreementLL.setVisibility(View.VISIBLE);
        }
		//-----------------------------------------------------设置“我的病人详情”中“服务信息”列表---------------------------------
		String strFamily;
		// familynum is compared as the string "0"; any other value, for example "3", is shown
		// through the family_number format.
		if ("0".equals(info.getFamilynum())) {
			strFamily = getString(R.string.no_family);
		} else {
			strFamily = getString(R.string.family_number, info.getFamilynum());
		}
		tvPatientFamilyNum.setText(strFamily);
		String strHealthRecord = getString(
				info.getHealth_records_status() == 1 ? R.string.had_create_health_record : R.string.no_create_health_record);
		tvHealthRecordStatus.setText(strHealthRecord);
		// The examination, health data and visit rows always get the same see-all text here. Only
		// the health data text is changed later, by onActivityResult code 151.
		String strHealthExaminationeData = getString(R.string.see_all_health_data);
		tvHealthExaminationStatus.setText(strHealthExaminationeData);
        String strHealthData = getString(R.string.see_all_health_data);
        tvHealthDataStatus.setText(strHealthData);
		String strDrugRecord;
		// The count rows share one rule: 0 selects a dedicated empty text, and anything else is
		// formatted into a count string. For example, drug_count 4 fills record_number with "4".
		if (info.getDrug_count() == 0) {
			strDrugRecord = getString(R.string.no_drug_record);
		} else {
			strDrugRecord = getString(R.string.record_number, String.valueOf(info.getDrug_count()));
		}
		tvDrugCount.setText(strDrugRecord);
        String strVisit = getString(R.string.see_all_health_data);
        tvVisitCount.setText(strVisit);
		String strMedicalRecord;
		if (info.getMedical_count() == 0) {
			strMedicalRecord = getString(R.string.no_medical_record);
		} else {
			strMedicalRecord = getString(R.string.record_number, String.valueOf(info.getMedical_count()));
		}
		tvMedicalCount.setText(strMedicalRecord);
		String strPrescription;
		// For family lookups prescription_count is never parsed, so this text reflects
		// PatientInfo's initial value.
		if (info.getPrescription_count() == 0) {
			strPrescription = getString(R.string.no_prescription_number);
		} else {
			strPrescription = getString(R.string.record_number, String.valueOf(info.getPrescription_count()));
		}
		tvPrescriptionRecord.setText(strPrescription);
		tvPhysiqueResult.setText(info.getPhysique_result());
		String strCase;
		if (info.getCase_count() == 0) {
			strCase = getString(R.string.no_case_list);
		} else {
			strCase = getString(R.string.case_list_number, String.valueOf(info.getCase_count()));
		}
		tvCaseCount.setText(strCase);
        String strProblemRecord;
        if (info.getProblem_count() == 0) {
            strProblemRecord = getString(R.string.no_consult_record);
        } else {
            strProblemRecord = getString(R.string.record_number, String.valueOf(info.getProblem_count()));
        }
		tvProblemCount.setText(strProblemRecord);
		// age is a numeric string; an empty or negative value, for example "-1", hides the age
		// view.
		if (TextUtils.isEmpty(info.getAge()) || Integer.parseInt(info.getAge()) < 0) {
			patientAge.setVisibility(View.GONE);
		} else {
			patientAge.setVisibility(View.VISIBLE);
			patientAge.setText(getString(R.string.age_placeholder, info.getAge()));
		}
		if (TextUtils.isEmpty(info.getEndtime())) {
			patientEndTime.setVisibility(View.GONE);
		} else {
			patientEndTime.setVisibility(View.VISIBLE);
			patientEndTime.setText(getString(R.string.patient_server_end_time, info.getEndtime()));
		}
       
		//-------------------------------------------------------设置病人详情底部按钮----------------------------------
		if(info.getSign() == 1 && fromWhere != 4){
			removeContractLL.setVisibility(View.VISIBLE);
		} else {
            removeContractLL.setVisibility(View.GONE);
        }
		// On the my-patients list the sign status decides. Pending (0) and cancelled (2) disable
		// the tag title and hide most rows through setBaseView; signed (1) enables the title and
		// may show the conversation button. Other sign values change nothing in this block.
		if (fromWhere == 2) {  //我的患者
			switch (info.getSign()) {
				case 0://申请中
					tvLabelForPatientTitle.setClickable(false);
					tvLabelForPatientTitle.setEnabled(false);
					tvLabelForPatientTitle.setCompoundDrawables(null, null, null, null);
					// Both helpers only hide views, so a row hidden by either stays hidden
					// whatever their order.
					setBaseView();
					setServiceView(isUid, info.isVip);
					boundPatient.setVisibility(View.GONE);
					break;
				case 1://已签约
					tvLabelForPatientTitle.setClickable(true);
					tvLabelForPatientTitle.setEnabled(true);
					tvLabelForPatientTitle.setCompoundDrawables(null, null, drawable, null);
					// The button shows only when the launcher passed is_chat_skip true; family
					// lookups also relabel it as the family conversation.
					if(isChatSkip){
						boundPatient.setVisibility(View.VISIBLE);
					} else {
						boundPatient.setVisibility(View.GONE);
					}
					if (!isUid) {
						boundPatient.setText(getString(R.string.patitent_conversation1));
					}
					// ischild 2 shows the vaccine record row; any other value hides it.
					if (info.getIschild() == 2) {
						vaccineRecordLL.setVisibility(View.VISIBLE);
					}else {
                        vaccineRecordLL.setVisibility(View.GONE);
                    }
					setServiceView(isUid, info.isVip);
					break;
				case 2://取消
					tvLabelForPatientTitle.setClickable(false);
					tvLabelForPatientTitle.setEnabled(false);
					tvLabelForPatientTitle.setCompoundDrawables(null, null, null, null);
					setBaseView();
					setServiceView(isUid, info.isVip);
					boundPatient.setVisibility(View.GONE);
					break;
			}
		} else if (fromWhere == 1 || fromWhere == 3) {  //我的病人 或者 我的问题
			tvLabelForPatientTitle.setClickable(true);
			tvLabelForPatientTitle.setEnabled(true);
			tvLabelForPatientTitle.setCompoundDrawables(null, null, drawable, null);
			boundPatient.setVisibility(View.GONE);
			// The my-patients and my-questions lists never show the family row, whatever the reply
			// holds.
			patientFamilyLL.setVisibility(View.GONE);
			if (info.getIschild() == 2) {
				vaccineRecordLL.setVisibility(View.VISIBLE);
			} else {
				vaccineRecordLL.setVisibility(View.GONE);
			}
			setServiceView(isUid,info.isVip);
		} else if (fromWhere == 4){ //- 团队成员
			tvLabelForPatientTitle.setClickable(true);
			tvLabelForPatientTitle.setEnabled(true);
			tvLabelForPatientTitle.setCompoundDrawables(null, null, drawable, null);
			setServiceView(isUid, info.isVip);
			if(isChatSkip){
				boundPatient.setVisibility(View.VISIBLE);
			} else {
				boundPatient.setVisibility(View.GONE);
			}
			if (!isUid) {
				boundPatient.setText(getString(R.string.patitent_conversation1));
			}
			if (info.getIschild() == 2) {
				vaccineRecordLL.setVisibility(View.VISIBLE);
			}else {
				vaccineRecordLL.setVisibility(View.GONE);
			}
		}
		//设置标记
		if (info.getUsertags().size() > 0) {
			labelForPatientFlowLayout.setVisibility(View.VISIBLE);
			tvLabelForPatientNoData.setVisibility(View.GONE);
			createPatientMark(3);
		} else {
			labelForPatientFlowLayout.setVisibility(View.GONE);
			tvLabelForPatientNoData.setVisibility(View.VISIBLE);
			// An empty pid disables the title even if a branch above enabled it; onClick passes
			// pid to the label editor.
			if (TextUtils.isEmpty(info.pid)) {
				tvLabelForPatientTitle.setClickable(false);
				tvLabelForPatientTitle.setEnabled(false);
				tvLabelForPatientTitle.setCompoundDrawables(null, null, null, null);
			} else if (fromWhere != 2 || (info.getSign() != 0 && info.getSign() != 2)) {
				tvLabelForPatientTitle.setClickable(true);
				tvLabelForPatientTitle.setEnabled(true);
				tvLabelForPatientTitle.setCompoundDrawables(null, null, drawable, null);
			}
		}
	}

	/**
	 * Rebuilds one white-on-blue TextView chip per tag, with maxLine as the layout's line limit: 3
	 * for the collapsed view and 100 when expanded. It is called from setData and from the expand
	 * toggle in onClick.
	 */
	private void createPatientMark(final int maxLine) {
		if (labelForPatientFlowLayout != null) {
			labelForPatientFlowLayout.removeAllViews();
		}
		labelForPatientFlowLayout.setMaxLines(maxLine);
		// Refilled from info on every call, so repeated expand and collapse never duplicates
		// entries.
		patientTagsList.clear();
		patientTagsList.addAll(info.getUsertags());
		for (int i = 0; i < patientTagsList.size(); i++) {
			TextView tv = new TextView(PatientDetailActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(dp4, dp4, dp4, dp4);
			tv.setText(patientTagsList.get(i).getName());
			tv.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setPadding(dp10, dp2, dp10, dp2);
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(params);
			tv.setVisibility(View.VISIBLE);
			labelForPatientFlowLayout.addView(tv);
		}
		// Posted so the check runs after the new chips are laid out. When getMaxLines() reports
		// true, the expand row appears with the down arrow. When it reports false, the row is
		// hidden only for the 3-line call, so the expanded view keeps the row onClick showed.
		labelForPatientFlowLayout.post(new Runnable() {
			@Override
			public void run() {
				if (labelForPatientFlowLayout.getMaxLines()) {
					labelPatientOfSelf.setVisibility(View.VISIBLE);
					tvLabelPatientNum.setImageResource(R.drawable.icon_tag_down);
				} else {
					if (maxLine == 3) {
						labelPatientOfSelf.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Binds every view the other methods use, and creates the pixel sizes, tag list and arrow
	 * drawable that createPatientMark and setData need.
	 */
	public void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.add_patitent_title);
		headerView.setTitle(getString(R.string.patitent_detail));
		errorView = (ErrorView) findViewById(R.id.patient_ev);
		patientLL = (LinearLayout) findViewById(R.id.patient_LL);

		headImg = (CircleImageView) findViewById(R.id.patitent_img);
		headName = (TextView) findViewById(R.id.patitent_name);
		headCode = (TextView) findViewById(R.id.patitent_code);
		patientSex = (TextView) findViewById(R.id.patitent_real_sex_value);
		patientAge = (TextView) findViewById(R.id.patitent_real_age_value);
		patientEndTime = (TextView) findViewById(R.id.patitent_end_time);
		boundPatient = (Button) findViewById(R.id.patitent_conversation);
		tvLabelPatientNum = (ImageView) findViewById(R.id.patient_label_num);
		tvLabelForPatientTitle = (TextView) findViewById(R.id.patient_of_self_title);
		tvLabelForPatientNoData = (TextView) findViewById(R.id.tv_no_patient_label);
		labelPatientOfSelf = (LinearLayout) findViewById(R.id.patient_label_all);
		labelForPatientFlowLayout = (FlowLayout) findViewById(R.id.patient_of_self_flowly);

		tvHealthRecordStatus = (TextView) findViewById(R.id.tv_personal_file);
		tvHealthExaminationStatus = (TextView) findViewById(R.id.tv_personal_health_examinatione);
		tvHealthDataStatus = (TextView) findViewById(R.id.tv_health_data);
		tvDrugCount = (TextView) findViewById(R.id.tv_patient_drug_records);
		tvVisitCount = (TextView) findViewById(R.id.tv_visit_scheme);
		tvMedicalCount = (TextView) findViewById(R.id.tv_patient_medical_records);
		tvCaseCount = (TextView) findViewById(R.id.tv_patient_case);
		tvPrescriptionRecord = (TextView) findViewById(R.id.tv_patient_prescription_record);
		tvPhysiqueResult = (TextView) findViewById(R.id.tv_physique_result);
		tvProblemCount = (TextView) findViewById(R.id.tv_consult_record);
		patientFamilyLL = (LinearLayout) findViewById(R.id.tv_patient_family);
		patientServiceRecordLL = (LinearLayout) findViewById(R.id.ll_patient_service_record);
		tvPatientFamilyNum = (TextView) findViewById(R.id.tpatient_family_msg);
		imgIsVip = (ImageView) findViewById(R.id.img_is_vip);
		patientAgreementLL = (LinearLayout) findViewById(R.id.ll_patient_agreement);

		personalFileLL = (LinearLayout) findViewById(R.id.personal_file_LL);
		personalHealthExaminationLL = (LinearLayout) findViewById(R.id.personal_health_examination_LL);
		healthDataLL = (LinearLayout) findViewById(R.id.health_data_ll);
		patientDrugRecordsLL = (LinearLayout) findViewById(R.id.patient_drug_records_ll);
		visitSchemeLL = (LinearLayout) findViewById(R.id.visit_scheme_ll);
		visitSchemeLine = (TextView) findViewById(R.id.visit_scheme_line);
		consultRecordLL = (LinearLayout) findViewById(R.id.consult_record_ll);
		consultRecordLine = (TextView) findViewById(R.id.consult_record_line);
		vipServiceRecordLL = (LinearLayout) findViewById(R.id.patient_vip_service_record_ll);
		vipServiceRecordLine1 = (TextView) findViewById(R.id.patient_vip_service_record_line_up);
		vipServiceRecordLine2 = (TextView) findViewById(R.id.patient_vip_service_record_line_down);
		patientCaseLL = (LinearLayout) findViewById(R.id.patient_case_ll);
		vaccineRecordLL = (LinearLayout) findViewById(R.id.patient_vaccine_record_ll);
		patientMedicalRecordsLL = (LinearLayout) findViewById(R.id.patient_medical_records_ll);
		prescriptionRecordLL = (LinearLayout) findViewById(R.id.patient_prescription_record_ll);
		complainLL = (LinearLayout) findViewById(R.id.consult_complain_ll);
		dataCentreLL = (LinearLayout) findViewById(R.id.patient_data_centre_ll);
        physiqueLL = (LinearLayout) findViewById(R.id.patient_physique_ll);
        removeContractLL = (LinearLayout) findViewById(R.id.remove_contract_ll);
		// Chip spacing in pixels: dp4 is used for margins, dp10 and dp2 for horizontal and
		// vertical padding.
		dp10 = (int) SysUtils.convertDpToPixel(10);
		dp4 = (int) SysUtils.convertDpToPixel(4);
		dp2 = (int) SysUtils.convertDpToPixel(2);
		patientTagsList = new ArrayList<>();
		// setCompoundDrawables draws using the drawable's own bounds, so they are set once here to
		// its minimum size for every later use.
		drawable = getResources().getDrawable(R.drawable.icon_more);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	}

	public void setListener() {

		// The conversation button has its own listener class; every other clickable view goes
		// through onClick.
		boundPatient.setOnClickListener(new PatientDetailClickListener(this));

		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				// Retry sets isInited again so that requestData shows the loading view.
				isInited = true;
				requestData(isUid);
			}
		});
		personalFileLL.setOnClickListener(this);
		personalHealthExaminationLL.setOnClickListener(this);
		healthDataLL.setOnClickListener(this);
		patientCaseLL.setOnClickListener(this);
		visitSchemeLL.setOnClickListener(this);
		consultRecordLL.setOnClickListener(this);
		vipServiceRecordLL.setOnClickListener(this);
		vaccineRecordLL.setOnClickListener(this);
		patientFamilyLL.setOnClickListener(this);
		patientServiceRecordLL.setOnClickListener(this);
		patientDrugRecordsLL.setOnClickListener(this);
		patientMedicalRecordsLL.setOnClickListener(this);
		prescriptionRecordLL.setOnClickListener(this);
		dataCentreLL.setOnClickListener(this);
        physiqueLL.setOnClickListener(this);
		complainLL.setOnClickListener(this);
		labelPatientOfSelf.setOnClickListener(this);
		patientAgreementLL.setOnClickListener(this);
        removeContractLL.setOnClickListener(this);
		tvLabelForPatientTitle.setOnClickListener(this);
	}

	/**
	 * Each case reads info, filled by parseData, and packs the extras the target screen takes.
	 * Screens started for a result use codes 106, REQUEST_PATIENT_FILE, 151, 160 and 137.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.tv_patient_family:
				// The name falls back to username when realname is empty, as in the header.
				if (!TextUtils.isEmpty(info.realname)) {
					bundle.putString("patientname", info.realname);
				} else {
					bundle.putString("patientname", info.username);
				}
				bundle.putInt("patientuid", info.uid);
				bundle.putInt("patientFid", info.fid);
				bundle.putBoolean("isUid", isUid);
				bundle.putInt("patientFrom", fromWhere);
				goActivity(bundle, PatientFamilyInfoActivity.class);
				break;
            case R.id.visit_scheme_ll:
                // These extras are all strings, with fid and uid converted, and "from" is fixed at
                // 2.
                bundle.putString("birth_number", info.birth_number);
                bundle.putString("idcard", info.idcard);
                bundle.putString("fid", String.valueOf(info.fid));
                bundle.putString("uid", String.valueOf(info.uid));
                bundle.putInt("sign", info.getSign());
                bundle.putInt("from", 2);
                goActivity(bundle, PatientFollowWaitListActivity.class);
				break;
			case R.id.ll_patient_service_record:
				bundle.putInt("patientFid", info.fid);
				goActivity(bundle, PatientServiceRecordActivity.class);
				break;
			case R.id.patient_vip_service_record_ll:
				bundle.putInt("patientSign", info.sign);
				// Sends uid if nonzero, otherwise fid, under the same "patientuid" key. isUid is
				// sent as an int: 0 for a user-id lookup and 1 for a family lookup.
				if(info.uid!=0){
					bundle.putInt("patientuid", info.uid);
				}else if (info.fid != 0){
					bundle.putInt("patientuid", info.fid);
				}
				bundle.putInt("isUid", isUid ? 0 : 1);
				goActivity(bundle, PatientVipServiceRecordActivity.class);
				break;
			case R.id.personal_file_LL:
				bundle.putInt("patientuid", info.uid);
				bundle.putInt("patientFid", info.fid);
				bundle.putBoolean("isUid", isUid);
				bundle.putInt("patientSign", info.sign);
				bundle.putInt("problem_id", problemId);
				// onActivityResult reads a "hasRecord" extra from this screen's result to update
				// the health record text.
				goActivityForResult(PersonalFilesActivity.class, ElvoniaResultContants.REQUEST_PATIENT_FILE, bundle);
				break;
			case R.id.health_data_ll:
				// Passes the whole PatientInfo as a Serializable; code 151 brings back whether
				// health data exists.
				bundle.putSerializable("patient_info",info);
				goActivityForResult(HealthDataListActivity.class, 151, bundle);
				break;
			case R.id.personal_health_examination_LL:  // 体检报告列表
				bundle.putInt("patientFid", info.fid);
				goActivity(bundle, PatientHealthExaminationActivity.class);
				break;
			case R.id.patient_case_ll:
				bundle.putInt("patientuid", info.uid);
				bundle.putInt("patientFid", info.fid);
				bundle.putBoolean("isUid", isUid);
				bundle.putInt("problem_id", problemId);
				if (!TextUtils.isEmpty(info.realname)) {
					bundle.putString("patientname", info.realname);
				} else {
					bundle.putString("patientname", info.username);
				}
				bundle.putString("patientavatar", info.avatar);
				bundle.putInt("patientSign", info.sign);
				// For code 106, onActivityResult reads the case count from a "caseList" extra.
				goActivityForResult(PatientCaseListActivity.class, 106, bundle);
				break;
			case R.id.consult_record_ll:
                bundle.putBoolean("isUid", isUid);
                bundle.putInt("patientuid", info.uid);
                if (info != null && !TextUtils.isEmpty(info.realname)) {
                    bundle.putString("patientname", info.realname);
                } else {
                    bundle.putString("patientname", info.username);
                }
                goActivity(bundle, PatientConsultHistoryActivity.class);
				break;
			case R.id.patient_vaccine_record_ll:
				bundle.putInt("patientuid", info.uid);
				bundle.putInt("patientFid", info.fid);
				bundle.putInt("patientSign", info.sign);
				goActivity(bundle, VaccineRecordActivity.class);
				break;
			case R.id.patient_drug_records_ll:  // 用药记录
				bundle.putInt("patientuid", info.uid);
				bundle.putInt("patientFid", info.fid);
				bundle.putBoolean("isUid", isUid);
				bundle.putInt("problem_id", problemId);
				goActivity(bundle, UseDrugRecordActivity.class);
				break;
			case R.id.consult_complain_ll:
				// Complaints need auth status 1; status 3 and any other value each get their own
				// toast.
				if (app.getAccountKeeper().getAuthStatus() == 1) {
					if (TextUtils.isEmpty(info.realname)) {
						bundle.putString("report_username", info.username);
					} else {
						bundle.putString("report_username", info.realname);
					}
					bundle.putInt("report_uid", info.uid);
					bundle.putInt("report_type", 4);
					// problem_id is forwarded only from the questions list (3); any other origin
					// reports patientFrom 0.
					if (fromWhere == 3) {
						bundle.putInt("problem_id",problemId);
						bundle.putInt("patientFrom", 3);
					} else {
						bundle.putInt("patientFrom", 0);
					}
					goActivity(bundle, ComplainActivity.class);
				} else if (app.getAccountKeeper().getAuthStatus() == 3) {
					postToast(R.string.add_request_in_certification_tips_no);
				} else {
					postToast(R.string.add_request_in_certification_tips);
				}
				break;
			case R.id.patient_medical_records_ll:
                bundle.putInt("patientuid", info.uid);
                bundle.putInt("patientFid", info.fid);
                bundle.putBoolean("isUid", isUid);
                bundle.putInt("problem_id", problemId);
                if (info != null && !TextUtils.isEmpty(info.realname)) {
                    bundle.putString("patientname", info.realname);
                } else {
                    bundle.putString("patientname", info.username);
                }
                bundle.putString("pid", info.pid);
                goActivity(bundle, com.elvonia.sq.doctor.activity.medical_center.PatientMedicalRecordActivity.class);
				break;
			case R.id.patient_prescription_record_ll:  // 处方记录
                bundle.putInt("patientuid", info.uid);
                bundle.putInt("patientFid", info.fid);
                bundle.putBoolean("isUid", isUid);
                bundle.putInt("problem_id", problemId);
                bundle.putInt("patientSign", info.sign);
                goActivityForResult(PrescriptionRecordActivity.class, 160, bundle);
				break;
			case R.id.patient_data_centre_ll:
				bundle.putString("card_num", info.idcard);
				bundle.putString("patientname", info.realname);
				goActivity(bundle, PatientDataCentre.class);
				break;
            case R.id.ll_patient_agreement:
                if(!TextUtils.isEmpty(info.getAgreement_url())){
                    bundle.putString("activity_title", getString(R.string.patitent_agreement));
                    bundle.putString("loading_weburl", info.getAgreement_url());
                    goActivity(bundle, WebActivity.class);
                }
                break;
            case R.id.remove_contract_ll:
                bundle.putInt("patientuid", info.uid);
                bundle.putInt("patientFid", info.fid);
                bundle.putBoolean("isUid", isUid);
                if (info != null && !TextUtils.isEmpty(info.realname)) {
                    bundle.putString("patientname", info.realname);
                } else {
                    bundle.putString("patientname", info.username);
                }
                goActivity(bundle, RemoveContractInfoActivity.class);
                break;
            case R.id.patient_physique_ll:
                // The family id is 3DES-encrypted here, as the uid is in requestData.
                bundle.putString("intent_key_fid", Encryption.encrypt3DES(String.valueOf(info.fid)));
                goActivity(bundle, PhysiqueListActivity.class);
                break;
			case R.id.patient_of_self_title:
				//标签分组规则、
				bundle.putString("pid", info.pid);
				// When this returns OK, onActivityResult only marks this screen's own result OK.
				goActivityForResult(PatientLabelEditActivity.class, 137, bundle);
				break;
			case R.id.patient_label_all:
				// Toggles between the expanded layout (100 lines, up arrow) and the collapsed one
				// (3 lines).
				if (!isOpenOfPatient) {
					isOpenOfPatient = true;
					createPatientMark(100);
					labelPatientOfSelf.setVisibility(View.VISIBLE);
					tvLabelPatientNum.setImageResource(R.drawable.icon_tag_up);
				} else {
					isOpenOfPatient = false;
					createPatientMark(3);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so each case below reads data only after an OK result.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// Uses the same 0-or-count rule as setData for the case row.
			case 106:
				Bundle bundle1 = data.getExtras();
				int casenum = bundle1.getInt("caseList", 0);
				String strCase;
				if (casenum == 0) {
					strCase = getString(R.string.no_case_list);
				} else {
					strCase = getString(R.string.case_list_number, String.valueOf(casenum));
				}
				tvCaseCount.setText(strCase);
				break;
			case ElvoniaResultContants.REQUEST_PATIENT_FILE:  // 个人档案创建
				Bundle bundle = data.getExtras();
				int hasRecord = bundle.getInt("hasRecord", 0);
				String strHealthRecord = getString(hasRecord == 1 ? R.string.had_create_health_record : R.string.no_create_health_record);
				tvHealthRecordStatus.setText(strHealthRecord);
				break;
			// Only marks this activity's own result OK for whoever opened it; the page data itself
			// is reloaded by the request in onResume.
			case 137://设置病人中的删除标记--》刷新数据
				setResult(Activity.RESULT_OK);
				break;
			case 151:  //健康数据是否存在
				bundle = data.getExtras();
				int isHasHealthData = bundle.getInt("health_data_exist_data", 0);
				// A value of 1 keeps the see-all text; anything else, including an absent key,
				// shows the no-data text.
				String strHealthData = getString(isHasHealthData == 1 ? R.string.see_all_health_data : R.string.no_health_data);
				tvHealthDataStatus.setText(strHealthData);
				break;
			// Return from the chat screen that PatientDetailClickListener opens with this code.
			case 162://从聊天界面返回
				isInited = false;
				break;
		}
	}

	/**
	 * Hides the record rows for a patient whose signing is pending or cancelled on the my-patients
	 * list. It only hides views and never shows any.
	 */
	private void setBaseView() {
		patientFamilyLL.setVisibility(View.GONE);
		patientServiceRecordLL.setVisibility(View.GONE);
		personalFileLL.setVisibility(View.GONE);
		personalHealthExaminationLL.setVisibility(View.GONE);
		healthDataLL.setVisibility(View.GONE);
		patientDrugRecordsLL.setVisibility(View.GONE);
		patientMedicalRecordsLL.setVisibility(View.GONE);
		patientCaseLL.setVisibility(View.GONE);
		prescriptionRecordLL.setVisibility(View.GONE);
		dataCentreLL.setVisibility(View.GONE);
		vaccineRecordLL.setVisibility(View.GONE);
		visitSchemeLine.setVisibility(View.GONE);
	}

	/**
	 * Hides rows not offered in the current mode. Family lookups lose the consultation,
	 * prescription and complaint rows; non-VIP patients lose the VIP row; the consult divider and
	 * lower VIP divider go only when both apply. For example, a uid lookup with VIP 0 hides only
	 * the VIP row.
	 */
	private void setServiceView(boolean isUid,int isVIP){
		if (!isUid) {
			consultRecordLL.setVisibility(View.GONE);
			prescriptionRecordLL.setVisibility(View.GONE);
			complainLL.setVisibility(View.GONE);
			vipServiceRecordLine1.setVisibility(View.GONE);
		}
		if(isVIP != 1){
			vipServiceRecordLL.setVisibility(View.GONE);
		}
		if (!isUid&&isVIP != 1) {
			consultRecordLine.setVisibility(View.GONE);
			vipServiceRecordLine2.setVisibility(View.GONE);
		}
	}
}
