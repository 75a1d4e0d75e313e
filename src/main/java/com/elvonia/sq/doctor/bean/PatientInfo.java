/*
 * Holds one patient record as public fields plus matching getters and setters, so callers can read
 * or write each value either directly or through accessors that touch the same storage. It is
 * Serializable, so instances can be passed whole between components, and equality is based solely
 * on uid: equals and hashCode both use it. The lists of PatientLabel are stored and handed out by
 * reference. The few defaults set here (isUser true, isMyFans 0, isSelected false) are the only
 * values a fresh instance carries; everything else stays zero, false or null until assigned.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PatientInfo implements Serializable {

    /**
     * Fixed so that serialized instances still deserialize after the class changes; altering field
     * types or removing fields can still break reading older streams.
     */
    private static final long serialVersionUID = 1943177853575903237L;
    public long id;
    /**
     * uid is the identity key: equals and hashCode below use only this value, so two records with
     * the same uid count as the same patient even if every other field differs.
     */
    public int uid;
    public int fid;
    public String pid;
    public String gender;
    public String age;
    public String avatar;
    public String username;
    public String realname;
    public String relationship;
    public String birth_number;
    public String familynum;
    /**
     * Flags and statuses are kept as plain ints with no range checks; setters store whatever value
     * they are given.
     */
    public int follow;
    public int familymark;
    public String endtime;
    public int sign;
    public int isSign;
    public int report_status;
    public int owner;
    public String deputy_realname;
    public int deputy_id;
    public int isVip;
    public int ischild;
    /**
     * The three label lists have no initial value and stay null until set, so callers must check
     * for null before iterating.
     */
    public ArrayList<PatientLabel> doctortags;
    public ArrayList<PatientLabel> usertags;
    public ArrayList<PatientLabel> remark;
    public String mobile;
    public String idcard;
    public int agreement_status;
    public String agreement_url;

    public int prescription_count;

    /**
     * Starts true for every new instance; only the two-argument constructor can set it differently
     * at creation time.
     */
    public boolean isUser = true;
    public String relation;

    public String physique_result;

    /**
     * Explicit default of 0, which matches the int default anyway.
     */
    public int isMyFans = 0;

    /**
     * Starts false, so a newly built record begins unselected.
     */
    public boolean isSelected = false;

    public boolean isFixSelecte;
    public int isReadStatus;

    /**
     * Separate from isReadStatus; setIsReadStatus and setServerIsReadStatus write different
     * fields, and nothing here keeps the two in step.
     */
    public int serverIsReadStatus;

    /**
     * Two int fields declared in one statement; each has its own getter and setter further down.
     */
    public int health_records_status, health_data_status;

    public int drug_count;

    public int visit_count;

    public int medical_count;
    public int case_count;

    public int problem_count;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getAgreement_status() {
        return agreement_status;
    }

    public void setAgreement_status(int agreement) {
        this.agreement_status = agreement;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public int getReport_status() {
        return report_status;
    }

    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }

    public String getDeputy_realname() {
        return deputy_realname;
    }

    public void setDeputy_realname(String deputy_realname) {
        this.deputy_realname = deputy_realname;
    }

    public int getDeputy_id() {
        return deputy_id;
    }

    public void setDeputy_id(int deputy_id) {
        this.deputy_id = deputy_id;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Leaves every field at its declared default, for example isUser true and uid 0.
     */
    public PatientInfo() {
    }

    /**
     * The Boolean argument is auto-unboxed into the primitive isUser field, so passing null throws
     * NullPointerException; all other fields keep their defaults.
     */
    public PatientInfo(Boolean isUser, String realname) {
        this.isUser = isUser;
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBirth_number() {
        return birth_number;
    }

    public void setBirth_number(String birth_number) {
        this.birth_number = birth_number;
    }

    public int getIsMyFans() {
        return isMyFans;
    }

    public void setIsMyFans(int isMyFans) {
        this.isMyFans = isMyFans;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getIsReadStatus() {
        return isReadStatus;
    }

    public void setIsReadStatus(int isReadStatus) {
        this.isReadStatus = isReadStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getFamilynum() {
        return familynum;
    }

    public void setFamilynum(String familynum) {
        this.familynum = familynum;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes labels changes this
     * record's list directly.
     */
    public ArrayList<PatientLabel> getDoctortags() {
        return doctortags;
    }

    public void setDoctortags(ArrayList<PatientLabel> doctortags) {
        this.doctortags = doctortags;
    }

    public ArrayList<PatientLabel> getUsertags() {
        return usertags;
    }

    public void setUsertags(ArrayList<PatientLabel> usertags) {
        this.usertags = usertags;
    }

    public int getFamilymark() {
        return familymark;
    }

    public void setFamilymark(int familymark) {
        this.familymark = familymark;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getServerIsReadStatus() {
        return serverIsReadStatus;
    }

    public void setServerIsReadStatus(int serverIsReadStatus) {
        this.serverIsReadStatus = serverIsReadStatus;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public ArrayList<PatientLabel> getRemark() {
        return remark;
    }

    public void setRemark(ArrayList<PatientLabel> remark) {
        this.remark = remark;
    }

    public int getHealth_records_status() {
        return health_records_status;
    }

    public void setHealth_records_status(int health_records_status) {
        this.health_records_status = health_records_status;
    }

    public int getHealth_data_status() {
        return health_data_status;
    }

    public void setHealth_data_status(int health_data_status) {
        this.health_data_status = health_data_status;
    }

    public int getDrug_count() {
        return drug_count;
    }

    public void setDrug_count(int drug_count) {
        this.drug_count = drug_count;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(int visit_count) {
        this.visit_count = visit_count;
    }

    public int getMedical_count() {
        return medical_count;
    }

    public void setMedical_count(int medical_count) {
        this.medical_count = medical_count;
    }

    public int getCase_count() {
        return case_count;
    }

    public void setCase_count(int case_count) {
        this.case_count = case_count;
    }

    public int getProblem_count() {
        return problem_count;
    }

    public void setProblem_count(int problem_count) {
        this.problem_count = problem_count;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIschild() {
        return ischild;
    }

    public void setIschild(int ischild) {
        this.ischild = ischild;
    }

    /**
     * Compares only uid after casting the argument to PatientInfo; for example uid 42 with
     * realname "A" equals uid 42 with realname "B".
     */
    @Override
    public boolean equals(Object obj) {
        boolean same = false;
        PatientInfo info = (PatientInfo) obj;
        if (this.uid == info.uid) {
            same = true;
        }
        return same;
    }

    /**
     * Returns uid so that equal records (same uid) always share a hash code, keeping HashSet and
     * HashMap lookups consistent with equals.
     */
    @Override
    public int hashCode() {
        return uid;
    }

    public int getPrescription_count() {
        return prescription_count;
    }

    public void setPrescription_count(int prescription_count) {
        this.prescription_count = prescription_count;
    }


    public String getPhysique_result() {
        return physique_result;
    }

    public void setPhysique_result(String physique_result) {
        this.physique_result = physique_result;
    }


}
