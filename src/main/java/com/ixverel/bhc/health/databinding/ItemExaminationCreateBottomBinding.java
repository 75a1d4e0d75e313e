/*
 * Gives typed access to item_examination_create_bottom and its two bindable variables: a Bottom
 * bean and a Boolean flag. The implementing subclass supplies both setters. Callers create the
 * binding by inflating the layout or by binding an existing view, and the shorter overloads add
 * the default binding component. Setting either variable schedules a rebind in which the subclass
 * updates only the view properties that depend on that variable.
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
 * Binding for item_examination_create_bottom; variables bottom, isShow.
 */
public abstract class ItemExaminationCreateBottomBinding extends ViewDataBinding {
  /**
   * The last Bottom set, returned as is by getBottom; null until one is set.
   */
  @Bindable
  protected com.ixverel.bhc.health.bean.Bottom mBottom;

  /**
   * A boxed Boolean, so it can be null; the subclass treats null as false and hides the text.
   */
  @Bindable
  protected java.lang.Boolean mIsShow;

  /**
   * No views with ids are exposed, so the constructor takes no view arguments.
   */
  protected ItemExaminationCreateBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the bean, sets its own dirty bit and requests a rebind.
   */
  public abstract void setBottom(@Nullable com.ixverel.bhc.health.bean.Bottom bottom);

  @Nullable
  public com.ixverel.bhc.health.bean.Bottom getBottom() {
    return mBottom;
  }

  /**
   * The implementation sets a separate dirty bit, so changing only this flag does not rewrite the
   * text.
   */
  public abstract void setIsShow(@Nullable java.lang.Boolean isShow);

  @Nullable
  public java.lang.Boolean getIsShow() {
    return mIsShow;
  }

  @NonNull
  public static ItemExaminationCreateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on with the default binding component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExaminationCreateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only lends layout parameters.
    return ViewDataBinding.<ItemExaminationCreateBottomBinding>inflateInternal(inflater, R.layout.item_examination_create_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationCreateBottomBinding>inflateInternal(inflater, R.layout.item_examination_create_bottom, null, false, component);
  }

  public static ItemExaminationCreateBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationCreateBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_examination_create_bottom.
    return (ItemExaminationCreateBottomBinding)bind(component, view, R.layout.item_examination_create_bottom);
  }
}
