/*
 * List adapter that shows PeerBean items with two view binders. For each item it chooses between a
 * row binder and a header binder based on that bean's view type.
 */
package com.ixverel.bhc.peer;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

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
        register(PeerBean.class)
                .to(new PeerViewBinder(), new PeerHeadViewBinder())
                .withClassLinker(new ClassLinker<PeerBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<PeerBean, ?>> index(int position, @NonNull PeerBean peerBean) {
                        // mViewType 0 selects PeerViewBinder. Any other value, not only 1, selects
                        // PeerHeadViewBinder; the position is ignored.
                        return peerBean.mViewType == 0 ? PeerViewBinder.class : PeerHeadViewBinder.class;
                    }
                });
    }
}
