/*
 * Declares the typed handle for the item_chronic layout: a bindable ChronicBean slot and static
 * factories. Its subclass provides the setter that triggers rebinding. The inflate overloads all
 * reach inflateInternal with R.layout.item_chronic. The bind overloads wrap a view that has
 * already been inflated. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for item_chronic.
 */
public abstract class ItemChronicBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setChronicBean. getChronicBean returns it unchanged, so it can
   * be null.
   */
  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBean mChronicBean;

  protected ItemChronicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation must store the value and schedule a rebind. A plain field write would not
   * refresh the row's text.
   */
  public abstract void setChronicBean(@Nullable com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBean chronicBean);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBean getChronicBean() {
    return mChronicBean;
  }

  @NonNull
  public static ItemChronicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChronicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemChronicBinding>inflateInternal(inflater, R.layout.item_chronic, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChronicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChronicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ItemChronicBinding>inflateInternal(inflater, R.layout.item_chronic, null, false, bindingComponent);
  }

  public static ItemChronicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChronicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from item_chronic. The cast gives the abstract type, and the concrete
    // object comes from the framework's layout lookup.
    return (ItemChronicBinding)bind(bindingComponent, view, R.layout.item_chronic);
  }
}
