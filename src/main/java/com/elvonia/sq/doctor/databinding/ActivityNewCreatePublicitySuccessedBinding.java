/*
 * Declares the typed view holder for the publicity-success screen layout: three views found in
 * that layout and one bindable activity variable, with static factories that inflate or bind that
 * layout. The setter is abstract, so a subclass decides how a new activity value triggers a
 * rebind. Each factory without a component argument passes DataBindingUtil's default component to
 * the matching overload, which does the work.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicitySuccessedActivity;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

public abstract class ActivityNewCreatePublicitySuccessedBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ImageView ivPublicityReleaseSuccess;

  @NonNull
  public final RelativeLayout rlReleaseSuccess;

  /**
   * Bindable field read by the getter and written by the subclass's setter; it stays null until
   * set.
   */
  @Bindable
  protected NewCreatePublicitySuccessedActivity mNewCreatePublicitySuccessedActivity;

  /**
   * Subclasses pass the views they have already found in the layout; the fields are final, so they
   * keep pointing at the same views.
   */
  protected ActivityNewCreatePublicitySuccessedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ImageView ivPublicityReleaseSuccess,
      RelativeLayout rlReleaseSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.ivPublicityReleaseSuccess = ivPublicityReleaseSuccess;
    this.rlReleaseSuccess = rlReleaseSuccess;
  }

  public abstract void setNewCreatePublicitySuccessedActivity(
      @Nullable NewCreatePublicitySuccessedActivity newCreatePublicitySuccessedActivity);

  @Nullable
  public NewCreatePublicitySuccessedActivity getNewCreatePublicitySuccessedActivity() {
    return mNewCreatePublicitySuccessedActivity;
  }

  @NonNull
  public static ActivityNewCreatePublicitySuccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewCreatePublicitySuccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and returns it typed as this class.
    return ViewDataBinding.<ActivityNewCreatePublicitySuccessedBinding>inflateInternal(inflater, R.layout.activity_new_create_publicity_successed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewCreatePublicitySuccessedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewCreatePublicitySuccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any container.
    return ViewDataBinding.<ActivityNewCreatePublicitySuccessedBinding>inflateInternal(inflater, R.layout.activity_new_create_publicity_successed, null, false, component);
  }

  public static ActivityNewCreatePublicitySuccessedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewCreatePublicitySuccessedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the view and layout id; the cast gives callers
    // the typed fields.
    return (ActivityNewCreatePublicitySuccessedBinding)bind(component, view, R.layout.activity_new_create_publicity_successed);
  }
}
