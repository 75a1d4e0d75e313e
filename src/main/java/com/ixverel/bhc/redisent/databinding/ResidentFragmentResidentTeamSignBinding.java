/*
 * Gives typed access to the resident_fragment_resident_team_sign layout and exposes its
 * ListHolderView as bhcCmWidgetIdHolderView. It holds no data variable; callers fill the list
 * through that view. Every inflate overload reaches ViewDataBinding.inflateInternal with this
 * layout id, and the shorter overloads supply DataBindingUtil's default component. bind attaches a
 * binding to a view already inflated from the same layout.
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
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_fragment_resident_team_sign layout: the team signing list of one label
 */
public abstract class ResidentFragmentResidentTeamSignBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the slot mapped by id; the layout needs a ListHolderView
   * with that id for the cast to succeed.
   */
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  protected ResidentFragmentResidentTeamSignBinding(Object _bindingComponent, View _root, int _localFieldCount, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ResidentFragmentResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ResidentFragmentResidentTeamSignBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_team_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result has no parent; the caller decides where to add it.
    return ViewDataBinding.<ResidentFragmentResidentTeamSignBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_team_sign, null, false, component);
  }

  public static ResidentFragmentResidentTeamSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentResidentTeamSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id.
    return (ResidentFragmentResidentTeamSignBinding) bind(component, view, R.layout.resident_fragment_resident_team_sign);
  }

}
