/*
 * Holds the guardian screen's four named views (toolbar, list holder, confirm button and ID card
 * field) and one bindable activity reference. It also provides the inflate and bind factories for
 * activity_resident_guardian_info. The activity is set through an abstract setter, and the
 * concrete subclass uses it when the button is clicked.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentGuardianInfo.ResidentGuardianInfoActivity;

/**
 * Binding for the activity_resident_guardian_info layout: the guardian list, the ID card field and its button
 */
public abstract class ActivityResidentGuardianInfoBinding extends ViewDataBinding {
  /**
   * Named like its type. In expressions, the name means this field.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button residentGuardianInfoBt;

  /**
   * Typed as IdCardEditText, so the widget's own methods can be called without a cast.
   */
  @NonNull
  public final IdCardEditText residentIdCardEt;

  /**
   * Null until setResidentGuardianInfoActivity runs; the getter returns it without checking.
   */
  @Bindable
  protected ResidentGuardianInfoActivity mResidentGuardianInfoActivity;

  /**
   * The views are stored in the order the subclass passes them from its slots.
   */
  protected ActivityResidentGuardianInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView, Button residentGuardianInfoBt, IdCardEditText residentIdCardEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.residentGuardianInfoBt = residentGuardianInfoBt;
    this.residentIdCardEt = residentIdCardEt;
  }

  /**
   * Abstract: the subclass stores the activity, which its click handler then uses.
   */
  public abstract void setResidentGuardianInfoActivity(@Nullable ResidentGuardianInfoActivity residentGuardianInfoActivity);

  @Nullable
  public ResidentGuardianInfoActivity getResidentGuardianInfoActivity() {
    return mResidentGuardianInfoActivity;
  }

  @NonNull
  public static ActivityResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Short form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal, given this layout's id, builds the concrete binding.
    return ViewDataBinding.<ActivityResidentGuardianInfoBinding>inflateInternal(inflater, R.layout.activity_resident_guardian_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the root view.
    return ViewDataBinding.<ActivityResidentGuardianInfoBinding>inflateInternal(inflater, R.layout.activity_resident_guardian_info, null, false, component);
  }

  public static ActivityResidentGuardianInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResidentGuardianInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; the view is meant to come from activity_resident_guardian_info.
    return (ActivityResidentGuardianInfoBinding) bind(component, view, R.layout.activity_resident_guardian_info);
  }

}
