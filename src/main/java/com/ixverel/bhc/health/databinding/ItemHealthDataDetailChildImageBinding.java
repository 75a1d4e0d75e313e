/*
 * Holds the single RecyclerView of item_health_data_detail_child_image and creates or attaches
 * instances of itself for that layout. No data variables are declared, so the caller sets up the
 * list. The static inflate and bind overloads pass the layout id and a binding component to
 * ViewDataBinding, using the default component unless one is given, and get back the concrete
 * subclass.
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
 * Binding for item_health_data_detail_child_image: rvHealthDataChildImage.
 */
public abstract class ItemHealthDataDetailChildImageBinding extends ViewDataBinding {
  /**
   * Final and non-null, assigned once in the constructor from slot 1 of the mapped layout.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHealthDataChildImage;

  protected ItemHealthDataDetailChildImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvHealthDataChildImage) {
    // The subclass passes zero as the local field count, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHealthDataChildImage = rvHealthDataChildImage;
  }

  @NonNull
  public static ItemHealthDataDetailChildImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataDetailChildImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false gives the root matching layout params while the caller
    // keeps control of attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataDetailChildImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataDetailChildImageBinding>inflateInternal(inflater, R.layout.item_health_data_detail_child_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataDetailChildImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataDetailChildImageBinding>inflateInternal(inflater, R.layout.item_health_data_detail_child_image, null, false, component);
  }

  public static ItemHealthDataDetailChildImageBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataDetailChildImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHealthDataDetailChildImageBinding)bind(component, view, R.layout.item_health_data_detail_child_image);
  }
}
