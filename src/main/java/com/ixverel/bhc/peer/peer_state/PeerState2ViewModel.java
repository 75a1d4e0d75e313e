/*
 * Runs three actions on peer add requests and reports each on its own channel of
 * BaseMulti3ViewModel: sending a request posts the target globalId on channel 1, clearing one
 * request posts the cleared PeerAddBean on channel 2, and clearing all posts true on channel 3.
 * Each action builds a PeerStateRequest, calls loading with the activity and then schedules it.
 * Unlike PeerState1ViewModel, no PeerEventDispatcher event is fired after success.
 */
package com.ixverel.bhc.peer.peer_state;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.peer.add_request.PeerAddBean;

public class PeerState2ViewModel extends BaseMulti3ViewModel<String, PeerAddBean, Boolean> {

    public PeerState2ViewModel(@NonNull Application application) {
        super(application);
    }

    public void addSinglePeer(Activity activity, String globalId) {
        PeerStateRequest peerStateRequest =
                new PeerStateRequest(PeerStateRequest.ADD_PEER, globalId);
        peerStateRequest.loading(activity);
        peerStateRequest.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse ret) {
                if (ret.isSuccess()) {
                    // Echoing the globalId lets the observer know which person the request was
                    // sent to.
                    postValue1(new BaseSuccessResponse<>(globalId));
                } else {
                    // A response that arrives but reports isSuccess false becomes a failure with
                    // code "4000" and the server message, so observers handle it like a transport
                    // failure.
                    postValue1(new BaseFailResponse<>(
                            new NetResponseInfo("4000", ret.getMessage())));
                }
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue1(new BaseFailResponse<>(error));
            }
        });
    }

    public void clearSinglePeerAddRequest(Activity activity, PeerAddBean bean) {
        PeerStateRequest peerStateRequest =
                new PeerStateRequest(PeerStateRequest.DELETE_PEER_SINGLE_ADD_REQUEST,
                        bean.globalId);
        peerStateRequest.loading(activity);
        peerStateRequest.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse ret) {
                if (ret.isSuccess()) {
                    // Posting the bean lets the observer tell which entry was cleared.
                    postValue2(new BaseSuccessResponse<>(bean));
                } else {
                    postValue2(new BaseFailResponse<>(
                            new NetResponseInfo("4000", ret.getMessage())));
                }
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue2(new BaseFailResponse<>(error));
            }
        });
    }

    public void clearAllPeerAddRequest(Activity activity) {
        PeerStateRequest peerStateRequest =
                new PeerStateRequest(PeerStateRequest.DELETE_PEER_ALL_ADD_REQUEST, null);
        peerStateRequest.loading(activity);
        peerStateRequest.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse ret) {
                if (ret.isSuccess()) {
                    postValue3(new BaseSuccessResponse<>(true));
                } else {
                    postValue3(new BaseFailResponse<>(
                            new NetResponseInfo("4000", ret.getMessage())));
                }
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue3(new BaseFailResponse<>(error));
            }
        });
    }
}
