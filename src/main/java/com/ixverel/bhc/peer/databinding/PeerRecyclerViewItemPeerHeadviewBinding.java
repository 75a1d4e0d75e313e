/*
 * Holds typed references to the six named views of the head row and offers the inflate and bind
 * entry points for the peer_recycler_view_item_peer_headview layout. Each factory ends in
 * ViewDataBinding.inflateInternal or in the base bind, with that layout id; the short forms fill
 * in DataBindingUtil's default component. The fields are final and set once in the constructor, so
 * callers reach the views through them.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.peer.R;

/**
 * Typed holder for the views of layout peer_recycler_view_item_peer_headview: the peer list's
 * head row (add requests with their unread count, group chat, add peer, the empty-list total).
 */
public abstract class PeerRecyclerViewItemPeerHeadviewBinding extends ViewDataBinding {
  /**
   * Final and non-null: it is filled once by the constructor from the subclass's view slots, like
   * the five fields below.
   */
  @NonNull
  public final View peerHeaderDividerTotal;

  @NonNull
  public final TextView peerHeaderTvTotal;

  @NonNull
  public final RelativeLayout peerRlPeerAddRequest;

  @NonNull
  public final TextView peerTvAddPeer;

  @NonNull
  public final TextView peerTvGroupChat;

  @NonNull
  public final TextView peerTvUnreadHeadView;

  /**
   * _localFieldCount goes to the base class as the number of observed fields. The views are stored
   * exactly in the order the subclass passes them, and four of them share the type TextView.
   */
  protected PeerRecyclerViewItemPeerHeadviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View peerHeaderDividerTotal, TextView peerHeaderTvTotal,
      RelativeLayout peerRlPeerAddRequest, TextView peerTvAddPeer, TextView peerTvGroupChat,
      TextView peerTvUnreadHeadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peerHeaderDividerTotal = peerHeaderDividerTotal;
    this.peerHeaderTvTotal = peerHeaderTvTotal;
    this.peerRlPeerAddRequest = peerRlPeerAddRequest;
    this.peerTvAddPeer = peerTvAddPeer;
    this.peerTvGroupChat = peerTvGroupChat;
    this.peerTvUnreadHeadView = peerTvUnreadHeadView;
  }

  /**
   * Inflates with root as parent and attaches only when attachToRoot is true; the default
   * component is filled in.
   */
  @NonNull
  public static PeerRecyclerViewItemPeerHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemPeerHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id and the given component straight to inflateInternal, which builds the
    // binding for this layout.
    return ViewDataBinding.<PeerRecyclerViewItemPeerHeadviewBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_peer_headview, root, attachToRoot, component);
  }

  @NonNull
  public static PeerRecyclerViewItemPeerHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemPeerHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view has no parent layout params until the caller adds
    // it somewhere.
    return ViewDataBinding.<PeerRecyclerViewItemPeerHeadviewBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_peer_headview, null, false, component);
  }

  public static PeerRecyclerViewItemPeerHeadviewBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerRecyclerViewItemPeerHeadviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type; the view is meant to come from
    // peer_recycler_view_item_peer_headview.
    return (PeerRecyclerViewItemPeerHeadviewBinding)bind(component, view, R.layout.peer_recycler_view_item_peer_headview);
  }
}
