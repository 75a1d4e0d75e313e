/*
 * Keeps a local SQLite table of read-mark rows, one set per account, and answers lookups, updates
 * and deletes on it. Every database statement filters by or writes the current account uid, which
 * is read from the application object on each call. Most methods get the connection from the
 * inherited getDatabase, run one statement and release it with closeDatabase in a finally block.
 * insertReadMark first calls deleteMark, which does not close the connection, so the new batch
 * replaces the account's rows and the batch method closes the connection itself. Errors are
 * printed and turned into default results such as -1, 0, false, an empty list or an empty object.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.bean.ReadMarkVo;
import com.elvonia.sq.doctor.dao.AbstractDbOperator;
import com.elvonia.sq.doctor.dao.table.ReadMarkTable;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All database methods are synchronized on this instance, so calls on one operator run one at a
 * time; setMarkIsShow is the exception, since it only sends a server request.
 */
public class ReadMarkDbOperator extends AbstractDbOperator {

    /**
     * Supplies the table name and the column names used to build every selection, where clause and
     * ContentValues below.
     */
    private ReadMarkTable readMarkTable;
    /**
     * Fetched once here; the account uid itself is read again on each call, so a later change of
     * account is seen by later calls.
     */
    private DoctorApplication app;

    public ReadMarkDbOperator(Context context) {
        super(context);
        readMarkTable = new ReadMarkTable();
        app = DoctorApplication.getApp();
    }
    /**插入计分点信息*/
    public synchronized long insertReadMark(List<ReadMarkVo> infos){
        // Stays -1 for an empty or null list and after a failure; on success it holds only the row
        // id from the last insert.
        long result = -1;
        if(infos == null || infos.size() == 0){
            return  result;
        }
        // Runs outside the transaction below, so the account's old rows are already gone even if a
        // later insert fails and the batch is rolled back.
        deleteMark();
        SQLiteDatabase db = getDatabase();
        try{
            db.beginTransaction();
            // Turns the numeric uid into the string stored in the owner column, for example uid 42
            // becomes "42".
            String doctorUid = "" + app.getAccountUid();
            for(int i=0;i<infos.size();i++){
                ReadMarkVo info = infos.get(i);
                ContentValues item = new ContentValues();
                item.put(readMarkTable.level,info.getLevel());
                item.put(readMarkTable.point,info.getPoint());
                item.put(readMarkTable.isRead,info.getIsRead());
                item.put(readMarkTable.lastsign, info.getLastsign());
                item.put(readMarkTable.lasttime,info.getLasttime());
                item.put(readMarkTable.type,info.getType());
                // The owner always comes from the current account, never from the incoming object.
                item.put(readMarkTable.owner,doctorUid);
                result = db.insert(readMarkTable.TABLE_NAME, null, item);
            }
            // Marks the transaction for commit only when every insert got through; endTransaction
            // in finally rolls it back otherwise.
            db.setTransactionSuccessful();
        }catch (Exception e){
            // Reports failure for the whole batch, matching the rollback of any rows inserted
            // before the exception.
            result = -1;
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeDatabase();
        }
        return result;
    }
    /**添加单个计分点*/
    public synchronized long insertItmeReadMark(int level, int point, String lastsign, String lasttime){
        // Called outside the try block, so an exception from getDatabase reaches the caller
        // instead of returning -1.
        SQLiteDatabase db = getDatabase();
        long result = -1;
        try{
            db.beginTransaction();
            String doctorUid = "" + app.getAccountUid();
            ContentValues item = new ContentValues();
            item.put(readMarkTable.level,level);
            item.put(readMarkTable.point, point);
            // A single added mark is always stored with isRead 1 and type 1, whatever its level
            // and point.
            item.put(readMarkTable.isRead, 1);
            item.put(readMarkTable.lastsign, lastsign);
            item.put(readMarkTable.lasttime, lasttime);
            item.put(readMarkTable.type, 1);
            item.put(readMarkTable.owner, doctorUid);
            // Returns the new row id, or -1 if SQLite refuses the row; -1 also remains if an
            // exception is caught.
            result = db.insert(readMarkTable.TABLE_NAME, null, item);
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.endTransaction();
            closeDatabase();
        }
        return result;
    }
    /**查询计分点是否存在 存在返回计分点isRead*/
    public synchronized int queryReadMark(int level, int point){
        // Returned as 0 when no row matches, when the cursor is null or when the query throws.
        int result = 0;
        Cursor cursor = null;
        List<ReadMarkVo> results = new ArrayList<>();
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String[] columns = new String[] {
                    readMarkTable.id,
                    readMarkTable.level,
                    readMarkTable.point,
                    readMarkTable.isRead,
                    readMarkTable.lastsign,
                    readMarkTable.lasttime,
                    readMarkTable.type
            };
            // Matches on owner, level and point only, so rows of any type count.
            String selection = readMarkTable.owner
                    + " = ? and " + readMarkTable.level + " = ? and "
                    + readMarkTable.point + " = ? ";

            String[] selectionArgs = new String[] {
                    doctorUid, level + "", point+""
            };
            cursor = db.query(readMarkTable.TABLE_NAME, columns, selection, selectionArgs, null, null, null);
            if (cursor == null) {
                return result;
            }
            int idxIsRead = cursor.getColumnIndex(readMarkTable.isRead);
            // Each matching row overwrites the result, so the isRead of the last row wins; for
            // rows read as 1 then 0 the result is 0.
            while (cursor.moveToNext()) {
                result = cursor.getInt(idxIsRead);
            }
        }catch (Exception exp){
            exp.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return result;
    }
    /**查询计分点是否存在*/
    public synchronized boolean queryPonitExists(int level, int point){
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String selection = readMarkTable.owner
                    + " = ? and " + readMarkTable.level + " = ? and "
                    + readMarkTable.point + " = ? ";
            String[] selectionArgs = new String[] {
                    doctorUid, level + "", point + ""
            };
            // Only the id column is fetched because only whether a row exists matters.
            cursor = db.query(readMarkTable.TABLE_NAME, new String[]{ readMarkTable.id },
                    selection,selectionArgs, null, null, null);
            if (cursor == null) {
                return false;
            }
            // One successful step proves at least one match; the return still runs the finally
            // block that closes cursor and database.
            if (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }
    /**查询计分点是否存在*/
    public synchronized boolean queryPushPonitExists(int pushId){
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            // Looks up by pushId instead of level and point, still limited to the current owner.
            String selection = readMarkTable.owner
                    + " = ? and "+readMarkTable.pushId+"= ?";
            String[] selectionArgs = new String[] {
                    doctorUid, pushId + ""
            };
            cursor = db.query(readMarkTable.TABLE_NAME, new String[]{ readMarkTable.id },
                    selection,selectionArgs, null, null, null);
            if (cursor == null) {
                return false;
            }
            if (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }
    /**更新计分点的pushId和状态信息*/
    public synchronized int updatePushPointIdStatus(int pushId,int level,int point,int isRead){
        // Number of rows changed; 0 when nothing matches or the update throws.
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String whereClause = readMarkTable.owner + " = ? and "
                    + readMarkTable.level + " = ? and "
                    + readMarkTable.point + " = ? ";
            String[] whereArgs = new String[] {
                    doctorUid, level + "", point + ""
            };
            ContentValues values = new ContentValues();
            // The pushId and the read state are written together in one update on every row that
            // matches.
            values.put(readMarkTable.pushId, pushId);
            values.put(readMarkTable.isRead, isRead);
            effectRow = db.update(readMarkTable.TABLE_NAME,
                    values, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }
    /**设置计分点是否展示*/
    public void setMarkIsShow(int leveltype,int levelvalue,int levelstatus){
        // Sends the mark settings with the platform and app version to the server and passes a
        // null callback, so no response is handled here and no local row changes.
        OkHttpController.getJsonObjectRequest().post().
                url(app.getConfiguration().getServerUrl() + "/readmark/setdoctorreadmark/").
                addParams("platform", "android").
                addParams("version", SysUtils.getAppVersion()).
                addParams("leveltype", "" + leveltype).
                addParams("levelvalue", "" + levelvalue).
                addParams("levelstatus", "" + levelstatus).builder().enqueue(null);
    }
    /**更新计分点状态*/
    public synchronized int updatePointStatus(int level,int point,int isRead){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String whereClause = readMarkTable.owner + " = ? and "
                                    + readMarkTable.level + " = ? and "
                                    + readMarkTable.point + " = ? ";
            String[] whereArgs = new String[] {
                    doctorUid, level + "", point + ""
            };
            ContentValues values = new ContentValues();
            // Only the isRead column changes; pushId, content and type stay as they are.
            values.put(readMarkTable.isRead, isRead);
            effectRow = db.update(readMarkTable.TABLE_NAME,
                    values, whereClause, whereArgs);
            // The server is told only when a mark is set to 0, with level and point as the level
            // type and value; this happens even when no local row matched.
            if(isRead== 0)
            setMarkIsShow(level,point,isRead);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }
    /**更新计分点内容*/
    public synchronized int updateContent(int level,int point,String msg,String time){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String whereClause = readMarkTable.owner + " = ? and "
                    + readMarkTable.level + " = ? and "
                    + readMarkTable.point + " = ? ";
            String[] whereArgs = new String[] {
                    doctorUid, level + "", point + ""
            };
            ContentValues values = new ContentValues();
            // Overwrites the text and time of every matching row, leaving read state and pushId
            // untouched.
            values.put(readMarkTable.lastsign, msg);
            values.put(readMarkTable.lasttime, time);
            effectRow = db.update(readMarkTable.TABLE_NAME,
                    values, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }
    /**删除所有计分点*/
    public synchronized int deleteAllReadMark(){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String whereClause = readMarkTable.owner
                    + " = ? ";
            String[] whereArgs = new String[] { doctorUid };
            // Deletes only the current owner's rows and returns how many were removed.
            effectRow = db.delete(readMarkTable.TABLE_NAME, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }
    /**查询计分点数量*/
    public synchronized int queryAllMarkSize(){
        int result = 0;
        Cursor cursor = null;
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String[] columns = new String[] {
                    readMarkTable.id,
                    readMarkTable.level,
                    readMarkTable.point,
                    readMarkTable.isRead,
                    readMarkTable.lastsign,
                    readMarkTable.lasttime,
                    readMarkTable.type
            };
            String selection = readMarkTable.owner
                    + " = ? ";

            String[] selectionArgs = new String[] {
                    doctorUid
            };
            cursor = db.query(readMarkTable.TABLE_NAME, columns, selection, selectionArgs, null, null, null);
            if (cursor == null) {
                return result;
            }
            // Counts by stepping through the rows, so a query with three matching rows gives 3 and
            // an empty or failed query gives 0.
            while (cursor.moveToNext()) {
               result ++;
            }
        }catch (Exception exp){
            exp.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return result;
    }
    /**根据类型、级别和计分点查询值信息*/
    public synchronized ReadMarkVo querySignReadMark(int type,int level,int point){
        Cursor cursor = null;
        // A new empty object is returned even when nothing matches, so callers get no null and
        // must check the fields.
        ReadMarkVo results = new ReadMarkVo();
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String[] columns = new String[] {
                    readMarkTable.id,
                    readMarkTable.level,
                    readMarkTable.point,
                    readMarkTable.isRead,
                    readMarkTable.lastsign,
                    readMarkTable.lasttime,
                    readMarkTable.type
            };
            // Unlike the other lookups this one also matches on type, so a row with the same level
            // and point but another type is not read.
            String selection = readMarkTable.owner
                    + " = ? and " + readMarkTable.type + " = ? and " + readMarkTable.level + " = ? and "+readMarkTable.point+" = ? ";

            String[] selectionArgs = new String[] {
                    doctorUid, type+"", level+"",point+""
            };
            cursor = db.query(readMarkTable.TABLE_NAME, columns, selection, selectionArgs, null, null, null);
            if (cursor == null) {
                return results;
            }
            int idxLastsign = cursor.getColumnIndex(readMarkTable.lastsign);
            int idxlasttime = cursor.getColumnIndex(readMarkTable.lasttime);
            // Only lastsign and lasttime are copied; if several rows match, the values from the
            // last one remain.
            while (cursor.moveToNext()) {
                results.setLastsign(cursor.getString(idxLastsign));
                results.setLasttime(cursor.getString(idxlasttime));
            }
        }catch (Exception exp){
            exp.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return results;
    }
    /**查询所有计分点信息*/
    public synchronized List<ReadMarkVo> queryAllMark(){
        Cursor cursor = null;
        // Rows already added stay in the list if the loop throws, so a failure part way returns a
        // partial list.
        List<ReadMarkVo> results = new ArrayList<>();
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String[] columns = new String[] {
                    readMarkTable.id,
                    readMarkTable.level,
                    readMarkTable.point,
                    readMarkTable.isRead,
                    readMarkTable.lastsign,
                    readMarkTable.lasttime,
                    readMarkTable.type
            };
            String selection = readMarkTable.owner
                                + " = ? ";

            String[] selectionArgs = new String[] {
                    doctorUid
            };
            cursor = db.query(readMarkTable.TABLE_NAME, columns, selection, selectionArgs, null, null, null);
            if (cursor == null) {
                return results;
            }
            // Column positions are resolved once before the loop rather than for each row.
            int idxId = cursor.getColumnIndex(readMarkTable.id);
            int idxLeavel = cursor.getColumnIndex(readMarkTable.level);
            int idxPonit = cursor.getColumnIndex(readMarkTable.point);
            int idxIsRead = cursor.getColumnIndex(readMarkTable.isRead);
            int idxLastsign = cursor.getColumnIndex(readMarkTable.lastsign);
            int idxlasttime = cursor.getColumnIndex(readMarkTable.lasttime);
            int idxtype = cursor.getColumnIndex(readMarkTable.type);
            while (cursor.moveToNext()) {
                // Builds one object per row in the order the query returns them, copying every
                // fetched column.
                ReadMarkVo readMarkVo = new ReadMarkVo();
                readMarkVo.setId(cursor.getInt(idxId));
                readMarkVo.setLevel(cursor.getInt(idxLeavel));
                readMarkVo.setPoint(cursor.getInt(idxPonit));
                readMarkVo.setIsRead(cursor.getInt(idxIsRead));
                readMarkVo.setLastsign(cursor.getString(idxLastsign));
                readMarkVo.setLasttime(cursor.getString(idxlasttime));
                readMarkVo.setType(cursor.getInt(idxtype));
                results.add(readMarkVo);
            }
        }catch (Exception exp){
            exp.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return results;
    }

    /**删除单个计分点*/
    public synchronized int deleteMarkItem(int level,int point,int type){
        int result = 0;
        try {
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String whereClause = readMarkTable.owner
                    + " = ? and " + readMarkTable.level + " = ? and " + readMarkTable.point + " = ? and " + readMarkTable.type + "=?";
            String[] whereArgs = new String[] {
                    doctorUid, level + "", point + "", type + ""
            };

            result = db.delete(readMarkTable.TABLE_NAME, whereClause, whereArgs);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            closeDatabase();
        }
        return result;
    }


    /**
     * Removes the same rows as deleteAllReadMark but leaves the connection open; insertReadMark
     * depends on this, reusing the connection and closing it after its own transaction.
     */
    public synchronized int deleteMark(){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String doctorUid = "" + app.getAccountUid();
            String whereClause = readMarkTable.owner
                    + " = ? ";
            String[] whereArgs = new String[] { doctorUid };
            effectRow = db.delete(readMarkTable.TABLE_NAME, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }
        return effectRow;
    }
}
