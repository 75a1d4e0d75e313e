/*
 * Data-binding class for one switch-domain list row, holding the row's RelativeLayout, its two
 * TextViews and one SwitchDoMain variable. Every static inflate and bind overload ends up at the
 * my_item_switch_domain layout, either inflating it or attaching to a view that already exists.
 * The overloads without a component pass DataBindingUtil's default one. setSwitchDoMain is
 * abstract; the Impl subclass stores the item and copies its values into the three views.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.switch_domain.SwitchDoMain;

public abstract class MyItemSwitchDomainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout myItemSwitchDomain;

  @NonNull
  public final TextView myItemTvSwitchDomainContent;

  @NonNull
  public final TextView myItemTvSwitchDomainDesc;

  /**
   * Holds the last item given to setSwitchDoMain. It stays null until one is set, and
   * getSwitchDoMain returns it unchanged.
   */
  @Bindable
  protected SwitchDoMain mSwitchDoMain;

  protected MyItemSwitchDomainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout myItemSwitchDomain, TextView myItemTvSwitchDomainContent,
      TextView myItemTvSwitchDomainDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myItemSwitchDomain = myItemSwitchDomain;
    this.myItemTvSwitchDomainContent = myItemTvSwitchDomainContent;
    this.myItemTvSwitchDomainDesc = myItemTvSwitchDomainDesc;
  }

  /**
   * In the Impl, a null item is accepted: the content view shows a fixed placeholder, the
   * description is cleared and the plain selector background is used.
   */
  public abstract void setSwitchDoMain(@Nullable SwitchDoMain switchDoMain);

  @Nullable
  public SwitchDoMain getSwitchDoMain() {
    return mSwitchDoMain;
  }

  @NonNull
  public static MyItemSwitchDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyItemSwitchDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root lets the layout take its params from that parent even when attachToRoot is
    // false. With attachToRoot true, the new view is added to root.
    return ViewDataBinding.<MyItemSwitchDomainBinding>inflateInternal(inflater, R.layout.my_item_switch_domain, root, attachToRoot, component);
  }

  @NonNull
  public static MyItemSwitchDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyItemSwitchDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyItemSwitchDomainBinding>inflateInternal(inflater, R.layout.my_item_switch_domain, null, false, component);
  }

  public static MyItemSwitchDomainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyItemSwitchDomainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding is registered for this layout id, so the view must have been inflated
    // from my_item_switch_domain.
    return (MyItemSwitchDomainBinding)bind(component, view, R.layout.my_item_switch_domain);
  }
}
