/*
 * Stores, reads and deletes PeerBean entities through the peerBeanBox that BHCDatabaseManager
 * exposes, and hands every result back through a callback instead of a return value. Some public
 * methods first reject null or empty input on the calling thread. Every operation then wraps its
 * database work in a CountRunnable and passes it to beginExecute. From the main thread the task
 * goes to a cached thread pool; from any other thread it runs inline. The single instance shares
 * one executor and one lock, and the lock keeps the read-then-write steps of the two
 * distinct-insert methods from interleaving.
 */
package com.ixverel.bhc.peer.db;

import android.os.Looper;

import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.base.db.CountRunnable;
import com.ixverel.bhc.base.db.callback.CountCallback;
import com.ixverel.bhc.base.db.callback.FindCallback;
import com.ixverel.bhc.base.db.callback.FindMultiCallback;
import com.ixverel.bhc.base.db.callback.SaveCallback;
import com.ixverel.bhc.base.db.callback.UpdateOrDeleteCallback;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.bean.PeerBean_;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 同行数据库操作工具类
 * 在主线程调用时放到线程池执行，在子线程调用时直接在当前线程执行
 */
public class PeerBeanObjectBoxUtils {
    private static final String TAG = "PeerBeanObjectBoxUtils";

    /**
     * 单例内部类
     */
    private static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call; class
         * initialization makes that creation happen once even with concurrent callers.
         */
        private static final PeerBeanObjectBoxUtils PEER_BEAN_OBJECT_BOX_UTILS = new PeerBeanObjectBoxUtils();
    }
    /**
     * The cached pool reuses idle threads and creates new ones without bound, so tasks submitted
     * from the main thread can run at the same time as each other, with no ordering between them.
     */
    private Executor mExecutor;
    /**
     * Held around the lookup-then-put in insertDistinct and batchInsertDistinct, so two tasks with
     * the same globalId cannot both find no row and both insert one. The method-level synchronized
     * does not cover this, because on the pool path the work runs after the method has returned.
     */
    private final Object mDistinctLock = new Object();
    public static PeerBeanObjectBoxUtils getInstance() {
        return Holder.PEER_BEAN_OBJECT_BOX_UTILS;
    }

    private PeerBeanObjectBoxUtils() {
        mExecutor = Executors.newCachedThreadPool();
    }

    /**
     * 单个去重插入
     * 用于对单个同行数据或单个实体类去重必须插入的情况
     */
    public synchronized void insertDistinct(PeerBean peerBean, SaveCallback saveCallback) {
        // A null bean is reported as failure at once on the calling thread, and no task is queued.
        if (peerBean == null) {
            ElvoNiaLog.e(TAG, "batchInsert peerBean为空！");
            if (saveCallback != null) {
                saveCallback.onFinish(false);
            }
            return;
        }
        // Captured on the calling thread before the task is queued.
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                //去重后，有值则表示数据库有相同数据，获取id后赋值给需要插入的数据生成相同id，便于插入时覆盖；查询无值则直接插入即可
                synchronized (mDistinctLock) {
                    // Only the first match is used, so if the table already holds several rows
                    // with this globalId, only that one is overwritten.
                    PeerBean searchPeerBean = BHCDatabaseManager.getInstance().peerBeanBox.query().equal(PeerBean_.globalId, peerBean.globalId).build().findFirst();
                    if (searchPeerBean != null) {
                        // Copying the stored _id makes put replace that row instead of adding a
                        // new one; the caller's bean object is changed in place as a result.
                        peerBean._id = searchPeerBean._id;
                        BHCDatabaseManager.getInstance().peerBeanBox.put(peerBean);
                    } else {
                        BHCDatabaseManager.getInstance().peerBeanBox.put(peerBean);
                    }
                }
                ElvoNiaLog.e(TAG, "insertDistinct 去重插入单个同行数据，耗费时间:"+(System.currentTimeMillis() - mStartTime)+"毫秒，是否成功:true");
                // The callback reports true whenever put returns normally; if put throws, the
                // callback is never reached.
                if (saveCallback != null) {
                    saveCallback.onFinish(true);
                }
            }
        });
    }

    /**
     * 批量插入
     * 用于没有重复数据情况插入
     */
    public synchronized void batchInsert(final List<PeerBean> peerBeanList, final SaveCallback saveCallback) {
        // Null and empty lists both report false immediately; an empty list must not reach the
        // task, whose log line reads the last element.
        if (peerBeanList == null || peerBeanList.size() == 0) {
            ElvoNiaLog.e(TAG, "batchInsert peerBeanList为空！");
            if (saveCallback != null) {
                saveCallback.onFinish(false);
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // There is no duplicate check, so a bean whose globalId is already stored is saved
                // as an extra row unless it already carries that row's _id. The list is used as
                // passed, not copied, so changes the caller makes before the task runs affect what
                // is saved.
                BHCDatabaseManager.getInstance().peerBeanBox.put(peerBeanList);
                long endTime = System.currentTimeMillis();
                ElvoNiaLog.e(TAG, "batchInsert 插入数据量:"+peerBeanList.size()+"，最后orderNo:" + peerBeanList.get(peerBeanList.size()-1).orderNo + " 耗费时间:"+(endTime-mStartTime)+"毫秒，是否成功:true");
                if (saveCallback != null) {
                    saveCallback.onFinish(true);
                }
            }
        });
    }

    /**
     * 批量去重插入
     * 已存在相同globalId的数据沿用原id覆盖更新，其余直接插入
     */
    public synchronized void batchInsertDistinct(final List<PeerBean> peerBeanList, final SaveCallback saveCallback) {
        if (peerBeanList == null || peerBeanList.size() == 0) {
            ElvoNiaLog.e(TAG, "batchInsertDistinct peerBeanList为空！");
            if (saveCallback != null) {
                saveCallback.onFinish(false);
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                //去重后，有值则表示数据库有相同数据，获取id后赋值给需要插入的数据生成相同id，便于插入时覆盖；查询无值则直接插入即可
                String []globalIds = new String[peerBeanList.size()];
                // Collects every incoming globalId so that one in-query fetches all matching
                // stored rows, instead of one query per bean.
                for (int i=0;i<peerBeanList.size();i++) globalIds[i] = peerBeanList.get(i).globalId;
                synchronized (mDistinctLock) {
                    List<PeerBean> searchPeerBeanList = BHCDatabaseManager.getInstance().peerBeanBox.query().in(PeerBean_.globalId,globalIds).build().find();
                    List<PeerBean> updatePeerBeanList = new ArrayList<>();
                    // Starts as a copy of the whole input; each matched bean leaves this list as
                    // it joins updatePeerBeanList.
                    List<PeerBean> insertPeerBeanList = new ArrayList<>(peerBeanList);
                    if (searchPeerBeanList != null && !searchPeerBeanList.isEmpty()) {
                        //java.util.List.remove(Object)要求元素实现java.lang.Object.hashCode()和java.lang.Object.equals(Object)方法，否则两个PeerBean内容一样都无法排除
                        for (PeerBean searchPeerBean : searchPeerBeanList) {
                            // Matching relies on PeerBean.equals, not on globalId directly. For
                            // example, with input [A, B, C] and only B stored, the query returns B
                            // and indexOf finds index 1. B takes the stored _id and moves to the
                            // update list, leaving [A, C] to insert. If equals does not match, the
                            // incoming bean stays in the insert list with its own _id.
                            int index = insertPeerBeanList.indexOf(searchPeerBean);
                            if (index >= 0) {
                                //获取当前index对应PeerBean，进行一次item.id更新
                                PeerBean updatePeerBean = insertPeerBeanList.get(index);
                                updatePeerBean._id = searchPeerBean._id;
                                updatePeerBeanList.add(updatePeerBean);
                                //移除当前PeerBean
                                insertPeerBeanList.remove(searchPeerBean);
                            }
                        }
                    }

                    // This put runs even when every bean matched a stored row and
                    // insertPeerBeanList is empty.
                    BHCDatabaseManager.getInstance().peerBeanBox.put(insertPeerBeanList);
                    if (updatePeerBeanList.size() > 0) {
                        // The updates are written after the inserts and still inside the lock, so
                        // no other distinct insert can run between the two puts.
                        BHCDatabaseManager.getInstance().peerBeanBox.put(updatePeerBeanList);
                        ElvoNiaLog.e(TAG, "batchInsertDistinct 去重方式插入-更新-数据量:" + updatePeerBeanList.size());
                    }
                    long endTime = System.currentTimeMillis();
                    ElvoNiaLog.e(TAG, "batchInsertDistinct 去重方式插入数据量:"+insertPeerBeanList.size()+"，耗费时间:"+(endTime-mStartTime)+"毫秒");
                }
                // The callback sits outside the lock, so a slow callback does not hold up other
                // distinct inserts.
                if (saveCallback != null) {
                    saveCallback.onFinish(true);
                }
            }
        });
    }

    /**
     * 查询所有
     */
    public synchronized void queryAll(FindMultiCallback<PeerBean> findMultiCallback) {
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // The rows are sorted ascending by nameSpell, and the null check below ensures the
                // callback always receives a list.
                List<PeerBean> peerBeanList = BHCDatabaseManager.getInstance().peerBeanBox.query().order(PeerBean_.nameSpell).build().find();
                if (peerBeanList == null) peerBeanList = new ArrayList<>();
                ElvoNiaLog.e(TAG, "queryAll 查询所有记录耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒，查到"+peerBeanList.size()+"条");
                if (findMultiCallback != null) {
                    findMultiCallback.onFinish(peerBeanList);
                }
            }
        });
    }

    /**
     * 根据globalId查询
     */
    public synchronized void queryByGlobalId(String globalId, FindCallback<PeerBean> findCallback) {
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // The first row with this globalId is passed on, or null when none matches.
                PeerBean resultPeerBean = BHCDatabaseManager.getInstance().peerBeanBox.query().equal(PeerBean_.globalId, globalId).build().findFirst();
                ElvoNiaLog.e(TAG, "queryByGlobalId 查询单条耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                if (findCallback != null) {
                    findCallback.onFinish(resultPeerBean);
                }
            }
        });
    }

    /**
     * 查询所有weDoctorUserId合法（值大于0）的记录
     */
    public synchronized void queryAllWhichIxveRelUserIdLegal(FindMultiCallback<PeerBean> findMultiCallback) {
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // The filter keeps every row whose ixveRelUserId is not 0, negative values
                // included.
                List<PeerBean> peerBeanList = BHCDatabaseManager.getInstance().peerBeanBox.query().notEqual(PeerBean_.ixveRelUserId, 0L).
                        order(PeerBean_.nameSpell).build().find();
                if (peerBeanList == null) peerBeanList = new ArrayList<>();
                ElvoNiaLog.e(TAG, "queryAllWhichIxveRelUserIdLegal 查询所有weDoctorUserId合法的记录耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒，查到"+peerBeanList.size()+"条");
                if (findMultiCallback != null) {
                    findMultiCallback.onFinish(peerBeanList);
                }
            }
        });
    }

    /**
     * 清空数据（表中有数据但没有weDoctorUserId合法的记录时删除数据表）
     */
    public synchronized void clearDataByAddIxveRelUserIdField(FindCallback<Boolean> findCallback){
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                boolean isClearData = false;
                // The whole table is counted first, so the filtered count runs only when there are
                // rows.
                long dataCount = BHCDatabaseManager.getInstance().peerBeanBox.count();
                ElvoNiaLog.e(TAG, "clearDataByAddIxveRelUserIdField 统计所有数据数量耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                // An empty table is left alone and reports false. The callback gets true only when
                // rows exist and none has a legal ixveRelUserId.
                if (dataCount > 0) {
                    long legalUserIdDataCount = BHCDatabaseManager.getInstance().peerBeanBox.query().notEqual(PeerBean_.ixveRelUserId, 0L).build().count();
                    ElvoNiaLog.e(TAG, "needResetByAddIxveRelUserIdField 统计weDoctorUserId合法的记录耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                    if (legalUserIdDataCount < 1) {
                        // removeAll deletes every row; the box stays usable for later puts.
                        BHCDatabaseManager.getInstance().peerBeanBox.removeAll();
                        isClearData = true;
                        ElvoNiaLog.e(TAG, "needResetByAddIxveRelUserIdField deleteTable 删除数据表耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                    }
                }
                if (findCallback != null) {
                    findCallback.onFinish(isClearData);
                }
            }
        });
    }

    /**
     * 模糊查询nameKey
     * @param nameKey 模糊关键字
     */
    public synchronized void fuzzyQuery(String nameKey, FindMultiCallback<PeerBean> findMultiCallback){
        // A key that isBlank rejects short-circuits on the calling thread with an empty list, and
        // the query never runs.
        if (BHCStringUtils.isBlank(nameKey)) {
            ElvoNiaLog.e(TAG, "fuzzyQuery nameKey为空！");
            if (findMultiCallback != null) {
                findMultiCallback.onFinish(new ArrayList<PeerBean>());
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                List<PeerBean> peerBeanList;
                // Keys made only of ASCII letters search nameSpell or nameSpellAbbr. A key with
                // any other character, such as a digit, space or non-Latin letter, searches name
                // instead. For example, "ab" matches either spell field containing "ab", while
                // "ab1" searches only name.
                if (nameKey.matches("[a-zA-Z]+")) {
                    peerBeanList = BHCDatabaseManager.getInstance().peerBeanBox.query().contains(PeerBean_.nameSpell, nameKey).or().
                                    contains(PeerBean_.nameSpellAbbr, nameKey).build().find();
                } else {
                    peerBeanList = BHCDatabaseManager.getInstance().peerBeanBox.query().contains(PeerBean_.name, nameKey).build().find();
                }
                if (peerBeanList == null) peerBeanList = new ArrayList<>();
                ElvoNiaLog.e(TAG, "fuzzyQuerySync 模糊查询耗费时间:"+(System.currentTimeMillis()-startTime)+"毫秒，查到"+peerBeanList.size()+"条");
                if (findMultiCallback != null) {
                    findMultiCallback.onFinish(peerBeanList);
                }
            }
        });
    }

    /**
     * 查询orderNo的最大值
     */
    public synchronized void maxOrderNo(FindCallback<String> findCallback) {
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // orderNo is a String, so this order is by string comparison, not numeric value:
                // between "9" and "10", "9" ranks first. An empty table yields null here, which
                // the next line turns into "".
                PeerBean resultPeerBean = BHCDatabaseManager.getInstance().peerBeanBox.query().orderDesc(PeerBean_.orderNo).build().findFirst();
                String maxOrderNo = resultPeerBean == null ? "" : resultPeerBean.orderNo;
                ElvoNiaLog.e(TAG, "maxOrderNo maxOrderNo:" + maxOrderNo + "，查询字段最大值耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                if (findCallback != null) {
                    findCallback.onFinish(maxOrderNo);
                }
            }
        });
    }

    /**
     * 查询orderNo的最小值
     */
    public synchronized void minOrderNo(FindCallback<String> findCallback) {
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // This is the ascending counterpart of maxOrderNo, with the same string ordering
                // and "" for an empty table.
                PeerBean resultPeerBean = BHCDatabaseManager.getInstance().peerBeanBox.query().order(PeerBean_.orderNo).build().findFirst();
                String minOrderNo = resultPeerBean == null ? "" : resultPeerBean.orderNo;
                ElvoNiaLog.e(TAG, "minOrderNo minOrderNo:" + minOrderNo + "，查询字段最小值耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                if (findCallback != null) {
                    findCallback.onFinish(minOrderNo);
                }
            }
        });
    }

    /**
     * 统计数据量
     */
    public synchronized void count(CountCallback countCallback) {
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                //数据库中实体的数量
                long peerBeanCount = BHCDatabaseManager.getInstance().peerBeanBox.count();
                ElvoNiaLog.e(TAG, "count count:" + peerBeanCount + "，统计数据量耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                if (countCallback != null) {
                    // The long count is narrowed to int, which wraps for tables with more than
                    // Integer.MAX_VALUE rows.
                    countCallback.onFinish((int)peerBeanCount);
                }
            }
        });
    }

    /**
     * 根据globalId删除已有指定数据
     * @param peerBean 根据peerBean的globalId生成删除条件
     * @param updateOrDeleteCallback 更新或删除返回callBack
     */
    public synchronized void deleteSingle(PeerBean peerBean, UpdateOrDeleteCallback updateOrDeleteCallback){
        // A null bean or null globalId reports 0 immediately, so the remove query is never built
        // without a condition.
        if (peerBean == null || peerBean.globalId == null) {
            ElvoNiaLog.e(TAG, "deleteSingle peerBean为空或peerBean.globalId为空！");
            if (updateOrDeleteCallback != null) {
                updateOrDeleteCallback.onFinish(0);
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // Every row with this globalId is removed, not only the first.
                BHCDatabaseManager.getInstance().peerBeanBox.query().equal(PeerBean_.globalId, peerBean.globalId).build().remove();

                ElvoNiaLog.e(TAG, "deleteSingle 删除单条数据记录耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                if (updateOrDeleteCallback != null) {
                    // It reports 1 once the remove returns, whether it removed no rows, one or
                    // several.
                    updateOrDeleteCallback.onFinish(1);
                }
            }
        });
    }

    /**
     * 删除peerBean数据表
     * @param updateOrDeleteCallback 更新或删除返回callBack
     */
    public synchronized void deleteTable(UpdateOrDeleteCallback updateOrDeleteCallback) {
        final long startTime = System.currentTimeMillis();
        beginExecute(new CountRunnable(startTime) {
            @Override
            public void run() {
                // Unlike clearDataByAddIxveRelUserIdField, this clears all rows without checking
                // ixveRelUserId first.
                BHCDatabaseManager.getInstance().peerBeanBox.removeAll();
                ElvoNiaLog.e(TAG, "deleteTable 删除数据表耗费时间:"+(System.currentTimeMillis()-mStartTime)+"毫秒");
                if (updateOrDeleteCallback != null) {
                    updateOrDeleteCallback.onFinish(1);
                }
            }
        });
    }

    /**
     * Decides which thread runs the task and its callback. From the main thread the callback fires
     * later on a pool thread. From any other thread it fires before the public method returns,
     * while the caller still holds this instance's lock.
     */
    private void beginExecute(CountRunnable runnable) {
        // A thread without a Looper gets null from myLooper, which is not the main looper, so it
        // takes the inline path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mExecutor.execute(runnable);
        } else {
            // Running inline means a task started from a worker thread blocks every other
            // synchronized call on this instance until it finishes.
            runnable.run();
        }
    }

}
