/*
 * Base for lists of one data type drawn by one binder. Each constructor stores the list and runs
 * init. init reads the subclass's two type arguments, sets the list as the adapter's items, and
 * registers a newly created binder for the data class. getDatas returns the list that was given to
 * setItems.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import me.drakeet.multitype.TypePool;

/**
 * 描述: 单类型数据对应单布局的适配器
 *
 * 基础的适配器, 最简单的Adapter, 适用于单数据类型对应一种视图类型/布局
 */
public abstract class BaseAdapter<Data, VB extends BaseViewBinder> extends BaseGlobalAdapter {

    private List<Data> mDatas;
    private VB mBinder;

    public BaseAdapter(@NonNull List<Data> datas) {
        super(datas);
        this.mDatas = datas;
        init();
    }

    public BaseAdapter(@NonNull List<Data> datas, int initialCapacity) {
        super(datas, initialCapacity);
        this.mDatas = datas;
        init();
    }

    public BaseAdapter(@NonNull List<Data> datas, @NonNull TypePool typePool) {
        super(datas, typePool);
        this.mDatas = datas;
        init();
    }

    private void init() {
        // The subclass must directly extend BaseAdapter with concrete types. For example,
        // BaseAdapter<User, UserBinder> gives User as the data class and UserBinder as the binder.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();

        //noinspection unchecked
        Class<Data> dataClass = (Class) types[0];

        //noinspection unchecked
        Class<VB> binderClass = (Class) types[1];

        setItems(mDatas);

        try {
            // The binder needs a public no-argument constructor. If creating it fails, the error
            // is only logged, nothing is registered, and getBinder returns null.
            mBinder = binderClass.newInstance();
            register(dataClass, mBinder);
        } catch (IllegalAccessException e) {
            ElvoNiaLog.logException(e);
        } catch (InstantiationException e) {
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    public List<Data> getDatas() {
        return mDatas;
    }

    public VB getBinder(){
        return mBinder;
    }
}
