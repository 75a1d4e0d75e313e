/*
 * Holds the messaging protocol vocabulary as static fields: lowercase string keys for network
 * actions such as login, send, heartbeat and read; integer METHOD_ codes for what a chat message
 * carries, such as referral, follow-up and payment notices; group and push keys; and
 * colon-namespaced type strings that begin with "community.doctor:". The javadoc of several
 * namespaced keys shows sample XML payloads in which a title element wraps uid, msgtype, time and
 * a JSON first_remind_data block. The class only supplies these values and does not parse or send
 * messages.
 */
package com.elvonia.sq.doctor.contants;

/**
 * METHOD_ codes are final ints, so they can serve as switch case labels; the String fields are not
 * final, so they cannot be case labels and must be compared with equals. METHOD_ codes are neither
 * contiguous nor ordered (16 is declared after 26, and 23, 24, 27 and 31 do not appear), so a new
 * code must be checked against the whole list. Each group request key shares its string with its
 * _Success twin; for example, both Group_Option_New and Group_Option_New_Success are "group_new",
 * so a received value alone cannot tell them apart.
 */
public class MessageOptionValue {
	// ---------------网络层消息类型----------------------//
	/**
	 * 登录
	 */
	public static String Option_Login = "login";
	/**
	 * 注册token
	 */
	public static String Option_Register_Token = "register_token";
	/**
	 * 历史消息
	 */
	public static String Option_History = "history";
	/**
	 * 发送消息
	 */
	public static String Option_Send = "send";
	/**
	 * 发送是否成功，仅用于此类消息的应答
	 */
	public static String Option_Send_Success = "send_success";
	/**
	 * 发送失败
	 */
	public static String Option_Send_Fail = "send_fail";
	/**
	 * 小米消息
	 */
	public static String Option_Xiaomi = "xiaomi";
	/**
	 * 小米消息应答
	 */
	public static String Option_Xiaomi_Success = "xiaomi_success";
	/**
	 * 发送心跳
	 */
	public static String Option_Heartbeat = "heartbeat";
	/**
	 * 接收消息
	 */
	public static String Option_Receive = "receive";
	/**
	 * 消息已读
	 */
	public static String Option_Read = "read";
	/**
	 * 错误
	 */
	public static String Option_Error = "error";
	/**
	 * 连接关闭
	 */
	public static String Option_Close = "close";

	//------------消息的传输类型----------------------------------//
	/**
	 * 消息
	 */
	public static final int METHOD_MESSAGE = 0;
	/**
	 * 服务器转发离线教育消息，内容：单传的消息
	 */
	public static final int METHOD_OFFLINE = 10;
	/**
	 * 主动转诊 对上传病例的回复,内容：转诊成功或者拒绝转诊信息
	 */
	public static final int METHOD_REFERRAL = 9;
	/**
	 * 邀请患者创建随访
	 */
	public static final int METHOD_FOLLOW_UP = 17;
	/**
	 * 创建随访
	 */
	public static final int METHOD_IMPROVE_INFORMATION = 18;
	/**
	 * 随访完善信息
	 */
	public static final int METHOD_IMPROVE_INFORMATION_FINISH = 19;
	/**
	 * 患者完善随访信息(病历资料)
	 */
	public static final int METHOD_GUIDE_FINISH = 20;
	/**
	 * 医生跟进随访
	 */
	public static final int METHOD_FOLLOW_UP_FINISH = 21;
	/**
	 * 结束随访或者停止随访
	 */
	public static final int METHOD_QUESTION_CLOSED = 22;
	/**
	 * 医生发起远程会诊
	 */
	public static final int METHOD_REMOTE_CONSULTATION = 25;
	/**
	 * 用户不可以发送消息
	 */
	public static final int METHOD_CAN_NOT_SEND = 26;
	/**
	 * 问题抢单成功
	 */
	public static final int METHOD_QUESTION_CREATE = 16;
	/**
	 * 抢单成功
	 */
	public static final int METHOD_QUESTION_CONFIRM = 29;
	/**
	 * 抢单成功并且追问
	 */
	public static final int METHOD_QUESTION_ADD = 30;
	/**
	 * 支付成功消息
	 */
	public static final int METHOD_PAY_MESSAGE = 28;

	/**
	 * 医生端用户签署解析套餐
	 */
	public final static int METHOD_PARSE = 32;
	/**
	 * 医生端用户签署解析套餐完成
	 */
	public final static int METHOD_PARSE_FINISH = 33;
	/**
	 * 医生端用户签署会诊套餐
	 */
	public final static int METHOD_CONSULT_ALERT = 34;
	/**
	 * 医生端用户签署名医签约套餐
	 */
	public final static int METHOD_FAMOUS_DOCTOR = 35;
	/**
	 * 医生端用户签署视频问诊创建,对应空中讲座（其实是视频问诊团队创建）
	 */
	public final static int METHOD_EXPERT_VIDEO_CREATE = 36;
	/**
	 * 点过空中讲座的时间
	 */
	public final static int METHOD_EXPERT_VIDEO_TIME = 37;
	/**
	 * 非数据组医生不接受视频问诊
	 */
	public final static int METHOD_EXPERT_VIDEO_UN_CONFIRM = 38;
	/**
	 * 数据组医生视频问诊确认
	 */
	public final static int METHOD_EXPERT_VIDEO_CONFIRM = 39;

	//---------------数据结构中的键值对--------------------------------------
	/**
	 * 群组－创建群
	 */
	public static String Group_Option_New = "group_new";
	/**
	 * 群组－创建群成功
	 */
	public static String Group_Option_New_Success = "group_new";
	/**
	 * 群组－增加联系人
	 */
	public static String Group_Option_Add = "group_add";
	/**
	 * 群组－增加联系人应答成功
	 */
	public static String Group_Option_Add_Success = "group_add";
	/**
	 * 群组－删除联系人
	 */
	public static String Group_Option_Del = "group_del";
	/**
	 * 群组－删除联系人应答成功
	 */
	public static String Group_Option_Del_Success = "group_del";
	/**
	 * 群组－屏蔽群（不接收此群消息）
	 */
	public static String Group_Option_Disturb = "group_disturb";
	/**
	 * 群组－屏蔽群成功
	 */
	public static String Group_Option_Disturb_Success = "group_disturb";
	/**
	 * 群组－设置群内昵称
	 */
	public static String Group_Option_Nickname = "group_nickname";
	/**
	 * 群组－设置群内昵称
	 */
	public static String Group_Option_Nickname_Success = "group_nickname";
	/**
	 * 群组－是否显示群成员昵称
	 */
	public static String Group_Option_ShowNickname = "group_shownickname";
	/**
	 * 群组－是否显示群成员昵称,应答成功
	 */
	public static String Group_Option_ShowNickname_Success = "group_shownickname";
	/**
	 * 群组－消息
	 */
	public static String Group_Option_Group = "group";
	/**
	 * 群组－消息
	 */
	public static String Group_Option_Group_Success = "group";
	/**
	 * 群组－群名称改变
	 */
	public static String Group_Option_Name_Change = "group_name_change";
	/**
	 * 群组－群名称改变，应答成功
	 */
	public static String Group_Option_Name_Change_Success = "group_name_change";
	/**
	 * 群组－退出群
	 */
	public static String Group_Option_Quit = "group_quit";
	/**
	 * 群组－退出群，应答成功
	 */
	public static String Group_Option_Quit_Success = "group_quit";
	/**
	 * 群组－发送信息
	 */
	public static String Group_Option_Send = "group_send";
	/**
	 * 群组－发送信息，成功与否
	 */
	public static String Group_Option_Send_Success = "group_send";
	/**
	 * 未读消息
	 */
	public static String Group_Option_UnRead = "groupunread";
	/**
	 * 联系人变更，在已有群组
	 */
	public static String Group_Option_Contact_Change = "group_contact_change";
	/**
	 * 群组中联系人信息，加入新群时返回
	 */
	public static String Group_Option_Contact = "group_contact";

	/**
	 * 接收信息
	 */
	public static String Chat_History = "chat_history";

	/**
	 * 跟进阅读状态
	 */
	public static String Follow_Read_Status = "follow_read_status";

	/**
	 * 增加减少病患推送
	 */
	public static String Patient_Increase_Decrease_Push = "patient_increase_decrease_push";
	/**
	 * 增加减少病患回复
	 */
	public static String Patient_Increase_Decrease_Push_Reply = "patient_increase_decrease_push_reply";

	/**
	 * 医生信息变更推送
	 */
	public static String Doctor_Patients_Change_Info = "doctor_patients_change_info";

	/**
	 * 中心推送回复
	 */
	public static String Doctor_Patients_Change_Info_Reply = "doctor_patients_change_info_reply";

	/**
	 * 获取干预医生列表
	 */
	public static String Doctor_Health_Warning_List = "doctor_health_warning_list";

	/**
	 * 获取干预用户列表
	 */
	public static String Doctor_Health_Warning_User_List = "doctor_health_warning_user_list";

	/**
	 * 获取干预用户未处理列表
	 */
	public static String Doctor_Health_Warning_User_Untreated_List = "doctor_health_warning_user_untreated_list";

	/**
	 * 干预列表推送
	 */
	public static String Doctor_Health_Warning_List_Push = "doctor_health_warning_list_push";

	/**
	 * 预防接种推送
	 */
	public static String Inoculation_Push = "inoculation_push";
	/**
	 * 预防接种回复
	 */
	public static String Inoculation_Reply = "inoculation_reply";
	/**
	 * 定时报告数据推送
	 */
	public static String Module_Timer_Push_Data = "module_timer_push_data";
	//获得定时报告数据列表
	public static String Module_Push_Timer = "module_push_timer";
	//定时报告
	public static String Module_Page_List = "module_page_list";

	/**
	 * 业务转发步骤：
	 * 1、先由业务包装，包装在服务器转发给用户的消息发送，再由业务/r/n 写入到业务数据库
	 * 2、用户解开业务包，设置相应包类型，发送给服务器
	 * 3、用户接收到消息，若被签收，将业务包恢复成转发前并写入业务数据库
	 */

	/**
	 * 判断消息是否签收
	 * xml 格式
	 * <result>true</result>
	 */
	public static String Community_Doctor_Red_Point = "community.doctor:red.point";

	/**
	 * 预约提醒提醒
	 * xml 格式
	 * <a><name>name</name><title>title</title><time>2014-09-16 16:00</time><registerid>type</registerid></a>
	 * name 姓名
	 * title 预约title
	 * time 预约时间
	 * registerid 预约编号
	 */
	public static String Community_Doctor_Appointment_Notice = "community.doctor:appointment:notice";

	/**
	 * 培训班问卷到期提醒
	 * xml 格式
	 * <trainName></trainName><trainId>172</trainId><endTime>2014-09-14</endTime>
	 * trainName：培训班名称
	 * trainId：培训班 id
	 * endTime：过期时间
	 */
	public static String Community_Doctor_Train_Expire = "community.doctor:train:expire";

	/**
	 * 健康记录恢复原包,无包头。消息内容可以直接写入数据库
	 * 发送方：ll
	 * 接收方：主动和被动发送erros：全部 erroi:猜测为出错前缀
	 * 例：
	 *
	 community.doctor:health.warning$<title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>1424436</uid><ruid>1424438</ruid><title>干预提醒</title><context_type>user</context_type><user_id>1424436</user_id><rel_id>1424438</rel_id><msgtype>health.warning</msgtype><p_group_id>14</p_group_id><remind_on_arrival></remind_on_arrival><first_remind_data>{\"macskk\":\'6001LeD1\',\"msgtype\":\"peers.add.red\",\"from_user_name\":\"\",\"rel_id\":\"1424438\",\"brief\":\"\"}</first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>2</level><time>1380780630</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request><cipher>LeD1</cipher></title>
	 */
	public static String Community_Doctor_Health_Warning = "community.doctor:health.warning";

	/**
	 * 医同道加号
	 * 发送方：server
	 * 接收方：主动发送[发送上一个包为-210-225第一次] erroi:猜测为出错前缀
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>1391408</uid><ruid>1401681</ruid><title>请求好友</title><context_type>user</context_type><user_id>1391408</user_id><rel_id>1401681</rel_id><msgtype>peers.red.handle</msgtype><p_group_id>22</p_group_id><remind_on_arrival></remind_on_arrival><first_remind_data>{\"type\":\"user.background_info\", \"uid\":\"1391408\"}</first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>2</level><time>1361618510</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request><cipher>JV4w</cipher><macskk>6001JV4w</macskk><from_user_name></from_user_name><from_header_url></from_header_url><from_user_type></from_user_type></title>
	 */
	public static String Community_Doctor_Peers_Vip_State = "community.doctor:peers.vip.state";

	/**
	 * 病历加号
	 * 发送方：server
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>321244275</uid><ruid>5444</ruid><title>验证请求</title><context_type>user</context_type><user_id>321244275</user_id><rel_id>5444</rel_id><msgtype>patient.invalidate</msgtype><p_group_id>9</p_group_id><remind_on_arrival></remind_on_arrival><first_remind_data></first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>1</level><errcode></errcode><time>1379480400</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request><cipher>6KJ6</cipher></title>[treat]
	 */
	public static String Community_Doctor_Patient_Vip_State = "community.doctor:patient.vip.state";

	/**
	 * 增值服务
	 * 发送方：server
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * 0	血糖报告
	 * 1	评估报告
	 * 2	综合报告
	 * 0	解析
	 * 1	会诊
	 * 2	接受转诊
	 * 3	转诊说明
	 * -10005	订单取消
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''>
	 * <uid>206617</uid>
	 * <ruid>206617</ruid>
	 * <title>增值服务</title>
	 * <context_type>hd_auth</context_type>
	 * <user_id>206617</user_id>
	 * <rel_id>19</rel_id>
	 * <msgtype>service.package.hd.serv.remind</msgtype>
	 * <p_group_id>18</p_group_id>
	 * <remind_on_arrival></remind_on_arrival>
	 * <first_remind_data>{\"macskk\":\'600137B0\',\"msgtype\":\"service.package.hd.serv.remind\",\"brief\":\"测试\"}</first_remind_data>
	 * <remind_off_arrival></remind_off_arrival>
	 * <p_time_interval></p_time_interval>
	 * <level>2</level>
	 * <time>1384770111</time>
	 * <content></content>
	 * <isdrawback>true</isdrawback>
	 * <isresponseremind>true</isresponseremind>
	 * <msg_length></msg_length>
	 * <last_send_date></last_send_date>
	 * <next_request></next_request>
	 * <cipher>6OzJ</cipher>
	 * <macskk>600137B0</macskk>
	 * </title>
	 */
	public static String Community_Doctor_Service_Package_Hd_Serv = "community.doctor:service.package.hd.serv";

	/**
	 * 转诊提醒
	 * 发送方：server
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * 状态 status statusStr
	 * 0	新建
	 * 1	成功
	 * -9	拒绝
	 * -10	过期
	 * -11	取消
	 * 测试转诊内容
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''>
	 * <uid>206617</uid>
	 * <ruid>322363700</ruid>
	 * <title>转诊提醒</title>
	 * <context_type>prescription</context_type>
	 * <user_id>206617</user_id>
	 * <rel_id>81</rel_id>
	 * <msgtype>prescription.remind</msgtype>
	 * <p_group_id>6</p_group_id>
	 * <remind_on_arrival></remind_on_arrival>
	 * <first_remind_data>{\"macskk\":\'6001848G\',\"s\":\"prescription.notice\",\"related_name\":\"\",\"expire_time\":\"2013-11-21 13:45:00\",\"ptitle\":\"处方内容重置\",\"msgtype\":\"prescription.remind\",\"order_id\":\"81\",\"status_str\":\"转诊处理中\",\"status\":\"0\",\"question_id\":\"148\",\"type\":\"处方消息\"}</first_remind_data>
	 * <remind_off_arrival></remind_off_arrival>
	 * <p_time_interval></p_time_interval>
	 * <level>2</level>
	 * <time>1384770217</time>
	 * <content></content>
	 * <isdrawback>true</isdrawback>
	 * <isresponseremind>true</isresponseremind>
	 * <msg_length></msg_length>
	 * <last_send_date></last_send_date>
	 * <next_request></next_request>
	 * <cipher>848G</cipher>
	 * <macskk>6001848G</macskk>
	 * </title>
	 */
	public static String Community_Doctor_Transhfer_Treatment = "community.doctor:transfer.treatment";

	/**
	 * 转诊结算
	 * 发送方：server
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * 状态 status
	 * 0	退款中
	 * 1	支付成功
	 * 2	收款成功
	 * 3	打款成功
	 * 4	提现成功
	 * 测试转诊内容
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''>
	 * <uid>206617</uid>
	 * <ruid>322363700</ruid>
	 * <title>转诊结算</title>
	 * <context_type>prescription</context_type>
	 * <user_id>206617</user_id>
	 * <rel_id>81</rel_id>
	 * <msgtype>prescription.remind</msgtype>
	 * <p_group_id>6</p_group_id>
	 * <remind_on_arrival></remind_on_arrival>
	 * <first_remind_data> {"statusDesc":"退款中","description":"用户支付","price":"0.01","msgtype":"account.balance.log","status":"0","orderId":"81","title":"转诊结算"}</first_remind_data>
	 * <remind_off_arrival></remind_off_arrival>
	 * <p_time_interval></p_time_interval>
	 * <level>2</level>
	 * <time>1384770217</time>
	 * <content></content>
	 * <isdrawback>true</isdrawback>
	 * <isresponseremind>true</isresponseremind>
	 * <msg_length></msg_length>
	 * <last_send_date></last_send_date>
	 * <next_request></next_request>
	 * <cipher>848G</cipher>
	 * <macskk>6001848G</macskk>
	 * </title>
	 */
	public static String Community_Doctor_Transhfer_Treatment_Pay = "community.doctor:transfer.treatment.pay";

	/**
	 * 小米消息
	 * 发送方：ll
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 miui3test/xiao.mi/10
	 <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>206617</uid><ruid>-1</ruid><title>小米消息测试</title><context_type>user</context_type><user_id>206617</user_id><rel_id>-1</rel_id><msgtype>xiao.mi</msgtype><p_group_id>15</p_group_id><remind_on_arrival>小米消息测试</remind_on_arrival><first_remind_data>{\"macskk\":\'60016FWv\',\"s\":\"MIUI3TEST/XIAO.MI\",\"messageType\":\"10\",\"msgtype\":\"xiao.mi\",\"messageDesc\":\"测试消息\",\"messageTitle\":\"消息测试标题\"}</first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>3</level><time>1385022486</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request><cipher>6FWv</cipher></title>
	 */
	public static String Community_Doctor_Xiao_Mi = "community.doctor:xiao.mi";

	/**
	 * 平台代替用户问诊
	 * 发送方：ll
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>322369335</uid><ruid>-1</ruid><title>医师提醒</title><context_type>user</context_type><user_id>322369335</user_id><rel_id>-1</rel_id><msgtype>weiyi.talriro.to.user</msgtype><p_group_id>4</p_group_id><remind_on_arrival>请及时转诊。</remind_on_arrival><first_remind_data>{\"adviceId\":\"1016234\",\"patientId\":\"411058\",\"msgtype\":\"weiyi.talriro.to.user\",\"advice\":\"Error 086: HTTP POST replied 404 Not Found, wrong url: 问诊不论月月陪而测阿达,阿大打算卡塔尔,低碳经济对比样本跌破计算方法大幅度发,阿大撒打算打算打算多少度人工第三方广泛的法国电脑上地方高人大s多大的.\"}</first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>3</level><errcode></errcode><errdesc></errdesc><time>1385455682</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request></title>
	 */
	public static String Community_Doctor_Talriro = "community.doctor:weiyi.talriro.to.user";

	/**
	 * 平台代替医生开处方，发给病患
	 * 发送方：ll
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>322369335</uid><ruid>-9</ruid><title>开处方提醒</title><context_type>user</context_type><user_id>322369335</user_id><rel_id>-9</rel_id><msgtype>weiyi.prescription.to.patient</msgtype><p_group_id>4</p_group_id><remind_on_arrival>能及时开处方</remind_on_arrival><first_remind_data>{\"adviceId\":\"1016235\",\"patientId\":\"411058\",\"msgtype\":\"weiyi.prescription.to.patient\",\"advice\":\"测试addadvice, 平台代替医生开具处方,1385096024987\"}</first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>3</level><errcode></errcode><errdesc></errdesc><time>1385455701</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request></title>
	 */
	public static String Community_Doctor_Prescription_Patient = "community.doctor:weiyi.prescription.to.patient";

	/**
	 * 平台授权医生给用户开处方
	 * 发送方：ll
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>322369335</uid><ruid>-1</ruid><title>开处方权</title><context_type>user</context_type><user_id>322369335</user_id><rel_id>-1</rel_id><msgtype>weiyi.prescription.power</msgtype><p_group_id>4</p_group_id><remind_on_arrival>授权给医生</remind_on_arrival><first_remind_data>{\"doctorId\":\"111058\",\"patientId\":\"411058\",\"msgtype\":\"weiyi.prescription.power\"}</first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>3</level><errcode></errcode><errdesc></errdesc><time>1385456153</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request></title>
	 */
	public static String Community_Doctor_Prescription_Power = "community.doctor:weiyi.prescription.power";

	/**
	 * 已购买处方的用户
	 * 发送方：ll
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * <title message_id=\'\'  isdrawback=\'\' isresponseremind = ''><uid>322563550</uid><ruid>322322807</ruid><title>已购买处方</title><context_type>user</context_type><user_id>322563550</user_id><rel_id>322322807</rel_id><msgtype>user.buy.prescription</msgtype><p_group_id>4</p_group_id><remind_on_arrival>用户买了处方</remind_on_arrival><first_remind_data>{\"userId\":\"322563550\",\"uid\":\"322563550\",\"msgtype\":\"user.buy.prescription\",\"brief\":\"111测试付费用户\",\"rel_id\":\"322322807\"}</first_remind_data><remind_off_arrival></remind_off_arrival><p_time_interval></p_time_interval><level>3</level><errcode></errcode><errdesc></errdesc><time>1385456187</time><content></content><isdrawback>true</isdrawback><isresponseremind>true</isresponseremind><msg_length></msg_length><last_send_date></last_send_date><next_request></next_request></title>
	 */
	public static String Community_Doctor_Buy_Prescription = "community.doctor:user.buy.prescription";


	/**
	 * 家庭医生团队信息接收
	 * 发送方：ll
	 * 接收方：主动发送 erroi:猜测为出错前缀
	 * <title >
	 * <uid>322871540</uid>
	 * <title>家庭医生</title>
	 * <context_type>duty.doctor</context_type>
	 * <user_id>322871540</user_id>
	 * <rel_id>-1</rel_id>
	 * <msgtype>family.doctor.team</msgtype>
	 * <p_group_id>25</p_group_id>
	 * <remind_on_arrival></remind_on_arrival>
	 * <type>1</type>
	 * <status>0</status>
	 * <first_remind_data>
	 * {\"doctorName\":\"\",\"macskk\":\'\',\"team_id\":\"1000044\",\"reason\":\"由于您在21日选择了中途更换团队，系统已对您的服务进行调整并建议您立即联系新的家庭医生交流病情。\",\"msgtype\":\"family.doctor.team\",\"body\":\"\"}
	 * </first_remind_data>
	 * <remind_off_arrival></remind_off_arrival>
	 * <p_time_interval></p_time_interval>
	 * <level>2</level>
	 * <time>1394092190</time>
	 * <content></content>
	 * <isdrawback>true</isdrawback>
	 * <isresponseremind>true</isresponseremind>
	 * <cipher>7g5P</cipher>
	 * <msg_length></msg_length>
	 * <last_send_date></last_send_date>
	 * </title>
	 */
	public static String Community_Doctor_Family_Doctor_Team = "community.doctor:family.doctor.team";

    //-----------------------

	/**
	 * 获取医生列表页面
	 */
	public static String User_List_Related_Doctor = "user_list_related_doctor";

}
