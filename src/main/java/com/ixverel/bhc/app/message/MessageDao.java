package com.ixverel.bhc.app.message;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MessageDao {
	@Id
	public long id;
	// 消息类型
	public int type;
	// 消息标题
	public String title;
	// 消息内容
	public String content;
	// 消息数量
	public int redNumber;
	// 头像
	public String avatar;
	// 消息时间
	public String timestamp;

	public MessageDao() {
	}

	public MessageDao(int type, String content, int redNumber, String timestamp) {
		this.type = type;
		this.content = content;
		this.redNumber = redNumber;
		this.timestamp = timestamp;
	}
}
