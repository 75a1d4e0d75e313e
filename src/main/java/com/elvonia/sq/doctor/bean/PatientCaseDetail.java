/*
 * Holds the full detail of one medical record and moves it through Android Parcels: patient and
 * doctor fields, plus case text sections that each have an optional picture array. writeToParcel
 * writes fields in a fixed sequence. The Parcel constructor, called by CREATOR when the platform
 * rebuilds an instance, reads them back in that same sequence. The order of writes, not the order
 * fields are declared in, defines the format, so the write and read sequences must change
 * together. The labels and otherAttachments lists are not part of that sequence.
 */
package com.elvonia.sq.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PatientCaseDetail implements android.os.Parcelable {
    
    /*****患者信息*****/
    /**
     * recordId:诊疗记录ID
     * caseType:病历类型
     */
    public  int recordId;
    public  int caseType;
    /**
     * patientName:患者名字
     * patientAge: 患者年龄
     * patientGender:患者性别
     * patientAvatar:患者头像
     */
    public String patientName;
    public int patientAge;
    public int patientGender;
    public String patientAvatar;
    /**
     * Not written by writeToParcel, so an instance rebuilt from a Parcel has labels null.
     */
    public List<PatientLabel> labels;

    /*****医生信息*****/
    /**
     * doctorName:医生名字
     * doctorAvatar:医生头像
     * doctorHospital:医院
     * doctorDepartment:科室
     */
    public String doctorName;
    public String doctorAvatar;
    public String doctorHospital;
    public String doctorDepartment;

    /*****病历信息*****/
    /**
     * limit:查看权限
     * visitTime:就诊时间
     * vioceurl:病历语音
     */
    public int limit;
    public String visitTime;
    /**
     * Parceled as a string right after visitTime.
     */
    public String imgurl;
    public String vioceurl;
    /**
     * chiefComplaint:主诉
     * illnessHistory:现病史
     * pastHistory:既往史
     * checkBody:体格检查
     * check:辅助检查
     * diagnose:诊断
     * advice:治疗/医嘱
     * examinationReport:检验报告
     * ordonnance:处方
     * 文字+图片
     */
    public String chiefComplaint;
    public String[] chiefComplaintPics;
    public String illnessHistory;
    public String[] illnessHistoryPics;
    public String pastHistory;
    public String[] pastHistoryPics;
    public String checkBody;
    public String[] checkBodyPics;
    public String check;
    public String[] checkPics;
    public String diagnose;
    public String[] diagnosePics;
    public String advice;
    public String[] advicePics;
    public String examinationReport;
    public String[] examinationReportPics;
    public String ordonnance;
    public String[] ordonnancePics;

    /**
     * otherAttachments:其他附件信息
     */
    public ArrayList<CaseOtherAttachment> otherAttachments;

	/**
	 * These extra picture arrays are parceled right after ordonnancePics. A null array comes back
	 * as null, because writeStringArray records the null and createStringArray returns null for
	 * it.
	 */
	public String[] otherPics;
	public String[] picDatas;

	/**
	 * Leaves every field at its default (null for references, 0 for ints) for code that fills the
	 * object field by field.
	 */
	public PatientCaseDetail() {
	}
	
    /**
     * Returns 0 because no written field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must match the type and position of the read in the Parcel constructor. For
     * example, a new int inserted after limit must also be read right after limit; otherwise every
     * later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recordId);
        dest.writeInt(this.caseType);
        dest.writeString(this.patientName);
        dest.writeInt(this.patientAge);
        dest.writeInt(this.patientGender);
        dest.writeString(this.patientAvatar);
        dest.writeString(this.doctorName);
        dest.writeString(this.doctorAvatar);
        dest.writeString(this.doctorHospital);
        dest.writeString(this.doctorDepartment);
        dest.writeInt(this.limit);
        dest.writeString(this.visitTime);
        dest.writeString(this.imgurl);
        dest.writeString(this.chiefComplaint);
        dest.writeStringArray(this.chiefComplaintPics);
        dest.writeString(this.illnessHistory);
        dest.writeStringArray(this.illnessHistoryPics);
        dest.writeString(this.pastHistory);
        dest.writeStringArray(this.pastHistoryPics);
        dest.writeString(this.checkBody);
        dest.writeStringArray(this.checkBodyPics);
        dest.writeString(this.check);
        dest.writeStringArray(this.checkPics);
        dest.writeString(this.diagnose);
        dest.writeStringArray(this.diagnosePics);
        dest.writeString(this.advice);
        dest.writeStringArray(this.advicePics);
        dest.writeString(this.examinationReport);
        dest.writeStringArray(this.examinationReportPics);
        dest.writeString(this.ordonnance);
        dest.writeStringArray(this.ordonnancePics);
		dest.writeStringArray(this.otherPics);
		dest.writeStringArray(this.picDatas);
        // Written last although declared with the other case fields, so the constructor reads it
        // last too.
        dest.writeString(this.vioceurl);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because a Parcel holds only positions, not
     * field names.
     */
    protected PatientCaseDetail(Parcel in) {
        this.recordId = in.readInt();
        this.caseType = in.readInt();
        this.patientName = in.readString();
        this.patientAge = in.readInt();
        this.patientGender = in.readInt();
        this.patientAvatar = in.readString();
        this.doctorName = in.readString();
        this.doctorAvatar = in.readString();
        this.doctorHospital = in.readString();
        this.doctorDepartment = in.readString();
        this.limit = in.readInt();
        this.visitTime = in.readString();
        this.imgurl = in.readString();
        this.chiefComplaint = in.readString();
        this.chiefComplaintPics = in.createStringArray();
        this.illnessHistory = in.readString();
        this.illnessHistoryPics = in.createStringArray();
        this.pastHistory = in.readString();
        this.pastHistoryPics = in.createStringArray();
        this.checkBody = in.readString();
        this.checkBodyPics = in.createStringArray();
        this.check = in.readString();
        this.checkPics = in.createStringArray();
        this.diagnose = in.readString();
        this.diagnosePics = in.createStringArray();
        this.advice = in.readString();
        this.advicePics = in.createStringArray();
        this.examinationReport = in.readString();
        this.examinationReportPics = in.createStringArray();
        this.ordonnance = in.readString();
        this.ordonnancePics = in.createStringArray();
		this.otherPics = in.createStringArray();
		this.picDatas = in.createStringArray();
        this.vioceurl = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<PatientCaseDetail> CREATOR = new Parcelable.Creator<PatientCaseDetail>() {
        public PatientCaseDetail createFromParcel(Parcel source) {
            return new PatientCaseDetail(source);
        }

        public PatientCaseDetail[] newArray(int size) {
            return new PatientCaseDetail[size];
        }
    };
}
