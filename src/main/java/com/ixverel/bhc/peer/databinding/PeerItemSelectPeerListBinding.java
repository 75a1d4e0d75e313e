/*
 * Abstract binding for one row of the peer_item_select_peer_list layout. It holds the divider,
 * choose image, name text, row layout and letter text as final fields, plus one bindable PeerBean.
 * The avatar image view, which the subclass fills, has no public field here. Each static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.peer_item_select_peer_list, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.PeerBean;

public abstract class PeerItemSelectPeerListBinding extends ViewDataBinding {
  @NonNull
  public final View peerDivider;

  @NonNull
  public final ImageView selectPeerImgChoose;

  @NonNull
  public final TextView selectPeerListNameTv;

  @NonNull
  public final LinearLayout selectPeerLl;

  @NonNull
  public final TextView selectPeerTvLetter;

  /**
   * Holds whatever was last passed to setPeer, and is null until set. The subclass reads it in
   * each binding pass, and getPeer returns it unchanged.
   */
  @Bindable
  protected PeerBean mPeer;

  /**
   * The views arrive already located by the subclass. Only the bound avatar image is kept outside
   * these fields.
   */
  protected PeerItemSelectPeerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View peerDivider, ImageView selectPeerImgChoose,
      TextView selectPeerListNameTv, LinearLayout selectPeerLl, TextView selectPeerTvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peerDivider = peerDivider;
    this.selectPeerImgChoose = selectPeerImgChoose;
    this.selectPeerListNameTv = selectPeerListNameTv;
    this.selectPeerLl = selectPeerLl;
    this.selectPeerTvLetter = selectPeerTvLetter;
  }

  /**
   * Implementations store the bean and schedule a rebind, so the row's text and image change on
   * the next binding pass.
   */
  public abstract void setPeer(@Nullable PeerBean peer);

  @Nullable
  public PeerBean getPeer() {
    return mPeer;
  }

  @NonNull
  public static PeerItemSelectPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeerItemSelectPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When inflating list rows, passing the parent with attachToRoot false lets the parent's
    // layout params apply without adding the row yet.
    return ViewDataBinding.<PeerItemSelectPeerListBinding>inflateInternal(inflater, R.layout.peer_item_select_peer_list, root, attachToRoot, component);
  }

  @NonNull
  public static PeerItemSelectPeerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeerItemSelectPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied to the row root.
    return ViewDataBinding.<PeerItemSelectPeerListBinding>inflateInternal(inflater, R.layout.peer_item_select_peer_list, null, false, component);
  }

  public static PeerItemSelectPeerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerItemSelectPeerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a peer_item_select_peer_list inflation, since the
    // base bind result is cast to this type.
    return (PeerItemSelectPeerListBinding)bind(component, view, R.layout.peer_item_select_peer_list);
  }
}
