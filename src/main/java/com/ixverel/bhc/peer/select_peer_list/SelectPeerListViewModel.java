/*
 * Loads the stored peer list and publishes it to whoever observes this ViewModel. getPeerListByDB
 * calls queryAllWhichIxveRelUserIdLegal on the PeerBeanObjectBoxUtils singleton, which is fetched
 * once in the constructor. The callback wraps the results in a BaseSuccessResponse and passes it
 * to postValue. Nothing is cached here, so each call runs a new query.
 */
package com.ixverel.bhc.peer.select_peer_list;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.db.callback.FindMultiCallback;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.db.PeerBeanObjectBoxUtils;

import java.util.List;

/**
 * 联系人列表界面ViewModel
 * 可处理数据请求以及处理后的结果回调
 */
public class SelectPeerListViewModel extends BaseDefaultViewModel<List<PeerBean>> {

    private PeerBeanObjectBoxUtils mPeerBeanObjectBoxUtils;

    public SelectPeerListViewModel(@NonNull Application application) {
        super(application);
        mPeerBeanObjectBoxUtils = PeerBeanObjectBoxUtils.getInstance();
    }

    public void getPeerListByDB(){
        // Results come back through onFinish, so the response is posted from the callback rather
        // than returned.
        mPeerBeanObjectBoxUtils.queryAllWhichIxveRelUserIdLegal(new FindMultiCallback<PeerBean>() {
            @Override
            public void onFinish(List<PeerBean> results) {
                postValue(new BaseSuccessResponse<>(results));
            }
        });
    }

}
