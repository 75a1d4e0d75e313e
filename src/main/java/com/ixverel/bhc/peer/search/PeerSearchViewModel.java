/*
 * Holds the peer search results for the screen's observers. getPeerSearchList runs a fuzzy query
 * on the local PeerBean store and posts the found list as a success response. onCreate and
 * onDestroy register and unregister this object with the message bus; the owning screen calls
 * them.
 */
package com.ixverel.bhc.peer.search;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.db.callback.FindMultiCallback;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.db.PeerBeanObjectBoxUtils;

import java.util.List;

public class PeerSearchViewModel extends
        BaseDefaultViewModel<List<PeerBean>> {
    private static final String TAG = "PeerSearchViewModel";

    public PeerSearchViewModel(Application application) {
        super(application);
    }

    /**
     * 事件总线订阅
     */
    public void onCreate() {
        MsgObservableBus.get().register(this);
    }

    /**
     * 界面销毁时，取消
     */
    public void onDestroy() {
        MsgObservableBus.get().unRegister(this);
    }


    /**
     * 从ObjectBox数据库中的PeerBean表中查询同行数据
     */
    public void getPeerSearchList(String param) {
        PeerBeanObjectBoxUtils.getInstance().fuzzyQuery(param, new FindMultiCallback<PeerBean>() {
            @Override
            public void onFinish(List<PeerBean> peerBeans) {
                // The query result reaches observers through postValue, and this class only ever
                // posts success responses.
                postValue(new BaseSuccessResponse<>(peerBeans));
            }
        });
    }

}
