/*
 * Writes Resident entities into an ObjectBox store. The static fields copy each property ID once
 * from the Resident_ metadata. put then sends the values in three collect calls that must run in
 * order: four strings, four more strings, then the ID and sort. Factory builds one cursor per
 * transaction.
 */
package com.ixverel.bhc.resident.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ResidentCursor extends Cursor<Resident> {
    private static final Resident_.ResidentIdGetter ID_GETTER = Resident_.__ID_GETTER;

    private static final int __ID_pkid = Resident_.pkid.id;
    private static final int __ID_fid = Resident_.fid.id;
    private static final int __ID_pid = Resident_.pid.id;
    private static final int __ID_uid = Resident_.uid.id;
    private static final int __ID_name = Resident_.name.id;
    private static final int __ID_isSign = Resident_.isSign.id;
    private static final int __ID_avatar = Resident_.avatar.id;
    private static final int __ID_sort = Resident_.sort.id;
    private static final int __ID_idcard = Resident_.idcard.id;

    public ResidentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Resident_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Resident entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same as {@link #getId(Resident)})
     */
    @SuppressWarnings("UnusedReturnValue")
    @Override
    public final long put(Resident entity) {
        String pkid = entity.pkid;
        // A null string is paired with property ID 0 instead of its real ID, so no value is
        // written under that property. The same test repeats for all eight strings.
        int __id1 = pkid != null ? __ID_pkid : 0;
        String fid = entity.fid;
        int __id2 = fid != null ? __ID_fid : 0;
        String pid = entity.pid;
        int __id3 = pid != null ? __ID_pid : 0;
        String uid = entity.uid;
        int __id4 = uid != null ? __ID_uid : 0;
        // PUT_FLAG_FIRST opens the multi-call put, the middle call passes 0, and only the last
        // call passes PUT_FLAG_COMPLETE, so these calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, pkid, __id2, fid, __id3, pid, __id4, uid);

        String name = entity.name;
        int __id5 = name != null ? __ID_name : 0;
        String isSign = entity.isSign;
        int __id6 = isSign != null ? __ID_isSign : 0;
        String avatar = entity.avatar;
        int __id7 = avatar != null ? __ID_avatar : 0;
        String idcard = entity.idcard;
        int __id8 = idcard != null ? __ID_idcard : 0;
        collect400000(cursor, 0, 0, __id5, name, __id6, isSign, __id7, avatar, __id8, idcard);

        // Sends the current _id and sort with unused slots set to zero. For a new Resident whose
        // _id is 0, the store assigns an ID. That ID is written back into the entity and returned,
        // so a later put updates the same record.
        long __assignedId = collect004000(cursor, entity._id, PUT_FLAG_COMPLETE, __ID_sort, entity.sort,
                0, 0, 0, 0, 0, 0);
        entity._id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Resident> {
        @Override
        public Cursor<Resident> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ResidentCursor(tx, cursor, boxStore);
        }
    }
}
