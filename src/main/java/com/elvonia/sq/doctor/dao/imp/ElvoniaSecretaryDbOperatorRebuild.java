/*
 * Reads and writes the secretary message rows of the current owner. Inserts turn a bean into
 * column values through toValues. Every list query goes through query(limit), which maps each row
 * back with read and parses listString into items. Each public method is synchronized on the
 * instance, opens the database with getDatabase and calls closeDatabase in a finally block, so
 * each call is one open and close. Rows are scoped by the owner column, which toValues sets from
 * getOwner and every query filters on.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.SecretaryItem;
import com.elvonia.sq.doctor.dao.table.ElvoniaSecretaryTableRebuild;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 安好秘书的消息（elvoniaSecretary 表）。isRead 为 1 的是未读消息，
 * 图文列表以 JSON 存在 listString 中
 */
public class ElvoniaSecretaryDbOperatorRebuild extends BaseIMessageDbOperator<ElvoniaSecretaryTableRebuild> {

    private static final String TABLE = "elvoniaSecretary";

    public ElvoniaSecretaryDbOperatorRebuild(Context context) {
        super(context);
        this.tableRebuild = new ElvoniaSecretaryTableRebuild();
        this.initDbOperator();
    }

    public synchronized long insertSecretary(ElvoniaSecretaryRebuild secretary) {
        // -1 is returned for a null bean or when IllegalArgumentException is thrown;
        // SQLiteDatabase.insert itself also returns -1 when the insert fails.
        long result = -1;
        if (secretary == null)
            return result;
        try {
            result = getDatabase().insert(TABLE, null, toValues(secretary));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // The database is closed after each single insert, including each item inserted by the
            // batch method.
            closeDatabase();
        }
        return result;
    }

    /**
     * 批量插入；checkExist 为 true 时跳过本地已有 remoteId 的消息
     *
     * @return 最后一条插入的行 id，-1 表示没有插入
     */
    public synchronized long insertSecretary(List<ElvoniaSecretaryRebuild> secretaries, boolean checkExist) {
        // result is overwritten by each insert that is attempted, so it holds the return of the
        // last item not skipped. It stays -1 when the list is empty or every item is skipped.
        long result = -1;
        if (secretaries == null)
            return result;
        for (ElvoniaSecretaryRebuild secretary : secretaries) {
            // An item is skipped only when checkExist is true, its remoteId is non-zero and
            // queryIMessageRecordRemoteIdExist returns true for its remoteId and role, so a
            // remoteId of 0 is always inserted. A null element throws here when checkExist is
            // true; with checkExist false it reaches insertSecretary and gives -1.
            if (checkExist && secretary.remoteId != 0 && queryIMessageRecordRemoteIdExist(secretary.remoteId, secretary.role))
                continue;
            // The call re-enters the same instance lock, which Java allows.
            result = insertSecretary(secretary);
        }
        return result;
    }

    /** 全部消息，按时间先后 */
    public synchronized List<ElvoniaSecretaryRebuild> queryAllSecretary() {
        // query(null) selects the ascending sort and applies no limit.
        return query(null);
    }

    /** 最后一条消息；没有消息时为空对象 */
    public synchronized ElvoniaSecretaryRebuild queryLastSecretary() {
        // The "1" limit goes with the descending sort in query, so the single row is the newest by
        // dateline, with ties decided by secretaryDateline.
        List<ElvoniaSecretaryRebuild> list = query("1");
        // An empty result gives a new bean instead of null, so callers receive default field
        // values rather than needing a null check.
        return list.isEmpty() ? new ElvoniaSecretaryRebuild() : list.get(0);
    }

    /** 未读消息数 */
    public synchronized int queryUnreadMsgNum() {
        Cursor cursor = null;
        try {
            // Only the id column is fetched, because the count comes from cursor.getCount over the
            // matching rows.
            cursor = getDatabase().query(TABLE, new String[]{"id"}, "owner = ? and isRead = ?",
                    new String[]{getOwner(), "1"}, null, null, null);
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
    }

    /** 全部标为已读 */
    public synchronized int cleaAllUnreadFlag() {
        int rows = 0;
        try {
            ContentValues values = new ContentValues();
            // The where clause matches isRead 1 only, so rows already at 0 are not touched and the
            // return value is the number of messages that changed.
            values.put("isRead", 0);
            rows = getDatabase().update(TABLE, values, "owner = ? and isRead = ?", new String[]{getOwner(), "1"});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rows;
    }

    /** limit 为 null 时按时间先后取全部；否则取最新的 limit 条 */
    private List<ElvoniaSecretaryRebuild> query(String limit) {
        List<ElvoniaSecretaryRebuild> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            // With a null limit the sort is ascending on dateline, with ties decided by
            // secretaryDateline. With a limit the sort is descending, so a limit of "3" gives the
            // three newest rows, newest first.
            cursor = db.query(TABLE, null, "owner = ?", new String[]{getOwner()}, null, null,
                    limit == null ? "dateline ASC, secretaryDateline ASC" : "dateline DESC, secretaryDateline DESC", limit);
            while (cursor.moveToNext()) {
                list.add(read(cursor));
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

    /**
     * Copies every stored field except id. owner comes from getOwner and not from the bean, so
     * each inserted row belongs to the current owner.
     */
    private ContentValues toValues(ElvoniaSecretaryRebuild s) {
        ContentValues values = new ContentValues();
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
        values.put("toUsername", s.toUsername);
        values.put("toUid", s.toUid);
        values.put("toType", s.toType);
        values.put("expandText1", s.expandText1);
        values.put("expandText2", s.expandText2);
        values.put("expandType1", s.expandType1);
        values.put("expandType2", s.expandType2);
        values.put("secretaryDateline", s.secretaryDateline);
        values.put("iteSecretaryType", s.iteSecretaryType);
        values.put("webSecretaryType", s.webSecretaryType);
        values.put("isRead", s.isRead);
        values.put("pnid", s.pnid);
        values.put("title", s.title);
        values.put("content", s.content);
        values.put("psid", s.psid);
        values.put("listString", s.listString);
        values.put("owner", getOwner());
        return values;
    }

    /**
     * Builds a bean from the cursor's current row, looking up each column by name; it does not
     * move the cursor.
     */
    private ElvoniaSecretaryRebuild read(Cursor c) {
        ElvoniaSecretaryRebuild s = new ElvoniaSecretaryRebuild();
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
        s.toUsername = c.getString(c.getColumnIndex("toUsername"));
        s.toUid = c.getInt(c.getColumnIndex("toUid"));
        s.toType = c.getInt(c.getColumnIndex("toType"));
        s.expandText1 = c.getString(c.getColumnIndex("expandText1"));
        s.expandText2 = c.getString(c.getColumnIndex("expandText2"));
        s.expandType1 = c.getInt(c.getColumnIndex("expandType1"));
        s.expandType2 = c.getInt(c.getColumnIndex("expandType2"));
        s.secretaryDateline = c.getLong(c.getColumnIndex("secretaryDateline"));
        s.iteSecretaryType = c.getInt(c.getColumnIndex("iteSecretaryType"));
        s.webSecretaryType = c.getInt(c.getColumnIndex("webSecretaryType"));
        s.isRead = c.getInt(c.getColumnIndex("isRead"));
        s.pnid = c.getInt(c.getColumnIndex("pnid"));
        s.title = c.getString(c.getColumnIndex("title"));
        s.content = c.getString(c.getColumnIndex("content"));
        s.psid = c.getInt(c.getColumnIndex("psid"));
        s.listString = c.getString(c.getColumnIndex("listString"));
        s.owner = c.getInt(c.getColumnIndex("owner"));
        // list is never left null by read, even when listString is missing or malformed.
        s.list = new ArrayList<>();
        try {
            // A null listString parses as an empty array and gives an empty list.
            JSONArray array = new JSONArray(s.listString == null ? "[]" : s.listString);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws when an element is not an object, and the catch below keeps
                // the items parsed before it. For example, a three-element array whose second
                // element is a string yields one item.
                JSONObject o = array.getJSONObject(i);
                SecretaryItem item = new SecretaryItem();
                // optString returns an empty string for a missing key, so absent fields become
                // empty rather than null.
                item.title = o.optString("title");
                item.content = o.optString("content");
                item.cover = o.optString("cover");
                item.url = o.optString("url");
                item.shareurl = o.optString("shareurl");
                s.list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
