/*
 * Holds the divider and the two text views of item_health_data_detail_child_label and creates or
 * attaches instances of itself for that layout. No data variables are declared, so callers set the
 * label name and value texts themselves. The static inflate and bind overloads pass the layout id
 * and a binding component to ViewDataBinding, using the default component unless one is given.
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
 * Binding for item_health_data_detail_child_label: dividerView, tvLabelName, tvLabelValue.
 */
public abstract class ItemHealthDataDetailChildLabelBinding extends ViewDataBinding {
  /**
   * dividerView is typed as a plain View, so any view type in the layout fits.
   */
  @NonNull
  public final android.view.View dividerView;

  /**
   * The fields are final, assigned once in the constructor and marked non-null, so the layout must
   * contain all three.
   */
  @NonNull
  public final android.widget.TextView tvLabelName;

  @NonNull
  public final android.widget.TextView tvLabelValue;

  protected ItemHealthDataDetailChildLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View dividerView,
      android.widget.TextView tvLabelName,
      android.widget.TextView tvLabelValue) {
    // The local field count is zero when the subclass constructs this, because it observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.tvLabelName = tvLabelName;
    this.tvLabelValue = tvLabelValue;
  }

  @NonNull
  public static ItemHealthDataDetailChildLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataDetailChildLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false gives the root matching layout params, while adding it to
    // the parent is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataDetailChildLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataDetailChildLabelBinding>inflateInternal(inflater, R.layout.item_health_data_detail_child_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataDetailChildLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataDetailChildLabelBinding>inflateInternal(inflater, R.layout.item_health_data_detail_child_label, null, false, component);
  }

  public static ItemHealthDataDetailChildLabelBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataDetailChildLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHealthDataDetailChildLabelBinding)bind(component, view, R.layout.item_health_data_detail_child_label);
  }
}
