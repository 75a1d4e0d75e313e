/*
 * Screen that shows the peer list on its own: it fetches the fragment through the router service
 * registered at "/peer/PeerFragmentService" and places it in its container, with the view and
 * listener hooks left empty.
 */
package com.ixverel.bhc.peer.my_peer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IPeerFragmentService;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.databinding.PeerActivityMyPeerBinding;

@Route(path = "/peer/MyPeerActivity")
public class MyPeerActivity extends BaseBindingActivity<PeerActivityMyPeerBinding> {

    private static final String TAG_PEER_FRAGMENT = "tag_peer_fragment";

    @Override
    protected int getLayoutId() {
        return R.layout.peer_activity_my_peer;
    }

    @Override
    public void initViews() {
        //不用多写什么
    }

    @Override
    public void initListener() {
        //其实不需要做什么
    }

    @Override
    public void initData() {
        // The cast relies on the service at this path implementing IPeerFragmentService, as
        // PeerFragmentService does.
        IPeerFragmentService routerServiceImpl = (IPeerFragmentService) RouterUtils.getInstance()
                .navigationService("/peer/PeerFragmentService");
        Bundle bundle = new Bundle();
        bundle.putBoolean("use_by_main", false);
        Fragment peerFragment = routerServiceImpl.getPeerFragment(bundle);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state instead of throwing IllegalStateException; the tag lets the fragment be found
        // later with findFragmentByTag.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.peer_activity_my_peer_container, peerFragment, TAG_PEER_FRAGMENT)
                .commitAllowingStateLoss();
    }

    @Override
    public void onReload() {

    }
}
