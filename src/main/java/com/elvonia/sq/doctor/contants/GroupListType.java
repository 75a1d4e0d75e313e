/*
 * Two constants: ordinal 0 is GroupList_Local and ordinal 1 is GroupList_Websocket.
 */
package com.elvonia.sq.doctor.contants;

public enum GroupListType {
    GroupList_Local,//获取本地数据库中的群列表
    GroupList_Websocket//获取网络信息的群列表
}
