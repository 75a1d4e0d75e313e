package com.ixverel.bhc.app.message;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MessageDaoCursor extends Cursor<MessageDao> {
	private static final MessageDao_.MessageDaoIdGetter ID_GETTER = MessageDao_.__ID_GETTER;

	private static final int __ID_type = MessageDao_.type.id;
	private static final int __ID_redNumber = MessageDao_.redNumber.id;
	private static final int __ID_title = MessageDao_.title.id;
	private static final int __ID_content = MessageDao_.content.id;
	private static final int __ID_avatar = MessageDao_.avatar.id;
	private static final int __ID_timestamp = MessageDao_.timestamp.id;

	public MessageDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, MessageDao_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(MessageDao entity) {
		return ID_GETTER.getId(entity);
	}

	/** Note: this method may change the entity's id. */
	@Override
	public final long put(MessageDao entity) {
		String title = entity.title;
		int __id3 = title != null ? __ID_title : 0;
		String content = entity.content;
		int __id4 = content != null ? __ID_content : 0;
		String avatar = entity.avatar;
		int __id6 = avatar != null ? __ID_avatar : 0;
		String timestamp = entity.timestamp;
		int __id7 = timestamp != null ? __ID_timestamp : 0;

		collect400000(cursor, 0, 1, __id3, title, __id4,
				content, __id6, avatar, __id7, timestamp);
		long __assignedId = collect004000(cursor, entity.id, 2, __ID_type, entity.type, __ID_redNumber,
				entity.redNumber, 0, 0, 0, 0);
		entity.id = __assignedId;
		return __assignedId;
	}

	static final class Factory implements io.objectbox.internal.CursorFactory<MessageDao> {
		@Override
		public Cursor<MessageDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new MessageDaoCursor(tx, cursor, boxStore);
		}
	}
}
