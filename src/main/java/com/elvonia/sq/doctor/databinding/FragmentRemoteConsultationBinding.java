/*
 * Exposes the single ListHolderView of R.layout.fragment_remote_consultation as a final field and
 * offers static inflate and bind factories for that layout. The no-component overloads pass
 * DataBindingUtil's default component to their deprecated counterparts, which call ViewDataBinding
 * with the layout id.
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

public abstract class FragmentRemoteConsultationBinding extends ViewDataBinding {
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its observable-field tracking from
   * it.
   */
  protected FragmentRemoteConsultationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static FragmentRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteConsultationBinding>inflateInternal(inflater, R.layout.fragment_remote_consultation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoteConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view, and the layout_ attributes on
    // its root are ignored until it is added to a parent.
    return ViewDataBinding.<FragmentRemoteConsultationBinding>inflateInternal(inflater, R.layout.fragment_remote_consultation, null, false, component);
  }

  public static FragmentRemoteConsultationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoteConsultationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the view having been inflated from this layout id, since the cast assumes the
    // returned binding is of this type.
    return (FragmentRemoteConsultationBinding)bind(component, view, R.layout.fragment_remote_consultation);
  }
}
