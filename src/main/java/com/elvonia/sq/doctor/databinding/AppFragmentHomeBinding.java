/*
 * Declares the home fragment screen's fifteen views and a HomeFragment variable, plus static
 * factories that inflate app_fragment_home or attach to a view already inflated from it. A
 * subclass supplies the views through the protected constructor and must implement
 * setHomeFragment. getHomeFragment returns the mHomeFragment field directly. Overloads without a
 * component argument forward to the ones that take one, passing DataBindingUtil's default
 * component.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.main.fragment.HomeFragment;

public abstract class AppFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView appFragmentHomeScrollView;

  @NonNull
  public final android.widget.RelativeLayout appHomeFragmentAuthGroup;

  @NonNull
  public final android.widget.TextView appHomeFragmentAuthTv;

  @NonNull
  public final com.ixverel.bhc.base.ahwidget.ElvoniaBannerView appHomeFragmentBanner;

  @NonNull
  public final android.view.View appHomeFragmentGradientDivider;

  @NonNull
  public final com.elvonia.sq.doctor.widget.function_menu.FunctionMenu appHomeFragmentMenu;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView appHomeFragmentRecyclerView;

  @NonNull
  public final android.widget.ImageView appHomeFragmentSecretaryAvatar;

  @NonNull
  public final android.widget.TextView appHomeFragmentSecretaryContent;

  @NonNull
  public final android.widget.RelativeLayout appHomeFragmentSecretaryGroup;

  @NonNull
  public final android.widget.TextView appHomeFragmentSecretaryTime;

  @NonNull
  public final android.widget.TextView appHomeFragmentSecretaryTitle;

  @NonNull
  public final android.widget.TextView appHomeFragmentSecretaryUnreadNum;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  @Bindable
  protected HomeFragment mHomeFragment;

  /**
   * Assigns the views strictly by argument position. Swapping two arguments of the same type, such
   * as two of the TextViews, would still compile but bind the wrong views.
   */
  protected AppFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      androidx.core.widget.NestedScrollView appFragmentHomeScrollView,
      android.widget.RelativeLayout appHomeFragmentAuthGroup,
      android.widget.TextView appHomeFragmentAuthTv,
      com.ixverel.bhc.base.ahwidget.ElvoniaBannerView appHomeFragmentBanner,
      android.view.View appHomeFragmentGradientDivider,
      com.elvonia.sq.doctor.widget.function_menu.FunctionMenu appHomeFragmentMenu,
      androidx.recyclerview.widget.RecyclerView appHomeFragmentRecyclerView,
      android.widget.ImageView appHomeFragmentSecretaryAvatar,
      android.widget.TextView appHomeFragmentSecretaryContent,
      android.widget.RelativeLayout appHomeFragmentSecretaryGroup,
      android.widget.TextView appHomeFragmentSecretaryTime,
      android.widget.TextView appHomeFragmentSecretaryTitle,
      android.widget.TextView appHomeFragmentSecretaryUnreadNum,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.appFragmentHomeScrollView = appFragmentHomeScrollView;
    this.appHomeFragmentAuthGroup = appHomeFragmentAuthGroup;
    this.appHomeFragmentAuthTv = appHomeFragmentAuthTv;
    this.appHomeFragmentBanner = appHomeFragmentBanner;
    this.appHomeFragmentGradientDivider = appHomeFragmentGradientDivider;
    this.appHomeFragmentMenu = appHomeFragmentMenu;
    this.appHomeFragmentRecyclerView = appHomeFragmentRecyclerView;
    this.appHomeFragmentSecretaryAvatar = appHomeFragmentSecretaryAvatar;
    this.appHomeFragmentSecretaryContent = appHomeFragmentSecretaryContent;
    this.appHomeFragmentSecretaryGroup = appHomeFragmentSecretaryGroup;
    this.appHomeFragmentSecretaryTime = appHomeFragmentSecretaryTime;
    this.appHomeFragmentSecretaryTitle = appHomeFragmentSecretaryTitle;
    this.appHomeFragmentSecretaryUnreadNum = appHomeFragmentSecretaryUnreadNum;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  /**
   * Abstract, so a caller setting the fragment reaches the concrete subclass; the annotation
   * allows null.
   */
  public abstract void setHomeFragment(@Nullable HomeFragment homeFragment);

  @Nullable
  public HomeFragment getHomeFragment() {
    return mHomeFragment;
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  @NonNull
  public static AppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppFragmentHomeBinding>inflateInternal(inflater, R.layout.app_fragment_home, null, false, component);
  }

  @NonNull
  public static AppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends here. With a non-null root and attachToRoot true, the
   * inflated tree is added to root.
   */
  @NonNull
  @Deprecated
  public static AppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppFragmentHomeBinding>inflateInternal(inflater, R.layout.app_fragment_home, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from app_fragment_home; the cast to AppFragmentHomeBinding
   * relies on that layout.
   */
  public static AppFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppFragmentHomeBinding)bind(component, view, R.layout.app_fragment_home);
  }
}
