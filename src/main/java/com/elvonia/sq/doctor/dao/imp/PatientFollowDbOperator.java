/*
 * Stores and reads the patients the signed-in account follows, in the patient_follow table, and
 * limits every query, update and delete to rows whose owner column equals the account uid as text.
 * A row is identified by owner plus a uid/fid pair. Both insert methods first call
 * queryPatientFollowExists, so an existing pair gets its names and read status updated and no
 * second row is added. Each method is synchronized and reaches the database through getDatabase,
 * with closeDatabase in a finally block, either its own or that of the methods it calls.
 * Exceptions are printed and turned into default results such as -1, 0, false or a partial list.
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
import com.elvonia.sq.doctor.dao.table.PatientFollowTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注患者数据库操作类
 * */
public class PatientFollowDbOperator extends AbstractDbOperator{

    private PatientFollowTable patientFollowTable = new PatientFollowTable();
    /**
     * Supplies the account uid used as owner, and the param manager whose follow-data request flag
     * is cleared after a server sync.
     */
    private DoctorApplication app;
    public PatientFollowDbOperator(Context context) {
        super(context);
        app = DoctorApplication.getApp();
    }

    /**
     * 单条插入关注患者数据
     * @param item
     * @param searchInfo 注册账号是否是用户uid搜索
     * @return long 插入意义
     * */
    public synchronized long insertFollowPatient(PatientItem item,boolean searchInfo){
        // A null item returns -1 before any database access.
        if(item == null){
            return -1;
        }

        // When searchInfo is true the parsed user_id is matched as uid with fid 0; otherwise it is
        // matched as fid with uid 0. Integer.parseInt runs outside the try here, so a non-numeric
        // user_id throws to the caller.
        if(searchInfo){
            if(queryPatientFollowExists(Integer.parseInt(item.user_id),0)){
                //更新已读状态
                int count1 = updatePatientRead(Integer.parseInt(item.user_id),0, 2);
                //更新名称
                int count2 = updatePatientName(Integer.parseInt(item.user_id),0,item.real_name,item.user_name);
                // The result is an update count, not a row id: for example, one matching row with
                // both updates applied gives 1 + 1 = 2.
                return count1+count2;
            }
        }else{
            if(queryPatientFollowExists(0,Integer.parseInt(item.user_id))){
                //更新已读状态
                int count1 = updatePatientRead(0,Integer.parseInt(item.user_id), 2);
                //更新名称
                int count2 = updatePatientName(0,Integer.parseInt(item.user_id),item.real_name,item.user_name);
                return count1+ count2;
            }
        }

        // Stays -1 if the insert throws; SQLiteDatabase.insert also returns -1 on its own failure.
        long result = -1;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            // The uid is turned into a string by concatenation, for example 1005 becomes "1005".
            // This is the same form every other method passes as the owner where-argument, so
            // lookups match stored rows.
            String owner = app.getAccountUid()+"";
            ContentValues values = new ContentValues();
            if(searchInfo){
                values.put("uid", Integer.parseInt(item.user_id));
                values.put("fid", 0);
            }else{
                values.put("uid", 0 );
                values.put("fid",Integer.parseInt(item.user_id));
            }
            values.put("username", item.user_name);
            values.put("realname", item.real_name);
            // New rows start at read status 2, the value both unread-check queries look for.
            values.put("is_read_status",2);
            values.put("owner", owner);
            // On success, insert returns the new row id.
            result = sqLiteDatabase.insert("patient_follow", null, values);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return result;
    }
    /**
     * 服务器返回值插入到数据库
     * @param searchInfoList
     * @return long 插入意义
     * */
    public synchronized long insertPatientFollow(List<PatientInfo> searchInfoList){
        long result = -1;
        // A null or empty list skips the database entirely but still clears the request flag in
        // the else branch.
        if (searchInfoList != null && searchInfoList.size()!=0) {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            try {
                // The loop runs inside one transaction, so its inserts and updates are committed
                // together. endTransaction in the finally block commits only if
                // setTransactionSuccessful was reached.
                sqLiteDatabase.beginTransaction();
                String owner = app.getAccountUid() + "";
                for (int i = 0; i < searchInfoList.size(); i++) {
                    PatientInfo searchInfo = searchInfoList.get(i);
                    // For a pair already stored, the server's names and read status overwrite the
                    // local ones instead of inserting a second row.
                    if(queryPatientFollowExists(searchInfo.uid,searchInfo.fid)){
                        //更新名称
                        updatePatientName(searchInfo.uid,searchInfo.fid,searchInfo.realname,searchInfo.username);
                        updatePatientRead(searchInfo.uid,searchInfo.fid,searchInfo.isReadStatus);
                    }else{
                        ContentValues values = new ContentValues();


                        values.put("uid", searchInfo.uid);
                        values.put("fid",searchInfo.fid);

                        values.put("is_read_status", searchInfo.isReadStatus);
                        values.put("username", searchInfo.username);
                        values.put("realname", searchInfo.realname);
                        values.put("owner", owner);
                        // Only the last insert's row id is kept. If every entry already existed,
                        // the method returns -1 even though the updates were applied.
                        result = sqLiteDatabase.insert("patient_follow", null, values);
                    }

                }
                sqLiteDatabase.setTransactionSuccessful();
                // The request flag is cleared only after the whole loop completes; if an exception
                // is thrown, the flag is left as it was.
                app.getParamManager().setRequestPatientFollowData(false);
            } catch (Exception e) {
                // Any exception reports -1, even if row ids were recorded earlier in the loop.
                result = -1;
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
                closeDatabase();
            }

        }else{
            app.getParamManager().setRequestPatientFollowData(false);
        }
        return result;
    }
    /**
     * 查询我关注的患者
     * */
    public synchronized List<PatientInfo> queryPatientFollowAll(){

        // Stays empty on error, or holds whatever rows were read before an exception.
        List<PatientInfo> result = new ArrayList<PatientInfo>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String[] columns = {"id",
                    "uid",
                    "fid",
                    "is_read_status",
                    "username",
                    "realname"};

            String selection = "owner"+ " = ? ";
            String[] selectionArgs = {owner};
            // No orderBy is given, so rows come back in whatever order SQLite returns them.
            cursor = sqLiteDatabase.query("patient_follow", columns,selection,selectionArgs, null,null,null);

            if (cursor != null) {
                // Column indexes are looked up once, before the loop, rather than for each row.
                int idIndex = cursor.getColumnIndex("id");
                int uidIndex = cursor.getColumnIndex("uid");
                int fidIndex = cursor.getColumnIndex("fid");
                int isReadStatusIndex = cursor.getColumnIndex("is_read_status");
                int usernameIndex = cursor.getColumnIndex("username");
                int realnameIndex = cursor.getColumnIndex("realname");
                while (cursor.moveToNext()) {
                    PatientInfo info = new PatientInfo();
                    info.id = cursor.getInt(idIndex);
                    info.uid = cursor.getInt(uidIndex);
                    info.fid = cursor.getInt(fidIndex);
                    info.isReadStatus = cursor.getInt(isReadStatusIndex);
                    info.username = cursor.getString(usernameIndex);
                    info.realname = cursor.getString(realnameIndex);

                    result.add(info);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {

            // The cursor is closed before closeDatabase runs.
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return result;
    }

    /**
     * 查询此关注患者是否存在
     * */
    public synchronized boolean queryPatientFollowExists(int uid, int fid){

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            // uid and fid are both matched exactly, so the pairs (5, 0) and (0, 5) are different
            // rows.
            String selection = "owner"+" = ? and "+"uid"+" = ? and " +"fid"+" = ? ";
            String[] selectionArgs = {owner,uid+"",fid+""};
            String[] columns = {"id"};
            cursor = sqLiteDatabase.query("patient_follow", columns,selection,selectionArgs, null,null,null);

            if (cursor != null) {
                if(cursor.moveToNext()){
                    // Returning from inside the try still runs the finally block, so the cursor
                    // and database are closed on this path too.
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {

            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }
    /**
     * 更新患者名称
     * @return 更新的条数
     * */
    public synchronized int updatePatientName(int uid,int fid,String realname,String username){
        // Stays 0 when the update throws.
        int effectRow = 0;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String whereClause = "owner"+" = ? and "+"uid"+" = ? and "+"fid"+" = ? ";
            String [] whereArgs = new String[]{owner,uid+"",fid+""};
            ContentValues values = new ContentValues();
            values.put("realname", realname);
            values.put("username", username);
            // update returns the number of rows changed; this is normally 0 or 1, because
            // insertions check for an existing pair first.
            effectRow = sqLiteDatabase.update("patient_follow", values, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 更新已读状态
     * @return 更新的条数
     * */
    public synchronized int updatePatientRead(int uid,int fid,int isRead){
        // Stays 0 when the update throws; the caller cannot tell this apart from no matching row.
        int effectRow = 0;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String whereClause = "owner"+" = ? and "+"uid"+" = ? and "+"fid"+" = ?";
            String [] whereArgs = new String[]{owner,uid+"",fid+""};
            ContentValues values = new ContentValues();
            // Stores the given value as is, with no range check; 2 is the value the unread queries
            // look for.
            values.put("is_read_status", isRead);
            effectRow = sqLiteDatabase.update("patient_follow", values, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 更新服务器返回的已读状态
     * @return 更新的条数
     * */
    public synchronized int updateIsServerFollowReadStatus(int uid, int fid, int isServerReadStatus){
        int effectRow = 0;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String whereClause = "owner"+" = ? and "+"uid"+" = ? and "+"fid"+" = ? ";
            String [] whereArgs = new String[]{owner,uid+"",fid+""};
            ContentValues values = new ContentValues();
            // Writes server_is_read_status, a column that no query in this class reads back.
            values.put("server_is_read_status", isServerReadStatus);
            effectRow = sqLiteDatabase.update("patient_follow", values, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }
    /**
     * 一键更新关注已读状态
     * @return 更新的条数
     * */
    public synchronized int updateIsFollowReadStatus(){
        int effectRow = 0;
        // Stays 0 on error, as in the other update methods.
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String whereClause = "owner"+" = ? ";
            String [] whereArgs = new String[]{owner};
            ContentValues values = new ContentValues();
            // Sets is_read_status to "1" on every row this owner has. After this call, both unread
            // checks return false until a row is set to 2 again.
            values.put("is_read_status", "1");
            effectRow = sqLiteDatabase.update("patient_follow", values, whereClause, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /***
     * 总共有多少我关注的患者
     */
    public synchronized int queryAllMyPatientSize() {
        Cursor cursor = null;
        // Stays 0 when the query fails.
        int size = 0;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String[] columns = {"id",
                    "uid",
                    "fid",};
            String selection = "owner"+ " = ? ";
            String[] selectionArgs = {owner};

            cursor = sqLiteDatabase.query("patient_follow", columns, selection, selectionArgs, null, null, null);
            if (cursor != null) {
                // Counts by stepping through the cursor one row at a time; for example, three
                // owner rows give 3.
                while (cursor.moveToNext()) {
                    size++;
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
        return size;
    }

    /**
     * 查询我是否关注未读患者数量
     * @return 是否关注患者
     */
    public synchronized boolean existMarkFollowPatientSize() {
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String[] columns = {"id",
                    "uid",
                    "fid",};
            String selection = "owner"+ " = ? and " + "is_read_status" + " = ?";
            // The value 2 is passed as the string "2", like every other where-argument in this
            // class.
            String[] selectionArgs = {owner, 2+""};
            cursor = sqLiteDatabase.query("patient_follow", columns, selection, selectionArgs, null, null, null);
            if (cursor != null) {
                // One matching row is enough to return true; the remaining rows are never read.
                if (cursor.moveToNext()){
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
     * 删除关注患者
     * @return 更新的条数
     * */
    public synchronized int deletePatientFollowItem(int uid, int fid){
        // Stays 0 on error, so a failed delete looks the same as a missing row.
        int effectRow = 0;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            String whereClause = "owner"+" = ? and "+"uid"+" = ? and "+"fid"+" = ? ";
            String [] whereArgs = new String[]{owner,uid+"",fid+""};
            // delete returns the number of rows removed, normally 0 or 1 for one uid/fid pair.
            effectRow = sqLiteDatabase.delete("patient_follow",whereClause,whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }
    /**
     * 清空患者关注表
     * */
    public synchronized int deletePatientFollowAll(){
        int effectRow = 0;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            // Only this owner's rows are removed; rows stored under other account uids stay in the
            // table.
            String whereClause = "owner"+" = ? ";
            String [] whereArgs = new String[]{owner};
            // Returns the number of rows deleted, for example 0 when the account has no follows.
            effectRow = sqLiteDatabase.delete("patient_follow",whereClause,whereArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }
    /***
     * 查询关注患者是否有未读的条数
     */
    public synchronized boolean queryMarkFollowPatientExists() {
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getDatabase();
            String owner = app.getAccountUid()+"";
            // Same filter as existMarkFollowPatientSize, but selects only the id column.
            String selection = "owner"+" = ? and "+"is_read_status"+" = ? ";
            String[] selectionArgs = {owner,2+""};
            String[] columns = {"id"};

            cursor = sqLiteDatabase.query("patient_follow", columns,selection,selectionArgs, null,null,null);

            if (cursor != null) {
                // True as soon as the first row with status 2 is found; false on no rows or on any
                // exception.
                if (cursor.moveToNext()){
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
}
