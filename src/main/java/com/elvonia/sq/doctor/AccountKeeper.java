package com.elvonia.sq.doctor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 把当前医生的 {@link Account} 保存在 SharedPreferences 里，并能单独修改其中的几项
 */
public class AccountKeeper {

    private static final String PREF_NAME = "doctor_account";
    private static final String ELESIGN_IMG = "elesign_img";

    private final SharedPreferences pref;

    public AccountKeeper(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** 清空保存的账号，登录或重新认证后再 {@link #saveAccount} */
    public void initPref() {
        pref.edit().clear().apply();
    }

    public void saveAccount(Account a) {
        pref.edit()
                .putInt("doctoruid", a.doctoruid)
                .putString("mobile", a.mobile)
                .putString("doctorname", a.doctorname)
                .putString("avatar", a.avatar)
                .putInt("doctor_level", a.doctor_level)
                .putString("department_name", a.department_name)
                .putInt("department_id", a.department_id)
                .putString("department_phone", a.department_phone)
                .putString("hospital_name", a.hospital_name)
                .putString("certification_number", a.certification_number)
                .putString("workphoto", a.workphoto)
                .putString("specialty", a.specialty)
                .putString("intro", a.intro)
                .putString("achievement", a.achievement)
                .putString("bankName", a.bankName)
                .putString("bankcard", a.bankcard)
                .putString("service", a.service)
                .putInt("doctorviews", a.doctorviews)
                .putInt("edunum", a.edunum)
                .putInt("score", a.score)
                .putInt("followers", a.followers)
                .putInt("familydocstauts", a.familydocstauts)
                .putInt("profile_status", a.profile_status)
                .putInt("service_comment_status", a.service_comment_status)
                .putInt("income_mind_count", a.income_mind_count)
                .putInt("set_paypass", a.set_paypass)
                .putInt("isperfect", a.isperfect)
                .putInt("specialSigned", a.specialSigned)
                .putString("recipe_check_status", a.recipe_check_status)
                .putInt("ID_identification", a.ID_identification)
                .putBoolean("request_question_record", a.request_question_record)
                .putInt("authentication_status", a.authentication_status)
                .putInt("modify_authentication_status", a.modify_authentication_status)
                .apply();
    }

    public Account getAccount() {
        Account a = new Account();
        a.doctoruid = pref.getInt("doctoruid", a.doctoruid);
        a.mobile = pref.getString("mobile", a.mobile);
        a.doctorname = pref.getString("doctorname", a.doctorname);
        a.avatar = pref.getString("avatar", a.avatar);
        a.doctor_level = pref.getInt("doctor_level", a.doctor_level);
        a.department_name = pref.getString("department_name", a.department_name);
        a.department_id = pref.getInt("department_id", a.department_id);
        a.department_phone = pref.getString("department_phone", a.department_phone);
        a.hospital_name = pref.getString("hospital_name", a.hospital_name);
        a.certification_number = pref.getString("certification_number", a.certification_number);
        a.workphoto = pref.getString("workphoto", a.workphoto);
        a.specialty = pref.getString("specialty", a.specialty);
        a.intro = pref.getString("intro", a.intro);
        a.achievement = pref.getString("achievement", a.achievement);
        a.bankName = pref.getString("bankName", a.bankName);
        a.bankcard = pref.getString("bankcard", a.bankcard);
        a.service = pref.getString("service", a.service);
        a.doctorviews = pref.getInt("doctorviews", a.doctorviews);
        a.edunum = pref.getInt("edunum", a.edunum);
        a.score = pref.getInt("score", a.score);
        a.followers = pref.getInt("followers", a.followers);
        a.familydocstauts = pref.getInt("familydocstauts", a.familydocstauts);
        a.profile_status = pref.getInt("profile_status", a.profile_status);
        a.service_comment_status = pref.getInt("service_comment_status", a.service_comment_status);
        a.income_mind_count = pref.getInt("income_mind_count", a.income_mind_count);
        a.set_paypass = pref.getInt("set_paypass", a.set_paypass);
        a.isperfect = pref.getInt("isperfect", a.isperfect);
        a.specialSigned = pref.getInt("specialSigned", a.specialSigned);
        a.recipe_check_status = pref.getString("recipe_check_status", a.recipe_check_status);
        a.ID_identification = pref.getInt("ID_identification", a.ID_identification);
        a.request_question_record = pref.getBoolean("request_question_record", a.request_question_record);
        a.authentication_status = pref.getInt("authentication_status", a.authentication_status);
        a.modify_authentication_status = pref.getInt("modify_authentication_status", a.modify_authentication_status);
        return a;
    }

    /** 资质审核状态 */
    public int getAuthStatus() {
        return pref.getInt("authentication_status", 0);
    }

    public void setAuthenticationStatus(int status) {
        pref.edit().putInt("authentication_status", status).apply();
    }

    public void setModifyAuthenticationStatus(int status) {
        pref.edit().putInt("modify_authentication_status", status).apply();
    }

    public void setIsprefect(int isperfect) {
        pref.edit().putInt("isperfect", isperfect).apply();
    }

    public void setSpecialSigned(int specialSigned) {
        pref.edit().putInt("specialSigned", specialSigned).apply();
    }

    /** 处方权限的审核状态 */
    public void setPrescriptionPower(String status) {
        pref.edit().putString("recipe_check_status", status).apply();
    }

    public void setRequestQuestionRecord(boolean check) {
        pref.edit().putBoolean("request_question_record", check).apply();
    }

    public void setBankName(String bankName) {
        pref.edit().putString("bankName", bankName).apply();
    }

    public void setSpecial(String specialty) {
        pref.edit().putString("specialty", specialty).apply();
    }

    public void setIntro(String intro) {
        pref.edit().putString("intro", intro).apply();
    }

    public void setAchivement(String achievement) {
        pref.edit().putString("achievement", achievement).apply();
    }

    public void setDoctorname(String doctorname) {
        pref.edit().putString("doctorname", doctorname).apply();
    }

    public void setAvatar(String avatar) {
        pref.edit().putString("avatar", avatar).apply();
    }

    /** 电子签名图片是否审核通过 */
    public int getElesignImg() {
        return pref.getInt(ELESIGN_IMG, 0);
    }

    public void setElesignImg(int status) {
        pref.edit().putInt(ELESIGN_IMG, status).apply();
    }
}
