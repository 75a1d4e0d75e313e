/*
 * Base for lists that mix several data types, each drawn by its own binder. Construction stores
 * the list, sets it as the items and runs init. init creates the subclass's IMultiViewBinder type
 * argument to get the binder classes, then registers each binder for the data type named first in
 * that binder's generic superclass. A subclass can instead register binders itself. On either path
 * the registered binders are gathered in mViewBinders, which getBinder and getViewBinder search.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.TypePool;

/**
 * 描述: 多种类型数据对应多种视图类型/布局的适配器
 *
 * 基础的适配器, 适用于多数据类型对应多种视图类型/布局
 */
public abstract class BaseMultiAdapter<MultiViewBinder extends IMultiViewBinder> extends BaseGlobalAdapter {

    /**
     * 底层源数据集合
     */
    private List mDatas;

    /**
     * 由 MultiViewBinder 提供的 BaseViewBinder 类的 Class 数组
     */
    private Class<? extends BaseViewBinder>[] mBinderClasses;
    /**
     * 已注册的 ViewBinder 集合
     */
    private List<BaseViewBinder> mViewBinders;

    public BaseMultiAdapter(@NonNull List items) {
        super(items);
        this.mDatas = items;
        init();
    }

    public BaseMultiAdapter(@NonNull List items, int initialCapacity) {
        super(items, initialCapacity);
        this.mDatas = items;
        init();
    }

    public BaseMultiAdapter(@NonNull List items, @NonNull TypePool typePool) {
        super(items, typePool);
        this.mDatas = items;
        init();
    }

    private void init() {
        mViewBinders = new ArrayList<>();
        setItems(mDatas);
        try {
            final Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
            // The IMultiViewBinder class needs a public no-argument constructor. It is created
            // only to read its array of binder classes.
            mBinderClasses = ((Class<MultiViewBinder>) types[0]).newInstance().getViewBinderClasses();

            if (!isCustomRegisterViewBinder()) {
                for (Class<? extends BaseViewBinder> binderClass :
                        mBinderClasses) {
                    // Each binder class must directly extend a parameterized superclass whose
                    // first type argument is its data class. For example, a binder whose
                    // superclass is declared with Image first is registered for Image.
                    Type type = binderClass.getGenericSuperclass();
                    Type[] types2 = ((ParameterizedType) type).getActualTypeArguments();
                    Class<?> dataClass = (Class<?>) types2[0];
                    final BaseViewBinder binder = binderClass.newInstance();
                    mViewBinders.add(binder);
                    register(dataClass, binder);
                }
            } else {
                // On this path the binders are read back from the type pool after
                // onCustomRegisterViewBinder runs, in pool index order.
                onCustomRegisterViewBinder();

                // 收集自定义注册的 ViewBinder
                final int count = getTypePool().size();
                for (int i = 0; i < count; ++i) {
                    mViewBinders.add((BaseViewBinder) getTypePool().getItemViewBinder(i));
                }
            }
        } catch (IllegalAccessException e) {
            // A reflection failure is only logged, so mViewBinders keeps whatever was added before
            // the failure and may be empty.
            ElvoNiaLog.logException(e);
        } catch (InstantiationException e) {
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    public List getDatas() {
        return mDatas;
    }

    /**
     * 获取所有的ViewBinder
     *
     * @return ViewBinder列表
     */
    public List<BaseViewBinder> getViewBinders() {
        return mViewBinders;
    }

    /**
     * 默认如果是单一的ViewBinder,可以直接返回第0位的ViewBinder
     * 如果是有多个ViewBinder则调用{@link #getViewBinder(java.lang.Class)}
     *
     * @return 如果mViewBinders为空或者size=0,则返回null,否则返回第0位的ViewBinder
     */
    public BaseViewBinder getBinder() {
        if (mViewBinders != null && mViewBinders.size() > 0) {
            return mViewBinders.get(0);
        }
        return null;
    }

    /**
     * 如果有多个ViewBinder,则可传入ViewBinder的class获取相应的ViewBinder对象
     *
     * @param binderClass ViewBinder的class
     * @param <ViewBinder> ViewBinder子类
     * @return list为空或者list中没有相应的ViewBinder则返回null
     */
    @SuppressWarnings("unchecked")
    public <ViewBinder extends BaseViewBinder> ViewBinder getViewBinder(Class<ViewBinder> binderClass) {
        if (mViewBinders != null && mViewBinders.size() > 0) {
            for (final BaseViewBinder viewBinder : mViewBinders) {
                // The runtime class must match exactly, so an instance of a subclass of
                // binderClass is not returned. The first match in registration order wins.
                if (viewBinder.getClass() == binderClass) {
                    return (ViewBinder) viewBinder;
                }
            }
        }
        return null;
    }

    /**
     * 是否自定义注册ViewBinder
     * 需要注意：注册的时候数据类型和 BaseViewBinder 要一一对应
     *
     * @return 默认不自定义,如果要自定义此方法需要修改为true
     */
    protected boolean isCustomRegisterViewBinder() {
        return false;
    }

    /**
     * 自定义注册ViewBinder,在{@link #isCustomRegisterViewBinder()}返回true时调用
     */
    protected void onCustomRegisterViewBinder() {
    }

}
