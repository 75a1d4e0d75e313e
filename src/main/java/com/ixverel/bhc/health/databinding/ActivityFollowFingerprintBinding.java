/*
 * Gives typed access to the toolbar and button of the activity_follow_fingerprint layout, and the
 * static ways to get such a binding. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id. Each bind overload ends in ViewDataBinding.bind with the same id. The short
 * forms only add DataBindingUtil's default component. The concrete subclass supplies the already
 * found views through the protected constructor.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for activity_follow_fingerprint: BHCToolbar, btnInto.
 */
public abstract class ActivityFollowFingerprintBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final android.widget.Button btnInto;

  /**
   * The views arrive already looked up, so each field is set once here and stays final; the local
   * field count is passed straight through to ViewDataBinding.
   */
  protected ActivityFollowFingerprintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      android.widget.Button btnInto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.btnInto = btnInto;
  }

  @NonNull
  public static ActivityFollowFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload further down, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowFingerprintBinding>inflateInternal(inflater, R.layout.activity_follow_fingerprint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not in any view hierarchy,
    // so the caller must attach it.
    return ViewDataBinding.<ActivityFollowFingerprintBinding>inflateInternal(inflater, R.layout.activity_follow_fingerprint, null, false, component);
  }

  public static ActivityFollowFingerprintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowFingerprintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_follow_fingerprint, the layout
    // id passed along here.
    return (ActivityFollowFingerprintBinding)bind(component, view, R.layout.activity_follow_fingerprint);
  }
}
