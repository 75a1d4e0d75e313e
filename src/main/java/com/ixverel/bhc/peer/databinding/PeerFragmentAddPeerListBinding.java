/*
 * Declares the binding for the peer_fragment_add_peer_list layout, whose single exposed view is a
 * ListHolderView. Its inflate and bind overloads pass that layout id to ViewDataBinding, and the
 * overloads without a component fall back to DataBindingUtil's default component.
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
import com.ixverel.bhc.peer.R;

public abstract class PeerFragmentAddPeerListBinding extends ViewDataBinding {
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  protected PeerFragmentAddPeerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListHolderView bhcCmWidgetIdHolderView) {
    // Hands the component, root and local field count to ViewDataBinding before storing the holder
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static PeerFragmentAddPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the optional parent, and attachToRoot decides whether the new view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static PeerFragmentAddPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding by passing the layout id to inflateInternal.
    return ViewDataBinding.<PeerFragmentAddPeerListBinding>inflateInternal(
        inflater, R.layout.peer_fragment_add_peer_list, root, attachToRoot, component);
  }

  @NonNull
  public static PeerFragmentAddPeerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static PeerFragmentAddPeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the view to its hierarchy.
    return ViewDataBinding.<PeerFragmentAddPeerListBinding>inflateInternal(
        inflater, R.layout.peer_fragment_add_peer_list, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static PeerFragmentAddPeerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static PeerFragmentAddPeerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PeerFragmentAddPeerListBinding)bind(component, view, R.layout.peer_fragment_add_peer_list);
  }
}
