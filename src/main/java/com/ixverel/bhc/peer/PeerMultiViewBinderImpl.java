/*
 * Lists the two row binders the multi-type adapter uses: peer rows and the header row.
 */
package com.ixverel.bhc.peer;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;

public class PeerMultiViewBinderImpl implements IMultiViewBinder {

    @Override
    public Class<? extends BaseViewBinder>[] getViewBinderClasses() {
        return new Class[]{PeerViewBinder.class, PeerHeadViewBinder.class};
    }
}
