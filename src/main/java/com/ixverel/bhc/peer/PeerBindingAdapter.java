package com.ixverel.bhc.peer;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.List;

import me.drakeet.multitype.a;
import me.drakeet.multitype.d;

/**
 * Shows PeerBean items with one of two binders, chosen per item.
 */
public class PeerBindingAdapter extends BaseMultiAdapter<PeerMultiViewBinderImpl> {


    public PeerBindingAdapter(@NonNull List itemList) {
        super(itemList);
    }

    @Override
    protected boolean isCustomRegisterViewBinder() {
        return true;
    }

    @Override
    protected void onCustomRegisterViewBinder() {
        // Registers both binders for PeerBean. The selector below picks one for each item.
        register(PeerBean.class)
                .a(new PeerViewBinder(), new PeerHeadViewBinder())
                .a(new a<PeerBean>() {
                    @NonNull
                    @Override
                    public Class<? extends d<PeerBean, ?>> index(@NonNull PeerBean peerBean) {
                        // An mViewType of 0 uses PeerViewBinder. Any other value uses
                        // PeerHeadViewBinder.
                        return peerBean.mViewType == 0 ? PeerViewBinder.class : PeerHeadViewBinder.class;
                    }
                });
    }
}
