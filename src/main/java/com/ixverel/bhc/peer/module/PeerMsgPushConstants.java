/*
 * Keys under which PeerEventDispatcher posts peer events on the message bus: the three
 * "community.doctor:" keys label payloads handed in through PeerFragmentService, while the two
 * "business_" keys mark events raised inside the app itself.
 */
package com.ixverel.bhc.peer.module;

public class PeerMsgPushConstants {
    public static final String MODULE_COMMUNITY_DOCTOR_ADD_APPLY_TO_DOCTOR =
            "community.doctor:add.apply.to.doctor";
    public static final String MODULE_COMMUNITY_DOCTOR_ADD_RELATION_TO_DOCTOR =
            "community.doctor:add.relation.to.doctor";
    public static final String MODULE_COMMUNITY_DOCTOR_DELETE_RELATION_TO_DOCTOR =
            "community.doctor:delete.relation.to.doctor";
    public static final String BUSINESS_UPDATE_PEER_ADD_REQUEST_UNREAD_NUMBER =
            "business_update_peer_add_request_unread_number";
    public static final String BUSINESS_PEER_INFO_UPDATE = "business_peer_info_update";
}
