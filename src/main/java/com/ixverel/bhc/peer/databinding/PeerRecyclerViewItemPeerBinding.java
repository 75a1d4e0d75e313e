/*
 * Holds direct references to the views of the peer row layout, plus the PeerBean shown in it.
 * Besides the avatar, name, hospital and dept/level views, this row holds a divider, peerTvLetter,
 * peerTvTotal and the peerRlItem container. Inflation and binding go through ViewDataBinding with
 * R.layout.peer_recycler_view_item_peer, and the short overloads fill in DataBindingUtil's default
 * component. Data is assigned through the abstract setPeer and read back through getPeer.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.PeerBean;

public abstract class PeerRecyclerViewItemPeerBinding extends ViewDataBinding {
  @NonNull
  public final View peerDivider;

  @NonNull
  public final BHCFlowLayout peerFlowLayoutNameDeptLevel;

  @NonNull
  public final ImageView peerIvAvatar;

  @NonNull
  public final RelativeLayout peerRlItem;

  @NonNull
  public final TextView peerTvDeptLevel;

  @NonNull
  public final TextView peerTvHospital;

  @NonNull
  public final TextView peerTvLetter;

  @NonNull
  public final TextView peerTvName;

  @NonNull
  public final TextView peerTvTotal;

  @Bindable
  protected PeerBean mPeer;

  /**
   * Receives views already resolved from the inflated layout and only stores them in the public
   * final fields.
   */
  protected PeerRecyclerViewItemPeerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View peerDivider, BHCFlowLayout peerFlowLayoutNameDeptLevel,
      ImageView peerIvAvatar, RelativeLayout peerRlItem, TextView peerTvDeptLevel,
      TextView peerTvHospital, TextView peerTvLetter, TextView peerTvName, TextView peerTvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peerDivider = peerDivider;
    this.peerFlowLayoutNameDeptLevel = peerFlowLayoutNameDeptLevel;
    this.peerIvAvatar = peerIvAvatar;
    this.peerRlItem = peerRlItem;
    this.peerTvDeptLevel = peerTvDeptLevel;
    this.peerTvHospital = peerTvHospital;
    this.peerTvLetter = peerTvLetter;
    this.peerTvName = peerTvName;
    this.peerTvTotal = peerTvTotal;
  }

  /**
   * Left to the concrete binding, which owns the dirty tracking that turns a new bean into view
   * updates. Null is accepted.
   */
  public abstract void setPeer(@Nullable PeerBean peer);

  @Nullable
  public PeerBean getPeer() {
    return mPeer;
  }

  /**
   * attachToRoot false with the list as root lets the row's XML layout params apply while adding
   * is left to the list.
   */
  @NonNull
  public static PeerRecyclerViewItemPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PeerRecyclerViewItemPeerBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_peer, root, attachToRoot, component);
  }

  @NonNull
  public static PeerRecyclerViewItemPeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
    // yet.
    return ViewDataBinding.<PeerRecyclerViewItemPeerBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_peer, null, false, component);
  }

  /**
   * Wraps an existing view from peer_recycler_view_item_peer using the default component.
   */
  public static PeerRecyclerViewItemPeerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerRecyclerViewItemPeerBinding bind(@NonNull View view, @Nullable Object component) {
    return (PeerRecyclerViewItemPeerBinding)bind(component, view, R.layout.peer_recycler_view_item_peer);
  }
}
