/*
 * Describes the PeerBean entity to ObjectBox: its class, names, entity id, property list with the
 * _id key, id getter and cursor factory. The store reads these through the EntityInfo methods,
 * queries refer to the static Property fields, and PeerBeanCursor copies their ids for writing.
 */
package com.ixverel.bhc.peer.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PeerBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PeerBean_ implements EntityInfo<PeerBean> {
    public static final Class<PeerBean> __ENTITY_CLASS = PeerBean.class;

    public static final String __DB_NAME = "PeerBean";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "PeerBean";

    public static final CursorFactory<PeerBean> __CURSOR_FACTORY = new PeerBeanCursor.Factory();
    static final PeerBeanIdGetter __ID_GETTER = new PeerBeanIdGetter();
    /**
     * Must stay above the Property fields. Static fields initialise in textual order, and each
     * Property takes __INSTANCE, which would still be null if this line moved below them.
     */
    public static final PeerBean_ __INSTANCE = new PeerBean_();

    /**
     * The arguments are the entity, the property's position in __ALL_PROPERTIES, its property id,
     * its type and its name. The trailing true and "_id" mark it as the id property with its
     * stored name.
     */
    public static final Property<PeerBean> _id = new Property<>(__INSTANCE, 0, 1, long.class, "_id", true, "_id");

    public static final Property<PeerBean> avatar = new Property<>(__INSTANCE, 1, 2, String.class, "avatar");

    public static final Property<PeerBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<PeerBean> dept = new Property<>(__INSTANCE, 3, 4, String.class, "dept");

    public static final Property<PeerBean> level = new Property<>(__INSTANCE, 4, 5, String.class, "level");

    public static final Property<PeerBean> hospital = new Property<>(__INSTANCE, 5, 6, String.class, "hospital");

    public static final Property<PeerBean> doctorId = new Property<>(__INSTANCE, 6, 7, String.class, "doctorId");

    public static final Property<PeerBean> globalId = new Property<>(__INSTANCE, 7, 8, String.class, "globalId");

    /**
     * Position 8 matches its place in __ALL_PROPERTIES, which differs from where the field is
     * declared in PeerBean. The cursor writes it by this id in its final long chunk.
     */
    public static final Property<PeerBean> ixveRelUserId = new Property<>(__INSTANCE, 8, 15, long.class, "ixveRelUserId");

    public static final Property<PeerBean> nameSpell = new Property<>(__INSTANCE, 9, 9, String.class, "nameSpell");

    public static final Property<PeerBean> nameSpellAbbr = new Property<>(__INSTANCE, 10, 10, String.class, "nameSpellAbbr");

    public static final Property<PeerBean> sortLetter = new Property<>(__INSTANCE, 11, 11, String.class, "sortLetter");

    public static final Property<PeerBean> friendTime = new Property<>(__INSTANCE, 12, 12, String.class, "friendTime");

    public static final Property<PeerBean> orderNo = new Property<>(__INSTANCE, 13, 13, String.class, "orderNo");

    /**
     * The order here must match each Property's position argument, from 0 for _id to 13 for
     * orderNo.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PeerBean>[] __ALL_PROPERTIES = new Property[]{
            _id,
            avatar,
            name,
            dept,
            level,
            hospital,
            doctorId,
            globalId,
            ixveRelUserId,
            nameSpell,
            nameSpellAbbr,
            sortLetter,
            friendTime,
            orderNo
    };

    /**
     * getIdProperty returns this, so the store treats _id as the key.
     */
    public static final Property<PeerBean> __ID_PROPERTY = _id;

    @Override
    public Class<PeerBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<PeerBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PeerBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PeerBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PeerBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads _id directly; PeerBeanCursor.getId goes through this getter to report an entity's key.
     */
    static final class PeerBeanIdGetter implements IdGetter<PeerBean> {
        @Override
        public long getId(PeerBean object) {
            return object._id;
        }
    }
}
