/*
 * Keeps a per-account local copy of a doctor's patients in one SQLite table, with insert, update,
 * delete, query, existence and count operations on it. Every statement filters on an owner column
 * that holds the current account uid as a string, so rows of different accounts never mix, and
 * switching accounts changes what each call sees. Each patient row is keyed by a uid and fid pair;
 * the single-patient inserts put the parsed user id on one side and 0 on the other. Each method
 * opens the database with getDatabase and calls closeDatabase in its finally block. The insert
 * methods first run the existence check and update helpers, and insert only when no matching row
 * exists.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.dao.AbstractDbOperator;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.table.MyPatientTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method is synchronized on this instance. Java monitors are reentrant, so the insert
 * methods can call queryPatientExists and the update helpers while already holding the lock. Each
 * nested call still opens and closes the database on its own before the caller reaches its own
 * getDatabase.
 */
public class MyPatientDbOperator extends AbstractDbOperator {

    /**
     * Supplies the table name and the column name strings used in every selection and
     * ContentValues in this class.
     */
    private MyPatientTable myPatientTable = new MyPatientTable();
    /**
     * The application object is fetched once, at construction. getAccountUid is called again in
     * each method, so the owner filter follows whichever account is current at call time.
     */
    private DoctorApplication app = DoctorApplication.getApp();

    public MyPatientDbOperator(Context context) {
        super(context);
    }

    /**
     * Upserts a signed patient. It returns the sum of three update row counts when a row with the
     * same key exists, the new row id when it inserts, and -1 on null input or a caught failure.
     * With isUid the parsed user_id goes into uid and fid is 0; otherwise it is the reverse.
     */
    public synchronized long insertSignPatient(PatientItem patientInfo, boolean isUid, boolean isInitiative) {
        if (patientInfo == null) {
            return -1;
        }
        long result = -1;
        if (isUid) {
            //uid存在就做更新
            if (queryPatientExists(Integer.parseInt(patientInfo.user_id), 0)) {
                // On the existing-row path the row gets sign 1, and both the sign and history read
                // statuses are set to 2, whatever isInitiative is. isInitiative only affects
                // freshly inserted rows.
                int updateResult1 = updatePatientSign(Integer.parseInt(patientInfo.user_id),
                        0, 1, 2, 2);
                int updateResult2 = updatePatientName(Integer.parseInt(patientInfo.user_id),
                        0, patientInfo.real_name, patientInfo.user_name);
                int updateResult3 = updatePatientAvatar(Integer.parseInt(patientInfo.user_id),
                        0, patientInfo.user_image);
                // Example: one existing row matched by owner, uid and fid gives 1 + 1 + 1 = 3,
                // which is a row count rather than a row id.
                result = updateResult1 + updateResult2 + updateResult3;
                return result;
            }
        } else {
            //fid存在做更新
            if (queryPatientExists(0, Integer.parseInt(patientInfo.user_id))) {
                int updateResult1 = updatePatientSign(0,
                        Integer.parseInt(patientInfo.user_id), 1, 2, 2);
                int updateResult2 = updatePatientName(0,
                        Integer.parseInt(patientInfo.user_id), patientInfo.real_name, patientInfo.user_name);
                int updateResult3 = updatePatientAvatar(0,
                        Integer.parseInt(patientInfo.user_id), patientInfo.user_image);
                result = updateResult1 + updateResult2 + updateResult3;
                return result;
            }
        }
        try {
            SQLiteDatabase db = getDatabase();
            // The owner string stored with the row; every query compares owner against this same
            // string form.
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            // The key columns mirror the existence check above. A later call with the same isUid
            // and user_id therefore finds this row and takes the update path.
            if (isUid) {
                cv.put(myPatientTable.uid, Integer.parseInt(patientInfo.user_id));
                cv.put(myPatientTable.fid, 0);
            } else {
                cv.put(myPatientTable.uid, 0);
                cv.put(myPatientTable.fid, Integer.parseInt(patientInfo.user_id));
            }
            cv.put(myPatientTable.avatar, patientInfo.user_image);
            cv.put(myPatientTable.username, patientInfo.user_name);
            cv.put(myPatientTable.realname, patientInfo.real_name);
            cv.put(myPatientTable.sign, 1);
            // A new signed row starts with follow 0. It appears in queryAllSignPatient for sign 1
            // but not in queryAllFollowPatient for markFollows 1.
            cv.put(myPatientTable.follow, 0);
            //主动请求的签约用户直接设置为已读
            if (isInitiative) {
                // Initiative inserts write sign read status 1; other inserts write 2, the value
                // querySignIsReadStatusSize counts. The non-initiative branch does not write
                // is_vip, so that column keeps the table's default for the row.
                cv.put(myPatientTable.is_sign_read_status, 1);
                cv.put(myPatientTable.is_vip, 0);
            } else {
                cv.put(myPatientTable.is_sign_read_status, 2);
            }
            cv.put(myPatientTable.owner, userId);
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails without
            // throwing.
            result = db.insert(myPatientTable.TABLE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return result;
    }

    /**
     * Upserts a followed patient. Only the uid path checks for an existing row; with isUid false
     * the method goes straight to the insert. isUid is a boxed Boolean, so passing null throws
     * NullPointerException when the first if unboxes it.
     */
    public synchronized long insertFollowPatient(PatientItem patientInfo, Boolean isUid) {
        if (patientInfo == null) {
            return -1;
        }
        long result = -1;
        if (isUid) {
            //uid存在就做更新
            if (queryPatientExists(Integer.parseInt(patientInfo.user_id), 0)) {
                // Sets follow to 1 and both follow read statuses to 2 on the existing row; sign
                // keeps its current value.
                int updateResult1 = updatePatientFollow(Integer.parseInt(patientInfo.user_id),
                        1, 2);
                int updateResult2 = updatePatientName(Integer.parseInt(patientInfo.user_id),
                        0, patientInfo.real_name, patientInfo.user_name);
                int updateResult3 = updatePatientAvatar(Integer.parseInt(patientInfo.user_id),
                        0, patientInfo.user_image);
                result = updateResult1 + updateResult2 + updateResult3;
                return result;
            }
        }
        try {
            SQLiteDatabase db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            // The fid path has no update branch, so two calls with isUid false and the same
            // user_id insert two rows with the same fid.
            if (isUid) {
                cv.put(myPatientTable.uid, Integer.parseInt(patientInfo.user_id));
                cv.put(myPatientTable.fid, 0);
            } else {
                cv.put(myPatientTable.uid, 0);
                cv.put(myPatientTable.fid, Integer.parseInt(patientInfo.user_id));
            }
            // A new followed row starts with both follow read statuses at 2. This is the value
            // that queryFollowIsReadStatusSize and the two follow existence checks match, so a
            // fresh follow counts at once.
            cv.put(myPatientTable.server_is_read_status, 2);
            cv.put(myPatientTable.is_read_status, 2);
            cv.put(myPatientTable.avatar, patientInfo.user_image);
            cv.put(myPatientTable.username, patientInfo.user_name);
            cv.put(myPatientTable.realname, patientInfo.real_name);
            // sign 0 keeps the row out of queryAllSignPatient for sign 1. follow 1 keeps it safe
            // from the prune done by deletePatientItem().
            cv.put(myPatientTable.sign, 0);
            cv.put(myPatientTable.follow, 1);
            cv.put(myPatientTable.owner, userId);
            result = db.insert(myPatientTable.TABLE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return result;
    }

    /**
     * Replaces this owner's rows with the given list inside one transaction. Null or empty input
     * returns -1 before anything is deleted.
     */
    public synchronized long insertPatients(List<PatientInfo> patientList) {
        if (patientList == null || patientList.size() == 0) {
            return -1;
        }
        long result = -1;
        // This delete runs in its own call and completes before beginTransaction, so the rollback
        // does not cover it. If an insert below throws, this owner's old rows stay deleted and the
        // method returns -1.
        deleteAllPatients();
        // getDatabase is called outside the try, so db is always set when the finally block calls
        // endTransaction. A failure to open the database propagates to the caller.
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            String userId = app.getAccountUid() + "";
            // Rows are inserted as given. sign and follow are not written, so those columns take
            // the table defaults for these rows.
            for (int i = 0; i < patientList.size(); i++) {
                PatientInfo patientInfo = patientList.get(i);
                ContentValues cv = new ContentValues();
                cv.put(myPatientTable.uid, patientInfo.uid);
                cv.put(myPatientTable.fid, patientInfo.fid);
                // The single isReadStatus of each PatientInfo seeds all three read-status columns.
                cv.put(myPatientTable.is_read_status, patientInfo.isReadStatus);
                cv.put(myPatientTable.server_is_read_status, patientInfo.isReadStatus);
                cv.put(myPatientTable.is_sign_read_status, patientInfo.isReadStatus);
                cv.put(myPatientTable.avatar, patientInfo.avatar);
                cv.put(myPatientTable.username, patientInfo.username);
                cv.put(myPatientTable.realname, patientInfo.realname);
                cv.put(myPatientTable.is_vip, patientInfo.isVip);
                cv.put(myPatientTable.owner, userId);
                // SQLiteDatabase.insert reports a rejected row by returning -1 rather than
                // throwing, so such a row does not abort the transaction. result ends up holding
                // only the last row's id.
                result = db.insert(myPatientTable.TABLE, null, cv);
            }
            db.setTransactionSuccessful();
            // The flag is cleared only after every insert in the loop has run without throwing.
            app.getParamManager().setRequestSignPatientData(false);
        } catch (Exception e) {
            // Any exception makes the method return -1. Because setTransactionSuccessful was not
            // reached, endTransaction rolls the inserts back.
            result = -1;
            e.printStackTrace();
        } finally {
            // endTransaction runs before closeDatabase, so the transaction is committed or rolled
            // back while the connection is still open.
            db.endTransaction();
            closeDatabase();
        }
        return result;
    }

    /**
     * 查询我所有的病人
     *
     * @return
     */
    private synchronized List<String> queryAllMyPatientId() {
        // Reads only the uid column and returns one string per owner row; fid-keyed rows
        // contribute "0". If the query throws, the method returns whatever it collected before the
        // failure.
        List<String> myPatientList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.uid}, myPatientTable.owner
                    + " = ?", new String[]{userId}, null, null, null);
            if (cursor != null) {
                int uidIndex = cursor.getColumnIndex(myPatientTable.uid);
                while (cursor.moveToNext()) {
                    myPatientList.add(cursor.getInt(uidIndex) + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return myPatientList;
    }

    /**
     * 查询我所有的病人
     *
     * @return
     */
    public synchronized List<PatientInfo> queryAllMyPatient() {
        // First deletes this owner's rows whose sign and follow are both 0, so the returned list
        // holds only rows with at least one of the two set. For example, a followed row later
        // changed to follow 0 by updatePatientFollow is removed here if its sign is also 0.
        deletePatientItem();
        List<PatientInfo> myPatientList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            // This query fills isReadStatus from is_read_status, while queryAllSignPatient fills
            // the same field from is_sign_read_status. The meaning of isReadStatus therefore
            // depends on which query built the object.
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.uid, myPatientTable.fid, myPatientTable.is_read_status,
                            myPatientTable.avatar, myPatientTable.username, myPatientTable.realname,
                            myPatientTable.sign, myPatientTable.follow, myPatientTable.is_history_read_status
                            , myPatientTable.is_vip}, myPatientTable.owner + " = ? ",
                    new String[]{userId}, null, null, null);
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex(myPatientTable.id);
                int uidIndex = cursor.getColumnIndex(myPatientTable.uid);
                int fidIndex = cursor.getColumnIndex(myPatientTable.fid);
                int isReadStatus = cursor.getColumnIndex(myPatientTable.is_read_status);
                int avatarIndex = cursor.getColumnIndex(myPatientTable.avatar);
                int usernameIndex = cursor.getColumnIndex(myPatientTable.username);
                int realnameIndex = cursor.getColumnIndex(myPatientTable.realname);
                int relationIndex = cursor.getColumnIndex(myPatientTable.sign);
                int followsIndex = cursor.getColumnIndex(myPatientTable.follow);
                int is_history_read_status = cursor.getColumnIndex(myPatientTable.is_history_read_status);
                int isVip = cursor.getColumnIndex(myPatientTable.is_vip);
                // If an exception occurs partway through, the rows read so far are returned rather
                // than an empty list.
                while (cursor.moveToNext()) {
                    PatientInfo patientInfo = new PatientInfo();
                    patientInfo.id = cursor.getInt(idIndex);
                    patientInfo.uid = cursor.getInt(uidIndex);
                    patientInfo.fid = cursor.getInt(fidIndex);
                    patientInfo.isReadStatus = cursor.getInt(isReadStatus);
                    patientInfo.avatar = cursor.getString(avatarIndex);
                    patientInfo.username = cursor.getString(usernameIndex);
                    patientInfo.realname = cursor.getString(realnameIndex);
                    patientInfo.sign = cursor.getInt(relationIndex);
                    patientInfo.follow = cursor.getInt(followsIndex);
                    patientInfo.isVip = cursor.getInt(isVip);
                    myPatientList.add(patientInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return myPatientList;
    }

    /**
     * 查询我所有的签约病人
     *
     * @return
     */
    public synchronized List<PatientInfo> queryAllSignPatient(int sign, int vip) {
        // The selection depends on sign: for sign 1 it also requires is_vip to equal vip, and for
        // any other sign vip is ignored. Example: (1, 0) gives "owner = ? and sign = ? and is_vip
        // = ?" with owner, "1", "0"; (2, 1) gives "owner = ? and sign = ?" with owner, "2".
        List<PatientInfo> myPatientList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.uid, myPatientTable.fid, myPatientTable.is_sign_read_status,
                            myPatientTable.avatar, myPatientTable.username, myPatientTable.realname,
                            myPatientTable.sign, myPatientTable.follow, myPatientTable.is_history_read_status
                            , myPatientTable.is_vip},
                    sign != 1 ? myPatientTable.owner + " = ? and " + myPatientTable.sign + " = ? "
                            : myPatientTable.owner + " = ? and " + myPatientTable.sign + " = ? and " +
                            myPatientTable.is_vip + " = ? ",
                    sign != 1 ? new String[]{userId, sign + ""} : new String[]{userId, sign + "", vip + ""},
                    null, null, null);
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex(myPatientTable.id);
                int uidIndex = cursor.getColumnIndex(myPatientTable.uid);
                int fidIndex = cursor.getColumnIndex(myPatientTable.fid);
                // Here isReadStatus is taken from is_sign_read_status.
                int isReadStatus = cursor.getColumnIndex(myPatientTable.is_sign_read_status);
                int avatarIndex = cursor.getColumnIndex(myPatientTable.avatar);
                int usernameIndex = cursor.getColumnIndex(myPatientTable.username);
                int realnameIndex = cursor.getColumnIndex(myPatientTable.realname);
                int relationIndex = cursor.getColumnIndex(myPatientTable.sign);
                int followsIndex = cursor.getColumnIndex(myPatientTable.follow);
                int is_history_read_status = cursor.getColumnIndex(myPatientTable.is_history_read_status);
                int isVip = cursor.getColumnIndex(myPatientTable.is_vip);
                while (cursor.moveToNext()) {
                    PatientInfo patientInfo = new PatientInfo();
                    patientInfo.id = cursor.getInt(idIndex);
                    patientInfo.uid = cursor.getInt(uidIndex);
                    patientInfo.fid = cursor.getInt(fidIndex);
                    patientInfo.isReadStatus = cursor.getInt(isReadStatus);
                    patientInfo.avatar = cursor.getString(avatarIndex);
                    patientInfo.username = cursor.getString(usernameIndex);
                    patientInfo.realname = cursor.getString(realnameIndex);
                    patientInfo.sign = cursor.getInt(relationIndex);
                    patientInfo.follow = cursor.getInt(followsIndex);
                    patientInfo.isVip = cursor.getInt(isVip);
                    myPatientList.add(patientInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return myPatientList;
    }

    /**
     * 查询所有标记关注
     *
     * @param
     * @return
     */
    public synchronized List<PatientInfo> queryAllFollowPatient(int markFollows) {
        // Returns this owner's rows whose follow equals markFollows. It is the only list query
        // that also fills serverIsReadStatus.
        List<PatientInfo> allFollows = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE,
                    new String[]{myPatientTable.id, myPatientTable.uid,
                            myPatientTable.fid, myPatientTable.is_read_status,
                            myPatientTable.server_is_read_status, myPatientTable.avatar,
                            myPatientTable.username, myPatientTable.realname,
                            myPatientTable.sign, myPatientTable.follow, myPatientTable.is_vip},
                    myPatientTable.owner + " = ? and " + myPatientTable.follow + " = ?",
                    new String[]{userId, markFollows + ""}, null, null, null);
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex(myPatientTable.id);
                int uidIndex = cursor.getColumnIndex(myPatientTable.uid);
                int fidIndex = cursor.getColumnIndex(myPatientTable.fid);
                int isReadStatus = cursor.getColumnIndex(myPatientTable.is_read_status);
                int serverIsReadStatus = cursor.getColumnIndex(myPatientTable.server_is_read_status);
                int avatarIndex = cursor.getColumnIndex(myPatientTable.avatar);
                int usernameIndex = cursor.getColumnIndex(myPatientTable.username);
                int realnameIndex = cursor.getColumnIndex(myPatientTable.realname);
                int relationIndex = cursor.getColumnIndex(myPatientTable.sign);
                int followsIndex = cursor.getColumnIndex(myPatientTable.follow);
                int isVip = cursor.getColumnIndex(myPatientTable.is_vip);
                while (cursor.moveToNext()) {
                    PatientInfo patientInfo = new PatientInfo();
                    patientInfo.id = cursor.getInt(idIndex);
                    patientInfo.uid = cursor.getInt(uidIndex);
                    patientInfo.fid = cursor.getInt(fidIndex);
                    patientInfo.isReadStatus = cursor.getInt(isReadStatus);
                    patientInfo.serverIsReadStatus = cursor.getInt(serverIsReadStatus);
                    patientInfo.avatar = cursor.getString(avatarIndex);
                    patientInfo.username = cursor.getString(usernameIndex);
                    patientInfo.realname = cursor.getString(realnameIndex);
                    patientInfo.sign = cursor.getInt(relationIndex);
                    patientInfo.follow = cursor.getInt(followsIndex);
                    patientInfo.isVip = cursor.getInt(isVip);
                    allFollows.add(patientInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return allFollows;
    }


    /**
     * Matches the exact uid and fid pair under the current owner, so (42, 0) and (0, 42) are
     * different patients. Returns false when no row matches and also when the query throws.
     */
    public synchronized boolean queryPatientExists(int uid, int fid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id},
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ", new String[]{userId, uid + "", fid + ""},
                    null, null, null);
            if (cursor != null) {
                // Returning from inside the try still runs the finally block, which closes the
                // cursor and the database.
                if (cursor.moveToNext())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }

    /**
     * Sets realname and username on the row with the exact key. Returns the number of rows
     * changed: 0 when none matched or the update threw.
     */
    public synchronized int updatePatientName(int uid, int fid, String realname,
                                              String username) {
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.realname, realname);
            cv.put(myPatientTable.username, username);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ", new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * Same key rule and return value as updatePatientName, applied to the avatar column only.
     */
    public synchronized int updatePatientAvatar(int uid, int fid, String avatar) {
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.avatar, avatar);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ", new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * @param uid
     * @param fid
     * @param sign
     * @return
     */
    public synchronized int updatePatientSign(int uid, int fid, int sign, int isSignReadStatus,
                                              int isHistoryReadStatus) {
        // Writes sign and both sign-related read statuses in one update; insertSignPatient calls
        // it with 1, 2, 2.
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.sign, sign);
            cv.put(myPatientTable.is_sign_read_status, isSignReadStatus);
            cv.put(myPatientTable.is_history_read_status, isHistoryReadStatus);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ?",
                    new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * Resets every row of this owner that has sign 2 to sign 0 and returns how many changed.
     * Afterwards queryHistorySignIsReadStatusSize counts none of these rows. Those that also have
     * follow 0 are removed by the prune at the start of queryAllMyPatient.
     */
    public synchronized int deleHistroyPatientSign() {
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.sign, 0);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.sign + " = ?",
                    new String[]{userId, 2 + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * 标记关注
     *
     * @param uid
     * @param follow
     * @return
     */
    public synchronized int updatePatientFollow(int uid, int follow, int serverIsFollow) {

        // Unlike the other updates, the selection uses owner and uid only, not fid, so every row
        // of this owner with that uid changes. With uid 0 that covers all fid-keyed rows of the
        // owner. serverIsFollow is written to both read-status columns.
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.follow, follow);
            cv.put(myPatientTable.server_is_read_status, serverIsFollow);
            cv.put(myPatientTable.is_read_status, serverIsFollow);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? ",
                    new String[]{userId, uid + ""});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }


    /**
     * 标记关注 是否已读状态
     *
     * @param uid
     * @param fid
     * @return
     */
    public synchronized int updateIsFollowReadStatus(int uid, int fid, int isFollowReadStatus) {

        // Changes only is_read_status for the exact key and leaves server_is_read_status as it is.
        // The two columns, which insertFollowPatient sets together, can therefore end up holding
        // different values.
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.is_read_status, isFollowReadStatus);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ",
                    new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * 标记关注 是否已读状态
     *
     * @param isFollowReadStatus
     * @return
     */
    public synchronized int updateIsFollowReadStatus(int isFollowReadStatus) {

        // This overload has no key: it sets is_read_status on every row of this owner, including
        // rows that are not followed.
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.is_read_status, isFollowReadStatus);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? ",
                    new String[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * 标记关注 是否已读状态
     *
     * @param uid
     * @param fid
     * @return
     */
    public synchronized int updateIsServerFollowReadStatus(int uid, int fid, int isServerFollowReadStatus) {

        // The counterpart that changes only server_is_read_status for the exact key.
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.server_is_read_status, isServerFollowReadStatus);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ",
                    new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * 签约 是否已读状态
     *
     * @param uid
     * @param fid
     * @return
     */
    public synchronized int updateIsSignReadStatus(int uid, int fid, int isSignReadStatus) {

        // Sets is_sign_read_status for the exact key. Moving it away from 2 removes the row from
        // querySignIsReadStatusSize.
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.is_sign_read_status, isSignReadStatus);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ",
                    new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * Removes every row of the current owner and returns the count; insertPatients calls it before
     * refilling that owner's rows.
     */
    public synchronized int deleteAllPatients() {
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            effectRows = db.delete(myPatientTable.TABLE, myPatientTable.owner + " = ? ", new String[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * This no-argument overload removes owner rows whose sign and follow are both 0;
     * queryAllMyPatient calls it before reading.
     */
    public synchronized int deletePatientItem() {
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            effectRows = db.delete(myPatientTable.TABLE,
                    myPatientTable.owner + " = ? and " + myPatientTable.sign + " = ? and " +
                            myPatientTable.follow + " = ? ", new String[]{userId, 0 + "", 0 + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * Removes the single patient with the exact uid and fid pair under this owner.
     */
    public synchronized int deletePatientItem(int uid, int fid) {
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            effectRows = db.delete(myPatientTable.TABLE,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ", new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * Like queryPatientExists, but also requires sign 1, so an existing row with sign 0 or 2 gives
     * false.
     */
    public synchronized boolean querySignPatientExists(int uid, int fid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id},
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? and " + myPatientTable.sign + " = ? ",
                    new String[]{userId, uid + "", fid + "", 1 + ""},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }


    /**
     * 查询我所有病人的数量
     *
     * @return
     */
    public synchronized int queryAllMyPatientSize() {
        // Counts owner rows by stepping through the cursor one row at a time; the wide projection
        // has no effect on the count.
        int allMyPatients = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.uid, myPatientTable.fid, myPatientTable.is_read_status,
                            myPatientTable.avatar, myPatientTable.username, myPatientTable.realname,
                            myPatientTable.sign, myPatientTable.follow},
                    myPatientTable.owner + " = ? ",
                    new String[]{userId}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    allMyPatients++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return allMyPatients;
    }

    /**
     * 历史签约记录 是否已读状态
     *
     * @param uid
     * @param fid
     * @param isHistoryReadStatus
     * @return
     */
    public synchronized int updateIsHistoryReadStatus(int uid, int fid, int isHistoryReadStatus) {

        // Changes only is_history_read_status for the exact key; the history counters look for the
        // value 2.
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.is_history_read_status, isHistoryReadStatus);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ",
                    new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

    /**
     * 标记关注 是否已读状态
     *
     * @param
     * @return
     */
    public synchronized boolean queryMarkFollowPatientExists() {
        // True when at least one owner row has follow 1 and is_read_status 2.
        // existMarkFollowPatientSize uses the same selection and gives the same answer, and
        // queryFollowIsReadStatusSize is above 0 exactly when these return true.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id},
                    myPatientTable.owner + " = ? and " + myPatientTable.follow
                            + " = ? and " + myPatientTable.is_read_status + " = ? ",
                    new String[]{userId, 1 + "", 2 + ""},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }

    /**
     * 查询标记关注是否有未读关注
     *
     * @return
     */
    public synchronized boolean existMarkFollowPatientSize() {
        // Same selection as queryMarkFollowPatientExists; it stops at the first matching row
        // instead of counting.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.uid, myPatientTable.fid, myPatientTable.is_read_status,
                            myPatientTable.avatar, myPatientTable.username, myPatientTable.realname,
                            myPatientTable.sign, myPatientTable.follow},
                    myPatientTable.owner + " = ? and " + myPatientTable.follow + " = ?" +
                            " and " + myPatientTable.is_read_status + " = ?",
                    new String[]{userId, 1 + "", 2 + ""}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }

    /**
     * 查询历史记录是否有未读
     *
     * @return
     */
    public synchronized boolean existMarkHistoryPatientSize() {
        // Matches sign 3 together with is_history_read_status 2. This is a different sign value
        // from the 2 that queryHistorySignIsReadStatusSize counts.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.uid, myPatientTable.fid, myPatientTable.is_read_status,
                            myPatientTable.avatar, myPatientTable.username, myPatientTable.realname,
                            myPatientTable.sign, myPatientTable.follow},
                    myPatientTable.owner + " = ? and " + myPatientTable.sign + " = ?" +
                            " and " + myPatientTable.is_history_read_status + " = ?",
                    new String[]{userId, 3 + "", 2 + ""}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }

    /**
     * 查询是否有病人
     *
     * @return
     */
    public synchronized boolean queryHasPatientSize() {
        // True as soon as the owner has any row; queryAllMyPatientSize returns a positive count
        // under the same condition.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id},
                    myPatientTable.owner + " = ? ",
                    new String[]{userId}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }

    /**
     * 查询标记关注  未读关注数量
     *
     * @return
     */
    public synchronized int queryFollowIsReadStatusSize() {
        // Counts rows with follow 1 and is_read_status 2. A row just written by
        // insertFollowPatient, or updated by updatePatientFollow with serverIsFollow 2, is
        // included.
        int putReadSize = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.follow, myPatientTable.is_read_status},
                    myPatientTable.owner + " = ? and " + myPatientTable.follow + " = ?" +
                            " and " + myPatientTable.is_read_status + " = ?",
                    new String[]{userId, 1 + "", 2 + ""}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    putReadSize++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return putReadSize;
    }

    /**
     * 查询签约会话 未读关注数量
     *
     * @return
     */
    public synchronized int querySignIsReadStatusSize() {
        // Requires is_vip 0. The queryAllSignPatient call with sign 1 and vip 0 returns the same
        // signed rows, each carrying its sign read status.
        int signReadSize = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            // Rows reach sign read status 2 through a non-initiative insertSignPatient insert, the
            // update path of insertSignPatient, insertPatients with isReadStatus 2, or
            // updateIsSignReadStatus.
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.sign, myPatientTable.is_sign_read_status},
                    myPatientTable.owner + " = ? and " + myPatientTable.sign + " = ?" +
                            " and " + myPatientTable.is_sign_read_status + " = ?" + " and " + myPatientTable.is_vip + " = ? ",
                    new String[]{userId, 1 + "", 2 + "", 0 + ""}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    signReadSize++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return signReadSize;
    }

    /**
     * 查询历史签约会话 未读关注数量
     *
     * @return
     */
    public synchronized int queryHistorySignIsReadStatusSize() {
        // Counts rows with sign 2 and history read status 2. After deleHistroyPatientSign those
        // rows have sign 0, and this returns 0.
        int signReadSize = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                            myPatientTable.sign, myPatientTable.is_history_read_status},
                    myPatientTable.owner + " = ? and " + myPatientTable.sign + " = ?" +
                            " and " + myPatientTable.is_history_read_status + " = ?",
                    new String[]{userId, 2 + "", 2 + ""}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    signReadSize++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return signReadSize;
    }

    /**
     * 查询病人是否是 VIP 用户
     *
     * @return
     */
    public synchronized int queryPatientVIPStatus(int uid) {
        // Returns 1 only when a row keyed (uid, 0) exists and some owner row with that uid has
        // is_vip 1. Otherwise it returns 0, including on any exception. Example: uid 42 stored
        // with fid 0 and is_vip 1 gives 1; the same row with is_vip 0, or a patient stored only as
        // fid 42, gives 0.
        int vip = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The nested existence check opens and closes the database itself before getDatabase
            // is called again below.
            if (queryPatientExists(uid, 0)) {
                db = getDatabase();
                String userId = app.getAccountUid() + "";
                // This second query does not constrain fid, so any owner row with that uid and
                // is_vip 1 is enough.
                cursor = db.query(myPatientTable.TABLE, new String[]{myPatientTable.id,
                                myPatientTable.uid, myPatientTable.fid, myPatientTable.is_read_status,
                                myPatientTable.server_is_read_status, myPatientTable.avatar, myPatientTable.username,
                                myPatientTable.realname, myPatientTable.sign, myPatientTable.follow, myPatientTable.is_vip},
                        myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                                myPatientTable.is_vip + " = ?", new String[]{userId, uid + "", 1 + ""}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        // The finally block still closes the cursor and the database after this
                        // return.
                        return 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return vip;
    }

    /**
     * Sets is_vip for the exact key. queryAllSignPatient with sign 1 and querySignIsReadStatusSize
     * both filter on this column.
     */
    public synchronized int updateVipStatus(int uid, int fid, int isVip) {
        SQLiteDatabase db = null;
        int effectRows = 0;
        try {
            db = getDatabase();
            String userId = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put(myPatientTable.is_vip, isVip);
            effectRows = db.update(myPatientTable.TABLE, cv,
                    myPatientTable.owner + " = ? and " + myPatientTable.uid + " = ? and " +
                            myPatientTable.fid + " = ? ",
                    new String[]{userId, uid + "", fid + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return effectRows;
    }

}
