/*
 * Declares the binding for one examination list row. It exposes no views as fields and keeps a
 * single ExaminationListVo, which the concrete subclass assigns in its setter and reads during
 * refresh. Instances come from the inflate overloads, which inflate the row layout, or from bind,
 * which wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for health_item_examination_list; variables examinationListVo.
 */
public abstract class HealthItemExaminationListBinding extends ViewDataBinding {
  /**
   * Null until the setter runs; the getter returns whatever was last stored. With a null value the
   * refresh writes null text.
   */
  @Bindable
  protected com.ixverel.bhc.health.bean.ExaminationListVo mExaminationListVo;

  /**
   * The local field count is passed straight to the base class; the subclass passes 0.
   */
  protected HealthItemExaminationListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setExaminationListVo(@Nullable com.ixverel.bhc.health.bean.ExaminationListVo examinationListVo);

  @Nullable
  public com.ixverel.bhc.health.bean.ExaminationListVo getExaminationListVo() {
    return mExaminationListVo;
  }

  @NonNull
  public static HealthItemExaminationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthItemExaminationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload. There, root supplies
    // layout parameters and attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthItemExaminationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthItemExaminationListBinding>inflateInternal(inflater, R.layout.health_item_examination_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthItemExaminationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<HealthItemExaminationListBinding>inflateInternal(inflater, R.layout.health_item_examination_list, null, false, component);
  }

  public static HealthItemExaminationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthItemExaminationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view, and the cast narrows
    // that result to this type.
    return (HealthItemExaminationListBinding)bind(component, view, R.layout.health_item_examination_list);
  }
}
