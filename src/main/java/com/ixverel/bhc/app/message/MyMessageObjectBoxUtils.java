package com.ixverel.bhc.app.message;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

public class MyMessageObjectBoxUtils {
	private static final MyMessageObjectBoxUtils ourInstance = new MyMessageObjectBoxUtils();

	public static MyMessageObjectBoxUtils getInstance() {
		return ourInstance;
	}

	/**
	 * 添加消息数据
	 */
	public void addMessage(MessageDao messageDao) {
		MessageDao msg = findMessage(messageDao.type);
		if (msg != null) {
			messageDao.id = msg.id;
			messageDao.redNumber += msg.redNumber;
			messageDao.avatar = msg.avatar;
			messageDao.title = msg.title;
		}
		BHCDatabaseManager.getInstance().messageBox.put(messageDao);
	}

	public void addAllMessage(List<MessageDao> messageDaoList) {
		removeAll();
		BHCDatabaseManager.getInstance().messageBox.put(messageDaoList);
	}

	/**
	 * 删除消息数据
	 */
	public void removeMessage(int type) {
		MessageDao messageDao = findMessage(type);
		BHCDatabaseManager.getInstance().messageBox.remove(messageDao);
	}

	/**
	 * 删除所有消息
	 */
	public void removeAll() {
		BHCDatabaseManager.getInstance().messageBox.removeAll();
	}

	/**
	 * 查询消息
	 */
	public MessageDao findMessage(int type) {
		return BHCDatabaseManager.getInstance().messageBox.query().equal(MessageDao_.type, type).build().findFirst();
	}

	/**
	 * 查询所有消息
	 */
	public List<MessageDao> findAllMessage() {
		return BHCDatabaseManager.getInstance().messageBox.query().build().find();
	}

	public void updateMessage(int type, int redNumber) {
		MessageDao msg = findMessage(type);
		if (redNumber == 0) {
			msg.redNumber = redNumber;
		} else {
			msg.redNumber -= redNumber;
		}
		if (MessageType.PATIENT_REPORTS == msg.type && msg.redNumber == 0) {
			msg.content =
					BHCContextCompat.getString(R.string.bhc_no_un_processed_report_information);
			msg.timestamp = "";
		}
		BHCDatabaseManager.getInstance().messageBox.put(msg);
	}

	/**
	 * 查找是否有未读消息
	 */
	public boolean findUnReadMessage() {
		List<MessageDao> messageDaoList = findAllMessage();
		for (MessageDao item : messageDaoList) {
			if (item.redNumber > 0) {
				return true;
			}
		}
		return false;
	}
}
