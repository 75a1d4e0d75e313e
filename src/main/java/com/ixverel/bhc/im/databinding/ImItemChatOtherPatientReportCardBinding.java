/*
 * Typed data binding for the im_item_chat_other_patient_report_card layout. It exposes an avatar
 * ImageView, a ChatLayout bubble and six TextViews: time, label, name-gender-age, result, date and
 * pass-auto tips. All are final fields assigned once in the constructor, so callers set text and
 * images through them without searching the tree. The inflate overloads build the layout and the
 * binding together, and the bind overloads wrap an existing root. Each overload without a
 * component uses DataBindingUtil's default component and forwards to the deprecated overload that
 * takes one.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemChatOtherPatientReportCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatOtherAvatar;
  /**
   * This field is declared with the module's own ChatLayout type, so the subclass casts its slot
   * to ChatLayout rather than to a platform view.
   */
  @NonNull
  public final com.ixverel.bhc.im.widget.ChatLayout imItemChatOtherPatientReportCardBubble;
  @NonNull
  public final TextView imItemChatOtherPatientReportCardDate;
  @NonNull
  public final TextView imItemChatOtherPatientReportCardLabel;
  @NonNull
  public final TextView imItemChatOtherPatientReportCardNameGenderAge;
  @NonNull
  public final TextView imItemChatOtherPatientReportCardPassAutoTips;
  @NonNull
  public final TextView imItemChatOtherPatientReportCardResult;
  @NonNull
  public final TextView imItemChatOtherTime;

  /**
   * The eight views arrive in alphabetical field order, and the subclass supplies each one from
   * its own slot in the bindings array.
   */
  protected ImItemChatOtherPatientReportCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatOtherAvatar,
      com.ixverel.bhc.im.widget.ChatLayout imItemChatOtherPatientReportCardBubble,
      TextView imItemChatOtherPatientReportCardDate,
      TextView imItemChatOtherPatientReportCardLabel,
      TextView imItemChatOtherPatientReportCardNameGenderAge,
      TextView imItemChatOtherPatientReportCardPassAutoTips,
      TextView imItemChatOtherPatientReportCardResult,
      TextView imItemChatOtherTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatOtherAvatar = imItemChatOtherAvatar;
    this.imItemChatOtherPatientReportCardBubble = imItemChatOtherPatientReportCardBubble;
    this.imItemChatOtherPatientReportCardDate = imItemChatOtherPatientReportCardDate;
    this.imItemChatOtherPatientReportCardLabel = imItemChatOtherPatientReportCardLabel;
    this.imItemChatOtherPatientReportCardNameGenderAge = imItemChatOtherPatientReportCardNameGenderAge;
    this.imItemChatOtherPatientReportCardPassAutoTips = imItemChatOtherPatientReportCardPassAutoTips;
    this.imItemChatOtherPatientReportCardResult = imItemChatOtherPatientReportCardResult;
    this.imItemChatOtherTime = imItemChatOtherTime;
  }

  @NonNull
  public static ImItemChatOtherPatientReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatOtherPatientReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout as the no-parent overload below, with root and attachToRoot passed straight
    // through to the inflater.
    return ViewDataBinding.<ImItemChatOtherPatientReportCardBinding>inflateInternal(inflater, R.layout.im_item_chat_other_patient_report_card, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemChatOtherPatientReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatOtherPatientReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the new root has no parent and no layout
    // parameters from a parent.
    return ViewDataBinding.<ImItemChatOtherPatientReportCardBinding>inflateInternal(inflater, R.layout.im_item_chat_other_patient_report_card, null, false, component);
  }

  public static ImItemChatOtherPatientReportCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatOtherPatientReportCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the im_item_chat_other_patient_report_card layout, and the
    // returned binding is cast to this class.
    return (ImItemChatOtherPatientReportCardBinding)bind(component, view, R.layout.im_item_chat_other_patient_report_card);
  }
}
