/*
 * Lists the chat kinds and converts between them and integer message types. The codes 0 to 5 pair
 * one to one with six of the constants, and Other_Chat stands for every other code.
 */
package com.elvonia.sq.doctor.contants;

/**聊天界面聊天的类型*/
public enum ChatType {

	/**医生-用户咨询和服务的共用聊天*/
	Doctor_User_Chat,
	/**咨询订单中查看随访情况（没有沟通按钮）*/
	Doctor_User_Consult_Chat,
	/**同行聊天：家庭医生-专科专家*/
	Peer_Family_Pro_Chat,
	/**同行聊天：家庭医生-家庭医生*/
	Peer_Family_Family_Chat,
	/**同行聊天：家庭医生-专科专家（总院）*/
	Peer_Family_Expert_Chat,
	/**同行聊天：群组*/
	Peer_Group_Chat,
	/**其它聊天*/
	Other_Chat;

	/**群组聊天，旧页面的叫法*/
	public static final ChatType TYPE_GROUP = Peer_Group_Chat;
	/**小秘的聊天，旧页面的叫法：小秘的消息不进会话快照，同其它聊天*/
	public static final ChatType TYPE_SECRETARY = Other_Chat;

	/**
	 * Any value outside 0 to 5, such as 6 or -1, falls to Other_Chat. Converting that result back
	 * yields 6, so an unknown code such as -1 is not preserved.
	 */
	public static ChatType convertMsgType2ChatType(int msgType) {
		switch (msgType) {
			case 1:
				return Doctor_User_Chat;
			case 2:
				return Peer_Family_Pro_Chat;
			case 3:
				return Peer_Family_Family_Chat;
			case 4:
				return Peer_Family_Expert_Chat;
			case 5:
				return Peer_Group_Chat;
			case 0:
				return Doctor_User_Consult_Chat;
			default:
				break;
		}
		return Other_Chat;
	}

	public static int convertChatType2MsgType(ChatType chatType){

		// A null chat type counts as 1, the same code as Doctor_User_Chat.
		if(chatType == null) return 1;

		switch (chatType) {
			case Doctor_User_Chat:
				return 1;
			case Peer_Family_Pro_Chat:
				return 2;
			case Peer_Family_Family_Chat:
				return 3;
			case Peer_Family_Expert_Chat:
				return 4;
			case Peer_Group_Chat:
				return 5;
			case Doctor_User_Consult_Chat:
				return 0;
			case Other_Chat:
				return 6;
			default:
				break;
		}
		return 1;
	}
}
