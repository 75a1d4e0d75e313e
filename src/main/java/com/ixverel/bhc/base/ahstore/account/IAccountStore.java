package com.ixverel.bhc.base.ahstore.account;

/**
 * 账号模块储存接口
 */
public interface IAccountStore {

    /**
     * Rebinds storage to the last user and reloads the token; call it after the user changes.
     */
    void initPref();
    /**
     * 保存账号信息
     *
     * @param account 账号信息
     */
    void saveAccount(Account account);

    /**
     * 从存储初始化账户信息
     */
    void initAccountInfo();

    /**
     * 重置账号信息
     */
    void resetAccountInfo();

    /**
     * @return 账号信息
     */
    Account getAccount();

    /**
     * @return 用户id (-1：无效)
     */
    int getAccountUid();

    /**
     * @return 用户id
     */
    String getAccountUidStr();

    /**
     * @return 用户全局id
     */
    String getAccountGlobalId();

    /**
     * @return 医生名字
     */
    String getDoctorName();

    /**
     * @return 医生头像
     */
    String getAvatar();

    /**
     * 设置特长
     *
     * @param specialty 特长
     */
    void setSpecial(String specialty);

    /**
     * 设置个人介绍
     *
     * @param intro 个人介绍
     */
    void setIntro(String intro);

    /**
     * 设置成就
     *
     * @param achievement 成就
     */
    void setAchievement(String achievement);

    /**
     * 设置医生姓名
     *
     * @param doctorname 医生姓名
     */
    void setDoctorName(String doctorname);

    /**
     * 设置头像
     *
     * @param avatar 头像
     */
    void setAvatar(String avatar);

    /**
     * 设置修改认证状态
     *
     * @param modifyAuthenticationStatus 修改认证状态
     */
    void setModifyAuthenticationStatus(int modifyAuthenticationStatus);

    /**
     * 设置开户银行名称
     *
     * @param bankName 开户银行名称
     */
    void setBankName(String bankName);

    /**
     * 设置信息是否完善
     */
    void setIsPrefect(int isPrefect);

    /**
     * 设置认证状态
     *
     * @param status 用户认证状态
     */
    void setAuthenticationStatus(int status);

    /**
     * 设置签名状态
     *
     * @param signed 用户签名状态
     */
    void setSpecialSigned(int signed);

    /**
     * 设置冻结状态
     */
    void setFrozenStatus(int status);

    /**
     * 设置复核状态
     *
     * @param recipe_check_status 复核医生认证状态
     */
    void setRecipeCheckStatus(String recipe_check_status);

    /**
     * 设置电子签名图片状态
     *
     * @param sign 电子签名图片禁止状态
     */
    void setEleSignImg(int sign);

    /**
     * 保存医生等级
     */
    void setDoctorLevel(int doctorLevel);

    /**
     * 保存科室信息
     */
    void setDepartmentName(String departmentName);

    /**
     * 保存医院名称
     */
    void setHospitalName(String hospitalName);

    /**
     * @return 电子签名图片禁止状态
     */
    int getEleSignImg();

    /**
     * @return 认证状态
     */
    int getAuthStatus();

    /**
     * 获取冻结状态
     */
    int getFrozenStatus();

    /**
     * @return 巡检状态
     */
    int getInspectStatus();

    /**
     * 设置巡检状态
     */
    void setInspectStatus(int inspectStatus);

    /**
     * 设置人员字典数据是否完整拉取完毕
     *
     * @param isComplete true：已完整拉取
     */
    void setPullPeerListComplete(boolean isComplete);

    /**
     * @return 人员字典数据完整拉取完毕
     */
    boolean getPullPeerListComplete();

    /**
     * @return 是否登录
     */
    boolean isLogin();

    /**
     * 登录 token
     *
     * @param token 用户信息令牌
     */
    void setToken(String token);

    /**
     * @return 登录 token
     */
    String getToken();

    /**
     * Clears the token both in memory and in persistent token storage.
     */
    void clearToken();

    /**
     * DefaultAccountStore returns null, as it does for getUnionLoginType and getEncodeLoginId.
     */
    String getLoginDate();

    /**
     * @return 三方登录方式
     */
    String getUnionLoginType();

    /**
     * 加密登录id
     */
    String getEncodeLoginId();

    /**
     * 刷新token
     */
    void setRefreshToken(String token);

    /**
     * DefaultAccountStore returns "" when none is saved.
     */
    String getRefreshToken();

    void clearRefreshToken();

    /**
     * 保存token时间
     */
    void setTokenTime(long time);

    /**
     * DefaultAccountStore returns 0 when never set.
     */
    long getTokenTime();

    /**
     * 用于计算token过期时间,此时间返回的单位是秒
     */
    void setExpiresIn(long second);

    /**
     * Seconds. DefaultAccountStore divides two specific millisecond values by 1000 and returns
     * anything else as stored.
     */
    long getExpiresIn();

    /**
     * @return 获取用户中心用户id
     */
    String getUCUserId();

    /**
     * 设置医生权限
     */
    void setDoctorAuthority(String doctorAuthority);

    /**
     * @return 医生权限
     */
    String getDoctorAuthority();

    /**
     * In DefaultAccountStore this setter and the ones below write only to storage. Their getters
     * read the cached account, which may still hold the old value.
     */
    void setDoctorAreaId(String doctorAreaId);

    String getDoctorAreaId();

    void setRegisterDate(String date);

    String getRegisterDate();

    void setAuthRangeCode(String authRangeCode);

    String getAuthRangeCode();

    void setAuthRangeType(String authRangeType);

    String getAuthRangeType();
}
