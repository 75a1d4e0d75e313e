/*
 * Holds typed references to the views of the fragment_health_data_home1 layout, on top of the data
 * binding ViewDataBinding base class. It declares no binding variable. A caller gets an instance
 * from an inflate or bind overload and then works with the exposed views directly, such as the two
 * health widgets, the three label and value rows, and the manual record button. Overloads without
 * a component argument delegate to their component-taking forms with DataBindingUtil's default
 * component.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.widget.HealthDataChartView;
import com.ixverel.bhc.health.widget.HealthDataStatusView;

/**
 * Every view field is final and set once in the constructor. There is no setData here, so the
 * binding itself pushes nothing into these views.
 */
public abstract class FragmentHealthDataHome1Binding extends ViewDataBinding {
  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnManualRecord;

  @NonNull
  public final RelativeLayout dataManager1TagGroup;

  @NonNull
  public final HealthDataChartView healthDataChartView;

  @NonNull
  public final HealthDataStatusView healthDataStatusView;

  @NonNull
  public final LinearLayout llLastRecord1;

  @NonNull
  public final LinearLayout llLastRecord2;

  @NonNull
  public final LinearLayout llLastRecord3;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLastRecord;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final View viewDivider;

  /**
   * Arguments are positional and are supplied from the subclass's bindings array. The subclass
   * passes 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentHealthDataHome1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, HolderView bhcCmWidgetIdHolderView, Button btnManualRecord,
      RelativeLayout dataManager1TagGroup, HealthDataChartView healthDataChartView,
      HealthDataStatusView healthDataStatusView, LinearLayout llLastRecord1,
      LinearLayout llLastRecord2, LinearLayout llLastRecord3, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvLastRecord, TextView tvValue1, TextView tvValue2,
      TextView tvValue3, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnManualRecord = btnManualRecord;
    this.dataManager1TagGroup = dataManager1TagGroup;
    this.healthDataChartView = healthDataChartView;
    this.healthDataStatusView = healthDataStatusView;
    this.llLastRecord1 = llLastRecord1;
    this.llLastRecord2 = llLastRecord2;
    this.llLastRecord3 = llLastRecord3;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLastRecord = tvLastRecord;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.viewDivider = viewDivider;
  }

  /**
   * Passing attachToRoot false with a non-null root lets the container supply layout parameters
   * without adding the view to it.
   */
  @NonNull
  public static FragmentHealthDataHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHealthDataHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_health_data_home1 and returns the binding created for it, typed
    // by the explicit type argument.
    return ViewDataBinding.<FragmentHealthDataHome1Binding>inflateInternal(inflater, R.layout.fragment_health_data_home1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentHealthDataHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHealthDataHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthDataHome1Binding>inflateInternal(inflater, R.layout.fragment_health_data_home1, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_health_data_home1 rather than inflating it again.
   */
  public static FragmentHealthDataHome1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthDataHome1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to create for the view.
    return (FragmentHealthDataHome1Binding)bind(component, view, R.layout.fragment_health_data_home1);
  }
}
