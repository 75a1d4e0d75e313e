/*
 * Writes PeerBean objects into ObjectBox storage. The factory builds a cursor for each
 * transaction, and the static ids are read once from the PeerBean_ property metadata. put streams
 * the fields in chunks to the collect calls: the first call opens the write, and the last one
 * completes it and returns the stored id.
 */
package com.ixverel.bhc.peer.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PeerBean".
 */
public final class PeerBeanCursor extends Cursor<PeerBean> {
    /**
     * PeerBean_ holds an instance of this factory so the store can open cursors for this entity.
     */
    static final class Factory implements CursorFactory<PeerBean> {
        @Override
        public Cursor<PeerBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PeerBeanCursor(tx, cursor, boxStore);
        }
    }

    private static final PeerBean_.PeerBeanIdGetter ID_GETTER = PeerBean_.__ID_GETTER;

    /**
     * Property ids copied once, so put does not read PeerBean_ on each write.
     */
    private static final int __ID_avatar = PeerBean_.avatar.id;
    private static final int __ID_name = PeerBean_.name.id;
    private static final int __ID_dept = PeerBean_.dept.id;
    private static final int __ID_level = PeerBean_.level.id;
    private static final int __ID_hospital = PeerBean_.hospital.id;
    private static final int __ID_doctorId = PeerBean_.doctorId.id;
    private static final int __ID_globalId = PeerBean_.globalId.id;
    private static final int __ID_ixveRelUserId = PeerBean_.ixveRelUserId.id;
    private static final int __ID_nameSpell = PeerBean_.nameSpell.id;
    private static final int __ID_nameSpellAbbr = PeerBean_.nameSpellAbbr.id;
    private static final int __ID_sortLetter = PeerBean_.sortLetter.id;
    private static final int __ID_friendTime = PeerBean_.friendTime.id;
    private static final int __ID_orderNo = PeerBean_.orderNo.id;

    public PeerBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PeerBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PeerBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PeerBean entity) {
        // A null string gets id 0, which makes the collect call skip that slot, so null fields are
        // not written.
        String avatar = entity.avatar;
        int __id1 = avatar != null ? __ID_avatar : 0;
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String dept = entity.dept;
        int __id3 = dept != null ? __ID_dept : 0;
        String level = entity.level;
        int __id4 = level != null ? __ID_level : 0;
        // Strings go four per call. Flag 1 marks this as the first chunk, and the later string
        // chunks pass 0.
        collect400000(cursor, 0, 1,
                __id1, avatar, __id2, name, __id3, dept, __id4, level);

        String hospital = entity.hospital;
        int __id5 = hospital != null ? __ID_hospital : 0;
        String doctorId = entity.doctorId;
        int __id6 = doctorId != null ? __ID_doctorId : 0;
        String globalId = entity.globalId;
        int __id7 = globalId != null ? __ID_globalId : 0;
        String nameSpell = entity.nameSpell;
        int __id8 = nameSpell != null ? __ID_nameSpell : 0;
        collect400000(cursor, 0, 0,
                __id5, hospital, __id6, doctorId, __id7, globalId, __id8, nameSpell);

        String nameSpellAbbr = entity.nameSpellAbbr;
        int __id9 = nameSpellAbbr != null ? __ID_nameSpellAbbr : 0;
        String sortLetter = entity.sortLetter;
        int __id10 = sortLetter != null ? __ID_sortLetter : 0;
        String friendTime = entity.friendTime;
        int __id11 = friendTime != null ? __ID_friendTime : 0;
        String orderNo = entity.orderNo;
        int __id12 = orderNo != null ? __ID_orderNo : 0;
        collect400000(cursor, 0, 0,
                __id9, nameSpellAbbr, __id10, sortLetter, __id11, friendTime, __id12, orderNo);

        // The last call carries the one long field and fills its three unused slots with id 0.
        // Flag 2 completes the put: a current _id of 0 asks for a new id, while a stored id
        // updates that object.
        long __assignedId = collect004000(cursor, entity._id, 2,
                __ID_ixveRelUserId, entity.ixveRelUserId,
                0, 0, 0, 0, 0, 0);
        // The assigned id is written back, so later puts of the same object update it instead of
        // inserting a copy.
        entity._id = __assignedId;
        return __assignedId;
    }
}
