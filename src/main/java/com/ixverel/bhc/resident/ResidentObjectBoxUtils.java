/*
 * Keeps the locally cached resident list in an ObjectBox box obtained from BHCDatabaseManager,
 * behind one lazily created instance. Reads return all rows, the row with the highest _id, or the
 * first row matching an identity number (pid). Writes replace the whole cache, change the isSign
 * flag, overwrite one record or delete one. Each single-pid write looks the record up first and
 * does nothing when no row matches.
 */
package com.ixverel.bhc.resident;

import android.text.TextUtils;

import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.bean.Resident_;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * description: 库方法
 */

public class ResidentObjectBoxUtils extends Object {

    private static final String TAG = "ResidentObjectBoxUtils";

    /**
     * The JVM initialises this nested class on the first getInstance call, so the instance is
     * created lazily and only once, without locking.
     */
    private static class Holder {
        private static final ResidentObjectBoxUtils RESIDENT_OBJECT_BOX_UTILS = new ResidentObjectBoxUtils();
    }

    public static ResidentObjectBoxUtils getInstance() {
        return Holder.RESIDENT_OBJECT_BOX_UTILS;
    }

    public void saveFirstPageResidentList(List<Resident> residentList) {
        // Clearing before putting leaves the box holding only the new first page; any row missing
        // from that page is gone afterwards.
        clearAllResident();
        //批量保存最新第一页的默认条数数据
        batchSaveResident(residentList);
    }

    /**
     * 批量保存居民数据
     *
     * @param residentList
     */
    public void batchSaveResident(List<Resident> residentList) {
        BHCDatabaseManager.getInstance().residentBox.put(residentList);
    }

    /**
     * 清除居民数据
     */
    public void clearAllResident() {
        BHCDatabaseManager.getInstance().residentBox.removeAll();
    }

    /**
     * 查询所有居民数据
     *
     * @return
     */
    @Nonnull
    public List<Resident> queryAllResident() {
        return BHCDatabaseManager.getInstance().residentBox
                .query()
                .build()
                .find();
    }

    /**
     * 查询 最后一条居民数据（按ID主键排序）
     *
     * @return 有数据Resident  无数据Null
     */
    @Nullable
    public Resident queryLastResident() {
        // Sorting descending on _id and taking the first row yields the record with the largest
        // _id, or null when the box is empty.
        return BHCDatabaseManager.getInstance().residentBox
                .query()
                .orderDesc(Resident_._id)
                .build()
                .findFirst();
    }

    /**
     * 根据身份证号查询居民数据
     */
    @Nullable
    public Resident queryResidentByPid(String pid) {
        // If several rows share the pid, findFirst returns only one, so the single-pid update,
        // unsign, delete and updateResidentInfo act on that one row alone.
        return BHCDatabaseManager.getInstance().residentBox
                .query()
                .equal(Resident_.pid, pid)
                .build()
                .findFirst();
    }

    /**
     * 批量更新居民签约状态
     *
     * @param pidList
     */
    public void updateResidentToSignedByPid(List<String> pidList) {
        // Only residents already stored are matched, and pids with no local row are skipped; the
        // whole matching set is then written back in one put.
        List<Resident> localResidentListNew = BHCDatabaseManager.getInstance().residentBox
                .query()
                .in(Resident_.pid, pidList.toArray(new String[]{}))
                .build()
                .find();
        Iterator<Resident> iterator = localResidentListNew.iterator();
        while (iterator.hasNext()) {
            iterator.next().isSign = "1";
        }
        BHCDatabaseManager.getInstance().residentBox.put(localResidentListNew);
    }

    /**
     * 根据身份证号更新居民签约状态
     */
    public void updateResidentToSignedByPid(String pid) {
        Resident resident = queryResidentByPid(pid);
        if (resident != null) {
            resident.isSign = "1";
            BHCDatabaseManager.getInstance().residentBox.put(resident);
        }
    }

    /**
     * 更新居民信息
     *
     * @param resident
     */
    public void updateResidentInfo(Resident resident) {
        if (resident == null || TextUtils.isEmpty(resident.pid)) return;

        Resident residentOld = queryResidentByPid(resident.pid);

        if (residentOld != null) {
            // Copying the stored _id onto the incoming object makes put overwrite the existing row
            // instead of inserting a second one; a resident with no local match is not saved at
            // all.
            resident._id = residentOld._id;
            BHCDatabaseManager.getInstance().residentBox.put(resident);
            ElvoNiaLog.i(TAG, "修改居民信息成功");
        }
    }

    /**
     * 根据身份证号更新居民未签约状态
     */
    public void updateResidentToUnsignByPid(String pid) {
        Resident resident = queryResidentByPid(pid);
        if (resident != null) {
            resident.isSign = "0";
            BHCDatabaseManager.getInstance().residentBox.put(resident);
        }
    }

    /**
     * 根据身份证号删除居民
     *
     * @param pid
     */
    public void deleteResidentByPid(String pid) {
        Resident resident = queryResidentByPid(pid);
        if (resident != null) {
            BHCDatabaseManager.getInstance().residentBox.remove(resident);
        }
    }
}
