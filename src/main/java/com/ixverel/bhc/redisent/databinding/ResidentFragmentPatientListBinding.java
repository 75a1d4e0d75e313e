/*
 * Holds typed references to the two views of the resident_fragment_patient_list layout, a list
 * holder and a search box, and gives the static ways to get a binding for it. inflate creates the
 * tree from the layout resource, and bind attaches a binding to a tree that already exists. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones, which call into ViewDataBinding. The references are final and are set only by the
 * protected constructor, which the concrete subclass calls.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_fragment_patient_list layout: my patients
 */
public abstract class ResidentFragmentPatientListBinding extends ViewDataBinding {
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCSearchEditView patientListEtSearch;

  /**
   * The arguments are positional, so the subclass must pass the holder view first and the search
   * box second. _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected ResidentFragmentPatientListBinding(Object _bindingComponent, View _root, int _localFieldCount, ListHolderView bhcCmWidgetIdHolderView, BHCSearchEditView patientListEtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.patientListEtSearch = patientListEtSearch;
  }

  @NonNull
  public static ResidentFragmentPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is used for attaching only when attachToRoot is true. Otherwise it only provides layout
    // parameters for the new tree.
    return ViewDataBinding.<ResidentFragmentPatientListBinding>inflateInternal(inflater, R.layout.resident_fragment_patient_list, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the tree comes back detached, with no layout parameters taken from a
    // container.
    return ViewDataBinding.<ResidentFragmentPatientListBinding>inflateInternal(inflater, R.layout.resident_fragment_patient_list, null, false, component);
  }

  public static ResidentFragmentPatientListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentPatientListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a tree inflated from this layout, since the returned binding
    // is cast to this type.
    return (ResidentFragmentPatientListBinding) bind(component, view, R.layout.resident_fragment_patient_list);
  }

}
