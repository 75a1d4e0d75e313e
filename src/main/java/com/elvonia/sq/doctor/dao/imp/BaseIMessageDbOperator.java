/*
 * Reads, updates and deletes chat message rows for the signed-in account in one of three tables,
 * chosen at run time from the concrete type held in tableRebuild. Each query, update and delete
 * returns false or 0 at once when tableRebuild is null. Otherwise it builds a where clause from
 * that object's column names, scoped by the owner column bound to getOwner(). Each of these calls
 * opens the database through getDatabase() and closes it in a finally block via closeDatabase(),
 * so no connection is kept between calls. Status values written here are 0 for sent, 2 for sending
 * and 3 for failed.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.AbstractDbOperator;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.table.ElvoniaSecretaryTableRebuild;
import com.elvonia.sq.doctor.dao.table.BaseTableRebuild;
import com.elvonia.sq.doctor.dao.table.IMessageRecordTableRebuild;
import com.elvonia.sq.doctor.dao.table.IMessageSnapshotTableRebuild;
import com.elvonia.sq.doctor.service.Chatter;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * 数据库的方法
 *
 * @param <T>
 */
public class BaseIMessageDbOperator<T extends BaseTableRebuild> extends AbstractDbOperator {
    /**
     * Column-name holder whose concrete class decides which table is used; nothing in this class
     * assigns it, and while it is null the data methods do nothing.
     */
    protected T tableRebuild;
    /**
     * Cached table name, filled on the first getTableName call and never reset, so a later change
     * of tableRebuild's type does not change the table used by methods that go through
     * getTableName.
     */
    private String tableName;
    /**
     * Application object captured when the operator is built; getOwner reads the account uid from
     * it on each call.
     */
    private DoctorApplication app = DoctorApplication.getApp();

    public BaseIMessageDbOperator(Context ctx) {
        super(ctx);
    }

    /**
     * Maps the runtime type of tableRebuild to a table name by instanceof checks; any other type,
     * and also null, falls through to the record table.
     */
    protected void initDbOperator() {
        if (tableRebuild instanceof ElvoniaSecretaryTableRebuild) {
            tableName = new ElvoniaSecretaryTableRebuild().TABLENAME;
        } else if (tableRebuild instanceof IMessageSnapshotTableRebuild) {
            tableName = new IMessageSnapshotTableRebuild().TABLENAME;
        } else {
            tableName = new IMessageRecordTableRebuild().TABLENAME;
        }
    }

    /**
     * Owner value bound into the where clauses: the account uid turned into a string, e.g. uid
     * 1024 becomes "1024".
     */
    protected String getOwner() {
        return app.getAccountUid() + "";
    }

    /**
     * Lazy getter: the first call runs initDbOperator, later calls return the cached name.
     */
    private String getTableName() {
        if (tableName != null)
            return tableName;
        initDbOperator();
        return tableName;

    }

    /*******************
     * Record operate methods
     ****************/

    public boolean queryIMessageRecordRemoteIdExist(final long remoteId, final int roleId) {
        // With no table known the record is reported as missing.
        if (tableRebuild == null)
            return false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            // Owner, role and remoteId must all match; only the id column is read because one
            // returned row is enough to answer true.
            cursor = db.query(getTableName(), new String[]{"id"},
                    tableRebuild.owner + " = ? and " + tableRebuild.role + " = ? and " + tableRebuild.remoteId + " = ?",
                    new String[]{getOwner(), roleId + "", remoteId + ""}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            // Any exception during the query is printed and the method falls through to false.
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor and the database even when the method returns
            // true from inside the try.
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return false;
    }

    public int updateIMessageRecordPicOrVoiceUrlByCid(final IMessageRebuild msg) {
        int row = 0;
        if (tableRebuild == null || msg == null)
            return row;
        try {
            ContentValues contentValues = new ContentValues();
            // The three media columns are always written together from msg, so updating only the
            // picture still replaces the stored voice and voiceLength with whatever msg holds.
            contentValues.put(tableRebuild.pic, msg.pic);
            contentValues.put(tableRebuild.voice, msg.voice);
            contentValues.put(tableRebuild.voiceLength, msg.voiceLength);

            SQLiteDatabase db = getDatabase();
            // Rows are matched by owner and msg.cid; the count is 0 when no row matched or an
            // IllegalArgumentException was caught.
            row = db.update(getTableName(),
                    contentValues,
                    tableRebuild.owner + " = ? and " + tableRebuild.cid + " = ?",
                    new String[]{getOwner(), msg.cid + ""});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return row;
    }

    /**
     * 更新消息记录状态为成功
     *
     * @param dateline
     * @param localID
     * @param remoteId
     * @return
     */
    public int updateIMessageMsgStatusToSuccess(long dateline, long localID, long remoteId) {
        int updatedRows = 0;
        if (tableRebuild == null)
            return updatedRows;
        try {
            ContentValues contentValues = new ContentValues();
            // A remoteId of 0 leaves the stored remoteId unchanged; any other value replaces it.
            if (remoteId != 0) {
                contentValues.put(tableRebuild.remoteId, remoteId);
            }
            contentValues.put(tableRebuild.dateline, dateline);
            // 0: 发送成功
            contentValues.put(tableRebuild.msgStatus, 0);

            SQLiteDatabase db = getDatabase();
            // The row is found by owner and cid, with localID compared to the cid column; dateline
            // and status 0 are written whatever the current status is.
            updatedRows = db.update(getTableName(), contentValues, tableRebuild.owner + " = ? and " + tableRebuild.cid + " = ?",
                    new String[]{getOwner(), localID + ""});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        // Runs after the finally block, so getTableName is read again here; result is the number
        // of rows updated, e.g. 0 when no row has that cid.
        ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_BITMAP, "tableName:" + getTableName() + " dateline:" + dateline + " cid:" + localID + " remoteId:" + remoteId + " result:" + updatedRows);
        return updatedRows;
    }

    /**
     * 更新全部发送中的消息为发送失败
     */
    public synchronized int updateAllSendingStatusIMessageToFail() {
        int updatedRows = 0;
        if (tableRebuild == null)
            return updatedRows;
        try {
            // Every row of this owner still in status 2 is switched to 3, with no filter by
            // conversation.
            StringBuilder sb = new StringBuilder();
            sb.append(tableRebuild.owner)
                    .append(" = ? and ")
                    .append(tableRebuild.msgStatus)
                    .append(" = ?");
            String whereClause = sb.toString();
            // 2: 发送中
            String[] whereArgs = new String[]{getOwner(), "2"};
            ContentValues contentValues = new ContentValues();
            // 3: 发送失败
            contentValues.put(tableRebuild.msgStatus, 3);

            SQLiteDatabase db = getDatabase();
            updatedRows = db.update(getTableName(), contentValues, whereClause, whereArgs);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return updatedRows;
    }


    public synchronized int updateAllSendingStatusIMessageToFail(Chatter chatter) {
        int updatedRows = 0;
        if (tableRebuild == null || chatter == null)
            return updatedRows;
        try {
            StringBuilder sb = new StringBuilder();
            String whereArgs[] = null;
            // Branch order picks the key: a positive qid wins, then a positive groupId, then the
            // table type. Example: qid 0 and groupId 7 give "owner = ? and groupId = ? and
            // msgStatus = ?" with args {owner, "7", "2"}.
            if (chatter.qid > 0) {
                sb.append(tableRebuild.owner)
                        .append(" = ? and ")
                        .append(tableRebuild.qid)
                        .append(" = ? and ")
                        .append(tableRebuild.msgStatus)
                        .append(" = ?");
                whereArgs = new String[]{getOwner(), chatter.qid + "", "2"};

            } else if (chatter.groupId > 0) {
                sb.append(tableRebuild.owner)
                        .append(" = ? and ")
                        .append(tableRebuild.groupId)
                        .append(" = ? and ")
                        .append(tableRebuild.msgStatus)
                        .append(" = ?");
                whereArgs = new String[]{getOwner(), chatter.groupId + "", "2"};
            } else if (tableRebuild != null) {
                // Snapshot rows are matched by message type and the uidSnapshoot column, using
                // chatter.otherType and chatter.otherId.
                if (tableRebuild instanceof IMessageSnapshotTableRebuild) {
                    IMessageSnapshotTableRebuild temp = (IMessageSnapshotTableRebuild) tableRebuild;
                    sb.append(tableRebuild.owner)
                            .append(" = ? and ")
                            .append(temp.msgType)
                            .append(" = ? and ")
                            .append(temp.uidSnapshoot)
                            .append(" = ? and ")
                            .append(tableRebuild.msgStatus)
                            .append(" = ?");
                    whereArgs = new String[]{getOwner(), chatter.otherType + "", chatter.otherId + "", "2"};
                } else if (tableRebuild instanceof IMessageRecordTableRebuild) {
                    // Record rows are matched as messages whose sender is the owner itself with
                    // fromType 3 and whose receiver is chatter.otherId of type chatter.otherType.
                    sb.append(tableRebuild.owner)
                            .append(" = ? and ")
                            .append(tableRebuild.fromUid)
                            .append(" = ? and ")
                            .append(tableRebuild.fromType)
                            .append(" = ? and ")
                            .append(tableRebuild.toUid)
                            .append(" = ? and ")
                            .append(tableRebuild.toType)
                            .append(" = ? and ")
                            .append(tableRebuild.msgStatus)
                            .append(" = ?");
                    // 自己发出的消息，fromType 为 3
                    whereArgs = new String[]{getOwner(), getOwner(), "3", chatter.otherId + "", chatter.otherType + "", "2"};
                }
            }
            ContentValues contentValues = new ContentValues();
            // Status 3 is written whichever branch built the clause.
            contentValues.put(tableRebuild.msgStatus, 3);

            SQLiteDatabase db = getDatabase();
            updatedRows = db.update(getTableName(), contentValues, sb.toString(), whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return updatedRows;
    }

    /**
     * 更新消息记录状态为失败
     *
     * @param dateline
     * @param localID
     * @return
     */
    public synchronized int updateIMessageMsgStatusToFail(long dateline, long localID) {
        int updatedRows = 0;
        if (tableRebuild == null)
            return updatedRows;
        try {
            ContentValues contentValues = new ContentValues();
            // A dateline of 0 keeps the stored dateline; status 3 is written whatever the row's
            // current status is.
            if (0 != dateline) {
                contentValues.put(tableRebuild.dateline, dateline);
            }
            contentValues.put(tableRebuild.msgStatus, 3);

            SQLiteDatabase db = getDatabase();
            updatedRows = db.update(getTableName(), contentValues, tableRebuild.owner + " = ? and " + tableRebuild.cid + " = ?",
                    new String[]{getOwner(), localID + ""});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return updatedRows;
    }

    /**
     * 更新消息记录状态为失败
     *
     * @param localID
     * @return
     */
    public synchronized int updateSendingStatusIMessageToFail(long dateline, long localID, int qid, long remoteId) {
        int updatedRows = 0;
        if (tableRebuild == null)
            return updatedRows;
        try {
            ContentValues contentValues = new ContentValues();
            // As in the success update, a remoteId of 0 leaves the stored value alone.
            if (remoteId != 0)
                contentValues.put(tableRebuild.remoteId, remoteId);
            if (0 != dateline) {
                contentValues.put(tableRebuild.dateline, dateline);
            }
            contentValues.put(tableRebuild.msgStatus, 3);

            // Only a row still in status 2 with matching qid and cid changes, so a message already
            // marked sent (0) stays sent and the method returns 0 for it.
            SQLiteDatabase db = getDatabase();
            // 指定更新条件，参数需要转换为字符串类型
            updatedRows = db.update(getTableName(), contentValues, tableRebuild.owner + " = ? and " + tableRebuild.msgStatus
                            + " = ? and " + tableRebuild.qid + " = ? and " + tableRebuild.cid + " = ?",
                    new String[]{getOwner(), "2",
                            qid + "", localID + ""});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return updatedRows;
    }

    /**
     * 删除最新快照信息
     *
     * @param chatType
     * @param otherUid
     * @return
     */
    protected synchronized int deleteIMessageSnapshotByParameters(final ChatType chatType, final int otherUid, final int groupId) {
        int updatedRows = 0;
        // Returns 0 unless tableRebuild is the snapshot table and chatType is set; consult chats
        // and other chats are skipped here.
        if (tableRebuild == null || !(tableRebuild instanceof IMessageSnapshotTableRebuild) || chatType == null || chatType == ChatType.Doctor_User_Consult_Chat || chatType == ChatType.Other_Chat)
            return updatedRows;
        IMessageSnapshotTableRebuild tab = (IMessageSnapshotTableRebuild) tableRebuild;
        try {
            StringBuilder sbWhereClause = new StringBuilder();
            // Default clause for one-to-one chats: owner, the other party's uid in uidSnapshoot,
            // and the message type code chosen below.
            sbWhereClause.append(tab.owner)
                    .append(" = ? and ")
                    .append(tab.uidSnapshoot)
                    .append(" = ? and ")
                    .append(tab.msgType)
                    .append(" = ? ");
            String[] whereArgs = null;
            // msgType: 1 医患, 2 家庭-专业, 3 家庭-家庭, 4 家庭-专家, 5 群聊
            switch (chatType) {
                case Doctor_User_Chat:
                    whereArgs = new String[]{getOwner(), otherUid + "", "1"};
                    break;
                case Peer_Family_Pro_Chat:
                    whereArgs = new String[]{getOwner(), otherUid + "", "2"};
                    break;
                case Peer_Family_Family_Chat:
                    whereArgs = new String[]{getOwner(), otherUid + "", "3"};
                    break;
                case Peer_Family_Expert_Chat:
                    whereArgs = new String[]{getOwner(), otherUid + "", "4"};
                    break;
                case Peer_Group_Chat:
                    // For group chat the clause is rebuilt so the group id replaces the other uid;
                    // e.g. groupId 42 gives args {owner, "42", "5"} and otherUid is not used.
                    sbWhereClause.delete(0, sbWhereClause.length());
                    sbWhereClause.append(tab.owner)
                            .append(" = ? and ")
                            .append(tab.groupId)
                            .append(" = ? and ")
                            .append(tab.msgType)
                            .append(" = ? ");
                    whereArgs = new String[]{getOwner(), groupId + "", "5"};
                    break;
            }
            SQLiteDatabase db = getDatabase();
            // Deletes from the snapshot table's TABLENAME directly rather than through
            // getTableName.
            updatedRows = db.delete(tab.TABLENAME, sbWhereClause.toString(), whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return updatedRows;
    }

    protected synchronized int deleteIMessageRecordByParameters(final ChatType chatType, final int otherUid, final int qid, final int groupId) {
        int updatedRows = 0;
        // Returns 0 for a null chatType or Other_Chat; every other handled type chooses its own
        // clause below.
        if (tableRebuild == null || chatType == null || chatType == ChatType.Other_Chat)
            return updatedRows;
        try {
            StringBuilder sbWhereClause = new StringBuilder();
            // One-to-one chats match rows with qid 0 where the other party is either sender or
            // receiver with the same type code; e.g. Doctor_User_Chat with otherUid 88 deletes
            // rows where (fromUid 88 and fromType 1) or (toUid 88 and toType 1).
            sbWhereClause.append(tableRebuild.owner)
                    .append(" = ? and ")
                    .append(tableRebuild.qid)
                    .append(" =  ? and ((")
                    .append(tableRebuild.fromUid)
                    .append(" = ? and ")
                    .append(tableRebuild.fromType)
                    .append(" = ? ) or (")
                    .append(tableRebuild.toUid)
                    .append(" = ? and ")
                    .append(tableRebuild.toType)
                    .append(" = ? ))");
            String[] whereArgs = null;
            switch (chatType) {
                case Doctor_User_Chat:
                    whereArgs = new String[]{getOwner(), "0", otherUid + "", "1", otherUid + "", "1"};
                    break;
                case Peer_Family_Pro_Chat:
                    whereArgs = new String[]{getOwner(), "0", otherUid + "", "2", otherUid + "", "2"};
                    break;
                case Peer_Family_Family_Chat:
                    whereArgs = new String[]{getOwner(), "0", otherUid + "", "3", otherUid + "", "3"};
                    break;
                case Peer_Family_Expert_Chat:
                    whereArgs = new String[]{getOwner(), "0", otherUid + "", "4", otherUid + "", "4"};
                    break;
                case Peer_Group_Chat:
                    // Group chat drops the uid and qid conditions and deletes every row of that
                    // group for this owner.
                    sbWhereClause.delete(0, sbWhereClause.length());
                    sbWhereClause.append(tableRebuild.owner)
                            .append(" = ? and ")
                            .append(tableRebuild.groupId)
                            .append(" =  ?");
                    whereArgs = new String[]{getOwner(), groupId + ""};
                    break;
                case Doctor_User_Consult_Chat:
                    // Consult chat deletes every row with the given qid for this owner, whoever
                    // sent it.
                    sbWhereClause.delete(0, sbWhereClause.length());
                    sbWhereClause.append(tableRebuild.owner)
                            .append(" = ? and ")
                            .append(tableRebuild.qid)
                            .append(" =  ?");
                    whereArgs = new String[]{getOwner(), qid + ""};
                    break;
                default:
                    break;
            }
            SQLiteDatabase db = getDatabase();
            // Returns the number of deleted rows, or 0 when an IllegalArgumentException was
            // caught.
            updatedRows = db.delete(getTableName(), sbWhereClause.toString(), whereArgs);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return updatedRows;
    }

    /**
     * 按cid删除消息记录
     *
     * @param sendTimeStamp
     * @return
     */
    public synchronized int deleteIMessageRecordByCid(final long sendTimeStamp) {
        int updatedRows = 0;
        if (tableRebuild == null)
            return updatedRows;
        try {
            SQLiteDatabase db = getDatabase();
            // The sendTimeStamp argument is compared with the cid column; rows of this owner with
            // that cid are removed and their count returned.
            updatedRows = db.delete(getTableName(), tableRebuild.owner + " =  ? and " + tableRebuild.cid + " = ? ", new String[]{getOwner(), sendTimeStamp + ""});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return updatedRows;
    }
}
