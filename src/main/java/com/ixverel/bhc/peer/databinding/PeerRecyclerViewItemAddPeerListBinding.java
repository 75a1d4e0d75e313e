/*
 * Holds direct references to the views of the add-peer list row layout, plus the PeerAddListBean
 * shown in that row, so adapter code can reach each view without looking it up by id. Every static
 * inflate and bind method ends in ViewDataBinding, which either inflates
 * R.layout.peer_recycler_view_item_add_peer_list or wraps a view already inflated from it, and
 * returns the concrete subclass. The overloads that take no component pass DataBindingUtil's
 * default component. The row's data goes in through setPeerAddListBean, which the subclass
 * implements, and comes back out through getPeerAddListBean.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.ixverel.bhc.peer.add_peer.fragment.PeerAddListBean;

public abstract class PeerRecyclerViewItemAddPeerListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout peerAddStatusGroup;

  @NonNull
  public final Button peerBtnAdd;

  @NonNull
  public final BHCFlowLayout peerFlowLayoutNameDeptLevel;

  @NonNull
  public final ImageView peerIvAvatar;

  @NonNull
  public final TextView peerTvDeptLevel;

  @NonNull
  public final TextView peerTvHasAdd;

  @NonNull
  public final TextView peerTvHasSend;

  @NonNull
  public final TextView peerTvHospital;

  @NonNull
  public final TextView peerTvName;

  @Bindable
  protected PeerAddListBean mPeerAddListBean;

  /**
   * The subclass resolves every view from the inflated tree before calling this. _localFieldCount
   * is the number of observable objects the base class can track for change callbacks.
   */
  protected PeerRecyclerViewItemAddPeerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout peerAddStatusGroup, Button peerBtnAdd,
      BHCFlowLayout peerFlowLayoutNameDeptLevel, ImageView peerIvAvatar, TextView peerTvDeptLevel,
      TextView peerTvHasAdd, TextView peerTvHasSend, TextView peerTvHospital, TextView peerTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peerAddStatusGroup = peerAddStatusGroup;
    this.peerBtnAdd = peerBtnAdd;
    this.peerFlowLayoutNameDeptLevel = peerFlowLayoutNameDeptLevel;
    this.peerIvAvatar = peerIvAvatar;
    this.peerTvDeptLevel = peerTvDeptLevel;
    this.peerTvHasAdd = peerTvHasAdd;
    this.peerTvHasSend = peerTvHasSend;
    this.peerTvHospital = peerTvHospital;
    this.peerTvName = peerTvName;
  }

  /**
   * Abstract so that the concrete binding can raise its dirty flag and schedule a rebind along
   * with storing the value. Null is accepted.
   */
  public abstract void setPeerAddListBean(@Nullable PeerAddListBean peerAddListBean);

  @Nullable
  public PeerAddListBean getPeerAddListBean() {
    return mPeerAddListBean;
  }

  /**
   * With a RecyclerView as root and attachToRoot false, the row's layout_ attributes resolve
   * against that parent without adding the row to it. That is the form a view holder needs.
   */
  @NonNull
  public static PeerRecyclerViewItemAddPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemAddPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PeerRecyclerViewItemAddPeerListBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_add_peer_list, root, attachToRoot, component);
  }

  @NonNull
  public static PeerRecyclerViewItemAddPeerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemAddPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the layout root's layout_ attributes produce no LayoutParams
    // until the view is added to some parent.
    return ViewDataBinding.<PeerRecyclerViewItemAddPeerListBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_add_peer_list, null, false, component);
  }

  /**
   * Expects a view inflated from this same layout, because the base bind looks the binding up by
   * that layout id.
   */
  public static PeerRecyclerViewItemAddPeerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerRecyclerViewItemAddPeerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PeerRecyclerViewItemAddPeerListBinding)bind(component, view, R.layout.peer_recycler_view_item_add_peer_list);
  }
}
