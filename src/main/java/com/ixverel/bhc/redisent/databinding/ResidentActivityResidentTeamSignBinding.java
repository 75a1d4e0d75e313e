/*
 * Exposes typed references to the views of the resident team-sign layout: a toolbar, a search
 * field, a tab indicator, the search container and a pager. It declares no bindable variables, so
 * callers use it only to reach views. The static inflate overloads build it from the layout
 * resource, and bind wraps an already inflated view. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The binding defines only the field layout. A concrete subclass supplies the views from the
 * inflated hierarchy.
 */
public abstract class ResidentActivityResidentTeamSignBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final BHCSearchEditView residentEtSearch;

  @NonNull
  public final MagicIndicator residentTeamSignIndicator;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views handed over by the subclass constructor. _localFieldCount is the number of
   * observed fields the base class must track.
   */
  protected ResidentActivityResidentTeamSignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, BHCSearchEditView residentEtSearch,
      MagicIndicator residentTeamSignIndicator, RelativeLayout rlSearchContainer,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.residentEtSearch = residentEtSearch;
    this.residentTeamSignIndicator = residentTeamSignIndicator;
    this.rlSearchContainer = rlSearchContainer;
    this.viewPager = viewPager;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. root may be null only when it
   * is not attached.
   */
  @NonNull
  public static ResidentActivityResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.resident_activity_resident_team_sign through the base class and returns
    // its binding.
    return ViewDataBinding.<ResidentActivityResidentTeamSignBinding>inflateInternal(inflater, R.layout.resident_activity_resident_team_sign, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ResidentActivityResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentTeamSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentActivityResidentTeamSignBinding>inflateInternal(inflater, R.layout.resident_activity_resident_team_sign, null, false, component);
  }

  /**
   * Builds the binding for a view that is already inflated from this layout.
   */
  public static ResidentActivityResidentTeamSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentTeamSignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is given this layout id, and its result is cast to this type.
    return (ResidentActivityResidentTeamSignBinding)bind(component, view, R.layout.resident_activity_resident_team_sign);
  }
}
