/*
 * Declares the binding for the peer_activity_my_peer layout and exposes its root RelativeLayout.
 * The static inflate and bind entry points all resolve to ViewDataBinding.inflateInternal or bind
 * with that layout id. The overloads that take no component pass DataBindingUtil's default
 * component.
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

import com.ixverel.bhc.peer.R;

public abstract class PeerActivityMyPeerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout peerActivityMyPeerContainer;

  protected PeerActivityMyPeerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout peerActivityMyPeerContainer) {
    // Hands the component, root view and local field count to ViewDataBinding, which manages
    // rebinding for subclasses.
    super(_bindingComponent, _root, _localFieldCount);
    this.peerActivityMyPeerContainer = peerActivityMyPeerContainer;
  }

  @NonNull
  public static PeerActivityMyPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the optional parent. attachToRoot decides whether the new view is added to
    // that parent or only uses it for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static PeerActivityMyPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PeerActivityMyPeerBinding>inflateInternal(
        inflater, R.layout.peer_activity_my_peer, root, attachToRoot, component);
  }

  @NonNull
  public static PeerActivityMyPeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static PeerActivityMyPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<PeerActivityMyPeerBinding>inflateInternal(
        inflater, R.layout.peer_activity_my_peer, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating a new one.
   */
  public static PeerActivityMyPeerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static PeerActivityMyPeerBinding bind(@NonNull View view, @Nullable Object component) {
    return (PeerActivityMyPeerBinding)bind(component, view, R.layout.peer_activity_my_peer);
  }
}
