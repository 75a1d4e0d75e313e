/*
 * Abstract binding for the peer_fragment_search layout. It exposes the toolbar, list holder view,
 * search field and search container as final fields, and declares no bindable variables. Each
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.peer_fragment_search. Those without a component argument use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass locates the views and hands them to
 * the constructor.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.peer.R;

public abstract class PeerFragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCSearchEditView peerEtSearch;

  @NonNull
  public final RelativeLayout peerRlSearchContainer;

  /**
   * Each view field is assigned once here and never reassigned. _localFieldCount goes to the base
   * class as the number of observed fields.
   */
  protected PeerFragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      BHCSearchEditView peerEtSearch, RelativeLayout peerRlSearchContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.peerEtSearch = peerEtSearch;
    this.peerRlSearchContainer = peerRlSearchContainer;
  }

  @NonNull
  public static PeerFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeerFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. A null root means nothing
    // is attached.
    return ViewDataBinding.<PeerFragmentSearchBinding>inflateInternal(inflater, R.layout.peer_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static PeerFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeerFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view itself.
    return ViewDataBinding.<PeerFragmentSearchBinding>inflateInternal(inflater, R.layout.peer_fragment_search, null, false, component);
  }

  public static PeerFragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerFragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a peer_fragment_search inflation, since the base bind
    // result is cast to this type.
    return (PeerFragmentSearchBinding)bind(component, view, R.layout.peer_fragment_search);
  }
}
