/*
 * Declares the typed handle for health_item_detection_resident, exposing five TextViews as final
 * fields set once by the constructor. The inflate overloads all end in inflateInternal with this
 * layout id, supplying DataBindingUtil's default component where the caller omits one. bind wraps
 * a view already inflated from the layout. Parameter order matters: the subclass passes slots 1 to
 * 5 in exactly this sequence, so reordering either side swaps which TextView each field holds.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for health_item_detection_resident: tvDetectionResidentIdCard, tvDetectionResidentMobile, tvDetectionResidentName, tvDetectionResidentNew, tvDetectionResidentRemove.
 */
public abstract class HealthItemDetectionResidentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDetectionResidentIdCard;

  @NonNull
  public final android.widget.TextView tvDetectionResidentMobile;

  @NonNull
  public final android.widget.TextView tvDetectionResidentName;

  @NonNull
  public final android.widget.TextView tvDetectionResidentNew;

  @NonNull
  public final android.widget.TextView tvDetectionResidentRemove;

  protected HealthItemDetectionResidentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDetectionResidentIdCard,
      android.widget.TextView tvDetectionResidentMobile,
      android.widget.TextView tvDetectionResidentName,
      android.widget.TextView tvDetectionResidentNew,
      android.widget.TextView tvDetectionResidentRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetectionResidentIdCard = tvDetectionResidentIdCard;
    this.tvDetectionResidentMobile = tvDetectionResidentMobile;
    this.tvDetectionResidentName = tvDetectionResidentName;
    this.tvDetectionResidentNew = tvDetectionResidentNew;
    this.tvDetectionResidentRemove = tvDetectionResidentRemove;
  }

  @NonNull
  public static HealthItemDetectionResidentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthItemDetectionResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated view its layout params; attachToRoot true also adds it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthItemDetectionResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthItemDetectionResidentBinding>inflateInternal(inflater, R.layout.health_item_detection_resident, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthItemDetectionResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the item is returned unattached for the caller to add.
    return ViewDataBinding.<HealthItemDetectionResidentBinding>inflateInternal(inflater, R.layout.health_item_detection_resident, null, false, component);
  }

  public static HealthItemDetectionResidentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthItemDetectionResidentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view for this layout id; the cast fixes the return type.
    return (HealthItemDetectionResidentBinding)bind(component, view, R.layout.health_item_detection_resident);
  }
}
