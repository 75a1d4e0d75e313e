/*
 * Exposes typed references to the fifteen id-bearing views of the
 * resident_activity_resident_detail_label layout. They are a toolbar, three buttons, three
 * BHCFlowLayouts, four LinearLayouts, three TextViews and one plain View. No bindable variables
 * are declared, so the class only holds views. The concrete subclass fills every field once in its
 * constructor, and callers get an instance from inflate or bind, which all name this layout's id.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_activity_resident_detail_label layout: the labels of a resident
 */
public abstract class ResidentActivityResidentDetailLabelBinding extends ViewDataBinding {
  /**
   * The field shares its type's name. In an expression the simple name BHCToolbar resolves to this
   * field and not to the type, so static members of the toolbar class need the qualified name
   * inside this class.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  /**
   * Filled from slot 2, the view with id btn_resident_detail_label_cancel. Every field here is
   * final and is assigned only in the constructor.
   */
  @NonNull
  public final Button btnResidentDetailLabelCancel;

  @NonNull
  public final Button btnResidentDetailLabelSave;

  @NonNull
  public final Button btnResidentDetailLabelSync;

  @NonNull
  public final LinearLayout llResidentDetailLabelSync;

  /**
   * The three flow layouts come from slots 6 to 8, and the subclass casts each one to
   * BHCFlowLayout. The layout must use that widget class for each of these ids or the cast fails.
   */
  @NonNull
  public final BHCFlowLayout residentDetailLabelFlCrow;

  @NonNull
  public final BHCFlowLayout residentDetailLabelFlDisease;

  @NonNull
  public final BHCFlowLayout residentDetailLabelFlRemark;

  @NonNull
  public final LinearLayout residentDetailLabelLlCrow;

  @NonNull
  public final LinearLayout residentDetailLabelLlDisease;

  @NonNull
  public final LinearLayout residentDetailLabelLlRemark;

  @NonNull
  public final TextView tvCrowLabel;

  @NonNull
  public final TextView tvSyncDesc;

  @NonNull
  public final TextView tvSyncResidentLabel;

  /**
   * Typed as a plain View, so any widget class at view_crow_divider passes the subclass's cast.
   */
  @NonNull
  public final View viewCrowDivider;

  /**
   * Parameters arrive in the order the subclass passes array slots 1 to 15. Adding or removing a
   * view means changing this list and that slot order together; otherwise two fields of the same
   * type could be wired to each other's views without any error.
   */
  protected ResidentActivityResidentDetailLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, Button btnResidentDetailLabelCancel, Button btnResidentDetailLabelSave, Button btnResidentDetailLabelSync, LinearLayout llResidentDetailLabelSync, BHCFlowLayout residentDetailLabelFlCrow, BHCFlowLayout residentDetailLabelFlDisease, BHCFlowLayout residentDetailLabelFlRemark, LinearLayout residentDetailLabelLlCrow, LinearLayout residentDetailLabelLlDisease, LinearLayout residentDetailLabelLlRemark, TextView tvCrowLabel, TextView tvSyncDesc, TextView tvSyncResidentLabel, View viewCrowDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.btnResidentDetailLabelCancel = btnResidentDetailLabelCancel;
    this.btnResidentDetailLabelSave = btnResidentDetailLabelSave;
    this.btnResidentDetailLabelSync = btnResidentDetailLabelSync;
    this.llResidentDetailLabelSync = llResidentDetailLabelSync;
    this.residentDetailLabelFlCrow = residentDetailLabelFlCrow;
    this.residentDetailLabelFlDisease = residentDetailLabelFlDisease;
    this.residentDetailLabelFlRemark = residentDetailLabelFlRemark;
    this.residentDetailLabelLlCrow = residentDetailLabelLlCrow;
    this.residentDetailLabelLlDisease = residentDetailLabelLlDisease;
    this.residentDetailLabelLlRemark = residentDetailLabelLlRemark;
    this.tvCrowLabel = tvCrowLabel;
    this.tvSyncDesc = tvSyncDesc;
    this.tvSyncResidentLabel = tvSyncResidentLabel;
    this.viewCrowDivider = viewCrowDivider;
  }

  @NonNull
  public static ResidentActivityResidentDetailLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentDetailLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root;
    // otherwise root only supplies layout params, if it is given.
    return ViewDataBinding.<ResidentActivityResidentDetailLabelBinding>inflateInternal(inflater, R.layout.resident_activity_resident_detail_label, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityResidentDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentDetailLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ResidentActivityResidentDetailLabelBinding>inflateInternal(inflater, R.layout.resident_activity_resident_detail_label, null, false, component);
  }

  public static ResidentActivityResidentDetailLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentDetailLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from resident_activity_resident_detail_label.
    return (ResidentActivityResidentDetailLabelBinding) bind(component, view, R.layout.resident_activity_resident_detail_label);
  }

}
