/*
 * Data-binding base for the bhc_cm_widget_layout_fail layout: it holds that layout's button, text
 * view and outer LinearLayout, plus a bindable error message whose setter a concrete subclass
 * supplies. The inflate overloads without a component fill in DataBindingUtil's default component
 * and hand off to the component-taking versions. The overloads without a root inflate the view
 * detached, with a null parent and attachToRoot false. The bind overloads wrap a view that was
 * already inflated from this same layout.
 */
package com.elvonia.sq.doctor.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

public abstract class BhcCmWidgetLayoutFailBinding extends ViewDataBinding {
  @NonNull
  public final Button bhcCmWidgetIdFailBtn;

  @NonNull
  public final TextView bhcCmWidgetIdFailTv;

  @NonNull
  public final LinearLayout layoutExceptionError;

  /**
   * getErrorMsg reads this field, but no code in this class writes it, so it stays null until a
   * subclass's setErrorMsg stores a value.
   */
  @Bindable
  protected String mErrorMsg;

  protected BhcCmWidgetLayoutFailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button bhcCmWidgetIdFailBtn, TextView bhcCmWidgetIdFailTv,
      LinearLayout layoutExceptionError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdFailBtn = bhcCmWidgetIdFailBtn;
    this.bhcCmWidgetIdFailTv = bhcCmWidgetIdFailTv;
    this.layoutExceptionError = layoutExceptionError;
  }

  /**
   * Abstract, so the concrete binding decides how the message is stored and pushed to the views;
   * the annotation allows null.
   */
  public abstract void setErrorMsg(@Nullable String errorMsg);

  @Nullable
  public String getErrorMsg() {
    return mErrorMsg;
  }

  @NonNull
  public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The layout id is fixed here, so every inflate path yields the fail layout whatever the
    // caller's root is.
    return DataBindingUtil.<BhcCmWidgetLayoutFailBinding>inflate(inflater, R.layout.bhc_cm_widget_layout_fail, root, attachToRoot, component);
  }

  @NonNull
  public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root view
    // to a container.
    return DataBindingUtil.<BhcCmWidgetLayoutFailBinding>inflate(inflater, R.layout.bhc_cm_widget_layout_fail, null, false, component);
  }

  public static BhcCmWidgetLayoutFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BhcCmWidgetLayoutFailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind is given the fail layout id and its result is cast, so the view passed in
    // should be the root of that layout.
    return (BhcCmWidgetLayoutFailBinding) bind(component, view, R.layout.bhc_cm_widget_layout_fail);
  }
}
