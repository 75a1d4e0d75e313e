/*
 * Full detail of one medical record: patient and doctor identity, visit data, and for each record
 * section a text plus an array of picture URLs. It implements Parcelable so it can pass between
 * Android components. The Parcel constructor reads fields back in exactly the order writeToParcel
 * writes them. CREATOR ties the two together for the framework.
 */
package com.elvonia.sq.doctor.activity.cases.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvonia.sq.doctor.bean.PatientLabel;

import java.util.ArrayList;
import java.util.List;

public class PatientCaseDetail implements Parcelable {

	public int recordId;// int 病历id
	public int caseType;//病历类型 0-图文 1-语音
	public String patientName;// 病人名字
	public int patientAge;// 病人年龄
	public int patientGender;// 病人性别
	public String patientAvatar;// 病人头像
	public String doctorName;// 医生名字
	public String doctorAvatar;// 医生头像
	public String doctorHospital;// 医生医院
	public String doctorDepartment;// 医生科室
	public int limit; // 诊疗次数
	public String visitTime;// 诊疗日期
	public String imgurl;// 病历首页封面图片
	public String vioceurl;// 病历语音地址

	public String chiefComplaint;
	public String[] chiefComplaintPics;
	public String illnessHistory;// 现病史
	public String[] illnessHistoryPics;
	public String pastHistory;// 既往史
	public String[] pastHistoryPics;
	public String checkBody;// 查体
	public String[] checkBodyPics;
	public String check;// 检查
	public String[] checkPics;
	public String diagnose;//诊断
	public String[] diagnosePics;
	public String advice;
	public String[] advicePics;
	public String examinationReport;// 检查结果
	public String[] examinationReportPics;
	public String ordonnance;// 处方
	public String[] ordonnancePics;
	/**
	 * Images attached outside the named sections. Parceled, like every String[] field, so a null
	 * array comes back as null.
	 */
	public String[] otherPics;//其他图片附件
	public String[] picDatas;//老病历图片附件

	/**
	 * Not written to the Parcel, so it stays null in a copy rebuilt by CREATOR.
	 */
	public ArrayList<CaseOtherAttachment> otherAttachments;//其他病历附件

	/**
	 * Also left out of the Parcel, so it is null after unparceling.
	 */
	public List<PatientLabel> labels;//标签

	public PatientCaseDetail() {

	}

	/**
	 * Reads strictly in writeToParcel's order, which is not declaration order: vioceurl comes
	 * last. Adding, removing or moving a field on one side only shifts every later read onto the
	 * wrong value.
	 */
	protected PatientCaseDetail(Parcel in) {

		recordId = in.readInt();
		caseType = in.readInt();
		patientName = in.readString();
		patientAge = in.readInt();
		patientGender = in.readInt();
		patientAvatar = in.readString();
		doctorName = in.readString();
		doctorAvatar = in.readString();
		doctorHospital = in.readString();
		doctorDepartment = in.readString();
		limit = in.readInt();
		visitTime = in.readString();
		imgurl = in.readString();
		chiefComplaint = in.readString();
		// createStringArray returns null when the writer stored a null array, so section pictures
		// may be null rather than empty.
		chiefComplaintPics = in.createStringArray();
		illnessHistory = in.readString();
		illnessHistoryPics = in.createStringArray();
		pastHistory = in.readString();
		pastHistoryPics = in.createStringArray();
		checkBody = in.readString();
		checkBodyPics = in.createStringArray();
		check = in.readString();
		checkPics = in.createStringArray();
		diagnose = in.readString();
		diagnosePics = in.createStringArray();
		advice = in.readString();
		advicePics = in.createStringArray();
		examinationReport = in.readString();
		examinationReportPics = in.createStringArray();
		ordonnance = in.readString();
		ordonnancePics = in.createStringArray();
		otherPics = in.createStringArray();
		picDatas = in.createStringArray();
		vioceurl = in.readString();

	}

	/**
	 * Returns 0 because no field carries a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(recordId);
		dest.writeInt(caseType);
		dest.writeString(patientName);
		dest.writeInt(patientAge);
		dest.writeInt(patientGender);
		dest.writeString(patientAvatar);
		dest.writeString(doctorName);
		dest.writeString(doctorAvatar);
		dest.writeString(doctorHospital);
		dest.writeString(doctorDepartment);
		dest.writeInt(limit);
		dest.writeString(visitTime);
		dest.writeString(imgurl);
		dest.writeString(chiefComplaint);
		dest.writeStringArray(chiefComplaintPics);
		dest.writeString(illnessHistory);
		dest.writeStringArray(illnessHistoryPics);
		dest.writeString(pastHistory);
		dest.writeStringArray(pastHistoryPics);
		dest.writeString(checkBody);
		dest.writeStringArray(checkBodyPics);
		dest.writeString(check);
		dest.writeStringArray(checkPics);
		dest.writeString(diagnose);
		dest.writeStringArray(diagnosePics);
		dest.writeString(advice);
		dest.writeStringArray(advicePics);
		dest.writeString(examinationReport);
		dest.writeStringArray(examinationReportPics);
		dest.writeString(ordonnance);
		dest.writeStringArray(ordonnancePics);
		dest.writeStringArray(otherPics);
		dest.writeStringArray(picDatas);
		dest.writeString(vioceurl);



	}

	/**
	 * The framework looks up this static CREATOR by name to rebuild instances from a Parcel.
	 */
	public static final Creator<PatientCaseDetail> CREATOR = new Creator<PatientCaseDetail>() {


		@Override
		public PatientCaseDetail createFromParcel(Parcel source) {
			return new PatientCaseDetail(source);
		}

		@Override
		public PatientCaseDetail[] newArray(int size) {


			return new PatientCaseDetail[size];
		}
	};
}
