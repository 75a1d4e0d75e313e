/*
 * Holds typed references to the toolbar, MagicIndicator and ViewPager of the
 * activity_remote_consultation layout, and offers static factories that build the holder by
 * inflating that layout or by binding a view that is already inflated. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated ones, which
 * pass the layout resource to ViewDataBinding. With no bindable variables, it only gives access to
 * the three views.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRemoteConsultationBinding extends ViewDataBinding {
  /**
   * Named after its type, so in expressions inside this class BHCToolbar means this field, not the
   * class.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityRemoteConsultationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, MagicIndicator magicIndicator,
      ViewPager viewPager) {
    // The views arrive already resolved from the inflated hierarchy and, being final, stay fixed
    // for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteConsultationBinding>inflateInternal(inflater, R.layout.activity_remote_consultation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteConsultationBinding>inflateInternal(inflater, R.layout.activity_remote_consultation, null, false, component);
  }

  public static ActivityRemoteConsultationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRemoteConsultationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's hierarchy was inflated from activity_remote_consultation.
    return (ActivityRemoteConsultationBinding)bind(component, view, R.layout.activity_remote_consultation);
  }
}
