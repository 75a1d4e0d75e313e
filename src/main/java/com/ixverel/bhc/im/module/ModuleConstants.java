/*
 * Shared constants for the IM module: log tags, string keys, group member role codes, and a helper
 * that builds per-class log prefixes.
 */
package com.ixverel.bhc.im.module;

public class ModuleConstants {

    /** IM相关标签log */
    public static final String IM_TAG = "WDChatManager";

    /**
     * Separate tag for push logs, used by the Huawei push setup in IMInitService.
     */
    public static final String IM_PUSH_TAG = "IMPushTag";

    /** IM 连接 和 同步之后发送点击发送事件 传递参数的key */
    public static final String IM_CONNECT_STATUS_SYNCED_FIRST_LIVE_DATA_BUS_KEY = "im_connect_status_synced_first_live_data_bus_key";
    public static final String IM_GROUP_MSG_CLEAR_EDIT_VIEW_LIVE_DATA_BUS_KEY = "im_group_msg_clear_edit_view_live_data_bus_key";
    public static final String IM_P2P_MSG_CLEAR_EDIT_VIEW_LIVE_DATA_BUS_KEY = "im_p2p_msg_clear_edit_view_live_data_bus_key";
    public static final String IM_GROUP_MSG_SEND_STATUS_UPDATE_LIVE_DATA_BUS_KEY = "im_group_msg_send_status_update_live_data_bus_key";
    public static final String IM_P2P_MSG_SEND_STATUS_UPDATE_LIVE_DATA_BUS_KEY = "im_p2p_msg_send_status_update_live_data_bus_key";
    public static final String IM_GROUP_MSG_LOCAL_NOTICE_LIVE_DATA_BUS_KEY = "im_group_msg_local_notice_live_data_bus_key";
    public static final String IM_GROUP_MSG_REMOTE_NOTICE_LIVE_DATA_BUS_KEY = "im_group_msg_remote_notice_live_data_bus_key";

    /** 0--群成员 1--群主 2--管理员 */
    public static final int GROUP_MEMBER_ROLE_NORMAL = 0;
    public static final int GROUP_MEMBER_ROLE_CREATOR = 1;
    public static final int GROUP_MEMBER_ROLE_ADMIN = 2;

    /**
     * Appends "==>" to the simple class name; for example, IMInitService.class gives
     * "IMInitService==>", and null gives only "==>".
     */
    public static String getClassLogTag(Class tClass) {
        if (tClass == null)
            return "==>";
        StringBuilder builder = new StringBuilder();
        builder.append(tClass.getSimpleName());
        builder.append("==>");
        return builder.toString();
    }

}
