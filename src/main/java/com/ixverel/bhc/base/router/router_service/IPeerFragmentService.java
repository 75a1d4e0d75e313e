package com.ixverel.bhc.base.router.router_service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixverel.bhc.base.router.IRouterService;

import org.json.JSONObject;

/**
 * 功能：签约同行处理
 */
public interface IPeerFragmentService extends IRouterService {
    /**
     * 获取PeerFragment
     */
    public Fragment getPeerFragment(Bundle bundle);

    /**
     * 处理同行申请
     */
    void dealWithPeerApply(JSONObject msgCmd);

    /**
     * 同意同行申请
     */
    void dealWithPeerAgree(JSONObject msgCmd);

    /**
     * 移除同行关系
     */
    void dealWithPeerRemove(JSONObject msgCmd);
}
