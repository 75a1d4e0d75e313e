/*
 * Keeps a local SQLite table of signed-patient records, scoped to the logged-in account through an
 * owner column, with insert, query, update and delete operations on it. Each record is keyed by
 * the pair (uid, fid); the PatientItem-based inserts put the id in one of these columns and 0 in
 * the other. The insert methods first call queryPatientHistorySignExists and then either change
 * the existing row through updatePatientName and updatePatientRead or insert a new row.
 * is_read_status 2 marks unread and 1 marks read, and the unread count and unread-exists queries
 * look for 2. Database work runs between getDatabase and a closeDatabase in a finally block,
 * exceptions there are printed and turned into a fallback value (-1, 0, false or the rows read so
 * far), and all the operations are synchronized.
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
import com.elvonia.sq.doctor.dao.table.PatientHistorySignTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约记录
 * 
 */
public class PatientHistorySignDbOperator extends AbstractDbOperator {

	private PatientHistorySignTable patientHistorySignTable = new PatientHistorySignTable();

	/**
	 * Supplies the current account uid that becomes the owner value, so every query, insert,
	 * update and delete here touches only that account's rows.
	 */
	private DoctorApplication app = DoctorApplication.getApp();

	public PatientHistorySignDbOperator(Context context) {
		super(context);

	}

	/**
	 * 插入由解约转换的签约记录，已存在时只更新名字
	 */
	public synchronized long insertPatientCancelContract(PatientItem info, boolean isUid) {
		long id = -1;
		if (info == null) {
			return id;
		}
		// user_id goes into uid when isUid is true and into fid otherwise, with 0 in the other
		// column, and the existence check uses the same pair so it finds rows written this way;
		// user_id must parse as an int, and since this parse happens before the try, a
		// NumberFormatException reaches the caller.
		if (isUid) {
			if (queryPatientHistorySignExists(Integer.parseInt(info.user_id), 0)) {
				// 如果存在，则只更新名字
				id = updatePatientName(Integer.parseInt(info.user_id),
						0, info.real_name, info.user_name);
				// Returns the updated row count (normally 1) rather than a row id, and leaves the
				// existing row's read status unchanged.
				return (int) id;
			}
		} else {
			if (queryPatientHistorySignExists(0, Integer.parseInt(info.user_id))) {
				id = updatePatientName(0, Integer.parseInt(info.user_id),
						info.real_name, info.user_name);
				return (int) id;
			}
		}

		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";
			ContentValues item = new ContentValues();
			if (isUid) {
				item.put("uid", Integer.parseInt(info.user_id));
				item.put("fid", 0);
			} else {
				item.put("uid", 0);
				item.put("fid", Integer.parseInt(info.user_id));
			}
			item.put("username", info.user_name);
			item.put("realname", info.real_name);
			item.put("is_read_status", 1);// 1代表已读
			item.put("owner", owner);

			// insert returns the new row id, or -1 if SQLite rejects the row; an exception also
			// leaves id at -1.
			id = database
					.insert("patient_history_sign", null, item);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return id;
	}

	/**
	 * 插入签约记录到本地数据库
	 * 
	 * @param info
	 *            签约的患者对象所在模型
	 * @param isUid
	 *            签约的是否为用户还是好友
	 */
	public synchronized long insertHistorySignPatient(PatientItem info, boolean isUid) {
		long id = -1;
		if (info == null) {
			return id;
		}
		// Unlike the cancel-contract path, an existing row is switched back to unread (2) as well
		// as renamed.
		if (isUid) {
			if (queryPatientHistorySignExists(Integer.parseInt(info.user_id), 0)) {
				// 如果存在，则修改为未读状态，并且更改名字
				int updateReadStatus = updatePatientRead(Integer.parseInt(info.user_id),
						0, 2);
				int updateNotReadStatus = updatePatientName(Integer.parseInt(info.user_id),
						0, info.real_name, info.user_name);
				// The result is the sum of both update counts, e.g. 1 + 1 = 2 when one matching
				// row was touched, so callers get a count on this path and a row id on the insert
				// path.
				return updateReadStatus
						+ updateNotReadStatus;
			}
		} else {
			if (queryPatientHistorySignExists(0, Integer.parseInt(info.user_id))) {
				int updateReadStatus = updatePatientRead(0, Integer.parseInt(info.user_id), 2);
				int updateNotReadStatus = updatePatientName(0, Integer.parseInt(info.user_id),
						info.real_name, info.user_name);
				return updateReadStatus
						+ updateNotReadStatus;
			}
		}
		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";
			ContentValues item = new ContentValues();
			if (isUid) {
				item.put("uid", Integer.parseInt(info.user_id));
				item.put("fid", 0);
			} else {
				item.put("uid", 0);
				item.put("fid", Integer.parseInt(info.user_id));
			}
			item.put("username", info.user_name);
			item.put("realname", info.real_name);
			item.put("is_read_status", 2);// 2代表未读

			item.put("owner", owner);

			id = database
					.insert("patient_history_sign", null, item);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return id;
	}

	/**
	 * 插入签约记录到本地数据库(历史数据插入)
	 */
	public synchronized long insertPatientHistorySign(List<PatientInfo> infos) {
		long id = -1;
		// An empty or null batch still clears the request flag, the same flag that is cleared
		// after a batch commits.
		if (infos == null || infos.size() == 0) {
			app.getParamManager().setRequestPatientHistorySignData(false);
			return id;
		}
		// The database is obtained outside the try so that the finally block can end the
		// transaction on it.
		SQLiteDatabase database = getDatabase();
		try {
			// All inserts and updates of the batch commit together; if any step throws,
			// setTransactionSuccessful is skipped, endTransaction rolls everything back, id
			// becomes -1 and the request flag stays set.
			database.beginTransaction();
			String owner = app.getAccountUid() + "";
			for (int i = 0; i < infos.size(); i++) {
				PatientInfo info = infos.get(i);
				// A record already stored for this owner and (uid, fid) pair gets the incoming
				// names and read status instead of a second row.
				if (queryPatientHistorySignExists(info.uid, info.fid)) {
					// 如果存在，则修改数据
					updatePatientName(info.uid, info.fid, info.realname, info.username);
					updatePatientRead(info.uid, info.fid, info.isReadStatus);
				} else {
					ContentValues item = new ContentValues();

					item.put("uid", info.uid);
					item.put("fid", info.fid);

					item.put("is_read_status", info.isReadStatus);
					item.put("username", info.username);
					item.put("realname", info.realname);

					item.put("owner", owner);
					// id keeps only the last inserted row id, so if every record already existed
					// the method returns -1 even though the batch succeeded.
					id = database
							.insert("patient_history_sign", null, item);
				}
			}
			database.setTransactionSuccessful();
			app.getParamManager().setRequestPatientHistorySignData(false);
		} catch (Exception e) {
			e.printStackTrace();
			id = -1;
		} finally {
			database.endTransaction();
			closeDatabase();
		}
		return id;
	}

	/**
	 * 查询本地用户相关的签约记录并返回
	 */
	public synchronized List<PatientInfo> queryPatientHistorySignAll() {
		List<PatientInfo> data = new ArrayList<PatientInfo>();
		String sql = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";

			String[] columns = { "id",
					"uid", "fid", "is_read_status",
					"username",
					"realname" };

			sql = "owner" + " = ? ";
			String[] args = { owner };

			// No ordering is requested, so the list comes back in whatever order SQLite returns
			// the owner's rows.
			cursor = database.query("patient_history_sign",
					columns, sql, args, null, null, null);
			if (cursor == null) {
				return data;
			}
			int idIndex = cursor.getColumnIndex("id");
			int uidIndex = cursor.getColumnIndex("uid");
			int fidIndex = cursor.getColumnIndex("fid");
			int isReadStatusIndex = cursor
					.getColumnIndex("is_read_status");
			int usernameIndex = cursor
					.getColumnIndex("username");
			int realnameIndex = cursor
					.getColumnIndex("realname");

			while (cursor.moveToNext()) {
				PatientInfo info = new PatientInfo();
				info.id = cursor.getInt(idIndex);
				info.uid = cursor.getInt(uidIndex);
				info.fid = cursor.getInt(fidIndex);
				info.isReadStatus = cursor.getInt(isReadStatusIndex);
				info.username = cursor.getString(usernameIndex);
				info.realname = cursor.getString(realnameIndex);
				data.add(info);
			}
		} catch (Exception e) {
			// The list is created before the try, so on any error the caller still gets a non-null
			// list holding the rows read so far.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return data;
	}

	/**
	 * 判定是否存在此签约用户
	 */
	public synchronized boolean queryPatientHistorySignExists(int uid, int fid) {
		boolean isExist = false;
		String sql = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";
			// All three of owner, uid and fid must match; the ints are bound as decimal strings,
			// e.g. uid 15 and fid 0 become "15" and "0".
			sql = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid"
					+ " = ? ";
			String[] args = { owner, uid + "", fid + "" };

			String[] columns = { "id" };
			cursor = database.query("patient_history_sign",
					columns, sql, args, null, null, null);
			if (cursor == null) {
				return isExist;
			}
			// One matching row is enough; the finally block still closes the cursor and database
			// on this early return.
			if (cursor.moveToNext()) {
				isExist = true;
				return isExist;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return isExist;
	}

	/**
	 * 修改某个签约用户的真实名字和用户名
	 */
	public synchronized int updatePatientName(int uid, int fid, String realname,
			String username) {
		int effectRow = 0;
		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";
			// Uses the same owner, uid, fid key as the existence check; when no row matches it
			// changes nothing and returns 0, and it never inserts.
			String whereClause = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] whereArgs = { owner, uid + "", fid + "" };
			ContentValues values = new ContentValues();

			values.put("realname", realname);
			values.put("username", username);

			effectRow = database.update("patient_history_sign",
					values, whereClause, whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}

		return effectRow;
	}

	/**
	 * 修改某个签约用户的阅读状态
	 */
	public synchronized int updatePatientRead(int uid, int fid, int isSignRead) {
		int effectRow = 0;
		try {
			SQLiteDatabase database = getDatabase();

			String owner = app.getAccountUid() + "";
			String whereClause = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ?";
			String[] whereArgs = { owner, uid + "", fid + "" };

			ContentValues values = new ContentValues();
			// The status is written as given without a range check; in this class 2 marks unread
			// and 1 marks read.
			values.put("is_read_status", isSignRead);
			effectRow = database.update("patient_history_sign",
					values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}

		return effectRow;
	}

	/**
	 * 返回签约的患者的总数
	 */
	public synchronized int queryAllMyPatientSize() {
		int num = 0;
		String sql = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";

			String[] columns = { "id",
					"uid", "fid" };

			sql = "owner" + " = ? ";
			String[] args = { owner };

			cursor = database.query("patient_history_sign",
					columns, sql, args, null, null, null);
			if (cursor == null) {
				return num;
			}

			// Counts by stepping through every matching row, so an error part way through returns
			// the count reached so far.
			while (cursor.moveToNext()) {
				num++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return num;
	}

	/**
	 * 判断是否存在未读状态的签约历史记录
	 */
	public synchronized boolean existMarkHistoryPatientSize() {
		boolean isExistMarkReadHistoryPatient = false;
		String sql = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = getDatabase();

			String owner = app.getAccountUid() + "";

			String[] columns = { "id",
					"uid", "fid" };

			sql = "owner" + " = ? and "
					+ "is_read_status" + " = ?";
			// Unread is bound as the string "2", the same value the insert methods store for
			// unread rows.
			String[] args = { owner, "2" };

			cursor = database.query("patient_history_sign",
					columns, sql, args, null, null, null);
			if (cursor == null) {
				return isExistMarkReadHistoryPatient;
			}
			// The first matching row decides the result, and no further rows are read.
			if (cursor.moveToNext()) {
				isExistMarkReadHistoryPatient = true;
				return isExistMarkReadHistoryPatient;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return isExistMarkReadHistoryPatient;
	}

	/**
	 * 清理本地签约组
	 */
	public synchronized int deletePatientHistorySignAll() {
		int effectRow = 0;
		try {
			SQLiteDatabase database = getDatabase();

			String owner = app.getAccountUid() + "";
			// Only the current account's rows are deleted; rows stored under other owners stay.
			String whereClause = "owner" + " = ? ";
			String[] whereArgs = { owner };

			effectRow = database.delete("patient_history_sign",
					whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return effectRow;
	}

	/**
	 * 删除签约记录里面某个Item
	 */
	public synchronized int deletePatientHistorySignItem(int uid, int fid) {
		int effectRow = 0;
		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";

			// Only rows with this exact (uid, fid) pair are deleted, so the caller must pass 0 for
			// the column left unused at insert, e.g. (0, fid) for a record stored by fid.
			String whereClause = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] whereArgs = { owner, uid + "", fid + "" };

			effectRow = database.delete("patient_history_sign",
					whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return effectRow;
	}

	/**
	 * 查询所有是未读状态(isReadStatus为2)的个数
	 */
	public synchronized int queryHistorySignIsReadStatusSize() {
		int num = 0;
		String sql = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = getDatabase();
			String owner = app.getAccountUid() + "";

			String[] columns = { "id",
					"is_read_status" };

			sql = "owner" + " = ? and "
					+ "is_read_status" + " = ?";
			String[] args = { owner, "2" };

			cursor = database.query("patient_history_sign",
					columns, sql, args, null, null, null);
			if (cursor == null) {
				return num;
			}

			// Counts the same unread rows whose existence existMarkHistoryPatientSize tests, and
			// returns 0 when there are none or on error.
			while (cursor.moveToNext()) {
				num++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return num;
	}
}
