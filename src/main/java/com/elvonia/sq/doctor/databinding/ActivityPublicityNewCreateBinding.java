/*
 * Declares the view holder and variable contract for the activity_publicity_new_create screen:
 * twenty-five view references plus two bindable variables, a NewCreatePublicityActivity and an
 * UpLoadImgBean, which layout expressions can read. Instances come from the static inflate and
 * bind factories, which route through DataBindingUtil's default component and ViewDataBinding's
 * layout-based helpers. The class is abstract, so every instance is a subclass that implements the
 * two setters. The getters here just return the stored fields.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.UpLoadImgBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

public abstract class ActivityPublicityNewCreateBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final EditText edtHealthPublicitySynopsis;

  @NonNull
  public final EditText edtHealthPublicityText;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivAreaArrow;

  @NonNull
  public final ImageView ivHealthPublicityFace;

  @NonNull
  public final LinearLayout llHealthContent;

  @NonNull
  public final LinearLayout llSendArea;

  @NonNull
  public final RelativeLayout rlKeyboardVoice;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvInputText;

  @NonNull
  public final TextView tvLimitSynopsis;

  @NonNull
  public final TextView tvLimitText;

  @NonNull
  public final TextView tvPublicityGroupSendArea;

  @NonNull
  public final TextView tvPublicityGroupSendCrowd;

  @NonNull
  public final TextView tvPublicityGroupSendType;

  @NonNull
  public final TextView tvPublicityGroupTitle;

  @NonNull
  public final TextView tvPublicitySelectMessageArea;

  @NonNull
  public final TextView tvPublicitySelectMessageCrowd;

  @NonNull
  public final TextView tvPublicitySelectMessageTitle;

  @NonNull
  public final TextView tvPublicitySelectMessageType;

  @NonNull
  public final TextView tvUpDesc;

  @NonNull
  public final TextView tvUpLoad;

  @NonNull
  public final TextView tvUpText;

  @NonNull
  public final View viewBottom;

  /**
   * Null until setNewCreatePublicityActivity stores a value, so anything reading it before that
   * call sees null.
   */
  @Bindable
  protected NewCreatePublicityActivity mNewCreatePublicityActivity;

  @Bindable
  protected UpLoadImgBean mUpLoadImgBean;

  /**
   * The argument order must match the field assignments below, because the subclass passes views
   * positionally from its mapped array. Swapping two TextView arguments would still compile but
   * would wire the wrong views.
   */
  protected ActivityPublicityNewCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, EditText edtHealthPublicitySynopsis,
      EditText edtHealthPublicityText, FrameLayout flRoot, ImageView ivAreaArrow,
      ImageView ivHealthPublicityFace, LinearLayout llHealthContent, LinearLayout llSendArea,
      RelativeLayout rlKeyboardVoice, ScrollView svRoot, TextView tvInputText,
      TextView tvLimitSynopsis, TextView tvLimitText, TextView tvPublicityGroupSendArea,
      TextView tvPublicityGroupSendCrowd, TextView tvPublicityGroupSendType,
      TextView tvPublicityGroupTitle, TextView tvPublicitySelectMessageArea,
      TextView tvPublicitySelectMessageCrowd, TextView tvPublicitySelectMessageTitle,
      TextView tvPublicitySelectMessageType, TextView tvUpDesc, TextView tvUpLoad, TextView tvUpText,
      View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.edtHealthPublicitySynopsis = edtHealthPublicitySynopsis;
    this.edtHealthPublicityText = edtHealthPublicityText;
    this.flRoot = flRoot;
    this.ivAreaArrow = ivAreaArrow;
    this.ivHealthPublicityFace = ivHealthPublicityFace;
    this.llHealthContent = llHealthContent;
    this.llSendArea = llSendArea;
    this.rlKeyboardVoice = rlKeyboardVoice;
    this.svRoot = svRoot;
    this.tvInputText = tvInputText;
    this.tvLimitSynopsis = tvLimitSynopsis;
    this.tvLimitText = tvLimitText;
    this.tvPublicityGroupSendArea = tvPublicityGroupSendArea;
    this.tvPublicityGroupSendCrowd = tvPublicityGroupSendCrowd;
    this.tvPublicityGroupSendType = tvPublicityGroupSendType;
    this.tvPublicityGroupTitle = tvPublicityGroupTitle;
    this.tvPublicitySelectMessageArea = tvPublicitySelectMessageArea;
    this.tvPublicitySelectMessageCrowd = tvPublicitySelectMessageCrowd;
    this.tvPublicitySelectMessageTitle = tvPublicitySelectMessageTitle;
    this.tvPublicitySelectMessageType = tvPublicitySelectMessageType;
    this.tvUpDesc = tvUpDesc;
    this.tvUpLoad = tvUpLoad;
    this.tvUpText = tvUpText;
    this.viewBottom = viewBottom;
  }

  /**
   * Abstract so the implementation can also mark the value dirty and request a rebind. Assigning
   * the field directly would skip that, and the views would not change until something else
   * triggers binding.
   */
  public abstract void setNewCreatePublicityActivity(
      @Nullable NewCreatePublicityActivity newCreatePublicityActivity);

  @Nullable
  public NewCreatePublicityActivity getNewCreatePublicityActivity() {
    return mNewCreatePublicityActivity;
  }

  /**
   * Null is accepted; the implementation then stops observing the previous bean, and layout
   * expressions see null.
   */
  public abstract void setUpLoadImgBean(@Nullable UpLoadImgBean upLoadImgBean);

  @Nullable
  public UpLoadImgBean getUpLoadImgBean() {
    return mUpLoadImgBean;
  }

  @NonNull
  public static ActivityPublicityNewCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPublicityNewCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id through ViewDataBinding, which builds the binding that
    // matches that layout; the generic type argument fixes the return type.
    return ViewDataBinding.<ActivityPublicityNewCreateBinding>inflateInternal(inflater, R.layout.activity_publicity_new_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublicityNewCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPublicityNewCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the layout is inflated detached and without parent layout
    // parameters, so the caller has to attach the root view itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivityPublicityNewCreateBinding>inflateInternal(inflater, R.layout.activity_publicity_new_create, null, false, component);
  }

  public static ActivityPublicityNewCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPublicityNewCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view that already holds this layout's hierarchy; the cast assumes
    // the view was inflated from activity_publicity_new_create.
    return (ActivityPublicityNewCreateBinding)bind(component, view, R.layout.activity_publicity_new_create);
  }
}
