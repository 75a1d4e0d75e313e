/*
 * Declares the binding for the peer_activity_select_peer_list layout. It exposes three views to
 * callers: the toolbar, a list holder view and a wave side bar. Its inflate and bind overloads
 * pass that layout id to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default one.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCWaveSideBarView;
import com.ixverel.bhc.peer.R;

public abstract class PeerActivitySelectPeerListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCWaveSideBarView peerWaveSidebar;

  protected PeerActivitySelectPeerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      BHCWaveSideBarView peerWaveSidebar) {
    // Passes the component, root and local field count up, then stores the three views, which are
    // final once construction ends.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.peerWaveSidebar = peerWaveSidebar;
  }

  @NonNull
  public static PeerActivitySelectPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the inflated layout is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static PeerActivitySelectPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding with the layout id, so the concrete binding class for that
    // layout is created.
    return ViewDataBinding.<PeerActivitySelectPeerListBinding>inflateInternal(
        inflater, R.layout.peer_activity_select_peer_list, root, attachToRoot, component);
  }

  @NonNull
  public static PeerActivitySelectPeerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static PeerActivitySelectPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<PeerActivitySelectPeerListBinding>inflateInternal(
        inflater, R.layout.peer_activity_select_peer_list, null, false, component);
  }

  /**
   * Builds the binding on a view already inflated from this layout.
   */
  public static PeerActivitySelectPeerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static PeerActivitySelectPeerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PeerActivitySelectPeerListBinding)bind(component, view, R.layout.peer_activity_select_peer_list);
  }
}
