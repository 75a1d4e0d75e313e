/*
 * Declares the typed handle for health_fragment_examination_list, holding the list holder view and
 * the create button as final fields. The static inflate and bind overloads all resolve to this
 * layout id, taking the binding component from DataBindingUtil where the caller gives none. The
 * two deprecated overloads take that component explicitly. The constructor only stores the views
 * it is handed; finding them in the tree is left to the subclass.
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
 * Binding for health_fragment_examination_list: bhcCmWidgetIdHolderView, btnExaminationCreate.
 */
public abstract class HealthFragmentExaminationListBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final android.widget.Button btnExaminationCreate;

  protected HealthFragmentExaminationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      android.widget.Button btnExaminationCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnExaminationCreate = btnExaminationCreate;
  }

  @NonNull
  public static HealthFragmentExaminationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthFragmentExaminationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root's layout params and adds the view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthFragmentExaminationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument sets the return type; the layout id decides which binding is built.
    return ViewDataBinding.<HealthFragmentExaminationListBinding>inflateInternal(inflater, R.layout.health_fragment_examination_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthFragmentExaminationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthFragmentExaminationListBinding>inflateInternal(inflater, R.layout.health_fragment_examination_list, null, false, component);
  }

  public static HealthFragmentExaminationListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthFragmentExaminationListBinding bind(@NonNull View view, @Nullable Object component) {
    return (HealthFragmentExaminationListBinding)bind(component, view, R.layout.health_fragment_examination_list);
  }
}
