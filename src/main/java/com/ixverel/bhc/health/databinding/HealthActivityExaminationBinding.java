/*
 * Declares the binding type for the examination screen layout. It exposes the toolbar, the
 * MagicIndicator and the FixedViewPager as public final fields, set once by the constructor. Each
 * static inflate overload ends in inflateInternal with R.layout.health_activity_examination; the
 * overloads without a component use DataBindingUtil's default one. bind wraps a view already
 * inflated from that layout. The type declares no variables, so callers use only the view
 * references.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.FixedViewPager;
import com.ixverel.bhc.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class HealthActivityExaminationBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final MagicIndicator mEpidemicListIndicator;

  @NonNull
  public final FixedViewPager mEpidemicListVp;

  /**
   * Called by the concrete binding with the views it mapped from the layout; _localFieldCount is
   * the number of observable fields it watches.
   */
  protected HealthActivityExaminationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, MagicIndicator mEpidemicListIndicator, FixedViewPager mEpidemicListVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.mEpidemicListIndicator = mEpidemicListIndicator;
    this.mEpidemicListVp = mEpidemicListVp;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; otherwise root is used only as the
   * parent context for inflation.
   */
  @NonNull
  public static HealthActivityExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthActivityExaminationBinding>inflateInternal(inflater, R.layout.health_activity_examination, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a container itself.
   */
  @NonNull
  public static HealthActivityExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthActivityExaminationBinding>inflateInternal(inflater, R.layout.health_activity_examination, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from health_activity_examination.
   */
  public static HealthActivityExaminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthActivityExaminationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HealthActivityExaminationBinding)bind(component, view, R.layout.health_activity_examination);
  }
}
