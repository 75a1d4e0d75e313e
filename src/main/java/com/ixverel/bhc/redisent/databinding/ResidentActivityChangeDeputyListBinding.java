/*
 * Typed binding for the resident_activity_change_deputy_list layout: it holds the toolbar, list
 * holder view, commit text and hint text. Its inflate and bind factories all pass that layout id
 * to ViewDataBinding. The overloads without a component use DataBindingUtil's default component.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

public abstract class ResidentActivityChangeDeputyListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final TextView changeDeputyListCommitTv;

  @NonNull
  public final TextView changeDeputyListHintTv;

  /**
   * Stores the views the subclass passes in. The subclass constructor supplies _localFieldCount.
   */
  protected ResidentActivityChangeDeputyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      TextView changeDeputyListCommitTv, TextView changeDeputyListHintTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.changeDeputyListCommitTv = changeDeputyListCommitTv;
    this.changeDeputyListHintTv = changeDeputyListHintTv;
  }

  /**
   * Inflates with the default component. attachToRoot follows LayoutInflater rules, and root may
   * be null.
   */
  @NonNull
  public static ResidentActivityChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is the DataBindingComponent, typed as Object.
   */
  @Deprecated
  @NonNull
  public static ResidentActivityChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentActivityChangeDeputyListBinding>inflateInternal(inflater, R.layout.resident_activity_change_deputy_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ResidentActivityChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentActivityChangeDeputyListBinding>inflateInternal(inflater, R.layout.resident_activity_change_deputy_list, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ResidentActivityChangeDeputyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityChangeDeputyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this layout.
    return (ResidentActivityChangeDeputyListBinding)bind(component, view, R.layout.resident_activity_change_deputy_list);
  }
}
