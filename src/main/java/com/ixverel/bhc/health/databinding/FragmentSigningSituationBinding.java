/*
 * Describes the fragment_signing_situation screen: a card, two rate images, three row layouts, a
 * resident list and a set of title and number text views, each exposed as a final field. It also
 * holds one bindable variable, data, of type SigningSituationBean. getData returns the value in
 * mData, but setData is abstract, so storing the value and driving any view updates is left to the
 * concrete subclass. The static inflate and bind overloads pass this layout's id to
 * inflateInternal or to the base bind. When the caller gives no component, they use the default
 * component.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for fragment_signing_situation: cardView, ivCrowdElectronicRate, ivElectronicRate, ll1, ll2, ll3, rvResidentManager, tvCrowdElectronicArchivesTitle, tvCrowdManagerTitle, tvElectronicArchivesNumber, tvFollowUpNumber, tvFollowUpNumberTitle, tvManageNumber, tvManageNumberTitle, tvSignNumber, tvSignNumberTitle, tvtvElectronicArchivesNumberTitle; variables data.
 */
public abstract class FragmentSigningSituationBinding extends ViewDataBinding {
  /**
   * Seventeen view fields follow, and each is set exactly once by the constructor.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.ImageView ivCrowdElectronicRate;

  @NonNull
  public final android.widget.ImageView ivElectronicRate;

  @NonNull
  public final android.widget.LinearLayout ll1;

  @NonNull
  public final android.widget.LinearLayout ll2;

  @NonNull
  public final android.widget.LinearLayout ll3;

  /**
   * The binding stores only the list view itself. Its adapter and layout manager are not set
   * anywhere in this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResidentManager;

  @NonNull
  public final android.widget.TextView tvCrowdElectronicArchivesTitle;

  @NonNull
  public final android.widget.TextView tvCrowdManagerTitle;

  /**
   * The number text views sit beside their Title counterparts, for example tvSignNumber next to
   * tvSignNumberTitle. Only the field types are defined here, and any text comes from elsewhere.
   */
  @NonNull
  public final android.widget.TextView tvElectronicArchivesNumber;

  @NonNull
  public final android.widget.TextView tvFollowUpNumber;

  @NonNull
  public final android.widget.TextView tvFollowUpNumberTitle;

  @NonNull
  public final android.widget.TextView tvManageNumber;

  @NonNull
  public final android.widget.TextView tvManageNumberTitle;

  @NonNull
  public final android.widget.TextView tvSignNumber;

  @NonNull
  public final android.widget.TextView tvSignNumberTitle;

  /**
   * The repeated tv prefix is part of the field name as declared.
   */
  @NonNull
  public final android.widget.TextView tvtvElectronicArchivesNumberTitle;

  @Bindable
  protected com.ixverel.bhc.health.bean.SigningSituationBean mData;

  /**
   * The seventeen view arguments must arrive in this exact order. Each one is assigned to the
   * field of the same name below.
   */
  protected FragmentSigningSituationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardView,
      android.widget.ImageView ivCrowdElectronicRate,
      android.widget.ImageView ivElectronicRate,
      android.widget.LinearLayout ll1,
      android.widget.LinearLayout ll2,
      android.widget.LinearLayout ll3,
      androidx.recyclerview.widget.RecyclerView rvResidentManager,
      android.widget.TextView tvCrowdElectronicArchivesTitle,
      android.widget.TextView tvCrowdManagerTitle,
      android.widget.TextView tvElectronicArchivesNumber,
      android.widget.TextView tvFollowUpNumber,
      android.widget.TextView tvFollowUpNumberTitle,
      android.widget.TextView tvManageNumber,
      android.widget.TextView tvManageNumberTitle,
      android.widget.TextView tvSignNumber,
      android.widget.TextView tvSignNumberTitle,
      android.widget.TextView tvtvElectronicArchivesNumberTitle) {
    // The base class is set up first, and then each final field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivCrowdElectronicRate = ivCrowdElectronicRate;
    this.ivElectronicRate = ivElectronicRate;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.rvResidentManager = rvResidentManager;
    this.tvCrowdElectronicArchivesTitle = tvCrowdElectronicArchivesTitle;
    this.tvCrowdManagerTitle = tvCrowdManagerTitle;
    this.tvElectronicArchivesNumber = tvElectronicArchivesNumber;
    this.tvFollowUpNumber = tvFollowUpNumber;
    this.tvFollowUpNumberTitle = tvFollowUpNumberTitle;
    this.tvManageNumber = tvManageNumber;
    this.tvManageNumberTitle = tvManageNumberTitle;
    this.tvSignNumber = tvSignNumber;
    this.tvSignNumberTitle = tvSignNumberTitle;
    this.tvtvElectronicArchivesNumberTitle = tvtvElectronicArchivesNumberTitle;
  }

  /**
   * Abstract, so assigning mData and scheduling any view update depend on the subclass. A null
   * argument is allowed.
   */
  public abstract void setData(@Nullable com.ixverel.bhc.health.bean.SigningSituationBean data);

  @Nullable
  public com.ixverel.bhc.health.bean.SigningSituationBean getData() {
    // Returns null until setData has stored a bean.
    return mData;
  }

  @NonNull
  public static FragmentSigningSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSigningSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent, when non-null, supplies layout params. attachToRoot decides whether the tree is
    // also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSigningSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here, or in the form below, with R.layout.fragment_signing_situation
    // fixed.
    return ViewDataBinding.<FragmentSigningSituationBinding>inflateInternal(inflater, R.layout.fragment_signing_situation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSigningSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSigningSituationBinding>inflateInternal(inflater, R.layout.fragment_signing_situation, null, false, component);
  }

  public static FragmentSigningSituationBinding bind(@NonNull View view) {
    // For a view that is already inflated. The view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSigningSituationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for view is a FragmentSigningSituationBinding.
    return (FragmentSigningSituationBinding)bind(component, view, R.layout.fragment_signing_situation);
  }
}
