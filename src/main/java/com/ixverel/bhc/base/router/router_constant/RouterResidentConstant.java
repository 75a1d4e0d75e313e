/*
 * Provides the "/resident" group route paths for resident creation, search, detail, label, signing
 * and appeal pages, plus one service path and one fragment path. Each value is the private prefix
 * followed by a slash-prefixed name. Each is a compile-time constant, so readers in other classes
 * hold an inlined copy. For example, RESIDENT_NRE_RESIDENT_ACTIVITY resolves to
 * "/resident/NewResidentActivity".
 */
package com.ixverel.bhc.base.router.router_constant;

public class RouterResidentConstant {

    /**
     * Joined with no extra separator, so every suffix must keep its leading slash. Entries written
     * as GROUP+"/..." without spaces give the same result, for example
     * "/resident/MobileAppealActivity".
     */
    private static final String GROUP="/resident";

    /**
     * 居民创建
     */
    public static final String RESIDENT_NRE_RESIDENT_ACTIVITY = GROUP + "/NewResidentActivity";

    /**
     * 居民基础详情编辑
     */
    public static final String RESIDENT_BASIC_DETAIL_EDIT_ACTIVITY = GROUP + "/ResidentBasicDetailEditActivity";

    /**
     * 居民信息搜索
     */
    public static final String RESIDENT_BASE_INFO_SEARCH_ACTIVITY = GROUP + "/ResidentBaseInfoSearchActivity";
    /**
     * 居民选择列表
     */
    public static final String RESIDENT_SELECT_LIST_ACTIVITY = GROUP + "/ResidentSelectListActivity";

    /**
     * 居民签约-选择适配的家庭
     */
    public static final String CHOOSE_FAMILY_LIST_ACTIVITY =  GROUP + "/ChooseFamilyListActivity";
    /**
     * 居民主页 Fragment
     */
    public static final String RESIDENT_FRAGMENT = GROUP + "/ResidentFragment";

    /**
     * 居民详情
     */
    public static final String RESIDENT_DETAIL_ACTIVITY = GROUP + "/ResidentDetailActivity";

    /**
     * 居民标签
     */
    public static final String RESIDENT_DETAIL_LABEL_ACTIVITY = GROUP + "/ResidentDetailLabelActivity";

    /**
     * 同步标签到健康档案
     */
    public static final String RESIDENT_SYNC_LABEL_TO_HEALTH_RECORD_ACTIVITY = GROUP + "/ResidentSyncLabelToHealthRecordActivity";

    /**
     * 判断签约权限Service
     */
    public static final String SIGN_PERMISSION_CHECK_SERVICE = GROUP + "/SignPermissionCheckService";


    /**
     * 签约申诉完成页面
     */
    public static final String SIGN_APPEAL_COMPLETED_ACTIVITY = GROUP + "/SignAppealCompletedActivity";

    /**
     * 家庭签约-修改常签家医
     */
    public static final String CHANGE_DEPUTY_LIST_ACTIVITY = GROUP+"/ChangeDeputyListActivity";

    /**
     * 居民手机更换申诉
     */
    public static final String RESIDENT_MOBILE_APPEAL_ACTIVITY = GROUP+"/MobileAppealActivity";

    /**
     * 居民监护人信息
     */
    public static final String RESIDENT_GUARDIAN_INFO_ACTIVITY = GROUP+"/ResidentGuardianInfoActivity";

}
