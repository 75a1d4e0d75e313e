/*
 * Turns peer events into messages on the shared MsgObservableBus, each posted under a fixed key
 * from PeerMsgPushConstants. One instance is created lazily through Holder and takes the bus once
 * in its constructor. The delete path also removes the peer from the local store before
 * broadcasting, while the other paths only forward a payload.
 */
package com.ixverel.bhc.peer.module;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.db.PeerBeanObjectBoxUtils;

import org.json.JSONObject;

public class PeerEventDispatcher {

    private MsgObservableBus mBus;

    public static PeerEventDispatcher get() {
        return Holder.PEER_EVENT_DISPATCHER;
    }

    private PeerEventDispatcher() {

        mBus = MsgObservableBus.get();
    }

    /*处理add request*/
    public void dispatcherPeerAddRequestEvent(JSONObject data) {
        mBus.dispatchPushMsg(data,
                PeerMsgPushConstants.MODULE_COMMUNITY_DOCTOR_ADD_APPLY_TO_DOCTOR);
    }

    public void dispatcherBePeerEvent(JSONObject data) {
        try {
            mBus.dispatchPushMsg(data,
                    PeerMsgPushConstants.MODULE_COMMUNITY_DOCTOR_ADD_RELATION_TO_DOCTOR);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    public void dispatcherPeerDeleteEvent(JSONObject data) {
        try {
            // If parsing or the local delete throws, the catch skips the dispatch, so listeners
            // hear of a removal only after its local delete returned.
            PeerBean peerBean = JsonUtils.parseJson2Bean(data.toString(), PeerBean.class);
            PeerBeanObjectBoxUtils.getInstance()
                    .deleteSingle(peerBean, null);
            mBus.dispatchPushMsg(data,
                    PeerMsgPushConstants.MODULE_COMMUNITY_DOCTOR_DELETE_RELATION_TO_DOCTOR);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    public void dispatcherUpdatePeerAddRequestNumberEvent() {
        mBus.dispatchPushMsg(new JSONObject(),
                PeerMsgPushConstants.BUSINESS_UPDATE_PEER_ADD_REQUEST_UNREAD_NUMBER);
    }

    public void dispatcherPeerInfoChangeEvent(PeerBean peer) {
        try {
            mBus.dispatchPushMsg(new JSONObject(JsonUtils.parseBean2json(peer)),
                    PeerMsgPushConstants.BUSINESS_PEER_INFO_UPDATE);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Holder is initialized only on the first get(), so creation is lazy and happens once even
     * across threads.
     */
    private static class Holder {
        private static final PeerEventDispatcher PEER_EVENT_DISPATCHER = new PeerEventDispatcher();
    }
}
