/*
 * Declares the binding for activity_nucleic_acid_test. It exposes the toolbar, two step images and
 * a text view, plus four bindable values: doctor name, doctor ID, hospital name and a
 * NucleicAcidTestActivity used as the click target. The getters read the protected fields
 * directly. The setters are abstract, so the subclass can mark which views need refreshing and
 * schedule a rebind along with storing the value. The static inflate and bind overloads mirror one
 * another: the short forms pass DataBindingUtil's default component, and the long forms give the
 * layout id to ViewDataBinding.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.nucleic.NucleicAcidTestActivity;

public abstract class ActivityNucleicAcidTestBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ImageView imgDetectionStep1;

  @NonNull
  public final ImageView imgDetectionStep2;

  @NonNull
  public final TextView textView2;

  /**
   * Holds the last value passed to setDoctorName; only the subclass setter writes it.
   */
  @Bindable
  protected String mDoctorName;

  /**
   * Stays 0 until setDoctorID is called; the subclass appends it to a resource string for display.
   */
  @Bindable
  protected int mDoctorID;

  /**
   * Appended to a resource string by the subclass. A null value is concatenated as the text
   * "null".
   */
  @Bindable
  protected String mHospitalName;

  /**
   * Click target; while it is null, clicks on the bound layout do nothing.
   */
  @Bindable
  protected NucleicAcidTestActivity mNucleicAcidTestActivity;

  /**
   * The four views arrive already located by the subclass, in this parameter order, which need not
   * match their slot order.
   */
  protected ActivityNucleicAcidTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ImageView imgDetectionStep1,
      ImageView imgDetectionStep2, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.imgDetectionStep1 = imgDetectionStep1;
    this.imgDetectionStep2 = imgDetectionStep2;
    this.textView2 = textView2;
  }

  /**
   * The implementation stores the value, sets the dirty bit for the name view, notifies observers
   * and requests a rebind.
   */
  public abstract void setDoctorName(@Nullable String doctorName);

  @Nullable
  public String getDoctorName() {
    return mDoctorName;
  }

  public abstract void setDoctorID(int doctorID);

  public int getDoctorID() {
    // Returns 0 if no ID has been set.
    return mDoctorID;
  }

  public abstract void setHospitalName(@Nullable String hospitalName);

  @Nullable
  public String getHospitalName() {
    return mHospitalName;
  }

  /**
   * The implementation stores the activity but refreshes no view; clicks read the field when they
   * happen.
   */
  public abstract void setNucleicAcidTestActivity(
      @Nullable NucleicAcidTestActivity nucleicAcidTestActivity);

  @Nullable
  public NucleicAcidTestActivity getNucleicAcidTestActivity() {
    return mNucleicAcidTestActivity;
  }

  @NonNull
  public static ActivityNucleicAcidTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNucleicAcidTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityNucleicAcidTestBinding>inflateInternal(inflater, R.layout.activity_nucleic_acid_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNucleicAcidTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNucleicAcidTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityNucleicAcidTestBinding>inflateInternal(inflater, R.layout.activity_nucleic_acid_test, null, false, component);
  }

  public static ActivityNucleicAcidTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNucleicAcidTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_nucleic_acid_test, whose layout id keys
    // the lookup.
    return (ActivityNucleicAcidTestBinding)bind(component, view, R.layout.activity_nucleic_acid_test);
  }
}
