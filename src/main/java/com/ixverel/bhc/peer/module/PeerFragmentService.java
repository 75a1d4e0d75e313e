/*
 * Router-registered provider through which other modules get the peer list fragment and hand peer
 * push messages to PeerEventDispatcher. Apply requests, agreements and removals each map to one
 * dispatcher method.
 */
package com.ixverel.bhc.peer.module;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.router.router_service.IPeerFragmentService;
import com.ixverel.bhc.peer.PeerFragment;

import org.json.JSONObject;

@Route(path = "/peer/PeerFragmentService")
public class PeerFragmentService implements IPeerFragmentService {

    @Override
    public Fragment getPeerFragment(Bundle bundle) {
        return PeerFragment.getInstance(bundle);
    }

    @Override
    public void dealWithPeerRemove(JSONObject msgData) {
        // Removal goes through the dispatcher's delete path, which also deletes the peer from the
        // local store before broadcasting.
        PeerEventDispatcher.get()
                .dispatcherPeerDeleteEvent(msgData);
    }

    @Override
    public void dealWithPeerApply(JSONObject msgData) {
        PeerEventDispatcher.get()
                .dispatcherPeerAddRequestEvent(msgData);
    }

    @Override
    public void dealWithPeerAgree(JSONObject msgData) {
        PeerEventDispatcher.get()
                .dispatcherBePeerEvent(msgData);
    }

    @Override
    public void init(Context context) {

    }
}
