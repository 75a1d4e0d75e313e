package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.main.HomeActivity;

/**
 * Holds direct references to the home tab bar, its four tabs with their containers, and the
 * fragment container. It also holds two bound values: the checked tab index and the HomeActivity.
 */
public abstract class AppActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appHomeFragmentContainer;

  @NonNull
  public final View appHomeTabDivider;

  @NonNull
  public final LinearLayout appHomeTabGroup;

  @NonNull
  public final RadioButton appHomeTabHome;

  @NonNull
  public final FrameLayout appHomeTabHomeContainer;

  @NonNull
  public final TextView appHomeTabHomeNumber;

  @NonNull
  public final RadioButton appHomeTabMy;

  @NonNull
  public final FrameLayout appHomeTabMyContainer;

  @NonNull
  public final RadioButton appHomeTabPeer;

  @NonNull
  public final FrameLayout appHomeTabPeerContainer;

  @NonNull
  public final RadioButton appHomeTabResident;

  @NonNull
  public final FrameLayout appHomeTabResidentContainer;

  /**
   * Holds 0, the Java default for int, until setCheckedIndex is called. Only the subclass writes
   * it.
   */
  @Bindable
  protected int mCheckedIndex;

  /**
   * Null until setHomeActivity is called.
   */
  @Bindable
  protected HomeActivity mHomeActivity;

  /**
   * Every view here is marked non-null, so each one must exist in app_activity_home. The subclass
   * supplies the views in this parameter order, so the order must change together with it.
   */
  protected AppActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appHomeFragmentContainer, View appHomeTabDivider, LinearLayout appHomeTabGroup,
      RadioButton appHomeTabHome, FrameLayout appHomeTabHomeContainer,
      TextView appHomeTabHomeNumber, RadioButton appHomeTabMy, FrameLayout appHomeTabMyContainer,
      RadioButton appHomeTabPeer, FrameLayout appHomeTabPeerContainer,
      RadioButton appHomeTabResident, FrameLayout appHomeTabResidentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appHomeFragmentContainer = appHomeFragmentContainer;
    this.appHomeTabDivider = appHomeTabDivider;
    this.appHomeTabGroup = appHomeTabGroup;
    this.appHomeTabHome = appHomeTabHome;
    this.appHomeTabHomeContainer = appHomeTabHomeContainer;
    this.appHomeTabHomeNumber = appHomeTabHomeNumber;
    this.appHomeTabMy = appHomeTabMy;
    this.appHomeTabMyContainer = appHomeTabMyContainer;
    this.appHomeTabPeer = appHomeTabPeer;
    this.appHomeTabPeerContainer = appHomeTabPeerContainer;
    this.appHomeTabResident = appHomeTabResident;
    this.appHomeTabResidentContainer = appHomeTabResidentContainer;
  }

  public abstract void setCheckedIndex(int checkedIndex);

  public int getCheckedIndex() {
    return mCheckedIndex;
  }

  public abstract void setHomeActivity(@Nullable HomeActivity homeActivity);

  @Nullable
  public HomeActivity getHomeActivity() {
    return mHomeActivity;
  }

  @NonNull
  public static AppActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, which may be null. The non-deprecated overloads pass the
   * default component instead.
   */
  @Deprecated
  @NonNull
  public static AppActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AppActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_home, null, false, component);
  }

  @NonNull
  public static AppActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_home, root, attachToRoot, component);
  }

  /**
   * The view must be the root inflated from app_activity_home.
   */
  public static AppActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppActivityHomeBinding)bind(component, view, R.layout.app_activity_home);
  }
}
