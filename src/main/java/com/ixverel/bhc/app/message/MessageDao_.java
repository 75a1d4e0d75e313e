package com.ixverel.bhc.app.message;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

public final class MessageDao_ implements EntityInfo<MessageDao> {

	public static final Class<MessageDao> __ENTITY_CLASS = MessageDao.class;
	public static final io.objectbox.internal.CursorFactory<MessageDao> __CURSOR_FACTORY = new MessageDaoCursor.Factory();

	public static final String __DB_NAME = "MessageDao";
	public static final String __ENTITY_NAME = "MessageDao";
	public static final int __ENTITY_ID = 5;

	static final MessageDao_.MessageDaoIdGetter __ID_GETTER = new MessageDao_.MessageDaoIdGetter();
	public static final MessageDao_ __INSTANCE = new MessageDao_();

	public static final Property<MessageDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id",
			true, "id");
	public static final Property<MessageDao> type = new Property<>(__INSTANCE, 1, 8, int.class,
			"type");
	public static final Property<MessageDao> redNumber = new Property<>(__INSTANCE, 2, 9,
			int.class, "redNumber");
	public static final Property<MessageDao> title = new Property<>(__INSTANCE, 3, 10, String.class,
			"title");
	public static final Property<MessageDao> content = new Property<>(__INSTANCE, 4, 11,
			String.class, "content");
	public static final Property<MessageDao> avatar = new Property<>(__INSTANCE, 5, 12, String.class,
			"avatar");
	public static final Property<MessageDao> timestamp = new Property<>(__INSTANCE, 6, 13,
			String.class, "timestamp");

	@SuppressWarnings("unchecked")
	public static final Property<MessageDao>[] __ALL_PROPERTIES = new Property[]{
			id,
			type,
			redNumber,
			title,
			content,
			avatar,
			timestamp
	};

	public static final Property<MessageDao> __ID_PROPERTY = id;

	@Override
	public Class<MessageDao> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public Property<MessageDao>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<MessageDao> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public io.objectbox.internal.IdGetter<MessageDao> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public io.objectbox.internal.CursorFactory<MessageDao> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	static final class MessageDaoIdGetter implements IdGetter<MessageDao> {
		@Override
		public long getId(MessageDao entity) {
			return entity.id;
		}
	}
}
