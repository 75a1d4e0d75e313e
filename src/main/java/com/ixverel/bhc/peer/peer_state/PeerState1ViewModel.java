/*
 * Runs the accept and delete actions on a single peer and reports each outcome on its own channel
 * of BaseMulti2ViewModel: channel 1 carries the accepted PeerAddBean, channel 2 a Boolean for
 * deletion. Each action builds a PeerStateRequest, calls loading with the activity and then
 * schedules it. Responses whose isSuccess is false become failures with code "4000" and the
 * server's message, while transport failures pass through unchanged. After a success, the matching
 * PeerEventDispatcher event is fired so other listeners hear of the change.
 */
package com.ixverel.bhc.peer.peer_state;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.peer.add_request.PeerAddBean;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.module.PeerEventDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PeerState1ViewModel extends BaseMulti2ViewModel<PeerAddBean, Boolean> {

    public PeerState1ViewModel(@NonNull Application application) {
        super(application);
    }

    public void acceptSinglePeerAddRequest(Activity activity, PeerAddBean bean) {
        PeerStateRequest peerStateRequest =
                new PeerStateRequest(PeerStateRequest.ACCEPT_PEER_ADD_REQUEST, bean.globalId);
        peerStateRequest.loading(activity);
        peerStateRequest.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse ret) {
                if (ret.isSuccess()) {
                    // Success is posted before the response data is parsed, so a missing "orderNo"
                    // or "friendTime" is only logged; the observer still sees the accept as done,
                    // just without the be-peer event.
                    postValue1(new BaseSuccessResponse<>(bean));
                    JSONObject data = null;
                    try {
                        data = new JSONObject(ret.getData());
                        // The new PeerBean combines the request bean with the orderNo and
                        // friendTime the server returned, and is serialized back to JSON for the
                        // bus.
                        PeerBean selected = PeerAddBean.convert2PeerBean(bean,
                                data.getString("orderNo"),
                                data.getString("friendTime"));
                        PeerEventDispatcher.get()
                                .dispatcherBePeerEvent(
                                        new JSONObject(JsonUtils.parseBean2json(selected)));
                    } catch (JSONException e) {
                        ElvoNiaLog.logException(e);
                    }
                } else {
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

    public void deleteSinglePeer(Activity activity, PeerBean bean) {
        PeerStateRequest peerStateRequest =
                new PeerStateRequest(PeerStateRequest.DELETE_PEER, bean.globalId);
        peerStateRequest.loading(activity);
        peerStateRequest.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse ret) {
                if (ret.isSuccess()) {
                    // As with accepting, the result is posted first; the delete event then removes
                    // the peer from the local store and broadcasts it, and a failure there is only
                    // logged.
                    postValue2(new BaseSuccessResponse<>(true));
                    try {
                        PeerEventDispatcher.get()
                                .dispatcherPeerDeleteEvent(
                                        new JSONObject(JsonUtils.parseBean2json(bean)));
                    } catch (Exception e) {
                        ElvoNiaLog.logException(e);
                    }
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
}
