/*
 * Holds the three views of item_examination_create_group and creates or attaches instances of
 * itself for that layout. No data variables are declared, so callers fill and wire these views
 * themselves. The static inflate and bind overloads pass the layout id and a binding component to
 * ViewDataBinding, using the default component unless one is given. The concrete subclass it
 * returns does the slot mapping.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for item_examination_create_group: rvExaminationSectionList, tvItemExaminationAdd, tvItemExaminationSectionTitle.
 */
public abstract class ItemExaminationCreateGroupBinding extends ViewDataBinding {
  /**
   * The view fields are final, assigned once in the constructor and marked non-null, so the layout
   * must contain all three.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExaminationSectionList;

  @NonNull
  public final android.widget.TextView tvItemExaminationAdd;

  @NonNull
  public final android.widget.TextView tvItemExaminationSectionTitle;

  protected ItemExaminationCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvExaminationSectionList,
      android.widget.TextView tvItemExaminationAdd,
      android.widget.TextView tvItemExaminationSectionTitle) {
    // The local field count given to the superclass is zero when this subclass constructs it,
    // because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExaminationSectionList = rvExaminationSectionList;
    this.tvItemExaminationAdd = tvItemExaminationAdd;
    this.tvItemExaminationSectionTitle = tvItemExaminationSectionTitle;
  }

  @NonNull
  public static ItemExaminationCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExaminationCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root gets layout params suited to that parent,
    // while adding it to the parent stays the caller's job.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, handing the layout id to the shared inflation path.
    return ViewDataBinding.<ItemExaminationCreateGroupBinding>inflateInternal(inflater, R.layout.item_examination_create_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationCreateGroupBinding>inflateInternal(inflater, R.layout.item_examination_create_group, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the result is cast to this binding type.
   */
  public static ItemExaminationCreateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExaminationCreateGroupBinding)bind(component, view, R.layout.item_examination_create_group);
  }
}
