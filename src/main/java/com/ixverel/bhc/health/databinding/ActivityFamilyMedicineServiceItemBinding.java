/*
 * Declares the typed handle for activity_family_medicine_service_item: the service image view and
 * a bindable item, a FamilyMedicineServiceBean. The subclass constructor fills the image field,
 * and the subclass's setItem keeps the current bean in mItem, which getItem returns. Every inflate
 * and bind overload resolves to this layout's resource id and falls back to DataBindingUtil's
 * default component when none is given.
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
 * Binding for activity_family_medicine_service_item: familyMedicineServiceImage; variables item.
 */
public abstract class ActivityFamilyMedicineServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView familyMedicineServiceImage;

  @Bindable
  protected com.ixverel.bhc.health.bean.FamilyMedicineServiceBean mItem;

  protected ActivityFamilyMedicineServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView familyMedicineServiceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyMedicineServiceImage = familyMedicineServiceImage;
  }

  /**
   * The implementation stores the bean, marks it dirty and requests a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable com.ixverel.bhc.health.bean.FamilyMedicineServiceBean item);

  @Nullable
  public com.ixverel.bhc.health.bean.FamilyMedicineServiceBean getItem() {
    // Returns the last bean given to setItem, or null before the first call.
    return mItem;
  }

  @NonNull
  public static ActivityFamilyMedicineServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyMedicineServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyMedicineServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyMedicineServiceItemBinding>inflateInternal(inflater, R.layout.activity_family_medicine_service_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyMedicineServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root returned here is not attached to any parent.
    return ViewDataBinding.<ActivityFamilyMedicineServiceItemBinding>inflateInternal(inflater, R.layout.activity_family_medicine_service_item, null, false, component);
  }

  public static ActivityFamilyMedicineServiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyMedicineServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_family_medicine_service_item.
    return (ActivityFamilyMedicineServiceItemBinding)bind(component, view, R.layout.activity_family_medicine_service_item);
  }
}
