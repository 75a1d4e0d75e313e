/*
 * Declares the views of fragment_manager_survey that callers can reach, fifteen in all: a
 * CardView, two RecyclerViews and twelve TextViews. It also holds the ManagerSurveyBean the layout
 * shows. inflate and bind hand off to ViewDataBinding, which creates the concrete subclass and
 * passes the views into the protected constructor. setData is abstract, and getData reads back
 * mData, which stays null until a subclass writes it.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.ManagerSurveyBean;

public abstract class FragmentManagerSurveyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rvCrowdManager;

  @NonNull
  public final RecyclerView rvResidentManager;

  @NonNull
  public final TextView tvArchiveTitle;

  @NonNull
  public final TextView tvCrowdManagerTitle;

  @NonNull
  public final TextView tvElectronicArchivesNumber;

  @NonNull
  public final TextView tvFollowUpNumber;

  @NonNull
  public final TextView tvFollowUpNumberTitle;

  @NonNull
  public final TextView tvManageNumber;

  @NonNull
  public final TextView tvManageNumberTitle;

  @NonNull
  public final TextView tvManagerResidentTitle;

  @NonNull
  public final TextView tvSignNumber;

  @NonNull
  public final TextView tvSignNumberTitle;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final TextView tvtvElectronicArchivesNumberTitle;

  @Bindable
  protected ManagerSurveyBean mData;

  /**
   * Fields are assigned in parameter order, so a subclass must pass views in exactly this order.
   * Many of them share the TextView type, so a swap would still compile but put text in the wrong
   * place.
   */
  protected FragmentManagerSurveyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, RecyclerView rvCrowdManager,
      RecyclerView rvResidentManager, TextView tvArchiveTitle, TextView tvCrowdManagerTitle,
      TextView tvElectronicArchivesNumber, TextView tvFollowUpNumber,
      TextView tvFollowUpNumberTitle, TextView tvManageNumber, TextView tvManageNumberTitle,
      TextView tvManagerResidentTitle, TextView tvSignNumber, TextView tvSignNumberTitle,
      TextView tvSignTitle, TextView tvtvElectronicArchivesNumberTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rvCrowdManager = rvCrowdManager;
    this.rvResidentManager = rvResidentManager;
    this.tvArchiveTitle = tvArchiveTitle;
    this.tvCrowdManagerTitle = tvCrowdManagerTitle;
    this.tvElectronicArchivesNumber = tvElectronicArchivesNumber;
    this.tvFollowUpNumber = tvFollowUpNumber;
    this.tvFollowUpNumberTitle = tvFollowUpNumberTitle;
    this.tvManageNumber = tvManageNumber;
    this.tvManageNumberTitle = tvManageNumberTitle;
    this.tvManagerResidentTitle = tvManagerResidentTitle;
    this.tvSignNumber = tvSignNumber;
    this.tvSignNumberTitle = tvSignNumberTitle;
    this.tvSignTitle = tvSignTitle;
    this.tvtvElectronicArchivesNumberTitle = tvtvElectronicArchivesNumberTitle;
  }

  /**
   * The concrete subclass decides how the bean is stored and when the views update.
   */
  public abstract void setData(@Nullable ManagerSurveyBean data);

  @Nullable
  public ManagerSurveyBean getData() {
    return mData;
  }

  @NonNull
  public static FragmentManagerSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The view joins root only if attachToRoot is true; otherwise root
    // just supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagerSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to inflateInternal along with the layout id, which selects the
    // concrete binding class.
    return ViewDataBinding.<FragmentManagerSurveyBinding>inflateInternal(inflater, R.layout.fragment_manager_survey, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagerSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagerSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerSurveyBinding>inflateInternal(inflater, R.layout.fragment_manager_survey, null, false, component);
  }

  public static FragmentManagerSurveyBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_manager_survey, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManagerSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (FragmentManagerSurveyBinding)bind(component, view, R.layout.fragment_manager_survey);
  }
}
