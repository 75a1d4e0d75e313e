/*
 * Supplies the "/im" group route paths for chat pages and IM-related services, each formed as
 * prefix plus slash-prefixed name; for example IM_INIT_SERVICE is "/im/IMInitService".
 */
package com.ixverel.bhc.base.router.router_constant;

public class RouterImConstant {
     /**
      * Private prefix joined into every constant below; editing it changes them all.
      */
     private static final String GROUP = "/im";
    /**
     * 点对点聊天
     */
    public static final String CHAT_ACTIVITY =  GROUP + "/ChatActivity";

    /**
     * 群聊会话
     */
    public static final String GROUP_CHAT_ACTIVITY =  GROUP + "/GroupChatActivity";

    /**
     * 群聊列表
     */
    public static final String GROUP_CHAT_LIST =  GROUP + "/GroupChatListActivity";

    /**
     * IM群组 service
     */
    public static final String IM_GROUP_SERVICE =  GROUP + "/IMGroupService";

    /**
     * IMInit service
     */
    public static final String IM_INIT_SERVICE =  GROUP + "/IMInitService";

    /**
     * 推送长链接
     */
    public static final String PUSH_CONNECT_SERVICE =  GROUP + "/PushConnectService";

}
