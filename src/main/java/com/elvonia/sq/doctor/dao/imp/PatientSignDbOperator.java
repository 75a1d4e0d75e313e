/*
 * Keeps the current account's signed patients in the SQLite table "patient_sign", where each row
 * is matched by owner (the account uid as a string) together with a uid/fid pair. Whichever id the
 * patient was added by goes in its own column and the other column is 0. The insert methods call
 * queryPatientExists first and update the existing row instead of adding a second one. Each public
 * method is synchronized and closes the database in its finally block. Every read, count, update
 * and delete is filtered by the owner value read at call time, so rows left by another account are
 * never returned or changed.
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
import com.elvonia.sq.doctor.dao.table.PatientSignTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的患者的签约数据库操作
 */
public class PatientSignDbOperator extends AbstractDbOperator{

	private PatientSignTable patientSignTable ;
	/**
	 * Supplies the account uid used as owner on every query and the param manager whose
	 * sign-patient request flag insertPatientSign clears.
	 */
	private DoctorApplication app ;
	
	public PatientSignDbOperator(Context context){
		super(context);
		patientSignTable = new PatientSignTable() ;
		app = DoctorApplication.getApp() ;
	}
	
	/**
	 * 数据添加接口
	 * 
	 * @param info
	 * @param isUid
	 * @param isInitiative
	 */
	public synchronized long insertSignPatient(PatientItem info, boolean isUid,
			boolean isInitiative) {
		// A null item returns -1, the same value a failed insert gives.
		if (info == null) {
			return -1;
		}
		// 先查询是否存在
		if (isUid) {
			// isUid picks the column that receives user_id, and the other column is 0; for
			// example, user_id "57" with isUid true is looked up as uid=57, fid=0.
			// Integer.parseInt runs outside the try block, so a non-numeric user_id throws
			// NumberFormatException to the caller.
			boolean flag = this.queryPatientExists(Integer.parseInt(info.user_id),
					0);
			if (flag) {
				// For an existing row, is_read_status is set to 2 and the names are refreshed; the
				// result is the sum of rows updated (1 + 1 = 2 for one matching row), so this path
				// returns a row count, not a row id.
				int key = updatePatientSign(Integer.parseInt(info.user_id), 0, 2);
				key += updatePatientName(Integer.parseInt(info.user_id), 0,
						info.real_name, info.user_name);
				return key;
			}
		} else {
			boolean flag = this.queryPatientExists(0,
					Integer.parseInt(info.user_id));
			if (flag) {
				int key = updatePatientSign(0, Integer.parseInt(info.user_id), 2);
				key += updatePatientName(0, Integer.parseInt(info.user_id),
						info.real_name, info.user_name);
				return key;
			}
		}
		// Stays -1 if anything in the try block throws; SQLiteDatabase.insert also returns -1 when
		// the insert fails.
		long key = -1;
		try {
			SQLiteDatabase db = getDatabase();
			// Owner is stored as the decimal string of the account uid and matched the same way by
			// every query here.
			String owner = app.getAccountUid() + "";
			ContentValues values = new ContentValues();
			if (isUid) {
				values.put("uid",
						Integer.parseInt(info.user_id));
				values.put("fid", 0);
			} else {
				values.put("uid", 0);
				values.put("fid",
						Integer.parseInt(info.user_id));
			}
			values.put("username", info.user_name);
			values.put("realname", info.real_name);
			values.put("is_vip", 0);
			// A new row gets read status 1 when isInitiative is true and 2 otherwise, and always
			// starts with is_vip 0.
			if (isInitiative) {
				values.put("is_read_status", 1);
			} else {
				values.put("is_read_status", 2);
			}
			values.put("owner", owner);
			key = db.insert("patient_sign", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return key;
	}

	/**
	 * Works like insertSignPatient but marks the patient as VIP: an existing row also gets is_vip
	 * 1 and returns the sum of three update counts (3 for one matching row), while a new row
	 * always gets is_read_status 2 and is_vip 1.
	 */
	public synchronized long insertSignVipPatient(PatientItem info, boolean isUid) {
		if (info == null) {
			return -1;
		}
		// 先查询是否存在
		if (isUid) {
			boolean flag = this.queryPatientExists(Integer.parseInt(info.user_id), 0);
			if (flag) {
				int key = updatePatientSign(Integer.parseInt(info.user_id), 0, 2);
				key += updatePatientName(Integer.parseInt(info.user_id), 0,
						info.real_name, info.user_name);
				key += updateVipStatus(Integer.parseInt(info.user_id), 0, 1);
				return key;
			}
		} else {
			boolean flag = this.queryPatientExists(0, Integer.parseInt(info.user_id));
			if (flag) {
				int key = updatePatientSign(0, Integer.parseInt(info.user_id), 2);
				key += updatePatientName(0, Integer.parseInt(info.user_id),
						info.real_name, info.user_name);
				key += this.updateVipStatus(0, Integer.parseInt(info.user_id), 1);
				return key;
			}
		}
		long key = -1;
		try {
			SQLiteDatabase db = this.getDatabase();
			String owner = app.getAccountUid() + "";
			ContentValues values = new ContentValues();
			if (isUid) {
				values.put("uid", Integer.parseInt(info.user_id));
				values.put("fid", 0);
			} else {
				values.put("uid", 0);
				values.put("fid", Integer.parseInt(info.user_id));
			}
			values.put("username", info.user_name);
			values.put("realname", info.real_name);
			values.put("is_read_status", 2);
			values.put("is_vip", 1);
			values.put("owner", owner);
			key = db.insert("patient_sign", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return key;
	}
	
	/**
	 * 数据添加接口
	 * 
	 * @param infos
	 */
	public synchronized long insertPatientSign(List<PatientInfo> infos) {

		// A null or empty list still clears the request flag before returning -1.
		if (infos == null || infos.size() == 0) {
			app.getParamManager().setRequestSignPatientData(false) ;
			return -1L;
		}
		
		SQLiteDatabase db = getDatabase();
		long key = -1;
		try {
			// The whole batch runs in one transaction, and the rows are committed only if
			// setTransactionSuccessful is reached.
			db.beginTransaction();
			String owner = app.getAccountUid() + "";
			for (int i=0 ; i < infos.size() ; i++) {
				PatientInfo info = infos.get(i);
				// An existing row keeps its is_read_status; only its names and VIP flag are taken
				// from the incoming item, while a new row copies all fields, including read
				// status, from it.
				boolean flag = this.queryPatientExists(info.uid, info.fid);
				if (flag) {
					// 如果已经存在则更新列表
					this.updatePatientName(info.uid, info.fid, info.realname,
							info.username);
					this.updateVipStatus(info.uid, info.fid, info.isVip);
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("uid", info.uid);
				values.put("fid", info.fid);
				values.put("is_read_status", info.isReadStatus);
				values.put("username", info.username);
				values.put("realname", info.realname);
				values.put("is_vip", info.isVip);
				values.put("owner", owner);
				// key ends as the id of the last row inserted; with three items of which two
				// already exist, it is the id of the single new row, and if every item exists it
				// stays -1 even though the batch succeeded.
				key = db.insert("patient_sign", null, values);
			}
			db.setTransactionSuccessful();
			// The flag is cleared only on the success path; after an exception it keeps its
			// previous value.
			app.getParamManager().setRequestSignPatientData(false) ;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception ends the transaction without committing it and returns -1.
			key = -1;
		} finally {
			db.endTransaction();
			closeDatabase();
		}
		return key;
	}
	
	/**
	 * 查找所有我的签约的患者
	 * 
	 * @param vip
	 */
	public synchronized List<PatientInfo> queryAllPatientSign(int vip) {
		// Never returns null; a missing cursor or an error gives an empty list, or the rows read
		// before an exception.
		List<PatientInfo> patients = new ArrayList<PatientInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String[] columns = { 
					"id",
					"uid",
					"fid",
					"is_read_status", 
					"username",
					"realname",
					"is_vip" };
			// The vip argument is compared as text, for example 1 becomes "1", so only rows whose
			// is_vip equals that value are returned.
			String selection_sql = "owner" + " = ? and " + "is_vip" + " = ?";
			String[] selection_argus = { owner, vip + ""};
			cursor = db.query("patient_sign", columns, selection_sql, selection_argus,
					null, null, null);
			if (cursor == null)
				return patients;
			// Column indexes are looked up once so the loop reads each row by position.
			int id = cursor.getColumnIndex("id");
			int uid = cursor.getColumnIndex("uid");
			int fid = cursor.getColumnIndex("fid");
			int isReadStatus = cursor.getColumnIndex("is_read_status");
			int username = cursor.getColumnIndex("username");
			int realName = cursor.getColumnIndex("realname");
			int isVip = cursor.getColumnIndex("is_vip");
			while (cursor.moveToNext()) {
				PatientInfo info = new PatientInfo();
				info.id = cursor.getInt(id);
				info.uid = cursor.getInt(uid);
				info.fid = cursor.getInt(fid);
				info.isReadStatus = cursor.getInt(isReadStatus);
				info.username = cursor.getString(username);
				info.realname = cursor.getString(realName);
				info.isVip = cursor.getInt(isVip);
				patients.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
			closeDatabase();
		}
		return patients;
	}
	
	/**
	 * 查找所有我的患者
	 */
	public synchronized List<PatientInfo> queryAllPatient() {
		// Same read as queryAllPatientSign but without the is_vip filter, so it returns every row
		// of the owner.
		List<PatientInfo> patients = new ArrayList<PatientInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String[] columns = { 
					"id",
					"uid",
					"fid",
					"is_read_status", 
					"username",
					"realname",
					"is_vip" };
			String selection_sql = "owner" + " = ? ";
			String[] selection_argus = { owner };
			cursor = db.query("patient_sign", columns, selection_sql, selection_argus,
					null, null, null);
			if (cursor == null)
				return patients;
			int id = cursor.getColumnIndex("id");
			int uid = cursor.getColumnIndex("uid");
			int fid = cursor.getColumnIndex("fid");
			int isReadStatus = cursor.getColumnIndex("is_read_status");
			int username = cursor.getColumnIndex("username");
			int realName = cursor.getColumnIndex("realname");
			int isVip = cursor.getColumnIndex("is_vip");
			while (cursor.moveToNext()) {
				PatientInfo info = new PatientInfo();
				info.id = cursor.getInt(id);
				info.uid = cursor.getInt(uid);
				info.fid = cursor.getInt(fid);
				info.isReadStatus = cursor.getInt(isReadStatus);
				info.username = cursor.getString(username);
				info.realname = cursor.getString(realName);
				info.isVip = cursor.getInt(isVip);
				patients.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
			closeDatabase();
		}
		return patients;
	}

	/**
	 * 判断这个签约患者是否存在
	 * 
	 * @param uid
	 * @param fid
	 */
	public synchronized boolean queryPatientExists(int uid, int fid) {
		// Also stays false when the query throws, so an insert method then takes its insert path.
		boolean isExist = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String selection = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] selectionArgs = { owner, uid + "", fid + "" };
			String[] columns = { "id" };
			cursor = db.query("patient_sign", columns, selection,
					selectionArgs, null, null, null);
			if (cursor == null)
				return false;
			// One matching row is enough; the id column is read only to test for presence.
			if (cursor.moveToNext()) {
				isExist = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
			closeDatabase();
		}
		return isExist;
	}

	/**
	 * 修改签约信息，一些昵称的变动
	 * 
	 * @param uid
	 * @param fid
	 * @param realName
	 * @param userName
	 */
	public synchronized int updatePatientName(int uid, int fid, String realName,
			String userName) {
		// Returns the number of rows changed, which is 0 when nothing matches or the update
		// throws.
		int key = 0;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String where = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] whereValue = { owner, uid + "", fid + "" };
			ContentValues values = new ContentValues();
			values.put("realname", realName);
			values.put("username", userName);
			key = db.update("patient_sign", values, where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return key;
	}

	/**
	 * 更新读取状态
	 * 
	 * @param uid
	 * @param fid
	 * @param isSignRead
	 */
	public synchronized int updatePatientSign(int uid, int fid, int isSignRead) {
		// Changes only is_read_status; the insert methods use it with the value 2 to mark a
		// re-signed patient.
		int key = 0;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String where = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ?";
			String[] whereValue = { owner, uid + "", fid + "" };
			ContentValues values = new ContentValues();
			values.put("is_read_status", isSignRead);
			key = db.update("patient_sign", values, where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return key;
	}

	/**
	 * 查询我的患者的个数
	 */
	public synchronized int queryAllMyPatientSize() {
		// Counts by stepping through every owner row, VIP or not, rather than reading a count from
		// the cursor.
		int size = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String[] columns = { "id",
					"uid", "fid" };
			String selection_serve_sql = "owner" + " = ? ";
			String[] selection_serve_argus = { owner };
			cursor = db.query("patient_sign", columns,
					selection_serve_sql, selection_serve_argus, null, null, null);
			if (cursor == null)
				return size;
			while (cursor.moveToNext()) {
				size++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.closeDatabase();
		}
		return size;
	}
	
	/**
	 * 查询签约未读状态的个数
	 */
	public synchronized int querySignIsReadStatusSize() {
		int key = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String[] columns = { "id",
					"is_read_status" };
			String selection = "owner" + " = ? and "
					+ "is_read_status" + " = ? and "
					+ "is_vip" + " = ? ";
			// Counts non-VIP rows whose read status is 2, the value set for new non-initiative
			// inserts and for every existing row that insertSignPatient updates.
			String[] selection_argus = { owner, "2", "0" };
			cursor = db.query("patient_sign", columns, selection,
					selection_argus, null, null, null);
			if (cursor == null)
				return key;
			while (cursor.moveToNext()) {
				key++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return key;
	}

	/**
	 * 更新是否购买vip服务
	 * 
	 * @param uid
	 * @param fid
	 * @param isVip
	 */
	public synchronized int updateVipStatus(int uid, int fid, int isVip) {
		// Sets is_vip on the matching row and returns how many rows changed, 0 on no match or
		// error.
		int key = 0;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String where = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] whereValue = { owner, uid + "", fid + "" };
			ContentValues values = new ContentValues();
			values.put("is_vip", isVip);
			key = db.update("patient_sign", values, where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return key;
	}

	/**
	 * 更新查看状态
	 * 
	 * @param uid
	 * @param fid
	 * @param readStatus
	 */
	public synchronized int updateReadStatus(int uid, int fid, int readStatus) {
		// Same update as updatePatientSign, writing readStatus into is_read_status for the
		// matching row.
		int key = 0;
		try {
			SQLiteDatabase db = this.getDatabase();
			String owner = app.getAccountUid() + "";
			String where = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] whereValue = { owner, uid + "", fid + "" };
			ContentValues values = new ContentValues();
			values.put("is_read_status", readStatus);
			key = db.update("patient_sign", values, where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.closeDatabase();
		}
		return key;
	}

	/**
	 * 删除当前用户的所有签约数据
	 */
	public synchronized int deletePatientSignAll() {
		// Removes every row of the current owner and returns how many were deleted, 0 on error.
		int key = 0;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String where = "owner" + " = ? ";
			String[] whereValue = { owner };
			key = db.delete("patient_sign", where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return key;
	}
	
	/**
	 * 判断我的患者中是否存在签约患者
	 * 
	 * @param uid
	 * @param fid
	 */
	public synchronized boolean querySignPatientExists(int uid, int fid) {
		// Same match as queryPatientExists; the loop stops at the first row found.
		boolean isExists = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String selection = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] selectionArgs = { owner, uid + "", fid + "" };
			String[] columns = { "id" };
			cursor = db.query("patient_sign", columns, selection,
					selectionArgs, null, null, null);
			if (cursor == null)
				return isExists;
			while (cursor.moveToNext()) {
				isExists = true;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.closeDatabase();
		}
		return isExists;
	}
	
	/**
	 * 删除签约的某一条数据
	 * 
	 * @param uid
	 * @param fid
	 */
	public synchronized int deletePatientSignItem(int uid, int fid) {
		// Returns the number of rows deleted for that owner, uid and fid, 0 when none match or the
		// delete throws.
		int row = 0;
		try {
			SQLiteDatabase db = getDatabase();
			String owner = app.getAccountUid() + "";
			String where = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "fid" + " = ? ";
			String[] whereValue = { owner, uid + "", fid + "" };
			row = db.delete("patient_sign", where, whereValue);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return row;
	}
	
	/**
	 * 查询患者是否购买VIP服务
	 * 
	 * @param uid
	 */
	public synchronized int queryPatientVIPStatus(int uid) {
		// Returns 1 only when a row with this uid and fid 0 exists and a row with this uid has
		// is_vip 1; for example, uid 57 stored with is_vip 1 gives 1, and a patient stored under
		// fid gives 0.
		int isVip = 0;
		Cursor cursor = null;
		try {
			// The existence check opens and closes the database on its own before the second query
			// runs.
			if (!this.queryPatientExists(uid, 0))
				return isVip;
			SQLiteDatabase db = this.getDatabase();
			String owner = app.getAccountUid() + "";
			String selection = "owner" + " = ? and "
					+ "uid" + " = ? and "
					+ "is_vip" + " = ?";
			String[] selectionArgs = { owner, uid + "", "1" };
			String[] columns = { "id",
					"uid", "fid",
					"is_vip" };
			cursor = db.query("patient_sign", columns, selection,
					selectionArgs, null, null, null);
			if (cursor == null)
				return isVip;
			if (cursor != null && cursor.moveToNext()) {
				isVip = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.closeDatabase();
		}
		return isVip;
	}
}
