/*
 * Pairs a change type with a row index and an optional peer. The is-methods test the type, and the
 * static helpers bound-check indexes before a list is changed.
 */
package com.ixverel.bhc.peer.bean;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 用于封装列表数据发生改变通知的类
 */

public class PeerListDataChangeWrapper {

    // 同道孤品数值发生变化通知
    public static final String TYPE_PEER_ADD_REQUEST_NUMBER_CHANGE = "type_peer_add_request_number_change";

    // 同道孤品列表一个单人信息增加通知
    public static final String TYPE_PEER_LIST_INCREASE_SINGLE_PEER = "type_peer_list_increase_single_peer";

    // 同道孤品列表一个单人信息删除通知
    public static final String TYPE_PEER_LIST_DELETE_SINGLE_PEER   = "type_peer_list_delete_single_peer";

    private String mType;
    private int mIndex;
    private PeerBean mPeerBean;

    /**
     * A type-only change carries index -1 and no peer.
     */
    public PeerListDataChangeWrapper(String type) {
        this(type, -1, null);
    }

    public PeerListDataChangeWrapper(@NonNull String type, int index) {
        this(type, index, null);
    }

    public PeerListDataChangeWrapper(String type, int index, PeerBean peerBean) {
        mType = type;
        mIndex = index;
        mPeerBean = peerBean;
    }

    /**
     * Each check calls equals on the constant, so a null type matches none of them.
     */
    public boolean isUpdatePeerAddRequestNumber() {
        return TYPE_PEER_ADD_REQUEST_NUMBER_CHANGE.equals(mType);
    }

    public boolean isIncreaseSinglePeer() {
        return TYPE_PEER_LIST_INCREASE_SINGLE_PEER.equals(mType);
    }

    public boolean isDeleteSinglePeer() {
        return TYPE_PEER_LIST_DELETE_SINGLE_PEER.equals(mType);
    }

    public int getIndex() {
        return mIndex;
    }

    public PeerBean getPeerBean() {
        return mPeerBean;
    }


    /**
     * Insertion may use the size itself to append: for a list of 3, indexes 0 to 3 pass.
     */
    public static boolean isListInsertIndexValid(@NonNull List list, int index) {
        return index >= 0 && index <= list.size();
    }

    /**
     * Removal needs an existing element: for a list of 3, only 0 to 2 pass, and the -1 from a
     * failed indexOf fails.
     */
    public static boolean isListRemoveIndexValid(@NonNull List list, int index) {
        return index >= 0 && index < list.size();
    }

}
