package com.ixverel.bhc.peer;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.db.callback.CountCallback;
import com.ixverel.bhc.base.db.callback.FindCallback;
import com.ixverel.bhc.base.db.callback.FindMultiCallback;
import com.ixverel.bhc.base.db.callback.SaveCallback;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.im.SubscribePushMsg;
import com.ixverel.bhc.base.im.ThreadMode;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.peer.bean.CursorPageBean;
import com.ixverel.bhc.peer.bean.IPeerFragmentContainer;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.bean.PeerFragmentContainer;
import com.ixverel.bhc.peer.bean.PeerListDataChangeWrapper;
import com.ixverel.bhc.peer.db.PeerBeanObjectBoxUtils;
import com.ixverel.bhc.peer.request.PeerAddRequestNumRequest;
import com.ixverel.bhc.peer.request.PeerListRequest;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Slot 1 carries the full peer list container, and slot 2 the container when the upper sync ends
 * with an unchanged row count. Slot 3 carries the queue of single-row change events.
 */
public class PeerViewModel extends BaseMulti3ViewModel<IPeerFragmentContainer, IPeerFragmentContainer, LinkedBlockingQueue<PeerListDataChangeWrapper>> {

    private static final String TAG = "PeerViewModel";

    //标志对DB对查询中状态，防止多次重复查询
    private AtomicBoolean mDbQuerying = new AtomicBoolean(false);
    //本地DB行数
    private AtomicInteger mLocalDBRowCount = new AtomicInteger();

    private IPeerFragmentContainer mPeerFragmentContainer = new PeerFragmentContainer();
    private PeerBeanObjectBoxUtils mPeerBeanObjectBoxUtils = PeerBeanObjectBoxUtils.getInstance();
    /**
     * Created without a capacity, the queue is bounded only by Integer.MAX_VALUE, so put does not
     * block in practice.
     */
    private LinkedBlockingQueue<PeerListDataChangeWrapper> mPeerListDataChangeWrappers = new LinkedBlockingQueue<>();

    public PeerViewModel(@NonNull Application application) {
        // Registration lasts for the ViewModel's life. The bus holds this instance until onCleared
        // unregisters it.
        super(application);
        //注册消息接收
        MsgObservableBus.get().register(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        //取消消息接收注册
        MsgObservableBus.get().unRegister(this);
    }

    //获取同行列表(按条件先清除本地DB数据，再加载同行列表)
    public void getPeerListByCondition() {
        //按用户ID字段清除本地的同行信息
        mPeerBeanObjectBoxUtils.clearDataByAddIxveRelUserIdField(new FindCallback<Boolean>() {
            @Override
            public void onFinish(Boolean result) {
                //清除成功的情况下，置当前用户同行列表拉去完成标志为false
                if (result)
                    AccountServiceManager.getInstance().setPullPeerListComplete(false);
                //拉取列表
                getPeerDataByLocalOrRemote();
            }
        });
    }

    private void getPeerDataByLocalOrRemote() {
        // The flag is read once before the branch. True means a full down sync finished earlier,
        // so only the upper sync from maxOrderNo runs.
        boolean pullPeerListComplete = AccountServiceManager.getInstance().getPullPeerListComplete();
        //首先查询是否有新的好友添加请求信息总数
        getPeerAddRequestNum();
        //本地已有一份全量数据
        if (pullPeerListComplete) {
            //隐藏列表加载更多提示
            mPeerFragmentContainer.setShowLoadingTips(false);
            //获取最新的数据存留游标
            ElvoNiaLog.e(TAG, "全量加载完成，加载本地数据库数据并显示");
            // The upper sync starts from the largest orderNo stored.
            mPeerBeanObjectBoxUtils.maxOrderNo(new FindCallback<String>() {
                @Override
                public void onFinish(String cursor) {
                    //DB加载完成后，启动上拉加载获取最新数据操作
                    getDBData(getUpperPeerListFutureRunnable(cursor));
                }
            });
        }
        //本地未存有全量数据
        else {
            //显示列表加载更多提示
            mPeerFragmentContainer.setShowLoadingTips(true);
            //判断是否第一次加载(有没有数据)
            mPeerBeanObjectBoxUtils.count(new CountCallback() {
                // The row count decides between resuming down paging and a first load with an
                // empty cursor.
                @Override
                public void onFinish(int result) {
                    //有数据，说明不是第一次加载
                    if (result > 0) {
                        //查询本地最后一次加载的数据存留游标
                        mPeerBeanObjectBoxUtils.minOrderNo(new FindCallback<String>() {
                            // Down paging resumes from the smallest orderNo stored.
                            @Override
                            public void onFinish(String cursor) {
                                ElvoNiaLog.e(TAG, "全量加载还未完成，加载本地数据库数据并显示");
                                //DB加载完成后，发送获取同行的网络请求(下拉加载)
                                getDBData(getDownPeerListFutureRunnable(cursor));
                            }
                        });
                    }
                    //无数据，说明是第一次加载
                    else {
                        //首次加载直接去获取之后的同行数据
                        ElvoNiaLog.e(TAG, "首次加载同行列表[说明从未请求过或没有同行]");
                        // An empty cursor requests the first page. notifyDataRefresh is true
                        // because nothing has been shown from the DB yet.
                        getDownPeerList("", true);
                    }
                }
            });
        }
    }

    /**
     * The sync request is deferred until the DB list has been posted, through getDBData's
     * futureRunnable.
     */
    private Runnable getUpperPeerListFutureRunnable(String cursor) {
        return new Runnable() {
            @Override
            public void run() {
                getUpperPeerList(cursor);
            }
        };
    }

    private Runnable getDownPeerListFutureRunnable(String cursor) {
        return new Runnable() {
            @Override
            public void run() {
                getDownPeerList(cursor, false);
            }
        };
    }

    //查询本地DB以获取更改通知UI
    synchronized public void getDBData(Runnable futureRunnable) {
        // If a query is already running, the call is dropped, and so is its futureRunnable. A
        // second caller's follow-up sync never starts.
        ElvoNiaLog.e(TAG, "未在查询状态，进入查询状态");
        //如果是查询状态，不执行查询操作，如不在查询状态，则进入查询状态
        if (!mDbQuerying.get()) {
            //置位查询状态
            mDbQuerying.set(true);
            //采用全量查询的方式
            mPeerBeanObjectBoxUtils.queryAll(new FindMultiCallback<PeerBean>() {
                @Override
                public void onFinish(List<PeerBean> peerBeans) {
                    ElvoNiaLog.e(TAG, "加载本地数据库数据并显示完成，共" + peerBeans.size() + "条");
                    //查询完成，置为查询状态为false，待下次进入
                    ElvoNiaLog.e(TAG, "查询完成，查询状态置为false");
                    // The flag is cleared before the list is posted and futureRunnable runs, so a
                    // runnable that calls getDBData again is not ignored.
                    mDbQuerying.set(false);
                    // This is the baseline row count that the end of the upper sync compares
                    // against to decide whether the list must be reloaded.
                    mLocalDBRowCount.set(peerBeans.size());
                    mPeerFragmentContainer.setPeerBeanList(peerBeans);
                    postValue1(new BaseSuccessResponse<IPeerFragmentContainer>(mPeerFragmentContainer));
                    //从DB加载完成，返回执行的下一个任务
                    if (futureRunnable != null)
                        futureRunnable.run();
                }
            });
        } else {
            ElvoNiaLog.e(TAG, "正在查询状态，忽略");
        }
    }

    //向下分页加载同行列表
    public void getDownPeerList(String cursor, boolean notifyDataRefresh) {
        ElvoNiaLog.e(TAG, "请求下差量同行列表，cursor:" + cursor + " notifyDataRefresh:" + notifyDataRefresh);
        // The direction flag is false here and true in getUpperPeerList.
        PeerListRequest peerListRequest = new PeerListRequest(false, cursor);
        peerListRequest.schedule(new BHCNetResponseListener<CursorPageBean<PeerBean>>() {
            @Override
            public void onSuccess(final CursorPageBean<PeerBean> peerBeanCursorPageBean) {
                ElvoNiaLog.e(TAG, "+++f+++请求下差量同行列表完成，cursor:" + cursor + " 是否有下一页:" + peerBeanCursorPageBean.hasNextPage() + " 返回数据量:" + peerBeanCursorPageBean.getResult().size());
                //首字母为空时归入"#"，否则转为大写
                for (PeerBean peerBean : peerBeanCursorPageBean.getResult()) {
                    if (BHCStringUtils.isBlank(peerBean.sortLetter)) {
                        peerBean.sortLetter = "#";
                    } else {
                        peerBean.sortLetter = peerBean.sortLetter.toUpperCase();
                    }
                }
                // While more pages exist, down paging continues from the smallest stored orderNo.
                // The last page marks the pull complete and hands over to upper paging from the
                // largest orderNo.
                if (peerBeanCursorPageBean.hasNextPage()) {
                    //批量插入数据
                    mPeerBeanObjectBoxUtils.batchInsert(peerBeanCursorPageBean.getResult(), new SaveCallback() {
                        @Override
                        public void onFinish(boolean result) {
                            //存储完成后，如需要则通知UI
                            if (notifyDataRefresh) {
                                // Only a call with notifyDataRefresh true refreshes the UI here.
                                // Follow-up pages pass false, so the list is posted once rather
                                // than per page.
                                mPeerBeanObjectBoxUtils.queryAll(new FindMultiCallback<PeerBean>() {
                                    @Override
                                    public void onFinish(List<PeerBean> peerBeans) {
                                        mPeerFragmentContainer.setPeerBeanList(peerBeans);
                                        postValue1(new BaseSuccessResponse<IPeerFragmentContainer>(mPeerFragmentContainer));
                                    }
                                });
                            }
                            //去拉下一页的数据
                            //0、查询本地最后一次加载的数据存留游标
                            mPeerBeanObjectBoxUtils.minOrderNo(new FindCallback<String>() {
                                // The cursor is read from the DB after each insert, so the next
                                // page continues below the rows just stored. The chain repeats
                                // through callbacks until hasNextPage is false.
                                @Override
                                public void onFinish(String cursor) {
                                    getDownPeerList(cursor, false);
                                }
                            });
                        }
                    });
                } else {
                    //批量插入数据
                    mPeerBeanObjectBoxUtils.batchInsert(peerBeanCursorPageBean.getResult(), new SaveCallback() {
                        // The complete flag is set only after the last down page is stored. If the
                        // chain stops earlier, the next load resumes down paging from minOrderNo.
                        @Override
                        public void onFinish(boolean result) {
                            //置当前用户同行列表拉取完成，全量拉去完成后，需要切换上划直接加载
                            AccountServiceManager.getInstance().setPullPeerListComplete(true);
                            //如果需要更新UI，则更新UI
                            if (notifyDataRefresh) {
                                //获取当前最新的全量数据(本地)
                                getDBData(null);
                            }
                            //1、查询最新更改的数据的游标
                            mPeerBeanObjectBoxUtils.maxOrderNo(new FindCallback<String>() {
                                @Override
                                public void onFinish(String cursor) {
                                    getUpperPeerList(cursor);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                ElvoNiaLog.e(TAG, "请求下差量同行列表失败，cursor:" + cursor + " netResponseInfo:" + netResponseInfo.getMessage());
                //如果需要更新UI，则不重试直接更新UI，否则重试
                if (notifyDataRefresh) {
                    // Only the first load passes true. That failure is posted to the UI and not
                    // retried, while background pages retry.
                    postValue1(new BaseFailResponse<IPeerFragmentContainer>(netResponseInfo));
                } else {
                    // The same listener is rescheduled, and this code sets no retry limit.
                    peerListRequest.scheduleRetry(this);
                }
            }
        });
    }

    //向上分页加载同行列表
    public void getUpperPeerList(String cursor) {
        ElvoNiaLog.e(TAG, "请求上差量同行列表，cursor:" + cursor);
        PeerListRequest peerListRequest = new PeerListRequest(true, cursor);
        peerListRequest.schedule(new BHCNetResponseListener<CursorPageBean<PeerBean>>() {
            @Override
            public void onSuccess(CursorPageBean<PeerBean> peerOrganizationBeanCursorPageBean) {
                ElvoNiaLog.e(TAG, "+++f+++请求上差量同行列表完成，cursor:" + cursor + " 是否有下一页:" + peerOrganizationBeanCursorPageBean.hasNextPage() + " 返回数据量:" + peerOrganizationBeanCursorPageBean.getResult().size());
                for (PeerBean peerBean : peerOrganizationBeanCursorPageBean.getResult()) {
                    if (BHCStringUtils.isBlank(peerBean.sortLetter)) {
                        peerBean.sortLetter = "#";
                    } else {
                        peerBean.sortLetter = peerBean.sortLetter.toUpperCase();
                    }
                }
                //首先向数据库插入数据
                if (peerOrganizationBeanCursorPageBean.hasNextPage()) {
                    // Upper pages go through batchInsertDistinct, while down pages use
                    // batchInsert.
                    mPeerBeanObjectBoxUtils.batchInsertDistinct(peerOrganizationBeanCursorPageBean.getResult(), new SaveCallback() {
                        @Override
                        public void onFinish(boolean result) {
                            //替换完成，去拉去上一页的数据
                            mPeerBeanObjectBoxUtils.maxOrderNo(new FindCallback<String>() {
                                @Override
                                public void onFinish(String cursor) {
                                    getUpperPeerList(cursor);
                                }
                            });
                        }
                    });
                } else {
                    mPeerBeanObjectBoxUtils.batchInsertDistinct(peerOrganizationBeanCursorPageBean.getResult(), new SaveCallback() {
                        @Override
                        public void onFinish(boolean result) {
                            //置当前用户同行列表拉取完成
                            AccountServiceManager.getInstance().setPullPeerListComplete(true);
                            //拉取完成，隐藏更多提示
                            mPeerFragmentContainer.setShowLoadingTips(false);
                            //替换完成，判断本地数据长度是否等于开始显示的条数，如果等于，则不需要重新查询DB，不等于需要DB更新UI
                            //2、查询本地数据量的条数
                            mPeerBeanObjectBoxUtils.count(new CountCallback() {
                                @Override
                                public void onFinish(int count) {
                                    // For example, if 120 rows were shown and the upper sync left
                                    // 123 in the DB, the counts differ and the list is read again.
                                    // If both are 120, only postValue2 fires.
                                    if (mLocalDBRowCount.get() != count) {
                                        ElvoNiaLog.e(TAG, "全量请求完成，上差量请求完成。数据量发生改变，需更新列表。mLocalDBRowCount:" + mLocalDBRowCount.get() + " count:" + count);
                                        //查询当前最新的同行数据并更新
                                        getDBData(null);
                                    } else {
                                        ElvoNiaLog.e(TAG, "全量请求完成，上差量请求完成。数据量未发生改变，无需更新列表。直接更新UI。count:" + count);
                                        // This goes to slot 2, so an observer of slot 1 is not
                                        // notified when nothing changed.
                                        postValue2(new BaseSuccessResponse<>(mPeerFragmentContainer));
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                // Upper paging always retries with the same listener, with no limit here.
                ElvoNiaLog.e(TAG, "请求上差量同行列表失败，cursor:" + cursor + " netResponseInfo:" + netResponseInfo.getMessage());
                //循环重试上拉加载
                peerListRequest.scheduleRetry(this);
            }
        });
    }

    //查询当前用户是否有待处理的同行添加请求
    public void getPeerAddRequestNum() {
        new PeerAddRequestNumRequest().schedule(new BHCNetResponseListener<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                // The server count overwrites any value built up by push increments.
                synchronized (PeerBean.class) {
                    PeerBean.mPeerAddUnReadNum = num;
                }
                ElvoNiaLog.e(TAG, "查询同行添加请求数量成功，peerAddUnReadNum:" + PeerBean.mPeerAddUnReadNum);
                //如果当前已经显示了列表，则更新当前用户待处理的同行请求数据
                if (null != getValue1()) {
                    // The event is skipped until slot 1 has been posted at least once. The static
                    // count still changes.
                    PeerListDataChangeWrapper peerListDataChangeWrapper = new PeerListDataChangeWrapper("type_peer_add_request_number_change");
                    putPeerListDataChangeWrapperToQueue(peerListDataChangeWrapper);
                }
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
            }
        });
    }

    //接收推送数据-->同行好友关系建立
    @SubscribePushMsg(acceptType = PeerBean.class, module = "community.doctor:add.relation.to.doctor", threadMode = ThreadMode.WORK)
    public void onReceivePushMsg_peerIncrease(PeerBean peerBean) {
        // A new peer is applied only once the full list has been pulled. Before that, this push is
        // ignored.
        ElvoNiaLog.e(TAG, "收到同行好友关系建立成功推送:" + peerBean.toString());
        //如果当前用户的同行列表已经拉去完成，则进行单条插入并更新视图
        if (AccountServiceManager.getInstance().getPullPeerListComplete()) {
            //单独插入一条代表更新本地UI列表
            int needUpdateUIPos = mPeerFragmentContainer.addSinglePeer2PeerBeanList(peerBean);
            // A negative position means the in-memory list did not change, so no event is queued.
            if (needUpdateUIPos >= 0) {
                ElvoNiaLog.e(TAG, "收到同行好友关系建立成功推送-->需要更新列表");
                PeerListDataChangeWrapper peerListDataChangeWrapper = new PeerListDataChangeWrapper("type_peer_list_increase_single_peer", needUpdateUIPos, peerBean);
                putPeerListDataChangeWrapperToQueue(peerListDataChangeWrapper);
            }
        }
    }

    //接收推送数据-->同行好友关系删除
    @SubscribePushMsg(acceptType = PeerBean.class, module = "community.doctor:delete.relation.to.doctor", threadMode = ThreadMode.WORK)
    public void onReceivePushMsg_peerDelete(PeerBean peerBean) {
        ElvoNiaLog.e(TAG, "收到同行好友关系删除推送:" + peerBean.toString());
        // Unlike additions, deletions are applied whether or not the full pull has completed.
        int needUpdateUIPos = mPeerFragmentContainer.deleteSinglePeer2PeerBeanList(peerBean);
        if (needUpdateUIPos >= 0) {
            ElvoNiaLog.e(TAG, "收到同行好友关系删除推送-->需要更新列表");
            PeerListDataChangeWrapper peerListDataChangeWrapper = new PeerListDataChangeWrapper("type_peer_list_delete_single_peer", needUpdateUIPos, peerBean);
            putPeerListDataChangeWrapperToQueue(peerListDataChangeWrapper);
        }
    }

    //接收推送数据-->同行添加好友请求
    @SubscribePushMsg(acceptType = PeerBean.class, module = "community.doctor:add.apply.to.doctor", threadMode = ThreadMode.SOURCE)
    public void onReceivePushMsg_peerAdd(PeerBean peerBean) {
        // This handler runs on the SOURCE thread mode, while the relation pushes use WORK.
        synchronized (PeerBean.class) {
            PeerBean.mPeerAddUnReadNum++;
        }
        ElvoNiaLog.e(TAG, "收到同行添加好友请求推送:未读数目:" + PeerBean.mPeerAddUnReadNum);
        //如果当前已经显示了列表，则更新当前用户待处理的同行请求数据
        if (null != getValue1()) {
            PeerListDataChangeWrapper peerListDataChangeWrapper = new PeerListDataChangeWrapper("type_peer_add_request_number_change");
            putPeerListDataChangeWrapperToQueue(peerListDataChangeWrapper);
        }
    }

    //接收业务消息事件-->同行添加好友请求数量重置
    @SubscribePushMsg(acceptType = JSONObject.class, module = "business_update_peer_add_request_unread_number", threadMode = ThreadMode.SOURCE)
    public void onReceiveBusinessMsg_numberReset(JSONObject jsonObject) {
        //重置未读数目
        synchronized (PeerBean.class) {
            PeerBean.mPeerAddUnReadNum = 0;
        }
        ElvoNiaLog.e(TAG, "收到同行添加好友请求推送:未读数目:" + PeerBean.mPeerAddUnReadNum);
        //如果当前已经显示了列表，则更新当前用户待处理的同行请求数据
        if (null != getValue1()) {
            PeerListDataChangeWrapper peerListDataChangeWrapper = new PeerListDataChangeWrapper("type_peer_add_request_number_change");
            putPeerListDataChangeWrapperToQueue(peerListDataChangeWrapper);
        }
    }

    //接收业务消息事件-->同行信息发生变化
    @SubscribePushMsg(acceptType = PeerBean.class, module = "business_peer_info_update", threadMode = ThreadMode.SOURCE)
    public void onReceiveBusinessMsg_peerInfoUpdate(PeerBean peerBean) {
        ElvoNiaLog.e(TAG, "收到同行信息变更业务消息事件:" + peerBean.toString());
        //如果需要更新内存列表，则更新内存列表，并通知UI去重新加载
        if (mPeerFragmentContainer.updateSinglePeerFromPeerBeanList(peerBean)) {
            ElvoNiaLog.e(TAG, "收到同行信息变更业务消息事件-->需要更新列表");
            // An info change reposts the whole container through slot 1 rather than queuing a
            // single-row event.
            postValue1(new BaseSuccessResponse<>(mPeerFragmentContainer));
        }
    }

    private void putPeerListDataChangeWrapperToQueue(PeerListDataChangeWrapper peerListDataChangeWrapper) {
        try {
            ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->putPeerListDataChangeWrapperToQueue-->before-->" + mPeerListDataChangeWrappers.size());
            //插入数据(队列满时阻塞当前线程)
            mPeerListDataChangeWrappers.put(peerListDataChangeWrapper);
            ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->putPeerListDataChangeWrapperToQueue-->after-->" + mPeerListDataChangeWrappers.size());
            // Each event is queued before the same queue object is posted, so events keep their
            // order for whoever drains the queue.
            postValue3(new BaseSuccessResponse<>(mPeerListDataChangeWrappers));
        } catch (Exception e) {
            // An interruption during put is only logged, and that event is not queued.
            ElvoNiaLog.logException(e);
        }
    }
}
