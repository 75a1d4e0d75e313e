/*
 * Holds a resident's signing record. The fields are split into two groups. The first group are
 * public fields read and written directly. The later private fields are reached only through
 * getters and setters, plus canEdit, which turns the raw canEdit string into a boolean.
 * MobileInfoBean nests the message details under mobileInfo in the same getter and setter style.
 * No method here checks values or converts dates, so state, terminateAuth and the date strings are
 * passed through as received.
 */
package com.ixverel.bhc.resident.bean;

public class ResidentSignInfoBean {
    /**
     *         "canEdit": "1",
     *         "doctorTeamName": "测试团队",//团队名称
     * agreementUrl	string	签约协议预览地址
     * departmentName	string	签约科室名称
     * deputyMobile	string	户主
     * deputyName	string	户主名称
     * doctorName	string	签约医生名称
     * expireDate	string	服务到期日（yyyy-MM-dd），为空则不展示
     * hospitalName	string	签约机构名称
     * pid	string	居民身份证号码
     * signDate	string	签约日期
     * state	int	签约状态；0是待签约，1是已签约；2是申请解约；3是签约过期，4是已解约，5是待续签（或：重新签约）
     * terminateAuth	int	解约权限：（1：居民本人可以解约，0：点击解约将提示’请携带本人2代身份证到医生处解约）
     * terminateReason	string	解约原因；为空则前端不展示该文字字段，mobileInfo	object	签约申请补充相关信息，为空则前端不展示该字段（段落标题及内容一起不展示）
     * content	string	申请短信的发送内容
     * sendTime	string	短信发送时间
     * 申请短信发送状态：0为未发送；1为已发送
     */
    public String id;
    /**
     * The time strings in this public group are kept as text, with no parsing or format checks.
     */
    public String renewTime;
    public String serviceTime;
    /**
     * 签名图片(公众号)
     * */
    public String signPicture;
    /**
     * Nothing here links doctorId to doctorName below, so callers must keep the two consistent.
     */
    public String doctorId;
    public String signPictureUploadDate;
    /**
     * 0：裁剪后的图片
     * 1：签名处使用
     */
    public int signPhoto;
    /**
     * 团队名称
     */
    public String doctorTeamName;
    /**
     * userElesignImg
     * 居民的手写签名图片（APP）
     */
    public String userElesignImg;
    /**
     * 是否包含团队，0 不包含 1包含
     */
    public int hasDoctorTeam;



    /**
     * The fields from here down are private, so code must use the accessors instead of reading
     * them directly.
     */
    private String canEdit;
    private String agreementUrl;
    private String departmentName;
    private String deputyMobile;
    private String deputyName;
    private String doctorName;
    private String expireDate;
    private String hospitalName;
    private String pid;
    private String signDate;
    private int state;
    private int terminateAuth;
    private String terminateReason;
    private MobileInfoBean mobileInfo;

    /**
     * Returns true only for the exact string "1". A null field gives false, because
     * "1".equals(null) is false, and "0" or " 1" also give false.
     */
    public boolean canEdit(){
        return "1".equals(canEdit);
    }

    /**
     * Returns the raw string, which may be null. Use canEdit for a yes or no answer.
     */
    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDeputyMobile() {
        return deputyMobile;
    }

    public void setDeputyMobile(String deputyMobile) {
        this.deputyMobile = deputyMobile;
    }

    public String getDeputyName() {
        return deputyName;
    }

    public void setDeputyName(String deputyName) {
        this.deputyName = deputyName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    /**
     * state is returned as a raw int with no range check, so codes outside the documented set pass
     * through.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A raw int. The meaning of each value is left to the caller.
     */
    public int getTerminateAuth() {
        return terminateAuth;
    }

    public void setTerminateAuth(int terminateAuth) {
        this.terminateAuth = terminateAuth;
    }

    public String getTerminateReason() {
        return terminateReason;
    }

    public void setTerminateReason(String terminateReason) {
        this.terminateReason = terminateReason;
    }

    /**
     * May return null. Callers must check before reading content, sendTime or status.
     */
    public MobileInfoBean getMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(MobileInfoBean mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    /**
     * status is a String, so callers must compare it with strings such as "1", not ints.
     */
    public static class MobileInfoBean {
        private String content;
        private String sendTime;
        private String status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
