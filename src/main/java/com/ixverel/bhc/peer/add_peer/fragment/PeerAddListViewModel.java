/*
 * Runs a PeerAddListRequest for the given tab, location, page, size and search key. It posts the
 * outcome as a success or fail response, which the fragment's BaseObserver splits into onSuccess
 * and onFail.
 */
package com.ixverel.bhc.peer.add_peer.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.peer.add_peer.PeerAddTab;
import com.ixverel.bhc.peer.bean.CommonPageBean;

import java.util.List;

public class PeerAddListViewModel extends BaseDefaultViewModel<List<PeerAddListBean>> {

    public PeerAddListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getPeerList(PeerAddTab addPeerTab, BDLocation bdLocation, int pageNumber, int pageSize, String searchKey) {
        // Each call builds a new request; the tab must not be null or the constructor throws.
        PeerAddListRequest peerListRequest = new PeerAddListRequest(addPeerTab, bdLocation, pageNumber, pageSize, searchKey);
        peerListRequest.schedule(new BHCNetResponseListener<CommonPageBean<PeerAddListBean>>() {
            @Override
            public void onSuccess(CommonPageBean<PeerAddListBean> result) {
                // Only the page's result list is posted. The fragment passes it to updateData,
                // which decides how it joins the rows already shown.
                postValue(new BaseSuccessResponse<>(result.getResult()));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                // Failures post the network error unchanged, and the fragment shows it on the
                // holder view.
                postValue(new BaseFailResponse<>(error));
            }
        });
    }
}
