/*
 * Holds the date text view of item_examination_create_head and the Basic object shown by the
 * layout, and creates or attaches instances of itself. The static inflate and bind overloads pass
 * the layout id and a binding component to ViewDataBinding, using the default component unless one
 * is given. The concrete subclass it returns implements setBasic and fills the views from Basic.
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
 * Binding for item_examination_create_head: tvBasicInfoTimeValue; variables basic.
 */
public abstract class ItemExaminationCreateHeadBinding extends ViewDataBinding {
  /**
   * Final and non-null, assigned once in the constructor from slot 1 of the mapped layout.
   */
  @NonNull
  public final android.widget.TextView tvBasicInfoTimeValue;

  /**
   * Holds the last Basic passed to setBasic; it is read while rebinding and when the date text is
   * written back, and may be null.
   */
  @Bindable
  protected com.ixverel.bhc.health.bean.Basic mBasic;

  protected ItemExaminationCreateHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBasicInfoTimeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBasicInfoTimeValue = tvBasicInfoTimeValue;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so the views change on a
   * later pass, not during this call.
   */
  public abstract void setBasic(@Nullable com.ixverel.bhc.health.bean.Basic basic);

  @Nullable
  public com.ixverel.bhc.health.bean.Basic getBasic() {
    return mBasic;
  }

  @NonNull
  public static ItemExaminationCreateHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExaminationCreateHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false gives the root matching layout params but leaves adding it
    // to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationCreateHeadBinding>inflateInternal(inflater, R.layout.item_examination_create_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationCreateHeadBinding>inflateInternal(inflater, R.layout.item_examination_create_head, null, false, component);
  }

  public static ItemExaminationCreateHeadBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationCreateHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExaminationCreateHeadBinding)bind(component, view, R.layout.item_examination_create_head);
  }
}
