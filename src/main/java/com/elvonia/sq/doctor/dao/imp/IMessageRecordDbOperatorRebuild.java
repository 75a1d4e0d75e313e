/*
 * Keeps chat message rows in the SQLite table "messageRecord", scoped to the owner value from
 * getOwner. Writes pass each IMessageRebuild through insertPutValue, which fills 27 columns. Reads
 * pass each cursor row through getValueByCursor, which fills the same columns plus the
 * database-assigned id, so a new column has to be added to both. Each public method is
 * synchronized on the operator, takes the database from getDatabase and calls closeDatabase in a
 * finally block, so calls on one instance never overlap. The two delete methods only add that
 * locking around the parent class's versions.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.table.IMessageRecordTableRebuild;
import com.elvonia.sq.doctor.service.Chatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Binds BaseIMessageDbOperator to IMessageRecordTableRebuild, while the table name "messageRecord"
 * is still written out literally in each insert and query below.
 */
public class IMessageRecordDbOperatorRebuild extends BaseIMessageDbOperator<IMessageRecordTableRebuild> {


    /**
     * The table description is assigned before initDbOperator is called; both run once per
     * instance.
     */
    public IMessageRecordDbOperatorRebuild(Context context) {
        super(context);
        this.tableRebuild = new IMessageRecordTableRebuild();
        this.initDbOperator();
    }


    /**
     * 插入IMessageRecord数据
     *
     * @param iMessageRecordRebuild :需要被插入的对象
     * @return long :-1表示插入数据失败,否则为该条数据的行id
     */
    public synchronized long insertIMessageRecord(IMessageRebuild iMessageRecordRebuild) {
        // Stays -1 for a null record or when insert throws IllegalArgumentException;
        // SQLiteDatabase.insert itself also returns -1 when the row is rejected.
        long result = -1;

        if (iMessageRecordRebuild == null)
            return result;

        // Only IllegalArgumentException is caught; any other runtime exception still passes
        // through the finally block and then reaches the caller.
        try {
            //创建插入数据对象
            ContentValues contentValues = new ContentValues();

            //填充插入数据
            insertPutValue(contentValues, iMessageRecordRebuild);

            //插入数据
            result = this.getDatabase().insert("messageRecord", null, contentValues);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on a caught exception alike, so each insert closes the database
            // it obtained.
            this.closeDatabase();
        }

        return result;
    }


    /**
     * 插入IMessageRecords数据
     *
     * @param iMessageRecordRebuildList : 需要被插入的数据列表对象
     * @return long :最后一条插入数据的结果
     */
    public synchronized long insertIMessageRecords(List<IMessageRebuild> iMessageRecordRebuildList) {
        // Only the row id of the last record is returned, e.g. three records stored as rows 10, 11
        // and 12 give 12; the ids of earlier rows are not reported.
        long result = -1;

        // A null or empty list returns -1 without opening a transaction.
        if (iMessageRecordRebuildList == null || iMessageRecordRebuildList.size() == 0)
            return result;

        SQLiteDatabase database = this.getDatabase();
        try {
            // All inserts share one transaction: they commit together once
            // setTransactionSuccessful is reached, and endTransaction in finally rolls all of them
            // back otherwise.
            database.beginTransaction();

            //创建插入数据对象
            ContentValues contentValues = new ContentValues();

            // One ContentValues is reused for every record; this works because insertPutValue puts
            // all 27 keys each time, so no value from the previous record leaks into the next row.
            for (int i = 0; i < iMessageRecordRebuildList.size(); i++) {
                IMessageRebuild iMessageRecordRebuild = iMessageRecordRebuildList.get(i);

                //填充插入数据
                insertPutValue(contentValues, iMessageRecordRebuild);

                //插入数据
                result = database.insert("messageRecord", null, contentValues);
            }

            // Reached only if nothing was thrown in the loop; a single insert returning -1 neither
            // stops the loop nor prevents the commit, and a -1 there is returned only if it was
            // the last record's.
            database.setTransactionSuccessful();

        } catch (IllegalArgumentException e) {
            // The transaction is then rolled back in finally, so -1 means none of the list was
            // stored, even if earlier inserts had returned row ids.
            result = -1;
            e.printStackTrace();
        } finally {
            // Ends the transaction started by beginTransaction on this same database object before
            // closeDatabase runs.
            database.endTransaction();
            this.closeDatabase();
        }

        return result;
    }


    /**
     * inserts,inserts等 方法中调用的填充插入数据的函数
     *
     * @param contentValues        : 需要插入的数据对象
     * @param iMessageRecordRebuild : inserts,inserts等 方法中循环过程中的数据对象
     */
    private void insertPutValue(ContentValues contentValues, IMessageRebuild iMessageRecordRebuild) {
        // No id is put, so the database supplies it. Owner is taken from the record here, while
        // the queries filter on getOwner(), so a record stored with a different owner value is not
        // found by them.
        contentValues.put("role", iMessageRecordRebuild.role);
        contentValues.put("remoteId", iMessageRecordRebuild.remoteId);
        contentValues.put("cid", iMessageRecordRebuild.cid);
        contentValues.put("message", iMessageRecordRebuild.message);
        contentValues.put("pic", iMessageRecordRebuild.pic);
        contentValues.put("voice", iMessageRecordRebuild.voice);
        contentValues.put("voiceLength", iMessageRecordRebuild.voiceLength);
        contentValues.put("method", iMessageRecordRebuild.method);
        contentValues.put("dateline", iMessageRecordRebuild.dateline);
        contentValues.put("remoteDateline", iMessageRecordRebuild.remoteDateline);
        contentValues.put("msgUploadTag", iMessageRecordRebuild.msgUploadTag);
        contentValues.put("msgStatus", iMessageRecordRebuild.msgStatus);
        contentValues.put("qid", iMessageRecordRebuild.qid);
        contentValues.put("fromUsername", iMessageRecordRebuild.fromUsername);
        contentValues.put("fromUid", iMessageRecordRebuild.fromUid);
        contentValues.put("fromType", iMessageRecordRebuild.fromType);
        contentValues.put("toUsername", iMessageRecordRebuild.toUsername);
        contentValues.put("toUid", iMessageRecordRebuild.toUid);
        contentValues.put("toType", iMessageRecordRebuild.toType);
        contentValues.put("groupAction", iMessageRecordRebuild.groupAction);
        contentValues.put("groupId", iMessageRecordRebuild.groupId);
        contentValues.put("groupName", iMessageRecordRebuild.groupName);
        contentValues.put("expandText1", iMessageRecordRebuild.expandText1);
        contentValues.put("expandText2", iMessageRecordRebuild.expandText2);
        contentValues.put("expandType1", iMessageRecordRebuild.expandType1);
        contentValues.put("expandType2", iMessageRecordRebuild.expandType2);
        contentValues.put("owner", iMessageRecordRebuild.owner);
    }


    /**
     * 通过会话参数获取对应的数据信息
     *
     * @param chatter : 查询的会话参数
     * @return List<IMessageRebuild> :返回的对应会话的数据列表
     */
    public synchronized List<IMessageRebuild> queryIMessageRecordByChatter(Chatter chatter) {
        // An empty list, never null, is returned for a null chatter, a null cursor or no matching
        // rows; after an exception the rows read so far are returned.
        List<IMessageRebuild> iMessageRebuildList = new ArrayList<IMessageRebuild>();
        Cursor cursor = null;

        if (chatter == null)
            return iMessageRebuildList;

        try {

            //返回本会话的聊天数据的查询语句拼装操作
            StringBuilder sb = new StringBuilder();
            String[] selectionArgs = null;

            //判断本会话是群数据,公众号数据还是单聊数据
            if (chatter.qid > 0) {
                sb.append("owner").append(" = ? and ");
                sb.append("qid").append(" = ? and ");
                sb.append("groupId").append(" <= ? ");
                selectionArgs = new String[]{getOwner(), chatter.qid + "", "0"};

            } else if (chatter.groupId > 0) {
                sb.append("owner").append(" = ? and ");
                sb.append("groupId").append(" = ?");
                selectionArgs = new String[]{getOwner(), chatter.groupId + ""};
            } else {
                sb.append("owner").append(" = ? and ");
                sb.append("qid").append(" <= ? and ");
                sb.append("groupId").append(" <= ? and (( ");

                sb.append("fromUid").append(" = ?  and ");
                sb.append("fromType").append(" = ? ) or ( ");
                sb.append("toUid").append(" = ? and ");
                sb.append("toType").append(" = ? ))");
                // otherId and otherType fill both the sender pair and the receiver pair, e.g.
                // otherId 42 with otherType 1 gives {owner, "0", "0", "42", "1", "42", "1"}.
                selectionArgs = new String[]{getOwner(), "0", "0", chatter.otherId + "", chatter.otherType + "",
                        chatter.otherId + "", chatter.otherType + ""};
            }

            //通过sqlite工具获取数据
            cursor = this.getDatabase().query("messageRecord", new String[]{"*"},
                    sb.toString(), selectionArgs, null, null, "dateline" + " ASC");

            //判断是否有获取到对应的数据
            if (cursor == null)
                return iMessageRebuildList;

            //填充数据到列表中
            while (cursor.moveToNext()) {
                // Rows arrive sorted by the local dateline column ascending (not remoteDateline),
                // so the list runs oldest first.
                IMessageRebuild iMessageRecord = new IMessageRebuild();

                //填充本行信息到相关对象
                getValueByCursor(iMessageRecord, cursor);

                iMessageRebuildList.add(iMessageRecord);
            }
        } catch (Exception e) {
            // Catches every Exception, including the JSONException that getValueByCursor declares,
            // so a failed read returns a partial list instead of throwing.
            e.printStackTrace();
        } finally {
            // The cursor is closed before closeDatabase on both the normal and the exception path.
            if (cursor != null)
                cursor.close();

            this.closeDatabase();
        }

        return iMessageRebuildList;
    }


    /**
     * 填充游标中的数据进入IMessageRecord对象
     *
     * @param iMessageRecordRebuild : 需要被填充数据的对象
     * @param cursor                : 填充数据的数据源
     */
    private void getValueByCursor(IMessageRebuild iMessageRecordRebuild, Cursor cursor) throws JSONException {
        // Reads the same columns that insertPutValue writes plus the generated id, looking up each
        // index by name so the table's column order does not matter.
        iMessageRecordRebuild.id = cursor.getInt(cursor.getColumnIndex("id"));

        iMessageRecordRebuild.role = cursor.getInt(cursor.getColumnIndex("role"));
        iMessageRecordRebuild.remoteId = cursor.getLong(cursor.getColumnIndex("remoteId"));
        iMessageRecordRebuild.cid = cursor.getLong(cursor.getColumnIndex("cid"));
        iMessageRecordRebuild.message = cursor.getString(cursor.getColumnIndex("message"));

        iMessageRecordRebuild.pic = cursor.getString(cursor.getColumnIndex("pic"));
        iMessageRecordRebuild.voice = cursor.getString(cursor.getColumnIndex("voice"));
        iMessageRecordRebuild.voiceLength = cursor.getInt(cursor.getColumnIndex("voiceLength"));

        iMessageRecordRebuild.method = cursor.getInt(cursor.getColumnIndex("method"));
        iMessageRecordRebuild.dateline = cursor.getLong(cursor.getColumnIndex("dateline"));
        iMessageRecordRebuild.remoteDateline = cursor.getLong(cursor.getColumnIndex("remoteDateline"));

        iMessageRecordRebuild.msgUploadTag = cursor.getInt(cursor.getColumnIndex("msgUploadTag"));
        iMessageRecordRebuild.msgStatus = cursor.getInt(cursor.getColumnIndex("msgStatus"));
        iMessageRecordRebuild.qid = cursor.getInt(cursor.getColumnIndex("qid"));

        iMessageRecordRebuild.fromUsername = cursor.getString(cursor.getColumnIndex("fromUsername"));
        iMessageRecordRebuild.fromUid = cursor.getInt(cursor.getColumnIndex("fromUid"));
        iMessageRecordRebuild.fromType = cursor.getInt(cursor.getColumnIndex("fromType"));
        iMessageRecordRebuild.toUsername = cursor.getString(cursor.getColumnIndex("toUsername"));

        iMessageRecordRebuild.toUid = cursor.getInt(cursor.getColumnIndex("toUid"));
        iMessageRecordRebuild.toType = cursor.getInt(cursor.getColumnIndex("toType"));
        iMessageRecordRebuild.groupAction = cursor.getString(cursor.getColumnIndex("groupAction"));
        iMessageRecordRebuild.groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
        iMessageRecordRebuild.groupName = cursor.getString(cursor.getColumnIndex("groupName"));
        iMessageRecordRebuild.expandText1 = cursor.getString(cursor.getColumnIndex("expandText1"));

        iMessageRecordRebuild.expandText2 = cursor.getString(cursor.getColumnIndex("expandText2"));
        iMessageRecordRebuild.expandType1 = cursor.getInt(cursor.getColumnIndex("expandType1"));
        iMessageRecordRebuild.expandType2 = cursor.getInt(cursor.getColumnIndex("expandType2"));
        iMessageRecordRebuild.owner = cursor.getInt(cursor.getColumnIndex("owner"));
    }


    /**
     * 判断该qid下是否已存在转账信息
     *
     * @param qid : 查询的qid
     * @return true:存在转账信息,false:不存在
     */
    public synchronized boolean queryHasTransferByQid(int qid) {
        // Only the id column is selected because just the presence of a matching row for this
        // owner and qid counts.
        boolean result = false;
        Cursor cursor = null;

        try {
            //查询method为9(转账)的记录
            cursor = this.getDatabase().query("messageRecord", new String[]{"id"},
                    "owner" + " = ? and " + "qid" + " = ? and " + "method" + " = ? "
                            , new String[]{getOwner(), qid + "", "9"}, null, null, null);
            // The first row sets true and any further rows change nothing; zero rows leave false.
            while (cursor.moveToNext()) {
                //如果存在发过转账信息,那就直接返回true
                result = true;
            }
        } catch (IllegalArgumentException e) {
            // Other runtime exceptions are not caught here but still close the cursor and database
            // in finally.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

            this.closeDatabase();
        }

        return result;
    }


    /**
     * 删除相关的聊天数据
     *
     * @param chatType : 用于判定是否为群,单聊,公众号
     * @param uid      : 人的ID,用以删除单聊的聊天记录
     * @param qid      : 群的ID,用以删除群的聊天记录
     * @param groupId  :公众号的ID,用以删除公众号聊天记录
     * @return int :返回受影响的行数
     */
    @Override
    public synchronized int deleteIMessageRecordByParameters(ChatType chatType, int uid, int qid, int groupId) {
        // Adds only this instance's lock to the parent's delete, so it cannot run while an insert
        // or query on the same operator is in progress.
        return super.deleteIMessageRecordByParameters(chatType, uid, qid, groupId);
    }

    /**
     * 删除相关的会话数据
     *
     * @param chatType : 用于判定是否为群,单聊,公众号
     * @param uid      : 人的ID
     * @param groupId  : 公众号的ID
     * @return int :返回受影响的行数
     */
    @Deprecated
    @Override
    protected synchronized int deleteIMessageSnapshotByParameters(ChatType chatType, int uid, int groupId) {
        // Delegates unchanged to the parent class, under the same instance lock as the other
        // methods.
        return super.deleteIMessageSnapshotByParameters(chatType, uid, groupId);
    }
}
