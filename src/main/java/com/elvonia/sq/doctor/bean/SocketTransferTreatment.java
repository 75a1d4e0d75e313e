/*
 * Carries one order's summary: order id and method, patient details, price and pay description,
 * purchaser, doctor, status and user fields. Every field is a String with a plain getter and
 * setter, so numeric-looking values such as price and patientAge stay as text and all fields start
 * null.
 */
package com.elvonia.sq.doctor.bean;

public class SocketTransferTreatment {
    private String orderId;
    private String orderMethod;
    /**
     * patientAge and patientGender are free text, with no range or value check.
     */
    private String patientAge;
    private String patientGender;
    private String patientName;
    private String payDescript;
    /**
     * price is text, so any sum or comparison must parse it first. Parsing with the standard
     * number parsers throws on null or non-numeric text.
     */
    private String price;
    /**
     * purchaser_name and purchaser_uid keep snake_case while the other fields use camelCase, and
     * the accessor names copy each style, as in getPurchaser_uid.
     */
    private String purchaser_name;
    private String purchaser_uid;
    private String title;
    private String doctorId;
    private String doctorName;
    private String patientTypename;
    /**
     * status, userId and userType are Strings, so compare them with equals; == on Strings tests
     * identity, not content.
     */
    private String status;
    private String userId;
    private String userType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderMethod() {
        return orderMethod;
    }

    public void setOrderMethod(String orderMethod) {
        this.orderMethod = orderMethod;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPayDescript() {
        return payDescript;
    }

    public void setPayDescript(String payDescript) {
        this.payDescript = payDescript;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurchaser_name() {
        return purchaser_name;
    }

    public void setPurchaser_name(String purchaser_name) {
        this.purchaser_name = purchaser_name;
    }

    public String getPurchaser_uid() {
        return purchaser_uid;
    }

    public void setPurchaser_uid(String purchaser_uid) {
        this.purchaser_uid = purchaser_uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatientTypename() {
        return patientTypename;
    }

    public void setPatientTypename(String patientTypename) {
        this.patientTypename = patientTypename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
