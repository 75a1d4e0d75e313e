/*
 * Gives typed access to three views of item_exam_photo: a ConstraintLayout and two ImageViews. The
 * layout declares no variables, so this binding is only a view lookup, and callers work with the
 * public fields directly. An instance is created by inflating the layout through an inflate
 * overload or by attaching to an existing view through bind. The shorter overloads supply the
 * default binding component and pass on to the longer ones.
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
 * Binding for item_exam_photo: clRoot, ivDeleteExamPhoto, ivExamPhoto.
 */
public abstract class ItemExamPhotoBinding extends ViewDataBinding {
  /**
   * Non-null and final, so it is the same view for the whole life of the binding.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.widget.ImageView ivDeleteExamPhoto;

  @NonNull
  public final android.widget.ImageView ivExamPhoto;

  protected ItemExamPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      android.widget.ImageView ivDeleteExamPhoto,
      android.widget.ImageView ivExamPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here from the view the subclass read out of its mapped slot.
    this.clRoot = clRoot;
    this.ivDeleteExamPhoto = ivDeleteExamPhoto;
    this.ivExamPhoto = ivExamPhoto;
  }

  @NonNull
  public static ItemExamPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on with the default binding component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExamPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExamPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only lends layout parameters and is not changed.
    return ViewDataBinding.<ItemExamPhotoBinding>inflateInternal(inflater, R.layout.item_exam_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExamPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExamPhotoBinding>inflateInternal(inflater, R.layout.item_exam_photo, null, false, component);
  }

  public static ItemExamPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_exam_photo.
    return (ItemExamPhotoBinding)bind(component, view, R.layout.item_exam_photo);
  }
}
