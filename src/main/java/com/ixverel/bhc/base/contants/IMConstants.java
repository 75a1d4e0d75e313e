/*
 * Gathers the shared values of the instant messaging feature: chat role codes, business-type
 * strings, keys for passing chat and group details, selection modes and attachment business types.
 * The two annotations are source-only markers that show where these values are expected.
 */
package com.ixverel.bhc.base.contants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * describe：IM 相关
 */
public class IMConstants {

    /**
     * Source retention drops this marker from class files, and it has no members, so it only
     * documents that a field, method or parameter carries a chat role.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    public @interface ChatRoleConstant {
    }

    public static final int IM_CHAT_ROLE_RESIDENT = 1;//居民
    public static final int IM_CHAT_ROLE_PEER = 2;//同行


    /**
     * Same source-only marker style, here for the business-type strings below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    public @interface ChatBizTypeConstant {
    }


    /**
     * 具体IM 的归属业务类型
     */
    public static final String IM_BIZ_TYPE_RESIDENT = "default_echat_doctor_patient";//居民或患者
    public static final String IM_BIZ_TYPE_DOCTOR = "default_echat_doctor_doctor";//同行
    public static final String IM_BIZ_TYPE_GROUP = "doctor_peer_group_chat";//群聊（同行）


    public static final String IM_BIZ_ID = "";//业务id

    /**
     * Keys under which one chat's id, name, avatar and role are stored and read back; the writer
     * and the reader must use the same key.
     */
    public static final String IM_KEY_CHAT_ID = "im_key_chat_id";
    public static final String IM_KEY_CHAT_NAME = "im_key_chat_name";
    public static final String IM_KEY_CHAT_AVATAR = "im_key_chat_avatar";
    public static final String IM_KEY_CHAT_ROLE = "im_key_chat_role";

    /**
     * Group-chat counterparts of the keys above, used when the conversation is a group.
     */
    public static final String IM_KEY_CHAT_GROUP_ID = "im_key_chat_group_id";//群id
    public static final String IM_KEY_CHAT_GROUP_NAME = "im_key_chat_group_name";//群名称
    public static final String IM_KEY_CHAT_GROUP_MEMBER_COUNT = "im_key_chat_group_member_count";//群成员数

    public static final String IM_KEY_CHAT_FROM_NOTIFICATION = "im_key_chat_from_notification";

    /**
     * 聊天发起页面 - 请求key
     */
    public static final String SELECT_PEER_LIST_FORM_TYPE = "select_peer_list_from_type";

    /**
     * A nested class used only as a namespace for the values stored under
     * SELECT_PEER_LIST_FORM_TYPE; it holds no state.
     */
    public static class SELECT_PEER_LIST_FORM_TYPE_STATUS {
        public static final int CREATE_PEER_GROUP = 1;//发起群聊
        public static final int ADD_PEER_INTO_GROUP = 2;//添加成员进入群聊
    }

    /**
     * 发起群聊，添加群成员界面
     */
    public static final String MAX_SELECT_NUMBER = "max_select_number";
    public static final String EXISTENCE_USER_ID_LIST = "existence_user_id_list";//现存userid

    public static final String IM_KEY_OTHER_ID = "im_key_other_id";

    /**
     * 消息内容校验限制
     */
    public static final int ERROR_CODE_TEXT_MSG_LENGTH_BEYOND_UPPER_LIMIT = -1234567890;

    /**
     * Business types for custom message attachments, one per card or tip kind; each string
     * differs, so a receiver can tell them apart.
     */
    public static final String IM_ATTACHMENT_BIZ_TYPE_PATIENT_REPORT_CARD = "biz_patient_report_card";//1.报到卡
    public static final String IM_ATTACHMENT_BIZ_TYPE_PATIENT_REPORT_TIPS = "biz_patient_report_tips";//2.报到tips
    public static final String IM_ATTACHMENT_BIZ_TYPE_CREATE_GROUP_TIPS = "biz_create_group_tips";//3.建群成功提示
    public static final String IM_ATTACHMENT_BIZ_TYPE_ADD_GROUP_MEMBER_TIPS = "biz_add_group_member_tips";//4.添加群成员提示
    public static final String IM_ATTACHMENT_BIZ_TYPE_REMOVE_GROUP_MEMBER_TIPS = "biz_remove_group_member_tips";//5.踢出群成员提示
    public static final String IM_ATTACHMENT_BIZ_TYPE_UPDATE_GROUP_NAME_TIPS = "biz_update_group_name_tips";//6.修改群名称提示


}
