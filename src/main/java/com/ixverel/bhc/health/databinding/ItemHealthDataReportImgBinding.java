/*
 * Offers typed access to the single image view of item_health_data_report_img, plus static
 * factories for the binding. The protected constructor stores the ImageView that a subclass takes
 * from its mapped array. Every factory ends in inflateInternal or the protected bind, with
 * DataBindingUtil's default component filled in when absent.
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
 * Binding for item_health_data_report_img: ivHealthDataImage.
 */
public abstract class ItemHealthDataReportImgBinding extends ViewDataBinding {
  /**
   * No image is set here; whatever the layout declares stays until a caller changes it.
   */
  @NonNull
  public final android.widget.ImageView ivHealthDataImage;

  protected ItemHealthDataReportImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivHealthDataImage) {
    // Super runs first, then the field is assigned; the local field count passes through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHealthDataImage = ivHealthDataImage;
  }

  @NonNull
  public static ItemHealthDataReportImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataReportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form marked @Deprecated, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataReportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataReportImgBinding>inflateInternal(inflater, R.layout.item_health_data_report_img, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataReportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataReportImgBinding>inflateInternal(inflater, R.layout.item_health_data_report_img, null, false, component);
  }

  public static ItemHealthDataReportImgBinding bind(@NonNull View view) {
    // Supplies only the default component; the two-argument form passes the layout id and casts
    // the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataReportImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHealthDataReportImgBinding)bind(component, view, R.layout.item_health_data_report_img);
  }
}
