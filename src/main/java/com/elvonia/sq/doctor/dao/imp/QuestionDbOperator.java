/*
 * Keeps one consultation snapshot row per problem in the question_snapshot table for the signed-in
 * account, converting Question objects to columns and back. Every read, update and delete filters
 * on an owner column that holds the current account uid from getOwner, and insertPutValue writes
 * that same value on insert, so each account sees only its own rows. Each public method is
 * synchronized, gets the database from the superclass, runs one statement or one transaction, and
 * closes the database in finally. Reads rebuild Question objects through getValueByCursor, while
 * the updateLastMsg overloads and the status updaters change list summaries and message send state
 * in place.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.bean.Question;
import com.elvonia.sq.doctor.dao.AbstractDbOperator;
import com.elvonia.sq.doctor.dao.table.QuestionTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 咨询数据库操作类
 *
 */
public class QuestionDbOperator extends AbstractDbOperator {

    /**
     * getDatabase and closeDatabase come from the superclass built here. Every method in this
     * class pairs them and calls closeDatabase in its finally block.
     */
    public QuestionDbOperator(Context context) {
        super(context);
    }

    private QuestionTable questionTable = new QuestionTable();
    /**
     * Used only by getOwner. It is resolved once, when the operator is created, but the uid is
     * read from it on every call.
     */
    private DoctorApplication app = DoctorApplication.getApp();

    //多账号判断
    private String getOwner() {
        // Appending an empty string turns the account uid into the text that every selection
        // compares with the owner column. Because the uid is read on each call and not cached,
        // switching accounts changes which rows the next call can see.
        return app.getAccountUid() + "";
    }

    /**
     * @param question
     * @return 新插入记录ID, 插入记录失败为-1
     * @Description: 插入咨询记录
     */
    public synchronized long insertQuestion(Question question) {
        // SQLiteDatabase.insert returns the new row ID, or -1 when SQLite rejects the row. An
        // exception thrown before the insert also leaves the result at -1.
        SQLiteDatabase database = null;
        long result = -1;

        try {
            database = getDatabase();
            ContentValues values = new ContentValues();
            insertPutValue(values, question);
            result = database.insert("question_snapshot", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even when an exception was caught, so the database is not left open.
            closeDatabase();
        }

        return result;
    }

    /**
     * @param questions
     * @return 最后插入记录ID, 插入记录失败为-1
     * @Description: 批量插入咨询记录
     */
    public synchronized long insertQuestions(List<Question> questions) {
        SQLiteDatabase database = null;
        long result = -1;
        // A null or empty list returns -1 without opening the database, which is the same value a
        // failed insert gives.
        if (null == questions || questions.size() == 0) {
            return result;
        }

        // This call sits outside the try block, so an exception here reaches the caller and skips
        // both endTransaction and closeDatabase.
        database = getDatabase();
        try {
            // Wrapping the loop in one transaction commits all the rows together, or none of them
            // if an exception escapes the loop.
            database.beginTransaction();
            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                ContentValues values = new ContentValues();
                insertPutValue(values, question);
                // The result is overwritten on each pass, so only the last row's ID is returned.
                // For example, rows given IDs 7, 8 and 9 return 9. A row that insert rejects
                // yields -1 without throwing, so the other rows are still committed.
                result = database.insert("question_snapshot", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception skips setTransactionSuccessful, so endTransaction rolls back every row
            // from this batch, and -1 tells the caller that nothing was kept.
            result = -1;
            e.printStackTrace();
        } finally {
            // endTransaction has to run before closeDatabase, because it is the step that commits
            // or rolls back the open transaction.
            database.endTransaction();
            closeDatabase();
        }

        return result;
    }

    /**
     * Shared by both insert paths. It writes every column, problem_id included. The owner column
     * is filled from getOwner rather than from question.owner, so rows always belong to the
     * current account.
     */
    private void insertPutValue(ContentValues values, Question question) {
        values.put("problem_id", question.problemId);
        values.put("type", question.type);
        values.put("department_name", question.departmentName);
        // Voice consultations may have no text, so a readable summary goes in their place. For
        // example, an empty content with voiceLength "15" stores "语音咨询时长15秒". A null voiceLength
        // would store the word null inside that text.
        if (!TextUtils.isEmpty(question.content)) {
            values.put("content", question.content);
        } else {
            values.put("content", "语音咨询时长" + question.voiceLength + "秒");
        }
        values.put("pictureStr", question.pictureStr);
        values.put("uid", question.uid);
        values.put("username", question.username);
        values.put("realname", question.realname);
        values.put("gender", question.gender);
        values.put("age", question.age);
        values.put("create_time", question.createTime);
        values.put("isfail", question.isFail);
        values.put("isover", question.isOver);
        values.put("referralstatus", question.referralStatus);
        values.put("lastMsg", question.lastMsg);
        values.put("lastMsg_Dateline", question.lastMsgDateline);
        values.put("replayType", question.replayType);
        values.put("isVip", question.isVip);
        values.put("isMyProblem", question.isMyProblem);
        values.put("isReply", question.isReply);
        values.put("isAssign", question.isAssign);
        values.put("isOtherReply", question.isOtherReply);
        values.put("role", question.role);
        values.put("remote_id", question.remoteId);
        values.put("cid", question.cid);
        values.put("voice", question.voice);
        values.put("voice_length", question.voiceLength);
        values.put("method", question.method);
        values.put("dateline", question.dateline);
        values.put("status", question.msgStatus);
        values.put("miss_count", question.missCount);
        values.put("expandText1", question.expandText1);
        values.put("expandText2", question.expandText2);
        values.put("expandType1", question.expandType1);
        values.put("expandType2", question.expandType2);
        values.put("owner", getOwner());
    }

    /**
     * Returns every row of the current account, with the newest lastMsg_Dateline first. It returns
     * an empty list when there are no rows or when an error occurs.
     */
    public synchronized List<Question> queryAllQuestion() {
        List<Question> result = new ArrayList<Question>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        Question question = null;

        try {
            database = getDatabase();
            cursor = database.query("question_snapshot",
                    new String[]{"*"},
                    "owner" + " = ?",
                    new String[]{getOwner()},
                    null, null,
                    "lastMsg_Dateline" + " DESC ");

            // The early return still passes through finally, so the database is closed.
            if (cursor == null) {
                return result;
            }

            // If getValueByCursor throws, for example on malformed picture JSON, the exception
            // ends the loop, and the rows already added are still returned.
            while (cursor.moveToNext()) {
                question = new Question();
                getValueByCursor(question, cursor);
                result.add(question);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return result;
    }

    /**
     * Same ordering and owner filter as queryAllQuestion, but it returns one page only.
     */
    public synchronized List<Question> queryQuestionsByPage(int beginPosition, int pageSize) {
        List<Question> result = new ArrayList<Question>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        Question question = null;
        try {
            database = getDatabase();
            // SQLite reads the limit text "offset,count", with the offset first. For example,
            // beginPosition 20 and pageSize 10 give "20,10", which returns rows 21 to 30 of the
            // newest-first order.
            cursor = database.query("question_snapshot",
                    new String[]{"*"},
                    "owner" + " = ? ",
                    new String[]{getOwner()},
                    null,
                    null,
                    "lastMsg_Dateline" + " DESC ",
                    beginPosition + "," + pageSize);

            while (cursor.moveToNext()) {
                question = new Question();
                getValueByCursor(question, cursor);
                result.add(question);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return result;
    }

    /**
     * Returns null when no row matches or when an error occurs. If several rows share the
     * problem_id for this owner, only the first one the cursor yields is returned.
     */
    public synchronized Question queryQuestionByPid(int problem_id) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        Question question = null;

        try {
            database = getDatabase();
            cursor = database.query("question_snapshot",
                    new String[]{"*"},
                    "problem_id" + " = ? and " + "owner" + " = ?",
                    new String[]{problem_id + "", getOwner()},
                    null, null, null);

            if (cursor == null) {
                return question;
            }

            if (cursor.moveToNext()) {
                question = new Question();
                getValueByCursor(question, cursor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return question;
    }

    /**
     * Looks up each column by name, so the column order returned by the "*" projection does not
     * matter. A JSONException from the picture parsing is passed on to the calling query's catch
     * block.
     */
    private void getValueByCursor(Question question, Cursor cursor) throws JSONException {
        // id is never written by insertPutValue or updateQuestion. It is only read back here.
        question.id = cursor.getInt(cursor.getColumnIndex("id"));
        question.role = cursor.getInt(cursor.getColumnIndex("role"));
        question.remoteId = cursor.getLong(cursor.getColumnIndex("remote_id"));
        question.cid = cursor.getLong(cursor.getColumnIndex("cid"));
        question.voice = cursor.getString(cursor.getColumnIndex("voice"));
        question.voiceLength = cursor.getString(cursor.getColumnIndex("voice_length"));
        question.method = cursor.getInt(cursor.getColumnIndex("method"));
        question.dateline = cursor.getString(cursor.getColumnIndex("dateline"));
        question.msgStatus = cursor.getInt(cursor.getColumnIndex("status"));
        question.missCount = cursor.getInt(cursor.getColumnIndex("miss_count"));
        question.expandText1 = cursor.getString(cursor.getColumnIndex("expandText1"));
        question.expandText2 = cursor.getString(cursor.getColumnIndex("expandText2"));
        question.expandType1 = cursor.getInt(cursor.getColumnIndex("expandType1"));
        question.expandType2 = cursor.getInt(cursor.getColumnIndex("expandType2"));
        question.problemId = cursor.getInt(cursor.getColumnIndex("problem_id"));
        question.type = cursor.getInt(cursor.getColumnIndex("type"));
        question.departmentName = cursor.getString(cursor.getColumnIndex("department_name"));
        question.content = cursor.getString(cursor.getColumnIndex("content"));
        question.uid = cursor.getInt(cursor.getColumnIndex("uid"));
        question.username = cursor.getString(cursor.getColumnIndex("username"));
        question.realname = cursor.getString(cursor.getColumnIndex("realname"));
        question.gender = cursor.getInt(cursor.getColumnIndex("gender"));
        question.age = cursor.getInt(cursor.getColumnIndex("age"));
        question.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        question.isFail = cursor.getInt(cursor.getColumnIndex("isfail"));
        question.isOver = cursor.getInt(cursor.getColumnIndex("isover"));
        question.referralStatus = cursor.getInt(cursor.getColumnIndex("referralstatus"));
        question.lastMsg = cursor.getString(cursor.getColumnIndex("lastMsg"));
        question.lastMsgDateline = cursor.getLong(cursor.getColumnIndex("lastMsg_Dateline"));
        question.replayType = cursor.getInt(cursor.getColumnIndex("replayType"));
        question.isVip = cursor.getInt(cursor.getColumnIndex("isVip"));
        question.isMyProblem = cursor.getInt(cursor.getColumnIndex("isMyProblem"));
        question.isReply = cursor.getInt(cursor.getColumnIndex("isReply"));
        question.isAssign = cursor.getInt(cursor.getColumnIndex("isAssign"));
        question.isOtherReply = cursor.getInt(cursor.getColumnIndex("isOtherReply"));
        // owner is written as the text from getOwner but is read back here as an int.
        question.owner = cursor.getInt(cursor.getColumnIndex("owner"));
        question.pictureStr = cursor.getString(cursor.getColumnIndex("pictureStr"));
        // The text is parsed only when it holds a real JSON array. For example,
        // '["a.jpg","b.jpg"]' gives a picture array of length 2. Empty text, the literal "null" or
        // "[]" leave picture unchanged.
        if (!TextUtils.isEmpty(question.pictureStr) && !"null".equals(question.pictureStr) && !"[]".equals(question.pictureStr)) {
            JSONArray arrayPic = new JSONArray(question.pictureStr);
            question.picture = new String[arrayPic.length()];
            for (int j = 0; j < arrayPic.length(); j++) {
                question.picture[j] = arrayPic.getString(j);
            }
        }
    }

    /**
     * Fetches only the miss_count column. It returns 0 when no row matches or when an error
     * occurs. If several rows match, the loop keeps the value of the last one.
     */
    public synchronized int queryUnReadMsgCountByPid(int problem_id) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        int result = 0;

        try {
            database = getDatabase();
            cursor = database.query("question_snapshot",
                    new String[]{"miss_count"},
                    "problem_id" + " = ? and " + "owner" + " = ?",
                    new String[]{problem_id + "", getOwner()},
                    null,
                    null,
                    null);

            if (cursor == null) {
                return result;
            }

            while (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex("miss_count"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return result;
    }

    /** 咨询数据本地更新 */

    public synchronized int updateQuestion(Question question) {
        // Overwrites every column that insertPutValue writes, except problem_id and owner, which
        // together select the row. It returns the number of rows changed, which is 0 when the
        // problem is not stored for this account.
        SQLiteDatabase database = null;
        int effectRow = 0;

        try {
            ContentValues values = new ContentValues();

            values.put("role", question.role);
            values.put("remote_id", question.remoteId);
            values.put("cid", question.cid);
            values.put("voice", question.voice);
            values.put("voice_length", question.voiceLength);
            values.put("method", question.method);
            values.put("dateline", question.dateline);
            values.put("status", question.msgStatus);
            values.put("miss_count", question.missCount);
            values.put("expandText1", question.expandText1);
            values.put("expandText2", question.expandText2);
            values.put("expandType1", question.expandType1);
            values.put("expandType2", question.expandType2);
            values.put("type", question.type);
            values.put("department_name", question.departmentName);
            // Uses the same fallback as insertPutValue, so an inserted row and an updated row hold
            // the same summary text for an empty content.
            if (!TextUtils.isEmpty(question.content)) {
                values.put("content", question.content);
            } else {
                values.put("content", "语音咨询时长" + question.voiceLength + "秒");
            }
            values.put("pictureStr", question.pictureStr);
            values.put("uid", question.uid);
            values.put("username", question.username);
            values.put("realname", question.realname);
            values.put("gender", question.gender);
            values.put("age", question.age);
            values.put("create_time", question.createTime);
            values.put("isfail", question.isFail);
            values.put("isover", question.isOver);
            values.put("referralstatus", question.referralStatus);
            values.put("lastMsg", question.lastMsg);
            values.put("lastMsg_Dateline", question.lastMsgDateline);
            values.put("replayType", question.replayType);
            values.put("isVip", question.isVip);
            values.put("isMyProblem", question.isMyProblem);
            values.put("isReply", question.isReply);
            values.put("isAssign", question.isAssign);
            values.put("isOtherReply", question.isOtherReply);
            database = getDatabase();
            effectRow = database.update("question_snapshot", values, "problem_id"
                    + " = ? and " + "owner" + " = ?", new String[]{question.problemId + "", getOwner()});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return effectRow;
    }

    /**
     * --------------------------*** 消息发送状态 ***-------------------------------
     */
    public synchronized int updateAllMsgSendStatusToFail(int qid) {
        // Marks as failed the messages of one problem, passed as qid and matched against
        // problem_id. Only an IllegalArgumentException is caught; any other exception reaches the
        // caller after finally has closed the database.
        SQLiteDatabase database = null;
        int result = 0;

        ContentValues values = null;
        try {

            values = new ContentValues();
            values.put("status", 3);
            database = getDatabase();
            // 发送中(2)的消息全部置为失败(3)
            result = database.update("question_snapshot", values,
                    "status" + " = ? and " + "owner" + " = ? and " +
                            "problem_id" + " = ?",
                    new String[]{"2", getOwner(), qid + ""});

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return result;
    }

    /**
     * @param dateline 时间戳
     * @return 更新的记录数
     * @param cid     语音无dateline , 同步内容使用cid
     */
    public synchronized int updateRecordMsgStatusToSuc(long dateline, long cid) {
        // Matches on cid, not on dateline, because voice messages have no dateline. It writes the
        // given dateline and sets status to 0. As in the other status updaters, only an
        // IllegalArgumentException is caught.
        SQLiteDatabase database = null;
        int result = 0;

        ContentValues values = null;
        try {
            values = new ContentValues();
            values.put("dateline", dateline);
            values.put("status", 0);
            database = getDatabase();
            result = database
                    .update("question_snapshot", values, "cid"
                                    + " = ? and " + "owner" + " = ?",
                            new String[]{cid + "", getOwner()});

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return result;
    }

    /**
     * Changes isVip on every row of this owner whose uid matches, so all of one patient's
     * consultations switch together.
     */
    public synchronized int updateUserVipStatus(int uid, int vip) {
        SQLiteDatabase database = null;
        int result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("isVip", vip);

            database = getDatabase();
            result = database.update("question_snapshot", values,
                    "owner" + " = ? and " + "uid" + " = ?",
                    new String[]{getOwner(), uid + ""});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return result;
    }

    /**
     * @param problem_id
     * @param lastMsg                       咨询列表  MsgContent
     * @param lastMsg_Dateline              咨询列表消息本地发生时间
     * @param replayType                    消息最后回复人
     * @param method                        咨询消息类型
     * @param isUnRead                      未读
     * @return 更新的记录数
     */
    public synchronized int updateLastMsg(int problem_id, String lastMsg, long lastMsg_Dateline,
                                          int replayType, int method, boolean isUnRead, long cid, int status, long remoteId) {
        // Passing 0 for questionOver leaves the stored isover value untouched.
        return updateLastMsg(problem_id, lastMsg, lastMsg_Dateline, replayType, method, isUnRead, 0,
                cid, status, remoteId);
    }

    /**
     * @param problem_id
     * @param lastMsg                       咨询列表  MsgContent
     * @param lastMsg_Dateline              咨询列表消息本地发生时间
     * @param replayType                    消息最后回复人
     * @param method                        咨询消息类型
     * @param isUnRead                      未读
     * @param questionOver                  当前咨询记录是否咨询结束 1:结束
     * @return 更新的记录数
     */
    public synchronized int updateLastMsg(int problem_id, String lastMsg, long lastMsg_Dateline,
                                          int replayType, int method, boolean isUnRead, int questionOver, long cid,
                                          int status, long remoteId) {
        SQLiteDatabase database = null;
        int n = 0;
        // The unread count is read before this method opens the database. That inner call opens
        // and closes the database itself, and it can be called here because synchronized locks are
        // reentrant on the same instance.
        int unMissCount = queryUnReadMsgCountByPid(problem_id);
        try {
            ContentValues values = new ContentValues();
            // role is reset to 0 on every list-summary update, whatever was stored before.
            values.put("role", 0);
            values.put("remote_id", remoteId);
            values.put("cid", cid);
            values.put("lastMsg", lastMsg);// 最新消息
            values.put("lastMsg_Dateline", lastMsg_Dateline);// 最新消息时间
            values.put("replayType", replayType);// 消息最后回复人
            // An unread message adds one to the stored count. For example, a stored 3 with
            // isUnRead true writes 4, while isUnRead false writes 3 back unchanged.
            unMissCount = isUnRead ? unMissCount + 1 : unMissCount;
            values.put("miss_count", unMissCount); // 未读消息重新计算
            values.put("method", method);// 消息语音文字方式
            values.put("status", status);// 消息发送状态
            // Only the value 1 marks the consultation finished. Any other value leaves the isover
            // column out of the update.
            if (questionOver == 1) {
                values.put("isover", 1); // 当前咨询记录已结束
            }

            database = getDatabase();
            n = database.update("question_snapshot", values, "problem_id"
                    + " = ? and " + "owner" + " = ?",
                    new String[]{problem_id + "", getOwner()});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }


        return n;
    }

    /**
     * 发送消息中成功或者失败的本地更新, 获取其remoteId
     *
     * @param role
     * @param remoteId
     * @param cid
     * @param lastMsg_Dateline
     * @param sendSuccess
     * @return 更新的记录数
     */
    public synchronized int updateLastMsg(int role, long remoteId, long cid,
                                          long lastMsg_Dateline, boolean sendSuccess) {
        // Finds the row by the client message id cid, because the remote id is only known once
        // sending ends. replayType is always set to 1 here.
        SQLiteDatabase database = null;
        int n = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("role", role);
            values.put("remote_id", remoteId);
            values.put("lastMsg_Dateline", lastMsg_Dateline);// 最新消息时间
            values.put("replayType", 1);// 消息最后回复人
            // Success stores 0 and failure stores 3, the same failure code that
            // updateAllMsgSendStatusToFail uses for messages stuck at 2.
            values.put("status", sendSuccess ? 0 : 3);

            database = getDatabase();
            n = database.update("question_snapshot", values, "cid"
                            + " = ? and " + "owner" + " = ?",
                    new String[]{cid + "", getOwner()});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return n;
    }

    /**
     * Resets the unread count that updateLastMsg builds up. It returns the number of rows changed.
     */
    public synchronized int clearUnReadMsg(int problem_id) {
        SQLiteDatabase database = null;
        int n = 0;

        try {
            ContentValues values = new ContentValues();
            values.put("miss_count", 0);
            database = getDatabase();
            n = database.update("question_snapshot", values, "problem_id"
                    + " = ? and " + "owner" + " = ?", new String[]{problem_id + "", getOwner()});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return n;
    }

    /**
     * Deletes only this account's row for the problem. It returns 0 when there is nothing to
     * delete or when an error occurs.
     */
    public synchronized int deleteQuestionByQid(int problem_id) {
        SQLiteDatabase database = null;
        int n = 0;

        try {

            database = getDatabase();
            n = database.delete("question_snapshot", "problem_id"
                    + " = ? and " + "owner" + " = ?", new String[]{problem_id + "", getOwner()});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return n;
    }
}
