/*
 * Holds direct references to the views of the add-request row layout, plus the PeerAddBean shown
 * in it. The static inflate and bind overloads hand off to ViewDataBinding with
 * R.layout.peer_recycler_view_item_peer_add_request, and the short forms supply DataBindingUtil's
 * default component. Row data is set through the abstract setPeerAddBean, which the concrete
 * subclass implements to schedule view updates, and is read back through getPeerAddBean.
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
import com.ixverel.bhc.peer.add_request.PeerAddBean;

public abstract class PeerRecyclerViewItemPeerAddRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button peerBtnAccept;

  @NonNull
  public final BHCFlowLayout peerFlowLayoutNameDeptLevel;

  @NonNull
  public final ImageView peerIvAvatar;

  @NonNull
  public final RelativeLayout peerRlRightGroup;

  @NonNull
  public final TextView peerTvDeptLevel;

  @NonNull
  public final TextView peerTvHasAdd;

  @NonNull
  public final TextView peerTvHospital;

  @NonNull
  public final TextView peerTvName;

  /**
   * The bean currently bound to the row, identified by BR.peerAddBean in change notifications. It
   * stays null until a bean is set.
   */
  @Bindable
  protected PeerAddBean mPeerAddBean;

  /**
   * All view arguments are already resolved from the inflated row by the subclass. Only the fields
   * are assigned here, and no views are touched.
   */
  protected PeerRecyclerViewItemPeerAddRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button peerBtnAccept, BHCFlowLayout peerFlowLayoutNameDeptLevel,
      ImageView peerIvAvatar, RelativeLayout peerRlRightGroup, TextView peerTvDeptLevel,
      TextView peerTvHasAdd, TextView peerTvHospital, TextView peerTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peerBtnAccept = peerBtnAccept;
    this.peerFlowLayoutNameDeptLevel = peerFlowLayoutNameDeptLevel;
    this.peerIvAvatar = peerIvAvatar;
    this.peerRlRightGroup = peerRlRightGroup;
    this.peerTvDeptLevel = peerTvDeptLevel;
    this.peerTvHasAdd = peerTvHasAdd;
    this.peerTvHospital = peerTvHospital;
    this.peerTvName = peerTvName;
  }

  /**
   * Implemented by the concrete binding, which stores the bean, marks it dirty and requests a
   * rebind. Null is accepted.
   */
  public abstract void setPeerAddBean(@Nullable PeerAddBean peerAddBean);

  @Nullable
  public PeerAddBean getPeerAddBean() {
    return mPeerAddBean;
  }

  /**
   * Passing the RecyclerView as root with attachToRoot false sizes the row from its XML layout
   * params without adding it. The holder's parent then adds the row later.
   */
  @NonNull
  public static PeerRecyclerViewItemPeerAddRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemPeerAddRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PeerRecyclerViewItemPeerAddRequestBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_peer_add_request, root, attachToRoot, component);
  }

  @NonNull
  public static PeerRecyclerViewItemPeerAddRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeerRecyclerViewItemPeerAddRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout root's layout_ attributes get no LayoutParams at
    // this point.
    return ViewDataBinding.<PeerRecyclerViewItemPeerAddRequestBinding>inflateInternal(inflater, R.layout.peer_recycler_view_item_peer_add_request, null, false, component);
  }

  /**
   * The view must come from this same layout, because the lookup uses its layout id.
   */
  public static PeerRecyclerViewItemPeerAddRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerRecyclerViewItemPeerAddRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PeerRecyclerViewItemPeerAddRequestBinding)bind(component, view, R.layout.peer_recycler_view_item_peer_add_request);
  }
}
