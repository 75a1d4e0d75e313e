/*
 * Base binding for the add-member item layout: it exposes the layout's single ImageView and offers
 * static factories that either inflate the layout or wrap a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.im_item_group_member_add.
 * Every bind overload ends in ViewDataBinding.bind with the same layout id. The concrete subclass
 * supplies the ImageView through the protected constructor.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemGroupMemberAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemGroupMemberAdd;

  protected ImItemGroupMemberAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemGroupMemberAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here from the subclass's mapped view array and final afterwards.
    this.imItemGroupMemberAdd = imItemGroupMemberAdd;
  }

  @NonNull
  public static ImItemGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so
    // callers normally never pick a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemGroupMemberAddBinding>inflateInternal(inflater, R.layout.im_item_group_member_add, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached view, and the caller must add it
    // to a container itself.
    return ViewDataBinding.<ImItemGroupMemberAddBinding>inflateInternal(inflater, R.layout.im_item_group_member_add, null, false, component);
  }

  public static ImItemGroupMemberAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemGroupMemberAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in is expected to be the root of the
    // add-member layout.
    return (ImItemGroupMemberAddBinding)bind(component, view, R.layout.im_item_group_member_add);
  }
}
