/*
 * Gives typed access to the views of the m_user_activity_ixverel_reset_initial_password layout:
 * two WYInputPasswordView inputs, their two divider views and a Button. Callers get an instance in
 * one of two ways: an inflate overload creates the layout, or bind wraps a root already inflated
 * from it. Both paths end in the data binding library, keyed by that layout id, which creates the
 * concrete subclass. The view fields are final and set once in the constructor, so they stay valid
 * for the life of the binding.
 */
package com.ixverel.bhc.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.user.R;

import talriro.com.login.inputview.WYInputPasswordView;

public abstract class MUserActivityIxverelResetInitialPasswordBinding extends ViewDataBinding {
  @NonNull
  public final WYInputPasswordView changePwd;

  @NonNull
  public final Button changePwdBtn;

  @NonNull
  public final WYInputPasswordView changePwdRepeat;

  @NonNull
  public final View pwdDivider;

  @NonNull
  public final View pwdRepeatDivider;

  /**
   * Subclasses pass the views they have already found in the tree, and _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected MUserActivityIxverelResetInitialPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WYInputPasswordView changePwd, Button changePwdBtn,
      WYInputPasswordView changePwdRepeat, View pwdDivider, View pwdRepeatDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePwd = changePwd;
    this.changePwdBtn = changePwdBtn;
    this.changePwdRepeat = changePwdRepeat;
    this.pwdDivider = pwdDivider;
    this.pwdRepeatDivider = pwdRepeatDivider;
  }

  @NonNull
  public static MUserActivityIxverelResetInitialPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MUserActivityIxverelResetInitialPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MUserActivityIxverelResetInitialPasswordBinding>inflateInternal(inflater, R.layout.m_user_activity_ixverel_reset_initial_password, root, attachToRoot, component);
  }

  @NonNull
  public static MUserActivityIxverelResetInitialPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MUserActivityIxverelResetInitialPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // This form passes a null parent and false, so the returned root has no parent and the caller
    // must attach it.
    return ViewDataBinding.<MUserActivityIxverelResetInitialPasswordBinding>inflateInternal(inflater, R.layout.m_user_activity_ixverel_reset_initial_password, null, false, component);
  }

  /**
   * The view must be the root of m_user_activity_ixverel_reset_initial_password, because the
   * binding is found by that layout id.
   */
  public static MUserActivityIxverelResetInitialPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MUserActivityIxverelResetInitialPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MUserActivityIxverelResetInitialPasswordBinding)bind(component, view, R.layout.m_user_activity_ixverel_reset_initial_password);
  }
}
