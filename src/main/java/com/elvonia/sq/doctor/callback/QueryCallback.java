/*
 * Generic query hooks: a pre-query hook, a success carrying the result list with an
 * IMessageSnapshotRebuild and an int position, and a failure carrying an Exception.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;

import java.util.List;

public interface QueryCallback<E> {
    void onPreQuery();

    void onQuerySuccess(List<E> result, IMessageSnapshotRebuild snapshot, int pos);

    void onQueryFail(Exception e);
}
