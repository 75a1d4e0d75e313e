/*
 * Holds the parameters of a payment order as twenty String fields, each with a getter and setter
 * that store and return the value unchanged. Nothing here builds, signs, encodes or verifies the
 * values. No field has a default, so any field never set reads as null.
 */
package com.elvonia.sq.doctor.bean;

public class PayOrderInfoBean {
    /**
     * The fields from appid to timestamp and from body to _input_charset sit side by side with no
     * link between them, so setting one never changes another.
     */
    private String appid;
    private String noncestr;
    private String packagename;
    private String partnerid;
    private String prepayid;
    /**
     * sign, sign_string and sign_type are stored as given; nothing here recomputes sign from the
     * other fields, so changing a field after sign is set leaves sign as it was.
     */
    private String sign;
    private String sign_string;
    private String sign_type;
    /**
     * timestamp is text, so no clock or number conversion happens here; a value such as "12345" is
     * kept exactly as passed.
     */
    private String timestamp;
    private String body;
    private String it_b_pay;
    private String notify_url;
    /**
     * out_trade_no is a string, so leading zeros and letters are kept, and nothing here checks
     * that it is unique or present.
     */
    private String out_trade_no;
    private String partner;
    private String payment_type;
    private String seller_id;
    private String service;
    private String subject;
    /**
     * total_fee is a String, so an amount such as "0.01" is kept exactly, where a float could
     * round it; nothing here checks its format or sign.
     */
    private String total_fee;
    /**
     * The leading underscore carries into the accessor names get_input_charset and
     * set_input_charset.
     */
    private String _input_charset;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_string() {
        return sign_string;
    }

    public void setSign_string(String sign_string) {
        this.sign_string = sign_string;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String get_input_charset() {
        return _input_charset;
    }

    public void set_input_charset(String _input_charset) {
        this._input_charset = _input_charset;
    }
}
