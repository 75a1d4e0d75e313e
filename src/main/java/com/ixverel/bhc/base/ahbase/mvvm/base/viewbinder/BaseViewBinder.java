/*
 * Makes multitype item binders whose rows are inflated through data binding. onCreateViewHolder
 * inflates getItemLayoutId() and builds VH by reflection, finding its class in the subclass's
 * generic superclass arguments. onBindViewHolder gets the binding back from the item view,
 * attaches click and long-click listeners when they are enabled and set, passes control to
 * onBaseBindViewHolder and then flushes the binding. The listener fields are read at bind time, so
 * a listener set later reaches a row only when that row is next bound.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 描述: 以DataBinding绑定item布局的ViewBinder
 *
 * The item layout is inflated through data binding, and the ViewHolder is made from the class
 * given as the binder's second type argument (it needs a constructor taking the item View).
 * Clicks on the item go to the listeners when the matching enable... method allows them.
 */
public abstract class BaseViewBinder<Data, VH extends RecyclerView.ViewHolder, Binding extends ViewDataBinding>
        extends ItemViewBinder<Data, VH> {

    protected OnBinderItemClickListener<Data, VH> onBinderItemClickListener;
    protected OnBinderItemLongClickListener<Data, VH> onBinderItemLongClickListener;
    public OnBinderItemInnerViewClickListener onBinderItemInnerViewClickListener;

    @LayoutRes
    protected abstract int getItemLayoutId();

    protected abstract void onBaseBindViewHolder(Binding binding, VH holder, Data item, int position);

    /**
     * Item clicks are on by default; long clicks and inner-view clicks are off until a subclass
     * overrides their methods.
     */
    protected boolean enableItemClick() {
        return true;
    }

    protected boolean enableItemLongClick() {
        return false;
    }

    protected boolean enableItemInnerViewClick() {
        return false;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row itself.
        Binding binding = DataBindingUtil.inflate(inflater, getItemLayoutId(), parent, false);
        View itemView = binding.getRoot();
        try {
            // Only a constructor with a single View parameter is taken; setAccessible lets a
            // private one be used. A non-static inner holder class has an extra hidden
            // outer-instance parameter, so this lookup fails for it and the IllegalStateException
            // below is thrown.
            Constructor<VH> constructor = getViewHolderClass().getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + ": cannot create its ViewHolder", e);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<VH> getViewHolderClass() {
        Class<?> clazz = getClass();
        // Walks up from the concrete class; e.g. for FooBinder extends BaseViewBinder<Item,
        // FooHolder, FooBinding>, args[1] is FooHolder. An argument that is a type variable rather
        // than a Class is passed over, and the search moves to the next superclass.
        while (clazz != null && clazz != BaseViewBinder.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class && RecyclerView.ViewHolder.class.isAssignableFrom((Class<?>) args[1])) {
                    return (Class<VH>) args[1];
                }
            }
            clazz = clazz.getSuperclass();
        }
        // Reached when no class in the chain fixes the second type argument to a ViewHolder class,
        // e.g. a raw subclass.
        throw new IllegalStateException(getClass().getName() + " names no ViewHolder class");
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull Data item) {
        // DataBindingUtil.getBinding returns the binding attached when onCreateViewHolder inflated
        // the row; it is null for a view not inflated through data binding, hence the null check
        // at the end.
        Binding binding = DataBindingUtil.getBinding(holder.itemView);
        // This position is handed to onBaseBindViewHolder; the click handlers read the position
        // again on each tap, since a row can move without being rebound.
        final int position = getPosition(holder);
        if (enableItemClick() && onBinderItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // A row already removed from the adapter has no position; its tap is ignored.
                if (getPosition(holder) != RecyclerView.NO_POSITION) {
                    onBinderItemClickListener.onBinderItemClick(holder, item, getPosition(holder));
                }
            });
        }
        if (enableItemLongClick() && onBinderItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                // Returning false leaves the long press unconsumed when the row is no longer in
                // the adapter.
                if (getPosition(holder) == RecyclerView.NO_POSITION) {
                    return false;
                }
                onBinderItemLongClickListener.onBinderItemLongClick(holder, item, getPosition(holder));
                return true;
            });
        }
        // Runs after the listeners are attached, so the subclass can still replace them on
        // itemView.
        onBaseBindViewHolder(binding, holder, item, position);
        if (binding != null) {
            // Applies pending variable changes now instead of on the next frame, so the row is
            // measured with this item's data.
            binding.executePendingBindings();
        }
    }

    public void setOnBinderItemClickListener(OnBinderItemClickListener<Data, VH> listener) {
        this.onBinderItemClickListener = listener;
    }

    public void setOnBinderItemLongClickListener(OnBinderItemLongClickListener<Data, VH> listener) {
        this.onBinderItemLongClickListener = listener;
    }

    public void setOnBinderItemInnerViewClickListener(OnBinderItemInnerViewClickListener listener) {
        this.onBinderItemInnerViewClickListener = listener;
    }

    public interface OnBinderItemClickListener<Data, VH extends RecyclerView.ViewHolder> {
        void onBinderItemClick(@NonNull VH holder, @NonNull Data item, int position);
    }

    public interface OnBinderItemLongClickListener<Data, VH extends RecyclerView.ViewHolder> {
        void onBinderItemLongClick(@NonNull VH holder, @NonNull Data item, int position);
    }

    /**
     * viewId is the id of the view inside the item that was clicked.
     */
    public interface OnBinderItemInnerViewClickListener<Data, VH extends RecyclerView.ViewHolder> {
        void onBinderItemInnerViewClick(int viewId, @NonNull VH holder, @NonNull Data item, int position);
    }
}
