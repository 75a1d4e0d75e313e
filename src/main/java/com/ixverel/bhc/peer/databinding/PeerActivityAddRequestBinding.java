/*
 * Binds the peer_activity_add_request layout to two typed views, a toolbar and a list holder view.
 * Every inflate overload reaches ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads attach to a view that is already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Instances come from a subclass through the protected
 * constructor, which stores the two views it is handed.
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
import com.ixverel.bhc.peer.R;

public abstract class PeerActivityAddRequestBinding extends ViewDataBinding {
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final ListHolderView bhcCmWidgetIdHolderView;

    /**
     * The argument order is toolbar, then holder view. Both fields are final and set only here.
     */
    protected PeerActivityAddRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    }
    @NonNull
    public static PeerActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root, or whether root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.peer_activity_add_request, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static PeerActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument returns this binding type directly.
        return ViewDataBinding.<PeerActivityAddRequestBinding>inflateInternal(inflater, R.layout.peer_activity_add_request, root, attachToRoot, component);
    }
    @NonNull
    public static PeerActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.peer_activity_add_request, null, false, component)
     */
    @NonNull
    @Deprecated
    public static PeerActivityAddRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout_ attributes on the inflated root are ignored until the view
        // is placed in a container.
        return ViewDataBinding.<PeerActivityAddRequestBinding>inflateInternal(inflater, R.layout.peer_activity_add_request, null, false, component);
    }
    public static PeerActivityAddRequestBinding bind(@NonNull View view) {
        // Use this for a view already inflated from peer_activity_add_request.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static PeerActivityAddRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for this layout id on view and casts it to this type.
        return (PeerActivityAddRequestBinding)bind(component, view, R.layout.peer_activity_add_request);
    }
}
