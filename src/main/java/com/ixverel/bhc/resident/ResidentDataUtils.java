/*
 * Keeps a resident list adapter in step with sign, unsign, delete and update events posted on the
 * shared RxBus. The constructor subscribes to all four event types at once, and the handlers keep
 * firing until unregisterRxBusEvent disposes them. Each handler first writes the change to
 * ResidentObjectBoxUtils, then tries the row at mLastSelectPosition, the index last passed to
 * setLastSelectPosition. If that row's pid does not match, it scans getDatas() for the pid and
 * patches the rows it finds.
 */
package com.ixverel.bhc.resident;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseGlobalAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.event.DeleteResidentEvent;
import com.ixverel.bhc.resident.event.SignResidentEvent;
import com.ixverel.bhc.resident.event.TerminationResidentEvent;
import com.ixverel.bhc.resident.event.UpdateResidentEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class ResidentDataUtils {
    /**
     * Tag passed to every log call made here.
     */
    private String mTAG;
    /**
     * Each is set by its listener's onSubscribe and stays null until then; unregisterRxBusEvent
     * disposes all four.
     */
    private Disposable mSignResidentEventDisposable, mTerminationResidentEventDisposable, mDeleteResidentEventDisposable,
            mUpdateResidentEventDisposable;
    /**
     * Index hint for the fast path: each handler tries this row first and resets it to 0 only when
     * that row's pid matches. A failed fast path, or a multi-pid sign event, leaves it unchanged.
     */
    private int mLastSelectPosition = 0;
    /**
     * Adapter whose getDatas() list is read and edited in place; every row is cast to Resident.
     */
    private BaseGlobalAdapter mBaseAdapter;

    /**
     * Subscribes as soon as it is built, so events posted after construction reach this adapter
     * until unregisterRxBusEvent is called.
     */
    public ResidentDataUtils(BaseGlobalAdapter baseAdapter, String TAG) {
        mBaseAdapter = baseAdapter;
        mTAG = TAG;
        registRxBusEvent();
    }

    /**
     * Only a hint: each helper checks the pid at this index, so a stale index does not change a
     * row with another pid and the full scan runs instead.
     */
    public void setLastSelectPosition(int lastSelectPosition) {
        mLastSelectPosition = lastSelectPosition;
    }

    /**
     * Registers four independent listeners that share only mBaseAdapter and mLastSelectPosition.
     */
    private void registRxBusEvent() {
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SignResidentEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mSignResidentEventDisposable = disposable;
            }

            @Override
            public void onReceived(final SignResidentEvent signResidentEvent) {
                ElvoNiaLog.i(mTAG, "收到[签约]事件");
                // A null event, an empty pid list or an empty adapter returns before the store is
                // touched, so nothing is persisted in those cases.
                if (signResidentEvent == null) return;
                final List<String> pidList = signResidentEvent.pidList;
                if (pidList == null || pidList.isEmpty()) return;
                if (mBaseAdapter == null || mBaseAdapter.getDatas() == null ||
                        mBaseAdapter.getDatas().isEmpty()) return;
                // The store is updated for every pid before any row check, so it changes even when
                // no row in this list matches.
                ResidentObjectBoxUtils.getInstance().updateResidentToSignedByPid(pidList);
                // Only a single-pid event uses the hint; several pids always go to the scan below.
                // Example: pidList [A], hint 2, row 2 has pid A, so row 2 is signed and the hint
                // resets to 0.
                if (pidList.size() == 1) {
                    ElvoNiaLog.i(mTAG, "单个签约居民pid:" + pidList.toString());
                    if (signResident(pidList.get(0), mLastSelectPosition)) {
                        ElvoNiaLog.i(mTAG, "更新单个居民状态为[已签约]成功");
                        mLastSelectPosition = 0;
                        return;
                    } else {
                        ElvoNiaLog.e(mTAG, "更新单个居民状态为[已签约]失败");
                    }
                }
                // Reached for several pids, or for one pid whose hinted row did not match.
                ElvoNiaLog.i(mTAG, "批量签约居民pid集合:" + pidList.toString());
                // 主动遍历，兼顾可能出现的问题。
                BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.SimpleRxJavaCallback<List<Integer>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Integer>> ro) throws Exception {
                        // Errors in the scan are logged and swallowed, and onComplete still
                        // follows, so a failed scan signs nothing.
                        try {
                            List<Integer> list = null;
                            List<Resident> residents = mBaseAdapter.getDatas();
                            int size = residents.size();
                            for (int i = 0; i < size; i++) {
                                // Collects every row whose pid is in pidList, not only the first.
                                // Example: rows [A, X, B] with pidList [A, B] yield indices [0,
                                // 2].
                                if (pidList.contains(residents.get(i).pid)) {
                                    if (list == null) list = new ArrayList<>();
                                    list.add(i);
                                }
                            }
                            // Nothing is emitted when no row matched, so onNext is not called.
                            if (list != null) ro.onNext(list);
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                        }
                        ro.onComplete();
                    }

                    @Override
                    public void onNext(List<Integer> list) {
                        for (Integer index : list) {
                            // Each index is checked again because the list may differ from the one
                            // scanned, and signResident also rechecks the pid.
                            if (!isValidPosition(index)) continue;
                            Resident resident = (Resident) mBaseAdapter.getDatas().get(index);
                            signResident(resident.pid, index);
                            ElvoNiaLog.i(mTAG, "批量更新居民状态为[已签约]成功," + residentLog(resident, index));
                        }
                    }
                });
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<TerminationResidentEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mTerminationResidentEventDisposable = disposable;
            }

            @Override
            public void onReceived(final TerminationResidentEvent terminationResidentEvent) {
                ElvoNiaLog.i(mTAG, "收到[解约]事件");
                // Same guards as the sign handler, but on a single pid; an empty adapter returns
                // before the store is updated.
                if (terminationResidentEvent == null) return;
                final String pid = terminationResidentEvent.pid;
                if (TextUtils.isEmpty(pid)) return;
                if (mBaseAdapter == null || mBaseAdapter.getDatas() == null ||
                        mBaseAdapter.getDatas().isEmpty()) return;
                ResidentObjectBoxUtils.getInstance().updateResidentToUnsignByPid(pid);
                // Fast path on the hinted row; a bad index or a pid mismatch falls through to the
                // scan.
                if (unsignResident(pid, mLastSelectPosition)) {
                    ElvoNiaLog.i(mTAG, "通过索引[解约]成功,索引:" + mLastSelectPosition);
                    mLastSelectPosition = 0;
                    return;
                } else {
                    ElvoNiaLog.e(mTAG, "通过索引[解约]失败,索引:" + mLastSelectPosition);
                }
                BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.SimpleRxJavaCallback<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> ro) throws Exception {
                        try {
                            List<Resident> residents = mBaseAdapter.getDatas();
                            int size = residents.size();
                            for (int i = 0; i < size; i++) {
                                // Stops at the first row with this pid, so only one row is
                                // unsigned even if the pid appears more than once.
                                if (pid.equals(residents.get(i).pid)) {
                                    ro.onNext(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                        }
                        ro.onComplete();
                    }

                    @Override
                    public void onNext(Integer index) {
                        // unsignResident rechecks the index and the pid before changing the row.
                        if (unsignResident(pid, index)) {
                            ElvoNiaLog.i(mTAG, "通过遍历[解约]成功,索引:" + index);
                        } else {
                            ElvoNiaLog.e(mTAG, "通过遍历[解约]失败,索引:" + index);
                        }
                    }
                });
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<DeleteResidentEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDeleteResidentEventDisposable = disposable;
            }

            @Override
            public void onReceived(final DeleteResidentEvent deleteResidentEvent) {
                ElvoNiaLog.i(mTAG, "收到[移除在管]事件");
                if (deleteResidentEvent == null) return;
                final String pid = deleteResidentEvent.pid;
                if (TextUtils.isEmpty(pid)) return;
                // The stored resident is deleted before any list check, so it is removed even when
                // the list is empty or lacks the pid.
                ResidentObjectBoxUtils.getInstance().deleteResidentByPid(pid);
                // On success the hint resets to 0, and rows after the removed one have moved down
                // by one.
                if (removeResident(pid, mLastSelectPosition)) {
                    ElvoNiaLog.i(mTAG, "通过索引[移出在管]成功,索引:" + mLastSelectPosition);
                    mLastSelectPosition = 0;
                    return;
                } else {
                    ElvoNiaLog.e(mTAG, "通过索引[移出在管]失败,索引:" + mLastSelectPosition);
                }
                BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.SimpleRxJavaCallback<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> ro) throws Exception {
                        try {
                            List<Resident> residents = mBaseAdapter.getDatas();
                            int size = residents.size();
                            for (int i = 0; i < size; i++) {
                                if (pid.equals(residents.get(i).pid)) {
                                    ro.onNext(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                        }
                        ro.onComplete();
                    }

                    @Override
                    public void onNext(Integer index) {
                        // Removal is wrapped so that an exception from the adapter update is
                        // logged rather than thrown out of onNext.
                        try {
                            if (removeResident(pid, index)) {
                                ElvoNiaLog.i(mTAG, "通过遍历[移出在管]成功,索引:" + index);
                            } else {
                                ElvoNiaLog.e(mTAG, "通过遍历[移出在管]失败,索引:" + index);
                            }
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                        }
                    }
                });
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<UpdateResidentEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mUpdateResidentEventDisposable = disposable;
            }

            @Override
            public void onReceived(final UpdateResidentEvent updateResidentEvent) {
                if (updateResidentEvent == null) return;
                // A null resident or an empty pid returns before anything changes.
                if (updateResidentEvent.resident == null) return;
                String pid = updateResidentEvent.resident.pid;
                final Resident newResident = updateResidentEvent.resident;
                if (TextUtils.isEmpty(pid)) return;
                if (mBaseAdapter == null || mBaseAdapter.getDatas() == null ||
                        mBaseAdapter.getDatas().isEmpty()) return;
                // The whole resident is saved to the store, while the row itself only takes name,
                // avatar and isSign.
                ResidentObjectBoxUtils.getInstance().updateResidentInfo(updateResidentEvent.resident);
                // Same hint-then-scan sequence as unsign: the hint resets only on a match, and the
                // scan patches only the first row with this pid.
                if (updateResidentUI(newResident, pid, mLastSelectPosition)) {
                    ElvoNiaLog.i(mTAG, "通过索引[更新居民UI]成功," + residentLog(newResident, mLastSelectPosition));
                    mLastSelectPosition = 0;
                    return;
                } else {
                    ElvoNiaLog.e(mTAG, "通过索引[更新居民UI]失败," + residentLog(newResident, mLastSelectPosition));
                }
                BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.SimpleRxJavaCallback<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> ro) throws Exception {
                        try {
                            List<Resident> residents = mBaseAdapter.getDatas();
                            int size = residents.size();
                            for (int i = 0; i < size; i++) {
                                if (pid.equals(residents.get(i).pid)) {
                                    ro.onNext(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                        }
                        ro.onComplete();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (updateResidentUI(newResident, pid, integer)) {
                            ElvoNiaLog.i(mTAG, "通过遍历[更新居民UI]成功," + residentLog(newResident, integer));
                        } else {
                            ElvoNiaLog.e(mTAG, "通过遍历[更新居民UI]失败," + residentLog(newResident, integer));
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns false, changing nothing, if position is outside getDatas() or unless the row at
     * position has the same non-empty pid. Sets isSign to "1" and
     * redraws that row.
     */
    private boolean signResident(String pid, int position) {
        if (!isValidPosition(position)) return false;
        Resident resident = (Resident) mBaseAdapter.getDatas().get(position);
        // An empty row pid counts as a mismatch just like a different pid, so rows without a pid
        // are never changed.
        if (resident == null || TextUtils.isEmpty(resident.pid) || !TextUtils.equals(resident.pid, pid)) {
            return false;
        } else {
            // signResident stores "1" and unsignResident stores "0" in the string field isSign.
            resident.isSign = "1";
            mBaseAdapter.notifyItemChanged(position);
            return true;
        }
    }

    /**
     * Same position and pid checks as signResident. Sets isSign to "0" and redraws the row.
     */
    private boolean unsignResident(String pid, int position) {
        if (!isValidPosition(position)) return false;
        Resident resident = (Resident) mBaseAdapter.getDatas().get(position);
        if (resident == null || TextUtils.isEmpty(resident.pid) || !TextUtils.equals(resident.pid, pid)) {
            return false;
        } else {
            resident.isSign = "0";
            mBaseAdapter.notifyItemChanged(position);
            return true;
        }
    }

    /**
     * Same position and pid checks. On a match the row leaves the adapter list, so indices
     * after position move down by one.
     */
    private boolean removeResident(String pid, int position) {
        if (!isValidPosition(position)) return false;
        Resident resident = (Resident) mBaseAdapter.getDatas().get(position);
        // 做操作前，判断一下需要变更的数据
        if (resident == null || TextUtils.isEmpty(resident.pid) || !TextUtils.equals(resident.pid, pid)) {
            return false;
        } else {
            BHCRecyclerViewUtils.removeRefresh(mBaseAdapter, mBaseAdapter.getDatas(), position);
            return true;
        }
    }

    /**
     * Same position and pid checks. Copies only name, avatar and isSign into the existing row
     * object and keeps its other fields.
     */
    private boolean updateResidentUI(Resident newResident, String pid, int position) {
        if (!isValidPosition(position)) return false;
        Resident resident = (Resident) mBaseAdapter.getDatas().get(position);
        // The row pid is known to be non-empty here, so calling equals on it cannot throw.
        if (resident == null || TextUtils.isEmpty(resident.pid) || !resident.pid.equals(pid)) {
            return false;
        } else {
            Resident oldResident = (Resident) mBaseAdapter.getDatas().get(position);
            oldResident.name = newResident.name;
            oldResident.avatar = newResident.avatar;
            oldResident.isSign = newResident.isSign;
            // Redraws only the one row at position.
            mBaseAdapter.notifyItemRangeChanged(position, 1);
            return true;
        }
    }

    /**
     * False when the list is null, position is negative, or position is at least the size; with 3
     * rows, 0 to 2 pass and 3 fails.
     */
    private boolean isValidPosition(int position) {
        List<?> datas = mBaseAdapter.getDatas();
        return datas != null && position >= 0 && position < datas.size();
    }

    /**
     * Passes each of the four stored Disposables to RxBus.dispose, ending the subscriptions made
     * in the constructor.
     */
    public void unregisterRxBusEvent() {
        RxBus.getInstance().dispose(mSignResidentEventDisposable);
        RxBus.getInstance().dispose(mTerminationResidentEventDisposable);
        RxBus.getInstance().dispose(mDeleteResidentEventDisposable);
        RxBus.getInstance().dispose(mUpdateResidentEventDisposable);
    }

    /**
     * Builds the name, pid and index text used in log lines.
     */
    private String residentLog(Resident resident, int position) {
        return String.format("姓名:%s,pid:%s,索引:%d", resident.name, resident.pid, position);
    }
}
