package com.elvonia.sq.doctor.module;

/**
 * 事件总线Key常量
 * */
public class ModuleConstants {

    //------------------ 事件 LiveDataBusKey -----------------------------------------------------

    /**
     * 其他模块通知，当前app有未阅读消息的数量 Key
     */
    public static final String APP_UNREAD_MSG_NUMBER_CHANGE_LIVE_DATA_BUS_KEY = "app_unread_msg_number_change_live_data_bus_key";
}
