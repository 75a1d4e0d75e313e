/*
 * Gives typed access to the activity_photo_list layout: a toolbar, a holder view, a save button
 * and a photo RecyclerView. Static inflate and bind overloads create the binding. The overloads
 * without a component argument forward to those that take DataBindingUtil's default component, and
 * those pass the layout id to ViewDataBinding. A concrete subclass finds the four views and passes
 * them in through the protected constructor, which stores them in final fields.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;

public abstract class ActivityPhotoListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  /**
   * Typed as HolderView, not ListHolderView as in the data type list binding; the subclass fills
   * it from the root slot.
   */
  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button bhcSignListSaveBtn;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * The local field count is passed straight to ViewDataBinding; the four views must already be
   * located.
   */
  protected ActivityPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, Button bhcSignListSaveBtn,
      RecyclerView rvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.bhcSignListSaveBtn = bhcSignListSaveBtn;
    this.rvPhoto = rvPhoto;
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: when attachToRoot is false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityPhotoListBinding>inflateInternal(inflater, R.layout.activity_photo_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityPhotoListBinding>inflateInternal(inflater, R.layout.activity_photo_list, null, false, component);
  }

  public static ActivityPhotoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding using this layout id; the cast assumes the view belongs to
    // activity_photo_list.
    return (ActivityPhotoListBinding)bind(component, view, R.layout.activity_photo_list);
  }
}
