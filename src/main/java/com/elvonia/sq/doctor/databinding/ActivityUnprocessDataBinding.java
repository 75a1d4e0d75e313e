/*
 * Declares the typed handle for the activity_unprocess_data layout. It exposes the toolbar, search
 * box, holder view, search container and three search text views as final fields set once by the
 * constructor. No data variable is declared here, so callers only inflate or bind the layout and
 * then reach views through these fields. Every inflate and bind overload funnels into
 * ViewDataBinding with R.layout.activity_unprocess_data, using either a caller-supplied component
 * or DataBindingUtil's default one.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_unprocess_data.
 */
public abstract class ActivityUnprocessDataBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.widget.BHCSearchEditView BHCSearch;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout searchCl;

  @NonNull
  public final android.widget.TextView searchNameTv;

  @NonNull
  public final android.widget.TextView searchPhoneTv;

  @NonNull
  public final android.widget.TextView searchIdCardTv;

  /**
   * The subclass passes the views in the order of these parameters, taken from its binding array
   * slots 1 to 7. Reordering the parameters here without matching the subclass would put views
   * into the wrong fields.
   */
  protected ActivityUnprocessDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar, com.ixverel.bhc.base.widget.BHCSearchEditView BHCSearch, com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView, androidx.constraintlayout.widget.ConstraintLayout searchCl, android.widget.TextView searchNameTv, android.widget.TextView searchPhoneTv, android.widget.TextView searchIdCardTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCSearch = BHCSearch;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.searchCl = searchCl;
    this.searchNameTv = searchNameTv;
    this.searchPhoneTv = searchPhoneTv;
    this.searchIdCardTv = searchIdCardTv;
  }

  @NonNull
  public static ActivityUnprocessDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnprocessDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Whether the new tree joins root depends on attachToRoot. Root may be null, in which case
    // nothing is attached.
    return ViewDataBinding.<ActivityUnprocessDataBinding>inflateInternal(inflater, R.layout.activity_unprocess_data, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUnprocessDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnprocessDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates detached, with no parent, so root-level layout attributes of the screen have no
    // parent to apply to.
    return ViewDataBinding.<ActivityUnprocessDataBinding>inflateInternal(inflater, R.layout.activity_unprocess_data, null, false, bindingComponent);
  }

  public static ActivityUnprocessDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnprocessDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Reuses an existing tree inflated from this layout instead of creating views; the result is
    // cast to this type.
    return (ActivityUnprocessDataBinding)bind(bindingComponent, view, R.layout.activity_unprocess_data);
  }
}
