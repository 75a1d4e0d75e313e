/*
 * Keeps one snapshot row per conversation for the current owner, holding the last message, the
 * unread count missCount and, for groups, the group profile. Group rows are matched by msgType 5
 * and groupId, and other rows by msgType and uidSnapshoot. Writes build ContentValues from
 * putMessageValues for last-message columns and putGroupValues for profile columns. Reads go
 * through query, which sorts by dateline newest first and maps rows with readSnapshot. Every
 * public method is synchronized, and insert, update and query each close the database in a finally
 * block.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.table.IMessageSnapshotTableRebuild;
import com.elvonia.sq.doctor.service.Chatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新消息快照（messageSnapshot 表）：每个会话一行，群聊按 groupId（msgType 5），
 * 单聊按对方的 uidSnapshoot 与 msgType
 */
public class IMessageSnapShotDbOperatorRebuild extends BaseIMessageDbOperator<IMessageSnapshotTableRebuild> {

    private static final String TABLE = "messageSnapshot";
    /**
     * The msgType that marks a group conversation; every group where clause here binds it as the
     * string "5".
     */
    private static final int GROUP_MSG_TYPE = 5;

    public IMessageSnapShotDbOperatorRebuild(Context context) {
        super(context);
        this.tableRebuild = new IMessageSnapshotTableRebuild();
        this.initDbOperator();
    }

    /**
     * 插入快照
     *
     * @return -1 表示失败，否则为行 id
     */
    public synchronized long insertIMessageSnapshot(IMessageSnapshotRebuild snapshot) {
        // -1 for a null snapshot or on IllegalArgumentException; insertWithOnConflict also returns
        // -1 when the insert fails.
        long result = -1;
        if (snapshot == null)
            return result;
        try {
            ContentValues values = new ContentValues();
            // A new row receives both the last-message columns and the group columns, so a
            // single-chat row also stores whatever group field values the bean holds.
            putMessageValues(values, snapshot);
            putGroupValues(values, snapshot);
            values.put("usernameSnapshoot", snapshot.usernameSnapshoot);
            values.put("uidSnapshoot", snapshot.uidSnapshoot);
            values.put("typeSnapshoot", snapshot.typeSnapshoot);
            values.put("msgListDisplay", snapshot.msgListDisplay);
            values.put("msgType", snapshot.msgType);
            values.put("owner", getOwner());
            // With CONFLICT_REPLACE, if the row breaks a uniqueness constraint of the table,
            // SQLite deletes the conflicting row and inserts this one instead of failing.
            result = getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return result;
    }

    /**
     * 用新消息更新单聊会话的快照（按 msgType 与 uidSnapshoot）
     */
    public synchronized int updateIMessageSnapshot(IMessageSnapshotRebuild snapshot) {
        // Returns 0 for null, and also 0 when no row exists yet for that msgType and uid.
        if (snapshot == null)
            return 0;
        ContentValues values = new ContentValues();
        // Group profile columns are left untouched; only the last message, its unread count and
        // the shown name change.
        putMessageValues(values, snapshot);
        values.put("usernameSnapshoot", snapshot.usernameSnapshoot);
        // Setting msgListDisplay to 1 brings the conversation back into queryAllSnapshot, which
        // lists only rows with that flag.
        values.put("msgListDisplay", 1);
        return update(values, "owner = ? and msgType = ? and uidSnapshoot = ?",
                new String[]{getOwner(), snapshot.msgType + "", snapshot.uidSnapshoot + ""});
    }

    /**
     * 群操作后更新群快照：群里的新消息写入最后一条消息和未读数，
     * 群资料的变化只写对应的列
     */
    public synchronized int updateIMessageSnapshot(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {
        // Returns 0 when either argument is null.
        if (optionType == null || groupIMessage == null)
            return 0;
        ContentValues values = new ContentValues();
        // Profile-only options write just their own column, so the last message, missCount and
        // dateline stay as they were and the row keeps its place in the dateline-sorted lists.
        switch (optionType) {
            case Option_Add_Success:
            case Option_Del_Success:
            case Option_Nickname_Success:
                values.put("member", groupIMessage.member);
                break;
            case Option_Disturb:
            case Option_Disturb_Success:
                values.put("disturb", groupIMessage.disturb);
                break;
            case Option_ShowNickname:
            case Option_ShowNickname_Success:
                values.put("displayMemberName", groupIMessage.displayMemberName);
                break;
            case Option_Group_Contact:
            case Option_Group_Contact_Change:
                values.put("contact", groupIMessage.contact);
                break;
            // A rename also writes the message columns, so the bean's message and dateline become
            // the snapshot's last message.
            case Option_Name_Change:
            case Option_Name_Change_Success:
                putMessageValues(values, groupIMessage);
                values.put("groupName", groupIMessage.groupName);
                break;
            // Writes the whole profile, including groupId, which equals the value in the where
            // clause, and leaves the last message untouched.
            case Option_Group:
            case Option_Group_Success:
                putGroupValues(values, groupIMessage);
                break;
            // Member changes write both the last message and the member column.
            case Option_Add:
            case Option_Del:
            case Option_Quit:
            case Option_Nickname:
                putMessageValues(values, groupIMessage);
                values.put("member", groupIMessage.member);
                break;
            // Any other option is treated as a new message: the last-message columns plus
            // msgListDisplay 1, so the group appears in the list again.
            default:
                putMessageValues(values, groupIMessage);
                values.put("msgListDisplay", 1);
                break;
        }
        // Only this owner's row with msgType 5 and the bean's groupId changes; for example,
        // groupId 12 binds owner, "5" and "12".
        return update(values, "owner = ? and msgType = ? and groupId = ?",
                new String[]{getOwner(), GROUP_MSG_TYPE + "", groupIMessage.groupId + ""});
    }

    /**
     * 查询会话快照：群聊按 groupId，其它按对方 uid；没有时为 null
     */
    public synchronized IMessageSnapshotRebuild queryIMessageSnapshot(ChatType chatType, int groupId, int uid) {
        String where;
        String[] args;
        // Only Peer_Group_Chat uses groupId, and it ignores uid; every other chat type ignores
        // groupId.
        if (chatType == ChatType.Peer_Group_Chat) {
            where = "owner = ? and msgType = ? and groupId = ?";
            args = new String[]{getOwner(), GROUP_MSG_TYPE + "", groupId + ""};
        } else {
            where = "owner = ? and msgType = ? and uidSnapshoot = ?";
            // The msgType bound here comes from ChatType.convertChatType2MsgType, so the chat type
            // and the uid together pick the row.
            args = new String[]{getOwner(), ChatType.convertChatType2MsgType(chatType) + "", uid + ""};
        }
        List<IMessageSnapshotRebuild> list = query(where, args);
        // If several rows match, the dateline DESC order in query makes this the newest one; a
        // failed query also gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    /** 消息列表中显示的全部快照，最新的在前 */
    public synchronized List<IMessageSnapshotRebuild> queryAllSnapshot() {
        // Rows whose msgListDisplay is not 1 are left out.
        return query("owner = ? and msgListDisplay = ?", new String[]{getOwner(), "1"});
    }

    /** 全部群聊快照，最新的在前 */
    public synchronized List<IMessageSnapshotRebuild> queryAllGroupSnapshot() {
        return query("owner = ? and msgType = ?", new String[]{getOwner(), GROUP_MSG_TYPE + ""});
    }

    /** 群聊的个数 */
    public synchronized int countGroupNum() {
        // Counts by loading and mapping every group row, so the cost grows with the number of
        // groups; the call re-enters the same lock through queryAllGroupSnapshot.
        return queryAllGroupSnapshot().size();
    }

    /** 打开会话后清除它的未读数 */
    public synchronized int clearUnReadFlagByChatter(Chatter chatter) {
        if (chatter == null)
            return 0;
        // A groupId above 0 selects the group path; 0 or a negative groupId falls through to the
        // single-chat path.
        if (chatter.groupId > 0) {
            // The argument order is chatType, uid, groupId, missCount. The uid 0 is unused on the
            // group path, and missCount 0 clears the count.
            return updateSnapshotState(ChatType.Peer_Group_Chat, 0, chatter.groupId, 0);
        }
        ContentValues values = new ContentValues();
        values.put("missCount", 0);
        // Here chatter.otherType is bound as msgType directly, without convertChatType2MsgType,
        // and otherId is bound as uidSnapshoot.
        return update(values, "owner = ? and msgType = ? and uidSnapshoot = ?",
                new String[]{getOwner(), chatter.otherType + "", chatter.otherId + ""});
    }

    /** 把会话的未读数设为 missCount */
    public synchronized int updateSnapshotState(ChatType chatType, int uid, int groupId, int missCount) {
        ContentValues values = new ContentValues();
        // Sets the unread count rather than adding to it; for example, missCount 3 stores 3
        // whatever the old value was.
        values.put("missCount", missCount);
        if (chatType == ChatType.Peer_Group_Chat) {
            return update(values, "owner = ? and msgType = ? and groupId = ?",
                    new String[]{getOwner(), GROUP_MSG_TYPE + "", groupId + ""});
        }
        // Non-group chat types map to msgType through convertChatType2MsgType, and groupId is
        // ignored on this path.
        return update(values, "owner = ? and msgType = ? and uidSnapshoot = ?",
                new String[]{getOwner(), ChatType.convertChatType2MsgType(chatType) + "", uid + ""});
    }

    /** 清空群聊记录后，群快照不再有最后一条消息和未读数 */
    public synchronized int resetGroupIMessageSnapshot(int groupId) {
        // dateline is not changed, so the cleared group keeps its position in the newest-first
        // lists, and the group profile columns stay as they were.
        ContentValues values = new ContentValues();
        values.put("message", "");
        values.put("pic", "");
        values.put("voice", "");
        values.put("voiceLength", 0);
        values.put("missCount", 0);
        return update(values, "owner = ? and msgType = ? and groupId = ?",
                new String[]{getOwner(), GROUP_MSG_TYPE + "", groupId + ""});
    }

    /**
     * Only wraps the base method in synchronized, so deletes share this instance's lock with the
     * other operations.
     */
    @Override
    public synchronized int deleteIMessageSnapshotByParameters(ChatType chatType, int otherUid, int groupId) {
        return super.deleteIMessageSnapshotByParameters(chatType, otherUid, groupId);
    }

    /**
     * Shared by all update methods. It returns the number of changed rows, or 0 when nothing
     * matched or IllegalArgumentException was thrown, and it closes the database either way.
     */
    private int update(ContentValues values, String where, String[] args) {
        int rows = 0;
        try {
            rows = getDatabase().update(TABLE, values, where, args);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rows;
    }

    /**
     * Shared by all reads. Rows come newest first by dateline, and any exception ends reading and
     * returns the rows mapped so far, possibly none.
     */
    private List<IMessageSnapshotRebuild> query(String where, String[] args) {
        List<IMessageSnapshotRebuild> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(TABLE, null, where, args, null, null, "dateline DESC");
            while (cursor.moveToNext()) {
                list.add(readSnapshot(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return list;
    }

    /** 最后一条消息的列 */
    private void putMessageValues(ContentValues values, IMessageSnapshotRebuild s) {
        values.put("role", s.role);
        values.put("remoteId", s.remoteId);
        values.put("cid", s.cid);
        values.put("message", s.message);
        values.put("pic", s.pic);
        values.put("voice", s.voice);
        values.put("voiceLength", s.voiceLength);
        values.put("method", s.method);
        values.put("dateline", s.dateline);
        values.put("remoteDateline", s.remoteDateline);
        values.put("msgUploadTag", s.msgUploadTag);
        values.put("msgStatus", s.msgStatus);
        values.put("qid", s.qid);
        values.put("fromUsername", s.fromUsername);
        values.put("fromUid", s.fromUid);
        values.put("fromType", s.fromType);
        values.put("groupAction", s.groupAction);
        // missCount goes out with the message columns, so every write through this helper also
        // sets the unread count from the bean.
        values.put("missCount", s.missCount);
        values.put("expandText1", s.expandText1);
        values.put("expandText2", s.expandText2);
        values.put("expandType1", s.expandType1);
        values.put("expandType2", s.expandType2);
    }

    /** 群资料的列 */
    private void putGroupValues(ContentValues values, IMessageSnapshotRebuild s) {
        // Used only by insert and by Option_Group. No other path writes groupId, nickname,
        // groupOwnerName, groupOwner, maxUser, latitude or longitude.
        values.put("groupId", s.groupId);
        values.put("groupName", s.groupName);
        values.put("member", s.member);
        values.put("disturb", s.disturb);
        values.put("nickname", s.nickname);
        values.put("displayMemberName", s.displayMemberName);
        values.put("contact", s.contact);
        values.put("groupOwnerName", s.groupOwnerName);
        values.put("groupOwner", s.groupOwner);
        values.put("maxUser", s.maxUser);
        values.put("latitude", s.latitude);
        values.put("longitude", s.longitude);
    }

    /**
     * Maps every column of the current row by column name, including the snapshot and group
     * columns, without moving the cursor.
     */
    private IMessageSnapshotRebuild readSnapshot(Cursor c) {
        IMessageSnapshotRebuild s = new IMessageSnapshotRebuild();
        s.id = c.getInt(c.getColumnIndex("id"));
        s.role = c.getInt(c.getColumnIndex("role"));
        s.remoteId = c.getLong(c.getColumnIndex("remoteId"));
        s.cid = c.getLong(c.getColumnIndex("cid"));
        s.message = c.getString(c.getColumnIndex("message"));
        s.pic = c.getString(c.getColumnIndex("pic"));
        s.voice = c.getString(c.getColumnIndex("voice"));
        s.voiceLength = c.getInt(c.getColumnIndex("voiceLength"));
        s.method = c.getInt(c.getColumnIndex("method"));
        s.dateline = c.getLong(c.getColumnIndex("dateline"));
        s.remoteDateline = c.getLong(c.getColumnIndex("remoteDateline"));
        s.msgUploadTag = c.getInt(c.getColumnIndex("msgUploadTag"));
        s.msgStatus = c.getInt(c.getColumnIndex("msgStatus"));
        s.qid = c.getInt(c.getColumnIndex("qid"));
        s.fromUsername = c.getString(c.getColumnIndex("fromUsername"));
        s.fromUid = c.getInt(c.getColumnIndex("fromUid"));
        s.fromType = c.getInt(c.getColumnIndex("fromType"));
        s.groupAction = c.getString(c.getColumnIndex("groupAction"));
        s.groupId = c.getInt(c.getColumnIndex("groupId"));
        s.groupName = c.getString(c.getColumnIndex("groupName"));
        s.expandText1 = c.getString(c.getColumnIndex("expandText1"));
        s.expandText2 = c.getString(c.getColumnIndex("expandText2"));
        s.expandType1 = c.getInt(c.getColumnIndex("expandType1"));
        s.expandType2 = c.getInt(c.getColumnIndex("expandType2"));
        s.usernameSnapshoot = c.getString(c.getColumnIndex("usernameSnapshoot"));
        s.uidSnapshoot = c.getInt(c.getColumnIndex("uidSnapshoot"));
        s.typeSnapshoot = c.getInt(c.getColumnIndex("typeSnapshoot"));
        s.missCount = c.getInt(c.getColumnIndex("missCount"));
        s.msgListDisplay = c.getInt(c.getColumnIndex("msgListDisplay"));
        s.member = c.getString(c.getColumnIndex("member"));
        s.disturb = c.getInt(c.getColumnIndex("disturb"));
        s.nickname = c.getString(c.getColumnIndex("nickname"));
        s.displayMemberName = c.getInt(c.getColumnIndex("displayMemberName"));
        s.contact = c.getInt(c.getColumnIndex("contact"));
        s.groupOwnerName = c.getString(c.getColumnIndex("groupOwnerName"));
        s.groupOwner = c.getInt(c.getColumnIndex("groupOwner"));
        s.maxUser = c.getInt(c.getColumnIndex("maxUser"));
        s.latitude = c.getString(c.getColumnIndex("latitude"));
        s.longitude = c.getString(c.getColumnIndex("longitude"));
        s.msgType = c.getInt(c.getColumnIndex("msgType"));
        s.owner = c.getInt(c.getColumnIndex("owner"));
        return s;
    }
}
