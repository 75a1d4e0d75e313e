/*
 * Keeps a per-account local copy of the "my_peer" table in SQLite. Each row is either a peer
 * (ispeer_add 0) or a pending add request (ispeer_add 1). Every method gets a handle with
 * getDatabase and releases it with closeDatabase in a finally block. All reads and writes are
 * filtered by the owner column, which holds the current account uid. Exceptions are printed and
 * turned into a default return value. The public methods are synchronized on the instance, so
 * callers on different threads run one at a time. insertPeer, insertPeers and queryPeerVIPStatus
 * call queryPeerExists, which opens and closes the database itself before the caller takes its own
 * handle.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.dao.AbstractDbOperator;
import com.elvonia.sq.doctor.dao.table.MyPeerTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机存储 同行表
 */
public class MyPeerDbOperator extends AbstractDbOperator {

    private MyPeerTable myPeerTable;
    /**
     * Gives the current account uid. Every insert stores it as a string in owner, and every where
     * clause matches owner against that string, which keeps rows of different accounts on one
     * device apart.
     */
    private DoctorApplication app;

    public MyPeerDbOperator(Context context) {
        super(context);
        myPeerTable = new MyPeerTable();
        this.app = DoctorApplication.getApp();
    }

    /**
     * 插入一个同行记录
     * @param peer
     * @return -1：操作出错（数据库出错）
     *         已有相同的同行记录时：更新的行数
     *         其他：新插入记录的行ID
     */
    public synchronized long insertPeer(Peer peer){
        // The method returns -1 for null input and when the insert throws; SQLiteDatabase.insert
        // also returns -1 when it fails without throwing.
        long effectRow = -1;
        if(peer==null){
            return effectRow;
        }
        //检查重复
        if(queryPeerExists(peer.doctoruid,peer.isPeerAddRequest)){
            //同行名称可能有变化
            effectRow = updatePeerName(peer.doctoruid, peer.doctorname, peer.department_name, peer.hospital_name, peer.specialSigned);
            // The duplicate check matches owner, doctoruid and ispeer_add, but updatePeerName
            // matches only owner and doctoruid. So it also refreshes the same doctor's row in the
            // other list, and the value returned here is that update's row count, not a row id.
            return effectRow;
        }
        // The existence check above has already closed its own handle, so the handle taken here is
        // the only one open for the insert.
        try{
            SQLiteDatabase db = getDatabase();
            String uid = app.getAccountUid() + "";
            ContentValues cv = new ContentValues();
            cv.put("doctoruid", peer.doctoruid);
            cv.put("doctorname", peer.doctorname);
            cv.put("avatar", peer.avatar);
            cv.put("identification", peer.ID_identification);
            cv.put("hospital_name", peer.hospital_name);
            cv.put("department_name", peer.department_name);
            cv.put("followstatus", peer.followstatus);
            // The values 1 and 0 put here decide which list the row appears in for queryPeer,
            // queryPeerUid and the bulk deletes.
            cv.put("ispeer_add", peer.isPeerAddRequest);
            cv.put("isread", peer.isRead);
            cv.put("special_signed", peer.specialSigned);
            cv.put("owner",uid);
            // On success this holds the rowid of the new row.
            effectRow =db.insert("my_peer", null, cv);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // This runs on both success and exception, so each call releases the handle it took.
            closeDatabase();
        }
        return effectRow;
    }


    /**
     * 将服务端返回的好友列表更新到本地
     * @param peers
     * @return -1
     */
    public synchronized long insertPeers(List<Peer> peers){
        // No path assigns effectRow, so this method returns -1 in every case.
        long effectRow = -1;
        if(peers==null || peers.size()==0){
            return effectRow;
        }
        //获取最新列表uid
        List<String> newUidList = new ArrayList<>();
        // This flag is overwritten on each pass, so after the loop it reflects only the last
        // element. For example, flags 0 then 1 leave it true, and that skips the stale-peer
        // deletion below for the whole batch.
        boolean isPeerRequestList=false;
        for (int j=0;j<peers.size();j++){
            if(peers.get(j).isPeerAddRequest==1){
                isPeerRequestList=true;
            }else{
                isPeerRequestList=false;
            }
            // Each incoming uid is recorded before duplicates are removed. Existing peers that are
            // still in the server list are therefore kept by the cleanup loop.
            newUidList.add(peers.get(j).doctoruid+"");
            //检查重复
            if(queryPeerExists(peers.get(j).doctoruid,peers.get(j).isPeerAddRequest)){
                //同行名称可能有变化
                updatePeerName(peers.get(j).doctoruid, peers.get(j).doctorname, peers.get(j).department_name, peers.get(j).hospital_name, peers.get(j).specialSigned);
                //删除已有记录
                peers.remove(j);
                // Stepping back after remove keeps the index on the element that shifted into slot
                // j. With [A, B] where A already exists, A is removed at j=0, j becomes -1, the
                // loop raises it to 0, and B is checked next. The caller's list is mutated and
                // ends up holding only rows not yet stored.
                j--;
            }
        }
        //当前手机最新好友列表uid
        List<String> oldUidList = queryPeerUid(false);
        //将新列表没有的好友（同行请求不在此删除）
        for (int i=0;i<oldUidList.size();i++){
            // Only local peer uids (ispeer_add 0) are compared. A uid missing from the new list is
            // deleted unless the last element was a request. deletePeer ignores ispeer_add, so a
            // request row for that doctor goes too.
            if(!newUidList.contains(oldUidList.get(i))&&!isPeerRequestList){
                // The uid strings came from getInt in queryPeerUid, so they parse back to int.
                deletePeer(new Integer(oldUidList.get(i)));
            }
        }

        // If every incoming peer was a duplicate, the list is now empty, and the method returns
        // before opening a transaction.
        if(peers==null||peers.size()==0){
            return effectRow;
        }
        // This call sits outside the try, so if it throws, the exception reaches the caller
        // instead of being printed.
        SQLiteDatabase db =  getDatabase();
        try{
            // All inserts share one transaction. If any step throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the batch back. A row that fails inside insert
            // returns -1 without throwing, so only that row is lost.
            db.beginTransaction();
            String uid = app.getAccountUid()+"";
            for (int i=0;i<peers.size();i++){
                Peer p = peers.get(i);
                ContentValues cv = new ContentValues();
                cv.put("doctoruid", p.doctoruid);
                cv.put("doctorname", p.doctorname);
                cv.put("avatar", p.avatar);
                cv.put("identification", p.ID_identification);
                cv.put("hospital_name", p.hospital_name);
                cv.put("department_name", p.department_name);
                cv.put("followstatus", p.followstatus);
                cv.put("ispeer_add", p.isPeerAddRequest);//是否是同行申请
                cv.put("isread", p.isRead);//同行申请未读
                cv.put("special_signed", p.specialSigned);//大V状态 0：不是vip；1：是vip
                cv.put("owner",uid);
                db.insert("my_peer", null, cv);
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // endTransaction commits or rolls back and must finish before closeDatabase releases
            // the handle.
            db.endTransaction();
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 判断同行是否存在
     * @param uid 同行uid
     * @param isPeerAddRequest 是否是同行申请
     * @return  true 表示存在 false 表示不存在
     */
    public synchronized boolean queryPeerExists(int  uid,int isPeerAddRequest){
        // This stays false on no match and on exception; a match returns true directly from the
        // try.
        boolean doRes = false;
        Cursor queryRes = null;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            // ispeer_add is part of the key, so one doctor can have a peer row and a request row
            // at the same time without either being seen as a duplicate of the other.
            String selection = "owner"+" = ? and "+"doctoruid"+" = ?"+" and "+"ispeer_add"+" = ?";
            String[] selectionArgs = {n_uid, uid + "",isPeerAddRequest+""};
            // Only id is fetched because the result depends on whether a row exists, not on its
            // contents.
            queryRes = db.query("my_peer", new String[]{"id"},
                    selection ,selectionArgs, null, null, null);
            // Returning from inside the try still runs the finally block, which closes both the
            // cursor and the database.
            if(queryRes!=null && queryRes.moveToNext()){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(queryRes!=null){
                queryRes.close();
            }
            closeDatabase();
        }
        return doRes;
    }

    /**
     * 查询我的同行/新同行请求 的UID
     * @param isPeerAddRequest 为true，查询新同行请求，false：查询我的同行UID
     */
    private synchronized List<String> queryPeerUid(boolean isPeerAddRequest){
        List<String> peerUids = new ArrayList<>();
        Cursor queryRes = null;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            String[] columns ={"doctoruid"};
            String selection = "owner"+" = ? and "+ "ispeer_add"+" = ?";
            String[] selectionArgs;
            // The boolean becomes the string "1" or "0" to match the values stored in ispeer_add.
            if(isPeerAddRequest){
                selectionArgs = new String[]{n_uid, 1 + ""};
            }else{
                selectionArgs = new String[]{n_uid, 0 + ""};
            }
            queryRes = db.query("my_peer", columns, selection, selectionArgs, null, null, null);
            if(queryRes==null){
                return peerUids;
            }
            int doctoruidIndex = queryRes.getColumnIndex("doctoruid");
            while(queryRes.moveToNext()){
                // Uids are turned back into strings so they compare equal to the doctoruid+""
                // values built in insertPeers; for example, 1024 becomes "1024".
                peerUids.add(queryRes.getInt(doctoruidIndex) + "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(queryRes!=null){
                queryRes.close();
            }
            closeDatabase();
        }
        // The list is empty on no rows, a null cursor, or an exception.
        return peerUids;
    }


    /**
     * 查询同行请求/我的同行列表
     * @param isPeerAddRequest 为true，查询同行邀请/同行申请，false：查询我的同行
     */
    public synchronized List<Peer> queryPeer(boolean isPeerAddRequest){
        List<Peer> peer = new ArrayList<>();
        Cursor queryRes = null;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            String[] columns ={"id","doctoruid","doctorname","avatar","identification",
                    "hospital_name","department_name","followstatus","ispeer_add","isread","special_signed"};
            String selection = "owner"+" = ? and "+"ispeer_add"+" = ?";
            String[] selectionArgs;
            if(isPeerAddRequest){
                selectionArgs = new String[]{n_uid, 1 + ""};
            }else{
                selectionArgs = new String[]{n_uid, 0 + ""};
            }
            queryRes = db.query("my_peer", columns, selection, selectionArgs, null, null, null);
            if(queryRes==null){
                return peer;
            }
            //封装到peer列表
            int idIndex = queryRes.getColumnIndex("id");
            // Indices are looked up once before the loop. Every name is in the projection above,
            // so none resolves to -1.
            int doctoruidIndex = queryRes.getColumnIndex("doctoruid");
            int doctornameIndex = queryRes.getColumnIndex("doctorname");
            int avatarIndex = queryRes.getColumnIndex("avatar");
            int identificationIndex = queryRes.getColumnIndex("identification");
            int hospital_nameIndex = queryRes.getColumnIndex("hospital_name");
            int department_nameIndex = queryRes.getColumnIndex("department_name");
            int followstatusIndex = queryRes.getColumnIndex("followstatus");
            int isPeerAddRequestIndex = queryRes.getColumnIndex("ispeer_add");
            int isReadIndex = queryRes.getColumnIndex("isread");
            int isSpecialSignedIndex = queryRes.getColumnIndex("special_signed");
            // No orderBy is passed, so rows come back in the order SQLite returns them.
            while(queryRes.moveToNext()){
                Peer mPeer = new Peer();
                mPeer.id = queryRes.getInt(idIndex);
                mPeer.doctoruid = queryRes.getInt(doctoruidIndex);
                mPeer.doctorname = queryRes.getString(doctornameIndex);
                mPeer.avatar = queryRes.getString(avatarIndex);
                // The identification column is read back into ID_identification, the same field
                // insertPeer stores there.
                mPeer.ID_identification = queryRes.getInt(identificationIndex);
                mPeer.hospital_name = queryRes.getString(hospital_nameIndex);
                mPeer.department_name = queryRes.getString(department_nameIndex);
                mPeer.followstatus = queryRes.getInt(followstatusIndex);
                mPeer.isPeerAddRequest = queryRes.getInt(isPeerAddRequestIndex);
                mPeer.isRead = queryRes.getInt(isReadIndex);
                mPeer.specialSigned = queryRes.getInt(isSpecialSignedIndex);
                peer.add(mPeer);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(queryRes!=null){
                queryRes.close();
            }
            closeDatabase();
        }
        // The list holds the rows read before any exception and is empty if the query failed.
        return peer;
    }


    /**
     * 清除当前所有新同行请求的未读消息标记位
     */
    public synchronized int clearPeerAddRequestUnReadMsg(){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            ContentValues cv = new ContentValues();
            // Only request rows with isread 1 are switched to 0. These are the same rows
            // countUnReadPeerAddNum counts, so after this call it returns 0.
            cv.put("isread", 0);
            String whereCause = "owner" + " = ? and "+ "ispeer_add" + " = ?" + " and " + "isread" + " = ?";
            String[] whereArgs = new String[]{n_uid, 1 + "", 1 + ""};
            // update returns the number of rows changed; effectRow stays 0 on exception.
            effectRow = db.update("my_peer",cv,whereCause,whereArgs);
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }


    /**
     * 更新同行的名字和医院、科室信息
     * @param doctoruid 同行uid
     * @param doctorname 新名字
     * @param department_name 新科室
     * @param hospital_name 新医院
     * @param specialSigned 新大V标记
     */
    public synchronized int updatePeerName(int doctoruid,String doctorname,String department_name,String hospital_name,int specialSigned){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            // The where clause has no ispeer_add term, so a doctor's peer row and request row both
            // get the new name, department, hospital and special_signed. avatar, followstatus and
            // isread are left as they were.
            String whereCause = "owner" + " = ? and "+ "doctoruid" + " = ?";
            String[] whereArgs = new String[]{n_uid, doctoruid+""};
            ContentValues cv = new ContentValues();
            cv.put("doctorname", doctorname);
            cv.put("department_name", department_name);
            cv.put("hospital_name", hospital_name);
            cv.put("special_signed", specialSigned);
            effectRow = db.update("my_peer",cv,whereCause,whereArgs);
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 更新同行的大V标记
     * @param doctoruid 同行uid
     * @param specialSigned 新大V标记
     */
    public synchronized int updatePeerVIP(int doctoruid,int specialSigned){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            // As in updatePeerName, this matches every row of the doctor under this owner,
            // whichever list it is in.
            String whereCause = "owner" + " = ? and "+ "doctoruid" + " = ?";
            String[] whereArgs = new String[]{n_uid, doctoruid+""};
            ContentValues cv = new ContentValues();
            cv.put("special_signed", specialSigned);
            effectRow = db.update("my_peer",cv,whereCause,whereArgs);
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }


    /**
     * 获取当前所有新同行请求的未读消息标记位数目
     */
    public synchronized int countUnReadPeerAddNum(){
        // effectRow holds a row count here; it is built by stepping the cursor once per matching
        // row.
        int effectRow = 0;
        Cursor queryRes = null;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            String selection = "owner"+" = ? and "+"ispeer_add"+" = ? and "+"isread"+" = ?";
            String[] selectionArgs = new String[]{n_uid, 1 + "", 1 + ""};
            queryRes = db.query("my_peer",new String[]{"id"},
                    selection ,selectionArgs, null, null, null);
            if(queryRes==null){
                return effectRow;
            }
            // Each moveToNext that succeeds adds one, so three unread requests give 3.
            while (queryRes.moveToNext()){
                effectRow++;
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(queryRes!=null){
                queryRes.close();
            }
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 删除一个同行信息
     * @param uid 同行uid
     */
    public synchronized int deletePeer(int uid){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            // Without an ispeer_add term, this removes the doctor's peer row and request row
            // alike; the return counts both.
            String selection = "owner"+" = ? and "+"doctoruid"+" = ?";
            String[] whereArg = new String[]{n_uid, uid+""};
            effectRow = db.delete("my_peer", selection, whereArg);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 将该条同行数据转为同行请求列表中的记录
     * @param doctoruid
     * @return 修改的行数
     */
    public synchronized int convertPeerList2PeerAddList(int doctoruid){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            String selection = "owner"+" = ? and "+"doctoruid"+" = ?";
            String[] selectionArgs = {n_uid, doctoruid+""};
            ContentValues cv = new ContentValues();
            // followstatus is set to 2, the row moves to the request list, and isread 0 keeps it
            // out of countUnReadPeerAddNum. Any matching row for this doctor is rewritten,
            // whichever list it was in.
            cv.put("followstatus", 2);
            cv.put("ispeer_add", 1);
            cv.put("isread", 0);
            effectRow = db.update("my_peer", cv, selection, selectionArgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 删除一条同行请求
     * @param uid 同行UID
     * @return 删除行数
     */
    public synchronized int deletePeerRequest(int uid){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            // The ispeer_add = 1 term limits the delete to the request row, so a peer row for the
            // same doctor stays.
            String selection = "owner"+" = ? and "+"doctoruid"+" = ?"+" and "+"ispeer_add"+" = ?";
            String[] whereArg = new String[]{n_uid, uid+"", 1 + ""};
            effectRow = db.delete("my_peer", selection, whereArg);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 删除所有同行请求
     * @return 删除行数
     */
    public synchronized int deleteAllPeerRequest(){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            // This removes every request row of the current owner; peer rows are kept.
            String selection = "owner"+" = ? and "+"ispeer_add"+" = ?";
            String[] whereArg = new String[]{n_uid, 1 + ""};
            effectRow = db.delete("my_peer", selection, whereArg);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 删除所有同行
     * @return 删除行数
     */
    public synchronized int deleteAllPeerFriends(){
        int effectRow = 0;
        try{
            SQLiteDatabase db = getDatabase();
            String n_uid = app.getAccountUid()+"";
            // This removes every peer row of the current owner; request rows are kept.
            String selection = "owner"+" = ? and "+"ispeer_add"+" = ?";
            String[] whereArg = new String[]{n_uid, 0 + ""};
            effectRow = db.delete("my_peer", selection, whereArg);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return effectRow;
    }

    /**
     * 查询同行是否已经加V
     * @param uid 同行UID
     * @return 0 表示未加V 1 表示已经加V
     */
    public synchronized int queryPeerVIPStatus(int  uid){
        int doRes = 0;
        Cursor queryRes = null;
        try{
            // The lookup needs a peer row (ispeer_add 0) first, so a doctor known only as a
            // request yields 0. The second query below has no ispeer_add term.
            if(queryPeerExists(uid, 0)){
                SQLiteDatabase db = getDatabase();
                String n_uid = app.getAccountUid()+"";
                String[] columns ={"id","doctoruid","special_signed"};
                // Filtering on special_signed = 1 means any returned row already answers the
                // question; its columns are not read.
                String selection = "owner"+" = ? and "+"doctoruid"+" = ?"+" and "+"special_signed"+" = ?";
                String[] selectionArgs = new String[]{n_uid, uid+"", 1 + ""};
                queryRes = db.query("my_peer",columns,
                        selection ,selectionArgs, null, null, null);
                if(queryRes==null){
                    return doRes;
                }
                if(queryRes!=null && queryRes.moveToNext()){
                    return 1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(queryRes!=null){
                queryRes.close();
            }
            closeDatabase();
        }
        // The result is 0 when there is no peer row, no row with special_signed 1, or an
        // exception.
        return doRes;
    }
}
