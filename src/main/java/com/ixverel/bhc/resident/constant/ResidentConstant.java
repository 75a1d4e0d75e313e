/*
 * Groups the resident module's status codes into nested classes, one per kind of state, each
 * holding only static final values. The codes are plain ints or strings, so values repeat across
 * groups: 1 is ID_CARD in ResidentCertificateStatus and MAN in ResidentGenderStatus. A code
 * therefore has meaning only together with the group it is compared against. The nested classes
 * carry no state or behaviour; callers compare the values they receive against these constants.
 */
package com.ixverel.bhc.resident.constant;

public class ResidentConstant {
    /**
     * 居民入口来源
     */
    public static class ResidentInletStatus {
        /**
         * These are strings, so compare them with equals; the text is lowercase and the match is
         * case-sensitive.
         */
        public static final String SIGN = "sign";
        public static final String MANAGER = "manager";
    }
    /**
     * 居民家庭页面状态
     */
    public static class ResidentFamilyItemStatus{
        /**
         * NO_OWN is 0, which is also Java's default for an unset int field, so a field that was
         * never filled reads as NO_OWN.
         */
        public static final int NO_OWN = 0;//没有预览档案册
        public static final int HAVE_OWN= 1;//有预览档案册
    }
    /**
     *居民家庭页面预览档案册状态
     */
    public static class ResidentFamilyDocumentStateStatus{
        /**
         * APPLY_DOCUMENT is 0, so an unset int field reads as APPLY_DOCUMENT rather than
         * NO_DOCUMENT (2).
         */
        public static final int APPLY_DOCUMENT = 0;
        public static final int HAVE_DOCUMENT = 1;
        public static final int NO_DOCUMENT = 2;
    }
    /**
     * 页面申诉来源
     */
    public static class ResidentComplainFrom{
        /**
         * The same 1 and 2 appear in ResidentSearchFromStatus, so the group matters.
         */
        public static final  int SEARCH_RESIDENT = 1;//查询页面申诉
        public static final  int EDIT_NAME = 2;// 修改名字时出现申诉
    }
    /**
     * 居民性别
     */
    public static class ResidentGenderStatus{
        public static final int MAN = 1;
        public static final int WOMAN = 2;
    }
    /**
     * 居民证件相关状态
     */
    public static class ResidentCertificateStatus{
        public static final int ID_CARD = 1;
        public static final int BIRTH_CERTIFICATE = 2;
        public static final int CHILD_CODING = 3;

    }
    /**
     * 居民证件照片相关
     */
    public static class ResidentCertificatePicType{
        public static final int ID_CARD_FRONT = 1;//身份证照片正面
        public static final int ID_CARD_OTHER = 2;//身份证照片反面
        public static final int BIRTH_PIC = 3;//出生证照片

    }
    /**
     * 居民查询结果页面按钮状态
     */
    public  static class ResidentSearchResultStatus{
        /** “0”：成功录入居民（录入） */
        public static final String SUCCESSFULLY_ADDED_RESIDENT  =   "0";
        /** “00”：自主管理 （录入） */
        public static final String MANAGEMENT_BY_MYSELF         =   "00";
        /** “1”：信息查不到 （录入）*/
        public static final String INFO_NOT_FIND                =   "1";
        /** 2：签约，并且信息完整（录入）*/
        public static final String SIGN_AND_PERFECT             =   "2";
        /** 3：签约，信息不完整 （录入）*/
        public static final String SIGN_AND_NOT_PERFECT         =   "3";
        /** 4：没签约，信息完整（录入）*/
        public static final String NOT_SIGN_AND_PERFECT         =   "4";
        /** 5：没签约，信息不完整 （录入）*/
        public static final String NOT_SIGN_AND_NOT_PERFECT     =   "5";
        /** 6：没管理，信息完整（录入）*/
        public static final String NOT_MANAGE_AND_PERFECT       =   "6";
        /** 7：没管理，信息不完整（录入）*/
        public static final String NOT_MANAGE_AND_NOT_PERFECT   =   "7";
        /** “8”：管理中 （录入） */
        public static final String MANAGEMENT_BY_OTHER          =   "8";
        /** "9":信息不匹配（录入） */
        public static final String INFO_MISMATCH                =   "9";
       /** "10"：申诉 (录入) */
       public static final String INFO_APPEAL                 =    "10";
    }

    /**
     * 查询居民 来源
     */
    public static class ResidentSearchFromStatus{
        /**
         * Search sources run 1 to 3, and none is 0.
         */
        public static final int SIGN_RESIDENT_MYSELF_SEARCH = 1;//签约工作台 本人list查询出现查询不到，信息不匹配二级列表时搜索
        public static final int SIGN_RESIDENT_FAMILY_SEARCH = 2;//签约工作台点击家庭居民成员录入之后
        public static final int MANAGEMENT_RESIDENT_MYSELF_SEARCH = 3;//管理工作台本人list

    }

    /**
     * 上个页面跳转到个人档案页面
     */
    public static class ResidentJumpCode{
        /**
         * The key string and the int codes carried under it are kept together here, apart from
         * KeyConstant.
         */
        public static final String JUMP_CODE_KEY = "jump_code";//跳转code的key
        public static final int JUMP_CODE_0 = 0;//跳转code 0 表示居民家庭页面跳转
        public static final int JUMP_CODE_10 = 10;//跳转code 10 居民搜索结果页面跳转
    }

     /**
      * Both verify groups start at 1, so a zero value matches neither constant.
      */
     public static class PhoneVerifyStateStatus{
        public static final int HAS_VERIFY = 1;
        public static final int NOT_VERIFY = 2;

    }
    public static class PhoneVerifyCodeStateStatus{
        public static final int HAS_VERIFY_CODE = 1;
        public static final int NOT_VERIFY_CODE = 2;

    }

    /**
     * 关系状态
     */
    public static class RelationTypeStateStatus{
        /**
         * NO_RELATION is -1 because 0 is already MYSELF; an unset int field of 0 would read as
         * MYSELF.
         */
        public static final int NO_RELATION = -1;
        public static final int MYSELF = 0;
        public static final int OTHER = 7;

    }

    /**
     * 是否是 代理人
     */
    public static class DeputyStateStatus{
        public static final int NO_DEPUTY = 0;
        public static final int IS_DEPUTY = 1;
    }

    /**
     * 居民信息联系方式状态
     */
    public static class ContactStateStatus{
        /**
         * UNKNOWN is 0, so an unset int field reads as UNKNOWN.
         */
        public static final int UNKNOWN = 0;
        public static final int FAMILY_MOBILE = 1;
        public static final int SELF_MOBILE = 2;
        public static final int LAND_LINE_NUMBER = 3;
        public static final int NO_HAVE_MOBILE = 4;
    }

    /**
     * 是否有家庭
     */
    public static class FamilyStateStatus{
        /**
         * NO_HAVE (0) is the only value named here; any other value has no constant in this group.
         */
        public static final int NO_HAVE = 0;
    }

    /**
     * 来源状态
     */
    public static class ChangeDeputyFromTypeStatus{
        public static final int SIGN_INFO  = 1;
        public static final int GO_SIGN = 2;
    }
    public static class LandLineSignsStatus{
        public static final int SUPPORT =  1;

        public static final int NONSUPPORT = 2;
    }
    /**
     * Repeats the 1 and 2 of PhoneVerifyStateStatus in a group of its own.
     */
    public static class WBHSignPhoneVerifyStatus{
        public static final int  HAS_VERIFY  = 1;
        public static final int NOT_VERIFY =  2;
    }
    /**
     * The string "0" here is UNSIGN, but it is SUCCESSFULLY_ADDED_RESIDENT in
     * ResidentSearchResultStatus.
     */
    public static class SignStatus{
        public static final String SIGNED = "1";
        public static final String UNSIGN = "0";
    }
    /**
     * 是否要删除成员入参状态
     */
    public static class   NeedDeleteStatus{
        /**
         * These are the same "1" and "0" strings as SignStatus, told apart only by which group the
         * caller checks.
         */
        public static final String NEED_DELETE = "1";
        public static final String NOT_NEED_DELETE = "0";
    }

    /**
     * NOT_LAST_PAGE is 0, so an unset int field reads as not the last page.
     */
    public static class LastPageStatus{

        public static final int LAST_PAGE = 1;
        public static final int NOT_LAST_PAGE = 0;

    }
}
