/*
 * Stores reminder messages for the signed-in account in the remind_message table and reads them
 * back. Rows are matched by owner, message type, user id and user type, and every query, update
 * and delete also requires owner to equal the current account uid, so rows written under one
 * account are never read or changed under another. A single insert becomes an update when a
 * matching row exists, and the batch insert also deletes stored rows of that type that the new
 * list no longer holds. Every public method is synchronized on the instance and opens the database
 * with getDatabase, then releases it with closeDatabase in a finally block, so nested calls each
 * open and close it in turn. Errors are printed and turned into default return values rather than
 * thrown.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.dao.AbstractDbOperator;
import com.elvonia.sq.doctor.dao.table.RemindMessageTable;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 提醒消息数据库操作 .
 */

public class RemindMessageDbOperator extends AbstractDbOperator {

    private RemindMessageTable remindMessageTable;
    /**
     * Application instance that supplies the owner value; getAccountUid is read again in each
     * method, so an account switch between calls takes effect on the next call.
     */
    private DoctorApplication app = DoctorApplication.getApp();

    public RemindMessageDbOperator(Context context) {
        super(context);
        remindMessageTable = new RemindMessageTable();
    }

    /**
     * Inserts or updates one message. It returns -1 for a null vo or an empty type. If a row with
     * the same owner, type, user id and user type already exists, it returns the updated row
     * count. Otherwise it returns the new row id from insert, which is -1 if the insert fails.
     */
    public synchronized long insertRemindMessage(String messageType, RemindMessageVo remindMessageVo) {
        long row = -1;
        if (remindMessageVo == null || TextUtils.isEmpty(messageType))
            return row;
        // The existence check and the insert are separate calls that each open and close the
        // database; the synchronized lock keeps two calls through this same instance from both
        // inserting.
        if (queryMessageExists(messageType, remindMessageVo.getUserId(), remindMessageVo.getUserType())) {
            row = updatePatientRemind(messageType, remindMessageVo);
            return row;
        }
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            // Owner is stored as text built from the account uid, matching the string form used in
            // every where clause.
            String appAccountUid = "" + app.getAccountUid();
            ContentValues cv = new ContentValues();
            cv.put("message_type", messageType);
            cv.put("health_warning_id", remindMessageVo.getHealthWarningId());
            cv.put("health_warning_type", remindMessageVo.getHealthWarningType());
            cv.put("user_id", remindMessageVo.getUserId());
            cv.put("user_type", remindMessageVo.getUserType());
            cv.put("user_name", remindMessageVo.getUserName());
            cv.put("user_image", remindMessageVo.getUserImage());
            cv.put("title", remindMessageVo.getTitle());
            cv.put("status", remindMessageVo.getStatus());
            cv.put("status_msg", remindMessageVo.getStatusMsg());
            cv.put("add_time", remindMessageVo.getAddTime());
            cv.put("untreated_number", remindMessageVo.getUntreatedNumber());
            cv.put("owner", appAccountUid);
            row = sqLiteDatabase.insert("remind_message", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return row;
    }


    /**
     * Replaces the stored set of one message type with the given list. Entries that already exist
     * are updated, stored entries missing from the list are deleted, and the rest are inserted in
     * one transaction. The caller's list is modified: updated entries are removed from it, so
     * afterwards it holds only the entries that were inserted.
     */
    public synchronized long insertRemindMessages(String messageType, List<RemindMessageVo> infos) {
        long row = -1;
        if (infos == null || infos.size() == 0 || TextUtils.isEmpty(messageType))
            return row;
        List<RemindMessageVo> updateRemindMessageVos = new ArrayList<>();
        // 已存在的消息直接更新，并从待插入列表中移除
        for (int i = 0; i < infos.size(); i++) {
            // Every incoming item is copied here before the removal below, so the deletion pass
            // compares against the full incoming list, not just the new entries.
            updateRemindMessageVos.add(infos.get(i));
            if (queryMessageExists(messageType, infos.get(i).getUserId(), infos.get(i).getUserType())) {
                updatePatientRemind(messageType, infos.get(i));
                // Stepping i back after remove keeps the loop on the element that shifted into
                // this index. Example: with [A,B,C] and A already stored, A is updated and
                // removed, i goes to -1 and then to 0, and B is checked next.
                infos.remove(i);
                i--;
            }
        }
        // 删除本次列表中已不存在的旧消息
        List<RemindMessageVo> remindMessageVos = queryAllRemindMessage(messageType);
        for (int m = 0; m < remindMessageVos.size(); m++) {
            // contains relies on RemindMessageVo.equals, because the stored entries come back from
            // queryAllRemindMessage as new objects; which rows count as still present depends on
            // how that type defines equality.
            if (!updateRemindMessageVos.contains(remindMessageVos.get(m))) {
                deleteRemindMessageItem(messageType, remindMessageVos.get(m).getUserId(), remindMessageVos.get(m).getUserType());
            }
        }

        // When every item matched an existing row, nothing is inserted and -1 is returned even
        // though the updates and deletes above have run.
        if (infos == null || infos.size() == 0)
            return row;
        SQLiteDatabase sqLiteDatabase = getDatabase();
        try {
            // The transaction covers only the inserts; the updates and deletes above already ran
            // on their own and are not rolled back if an insert throws.
            sqLiteDatabase.beginTransaction();  //手动设置开始事务
            String appAccountUid = "" + app.getAccountUid();
            for (int i = 0; i < infos.size(); i++) {
                RemindMessageVo info = infos.get(i);
                ContentValues cv = new ContentValues();
                cv.put("message_type", messageType);
                cv.put("health_warning_id", info.getHealthWarningId());
                cv.put("health_warning_type", info.getHealthWarningType());
                cv.put("user_id", info.getUserId());
                cv.put("user_type", info.getUserType());
                cv.put("user_name", info.getUserName());
                cv.put("user_image", info.getUserImage());
                cv.put("title", info.getTitle());
                cv.put("status", info.getStatus());
                cv.put("status_msg", info.getStatusMsg());
                cv.put("add_time", info.getAddTime());
                cv.put("untreated_number", info.getUntreatedNumber());
                cv.put("owner", appAccountUid);
                // row keeps only the last insert's id. insert reports a failure as -1 instead of
                // throwing, so one failed row does not roll back the others.
                row = sqLiteDatabase.insert("remind_message", null, cv);
            }
            sqLiteDatabase.setTransactionSuccessful();  //设置事务执行成功
        } catch (Exception e) {
            // A thrown exception skips setTransactionSuccessful, so endTransaction rolls back
            // every insert of this call and -1 is reported.
            row = -1;
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();  //结束事务
            closeDatabase();
        }
        return row;
    }

    /**
     * 查询消息
     *
     * @param messageTypes 消息类型
     */
    public synchronized List<RemindMessageVo> queryAllRemindMessage(String messageTypes) {
        // Returns this account's rows of one message type in the order the query yields them, as
        // new RemindMessageVo objects; id, owner and message_type are selected but not copied into
        // them. An empty type or a failed query yields an empty list, never null.
        List<RemindMessageVo> infos = new ArrayList<>();
        if (TextUtils.isEmpty(messageTypes))
            return infos;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String[] colums = new String[]{"id", "owner", "message_type",
                    "health_warning_id", "health_warning_type",
                    "user_id", "user_type",
                    "user_name", "user_image",
                    "title", "status",
                    "status_msg", "add_time", "untreated_number"};
            String selection = "owner" + " = ? and " + "message_type" + " = ? ";
            String[] selectionArgs = {appAccountUid, messageTypes};
            cursor = db.query("remind_message", colums, selection, selectionArgs,
                    null, null, null);
            if (cursor == null)
                return infos;
            // Column indexes are looked up once before the loop so that each row is then read by
            // index.
            int health_warning_id = cursor.getColumnIndex("health_warning_id");
            int health_warning_type = cursor.getColumnIndex("health_warning_type");
            int user_id = cursor.getColumnIndex("user_id");
            int user_type = cursor.getColumnIndex("user_type");
            int user_name = cursor.getColumnIndex("user_name");
            int user_image = cursor.getColumnIndex("user_image");
            int title = cursor.getColumnIndex("title");
            int status = cursor.getColumnIndex("status");
            int status_msg = cursor.getColumnIndex("status_msg");
            int add_time = cursor.getColumnIndex("add_time");
            int untreated_number = cursor.getColumnIndex("untreated_number");
            while (cursor.moveToNext()) {
                RemindMessageVo info = new RemindMessageVo();
                info.setHealthWarningId(cursor.getInt(health_warning_id));
                info.setHealthWarningType(cursor.getInt(health_warning_type));
                info.setUserId(cursor.getInt(user_id));
                info.setUserType(cursor.getInt(user_type));
                info.setUserName(cursor.getString(user_name));
                info.setUserImage(cursor.getString(user_image));
                info.setTitle(cursor.getString(title));
                info.setStatus(cursor.getInt(status));
                info.setStatusMsg(cursor.getString(status_msg));
                info.setAddTime(cursor.getString(add_time));
                info.setUntreatedNumber(cursor.getInt(untreated_number));
                infos.add(info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return infos;
    }


    /**
     * Reports whether at least one row matches owner, type, user id and user type; only the id
     * column is fetched. An empty type, a null cursor or an exception all give false, so a failed
     * lookup makes insertRemindMessage insert instead of update.
     */
    public synchronized boolean queryMessageExists(String messageType, int user_id, int user_type) {
        if (TextUtils.isEmpty(messageType))
            return false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String selection = "owner" + " = ? and " + "message_type" + " = ? and " + "user_id" + " = ? and " + "user_type" + " = ? ";
            // Selection arguments are an array of strings, so the int ids are joined with an empty
            // string to convert them.
            String[] selectionArgs = {appAccountUid, messageType, user_id + "", user_type + ""};
            cursor = db.query("remind_message", new String[]{"id"},
                    selection, selectionArgs, null, null, null);
            if (cursor == null)
                return false;
            if (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return false;
    }


    /**
     * 更新提醒中的用户名
     *
     * @param username  患者名字
     */
    public synchronized int updatePatientName(int user_id, int user_type, String username) {
        // Writes the new name into every row of the current account with this user id and user
        // type, across all message types. Returns the number of rows changed, or 0 on error.
        int rowCount = 0;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String whereClause = "owner" + " = ? and " + "user_id" + " = ? and " + "user_type" + " = ? ";
            String[] whereArgs = {appAccountUid, user_id + "", user_type + ""};
            ContentValues cv = new ContentValues();
            cv.put("user_name", username);
            rowCount = db.update("remind_message", cv, whereClause,
                    whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rowCount;
    }

    /**
     * 更新提醒中的用户头像
     *
     * @param avatar    头像地址
     */
    public synchronized int updatePatientAvatar(int user_id, int user_type, String avatar) {
        // Like updatePatientName, this is not limited to one message type; it returns the changed
        // row count, or 0 on error.
        int rowCount = 0;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String whereClause = "owner" + " = ? and " + "user_id" + " = ? and " + "user_type" + " = ? ";
            String[] whereArgs = {appAccountUid, user_id + "", user_type + ""};
            ContentValues cv = new ContentValues();
            cv.put("user_image", avatar);
            rowCount = db.update("remind_message", cv, whereClause,
                    whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rowCount;
    }


    /**
     * Sets untreated_number on the matching rows and returns how many changed. Here the string
     * argument is matched against the health_warning_type column.
     */
    public synchronized int updateRemindMessageStatus(String messageType, int user_id, int user_type, int untreated_number) {
        int rowCount = 0;
        if (TextUtils.isEmpty(messageType))
            return rowCount;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String whereClause = "owner" + " = ? and " + "health_warning_type" + " = ? and " + "user_id" + " = ? and " + "user_type" + " = ? ";
            String[] whereArgs = {appAccountUid, messageType, user_id + "", user_type + ""};
            ContentValues cv = new ContentValues();
            cv.put("untreated_number", untreated_number);
            rowCount = db.update("remind_message", cv, whereClause,
                    whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rowCount;
    }

    /**
     * 查询某用户的未处理消息数
     *
     * @param messageType 消息类型
     */
    public synchronized int queryNoReadMessageExists(String messageType, int user_id, int user_type) {
        // Returns the untreated_number of the matching row. If several rows match, each pass of
        // the loop overwrites the value and the last row read wins; with no match the result stays
        // 0.
        int unt_number = 0;
        if (TextUtils.isEmpty(messageType))
            return unt_number;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String[] colums = new String[]{"id", "owner", "message_type",
                    "health_warning_id", "health_warning_type",
                    "user_id", "user_type",
                    "user_name", "user_image",
                    "title", "status",
                    "status_msg", "add_time", "untreated_number"};
            String selection = "owner" + " = ? and " + "message_type" + " = ? and " + "user_id" + " = ? and " + "user_type" + " = ? ";
            String[] selectionArgs = {appAccountUid, messageType, user_id + "", user_type + ""};
            cursor = db.query("remind_message", colums, selection, selectionArgs,
                    null, null, null);
            if (cursor == null)
                return unt_number;
            int untreated_number = cursor.getColumnIndex("untreated_number");
            while (cursor.moveToNext()) {
                RemindMessageVo info = new RemindMessageVo();
                info.setUntreatedNumber(cursor.getInt(untreated_number));
                unt_number = info.getUntreatedNumber();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return unt_number;
    }

    /**
     * 删除当前用户的所有消息
     */
    public synchronized int deleteAllRemindMessage() {
        // Deletes every row owned by the current account, whatever its message type, and returns
        // the deleted count, or 0 on error.
        int num = 0;
        try {
            SQLiteDatabase db = getDatabase();
            String whereClause = "owner" + " = ? ";
            String[] whereArgs = {app.getAccountUid() + ""};
            num = db.delete("remind_message", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return num;
    }

    /**
     * Overwrites every column of the matching rows with values from the vo and returns the changed
     * row count. It returns 0 for a null vo, an empty type or an error.
     */
    public synchronized int updatePatientRemind(String messageType, RemindMessageVo remindMessageVo) {
        int rowCount = 0;
        if (remindMessageVo == null || TextUtils.isEmpty(messageType))
            return rowCount;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            // The match uses owner, message type, user id and user type. Rows of other message
            // types for the same user are left untouched.
            String whereClause = "owner" + " = ? and " + "message_type" + " = ? and " + "user_id" + " = ? and " + "user_type" + " = ? ";
            String[] whereArgs = {appAccountUid, messageType, remindMessageVo.getUserId() + "", remindMessageVo.getUserType() + ""};
            ContentValues cv = new ContentValues();
            // message_type, user_id, user_type and owner are written with the same values used in
            // the match, so these key columns keep their values.
            cv.put("message_type", messageType);
            cv.put("health_warning_id", remindMessageVo.getHealthWarningId());
            cv.put("health_warning_type", remindMessageVo.getHealthWarningType());
            cv.put("user_id", remindMessageVo.getUserId());
            cv.put("user_type", remindMessageVo.getUserType());
            cv.put("user_name", remindMessageVo.getUserName());
            cv.put("user_image", remindMessageVo.getUserImage());
            cv.put("title", remindMessageVo.getTitle());
            cv.put("status", remindMessageVo.getStatus());
            cv.put("status_msg", remindMessageVo.getStatusMsg());
            cv.put("add_time", remindMessageVo.getAddTime());
            cv.put("untreated_number", remindMessageVo.getUntreatedNumber());
            cv.put("owner", appAccountUid);
            rowCount = sqLiteDatabase.update("remind_message", cv, whereClause, whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rowCount;
    }

    /**
     * @param messageType 消息类型
     */
    public synchronized int deleteAllRemindMessage(String messageType) {
        // Deletes only this account's rows of the given type; an empty type returns 0 without
        // touching the table.
        int num = 0;
        if (TextUtils.isEmpty(messageType))
            return num;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String whereClause = "owner" + " = ? and " + "message_type" + " = ? ";
            String[] whereArgs = {appAccountUid, messageType};
            num = db.delete("remind_message", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return num;
    }


    /**
     * 删除消息
     *
     * @param messageType 消息类型
     */
    public synchronized int deleteRemindMessageItem(String messageType, int user_id, int user_type) {
        // Removes the rows for one user in one message type. insertRemindMessages uses it to drop
        // stored entries that are missing from a new list.
        int num = 0;
        if (TextUtils.isEmpty(messageType))
            return num;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String whereClause = "owner" + " = ? and " + "message_type" + " = ? and " + "user_id" + " = ? and " + "user_type" + " = ? ";
            String[] whereArgs = {appAccountUid, messageType, user_id + "", user_type + ""};
            num = db.delete("remind_message", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return num;
    }


    /**
     * 查询未处理消息总数
     *
     * @param messageType 消息类型
     */
    public synchronized int queryRemindMessageStatus(String messageType) {
        // Sums untreated_number over all of this account's rows of the type. Example: rows holding
        // 2, 0 and 3 give 5; no rows give 0.
        int untreated_number = 0;
        if (TextUtils.isEmpty(messageType))
            return untreated_number;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String[] colums = new String[]{"id", "owner", "message_type",
                    "health_warning_id", "health_warning_type",
                    "user_id", "user_type",
                    "user_name", "user_image",
                    "title", "status",
                    "status_msg", "add_time", "untreated_number"};
            String selection = "owner" + " = ? and " + "message_type" + " = ? ";
            String[] selectionArgs = {appAccountUid, messageType};
            cursor = db.query("remind_message", colums, selection, selectionArgs,
                    null, null, null);
            if (cursor == null)
                return untreated_number;
            int untreated_index = cursor.getColumnIndex("untreated_number");
            while (cursor.moveToNext()) {
                RemindMessageVo info = new RemindMessageVo();
                info.setUntreatedNumber(cursor.getInt(untreated_index));
                untreated_number += info.getUntreatedNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return untreated_number;
    }


    /**
     * 查询最近一条消息的添加时间
     *
     * @param messageType 消息类型
     */
    public synchronized String querLastTime(String messageType) {
        // Returns the add_time of the row with the highest id of this type, that is the latest
        // inserted, without comparing add_time values. An empty type returns an empty string.
        if (TextUtils.isEmpty(messageType))
            return "";
        // When no row matches or the query fails, the result is the add time of this fresh
        // RemindMessageVo, whose default is set by that class and may differ from the empty string
        // above.
        RemindMessageVo info = new RemindMessageVo();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String appAccountUid = "" + app.getAccountUid();
            String[] colums = new String[]{"*"};
            String selection = "owner" + " = ? and " + "message_type" + " = ? ";
            String[] selectionArgs = {appAccountUid, messageType};
            cursor = db.query("remind_message", colums, selection, selectionArgs,
                    null, null, "id" + " DESC");
            if (cursor == null)
                return info.getAddTime();
            int add_time = cursor.getColumnIndex("add_time");
            while (cursor.moveToNext()) {
                info.setAddTime(cursor.getString(add_time));
                // Only the first row of the descending order is needed, so the loop stops after
                // one read.
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return info.getAddTime();
    }

}
