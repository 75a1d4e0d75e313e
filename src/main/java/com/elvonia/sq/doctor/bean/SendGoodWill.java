/*
 * Holds one entry of eleven string fields covering the people, content, money, related ids and
 * payment state, each with a plain getter and setter and no conversion.
 */
package com.elvonia.sq.doctor.bean;

public class SendGoodWill {
    private String avatar;
    private String content;
    private String createTime;
    private String id;
    /**
     * money is text, so "5.00" is returned exactly as "5.00"; nothing here checks or rounds it.
     */
    private String money;
    private String realname;
    private String username;
    /**
     * doctorId and educationId are strings; nothing here links them to other objects.
     */
    private String doctorId;
    private String educationId;
    /**
     * payStatus is a String, unlike the int pay_status in PaymentsItemBean, so checks against it
     * compare text such as "1".
     */
    private String payStatus;
    /**
     * payTime and createTime are separate unparsed strings; payTime stays null until set.
     */
    private String payTime;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
