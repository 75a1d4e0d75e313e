/*
 * Six selectors for chat record queries, carrying no data beyond their constant names.
 */
package com.elvonia.sq.doctor.contants;

/**
 * 用于查询聊天消息记录
 * 查询好友消息，查询群消息，查询好友和群快照，全部查询，查询安好小秘书
 * 
 */
public enum QueryType {
	Query_IMessage_Record, Query_Group_IMessage_Record, Query_IMessage_Snapshoot, Query_Group_Snapshoot, Query_Elvonia_Secretary, Query_Elvonia_Secretary_Nummber
}
