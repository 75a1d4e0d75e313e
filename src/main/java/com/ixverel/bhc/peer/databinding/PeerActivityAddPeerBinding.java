/*
 * Binds the peer_activity_add_peer layout to typed view references: a toolbar, a search field
 * inside a search container, a holder view, a tab indicator above a divider, and a view pager.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap a view that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The constructor is protected, so instances come from a
 * subclass that finds each view in the layout and hands it in.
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
import androidx.viewpager.widget.ViewPager;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.peer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PeerActivityAddPeerBinding extends ViewDataBinding {
    /**
     * Each view field is final and is assigned exactly once, in the constructor, from the value
     * the subclass passes for that position.
     */
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final HolderView bhcCmWidgetIdHolderView;
    @NonNull
    public final View peerDivider;
    @NonNull
    public final BHCSearchEditView peerEtAddPeerSearch;
    @NonNull
    public final MagicIndicator peerMagicIndicator;
    @NonNull
    public final RelativeLayout peerRlSearchContainer;
    @NonNull
    public final ViewPager peerViewPager;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The seven views are stored without checks
     * in the order listed, so a subclass must pass them in exactly this argument order.
     */
    protected PeerActivityAddPeerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, View peerDivider,
            BHCSearchEditView peerEtAddPeerSearch, MagicIndicator peerMagicIndicator,
            RelativeLayout peerRlSearchContainer, ViewPager peerViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
        this.peerDivider = peerDivider;
        this.peerEtAddPeerSearch = peerEtAddPeerSearch;
        this.peerMagicIndicator = peerMagicIndicator;
        this.peerRlSearchContainer = peerRlSearchContainer;
        this.peerViewPager = peerViewPager;
    }
    @NonNull
    public static PeerActivityAddPeerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not. attachToRoot true adds the inflated
        // root to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.peer_activity_add_peer, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static PeerActivityAddPeerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the data-binding runtime builds for R.layout.peer_activity_add_peer.
        // The explicit type argument gives it back as this class without a cast.
        return ViewDataBinding.<PeerActivityAddPeerBinding>inflateInternal(inflater, R.layout.peer_activity_add_peer, root, attachToRoot, component);
    }
    @NonNull
    public static PeerActivityAddPeerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent view and no attach, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.peer_activity_add_peer, null, false, component)
     */
    @NonNull
    @Deprecated
    public static PeerActivityAddPeerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the layout_ attributes on the inflated root are not applied until it
        // is added to a container.
        return ViewDataBinding.<PeerActivityAddPeerBinding>inflateInternal(inflater, R.layout.peer_activity_add_peer, null, false, component);
    }
    public static PeerActivityAddPeerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static PeerActivityAddPeerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for this layout id on view, then casts it to this type.
        return (PeerActivityAddPeerBinding)bind(component, view, R.layout.peer_activity_add_peer);
    }
}
