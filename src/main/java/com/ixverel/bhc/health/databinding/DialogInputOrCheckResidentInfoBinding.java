/*
 * Declares the binding for a resident information dialog: non-null references to three EditText
 * inputs, three star image views, and the label, line and button text views, including Cancel,
 * CancelToScan and Sure. It also keeps three bindable variables: the
 * CheckOrInputResidentInfoDialog that receives clicks, a Boolean that switches view visibility,
 * and the DetectionResidentBean whose fields fill the inputs. Getters read these fields directly
 * while setters are abstract, so the implementing class decides how a change reaches the views.
 * Static factories inflate the dialog_input_or_check_resident_info layout or wrap an existing
 * view, and the component-free overloads supply DataBindingUtil's default component.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.DetectionResidentBean;
import com.ixverel.bhc.health.nucleic.CheckOrInputResidentInfoDialog;

public abstract class DialogInputOrCheckResidentInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDialogResidentCertificate;

  @NonNull
  public final EditText etDialogResidentMobile;

  @NonNull
  public final EditText etDialogResidentName;

  @NonNull
  public final ImageView imgDialogResidentCertificateStar;

  @NonNull
  public final ImageView imgDialogResidentMobileStar;

  @NonNull
  public final ImageView imgDialogResidentNameStar;

  @NonNull
  public final TextView lineDialogResidentCertificate;

  @NonNull
  public final TextView lineDialogResidentMobile;

  @NonNull
  public final TextView lineDialogResidentName;

  @NonNull
  public final TextView tvDialogResidentCertificate;

  @NonNull
  public final TextView tvDialogResidentInfoCancel;

  @NonNull
  public final TextView tvDialogResidentInfoCancelToScan;

  @NonNull
  public final TextView tvDialogResidentInfoSure;

  @NonNull
  public final TextView tvDialogResidentMobile;

  @NonNull
  public final TextView tvDialogResidentName;

  @NonNull
  public final TextView tvDialogResidentTips;

  @NonNull
  public final TextView tvDialogResidentTitle;

  /**
   * Protected so the implementing setter can assign it; the getter below returns it unchanged,
   * null included.
   */
  @Bindable
  protected CheckOrInputResidentInfoDialog mCheckOrInputResidentInfoDialog;

  /**
   * A boxed Boolean, so it is null until set; the implementation unboxes null as false when
   * choosing visibilities.
   */
  @Bindable
  protected Boolean mIsInputInfo;

  /**
   * The implementation both reads its fields into the inputs and writes user edits back into them.
   */
  @Bindable
  protected DetectionResidentBean mDetectionResidentBean;

  /**
   * The seventeen view arguments arrive in field order and are stored exactly as passed.
   */
  protected DialogInputOrCheckResidentInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDialogResidentCertificate, EditText etDialogResidentMobile,
      EditText etDialogResidentName, ImageView imgDialogResidentCertificateStar,
      ImageView imgDialogResidentMobileStar, ImageView imgDialogResidentNameStar,
      TextView lineDialogResidentCertificate, TextView lineDialogResidentMobile,
      TextView lineDialogResidentName, TextView tvDialogResidentCertificate,
      TextView tvDialogResidentInfoCancel, TextView tvDialogResidentInfoCancelToScan,
      TextView tvDialogResidentInfoSure, TextView tvDialogResidentMobile,
      TextView tvDialogResidentName, TextView tvDialogResidentTips, TextView tvDialogResidentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDialogResidentCertificate = etDialogResidentCertificate;
    this.etDialogResidentMobile = etDialogResidentMobile;
    this.etDialogResidentName = etDialogResidentName;
    this.imgDialogResidentCertificateStar = imgDialogResidentCertificateStar;
    this.imgDialogResidentMobileStar = imgDialogResidentMobileStar;
    this.imgDialogResidentNameStar = imgDialogResidentNameStar;
    this.lineDialogResidentCertificate = lineDialogResidentCertificate;
    this.lineDialogResidentMobile = lineDialogResidentMobile;
    this.lineDialogResidentName = lineDialogResidentName;
    this.tvDialogResidentCertificate = tvDialogResidentCertificate;
    this.tvDialogResidentInfoCancel = tvDialogResidentInfoCancel;
    this.tvDialogResidentInfoCancelToScan = tvDialogResidentInfoCancelToScan;
    this.tvDialogResidentInfoSure = tvDialogResidentInfoSure;
    this.tvDialogResidentMobile = tvDialogResidentMobile;
    this.tvDialogResidentName = tvDialogResidentName;
    this.tvDialogResidentTips = tvDialogResidentTips;
    this.tvDialogResidentTitle = tvDialogResidentTitle;
  }

  /**
   * Implementations must store the value and also mark the binding for a rebind, which a plain
   * field write here would not do.
   */
  public abstract void setCheckOrInputResidentInfoDialog(
      @Nullable CheckOrInputResidentInfoDialog checkOrInputResidentInfoDialog);

  @Nullable
  public CheckOrInputResidentInfoDialog getCheckOrInputResidentInfoDialog() {
    return mCheckOrInputResidentInfoDialog;
  }

  public abstract void setIsInputInfo(@Nullable Boolean isInputInfo);

  @Nullable
  public Boolean getIsInputInfo() {
    return mIsInputInfo;
  }

  public abstract void setDetectionResidentBean(@Nullable DetectionResidentBean detectionResidentBean);

  @Nullable
  public DetectionResidentBean getDetectionResidentBean() {
    return mDetectionResidentBean;
  }

  @NonNull
  public static DialogInputOrCheckResidentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputOrCheckResidentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<DialogInputOrCheckResidentInfoBinding>inflateInternal(inflater, R.layout.dialog_input_or_check_resident_info, null, false, component);
  }

  @NonNull
  public static DialogInputOrCheckResidentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputOrCheckResidentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the
    // parent, if any, only supplies layout parameters.
    return ViewDataBinding.<DialogInputOrCheckResidentInfoBinding>inflateInternal(inflater, R.layout.dialog_input_or_check_resident_info, root, attachToRoot, component);
  }

  public static DialogInputOrCheckResidentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputOrCheckResidentInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's hierarchy was inflated from this same layout.
    return (DialogInputOrCheckResidentInfoBinding)bind(component, view, R.layout.dialog_input_or_check_resident_info);
  }
}
