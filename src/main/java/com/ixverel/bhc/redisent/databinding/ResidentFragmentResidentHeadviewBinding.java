/*
 * Holds typed references to the four TextViews of the resident_fragment_resident_headview layout,
 * for address, label, new and team, and gives the static ways to get a binding for it. inflate
 * builds a new tree from the layout resource, and bind attaches to an existing one. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which call ViewDataBinding. The protected constructor sets the references once, and the concrete
 * subclass calls it with the views it located.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_fragment_resident_headview layout: the head of the resident list
 */
public abstract class ResidentFragmentResidentHeadviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView residentHeadviewTvAddress;

  @NonNull
  public final TextView residentHeadviewTvLabel;

  @NonNull
  public final TextView residentHeadviewTvNew;

  @NonNull
  public final TextView residentHeadviewTvTeam;

  /**
   * The parameters are positional. The subclass passes slots 1 to 4 in the order address, label,
   * new, team, so reordering them would assign the wrong views to these fields. _localFieldCount
   * is passed as 0.
   */
  protected ResidentFragmentResidentHeadviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView residentHeadviewTvAddress, TextView residentHeadviewTvLabel, TextView residentHeadviewTvNew, TextView residentHeadviewTvTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentHeadviewTvAddress = residentHeadviewTvAddress;
    this.residentHeadviewTvLabel = residentHeadviewTvLabel;
    this.residentHeadviewTvNew = residentHeadviewTvNew;
    this.residentHeadviewTvTeam = residentHeadviewTvTeam;
  }

  @NonNull
  public static ResidentFragmentResidentHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is not added
    // to it.
    return ViewDataBinding.<ResidentFragmentResidentHeadviewBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_headview, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentResidentHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the tree is returned detached and no container layout parameters apply.
    return ViewDataBinding.<ResidentFragmentResidentHeadviewBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_headview, null, false, component);
  }

  public static ResidentFragmentResidentHeadviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentResidentHeadviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from this layout, since the binding
    // is cast to this type.
    return (ResidentFragmentResidentHeadviewBinding) bind(component, view, R.layout.resident_fragment_resident_headview);
  }

}
