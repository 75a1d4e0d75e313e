/*
 * Lists the "/peer" group route paths for peer pages, a fragment and that fragment's service. Each
 * constant is the group prefix plus a slash-prefixed name, so PEER_FRAGMENT_SERVICE is
 * "/peer/PeerFragmentService".
 */
package com.ixverel.bhc.base.router.router_constant;

public class RouterPeerConstant {
    /**
     * Single source of the group segment; all seven paths in this class depend on it.
     */
    private static final String GROUP="/peer";

    /**
     * 我的同行
     */
    public static final String MY_PEER_ACTIVITY =  GROUP + "/MyPeerActivity";

    /**
     * 添加同行
     */
    public static final String PEER_ADD_ACTIVITY =  GROUP + "/PeerAddActivity";

    /**
     * 选择同行列表
     */
    public static final String SELECT_PEER_LIST_ACTIVITY =  GROUP + "/SelectPeerListActivity";


    /**
     * 同行请求列表
     */
    public static final String PEER_ADD_REQUEST_ACTIVITY =  GROUP + "/PeerAddRequestActivity";

    /**
     * 医生详情
     */
    public static final String DOCTOR_DETAIL_ACTIVITY = GROUP + "/DoctorDetailActivity";

    /**
     * 所有同行页签
     */
    public static final String PEER_FRAGMENT = GROUP + "/PeerFragment";

    /**
     * 所有同行页签服务
     */
    public static final String PEER_FRAGMENT_SERVICE = GROUP + "/PeerFragmentService";

}
