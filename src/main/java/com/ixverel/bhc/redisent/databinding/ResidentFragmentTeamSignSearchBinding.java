/*
 * Gives typed access to the resident_fragment_team_sign_search layout and exposes its
 * ListHolderView and BHCSearchEditView. It has no data variable, so callers read input from the
 * search field and fill the list themselves. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the shorter ones supply
 * DataBindingUtil's default component. bind attaches a binding to a view that was already inflated
 * from this layout.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_fragment_team_sign_search layout: the team signing search
 */
public abstract class ResidentFragmentTeamSignSearchBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the slot mapped by id; the layout must hold a ListHolderView
   * with that id.
   */
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * Set the same way; the cast needs a BHCSearchEditView at that id.
   */
  @NonNull
  public final BHCSearchEditView residentEtSearch;

  protected ResidentFragmentTeamSignSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ListHolderView bhcCmWidgetIdHolderView, BHCSearchEditView residentEtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.residentEtSearch = residentEtSearch;
  }

  @NonNull
  public static ResidentFragmentTeamSignSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentTeamSignSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is the parent the view is added to only when attachToRoot is true; otherwise it just
    // shapes the layout parameters.
    return ViewDataBinding.<ResidentFragmentTeamSignSearchBinding>inflateInternal(inflater, R.layout.resident_fragment_team_sign_search, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentTeamSignSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentTeamSignSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view with no parent, so the caller must attach it.
    return ViewDataBinding.<ResidentFragmentTeamSignSearchBinding>inflateInternal(inflater, R.layout.resident_fragment_team_sign_search, null, false, component);
  }

  public static ResidentFragmentTeamSignSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentTeamSignSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (ResidentFragmentTeamSignSearchBinding) bind(component, view, R.layout.resident_fragment_team_sign_search);
  }

}
