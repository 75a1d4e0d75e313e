/*
 * Request for the peer tab list at /friend/menu/list, typed as a list of PeerAddTab.
 */
package com.ixverel.bhc.peer.add_peer;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import java.util.List;

/**
 * @desc: 同行tab
 */
public class PeerAddTabRequest extends BHCJSONRequest<List<PeerAddTab>> {

    @Override
    protected String url() {
        return "/friend/menu/list";
    }

}
