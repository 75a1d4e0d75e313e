/*
 * Holds typed references to each id-bearing view of the performance_detail_activity layout: text
 * fields, three radio groups and their buttons, two medication containers, signature and photo
 * images, and action buttons. A subclass finds the views and passes them to the constructor, which
 * stores each one in a final field. Callers get an instance from the static inflate overloads,
 * which build a new view tree from the layout, or from bind, which wraps an existing tree. Both
 * paths go through ViewDataBinding with the layout id, so the library creates the concrete binding
 * for that layout.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;

/**
 * Abstract because finding the views happens in PerformanceDetailActivityBindingImpl; this type
 * only fixes the field set and the factory methods callers use.
 */
public abstract class PerformanceDetailActivityBinding extends ViewDataBinding {
  /**
   * The field, the constructor parameter and the type all share the name BHCToolbar, so inside the
   * constructor the bare name means the parameter and the field is reached through this.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ImageView addperformancePhoto;

  @NonNull
  public final EditText auxiliaryInspect;

  @NonNull
  public final Button btnAddControlPre;

  @NonNull
  public final Button btnNowMedication;

  @NonNull
  public final Button btnProposalMedication;

  @NonNull
  public final TextView doctorElesign;

  @NonNull
  public final ImageView doctorElesignImg;

  @NonNull
  public final EditText exerciseMinutes;

  @NonNull
  public final EditText exerciseNumber;

  @NonNull
  public final EditText hypertension;

  @NonNull
  public final EditText hypotension;

  @NonNull
  public final EditText instructions;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nextServiceTime;

  @NonNull
  public final LinearLayout nowMedication;

  @NonNull
  public final EditText otherServiceRecords;

  @NonNull
  public final EditText pe;

  @NonNull
  public final ImageView performancePhoto;

  @NonNull
  public final LinearLayout proposalMedication;

  /**
   * rbDidian1 to rbDidian4 come from binding slots 6 to 9, right after rgDidian at slot 5; the
   * rbXingshi and rbTz buttons sit the same way after rgXingshi and rgTz.
   */
  @NonNull
  public final RadioButton rbDidian1;

  @NonNull
  public final RadioButton rbDidian2;

  @NonNull
  public final RadioButton rbDidian3;

  @NonNull
  public final RadioButton rbDidian4;

  @NonNull
  public final RadioButton rbTz1;

  @NonNull
  public final RadioButton rbTz2;

  @NonNull
  public final RadioButton rbXingshi1;

  @NonNull
  public final RadioButton rbXingshi2;

  @NonNull
  public final RadioButton rbXingshi3;

  @NonNull
  public final RadioButton rbXingshi4;

  @NonNull
  public final RadioButton rbXingshi5;

  @NonNull
  public final RadioGroup rgDidian;

  @NonNull
  public final RadioGroup rgTz;

  @NonNull
  public final RadioGroup rgXingshi;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView signatureOrHandPrint;

  @NonNull
  public final ImageView signatureOrHandPrintIm;

  @NonNull
  public final EditText smoke;

  @NonNull
  public final EditText symptom;

  @NonNull
  public final EditText wine;

  /**
   * The parameter order here is the contract that the subclass's super call follows, so adding,
   * removing or reordering a view means changing both lists together. _localFieldCount is handed
   * to ViewDataBinding to size its table of observed fields.
   */
  protected PerformanceDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ImageView addperformancePhoto,
      EditText auxiliaryInspect, Button btnAddControlPre, Button btnNowMedication,
      Button btnProposalMedication, TextView doctorElesign, ImageView doctorElesignImg,
      EditText exerciseMinutes, EditText exerciseNumber, EditText hypertension,
      EditText hypotension, EditText instructions, TextView name, TextView nextServiceTime,
      LinearLayout nowMedication, EditText otherServiceRecords, EditText pe,
      ImageView performancePhoto, LinearLayout proposalMedication, RadioButton rbDidian1,
      RadioButton rbDidian2, RadioButton rbDidian3, RadioButton rbDidian4, RadioButton rbTz1,
      RadioButton rbTz2, RadioButton rbXingshi1, RadioButton rbXingshi2, RadioButton rbXingshi3,
      RadioButton rbXingshi4, RadioButton rbXingshi5, RadioGroup rgDidian, RadioGroup rgTz,
      RadioGroup rgXingshi, TextView serviceTime, TextView signatureOrHandPrint,
      ImageView signatureOrHandPrintIm, EditText smoke, EditText symptom, EditText wine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.addperformancePhoto = addperformancePhoto;
    this.auxiliaryInspect = auxiliaryInspect;
    this.btnAddControlPre = btnAddControlPre;
    this.btnNowMedication = btnNowMedication;
    this.btnProposalMedication = btnProposalMedication;
    this.doctorElesign = doctorElesign;
    this.doctorElesignImg = doctorElesignImg;
    this.exerciseMinutes = exerciseMinutes;
    this.exerciseNumber = exerciseNumber;
    this.hypertension = hypertension;
    this.hypotension = hypotension;
    this.instructions = instructions;
    this.name = name;
    this.nextServiceTime = nextServiceTime;
    this.nowMedication = nowMedication;
    this.otherServiceRecords = otherServiceRecords;
    this.pe = pe;
    this.performancePhoto = performancePhoto;
    this.proposalMedication = proposalMedication;
    this.rbDidian1 = rbDidian1;
    this.rbDidian2 = rbDidian2;
    this.rbDidian3 = rbDidian3;
    this.rbDidian4 = rbDidian4;
    this.rbTz1 = rbTz1;
    this.rbTz2 = rbTz2;
    this.rbXingshi1 = rbXingshi1;
    this.rbXingshi2 = rbXingshi2;
    this.rbXingshi3 = rbXingshi3;
    this.rbXingshi4 = rbXingshi4;
    this.rbXingshi5 = rbXingshi5;
    this.rgDidian = rgDidian;
    this.rgTz = rgTz;
    this.rgXingshi = rgXingshi;
    this.serviceTime = serviceTime;
    this.signatureOrHandPrint = signatureOrHandPrint;
    this.signatureOrHandPrintIm = signatureOrHandPrintIm;
    this.smoke = smoke;
    this.symptom = symptom;
    this.wine = wine;
  }

  /**
   * This is the shortest form: it chains to the two-argument overload below with the default
   * component, so the new tree has no parent and is not attached anywhere.
   */
  @NonNull
  public static PerformanceDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Here root only supplies layout parameters unless attachToRoot is true; when it is false, the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static PerformanceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below. inflateInternal inflates
   * R.layout.performance_detail_activity and returns the binding the library creates for that
   * layout, typed as this class.
   */
  @Deprecated
  @NonNull
  public static PerformanceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PerformanceDetailActivityBinding>inflateInternal(inflater, R.layout.performance_detail_activity, root, attachToRoot, component);
  }

  /**
   * This is the same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static PerformanceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PerformanceDetailActivityBinding>inflateInternal(inflater, R.layout.performance_detail_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from performance_detail_activity. This wraps that
   * existing tree instead of inflating a new one.
   */
  public static PerformanceDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerformanceDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast back to this type.
    return (PerformanceDetailActivityBinding)bind(component, view, R.layout.performance_detail_activity);
  }
}
