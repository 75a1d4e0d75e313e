package com.elvonia.sq.doctor;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 旧页面读写当前医生账号的入口，数据存在模块共用的 {@link AccountServiceManager} 中
 */
public class AccountKeeper {

    private final AccountServiceManager store = AccountServiceManager.getInstance();

    public void initPref() {
        store.initPref();
    }

    public void saveAccount(Account account) {
        account.authenticationStatus = account.authentication_status;
        account.modifyAuthenticationStatus = account.modify_authentication_status;
        store.saveAccount(account);
    }

    /** 当前账号：存储缓存的那一份（页面改的就是它） */
    public Account getAccount() {
        com.ixverel.bhc.base.ahstore.account.Account stored = store.getAccount();
        Account account = stored instanceof Account ? (Account) stored : new Account();
        if (stored == null) {
            return account;
        }
        try {
            for (Field field : com.ixverel.bhc.base.ahstore.account.Account.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(account, field.get(stored));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (account != stored) {
            // 从此存储缓存的是这一份
            store.saveAccount(account);
        }
        account.authentication_status = account.authenticationStatus;
        account.modify_authentication_status = account.modifyAuthenticationStatus;
        return account;
    }

    public int getAuthStatus() {
        return store.getAuthStatus();
    }

    public void setAuthenticationStatus(int status) {
        store.setAuthenticationStatus(status);
    }

    public void setModifyAuthenticationStatus(int status) {
        store.setModifyAuthenticationStatus(status);
    }

    public void setIsprefect(int isPerfect) {
        store.setIsPrefect(isPerfect);
    }

    public void setSpecialSigned(int specialSigned) {
        store.setSpecialSigned(specialSigned);
    }

    /** 处方权限的审核状态 */
    public void setPrescriptionPower(String status) {
        store.setRecipeCheckStatus(status);
    }

    public void setRequestQuestionRecord(boolean check) {
        com.ixverel.bhc.base.ahstore.account.Account account = store.getAccount();
        account.request_question_record = check;
        store.saveAccount(account);
    }

    public void setBankName(String bankName) {
        store.setBankName(bankName);
    }

    public void setSpecial(String specialty) {
        store.setSpecial(specialty);
    }

    public void setIntro(String intro) {
        store.setIntro(intro);
    }

    public void setAchivement(String achievement) {
        store.setAchievement(achievement);
    }

    public void setDoctorname(String doctorname) {
        store.setDoctorName(doctorname);
    }

    public void setAvatar(String avatar) {
        store.setAvatar(avatar);
    }

    /** 电子签名图片是否审核通过 */
    public int getElesignImg() {
        return store.getEleSignImg();
    }

    public void setElesignImg(int status) {
        store.setEleSignImg(status);
    }
}
