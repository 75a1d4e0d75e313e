package com.ixverel.bhc.base.ahstore.account;

/**
 * 医生的个人的数据
 */
public class Account {
    /*UCID*/
    public String ucUserId = "";
    /**
     * String fields default to "" and ints to fixed values. The status fields below drive
     * AccountStatusHelper. A fresh Account (frozenStatus 1, both auth statuses 0) maps to
     * HAS_NEVER_AUTH. Its inspectStatus of 0 keeps a first-time success off the home page. Any
     * frozenStatus other than 1 is treated as frozen.
     */
    public String globalId = "";

    //===============数据模型=====================
    public int doctoruid = -1;         //userid
    public String mobile = "";              //手机号
    public String doctorname = "";          //姓名
    public String avatar = "";              //头像
    public int doctor_level = 0;            //医生的等级 正高医师 副高医师 主治医师 住院医师 其他
    public String department_name = "";     //科室的名称
    public int department_id = 0 ;         //科室 id
    public String department_phone = "";    //科室的电话
    public String hospital_name = "";        //医院的名称
    public String certification_number = ""; //行医资格证号
    public String certification_photo = "";   //行医证的照片
    public String is_community_doctor = "";
    public String workphoto = "";           //  名片图片
    public String specialty = "";            //个别的擅长

    public String intro = "";               //执业经验介绍
    public String achievement = "";         // 个人简介和荣誉
    public String bankName = "";              // 开户行
    public String bankcard = "";          // 银行卡号
    public String service = "";
    public int doctorviews = 0;              // 今日浏览量
    public int edunum = 0;             //更新教育
    public int score = 0;             //我的积分
    public int followers = 0;        //总粉丝数


    public int familydocstauts = 0; //是否签约 , 1 已签约  0  未签约

    public int profile_status = 0; //修改个人资料的状态  1  成功  2  待审核  3 审核失败

    public int service_comment_status = 0; //列表页面 和个人中心的菜单页面中 , 接收到服务评价的状态 , 0 代表没有 ,  1 代表有 ,  默认  0

    /**
     * Per the note above, the app may set this to 1 locally, so it can differ from the server
     * value.
     */
    public int income_mind_count = 0; //列表页面 和个人中心的菜单页面中 , 是否弹出修改收入的提示 , 接口返回的时候 , 均为 0 代表没有弹出 ,  1 代表提示过了 ,  默认  0  ;   当用户完善了以后 , 为了防止不去接口带信息 ,   本地直接赋值 1

    public int set_paypass = 0; //是否设置了支付密码   0表示未设置支付密码 ,  1表示设置支付密码


    /**
     * Held as a String, so compare it with "0", "1" or "2" rather than with ints.
     */
    public String permissions = "0"; //当前账户的审核状态 ,  0 表示没有审核 (默认) ; 1 表示已经审核 ; 2表示审核中

    public int isperfect = 0; //当前账户的信息是否完善 ,  0 表示没有完善(默认) ; 1 表示以及完善

    public int specialSigned = 0; //是否开通互联网

    public String recipe_check_status = ""; //处方审核状态   0 申请中 1 审核中 2 审核通过 3 审核异常  4 审核未通过

    /**
     * Default -1 means not chosen; it is not a server result.
     */
    public int ID_identification = -1; //-1: 未选择 0: 不通过 1: 通过 2： 审核中 4:认证成功

    public boolean request_question_record = true;//加精提问需要检查权限

    /**
     * 账号冻结状态：
     * 0 账号已冻结
     * 1 可正常使用
     */
    public int frozenStatus = 1;
    /**
     * 医生权限，审查使用
     */
    public String doctorAuthority = "";
    /**
     * 注册时间，审查使用
     */
    public String registerDate = "";
    /**
     *
     * 审核科目编码，审查使用
     */
    public String authRangeCode = "";
    /**
     *
     *  业务权限，业务权限涞源
     */
    public String authRangeType = "";
    /**
     *
     *  区域  医生医馆类型（审查用）
     */
    public String doctorAreaId = "";

    /**
     * 资质审核：  0：未上传认证  1：认证成功    2：认证中   3：未通过认证
     */
    public int authenticationStatus;
    /**
     * 队列审核：  0：未上传认证  1：认证成功    2：认证中   3：未通过认证
     */
    public int modifyAuthenticationStatus;

    /**
     *1：未外检
     * 0：正在外检
     */
    public int inspectStatus;
}
