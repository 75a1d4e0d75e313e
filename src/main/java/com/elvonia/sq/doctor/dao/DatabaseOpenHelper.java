/*
 * Creates and upgrades the on-device SQLite database sq_doctor through Android's SQLiteOpenHelper,
 * at schema version 11. A new database goes through onCreate, which builds the ten version-11
 * tables in one transaction. An older database goes through onUpgrade, which looks up each
 * one-version step execTableAlterOptionFormNToM by reflection and runs the steps in ascending
 * order inside one transaction. Every statement is built in a single StringBuilder passed down to
 * each step, and each step empties it after every execSQL. The migration methods copy rows from
 * older snake_case tables into rebuilt camelCase tables and then drop the sources.
 */
package com.elvonia.sq.doctor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.dao.table.ElvoniaSecretaryTable;
import com.elvonia.sq.doctor.dao.table.ElvoniaSecretaryTableRebuild;
import com.elvonia.sq.doctor.dao.table.GroupIMessageRecordTable;
import com.elvonia.sq.doctor.dao.table.GroupIMessageSnapShotTable;
import com.elvonia.sq.doctor.dao.table.IMessageRecordTable;
import com.elvonia.sq.doctor.dao.table.IMessageRecordTableRebuild;
import com.elvonia.sq.doctor.dao.table.IMessageSnapShotTable;
import com.elvonia.sq.doctor.dao.table.IMessageSnapshotTableRebuild;
import com.elvonia.sq.doctor.dao.table.MyPatientTable;
import com.elvonia.sq.doctor.dao.table.MyPeerTable;
import com.elvonia.sq.doctor.dao.table.PatientFollowTable;
import com.elvonia.sq.doctor.dao.table.PatientHistorySignTable;
import com.elvonia.sq.doctor.dao.table.PatientSignTable;
import com.elvonia.sq.doctor.dao.table.QuestionTable;
import com.elvonia.sq.doctor.dao.table.ReadMarkTable;
import com.elvonia.sq.doctor.dao.table.RemindMessageTable;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The framework chooses the hook. With no stored version it calls onCreate and then stores 11;
 * with a stored version below 11 it calls onUpgrade with that version and 11. Both hooks run
 * inside the helper's own transaction, so the transactions begun here are nested ones. A given
 * install takes only one of the two paths, so onCreate and the chain of upgrade steps have to
 * arrive at the same schema.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this to 12 requires a method named exactly execTableAlterOptionForm11To12 taking
     * (SQLiteDatabase, StringBuilder), because onUpgrade builds step names from the loop counter.
     * The same change must also go into onCreate. If a stored version is higher than this value,
     * SQLiteOpenHelper's default onDowngrade runs, since it is not overridden here, and it throws.
     */
    private static final int version = 11;
    /**
     * Used as the database file name. A different value opens a separate file, so onCreate would
     * run on an empty database and rows in the old file would not be read.
     */
    private static final String name = "sq_doctor";

    /**
     * Counts onUpgrade calls on this instance and is only ever incremented. Only the first call
     * made on a given helper runs the step chain, and any later call on the same instance skips
     * it. Each new helper instance starts again from zero.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    /**
     * Passing null for the CursorFactory gives default cursors. The constructor does not open the
     * file; onCreate or onUpgrade runs on the first getWritableDatabase or getReadableDatabase
     * call.
     */
    public DatabaseOpenHelper(Context context) {
        super(context, name, null, version);
    }

    /**
     * Builds the full version-11 schema for a database that has never been created, so these
     * tables never pass through the upgrade steps. Each CREATE uses IF NOT EXISTS, so a table that
     * is already present keeps its old columns instead of being replaced. my_patient, which step
     * 10To11 drops, is not created here, and neither are message_record, message_snapshot,
     * elvonia_secretary or the two group tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nested inside the helper's transaction, so the ten tables become visible together.
        // setTransactionSuccessful at the end marks only this nested level.
        db.beginTransaction();
        // One builder serves every statement. Each execSQL is followed by delete(0, length()) so
        // the next CREATE starts from an empty buffer and does not append to the previous one.
        StringBuilder sql = new StringBuilder();
        MyPeerTable myPeerTable = new MyPeerTable();
        // my_peer allows one row per (doctoruid, owner) pair, and both columns are NOT NULL.
        // Inserting doctoruid 7 for owner 3 twice makes the second insert hit unique_id. id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, a rowid alias whose values are not reused after
        // deletes.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("my_peer").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("doctoruid").append(" INTEGER  NOT NULL,")
                .append("doctorname").append(" TEXT,")
                .append("avatar").append(" TEXT,")
                .append("hospital_name").append(" TEXT,")
                .append("department_name").append(" TEXT,")
                .append("identification").append(" INTEGER,")
                .append("followstatus").append(" INTEGER,")
                .append("ispeer_add").append(" INTEGER,")
                .append("isread").append(" INTEGER,")
                .append("special_signed").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL")
                .append(",CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("doctoruid").append(",").append("owner").append(" ));");
        // execSQL runs a single statement and returns no rows. A syntax error in the built string
        // throws SQLException at this point.
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        QuestionTable questionTable = new QuestionTable();
        // question_snapshot is unique on (problem_id, owner), but owner is not NOT NULL, and
        // SQLite treats NULLs in a UNIQUE constraint as distinct. So two rows with problem_id 42
        // and a NULL owner are both accepted. BIGINTEGER contains INT, so remote_id gets integer
        // affinity. VARCHAR(14) gets text affinity, and its length is not enforced.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("question_snapshot").append("(")
                .append("id").append("  INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("role").append(" INTEGER,")
                .append("remote_id").append(" BIGINTEGER, ")
                .append("cid").append(" VARCHAR(14),")
                .append("voice").append(" TEXT,")
                .append("voice_length").append(" TEXT,")
                .append("method").append(" INTEGER,")
                .append("dateline").append(" TEXT,")
                .append("status").append(" INTEGER,")
                .append("miss_count").append(" INTEGER,")
                .append("expandText1").append(" TEXT,")
                .append("expandText2").append(" TEXT,")
                .append("expandType1").append(" INTEGER,")
                .append("expandType2").append(" INTEGER,")
                .append("problem_id").append(" INTEGER NOT NULL,")
                .append("type").append(" INTEGER,")
                .append("department_name").append(" TEXT,")
                .append("content").append(" TEXT,")
                .append("pictureStr").append(" TEXT,")
                .append("uid").append(" TEXT,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("gender").append(" INTEGER,")
                .append("age").append(" INTEGER,")
                .append("create_time").append("  VARCHAR(14), ")
                .append("isfail").append(" INTEGER,")
                .append("isover").append(" INTEGER,")
                .append("referralstatus").append(" INTEGER,")
                .append("lastMsg").append(" TEXT,")
                .append("lastMsg_Dateline").append("  VARCHAR(14), ")
                .append("replayType").append(" INTEGER,")
                .append("isVip").append(" INTEGER,")
                .append("isMyProblem").append(" INTEGER,")
                .append("isReply").append(" INTEGER,")
                .append("isAssign").append(" INTEGER,")
                .append("isOtherReply").append(" INTEGER,")
                .append("owner").append(" INTEGER,")
                .append("CONSTRAINT ").append("unique_id").append(" UNIQUE (")
                .append("problem_id").append(",").append("owner").append(" ));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        RemindMessageTable remindMessageTable = new RemindMessageTable();
        // remind_message has no unique key besides id, so inserting the same health_warning_id
        // twice stores two rows. owner is the only required column.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("remind_message").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("health_warning_id").append(" INTEGER,")
                .append("message_type").append(" TEXT,")
                .append("health_warning_type").append(" INTEGER,")
                .append("user_id").append(" INTEGER,")
                .append("user_type").append(" TEXT,")
                .append("user_name").append(" TEXT,")
                .append("user_image").append(" TEXT,")
                .append("title").append(" TEXT,")
                .append("status").append(" INTEGER,")
                .append("status_msg").append(" INTEGER,")
                .append("add_time").append(" VARCHAR(14),")
                .append("untreated_number").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL )")
                .append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        ReadMarkTable readMarkTable = new ReadMarkTable();
        // read_mark also has no unique key, so the same (type, pushId, owner) can appear in
        // several rows. owner is its only NOT NULL column.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("read_mark").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("type").append(" INTEGER,")
                .append("pushId").append(" INTEGER,")
                .append("level").append(" INTEGER,")
                .append("point").append(" INTEGER,")
                .append("isRead").append(" INTEGER,")
                .append("lastsign").append(" TEXT,")
                .append("lasttime").append(" TEXT,")
                .append("owner").append(" INTEGER  NOT NULL )")
                .append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        IMessageRecordTableRebuild iMessageRecordTableRebuild = new IMessageRecordTableRebuild();      // 消息记录
        // messageRecord has no unique key, so the same remoteId can be stored twice.
        // migrationMessageRecordTable fills it from both message_record and group_message_record:
        // the to columns come from the first source and the three group columns from the second.
        // Its column list must stay identical to the one in execTableAlterOptionForm8To9, which is
        // where upgraded installs get this table.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("messageRecord").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("role").append(" INTEGER,")
                .append("remoteId").append(" BIGINTEGER,")
                .append("cid").append(" VARCHAR(14),")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voiceLength").append(" INTEGER,")
                .append("method").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("remoteDateline").append(" VARCHAR(14),")
                .append("msgUploadTag").append(" INTEGER,")
                .append("msgStatus").append(" INTEGER,")
                .append("qid").append(" INTEGER,")
                .append("fromUsername").append(" TEXT,")              //  from
                .append("fromUid").append(" INTEGER,")
                .append("fromType").append(" INTEGER,")
                .append("toUsername").append(" TEXT,")                //  to
                .append("toUid").append(" INTEGER,")
                .append("toType").append(" INTEGER,")
                .append("groupAction").append(" TEXT,")                 //  group
                .append("groupId").append(" INTEGER,")
                .append("groupName").append(" TEXT,")
                .append("expandText1").append(" TEXT,")
                .append("expandText2").append(" TEXT,")
                .append("expandType1").append(" INTEGER,")
                .append("expandType2").append(" INTEGER,")
                .append("owner").append(" INTEGER NOT NULL")
                .append(");");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        IMessageSnapshotTableRebuild iMessageSnapshotTableRebuild = new IMessageSnapshotTableRebuild();  // 消息快照
        // messageSnapshot is unique on (groupId, uidSnapshoot, typeSnapshoot, msgType, owner), but
        // only msgType and owner are NOT NULL. A row with a NULL groupId therefore never conflicts
        // with another row. With all five set, a second row of groupId 10, uidSnapshoot 5,
        // typeSnapshoot 1, msgType 2, owner 9 is rejected. The definition must match the copy in
        // execTableAlterOptionForm8To9.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("messageSnapshot").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("role").append(" INTEGER,")
                .append("remoteId").append(" BIGINTEGER,")
                .append("cid").append(" VARCHAR(14),")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voiceLength").append(" INTEGER,")
                .append("method").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("remoteDateline").append(" VARCHAR(14),")
                .append("msgUploadTag").append(" INTEGER,")
                .append("msgStatus").append(" INTEGER,")
                .append("qid").append(" INTEGER,")
                .append("fromUsername").append(" TEXT,")              //  from
                .append("fromUid").append(" INTEGER,")
                .append("fromType").append(" INTEGER,")
                .append("groupAction").append(" TEXT,")                //  group
                .append("groupId").append(" INTEGER,")
                .append("groupName").append(" TEXT,")
                .append("expandText1").append(" TEXT,")
                .append("expandText2").append(" TEXT,")
                .append("expandType1").append(" INTEGER,")
                .append("expandType2").append(" INTEGER,")
                .append("usernameSnapshoot").append(" TEXT,")
                .append("uidSnapshoot").append(" INTEGER,")
                .append("typeSnapshoot").append(" INTEGER,")
                .append("missCount").append(" INTEGER,")
                .append("msgListDisplay").append(" INTEGER,")
                .append("member").append(" TEXT,")
                .append("disturb").append(" INTEGER,")
                .append("nickname").append(" TEXT,")
                .append("displayMemberName").append(" INTEGER,")
                .append("contact").append(" INTEGER,")
                .append("groupOwnerName").append(" TEXT,")
                .append("groupOwner").append(" INTEGER,")
                .append("maxUser").append(" INTEGER,")
                .append("latitude").append(" TEXT,")
                .append("longitude").append(" TEXT,")
                .append("msgType").append(" INTEGER NOT NULL,")
                .append("owner").append(" INTEGER NOT NULL,")
                .append("CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("groupId").append(",")
                .append("uidSnapshoot").append(",")
                .append("typeSnapshoot").append(",")
                .append("msgType").append(",")
                .append("owner")
                .append(" ));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        ElvoniaSecretaryTableRebuild elvoniaSecretaryTableRebuild = new ElvoniaSecretaryTableRebuild();   // 安好秘书
        // elvoniaSecretary has no unique key. It carries messageRecord's message columns without
        // groupAction, groupId and groupName, plus the secretary fields from secretaryDateline to
        // listString.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("elvoniaSecretary").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("role").append(" INTEGER,")
                .append("remoteId").append(" BIGINTEGER,")
                .append("cid").append(" VARCHAR(14),")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voiceLength").append(" INTEGER,")
                .append("method").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("remoteDateline").append(" VARCHAR(14),")
                .append("msgUploadTag").append(" INTEGER,")
                .append("msgStatus").append(" INTEGER,")
                .append("qid").append(" INTEGER,")
                .append("fromUsername").append(" TEXT,")              //  from
                .append("fromUid").append(" INTEGER,")
                .append("fromType").append(" INTEGER,")
                .append("toUsername").append(" TEXT,")                // to
                .append("toUid").append(" INTEGER,")
                .append("toType").append(" INTEGER,")
                .append("expandText1").append(" TEXT,")
                .append("expandText2").append(" TEXT,")
                .append("expandType1").append(" INTEGER,")
                .append("expandType2").append(" INTEGER,")
                .append("secretaryDateline").append(" VARCHAR(14),")
                .append("iteSecretaryType").append(" INTEGER,")
                .append("webSecretaryType").append(" INTEGER,")
                .append("isRead").append(" INTEGER,")
                .append("pnid").append(" INTEGER,")
                .append("title").append(" TEXT,")
                .append("content").append(" TEXT,")
                .append("psid").append(" INTEGER,")
                .append("listString").append(" TEXT,")
                .append("owner").append(" INTEGER NOT NULL")
                .append(");");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        PatientSignTable patientSignTable = new PatientSignTable();
        // patient_sign, patient_follow and patient_history_sign each use the key (uid, owner,
        // fid). uid and fid may be NULL, and a NULL in either lets rows that are otherwise equal
        // coexist. patient_sign is the only one of the three with is_vip. The same three
        // definitions appear in execTableAlterOptionForm10To11 and must be kept in step with
        // these.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("patient_sign").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("uid").append(" INTEGER,")
                .append("fid").append(" INTEGER,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("is_vip").append(" INTEGER,")
                .append("is_read_status").append(" INTEGER,")
            .append("owner").append(" INTEGER  NOT NULL")
                .append(",CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("uid").append(",").append("owner").append(",").
            append("fid").append("));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        PatientFollowTable patientFollowTable = new PatientFollowTable();
        // Same columns as patient_sign, minus is_vip.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("patient_follow").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("uid").append(" INTEGER,")
                .append("fid").append(" INTEGER,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("is_read_status").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL")
                .append(",CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("uid").append(",").append("owner").append(",").
                append("fid").append("));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        PatientHistorySignTable patientHistorySignTable = new PatientHistorySignTable();
        // Same columns as patient_follow; only the table name differs.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("patient_history_sign").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("uid").append(" INTEGER,")
                .append("fid").append(" INTEGER,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("is_read_status").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL")
                .append(",CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("uid").append(",").append("owner").append(",").
                append("fid").append("));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        // Reached only when every CREATE above has succeeded; an exception from execSQL leaves
        // onCreate before these two calls.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Runs one step per version gap. From oldVersion 8 to newVersion 11 it calls
     * execTableAlterOptionForm8To9, then 9To10, then 10To11, passing each the same db and builder.
     * Every step assumes the schema the previous step left, so steps cannot be skipped or
     * reordered.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any exception from a step, from the lookup or from invoke ends up in the catch below,
        // and the remaining steps do not run. The nested transaction then ends unsuccessful, so
        // SQLiteOpenHelper's own transaction rolls back too and the stored version stays old.
        try {
            // AtomicInteger makes the increment and the check a single step, so when two calls
            // race only one of them sees 1.
            if (mOpenCounter.incrementAndGet() == 1) {
                // Nested inside the transaction SQLiteOpenHelper opens around onUpgrade. The steps
                // therefore commit or roll back together with the version number the helper writes
                // after onUpgrade returns.
                db.beginTransaction();
                try {
                // getDeclaredMethod searches every method declared on the class it is given,
                // private and public alike. That is why the private steps such as 1To2 and the
                // public ones such as 8To9 are found the same way.
                Class<? extends DatabaseOpenHelper> activity = this.getClass();
                Method method;
                // Created once and handed to every step. Each step relies on the builder being
                // empty on entry and leaves it empty on exit.
                StringBuilder sql = new StringBuilder();
                // run every step from the old version up to the new one
                for (int i = oldVersion; i < newVersion; i++) {
                    // The name comes from the loop counter: i = 9 gives
                    // execTableAlterOptionForm9To10. The two parameter types must match the step's
                    // signature exactly, or the lookup throws NoSuchMethodException.
                    method = activity.getDeclaredMethod("execTableAlterOptionForm" + i + "To" + (i + 1), SQLiteDatabase.class, StringBuilder.class);
                    if (method != null) {
                        // Calls the step on this helper. An SQLException thrown inside a step
                        // arrives wrapped in InvocationTargetException, so the printed trace shows
                        // it as the cause.
                        method.invoke(this, db, sql);
                    }
                }
                // Reached only after the last step returns; marking success here lets
                // endTransaction commit the nested level.
                db.setTransactionSuccessful();
                } finally {
                    // The finally block ends the nested transaction even when a step throws. This
                    // keeps beginTransaction and endTransaction paired before the exception
                    // reaches the outer catch.
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            // Nothing is rethrown, so onUpgrade returns normally and the failure appears only in
            // this stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Creates question_snapshot in a narrower shape and adds group_message_record and
     * group_message_snapshot. Later steps extend question_snapshot: 2To3 adds cid, status and
     * remote_id, 7To8 adds isVip, and 8To9 adds role, the four expand columns and isMyProblem,
     * isReply, isAssign and isOtherReply. Together these give it the column set onCreate writes,
     * though in a different order.
     */
    private void execTableAlterOptionForm1To2(SQLiteDatabase db, StringBuilder sql) {
        QuestionTable questionTable = new QuestionTable();
        // IF NOT EXISTS leaves an existing question_snapshot unchanged. The later ADD steps assume
        // exactly this column set, and an ADD for a column that is already there fails.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("question_snapshot").append("(")
                .append("id").append("  INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("problem_id").append(" INTEGER NOT NULL,")
                .append("type").append(" INTEGER,")
                .append("content").append(" TEXT,")
                .append("pictureStr").append(" TEXT,")
                .append("uid").append(" TEXT,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("gender").append(" INTEGER,")
                .append("age").append(" INTEGER,")
                .append("create_time").append("  VARCHAR(14), ")
                .append("dateline").append(" TEXT,")
                .append("department_name").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voice_length").append(" TEXT,")
                .append("lastMsg").append(" TEXT,")
                .append("lastMsg_Dateline").append("  VARCHAR(14), ")
                .append("replayType").append(" INTEGER,")
                .append("miss_count").append(" INTEGER,")
                .append("method").append(" INTEGER,")
                .append("isfail").append(" INTEGER,")
                .append("isover").append(" INTEGER,")
                .append("referralstatus").append(" INTEGER,")
                .append("owner").append(" INTEGER,")
                .append("CONSTRAINT ").append("unique_id").append(" UNIQUE (")
                .append("problem_id").append(",").append("owner").append(" ));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        GroupIMessageRecordTable groupIMessageRecordTable = new GroupIMessageRecordTable();
        // group_message_record has no unique key and a nullable owner. migrationMessageRecordTable
        // copies it into messageRecord, whose owner is NOT NULL.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("group_message_record").append("(")
                .append("id").append("  INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("remote_id").append(" BIGINTEGER, ")
                .append("cid").append(" VARCHAR(14),")
                .append("action").append(" TEXT,")
                .append("groupid").append(" INTEGER,")
                .append("groupname").append(" TEXT,")
                .append("from_username").append(" TEXT,")
                .append("from_uid").append(" INTEGER,")
                .append("from_type").append(" INTEGER,")
                .append("to_uid").append(" INTEGER,")
                .append("to_type").append(" INTEGER,")
                .append("to_username").append(" TEXT,")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voicelength").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("method").append(" INTEGER,")
                .append("isfail").append(" INTEGER,")
                .append("isread").append(" INTEGER,")
                .append("status").append(" INTEGER,")
                .append("owner").append(" INTEGER")
                .append(");");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        GroupIMessageSnapShotTable groupIMessageSnapShotTable = new GroupIMessageSnapShotTable();
        // Unique on (groupid, owner), and both columns are nullable. migrationMessageSnapshotTable
        // reads group_ownername and group_owner from this table and writes them to groupOwnerName
        // and groupOwner.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("group_message_snapshot").append("(")
                .append("id").append("  INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("remote_id").append(" BIGINTEGER, ")
                .append("cid").append(" VARCHAR(14),")
                .append("groupid").append(" INTEGER,")
                .append("groupname").append(" TEXT,")
                .append("member").append(" TEXT,")
                .append("disturb").append(" INTEGER,")
                .append("nickname").append(" TEXT,")
                .append("displayMemberName").append(" INTEGER,")
                .append("contact").append(" INTEGER,")
                .append("group_ownername").append(" TEXT,")
                .append("group_owner").append(" INTEGER,")
                .append("maxUser").append(" INTEGER,")
                .append("latitude").append(" TEXT,")
                .append("longitude").append("  TEXT, ")
                .append("from_username").append(" TEXT,")
                .append("from_uid").append(" INTEGER,")
                .append("from_type").append(" INTEGER,")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append("  TEXT, ")
                .append("voicelength").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("method").append(" INTEGER,")
                .append("isfail").append(" INTEGER,")
                .append("isread").append(" INTEGER,")
                .append("miss_count").append(" INTEGER,")
                .append("msgListDisplay").append(" INTEGER,")
                .append("status").append(" INTEGER,")
                .append("owner").append(" INTEGER,")
                .append("CONSTRAINT ").append("unique_id").append(" UNIQUE (")
                .append("groupid").append(",").append("owner").append(" ));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Adds cid, status and remote_id to four tables. The elvonia_secretary, message_record and
     * message_snapshot tables must already exist when this step runs, because ALTER TABLE fails on
     * a missing table.
     */
    private void execTableAlterOptionForm2To3(SQLiteDatabase db, StringBuilder sql) {
        ElvoniaSecretaryTable elvoniaSecretaryTable = new ElvoniaSecretaryTable();
        // SQLite's ALTER TABLE ... ADD appends one column per statement and fills it with NULL for
        // existing rows. Adding a column that already exists throws a duplicate-column error,
        // which ends the whole upgrade.
        sql.append("ALTER TABLE ").append("elvonia_secretary")
                .append(" ADD ").append("cid").append(" VARCHAR(14);");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("elvonia_secretary")
                .append(" ADD ").append("status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("elvonia_secretary")
                .append(" ADD ").append("remote_id").append(" BIGINTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        IMessageRecordTable iMessageRecordTable = new IMessageRecordTable();
        // The same three columns go onto message_record, in the same order.
        sql.append("ALTER TABLE ").append("message_record")
                .append(" ADD ").append("cid").append(" VARCHAR(14);");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("message_record")
                .append(" ADD ").append("status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("message_record")
                .append(" ADD ").append("remote_id").append(" BIGINTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        IMessageSnapShotTable iMessageSnapShotTable = new IMessageSnapShotTable();
        // migrationMessageSnapshotTable later reads cid, status and remote_id from
        // message_snapshot, so these three ADDs must have run before it.
        sql.append("ALTER TABLE ").append("message_snapshot")
                .append(" ADD ").append("cid").append(" VARCHAR(14);");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("message_snapshot")
                .append(" ADD ").append("status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("message_snapshot")
                .append(" ADD ").append("remote_id").append(" BIGINTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        QuestionTable questionTable = new QuestionTable();
        // question_snapshot came from step 1To2 without these three columns; onCreate's definition
        // already has them.
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("cid").append(" VARCHAR(14);");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("remote_id").append(" BIGINTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Adds six INTEGER columns to my_patient and then creates remind_message. my_patient must
     * already exist, because ALTER TABLE fails on a missing table.
     */
    private void execTableAlterOptionForm3To4(SQLiteDatabase db, StringBuilder sql) {
        MyPatientTable myPatientTable = new MyPatientTable();
        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("fid").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("server_is_read_status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("is_read_status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("is_sign_read_status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("sign").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("follow").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        RemindMessageTable remindMessageTable = new RemindMessageTable();
        // Same definition as onCreate's remind_message, so databases that were upgraded and
        // databases that were created fresh end up with the same table. IF NOT EXISTS makes this a
        // no-op if the table already exists.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("remind_message").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("health_warning_id").append(" INTEGER,")
                .append("message_type").append(" TEXT,")
                .append("health_warning_type").append(" INTEGER,")
                .append("user_id").append(" INTEGER,")
                .append("user_type").append(" TEXT,")
                .append("user_name").append(" TEXT,")
                .append("user_image").append(" TEXT,")
                .append("title").append(" TEXT,")
                .append("status").append(" INTEGER,")
                .append("status_msg").append(" INTEGER,")
                .append("add_time").append(" VARCHAR(14),")
                .append("untreated_number").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL )")
                .append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Empties my_patient. DELETE without a WHERE clause removes every row but keeps the table and
     * its columns.
     */
    private void execTableAlterOptionForm4To5(SQLiteDatabase db, StringBuilder sql) {
        MyPatientTable myPatientTable = new MyPatientTable();
        sql.append("DELETE FROM ").append("my_patient").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Runs the same DELETE as its own version step. A database at version 4 runs both deletes, and
     * one at version 5 runs only this one; either way my_patient ends up empty.
     */
    private void execTableAlterOptionForm5To6(SQLiteDatabase db, StringBuilder sql) {
        MyPatientTable myPatientTable = new MyPatientTable();
        sql.append("DELETE FROM ").append("my_patient").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Adds is_history_read_status, clears my_patient, and then creates read_mark with the same
     * definition onCreate uses.
     */
    private void execTableAlterOptionForm6To7(SQLiteDatabase db, StringBuilder sql) {
        MyPatientTable myPatientTable = new MyPatientTable();
        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("is_history_read_status").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        // Clearing after the ALTER leaves no older row whose is_history_read_status is NULL.
        sql.append("DELETE FROM ").append("my_patient").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        ReadMarkTable readMarkTable = new ReadMarkTable();
        sql.append("CREATE TABLE IF NOT EXISTS ").append("read_mark").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("type").append(" INTEGER,")
                .append("pushId").append(" INTEGER,")
                .append("level").append(" INTEGER,")
                .append("point").append(" INTEGER,")
                .append("isRead").append(" INTEGER,")
                .append("lastsign").append(" TEXT,")
                .append("lasttime").append(" TEXT,")
                .append("owner").append(" INTEGER  NOT NULL )")
                .append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Adds one INTEGER column each to my_peer, my_patient and question_snapshot. onCreate's
     * my_peer and question_snapshot already include special_signed and isVip.
     */
    private void execTableAlterOptionForm7To8(SQLiteDatabase db, StringBuilder sql) {
        MyPeerTable myPeerTable = new MyPeerTable();
        sql.append("ALTER TABLE ").append("my_peer")
                .append(" ADD ").append("special_signed").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        MyPatientTable myPatientTable = new MyPatientTable();
        sql.append("ALTER TABLE ").append("my_patient")
                .append(" ADD ").append("is_vip").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        QuestionTable questionTable = new QuestionTable();
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("isVip").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Creates the rebuilt messageRecord, messageSnapshot and elvoniaSecretary tables, then widens
     * question_snapshot. This step neither copies data from message_record, message_snapshot or
     * elvonia_secretary nor drops those tables.
     */
    public void execTableAlterOptionForm8To9(SQLiteDatabase db, StringBuilder sql) {
        IMessageRecordTableRebuild iMessageRecordTableRebuild = new IMessageRecordTableRebuild();   // 消息记录
        // Same definition as onCreate's messageRecord. The two must change together, or upgraded
        // and fresh installs get different columns.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("messageRecord").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("role").append(" INTEGER,")
                .append("remoteId").append(" BIGINTEGER,")
                .append("cid").append(" VARCHAR(14),")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voiceLength").append(" INTEGER,")
                .append("method").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("remoteDateline").append(" VARCHAR(14),")
                .append("msgUploadTag").append(" INTEGER,")
                .append("msgStatus").append(" INTEGER,")
                .append("qid").append(" INTEGER,")
                .append("fromUsername").append(" TEXT,")              //  from
                .append("fromUid").append(" INTEGER,")
                .append("fromType").append(" INTEGER,")
                .append("toUsername").append(" TEXT,")                //  to
                .append("toUid").append(" INTEGER,")
                .append("toType").append(" INTEGER,")
                .append("groupAction").append(" TEXT,")                 //  group
                .append("groupId").append(" INTEGER,")
                .append("groupName").append(" TEXT,")
                .append("expandText1").append(" TEXT,")
                .append("expandText2").append(" TEXT,")
                .append("expandType1").append(" INTEGER,")
                .append("expandType2").append(" INTEGER,")
                .append("owner").append(" INTEGER NOT NULL")
                .append(");");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        IMessageSnapshotTableRebuild iMessageSnapshotTableRebuild = new IMessageSnapshotTableRebuild();   // 消息快照
        // Same definition as onCreate's messageSnapshot, including the five-column unique_id key.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("messageSnapshot").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("role").append(" INTEGER,")
                .append("remoteId").append(" BIGINTEGER,")
                .append("cid").append(" VARCHAR(14),")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voiceLength").append(" INTEGER,")
                .append("method").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("remoteDateline").append(" VARCHAR(14),")
                .append("msgUploadTag").append(" INTEGER,")
                .append("msgStatus").append(" INTEGER,")
                .append("qid").append(" INTEGER,")
                .append("fromUsername").append(" TEXT,")              //  from
                .append("fromUid").append(" INTEGER,")
                .append("fromType").append(" INTEGER,")
                .append("groupAction").append(" TEXT,")                //  group
                .append("groupId").append(" INTEGER,")
                .append("groupName").append(" TEXT,")
                .append("expandText1").append(" TEXT,")
                .append("expandText2").append(" TEXT,")
                .append("expandType1").append(" INTEGER,")
                .append("expandType2").append(" INTEGER,")
                .append("usernameSnapshoot").append(" TEXT,")
                .append("uidSnapshoot").append(" INTEGER,")
                .append("typeSnapshoot").append(" INTEGER,")
                .append("missCount").append(" INTEGER,")
                .append("msgListDisplay").append(" INTEGER,")
                .append("member").append(" TEXT,")
                .append("disturb").append(" INTEGER,")
                .append("nickname").append(" TEXT,")
                .append("displayMemberName").append(" INTEGER,")
                .append("contact").append(" INTEGER,")
                .append("groupOwnerName").append(" TEXT,")
                .append("groupOwner").append(" INTEGER,")
                .append("maxUser").append(" INTEGER,")
                .append("latitude").append(" TEXT,")
                .append("longitude").append(" TEXT,")
                .append("msgType").append(" INTEGER NOT NULL,")
                .append("owner").append(" INTEGER NOT NULL,")
                .append("CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("groupId").append(",")
                .append("uidSnapshoot").append(",")
                .append("typeSnapshoot").append(",")
                .append("msgType").append(",")
                .append("owner")
                .append(" ));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        ElvoniaSecretaryTableRebuild elvoniaSecretaryTableRebuild = new ElvoniaSecretaryTableRebuild();       // 安好秘书
        // Must match the elvoniaSecretary definition in onCreate.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("elvoniaSecretary").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("role").append(" INTEGER,")
                .append("remoteId").append(" BIGINTEGER,")
                .append("cid").append(" VARCHAR(14),")
                .append("message").append(" TEXT,")
                .append("pic").append(" TEXT,")
                .append("voice").append(" TEXT,")
                .append("voiceLength").append(" INTEGER,")
                .append("method").append(" INTEGER,")
                .append("dateline").append(" VARCHAR(14),")
                .append("remoteDateline").append(" VARCHAR(14),")
                .append("msgUploadTag").append(" INTEGER,")
                .append("msgStatus").append(" INTEGER,")
                .append("qid").append(" INTEGER,")
                .append("fromUsername").append(" TEXT,")                      //  from
                .append("fromUid").append(" INTEGER,")
                .append("fromType").append(" INTEGER,")
                .append("toUsername").append(" TEXT,")                        // to
                .append("toUid").append(" INTEGER,")
                .append("toType").append(" INTEGER,")
                .append("expandText1").append(" TEXT,")
                .append("expandText2").append(" TEXT,")
                .append("expandType1").append(" INTEGER,")
                .append("expandType2").append(" INTEGER,")
                .append("secretaryDateline").append(" VARCHAR(14),")
                .append("iteSecretaryType").append(" INTEGER,")
                .append("webSecretaryType").append(" INTEGER,")
                .append("isRead").append(" INTEGER,")
                .append("pnid").append(" INTEGER,")
                .append("title").append(" TEXT,")
                .append("content").append(" TEXT,")
                .append("psid").append(" INTEGER,")
                .append("listString").append(" TEXT,")
                .append("owner").append(" INTEGER NOT NULL")
                .append(");");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        QuestionTable questionTable = new QuestionTable();
        sql.delete(0, sql.length());
        // Nine ADD statements follow, one column each, because SQLite's ALTER TABLE adds a single
        // column per statement: role, the four expand columns and the four flags.
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("role").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("expandText1").append(" TEXT;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("expandText2").append(" TEXT;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("expandType1").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("expandType2").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("isMyProblem").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("isReply").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("isAssign").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("ALTER TABLE ").append("question_snapshot")
                .append(" ADD ").append("isOtherReply").append(" INTEGER;");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Deletes every row of messageRecord, the table step 8To9 created, and keeps the table itself.
     */
    public void execTableAlterOptionForm9To10(SQLiteDatabase db, StringBuilder sql) {
        IMessageRecordTableRebuild iMessageRecordTableRebuild = new IMessageRecordTableRebuild();   // 消息记录
        sql.append("DELETE FROM ").append("messageRecord").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * Creates the three patient tables defined in onCreate, sets three request flags on the
     * application's param manager, and then drops my_patient.
     */
    public void execTableAlterOptionForm10To11(SQLiteDatabase db, StringBuilder sql) {
        PatientSignTable patientSignTable = new PatientSignTable();
        // Same text as onCreate's patient_sign; IF NOT EXISTS makes this a no-op where the table
        // already exists.
        sql.append("CREATE TABLE IF NOT EXISTS ").append("patient_sign").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("uid").append(" INTEGER,")
                .append("fid").append(" INTEGER,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("is_vip").append(" INTEGER,")
                .append("is_read_status").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL")
                .append(",CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("uid").append(",").append("owner").append(",").
                append("fid").append("));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        PatientFollowTable patientFollowTable = new PatientFollowTable();
        sql.append("CREATE TABLE IF NOT EXISTS ").append("patient_follow").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("uid").append(" INTEGER,")
                .append("fid").append(" INTEGER,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("is_read_status").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL")
                .append(",CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("uid").append(",").append("owner").append(",").
                append("fid").append("));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        PatientHistorySignTable patientHistorySignTable = new PatientHistorySignTable();
        sql.append("CREATE TABLE IF NOT EXISTS ").append("patient_history_sign").append("(")
                .append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("uid").append(" INTEGER,")
                .append("fid").append(" INTEGER,")
                .append("username").append(" TEXT,")
                .append("realname").append(" TEXT,")
                .append("is_read_status").append(" INTEGER,")
                .append("owner").append(" INTEGER  NOT NULL")
                .append(",CONSTRAINT ").append("unique_id")
                .append(" UNIQUE (").append("uid").append(",").append("owner").append(",").
                append("fid").append("));");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        // Reached only after all three CREATEs succeed. The flags go through
        // DoctorApplication.getApp(), so the application object must be available while the
        // upgrade runs.
        DoctorApplication.getApp().getParamManager().setRequestSignPatientData(true);
        DoctorApplication.getApp().getParamManager().setRequestPatientFollowData(true);
        DoctorApplication.getApp().getParamManager().setRequestPatientHistorySignData(true);
        MyPatientTable myPatientTable = new MyPatientTable();
        // DROP TABLE without IF EXISTS throws if my_patient is absent, and that ends the upgrade.
        // The drop also removes the table's rows, so nothing my_patient held survives this step.
        sql.append("DROP TABLE ").append("my_patient").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    /**
     * 迁移数据
     */
    private void migrationData(SQLiteDatabase db, StringBuilder sql) {
        // Each migration copies rows into a rebuilt table and then drops the old table. The
        // rebuilt elvoniaSecretary, messageRecord and messageSnapshot tables must already exist.
        migrationElvoniaSecretaryTable(db, sql);  // 安好秘书
        // This call also moves group_message_record into messageRecord, and the next call moves
        // both message_snapshot and group_message_snapshot into messageSnapshot.
        migrationMessageRecordTable(db, sql);   // 消息记录
        migrationMessageSnapshotTable(db, sql); // 消息快照
    }

    // 迁移（安好秘书）表数据
    private void migrationElvoniaSecretaryTable(SQLiteDatabase db, StringBuilder sql) {
        ElvoniaSecretaryTableRebuild elvoniaSecretaryTableRebuild = new ElvoniaSecretaryTableRebuild();
        ElvoniaSecretaryTable elvoniaSecretaryTable = new ElvoniaSecretaryTable();
        // INSERT ... SELECT pairs columns by position, not by name. The 25 target names line up
        // with the 25 selected ones: listStr feeds listString, ite_type feeds iteSecretaryType,
        // webType feeds webSecretaryType and status feeds msgStatus. Adding a name on only one
        // side shifts every pair after it. Target columns that are left out, such as role, isRead,
        // remoteDateline, msgUploadTag and the expand columns, become NULL. id is omitted, so
        // every copied row gets a new one.
        sql.append("INSERT INTO ").append("elvoniaSecretary")
            .append("(")
            .append("remoteId").append(",")
            .append("cid").append(",")
            .append("pnid").append(",")
            .append("title").append(",")
            .append("content").append(",")
            .append("psid").append(",")
            .append("listString").append(",")
            .append("secretaryDateline").append(",")
            .append("iteSecretaryType").append(",")
            .append("qid").append(",")
            .append("fromUsername").append(",")
            .append("fromUid").append(",")
            .append("fromType").append(",")
            .append("toUid").append(",")
            .append("toType").append(",")
            .append("toUsername").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voiceLength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("webSecretaryType").append(",")
            .append("msgStatus").append(",")
            .append("owner")
            .append(") SELECT ")
            .append("remote_id").append(",")
            .append("cid").append(",")
            .append("pnid").append(",")
            .append("title").append(",")
            .append("content").append(",")
            .append("psid").append(",")
            .append("listStr").append(",")
            .append("secretary_dateline").append(",")
            .append("ite_type").append(",")
            .append("qid").append(",")
            .append("from_username").append(",")
            .append("from_uid").append(",")
            .append("from_type").append(",")
            .append("to_uid").append(",")
            .append("to_type").append(",")
            .append("to_username").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voicelength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("webType").append(",")
            .append("status").append(",")
            .append("owner")
            .append(" FROM ").append("elvonia_secretary")
            .append(";");
        // The copy must finish before the DROP below, because after the drop the old rows cannot
        // be recovered. A row whose owner is NULL makes this insert fail, because owner is NOT
        // NULL in elvoniaSecretary.
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("DROP TABLE ").append("elvonia_secretary").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    // 迁移（消息记录）表数据
    private  void migrationMessageRecordTable(SQLiteDatabase db, StringBuilder sql) {
        IMessageRecordTableRebuild iMessageRecordTableRebuild = new IMessageRecordTableRebuild();
        IMessageRecordTable iMessageRecordTable = new IMessageRecordTable();
        // Private messages are copied first, so in messageRecord they get lower ids than the group
        // messages copied below. The 17 target names and 17 source names pair by position: status
        // becomes msgStatus and voicelength becomes voiceLength. The group columns stay NULL for
        // these rows.
        sql.append("INSERT INTO ").append("messageRecord")
            .append("(")
            .append("remoteId").append(",")
            .append("cid").append(",")
            .append("qid").append(",")
            .append("fromUsername").append(",")
            .append("fromUid").append(",")
            .append("fromType").append(",")
            .append("toUid").append(",")
            .append("toType").append(",")
            .append("toUsername").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voiceLength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("msgStatus").append(",")
            .append("owner")
            .append(") SELECT ")
            .append("remote_id").append(",")
            .append("cid").append(",")
            .append("qid").append(",")
            .append("from_username").append(",")
            .append("from_uid").append(",")
            .append("from_type").append(",")
            .append("to_uid").append(",")
            .append("to_type").append(",")
            .append("to_username").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voicelength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("status").append(",")
            .append("owner")
            .append(" FROM ").append("message_record")
            .append(";");
        // A row whose owner is NULL makes this insert fail, because owner is NOT NULL in
        // messageRecord.
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("DROP TABLE ").append("message_record").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        GroupIMessageRecordTable groupIMessageRecordTable = new GroupIMessageRecordTable();
        // Group rows pair 19 names by position: action, groupid and groupname fill groupAction,
        // groupId and groupName. qid is not in the list, so it stays NULL for these rows.
        sql.append("INSERT INTO ").append("messageRecord")
            .append("(")
            .append("remoteId").append(",")
            .append("cid").append(",")
            .append("groupAction").append(",")
            .append("groupId").append(",")
            .append("groupName").append(",")
            .append("fromUsername").append(",")
            .append("fromUid").append(",")
            .append("fromType").append(",")
            .append("toUid").append(",")
            .append("toType").append(",")
            .append("toUsername").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voiceLength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("msgStatus").append(",")
            .append("owner")
            .append(") SELECT ")
            .append("remote_id").append(",")
            .append("cid").append(",")
            .append("action").append(",")
            .append("groupid").append(",")
            .append("groupname").append(",")
            .append("from_username").append(",")
            .append("from_uid").append(",")
            .append("from_type").append(",")
            .append("to_uid").append(",")
            .append("to_type").append(",")
            .append("to_username").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voicelength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("status").append(",")
            .append("owner")
            .append(" FROM ").append("group_message_record")
            .append(";");
        // group_message_record's owner is nullable (see execTableAlterOptionForm1To2), so any NULL
        // owner violates messageRecord's NOT NULL owner and fails this statement.
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("DROP TABLE ").append("group_message_record").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }

    // 迁移（消息快照）表数据
    private  void migrationMessageSnapshotTable(SQLiteDatabase db, StringBuilder sql) {
        IMessageSnapshotTableRebuild iMessageSnapshotTableRebuild = new IMessageSnapshotTableRebuild();
        IMessageSnapShotTable iMessageSnapShotTable = new IMessageSnapShotTable();
        // 15 names pair by position: username and uid become usernameSnapshoot and uidSnapshoot,
        // and snapshot_type becomes msgType. typeSnapshoot is not filled, so it is NULL on every
        // migrated row, and these rows never collide on unique_id. A NULL snapshot_type fails the
        // insert, because msgType is NOT NULL.
        sql.append("INSERT INTO ").append("messageSnapshot")
            .append("(")
            .append("remoteId").append(",")
            .append("cid").append(",")
            .append("qid").append(",")
            .append("usernameSnapshoot").append(",")
            .append("uidSnapshoot").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voiceLength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("msgType").append(",")
            .append("missCount").append(",")
            .append("msgStatus").append(",")
            .append("owner")
            .append(") SELECT ")
            .append("remote_id").append(",")
            .append("cid").append(",")
            .append("qid").append(",")
            .append("username").append(",")
            .append("uid").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voicelength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("snapshot_type").append(",")
            .append("miss_count").append(",")
            .append("status").append(",")
            .append("owner")
            .append(" FROM ").append("message_snapshot")
            .append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("DROP TABLE ").append("message_snapshot").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());

        GroupIMessageSnapShotTable groupIMessageSnapShotTable = new GroupIMessageSnapShotTable();
        // 28 names pair by position. The integer literal 4 in the SELECT fills msgType for every
        // row, whatever the source row holds. uidSnapshoot and typeSnapshoot are left NULL, so
        // group rows never collide on unique_id either. group_owner and group_ownername are
        // renamed to groupOwner and groupOwnerName.
        sql.append("INSERT INTO ").append("messageSnapshot")
            .append("(")
            .append("remoteId").append(",")
            .append("cid").append(",")
            .append("groupId").append(",")
            .append("groupName").append(",")
            .append("member").append(",")
            .append("disturb").append(",")
            .append("nickname").append(",")
            .append("displayMemberName").append(",")
            .append("contact").append(",")
            .append("groupOwnerName").append(",")
            .append("groupOwner").append(",")
            .append("maxUser").append(",")
            .append("latitude").append(",")
            .append("longitude").append(",")
            .append("fromUsername").append(",")
            .append("fromUid").append(",")
            .append("fromType").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voiceLength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append("msgType").append(",")
            .append("missCount").append(",")
            .append("msgListDisplay").append(",")
            .append("msgStatus").append(",")
            .append("owner")
            .append(") SELECT ")
            .append("remote_id").append(",")
            .append("cid").append(",")
            .append("groupid").append(",")
            .append("groupname").append(",")
            .append("member").append(",")
            .append("disturb").append(",")
            .append("nickname").append(",")
            .append("displayMemberName").append(",")
            .append("contact").append(",")
            .append("group_ownername").append(",")
            .append("group_owner").append(",")
            .append("maxUser").append(",")
            .append("latitude").append(",")
            .append("longitude").append(",")
            .append("from_username").append(",")
            .append("from_uid").append(",")
            .append("from_type").append(",")
            .append("message").append(",")
            .append("pic").append(",")
            .append("voice").append(",")
            .append("voicelength").append(",")
            .append("dateline").append(",")
            .append("method").append(",")
            .append(4).append(",")      // msgType of every migrated group snapshot
            .append("miss_count").append(",")
            .append("msgListDisplay").append(",")
            .append("status").append(",")
            .append("owner")
            .append(" FROM ").append("group_message_snapshot")
            .append(";");
        // group_message_snapshot's owner is nullable while messageSnapshot's is NOT NULL, so any
        // source row with a NULL owner fails this insert.
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        // The last drop. After it, none of the snake_case message and snapshot tables read above
        // remain.
        sql.append("DROP TABLE ").append("group_message_snapshot").append(";");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }
}
