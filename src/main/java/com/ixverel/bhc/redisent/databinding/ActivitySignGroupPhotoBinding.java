/*
 * Holds the views of the activity_sign_group_photo layout and the SignGroupPhotoActivity it is
 * bound to, and offers the static entry points that create a binding for that layout. The inflate
 * overloads go through ViewDataBinding.inflateInternal, and bind wraps a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default one. The concrete
 * subclass supplies setActivity and receives the three views from its view map.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCIDCardImageView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto.SignGroupPhotoActivity;

/**
 * Binding for the activity_sign_group_photo layout: the group photo of a signing
 */
public abstract class ActivitySignGroupPhotoBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final BHCIDCardImageView signGroupPhotoIv;

  @NonNull
  public final TextView signGroupPhotoTv;

  /**
   * Set only through setActivity in the subclass and null until then. It is read by getActivity
   * and by the subclass's click handlers.
   */
  @Bindable
  protected SignGroupPhotoActivity mActivity;

  /**
   * The three views must arrive in this order. They are stored once in final fields, so they never
   * change for this binding.
   */
  protected ActivitySignGroupPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, BHCIDCardImageView signGroupPhotoIv, TextView signGroupPhotoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.signGroupPhotoIv = signGroupPhotoIv;
    this.signGroupPhotoTv = signGroupPhotoTv;
  }

  public abstract void setActivity(@Nullable SignGroupPhotoActivity activity);

  @Nullable
  public SignGroupPhotoActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivitySignGroupPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With a non-null root and attachToRoot false, the root only
    // supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignGroupPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignGroupPhotoBinding>inflateInternal(inflater, R.layout.activity_sign_group_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignGroupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignGroupPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is not added to any
    // ViewGroup.
    return ViewDataBinding.<ActivitySignGroupPhotoBinding>inflateInternal(inflater, R.layout.activity_sign_group_photo, null, false, component);
  }

  public static ActivitySignGroupPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignGroupPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result for this layout id to this type, so the view passed in should come
    // from activity_sign_group_photo.
    return (ActivitySignGroupPhotoBinding) bind(component, view, R.layout.activity_sign_group_photo);
  }

}
