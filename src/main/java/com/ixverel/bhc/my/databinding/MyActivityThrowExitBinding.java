/*
 * Gives typed access to the throw-exit layout: a toolbar, an EditText for input, and ten TextViews
 * in iv/tv pairs, plus a bindable MyThrowExitActivity. The constructor stores each view passed in
 * by the implementing class. The abstract setter leaves flag handling and rebinding to that class,
 * and the getter returns the stored activity. The static inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() when no component is given and pass the layout id to the
 * library.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.MyThrowExitActivity;

/**
 * Binding for R.layout.my_activity_throw_exit.
 */
public abstract class MyActivityThrowExitBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView ivConsultDoc;

  @NonNull
  public final TextView ivSendVoice;

  @NonNull
  public final TextView ivStartPhotoSend;

  @NonNull
  public final TextView ivThrowPrintWord;

  @NonNull
  public final TextView ivUpPhoto;

  @NonNull
  public final TextView tvConsultDoc;

  @NonNull
  public final TextView tvSendVoice;

  @NonNull
  public final TextView tvStartPhotoSend;

  @NonNull
  public final TextView tvThrowPrintWord;

  @NonNull
  public final TextView tvUpPhoto;

  /**
   * Null until setThrowExitActivity stores a value; getThrowExitActivity returns it as is.
   */
  @Bindable
  protected MyThrowExitActivity mThrowExitActivity;

  /**
   * Parameters follow the field order: toolbar, etInput, the five iv views, then the five tv
   * views. The implementing class must pass its mapped views in this same order, or the fields
   * receive the wrong views.
   */
  protected MyActivityThrowExitBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, EditText etInput, TextView ivConsultDoc, TextView ivSendVoice, TextView ivStartPhotoSend, TextView ivThrowPrintWord, TextView ivUpPhoto, TextView tvConsultDoc, TextView tvSendVoice, TextView tvStartPhotoSend, TextView tvThrowPrintWord, TextView tvUpPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.etInput = etInput;
    this.ivConsultDoc = ivConsultDoc;
    this.ivSendVoice = ivSendVoice;
    this.ivStartPhotoSend = ivStartPhotoSend;
    this.ivThrowPrintWord = ivThrowPrintWord;
    this.ivUpPhoto = ivUpPhoto;
    this.tvConsultDoc = tvConsultDoc;
    this.tvSendVoice = tvSendVoice;
    this.tvStartPhotoSend = tvStartPhotoSend;
    this.tvThrowPrintWord = tvThrowPrintWord;
    this.tvUpPhoto = tvUpPhoto;
  }

  /**
   * Declared abstract, so the subclass handles storing the value and any rebind; the getter reads
   * mThrowExitActivity.
   */
  public abstract void setThrowExitActivity(@Nullable MyThrowExitActivity throwExitActivity);

  @Nullable
  public MyThrowExitActivity getThrowExitActivity() {
    return mThrowExitActivity;
  }

  @NonNull
  public static MyActivityThrowExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityThrowExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id through the library, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<MyActivityThrowExitBinding>inflateInternal(inflater, R.layout.my_activity_throw_exit, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityThrowExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityThrowExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<MyActivityThrowExitBinding>inflateInternal(inflater, R.layout.my_activity_throw_exit, null, false, component);
  }

  public static MyActivityThrowExitBinding bind(@NonNull View view) {
    // Uses the default component when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityThrowExitBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this binding type.
    return (MyActivityThrowExitBinding)bind(component, view, R.layout.my_activity_throw_exit);
  }
}
