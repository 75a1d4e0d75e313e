/*
 * Stand-in for ObjectBox (io.objectbox), whose JVM native library is served for x86_64 only: a small
 * in-memory object store with the members the app calls, the same on every machine. Not ObjectBox.
 */
package io.objectbox;

/**
 * The generated cursors put an object by handing its values to the collect calls and writing back
 * the id the closing call returns. Here the closing call assigns the id (a new one for id 0); the
 * box keeps a copy of the object's stored fields.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected static long collect400000(long cursor, long keyIfComplete, int flags, int idStr1, String valueStr1,
            int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return complete(cursor, keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
            int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return complete(cursor, keyIfComplete, flags);
    }

    private static long complete(long cursor, long keyIfComplete, int flags) {
        return (flags & PUT_FLAG_COMPLETE) != 0 ? Box.forHandle(cursor).assignId(keyIfComplete) : 0;
    }
}
