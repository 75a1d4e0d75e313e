/*
 * A multi-type adapter for the resident list that picks a header layout or a regular row layout
 * for each Resident item.
 */
package com.ixverel.bhc.resident.rebuild;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.resident.bean.Resident;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

/**
 * @描述 居民列表Adapter，区分头部Item与普通居民Item
 * @包 com.ixverel.bhc.resident.rebuild
 */
public class ResidentBindingAdapter extends BaseMultiAdapter<ResidentMultiViewBinderImplNew> {

    public ResidentBindingAdapter(@NonNull List dataSet) {
        super(dataSet);
    }

    @Override
    protected void onCustomRegisterViewBinder() {
        // Both binders are registered for Resident, and the linker chooses one per item:
        // isHeaderLayout true gives ResidentHeadViewBinder, and false gives ResidentViewBinderNew.
        register(Resident.class).to(new ResidentHeadViewBinder(), new ResidentViewBinderNew()).withClassLinker(new ClassLinker<Resident>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<Resident, ?>> index(int position, @NonNull Resident resident) {
                if (resident.isHeaderLayout) {
                    return ResidentHeadViewBinder.class;
                } else {
                    return ResidentViewBinderNew.class;
                }
            }
        });
    }

    /**
     * This flag goes with onCustomRegisterViewBinder, which holds this adapter's Resident
     * registration.
     */
    @Override
    protected boolean isCustomRegisterViewBinder() {
        return true;
    }
}
