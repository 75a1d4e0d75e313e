/*
 * Declares public final fields for eleven views of the my_activity_intro layout and holds one
 * bindable MyIntro variable. The static inflate and bind methods obtain instances through
 * ViewDataBinding for that layout id, and callers then use the fields directly. setMyIntro is left
 * to a concrete subclass, and getMyIntro returns whatever that setter stored in mMyIntro.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.intro.MyIntro;

public abstract class MyActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCFlowLayout myFlowLayoutNameAndUid;

  @NonNull
  public final ImageView myIvAvatar;

  @NonNull
  public final TextView myTvAchieve;

  @NonNull
  public final TextView myTvDoctorName;

  @NonNull
  public final TextView myTvHospital;

  @NonNull
  public final TextView myTvIntro;

  @NonNull
  public final TextView myTvLevelAndDept;

  @NonNull
  public final TextView myTvSpecialty;

  @NonNull
  public final TextView myTvUidPlaceHolder;

  @Bindable
  protected MyIntro mMyIntro;

  /**
   * Views arrive in a fixed order. Seven TextView parameters sit side by side, so swapping any two
   * compiles but binds text to the wrong view.
   */
  protected MyActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      BHCFlowLayout myFlowLayoutNameAndUid, ImageView myIvAvatar, TextView myTvAchieve,
      TextView myTvDoctorName, TextView myTvHospital, TextView myTvIntro,
      TextView myTvLevelAndDept, TextView myTvSpecialty, TextView myTvUidPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.myFlowLayoutNameAndUid = myFlowLayoutNameAndUid;
    this.myIvAvatar = myIvAvatar;
    this.myTvAchieve = myTvAchieve;
    this.myTvDoctorName = myTvDoctorName;
    this.myTvHospital = myTvHospital;
    this.myTvIntro = myTvIntro;
    this.myTvLevelAndDept = myTvLevelAndDept;
    this.myTvSpecialty = myTvSpecialty;
    this.myTvUidPlaceHolder = myTvUidPlaceHolder;
  }

  /**
   * Abstract so the concrete binding can store the intro and schedule a rebind; null is allowed.
   */
  public abstract void setMyIntro(@Nullable MyIntro myIntro);

  @Nullable
  public MyIntro getMyIntro() {
    return mMyIntro;
  }

  @NonNull
  public static MyActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_activity_intro; when attachToRoot is true the root view is added to
    // root.
    return ViewDataBinding.<MyActivityIntroBinding>inflateInternal(inflater, R.layout.my_activity_intro, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, giving the same result as the three-argument form called
    // that way.
    return ViewDataBinding.<MyActivityIntroBinding>inflateInternal(inflater, R.layout.my_activity_intro, null, false, component);
  }

  public static MyActivityIntroBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a my_activity_intro layout for the cast to hold.
    return (MyActivityIntroBinding)bind(component, view, R.layout.my_activity_intro);
  }
}
