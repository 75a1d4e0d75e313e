/*
 * MultiTypeAdapter base whose constructors pass straight through. It adds only getDatas, so code
 * such as BindingListApiImpl can read the backing list without knowing the concrete adapter type.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.adapter;

import androidx.annotation.NonNull;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

/**
 * 描述: 基础的全局适配器
 */
public abstract class BaseGlobalAdapter extends MultiTypeAdapter {

    public BaseGlobalAdapter(@NonNull List<?> items) {
        super(items);
    }

    public BaseGlobalAdapter(@NonNull List<?> items, int initialCapacity) {
        super(items, initialCapacity);
    }

    public BaseGlobalAdapter(@NonNull List<?> items, @NonNull TypePool typePool) {
        super(items, typePool);
    }

    public abstract List getDatas();

}
