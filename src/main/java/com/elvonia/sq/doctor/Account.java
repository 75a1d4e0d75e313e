package com.elvonia.sq.doctor;

/**
 * 医生的个人数据（由 {@link AccountKeeper} 保存在本地）
 */
public class Account {

    public int doctoruid = -1;               // userid
    public String mobile = "";               // 手机号
    public String doctorname = "";           // 姓名
    public String avatar = "";               // 头像
    public int doctor_level = 0;             // 医生的等级
    public String department_name = "";      // 科室的名称
    public int department_id = 0;            // 科室 id
    public String department_phone = "";     // 科室的电话
    public String hospital_name = "";        // 医院的名称
    public String certification_number = ""; // 行医资格证号
    public String workphoto = "";            // 名片图片
    public String specialty = "";            // 擅长
    public String intro = "";                // 执业经验介绍
    public String achievement = "";          // 个人简介和荣誉
    public String bankName = "";             // 开户行
    public String bankcard = "";             // 银行卡号
    public String service = "";
    public int doctorviews = 0;              // 今日浏览量
    public int edunum = 0;                   // 更新教育
    public int score = 0;                    // 我的积分
    public int followers = 0;                // 总粉丝数
    public int familydocstauts = 0;          // 是否签约，1 已签约 0 未签约
    public int profile_status = 0;           // 修改个人资料的状态 1 成功 2 待审核 3 审核失败
    public int service_comment_status = 0;   // 是否收到服务评价 0 没有 1 有
    public int income_mind_count = 0;        // 是否提示过修改收入 0 没有 1 提示过
    public int set_paypass = 0;              // 是否设置了支付密码 0 未设置 1 已设置
    public int isperfect = 0;                // 信息是否完善 0 没有 1 已完善
    public int specialSigned = 0;            // 是否开通互联网
    public String recipe_check_status = "";  // 处方审核状态
    public int ID_identification = -1;       // -1 未选择 0 不通过 1 通过 2 审核中 4 认证成功
    public boolean request_question_record = true; // 加精提问需要检查权限
    public int authentication_status = 0;    // 资质审核 0 未上传 1 成功 2 认证中 3 未通过
    public int modify_authentication_status = 0; // 修改资质的审核状态，取值同上
}
