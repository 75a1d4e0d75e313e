/*
 * Holds the two views of the fragment_physique_user_list layout, a ListHolderView and a
 * BHCSearchEditView. It supplies static factories that inflate that layout or bind a view already
 * inflated from it. Overloads without a component fetch DataBindingUtil's default component and
 * delegate to the deprecated versions, which take the component explicitly.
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
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.widget.BHCSearchEditView;

public abstract class FragmentPhysiqueUserListBinding extends ViewDataBinding {
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCSearchEditView bhcPhysiqueSearchEditview;

  /**
   * Both views are stored in final fields and never reassigned, so a reference read once stays
   * valid for the life of the binding.
   */
  protected FragmentPhysiqueUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListHolderView bhcCmWidgetIdHolderView,
      BHCSearchEditView bhcPhysiqueSearchEditview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.bhcPhysiqueSearchEditview = bhcPhysiqueSearchEditview;
  }

  @NonNull
  public static FragmentPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attachToRoot go straight to the inflater. With attachToRoot true the new view
    // is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhysiqueUserListBinding>inflateInternal(inflater, R.layout.fragment_physique_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhysiqueUserListBinding>inflateInternal(inflater, R.layout.fragment_physique_user_list, null, false, component);
  }

  public static FragmentPhysiqueUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhysiqueUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding type is returned, which keeps the cast valid.
    return (FragmentPhysiqueUserListBinding)bind(component, view, R.layout.fragment_physique_user_list);
  }
}
