/*
 * Holds typed references to the views of the fragment_electronic_archives layout, plus the
 * ElectronicArchivesBean bound to it, on top of the Android data binding ViewDataBinding base
 * class. A caller gets an instance from an inflate overload, which inflates the layout, or from
 * bind, which wraps a view already inflated from it. Each overload without a component argument
 * passes DataBindingUtil's default component to its component-taking form. After that, setData
 * hands the bean to a concrete subclass, which copies its fields into the text views. This
 * abstract class only stores the view references and the bean.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.ElectronicArchivesBean;

/**
 * Abstract so that setData, the step that pushes the bean into the views, comes from a subclass.
 * Every view field is final and assigned once in the constructor.
 */
public abstract class FragmentElectronicArchivesBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivQuestionMark1;

  @NonNull
  public final ImageView ivQuestionMark2;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RecyclerView rvResidentManager;

  @NonNull
  public final TextView tvArchiveSumCnt;

  @NonNull
  public final TextView tvCrowdElectronicArchivesTitle;

  @NonNull
  public final TextView tvCrowdManagerTitle;

  @NonNull
  public final TextView tvElectronicArchivesNumber;

  @NonNull
  public final TextView tvElectronicArchivesNumberTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFollowUpNumber;

  @NonNull
  public final TextView tvFollowUpNumberTitle;

  @NonNull
  public final TextView tvManageNumber;

  @NonNull
  public final TextView tvManageNumberTitle;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSignNumber;

  @NonNull
  public final TextView tvSignNumberTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvYear;

  /**
   * Backing field for getData, written only by the subclass's setData. It may be null, and then
   * the next rebind passes null to every bound text view.
   */
  @Bindable
  protected ElectronicArchivesBean mData;

  /**
   * _localFieldCount is the number of observable objects the base class tracks; the subclass
   * passes 0. The view arguments come by position from the subclass's bindings array, so their
   * order must match that call exactly.
   */
  protected FragmentElectronicArchivesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, LineChart chart, ImageView ivQuestionMark1,
      ImageView ivQuestionMark2, LinearLayout ll1, LinearLayout ll2, RecyclerView rvResidentManager,
      TextView tvArchiveSumCnt, TextView tvCrowdElectronicArchivesTitle,
      TextView tvCrowdManagerTitle, TextView tvElectronicArchivesNumber,
      TextView tvElectronicArchivesNumberTitle, TextView tvEndTime, TextView tvFollowUpNumber,
      TextView tvFollowUpNumberTitle, TextView tvManageNumber, TextView tvManageNumberTitle,
      TextView tvMonth, TextView tvSignNumber, TextView tvSignNumberTitle, TextView tvStartTime,
      TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chart = chart;
    this.ivQuestionMark1 = ivQuestionMark1;
    this.ivQuestionMark2 = ivQuestionMark2;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.rvResidentManager = rvResidentManager;
    this.tvArchiveSumCnt = tvArchiveSumCnt;
    this.tvCrowdElectronicArchivesTitle = tvCrowdElectronicArchivesTitle;
    this.tvCrowdManagerTitle = tvCrowdManagerTitle;
    this.tvElectronicArchivesNumber = tvElectronicArchivesNumber;
    this.tvElectronicArchivesNumberTitle = tvElectronicArchivesNumberTitle;
    this.tvEndTime = tvEndTime;
    this.tvFollowUpNumber = tvFollowUpNumber;
    this.tvFollowUpNumberTitle = tvFollowUpNumberTitle;
    this.tvManageNumber = tvManageNumber;
    this.tvManageNumberTitle = tvManageNumberTitle;
    this.tvMonth = tvMonth;
    this.tvSignNumber = tvSignNumber;
    this.tvSignNumberTitle = tvSignNumberTitle;
    this.tvStartTime = tvStartTime;
    this.tvYear = tvYear;
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind. The views change on the
   * next executeBindings, not during this call.
   */
  public abstract void setData(@Nullable ElectronicArchivesBean data);

  @Nullable
  public ElectronicArchivesBean getData() {
    return mData;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentElectronicArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentElectronicArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_electronic_archives and returns the binding
    // created for that layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentElectronicArchivesBinding>inflateInternal(inflater, R.layout.fragment_electronic_archives, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentElectronicArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentElectronicArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentElectronicArchivesBinding>inflateInternal(inflater, R.layout.fragment_electronic_archives, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_electronic_archives instead of inflating a new
   * one.
   */
  public static FragmentElectronicArchivesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentElectronicArchivesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to create for the given view.
    return (FragmentElectronicArchivesBinding)bind(component, view, R.layout.fragment_electronic_archives);
  }
}
