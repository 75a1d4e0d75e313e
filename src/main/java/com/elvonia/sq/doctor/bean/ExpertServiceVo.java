package com.elvonia.sq.doctor.bean;

public class ExpertServiceVo {

    /**
     * id : 11
     * name : 家庭医生
     * type : 3
     * servicename : 远程-图文问诊-标准套餐
     * subname : 美容院
     * old_price : 158.00
     * now_price : 58.00
     * is_discount : 1
     * shareimg : uploads/files/201703/20170321173527_19838_336.jpg
     * form_url_isopen : 1
     */

    public String id;
    public String name;
    public int type;
    public String servicename;
    public String subname;
    /**
     * Prices are Strings such as "158.00" and "58.00". Parse before comparing, because as text
     * "58.00" sorts after "158.00".
     */
    public String old_price;
    public String now_price;
    public int is_discount;
    public String shareimg;
    public String introduce_href;
    public String form_url;
    public int form_url_isopen;

}
