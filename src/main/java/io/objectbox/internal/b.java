package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import javax.annotation.Nullable;

/**
 * Creates cursors for an entity type.
 *
 * @param <T> The entity corresponding to a database table.
 */
public interface b<T> {

    /**
     * boxStoreForEntities may be null.
     */
    Cursor<T> createCursor(Transaction tx, long cursorHandle, @Nullable BoxStore boxStoreForEntities);

}
