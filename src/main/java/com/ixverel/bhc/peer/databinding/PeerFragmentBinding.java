/*
 * Abstract binding for the peer_fragment layout. It holds final references to six views: the
 * toolbar, list holder, search field, container, pull-tip text and wave side bar. It also holds
 * one bindable IPeerFragmentContainer. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.peer_fragment. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies
 * setPeerFragmentBean and does the actual view updates.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.base.widget.BHCWaveSideBarView;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.IPeerFragmentContainer;

public abstract class PeerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCSearchEditView peerEtSearch;

  @NonNull
  public final RelativeLayout peerRlContainer;

  @NonNull
  public final TextView peerTvPullTip;

  @NonNull
  public final BHCWaveSideBarView peerWaveSidebar;

  /**
   * Holds whatever was last passed to setPeerFragmentBean, and is null until then. The subclass
   * reads it during each binding pass, and getPeerFragmentBean returns it unchanged.
   */
  @Bindable
  protected IPeerFragmentContainer mPeerFragmentBean;

  /**
   * The views arrive already located by the subclass. _localFieldCount goes to the base class as
   * the number of observed fields.
   */
  protected PeerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      BHCSearchEditView peerEtSearch, RelativeLayout peerRlContainer, TextView peerTvPullTip,
      BHCWaveSideBarView peerWaveSidebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.peerEtSearch = peerEtSearch;
    this.peerRlContainer = peerRlContainer;
    this.peerTvPullTip = peerTvPullTip;
    this.peerWaveSidebar = peerWaveSidebar;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setPeerFragmentBean(@Nullable IPeerFragmentContainer peerFragmentBean);

  @Nullable
  public IPeerFragmentContainer getPeerFragmentBean() {
    return mPeerFragmentBean;
  }

  @NonNull
  public static PeerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root it is not
    // attached anywhere.
    return ViewDataBinding.<PeerFragmentBinding>inflateInternal(inflater, R.layout.peer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PeerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<PeerFragmentBinding>inflateInternal(inflater, R.layout.peer_fragment, null, false, component);
  }

  public static PeerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a peer_fragment inflation, because the base bind
    // result is cast to this type.
    return (PeerFragmentBinding)bind(component, view, R.layout.peer_fragment);
  }
}
