/*
 * Gives typed access to the resident_fragment_resident_team_sign_item layout: no views are
 * exposed, only a bindable ResultsBean that the concrete subclass renders. Callers supply the
 * row's data through setBean and read it back with getBean. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, the shorter forms supplying
 * DataBindingUtil's default component. bind wraps a view that was already inflated from the
 * layout.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.ResidentTeamSignListBean;

/**
 * Binding for the resident_fragment_resident_team_sign_item layout: one signed resident of the team
 */
public abstract class ResidentFragmentResidentTeamSignItemBinding extends ViewDataBinding {
  /**
   * Holds the bean last passed to setBean; it is null until one is set.
   */
  @Bindable
  protected ResidentTeamSignListBean.ResultsBean mBean;

  /**
   * Takes no view arguments, because this layout has no views with exposed ids.
   */
  protected ResidentFragmentResidentTeamSignItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding, which marks the bean dirty and schedules a rebind rather
   * than updating the view at once.
   */
  public abstract void setBean(@Nullable ResidentTeamSignListBean.ResultsBean bean);

  @Nullable
  public ResidentTeamSignListBean.ResultsBean getBean() {
    return mBean;
  }

  @NonNull
  public static ResidentFragmentResidentTeamSignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentTeamSignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the view is added to root or only takes its layout parameters.
    return ViewDataBinding.<ResidentFragmentResidentTeamSignItemBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_team_sign_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentResidentTeamSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentTeamSignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view.
    return ViewDataBinding.<ResidentFragmentResidentTeamSignItemBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_team_sign_item, null, false, component);
  }

  public static ResidentFragmentResidentTeamSignItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentResidentTeamSignItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout id.
    return (ResidentFragmentResidentTeamSignItemBinding) bind(component, view, R.layout.resident_fragment_resident_team_sign_item);
  }

}
