/*
 * Holds one health data entry as 26 private String fields behind getters and setters, with a
 * toString that prints all of them. Every value, including ids, amounts, levels, statuses and
 * times, is kept as text, so nothing here parses, range-checks or converts it, and any numeric or
 * date use falls to the caller. The fields are independent: setting a level does not update a
 * status, and nothing checks that a pair such as sbp_level and sbp_status agree.
 */
package com.elvonia.sq.doctor.bean;

public class NewHealthDataItem {

    /**
     * Held as strings, so comparing two of them needs equals, since == only tests whether both are
     * the same String object; null is the unset value.
     */
    private String id;
    private String uid;
    private String fid;
    private String doctoruid;
    private String advice;
    /**
     * Text rather than a boolean, so a caller must compare it against the exact string the
     * producer sends, and null means it was never set.
     */
    private String is_answer;
    private String type;
    /**
     * Text, so a value such as "6.5" must be parsed, for example with Double.parseDouble, which
     * throws NumberFormatException on malformed text and NullPointerException on null.
     */
    private String amount;
    private String sbp_level;
    private String dbp_level;
    private String measure;
    private String symptom;
    private String cause;
    /**
     * No date format is checked here; sorting these strings as text gives time order only if the
     * producer writes them in one fixed-width form.
     */
    private String dateline;
    private String datezero;
    /**
     * status, sbp_status and dbp_status are set independently, so updating either side leaves
     * status as it was.
     */
    private String status;
    private String sbp_status;
    private String dbp_status;
    private String remark;
    private String tips;
    /**
     * A pair of plain strings; nothing here requires both to be set together.
     */
    private String modified_type;
    private String modified_id;
    private String operator;
    private String description;
    private String causeSupplement;
    private String information;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getIs_answer() {
        return is_answer;
    }

    public void setIs_answer(String is_answer) {
        this.is_answer = is_answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getDatezero() {
        return datezero;
    }

    public void setDatezero(String datezero) {
        this.datezero = datezero;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSbp_status() {
        return sbp_status;
    }

    public void setSbp_status(String sbp_status) {
        this.sbp_status = sbp_status;
    }

    public String getDbp_status() {
        return dbp_status;
    }

    public void setDbp_status(String dbp_status) {
        this.dbp_status = dbp_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getModified_type() {
        return modified_type;
    }

    public void setModified_type(String modified_type) {
        this.modified_type = modified_type;
    }

    public String getModified_id() {
        return modified_id;
    }

    public void setModified_id(String modified_id) {
        this.modified_id = modified_id;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Declared late but acting like every other pair, storing the string exactly as given.
     */
    public String getSbp_level() {
        return sbp_level;
    }

    public void setSbp_level(String sbp_level) {
        this.sbp_level = sbp_level;
    }

    public String getDbp_level() {
        return dbp_level;
    }

    public void setDbp_level(String dbp_level) {
        this.dbp_level = dbp_level;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getCauseSupplement() {
        return causeSupplement;
    }

    public void setCauseSupplement(String causeSupplement) {
        this.causeSupplement = causeSupplement;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field appears as 'null' and an empty
        // one as '', which keeps the two apart in logs.
        return "NewHealthDataItem{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", fid='" + fid + '\'' +
                ", doctoruid='" + doctoruid + '\'' +
                ", advice='" + advice + '\'' +
                ", is_answer='" + is_answer + '\'' +
                ", type='" + type + '\'' +
                ", amount='" + amount + '\'' +
                ", sbp_level='" + sbp_level + '\'' +
                ", dbp_level='" + dbp_level + '\'' +
                ", measure='" + measure + '\'' +
                ", symptom='" + symptom + '\'' +
                ", cause='" + cause + '\'' +
                ", dateline='" + dateline + '\'' +
                ", datezero='" + datezero + '\'' +
                ", status='" + status + '\'' +
                ", sbp_status='" + sbp_status + '\'' +
                ", dbp_status='" + dbp_status + '\'' +
                ", remark='" + remark + '\'' +
                ", tips='" + tips + '\'' +
                ", modified_type='" + modified_type + '\'' +
                ", modified_id='" + modified_id + '\'' +
                ", operator='" + operator + '\'' +
                ", description='" + description + '\'' +
                ", causeSupplement='" + causeSupplement + '\'' +
                ", information='" + information + '\'' +
                '}';
    }
}
