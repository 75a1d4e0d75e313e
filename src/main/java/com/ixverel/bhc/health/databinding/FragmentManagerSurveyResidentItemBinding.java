/*
 * Declares the resident item layout's views as public fields: a title text, a value text and a
 * divider view. Static factories inflate fragment_manager_survey_resident_item or wrap an existing
 * view of it. Overloads without a component forward DataBindingUtil's default component to the
 * deprecated ones, which call into ViewDataBinding with the layout id. No data variable exists.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.R;

public abstract class FragmentManagerSurveyResidentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvResidentManagerTitle;

  @NonNull
  public final TextView tvResidentManagerValue;

  @NonNull
  public final View viewLine;

  /**
   * Each field is assigned once from a view located by the caller; viewLine is typed as a plain
   * View.
   */
  protected FragmentManagerSurveyResidentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvResidentManagerTitle, TextView tvResidentManagerValue,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvResidentManagerTitle = tvResidentManagerTitle;
    this.tvResidentManagerValue = tvResidentManagerValue;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentManagerSurveyResidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated root gets root's layout parameters but is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManagerSurveyResidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerSurveyResidentItemBinding>inflateInternal(inflater, R.layout.fragment_manager_survey_resident_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagerSurveyResidentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManagerSurveyResidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerSurveyResidentItemBinding>inflateInternal(inflater, R.layout.fragment_manager_survey_resident_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the lookup result is cast to this type.
   */
  public static FragmentManagerSurveyResidentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManagerSurveyResidentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentManagerSurveyResidentItemBinding)bind(component, view, R.layout.fragment_manager_survey_resident_item);
  }
}
